package com.evrafen.videoplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.evrafen.videoplayer.R;

/**
 * Fills and clears the VideoAdapterRc.VideoViewHolder view fields, looking each up by its id in
 * the row.
 */
public class VideoAdapterRc$VideoViewHolder_ViewBinding implements Unbinder {
    private VideoAdapterRc.VideoViewHolder holder;

    @UiThread
    public VideoAdapterRc$VideoViewHolder_ViewBinding(VideoAdapterRc.VideoViewHolder holder, View view) {
        this.holder = holder;
        holder.tvName = butterknife.c.g_2.f(view, R.id.tvNameFile, "field 'tvName'", TextView.class);
        holder.tvSrt = butterknife.c.g_2.f(view, R.id.tvSrt, "field 'tvSrt'", TextView.class);
        holder.tvCountFile = butterknife.c.g_2.f(view, R.id.tvCountFile, "field 'tvCountFile'", TextView.class);
        // This assigns the holder's own itemView field; the base class field set by super(view)
        // still refers to the root view.
        holder.itemView = butterknife.c.g_2.e(view, R.id.itemview, "field 'itemView'");
        holder.imgThumb = butterknife.c.g_2.f(view, R.id.imgVideo, "field 'imgThumb'", ImageView.class);
        holder.imgInfo = butterknife.c.g_2.f(view, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        holder.prPercent = butterknife.c.g_2.f(view, R.id.prPercent, "field 'prPercent'", ProgressBar.class);
        holder.tvResolution = butterknife.c.g_2.f(view, R.id.tvResolution, "field 'tvResolution'", TextView.class);
        holder.tvDuration = butterknife.c.g_2.f(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        holder.cvDuration = butterknife.c.g_2.f(view, R.id.cvDuration, "field 'cvDuration'", CardView.class);
        holder.tvSize = butterknife.c.g_2.f(view, R.id.tvSize, "field 'tvSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding may happen only once: the first call nulls every field and drops the holder,
        // and any later call throws IllegalStateException.
        VideoAdapterRc.VideoViewHolder holder = this.holder;
        if (holder != null) {
            // Dropping the holder first is what lets a repeat call be detected.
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
        throw new IllegalStateException("Bindings already cleared.");
    }
}
