/*
 * Connects MainActivity's three views by id and forwards clicks on the more and view-type icons to
 * clickMore and clickViewType. It keeps the clicked views so unbind can remove their listeners and
 * null every bound field. A second unbind throws IllegalStateException.
 */
package com.evrafen.videoplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrafen.videoplayer.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View moreView;

  private View viewTypeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'imgMore' and method 'clickMore'");
    target.imgMore = Utils.castView(view, R.id.more, "field 'imgMore'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMore(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewType, "field 'imgViewType' and method 'clickViewType'");
    target.imgViewType = Utils.castView(view, R.id.imgViewType, "field 'imgViewType'", ImageView.class);
    viewTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickViewType(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first means any later call fails fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
    target.imgMore = null;
    target.imgViewType = null;

    moreView.setOnClickListener(null);
    moreView = null;
    viewTypeView.setOnClickListener(null);
    viewTypeView = null;
  }
}
