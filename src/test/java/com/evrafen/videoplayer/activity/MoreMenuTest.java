/*
 * Robolectric tests for the popup menu behind MainActivity's "more" icon. The settings entry opens
 * SettingActivity, whose switch stores the view-type preference. The network entry opens a URL
 * dialog filled from the clipboard. A fresh activity is built before each test and closed after
 * it. more() clicks the icon and returns the latest popup menu. network() puts text on the
 * clipboard, picks the network item and returns the dialog it shows.
 */
package com.evrafen.videoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.SwitchCompat;

import app.player.core.util.IntentExtras;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.player.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void stop() {
        controller.close();
    }

    private Menu more() {
        main.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /**
     * The clipboard is set before the item is chosen because the dialog takes its initial text
     * from the clipboard when it opens.
     */
    private MaterialDialog network(String clip) {
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("url", clip));
        assertTrue(more().performIdentifierAction(R.id.network, 0));
        return (MaterialDialog) ShadowDialog.getLatestDialog(); // not the permission dialog
    }

    @Test
    public void settingsOpensSettingActivityWhoseSwitchSetsViewType() {
        Menu menu = more();
        // Exactly two items, with settings first and network second.
        assertEquals(2, menu.size());
        assertEquals(R.id.settings, menu.getItem(0).getItemId());
        assertEquals(R.id.network, menu.getItem(1).getItemId());
        assertTrue(menu.performIdentifierAction(R.id.settings, 0));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<SettingActivity> settings =
                     Robolectric.buildActivity(SettingActivity.class, started).setup()) {
            SwitchCompat viewType = settings.get().findViewById(R.id.switchViewType);
            // The switch starts off because no view_type_my_video value was stored yet. One click
            // turns it on and stores true.
            assertFalse(viewType.isChecked());
            viewType.performClick();
            assertTrue(main.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                    .getBoolean("view_type_my_video", false));
        }
    }

    @Test
    public void okWithHttpUrlFromClipboardStartsPlayer() {
        // A loopback URL only has to parse. Nothing connects to it, because the test only inspects
        // the started intent.
        String url = "http://127.0.0.1:8080/media/clip.mp4";
        MaterialDialog dialog = network(url);
        assertEquals(url, dialog.getInputEditText().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(IntentExtras.URL));
        // The NAME extra is the URL's last path segment: ".../media/clip.mp4" gives "clip.mp4".
        assertEquals("clip.mp4", started.getStringExtra(IntentExtras.NAME));
    }

    @Test
    public void okWithEmptyOrNonHttpTextToastsAndStartsNothing() {
        // Text that is not a link is not copied into the input, so the field stays empty and OK
        // shows the submit prompt.
        MaterialDialog dialog = network("not a link");
        assertEquals("", dialog.getInputEditText().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Please submit a Url!", ShadowToast.getTextOfLatestToast());

        // An empty clipboard leaves the field empty. The typed ftp URL has a non-http scheme, so
        // OK shows the invalid-URL toast.
        dialog = network("");
        dialog.getInputEditText().setText("ftp://host/clip.mp4");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Url not valid!", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
