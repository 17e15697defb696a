package com.evrafen.videoplayer.player;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.player.core.util.IntentExtras;

import com.evrafen.videoplayer.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays IntentExtras.URL, a file path or an http(s) URL, and shows IntentExtras.NAME.
 */
public class PlayerActivity extends AppCompatActivity {
    private PlayerView playerView;
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        playerView = findViewById(R.id.playerView);
        ((TextView) findViewById(R.id.tvName)).setText(getIntent().getStringExtra(IntentExtras.NAME));
    }

    @Override
    protected void onStart() {
        super.onStart();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // A path without a scheme is read as a file, an http(s) URL from the network.
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra(IntentExtras.URL)));
        player.prepare();
        player.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerView.setPlayer(null);
        player.release();
        player = null;
    }
}
