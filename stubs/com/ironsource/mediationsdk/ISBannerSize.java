// Stand-in for the IronSource mediation SDK, which no registry serves here.
package com.ironsource.mediationsdk;

/** A banner's size in dp. */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
