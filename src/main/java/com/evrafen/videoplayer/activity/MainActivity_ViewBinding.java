package com.evrafen.videoplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import com.evrafen.videoplayer.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View moreView;

  private View viewTypeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bannerContainer = g_2.f(source, R.id.bannerAds, "field 'bannerContainer'", LinearLayout.class);
    view = g_2.e(source, R.id.more, "field 'imgMore' and method 'clickMore'");
    target.imgMore = g_2.c(view, R.id.more, "field 'imgMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        target.clickMore(clickedView);
      }
    });
    view = g_2.e(source, R.id.imgViewType, "field 'imgViewType' and method 'clickViewType'");
    target.imgViewType = g_2.c(view, R.id.imgViewType, "field 'imgViewType'", ImageView.class);
    viewTypeView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        target.clickViewType(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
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
