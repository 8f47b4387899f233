/*
 * Connects a MakePackageActivity to the views of its layout. bind looks up each id in source
 * through the finder, casts the view to the field's type and stores it on the target. For the six
 * stepper buttons plus the close and submit buttons, it also attaches a click listener that
 * forwards to the target's onClick. unbind clears the same thirteen fields that bind sets, so the
 * activity stops holding references to those views.
 */
package com.obmelio.garagedelivery.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class MakePackageActivity$$ViewBinder<T extends MakePackageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each lookup names the field, and the method where there is one;
   * findRequiredView uses it in the error it raises when the id is absent from source. The single
   * local view is reassigned for each id, so each listener is attached right after its own lookup
   * and before the next one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a fast double tap reaches onClick once. doClick passes the tapped view on, so onClick can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text and edit fields get no listener here; the activity only writes their text or reads it.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.count_del, "field 'countDel' and method 'onClick'");
    target.countDel = finder.castView(view, R.id.count_del, "field 'countDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.count_add, "field 'countAdd' and method 'onClick'");
    target.countAdd = finder.castView(view, R.id.count_add, "field 'countAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hour_del, "field 'hourDel' and method 'onClick'");
    target.hourDel = finder.castView(view, R.id.hour_del, "field 'hourDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.hour_add, "field 'hourAdd' and method 'onClick'");
    target.hourAdd = finder.castView(view, R.id.hour_add, "field 'hourAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.min_del, "field 'minDel' and method 'onClick'");
    target.minDel = finder.castView(view, R.id.min_del, "field 'minDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.min_add, "field 'minAdd' and method 'onClick'");
    target.minAdd = finder.castView(view, R.id.min_add, "field 'minAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
  }

  /**
   * Called when the binding is released, so the activity no longer keeps references to these
   * views.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.btnSubmit = null;
    target.tvAddress = null;
    target.countDel = null;
    target.tvCount = null;
    target.countAdd = null;
    target.hourDel = null;
    target.tvHour = null;
    target.hourAdd = null;
    target.minDel = null;
    target.tvMin = null;
    target.minAdd = null;
    target.etAddress = null;
  }
}
