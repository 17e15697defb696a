// Stand-in for a mod hook that a modified build injects; it does nothing here.
package SE;

public final class AdSupportHelper {
    private AdSupportHelper() {
    }

    public static void onBannerPrepared() {
    }
}
