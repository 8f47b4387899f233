/*
 * Binds the views of SwitchViewDemoActivity's layout to its fields and sends clicks on nine of
 * them to onViewClicked. bind looks each id up in source, casts it and assigns it to the matching
 * field on target. It gives the clickable views a DebouncingOnClickListener that forwards the
 * clicked View. unbind nulls the same 25 fields, so it should run only after bind has set them.
 */
package com.obmelio.garagedelivery.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

/**
 * The type bound T extends SwitchViewDemoActivity, so the binder can write the activity's
 * package-private fields directly and also serves subclasses.
 */
public class SwitchViewDemoActivity$$ViewBinder<T extends SwitchViewDemoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup follows the same two steps: findRequiredView fails with the quoted description if
   * the id is absent, and castView fails if the view is not the field's declared type. The first
   * failure stops binding, so fields further down stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener attachment must therefore come right
    // after its own findRequiredView, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // The listener is attached to the located View rather than the cast field, and it calls
    // onViewClicked with that same View so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the DebouncingOnClickListener hook, which collapses rapid repeated clicks so
      // one tap does not trigger onViewClicked twice.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only view: found and cast, no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.im_first, "field 'imFirst'");
    target.imFirst = finder.castView(view, R.id.im_first, "field 'imFirst'");
    view = finder.findRequiredView(source, R.id.im_second, "field 'imSecond'");
    target.imSecond = finder.castView(view, R.id.im_second, "field 'imSecond'");
    view = finder.findRequiredView(source, R.id.im_third, "field 'imThird'");
    target.imThird = finder.castView(view, R.id.im_third, "field 'imThird'");
    view = finder.findRequiredView(source, R.id.im_fourth, "field 'imFourth'");
    target.imFourth = finder.castView(view, R.id.im_fourth, "field 'imFourth'");
    // These six EditText fields are the inputs that the activity's checkIsTrue requires to be
    // non-empty.
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_person_num, "field 'edPersonNum'");
    target.edPersonNum = finder.castView(view, R.id.ed_person_num, "field 'edPersonNum'");
    view = finder.findRequiredView(source, R.id.ed_address, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.ed_address, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.ed_work_address, "field 'edWorkAddress'");
    target.edWorkAddress = finder.castView(view, R.id.ed_work_address, "field 'edWorkAddress'");
    view = finder.findRequiredView(source, R.id.ed_info_phone, "field 'edInfoPhone'");
    target.edInfoPhone = finder.castView(view, R.id.ed_info_phone, "field 'edInfoPhone'");
    view = finder.findRequiredView(source, R.id.ed_info_code, "field 'edInfoCode'");
    target.edInfoCode = finder.castView(view, R.id.ed_info_code, "field 'edInfoCode'");
    // The description names both the field and the method because this id serves both; tvNext,
    // tvNext1 and tvNext2 all route to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next1, "field 'tvNext1' and method 'onViewClicked'");
    target.tvNext1 = finder.castView(view, R.id.tv_next1, "field 'tvNext1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edCarNum has no listener; the activity reads its text when tvNext2 is tapped.
    view = finder.findRequiredView(source, R.id.ed_car_num, "field 'edCarNum'");
    target.edCarNum = finder.castView(view, R.id.ed_car_num, "field 'edCarNum'");
    view = finder.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = finder.castView(view, R.id.tv_next2, "field 'tvNext2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info_get_code, "field 'tvInfoGetCode' and method 'onViewClicked'");
    target.tvInfoGetCode = finder.castView(view, R.id.tv_info_get_code, "field 'tvInfoGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Photo slot one: the clickable ImageView opens the photo chooser, and the paired LinearLayout
    // below is hidden once a picture is set.
    view = finder.findRequiredView(source, R.id.im_zheng, "field 'imZheng' and method 'onViewClicked'");
    target.imZheng = finder.castView(view, R.id.im_zheng, "field 'imZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zheng, "field 'llZheng'");
    target.llZheng = finder.castView(view, R.id.ll_zheng, "field 'llZheng'");
    view = finder.findRequiredView(source, R.id.im_fan, "field 'imFan' and method 'onViewClicked'");
    target.imFan = finder.castView(view, R.id.im_fan, "field 'imFan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fan, "field 'llFan'");
    target.llFan = finder.castView(view, R.id.ll_fan, "field 'llFan'");
    view = finder.findRequiredView(source, R.id.im_driver, "field 'imDriver' and method 'onViewClicked'");
    target.imDriver = finder.castView(view, R.id.im_driver, "field 'imDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each llXxx layout pairs with the ImageView bound just before it, here imDriver.
    view = finder.findRequiredView(source, R.id.ll_im_driver, "field 'llImDriver'");
    target.llImDriver = finder.castView(view, R.id.ll_im_driver, "field 'llImDriver'");
    view = finder.findRequiredView(source, R.id.im_driver_lis, "field 'imDriverLis' and method 'onViewClicked'");
    target.imDriverLis = finder.castView(view, R.id.im_driver_lis, "field 'imDriverLis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_im_driver_lis, "field 'llImDriverLis'");
    target.llImDriverLis = finder.castView(view, R.id.ll_im_driver_lis, "field 'llImDriverLis'");
  }

  /**
   * unbind does not remove the click listeners set in bind; it only clears the references held by
   * the activity.
   */
  @Override public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.imFirst = null;
    target.imSecond = null;
    target.imThird = null;
    target.imFourth = null;
    target.edName = null;
    target.edPersonNum = null;
    target.edAddress = null;
    target.edWorkAddress = null;
    target.edInfoPhone = null;
    target.edInfoCode = null;
    target.tvNext = null;
    target.tvNext1 = null;
    target.edCarNum = null;
    target.tvNext2 = null;
    target.tvInfoGetCode = null;
    target.imZheng = null;
    target.llZheng = null;
    target.imFan = null;
    target.llFan = null;
    target.imDriver = null;
    target.llImDriver = null;
    target.imDriverLis = null;
    target.llImDriverLis = null;
  }
}
