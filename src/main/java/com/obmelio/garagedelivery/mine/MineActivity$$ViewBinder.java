/*
 * Binds MineActivity's fourteen view fields to their layout views and sends clicks on eleven of
 * them to the activity's single onViewClicked handler. bind looks up each view by id in source
 * through the Finder and casts it into the matching field of target. For the clickable views it
 * also attaches a listener that passes the clicked view on, so onViewClicked tells them apart by
 * id. unbind clears the same fields, and bind must run before any field is read.
 */
package com.obmelio.garagedelivery.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

/**
 * The type parameter lets one binder serve MineActivity or a subclass, because it only touches
 * fields and the handler declared on MineActivity.
 */
public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails instead of returning null when the layout lacks the id, and
   * its description string names the field and method that broke. The one local view is reused for
   * every lookup, so each listener is attached right after its own lookup and before the next
   * lookup replaces view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on
    // back or on a row acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, name and message views are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.im_person, "field 'imPerson' and method 'onViewClicked'");
    target.imPerson = finder.castView(view, R.id.im_person, "field 'imPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.re_order_info, "field 'reOrderInfo' and method 'onViewClicked'");
    target.reOrderInfo = finder.castView(view, R.id.re_order_info, "field 'reOrderInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_join, "field 'reJoin' and method 'onViewClicked'");
    target.reJoin = finder.castView(view, R.id.re_join, "field 'reJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_my_wallet, "field 'reMyWallet' and method 'onViewClicked'");
    target.reMyWallet = finder.castView(view, R.id.re_my_wallet, "field 'reMyWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_call, "field 'reCall' and method 'onViewClicked'");
    target.reCall = finder.castView(view, R.id.re_call, "field 'reCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_advice, "field 'reAdvice' and method 'onViewClicked'");
    target.reAdvice = finder.castView(view, R.id.re_advice, "field 'reAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_set, "field 'reSet' and method 'onViewClicked'");
    target.reSet = finder.castView(view, R.id.re_set, "field 'reSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // The master, util and search rows are wired here whether or not they are visible; in
    // MineActivity only setData makes them visible, and only for Identity 2.
    view = finder.findRequiredView(source, R.id.re_master, "field 'reMaster' and method 'onViewClicked'");
    target.reMaster = finder.castView(view, R.id.re_master, "field 'reMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_util, "field 'reUtil' and method 'onViewClicked'");
    target.reUtil = finder.castView(view, R.id.re_util, "field 'reUtil'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_search, "field 'reSearch' and method 'onViewClicked'");
    target.reSearch = finder.castView(view, R.id.re_search, "field 'reSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.imPerson = null;
    target.tvPersonName = null;
    target.reOrderInfo = null;
    target.reJoin = null;
    target.reMyWallet = null;
    target.reCall = null;
    target.reAdvice = null;
    target.reSet = null;
    target.tvMessage = null;
    target.reMaster = null;
    target.reUtil = null;
    target.reSearch = null;
  }
}
