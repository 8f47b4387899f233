/*
 * Binds RefundActivity's back arrow, title, amount text and refund button by id. The back arrow
 * and the refund button get debouncing listeners that forward to onViewClicked, which tells them
 * apart by view id. unbind nulls all four fields.
 */
package com.obmelio.garagedelivery.driver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.id_refund_money, "field 'idRefundMoney'");
    target.idRefundMoney = finder.castView(view, R.id.id_refund_money, "field 'idRefundMoney'");
    // The view at id_refund_btn is cast into a Button field, so the layout must declare it as a
    // Button or castView fails.
    view = finder.findRequiredView(source, R.id.id_refund_btn, "field 'idRefundBtn' and method 'onViewClicked'");
    target.idRefundBtn = finder.castView(view, R.id.id_refund_btn, "field 'idRefundBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.idRefundMoney = null;
    target.idRefundBtn = null;
  }
}
