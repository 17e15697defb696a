/*
 * Shows the videos passed in the "video" extra, with the folder name from "name" as title. Taps
 * open PlayerActivity with the video's path and name, and the adapter's other events show a
 * details dialog or toggle a video's selection. The list and the listener share one ArrayList, so
 * a selection change made here is what the adapter shows after notifyItemChanged. applyViewType
 * reads the shared preference to set the adapter's view type, the span count and the toggle icon
 * together.
 */
package com.evrafen.videoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.core.util.IntentExtras;
import app.player.core.util.Preferences;

import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.adapter.VideoAdapterRc;
import com.evrafen.videoplayer.model.Video;
import com.evrafen.videoplayer.player.PlayerActivity;

import java.util.ArrayList;

/**
 * Lists the videos of one folder, as a list or a grid after the "view_type_my_video" preference.
 * A change of that preference here sets RESULT_OK, so that the main screen follows it.
 */
public class DetailFolderActivity extends AppCompatActivity {

    /**
     * The events VideoAdapterRc reports; each position indexes the videos list, so adapter order
     * must match it.
     */
    public interface VideoItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position, View view);

        void onItemCheck(int position);
    }

    private ArrayList<Video> videos;
    private VideoAdapterRc adapter;
    private GridLayoutManager layoutManager;
    private ImageView imgViewType;
    private Preferences preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_folder);
        preferences = new Preferences(getApplicationContext());
        // The same list object is given to the adapter below and read by the listener, so neither
        // holds a copy.
        videos = getIntent().getParcelableArrayListExtra("video");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("name"));

        adapter = new VideoAdapterRc(videos, new VideoItemListener() {
            @Override
            public void onItemClick(int position) {
                Video video = videos.get(position);
                Intent intent = new Intent(DetailFolderActivity.this, PlayerActivity.class);
                intent.putExtra(IntentExtras.URL, video.getPath());
                intent.putExtra(IntentExtras.NAME, video.getName());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position, View view) {
                showDetails(videos.get(position));
            }

            @Override
            public void onItemCheck(int position) {
                // Flips the flag in the shared list, then rebinds only that row so its look
                // follows the flag.
                videos.get(position).setSelected(!videos.get(position).isSelected());
                adapter.notifyItemChanged(position);
            }
        });
        // Starts at one column; applyViewType sets the real span once the preference is read.
        layoutManager = new GridLayoutManager(this, 1);
        RecyclerView rcVideo = findViewById(R.id.rcVideo);
        rcVideo.setLayoutManager(layoutManager);
        rcVideo.setAdapter(adapter);

        imgViewType = findViewById(R.id.imgViewType);
        imgViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored mode rather than the current layout, so the screen and the
                // preference cannot drift apart.
                preferences.putBoolean("view_type_my_video", !preferences.getBoolean("view_type_my_video"));
                applyViewType();
                // Stays RESULT_OK even after two taps return to the first mode.
                setResult(RESULT_OK);
            }
        });
        // Runs last because it needs adapter, layoutManager and imgViewType to be set already.
        applyViewType();
    }

    /** List mode is view type 1 in one column, grid mode view type 0 in number_column_folder. */
    private void applyViewType() {
        boolean listViewMode = preferences.getBoolean("view_type_my_video");
        adapter.setViewType(listViewMode ? 1 : 0);
        layoutManager.setSpanCount(listViewMode ? 1 : getResources().getInteger(R.integer.number_column_folder));
        imgViewType.setImageResource(listViewMode ? R.drawable.ic_view_list_white_24dp : R.drawable.ic_view_module_white_24dp);
        // Rebinds every row so rows already on screen take the new view type.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void showDetails(Video video) {
        new AlertDialog.Builder(this, R.style.Dialog_Dark)
                .setTitle(video.getName())
                .setMessage("Path: " + video.getPath()
                        + "\nResolution: " + video.getResolution()
                        + "\nSize: " + video.getRealSize()
                        + "\nDuration: " + video.getTime())
                .setPositiveButton("OK", null)
                .show();
    }
}
