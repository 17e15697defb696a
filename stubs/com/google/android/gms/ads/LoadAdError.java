// Stand-in for the Google Mobile Ads SDK, which no registry serves here.
package com.google.android.gms.ads;

public class LoadAdError {
}
