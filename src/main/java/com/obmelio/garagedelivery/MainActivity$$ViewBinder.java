/*
 * Connects the activity's layout to its fields. bind looks up seventeen views by id, casts each to
 * the declared type of its field and stores it on the target. It also gives eight of those views a
 * click listener that forwards to the target's single onViewClicked handler. bind has to run after
 * the layout is in place, because every lookup is required and fails when an id is missing; unbind
 * nulls the same seventeen fields so the target stops holding views.
 */
package com.obmelio.garagedelivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

/**
 * Bounded by MainActivity so the same binder can fill the fields on that activity or on any
 * subclass of it.
 */
public class MainActivity$$ViewBinder<T extends com.obmelio.garagedelivery.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; once a view has been stored on the target, the local
    // can be overwritten.
    View view;
    // The description string is what the failure reports when im_back is absent from the layout,
    // and it names both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView casts to the declared type of the field, so a layout that puts a different widget
    // under this id fails here rather than at first use.
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onViewClicked tells the eight click sources
        // apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = finder.castView(view, R.id.im_right, "field 'imRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map view gets no click listener here; its touches reach the activity through the map
    // callbacks the activity registers.
    view = finder.findRequiredView(source, R.id.main_map, "field 'mainMap'");
    target.mainMap = finder.castView(view, R.id.main_map, "field 'mainMap'");
    view = finder.findRequiredView(source, R.id.im_location, "field 'imLocation' and method 'onViewClicked'");
    target.imLocation = finder.castView(view, R.id.im_location, "field 'imLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_menu, "field 'imMenu' and method 'onViewClicked'");
    target.imMenu = finder.castView(view, R.id.im_menu, "field 'imMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_sending, "field 'imSending' and method 'onViewClicked'");
    target.imSending = finder.castView(view, R.id.im_sending, "field 'imSending'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_complete, "field 'imComplete' and method 'onViewClicked'");
    target.imComplete = finder.castView(view, R.id.im_complete, "field 'imComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to ll_get the views are display-only, so they get no listener: they are counters
    // and panels whose text and visibility the activity changes.
    view = finder.findRequiredView(source, R.id.im_point, "field 'imPoint'");
    target.imPoint = finder.castView(view, R.id.im_point, "field 'imPoint'");
    view = finder.findRequiredView(source, R.id.im_sending_num, "field 'imSendingNum'");
    target.imSendingNum = finder.castView(view, R.id.im_sending_num, "field 'imSendingNum'");
    view = finder.findRequiredView(source, R.id.re_sending, "field 'reSending'");
    target.reSending = finder.castView(view, R.id.re_sending, "field 'reSending'");
    view = finder.findRequiredView(source, R.id.im_complete_num, "field 'imCompleteNum'");
    target.imCompleteNum = finder.castView(view, R.id.im_complete_num, "field 'imCompleteNum'");
    view = finder.findRequiredView(source, R.id.re_complete, "field 'reComplete'");
    target.reComplete = finder.castView(view, R.id.re_complete, "field 'reComplete'");
    view = finder.findRequiredView(source, R.id.im_all_num, "field 'imAllNum'");
    target.imAllNum = finder.castView(view, R.id.im_all_num, "field 'imAllNum'");
    view = finder.findRequiredView(source, R.id.ll_get, "field 'llGet' and method 'onViewClicked'");
    target.llGet = finder.castView(view, R.id.ll_get, "field 'llGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_refresh, "field 'imRefresh' and method 'onViewClicked'");
    target.imRefresh = finder.castView(view, R.id.im_refresh, "field 'imRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set, so any code reading them afterwards sees null; the
   * activity's location listener checks mainMap for this case.
   */
  @Override
  public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.mainMap = null;
    target.imLocation = null;
    target.imMenu = null;
    target.imSending = null;
    target.imComplete = null;
    target.imPoint = null;
    target.imSendingNum = null;
    target.reSending = null;
    target.imCompleteNum = null;
    target.reComplete = null;
    target.imAllNum = null;
    target.llGet = null;
    target.imRefresh = null;
  }
}
