/*
 * Connects the views of DriverDetailActivity's layout, which are the header controls and six
 * driver-detail text fields, to the activity's fields. It also routes taps on the back image to
 * the activity's onClick(). unbind() sets every field bound here back to null. The activity may
 * read these fields only between bind and unbind.
 */
package com.obmelio.garagedelivery.driver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class DriverDetailActivity$$ViewBinder<T extends DriverDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, because this one view serves as a
    // bound field and a click target; a missing id throws with that text.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // Debounced so that a quick double tap on the back icon finishes the activity only once.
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
    // Each detail view is required: a layout lacking any of these ids fails in bind, not when
    // initEvent later sets text on it.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_ID_card, "field 'tvIDCard'");
    target.tvIDCard = finder.castView(view, R.id.tv_ID_card, "field 'tvIDCard'");
    view = finder.findRequiredView(source, R.id.tv_home_address, "field 'tvHomeAddress'");
    target.tvHomeAddress = finder.castView(view, R.id.tv_home_address, "field 'tvHomeAddress'");
    view = finder.findRequiredView(source, R.id.tv_work_address, "field 'tvWorkAddress'");
    target.tvWorkAddress = finder.castView(view, R.id.tv_work_address, "field 'tvWorkAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_num_card, "field 'tvNumCard'");
    target.tvNumCard = finder.castView(view, R.id.tv_num_card, "field 'tvNumCard'");
  }

  @Override
  public void unbind(T target) {
    // Clears all ten fields assigned in bind, so no view is held after unbinding.
    target.imBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.tvName = null;
    target.tvIDCard = null;
    target.tvHomeAddress = null;
    target.tvWorkAddress = null;
    target.tvPhone = null;
    target.tvNumCard = null;
  }
}
