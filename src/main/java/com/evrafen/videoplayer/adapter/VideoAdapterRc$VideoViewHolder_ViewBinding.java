/*
 * Connects the eleven VideoAdapterRc.VideoViewHolder fields to views in one list cell or grid
 * cell, and releases them again. The constructor fills each field by its id. unbind nulls the same
 * eleven fields and drops the holder reference, so a repeated call throws.
 */
package com.evrafen.videoplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrafen.videoplayer.R;

public class VideoAdapterRc$VideoViewHolder_ViewBinding implements Unbinder {
    private VideoAdapterRc.VideoViewHolder holder;

    @UiThread
    public VideoAdapterRc$VideoViewHolder_ViewBinding(VideoAdapterRc.VideoViewHolder holder, View view) {
        this.holder = holder;
        // Both item layouts the adapter can inflate must contain every one of these ids with a
        // matching view type, or the lookup throws an exception naming the field.
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tvNameFile, "field 'tvName'", TextView.class);
        holder.tvSrt = Utils.findRequiredViewAsType(view, R.id.tvSrt, "field 'tvSrt'", TextView.class);
        holder.tvCountFile = Utils.findRequiredViewAsType(view, R.id.tvCountFile, "field 'tvCountFile'", TextView.class);
        // This lookup has no type check; it fills the holder's own itemView field, not
        // RecyclerView.ViewHolder's root view field.
        holder.itemView = Utils.findRequiredView(view, R.id.itemview, "field 'itemView'");
        holder.imgThumb = Utils.findRequiredViewAsType(view, R.id.imgVideo, "field 'imgThumb'", ImageView.class);
        holder.imgInfo = Utils.findRequiredViewAsType(view, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        holder.prPercent = Utils.findRequiredViewAsType(view, R.id.prPercent, "field 'prPercent'", ProgressBar.class);
        holder.tvResolution = Utils.findRequiredViewAsType(view, R.id.tvResolution, "field 'tvResolution'", TextView.class);
        holder.tvDuration = Utils.findRequiredViewAsType(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        holder.cvDuration = Utils.findRequiredViewAsType(view, R.id.cvDuration, "field 'cvDuration'", CardView.class);
        holder.tvSize = Utils.findRequiredViewAsType(view, R.id.tvSize, "field 'tvSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAdapterRc.VideoViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.tvName = null;
            holder.tvSrt = null;
            holder.tvCountFile = null;
            holder.itemView = null;
            holder.imgThumb = null;
            holder.imgInfo = null;
            holder.prPercent = null;
            holder.tvResolution = null;
            holder.tvDuration = null;
            holder.cvDuration = null;
            holder.tvSize = null;
            return;
        }
        // Reached only when unbind runs again after the holder has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
