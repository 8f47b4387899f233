/*
 * Wires DriverInfoActivity's views to its fields and click handlers. bind looks up each view by id
 * in source and casts it into the matching field of target. For the eight clickable views it also
 * attaches a debouncing listener that forwards to target.onClick: the back image calls the
 * no-argument overload, and the six row layouts and the code image pass the clicked view to
 * onClick(View), which dispatches by id. unbind sets the same twenty-two fields back to null.
 */
package com.obmelio.garagedelivery.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class DriverInfoActivity$$ViewBinder<T extends com.obmelio.garagedelivery.driver.DriverInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description if the layout has no view
    // with this id, so every id here must exist in the inflated layout. The single view variable
    // is reused for each lookup.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-loop pass. A fast double tap, even on two different bound
    // views, therefore delivers only the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back image goes to the parameterless onClick, which finishes the activity.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'imRight'");
    target.imRight = finder.castView(view, R.id.im_right, "field 'imRight'");
    view = finder.findRequiredView(source, R.id.ll_cash, "field 'llCash' and method 'onClick'");
    target.llCash = finder.castView(view, R.id.ll_cash, "field 'llCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick(View) tell the rows apart by getId(); the same pattern repeats
        // for each row below.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_driver, "field 'llDriver' and method 'onClick'");
    target.llDriver = finder.castView(view, R.id.ll_driver, "field 'llDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onClick'");
    target.llIncome = finder.castView(view, R.id.ll_income, "field 'llIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery' and method 'onClick'");
    target.llDelivery = finder.castView(view, R.id.ll_delivery, "field 'llDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_credit, "field 'llCredit' and method 'onClick'");
    target.llCredit = finder.castView(view, R.id.ll_credit, "field 'llCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hall, "field 'llHall' and method 'onClick'");
    target.llHall = finder.castView(view, R.id.ll_hall, "field 'llHall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views are display-only and get no listeners, except ivCode at the end.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'");
    target.tvAverage = finder.castView(view, R.id.tv_average, "field 'tvAverage'");
    view = finder.findRequiredView(source, R.id.tv_deposit_status, "field 'tvDepositStatus'");
    target.tvDepositStatus = finder.castView(view, R.id.tv_deposit_status, "field 'tvDepositStatus'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_num_card, "field 'tvNumCard'");
    target.tvNumCard = finder.castView(view, R.id.tv_num_card, "field 'tvNumCard'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit'");
    target.llDeposit = finder.castView(view, R.id.ll_deposit, "field 'llDeposit'");
    view = finder.findRequiredView(source, R.id.tv_right2, "field 'tvRight2'");
    target.tvRight2 = finder.castView(view, R.id.tv_right2, "field 'tvRight2'");
    // The field is literally named text; it shows the driver ID.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivCode shares the id-switching handler with the rows.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.llCash = null;
    target.llDriver = null;
    target.llIncome = null;
    target.llDelivery = null;
    target.llCredit = null;
    target.llHall = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvAverage = null;
    target.tvDepositStatus = null;
    target.tvDeposit = null;
    target.ratingBar = null;
    target.tvNumCard = null;
    target.tvUnit = null;
    target.llDeposit = null;
    target.tvRight2 = null;
    target.text = null;
    target.ivCode = null;
  }
}
