/*
 * Robolectric test that starts PlayerActivity with a URL and a name in its intent, then checks
 * that the player requests the file from a local HTTP server and that the name appears in tvName.
 * wav() builds a small, well-formed audio file so the server returns real media.
 */
package com.evrafen.videoplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.player.core.util.IntentExtras;

import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.TestUtil;
import com.sun.net.httpserver.HttpServer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /** A mono 8 kHz 8-bit WAV file of silence. */
    private static byte[] wav(int samples) {
        // 44 bytes is the RIFF/WAVE header, followed by one byte per 8-bit mono sample.
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after the first 8 bytes, which is 36 + samples. The fmt
        // fields are PCM format 1, one channel, 8000 Hz, a byte rate of 8000 and a block align of
        // 1. The data chunk size follows.
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        // 8-bit PCM samples are unsigned, so 128 is the midpoint, which is silence.
        for (int i = 0; i < samples; i++) b.put((byte) 128);
        return b.array();
    }

    @Test
    public void playsUrlFromServerAndShowsName() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // 800 samples at 8000 Hz is 0.1 s of audio. The list is copy-on-write because the server
        // thread appends while the test reads it.
        HttpServer server = TestUtil.serve("/clip.wav", wav(800), requests);
        Intent intent = new Intent().putExtra(IntentExtras.URL, TestUtil.url(server, "/clip.wav"))
                .putExtra(IntentExtras.NAME, "clip.wav");
        try (ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, intent).setup()) {
            // Waits only for the first request, because the name check needs no playback.
            TestUtil.waitFor(() -> !requests.isEmpty());
            assertTrue(requests.toString(), requests.contains("/clip.wav"));
            assertEquals("clip.wav", ((TextView) c.get().findViewById(R.id.tvName)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
