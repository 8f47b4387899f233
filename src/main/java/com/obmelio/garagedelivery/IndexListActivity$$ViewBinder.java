/*
 * Wires IndexListActivity's @Bind fields and its back-button click to views found in the given
 * source, and clears those fields again on unbind.
 */
package com.obmelio.garagedelivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IndexListActivity$$ViewBinder<T extends IndexListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.index_list, "field 'indexList'");
    target.indexList = finder.castView(view, R.id.index_list, "field 'indexList'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the view.
    target.imBack = null;
    target.tvTitle = null;
    target.indexList = null;
  }
}
