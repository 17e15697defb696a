/*
 * Binds VideoFolder items into the view holder that VideoAdapterRc defines, choosing a list or
 * grid layout from the column count. Each bind sets the folder name, a video count, the size and a
 * thumbnail from the first video, and hides the video-only views. Tapping a row passes its
 * position to the OnItemClickListener set through setOnItemClickListener.
 */
package com.evrafen.videoplayer.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.model.VideoFolder;

import java.io.File;
import java.util.ArrayList;

/**
 * RecyclerView adapter for folders. A column count of 1 gives the list row, any other the grid
 * row, as VideoAdapterRc chooses; the rows hide the views that only a video has.
 */
public class FolderAdapter extends RecyclerView.Adapter<VideoAdapterRc.VideoViewHolder> {
    private ArrayList<VideoFolder> folders;
    private OnItemClickListener listener;
    /**
     * Left at 0 until setColumnCount is called, which gives the grid layout.
     */
    private int columnCount;

    public FolderAdapter(ArrayList<VideoFolder> folders) {
        this.folders = folders;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, so a change of columnCount only shows after the rows
        // are rebound.
        return columnCount == 1 ? 1 : 0;
    }

    @NonNull
    @Override
    public VideoAdapterRc.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 inflates item_video for the list row, any other type item_video_grid.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 1 ? R.layout.item_video : R.layout.item_video_grid, null);
        return new VideoAdapterRc.VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoAdapterRc.VideoViewHolder holder, final int position) {
        VideoFolder folder = folders.get(position);
        holder.itemView.setBackgroundResource(R.drawable.search_focus);
        holder.tvName.setText(folder.getNameFolder());
        // Set on every bind since holders are reused.
        holder.tvCountFile.setVisibility(View.VISIBLE);
        int count = folder.getVideos().size();
        // For example 1 gives "1 video", 3 gives "3 videos" and 0 gives "0 videos".
        holder.tvCountFile.setText(count + (count == 1 ? " video" : " videos"));
        holder.tvSize.setText(folder.getSize());
        holder.tvSrt.setVisibility(View.GONE);
        holder.tvResolution.setVisibility(View.GONE);
        holder.imgInfo.setVisibility(View.GONE);
        holder.prPercent.setVisibility(View.GONE);
        holder.cvDuration.setVisibility(View.GONE);

        // Loads a frame of the folder's first video as a bitmap through Glide, with image_error
        // shown if it fails.
        Glide.with(holder.imgThumb.getContext())
                .asBitmap()
                .load(Uri.fromFile(new File(folder.getVideos().get(0).getPath())))
                .error(R.drawable.image_error)
                .into(holder.imgThumb);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and needs a listener set before the
                // first tap.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return folders == null ? 0 : folders.size();
    }
}
