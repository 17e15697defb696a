package com.evrafen.videoplayer.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.fragment.MainFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsMainScreen() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            assertTrue(content instanceof MainFragment);
            LinearLayout banner = activity.findViewById(R.id.bannerAds);
            assertTrue(banner.getChildAt(0) instanceof AdView);
            assertNotNull(activity.findViewById(R.id.more));
            assertNotNull(activity.findViewById(R.id.imgViewType));
        }
    }
}
