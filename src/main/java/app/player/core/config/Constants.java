package app.player.core.config;

public class Constants {
    public static final int VIEW_TYPE_DEFAULT = 0;
    // placeholder: the real MAX ad unit id is set at release
    public static final String maxAdUnitId = "YOUR_MAX_AD_UNIT_ID";
}
