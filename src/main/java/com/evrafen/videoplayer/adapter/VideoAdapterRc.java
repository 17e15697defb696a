/*
 * Shows a list of Video entries in a RecyclerView, either as rows or as a grid, chosen by one
 * viewType shared by every position. onCreateViewHolder picks the layout from that field.
 * onBindViewHolder fills in the name, size, resolution, duration badge, subtitle tag, thumbnail
 * and percent bar, and resets each of them on recycled holders. Taps, long presses and info-icon
 * taps go to the activity's VideoItemListener along with the bound position.
 */
package com.evrafen.videoplayer.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.activity.DetailFolderActivity;
import com.evrafen.videoplayer.model.Video;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapterRc extends RecyclerView.Adapter<VideoAdapterRc.VideoViewHolder> {
    private ArrayList<Video> videos;
    private DetailFolderActivity.VideoItemListener listener;
    /**
     * Starts at 0, which selects the grid layout until setViewType(1) is called.
     */
    private int viewType;

    public VideoAdapterRc(ArrayList<Video> videos, DetailFolderActivity.VideoItemListener listener) {
        this.listener = listener;
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {

        final Video video = videos.get(position);
        // Either branch sets a background, so a recycled cell drops the selection highlight of an
        // earlier video.
        if (video.isSelected())
            holder.itemView.setBackgroundResource(R.color.color_selected);
        else
            holder.itemView.setBackgroundResource(R.drawable.search_focus);

        holder.tvName.setText(video.getName());
        holder.tvCountFile.setVisibility(View.GONE);
        holder.tvResolution.setText(video.getResolution());
        holder.imgInfo.setVisibility(View.VISIBLE);
        holder.tvSize.setText(video.getRealSize());

        // An empty or null time hides the whole duration card instead of showing a blank label.
        if (!TextUtils.isEmpty(video.getTime())) {
            holder.cvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(video.getTime());
        } else {
            holder.cvDuration.setVisibility(View.GONE);
        }

        // Only paths ending in srt or vtt put text on the label; any other path leaves it blank.
        if (!TextUtils.isEmpty(video.getSubPath())) {
            holder.tvSrt.setVisibility(View.VISIBLE);
            // Cleared first so that a path matching neither suffix does not keep the tag from a
            // recycled cell's earlier video.
            holder.tvSrt.setText("");
            if (video.getSubPath().endsWith("srt")) holder.tvSrt.setText("SRT");
            if (video.getSubPath().endsWith("vtt")) holder.tvSrt.setText("VTT");
        } else {
            holder.tvSrt.setVisibility(View.GONE);
        }

        Glide.with(holder.imgThumb.getContext())
                .asBitmap()
                .load(Uri.fromFile(new File(video.getPath())))
                .error(R.drawable.image_error)
                .into(holder.imgThumb);
        // A percent of 75 shows the bar at 75; 0 or less hides the bar.
        if (video.getPercent() > 0) {
            holder.prPercent.setVisibility(View.VISIBLE);
            holder.prPercent.setProgress(video.getPercent());
        } else {
            holder.prPercent.setVisibility(View.GONE);
        }

        // All three listeners are set again on each bind and capture this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        holder.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemLongClick(position, holder.imgInfo);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemCheck(position);
                return true;
            }
        });
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The i parameter is ignored and the layout comes from the field: viewType 1 gives
        // item_video, while 0 or any other value gives item_video_grid.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 1 ? R.layout.item_video : R.layout.item_video_grid, null);
        return new VideoViewHolder(view);
    }

    /**
     * Only holders created after this call use the new layout; nothing here notifies the
     * RecyclerView.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all cells share one layout at a time.
        return viewType;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgVideo)
        ImageView imgThumb;

        @BindView(R.id.tvNameFile)
        TextView tvName;

        @BindView(R.id.tvSrt)
        TextView tvSrt;

        @BindView(R.id.tvCountFile)
        TextView tvCountFile;

        /**
         * This field hides RecyclerView.ViewHolder's itemView, so holder.itemView in this adapter
         * means the view with id itemview.
         */
        @BindView(R.id.itemview)
        View itemView;

        @BindView(R.id.imgInfo)
        ImageView imgInfo;

        @BindView(R.id.prPercent)
        ProgressBar prPercent;

        @BindView(R.id.tvResolution)
        TextView tvResolution;

        @BindView(R.id.tvDuration)
        TextView tvDuration;

        @BindView(R.id.cvDuration)
        CardView cvDuration;

        @BindView(R.id.tvSize)
        TextView tvSize;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
