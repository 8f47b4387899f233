/*
 * Binds MailingFragment's orderList and orderRefresh fields for ButterKnife. bind looks up each id
 * as a required view and casts it to the field's type, and the quoted field name labels the error
 * if the view is missing. unbind sets both fields back to null, which the fragment's response
 * handler checks before using the views.
 */
package com.obmelio.garagedelivery.mine.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obmelio.garagedelivery.R;

public class MailingFragment$$ViewBinder<T extends MailingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.order_refresh, "field 'orderRefresh'");
    target.orderRefresh = finder.castView(view, R.id.order_refresh, "field 'orderRefresh'");
  }

  @Override public void unbind(T target) {
    target.orderList = null;
    target.orderRefresh = null;
  }
}
