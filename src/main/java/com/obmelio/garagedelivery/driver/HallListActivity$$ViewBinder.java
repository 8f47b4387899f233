/*
 * Connects HallListActivity's annotated fields to the views of its layout. bind looks up each id
 * in source through the finder, casts the view to the field's type and stores it on target. unbind
 * clears the same eight fields. The back image also gets a debouncing click listener that forwards
 * to target.onClick(). bind must therefore run after the layout exists in source and before any of
 * these fields is used.
 */
package com.obmelio.garagedelivery.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class HallListActivity$$ViewBinder<T extends HallListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so the finder's error for a
    // missing view says which binding failed. The same view object is then used for the click
    // listener below.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'imRight'");
    target.imRight = finder.castView(view, R.id.im_right, "field 'imRight'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
    target.llNoContent = finder.castView(view, R.id.ll_no_content, "field 'llNoContent'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener attached in bind stays on the back
    // view.
    target.imBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.tvNoContent = null;
    target.llNoContent = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
