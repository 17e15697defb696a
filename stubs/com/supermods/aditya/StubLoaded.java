// Stand-in for a mod hook that a modified build injects; it does nothing here.
package com.supermods.aditya;

import android.app.Activity;

public final class StubLoaded {
    private StubLoaded() {
    }

    public static void aditya(Activity activity) {
    }
}
