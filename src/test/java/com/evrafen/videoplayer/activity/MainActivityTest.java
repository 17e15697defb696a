/*
 * Robolectric tests that build MainActivity through its whole lifecycle with setup() and check
 * four things: the main screen, the ad preferences written at start-up both online and offline,
 * which banner view ends up in the banner container, and D-pad focus between the two toolbar
 * icons. Each test builds its own activity inside try-with-resources, so the controller is closed
 * when the test ends. Tests that need to be offline clear the shadow ConnectivityManager's active
 * network before they build the activity.
 */
package com.evrafen.videoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.TestUtil;
import com.applovin.mediation.ads.MaxAdView;
import com.evrafen.videoplayer.fragment.MainFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Reads the same "preferences" file name that the tests expect the activity to write its
     * start-up flags to.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("preferences", Context.MODE_PRIVATE);

    @Test
    public void startShowsMainScreen() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            assertTrue(content instanceof MainFragment);
            // The banner container holds exactly one child after setup, whichever ad view was
            // chosen.
            assertEquals(1, ((LinearLayout) activity.findViewById(R.id.bannerAds)).getChildCount());
            assertNotNull(activity.findViewById(R.id.more));
            assertNotNull(activity.findViewById(R.id.imgViewType));
        }
    }

    @Test
    public void onlineStartFallsBackToRemoteConfigWhenUpdateCheckFails() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Start-up settles asynchronously, so the test polls until the banner key exists. Both
            // ad flags then read false even though the default passed is true, which proves they
            // were written as false. No subtitle username was stored.
            TestUtil.waitFor(() -> preferences.contains("show_ads_banner_am"));
            assertFalse(preferences.getBoolean("show_ads_full_am", true));
            assertFalse(preferences.getBoolean("show_ads_banner_am", true));
            assertFalse(preferences.contains("username_opensubtitle_data"));
        }
    }

    @Test
    public void offlineStartAppliesRemoteConfigDefaults() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // A null active network makes the activity see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestUtil.waitFor(() -> preferences.contains("show_ads_banner_am"));
            assertFalse(preferences.getBoolean("show_ads_full_am", true));
        }
    }

    @Test
    public void failedAdMobBannerFallsBackToMaxOnlyWhenOnline() {
        // The online pass runs first because the offline pass clears the network for the rest of
        // the test. Each pass builds a fresh activity.
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                        .setActiveNetworkInfo(null);
            }
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                View banner = ((LinearLayout) controller.get().findViewById(R.id.bannerAds)).getChildAt(0);
                // AdView.loadAd always reports a failure. Online, that failure swaps in a
                // MaxAdView; offline, the AdView stays.
                assertEquals(online, banner instanceof MaxAdView);
                assertEquals(!online, banner instanceof AdView);
            }
        }
    }

    @Test
    public void dpadMovesFocusBetweenToolbarIcons() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            View viewType = activity.findViewById(R.id.imgViewType);
            View more = activity.findViewById(R.id.more);
            // Focus must start on the view-type icon so DPAD_RIGHT has a neighbour to move to. A
            // true return from dispatchKeyEvent means the key was handled.
            viewType.requestFocus();
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
            assertTrue(more.isFocused());
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
            assertTrue(viewType.isFocused());
        }
    }
}
