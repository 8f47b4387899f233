/*
 * Wires the order screen's views to the fields and click handler of a MyOrderActivity. bind looks
 * up each view by id, casts it into the matching field and attaches click listeners to the back
 * and search views. unbind clears the same six fields again, so it must follow a matching bind.
 */
package com.obmelio.garagedelivery.mine.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class MyOrderActivity$$ViewBinder<T extends com.obmelio.garagedelivery.mine.order.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // missing from the layout, so every view bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // DebouncingOnClickListener filters out rapid repeat taps before they reach onViewClicked,
    // which then tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tabs, pager, search box and anchor image only get their fields set and no listeners.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ed_search_content, "field 'edSearchContent'");
    target.edSearchContent = finder.castView(view, R.id.ed_search_content, "field 'edSearchContent'");
    view = finder.findRequiredView(source, R.id.im_point, "field 'imPoint'");
    target.imPoint = finder.castView(view, R.id.im_point, "field 'imPoint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field lets the activity stop holding the view tree after unbinding.
    target.imBack = null;
    target.tvRight = null;
    target.tabs = null;
    target.viewpager = null;
    target.edSearchContent = null;
    target.imPoint = null;
  }
}
