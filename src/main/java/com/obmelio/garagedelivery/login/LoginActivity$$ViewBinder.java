/*
 * Connects the login screen's views to LoginActivity. bind looks up each required view by id and
 * casts it into the matching field. The back button, the get-code text and the login text also get
 * a click listener that hands the clicked view to onViewClicked, which tells them apart by id.
 * unbind clears the same six fields. bind must run before the activity reads any field, and a
 * missing id makes findRequiredView fail at bind time.
 */
package com.obmelio.garagedelivery.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ed_login_phone, "field 'edLoginPhone'");
    target.edLoginPhone = finder.castView(view, R.id.ed_login_phone, "field 'edLoginPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.edLoginPhone = null;
    target.tvGetCode = null;
    target.edCode = null;
    target.tvLogin = null;
  }
}
