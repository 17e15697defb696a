/*
 * Feeds a list of Video entries to a list widget, one inflated item_video row per entry. getView
 * reuses rows through a ViewHolder stored in the row's tag. It fills in the name, resolution,
 * duration, thumbnail and a percent bar, and sends taps on the info icon to the activity's
 * VideoItemListener. The list passed in is read directly rather than handed to ArrayAdapter's own
 * storage, so the adapter's count follows whatever the caller does to that list.
 */
package com.evrafen.videoplayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.activity.DetailFolderActivity;
import com.evrafen.videoplayer.model.Video;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends ArrayAdapter<Video> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Video> videos;
    private DetailFolderActivity.VideoItemListener clickListener;

    public VideoAdapter(@NonNull Context context, ArrayList<Video> videos, RequestManager requestManager, DetailFolderActivity.VideoItemListener clickListener) {
        // The base adapter gets no items, so getCount and getView are overridden to read from
        // videos instead.
        super(context, 0);
        this.clickListener = clickListener;
        this.videos = videos;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return videos == null ? 0 : videos.size();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Video video = videos.get(position);
        ViewHolder holder;
        // The first use of a row inflates it and stores its holder in the tag; a recycled row gets
        // that holder back and skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // Both branches set a background so that a recycled row never keeps the selection colour
        // of an earlier entry.
        if (video.isSelected())
            convertView.setBackgroundResource(R.color.color_selected);
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);

        Glide.with(context)
                .asBitmap()
                .load(Uri.fromFile(new File(video.getPath())))
                .error(R.drawable.image_error)
                .into(holder.imgThumb);
        holder.tvName.setText(video.getName());
        holder.tvCountFile.setVisibility(View.GONE);
        holder.tvResolution.setText(video.getResolution());
        holder.imgInfo.setVisibility(View.VISIBLE);
        holder.tvDuration.setText(video.getTime());

        // The bar appears only for a percent above 0: a value of 40 shows a bar at 40, while 0
        // hides the bar left over from a recycled row.
        if (video.getPercent() > 0) {
            holder.prPercent.setVisibility(View.VISIBLE);
            holder.prPercent.setProgress(video.getPercent());
        } else {
            holder.prPercent.setVisibility(View.GONE);
        }
        final ViewHolder finalHolder = holder;
        // The listener is replaced on every call, so it reports this call's position rather than
        // the one the row showed first.
        holder.imgInfo.setOnClickListener(v -> {
            clickListener.onItemLongClick(position, finalHolder.imgInfo);
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.imgVideo)
        ImageView imgThumb;

        @BindView(R.id.tvNameFile)
        TextView tvName;

        @BindView(R.id.tvCountFile)
        TextView tvCountFile;

        @BindView(R.id.imgInfo)
        ImageView imgInfo;

        @BindView(R.id.prPercent)
        ProgressBar prPercent;

        @BindView(R.id.tvResolution)
        TextView tvResolution;

        @BindView(R.id.tvDuration)
        TextView tvDuration;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
