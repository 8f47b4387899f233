/*
 * Connects DeliveryInfoActivity's eighteen view fields to its layout, and wires clicks on three of
 * those views to its onViewClicked handler. bind walks the ids in turn, looking up each one in
 * source and casting it to the field's type. The back, submit and sign views also get a listener
 * that forwards the clicked view, so onViewClicked tells them apart by id. unbind sets every field
 * back to null.
 */
package com.obmelio.garagedelivery.driver.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class DeliveryInfoActivity$$ViewBinder<T extends DeliveryInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted description if the id is missing, so the layout
    // must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'imRight'");
    target.imRight = finder.castView(view, R.id.im_right, "field 'imRight'");
    view = finder.findRequiredView(source, R.id.tv_right2, "field 'tvRight2'");
    target.tvRight2 = finder.castView(view, R.id.tv_right2, "field 'tvRight2'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The layout id imageView fills the field mSignatureBitmap, which shows the decoded signature
    // picture once the signature event arrives.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mSignatureBitmap'");
    target.mSignatureBitmap = finder.castView(view, R.id.imageView, "field 'mSignatureBitmap'");
    // The submit view starts the signature upload, so the debounce here keeps a double tap from
    // sending the image twice.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    // ivImage receives the picture Glide loads from the image extra; the text views bound below
    // show the other extras.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_phne, "field 'tvPhne'");
    target.tvPhne = finder.castView(view, R.id.tv_phne, "field 'tvPhne'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_bao_jia, "field 'tvBaoJia'");
    target.tvBaoJia = finder.castView(view, R.id.tv_bao_jia, "field 'tvBaoJia'");
    // Tapping this view opens the signature screen through the same onViewClicked handler.
    view = finder.findRequiredView(source, R.id.btn_to_sign, "field 'btnToSign' and method 'onViewClicked'");
    target.btnToSign = finder.castView(view, R.id.btn_to_sign, "field 'btnToSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same eighteen fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.tvRight2 = null;
    target.tv1 = null;
    target.tvOrderNum = null;
    target.tvStatus = null;
    target.mSignatureBitmap = null;
    target.btnSubmit = null;
    target.llMain = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvNickName = null;
    target.tvPhne = null;
    target.tvAddress = null;
    target.tvBaoJia = null;
    target.btnToSign = null;
  }
}
