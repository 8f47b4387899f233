/*
 * Assigns ShowQrCodeActivity's seven view fields from the layout by id. Only the back arrow gets a
 * debouncing listener, which calls the no-argument onViewClicked. The other title-bar views are
 * bound but get no click handling here. unbind clears all seven fields.
 */
package com.obmelio.garagedelivery.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class ShowQrCodeActivity$$ViewBinder<T extends ShowQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the target handler takes no argument.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'imRight'");
    target.imRight = finder.castView(view, R.id.im_right, "field 'imRight'");
    view = finder.findRequiredView(source, R.id.tv_right2, "field 'tvRight2'");
    target.tvRight2 = finder.castView(view, R.id.tv_right2, "field 'tvRight2'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
  }

  /**
   * Nulls the fields only; the back arrow keeps its listener.
   */
  @Override public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.tvRight2 = null;
    target.text = null;
    target.ivCode = null;
  }
}
