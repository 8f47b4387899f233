/*
 * Connects OrderSearchActivity's annotated fields to its views. bind finds each view by id in the
 * source, casts it to the field's type and stores it on the target, then routes clicks on im_back
 * and tv_right to onViewClicked. If an id is not found, findRequiredView throws, and the quoted
 * description appears in the error message. unbind clears all four fields so the activity no
 * longer holds on to its views.
 */
package com.obmelio.garagedelivery.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class OrderSearchActivity$$ViewBinder<T extends com.obmelio.garagedelivery.mine.order.OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_search_content, "field 'edSearchContent'");
    target.edSearchContent = finder.castView(view, R.id.ed_search_content, "field 'edSearchContent'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_search_list, "field 'orderSearchList'");
    target.orderSearchList = finder.castView(view, R.id.order_search_list, "field 'orderSearchList'");
  }

  @Override
  public void unbind(T target) {
    target.imBack = null;
    target.edSearchContent = null;
    target.tvRight = null;
    target.orderSearchList = null;
  }
}
