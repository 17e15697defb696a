/*
 * Connects MainFragment's view fields to the views in an inflated layout and sends taps on
 * tvAllowMain to MainFragment.allow. The constructor looks up each view by id and throws if one is
 * missing or has the wrong type. unbind reverses this work, and it can do so only once.
 */
package com.evrafen.videoplayer.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrafen.videoplayer.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and throws.
   */
  private MainFragment target;

  private View allowMainView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.rcListView = Utils.findRequiredViewAsType(source, R.id.lvVideo, "field 'rcListView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    allowMainView = Utils.findRequiredView(source, R.id.tvAllowMain, "field 'tvAllowMain' and method 'allow'");
    target.tvAllowMain = Utils.castView(allowMainView, R.id.tvAllowMain, "field 'tvAllowMain'", TextView.class);
    // Taps on the Allow Access text are passed on to MainFragment.allow.
    allowMainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.allow(clickedView);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcListView = null;
    target.tvEmpty = null;
    target.vEmpty = null;
    target.tvAllowMain = null;
    target.loading = null;

    // Removing the listener stops a tap that comes after unbinding from calling allow on the
    // fragment.
    allowMainView.setOnClickListener(null);
    allowMainView = null;
  }
}
