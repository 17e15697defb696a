/*
 * Wires each VideoAdapter.ViewHolder field to its view in one inflated row, and later clears those
 * fields. The constructor looks up seven ids in the row view and keeps the holder. unbind nulls
 * those same seven fields and forgets the holder, so it can succeed only once per binding.
 */
package com.evrafen.videoplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrafen.videoplayer.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoAdapter.ViewHolder holder;

    @UiThread
    public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws an exception naming the field when the row lacks the id or the view
        // has the wrong type, so the row layout must contain all seven.
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tvNameFile, "field 'tvName'", TextView.class);
        holder.tvCountFile = Utils.findRequiredViewAsType(view, R.id.tvCountFile, "field 'tvCountFile'", TextView.class);
        holder.imgThumb = Utils.findRequiredViewAsType(view, R.id.imgVideo, "field 'imgThumb'", ImageView.class);
        holder.imgInfo = Utils.findRequiredViewAsType(view, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        holder.prPercent = Utils.findRequiredViewAsType(view, R.id.prPercent, "field 'prPercent'", ProgressBar.class);
        holder.tvResolution = Utils.findRequiredViewAsType(view, R.id.tvResolution, "field 'tvResolution'", TextView.class);
        holder.tvDuration = Utils.findRequiredViewAsType(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAdapter.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.tvName = null;
            holder.tvCountFile = null;
            holder.imgThumb = null;
            holder.imgInfo = null;
            holder.prPercent = null;
            holder.tvResolution = null;
            holder.tvDuration = null;
            return;
        }
        // A second unbind ends up here, because the first call already set the holder to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
