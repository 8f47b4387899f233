/*
 * On bind, finds the required im_splash view in the source, casts it and stores it in the
 * activity's imSplash field; on unbind, sets that field back to null so the view is released.
 */
package com.obmelio.garagedelivery;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_splash, "field 'imSplash'");
    target.imSplash = finder.castView(view, R.id.im_splash, "field 'imSplash'");
  }

  @Override public void unbind(T target) {
    target.imSplash = null;
  }
}
