/*
 * Connects AboutActivity's views to its fields. There is a back button, a title, an icon, text
 * fields for the phone, mail and name, and two rows for calling and mailing. bind looks each one
 * up by id and casts it into its field. The back button and both rows get a debouncing listener
 * that passes the clicked view to onViewClicked, which switches on its id. unbind nulls all nine
 * fields.
 */
package com.obmelio.garagedelivery.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.im_icon, "field 'imIcon'");
    target.imIcon = finder.castView(view, R.id.im_icon, "field 'imIcon'");
    view = finder.findRequiredView(source, R.id.tv_vertion, "field 'tvVertion'");
    target.tvVertion = finder.castView(view, R.id.tv_vertion, "field 'tvVertion'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The call row is clickable as a whole, separate from the tvPhone text it contains.
    view = finder.findRequiredView(source, R.id.re_call, "field 'reCall' and method 'onViewClicked'");
    target.reCall = finder.castView(view, R.id.re_call, "field 'reCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tvMail'");
    target.tvMail = finder.castView(view, R.id.tv_mail, "field 'tvMail'");
    // The mail row gets the same click routing as the call row and relies on the same id switch in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.re_mail, "field 'reMail' and method 'onViewClicked'");
    target.reMail = finder.castView(view, R.id.re_mail, "field 'reMail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Clears only the field references; bind must run again before the activity reads them.
   */
  @Override public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.imIcon = null;
    target.tvVertion = null;
    target.tvPhone = null;
    target.reCall = null;
    target.tvMail = null;
    target.reMail = null;
    target.tvName = null;
  }
}
