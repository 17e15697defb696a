package app.player.core.util;

/**
 * Keys of the extras that start the player.
 */
public class IntentExtras {
    public static final String URL = "url";
    public static final String NAME = "name";
}
