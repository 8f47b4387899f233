/*
 * Connects a JoinActivity to its views: bind looks up four required views in the source, casts
 * them into the activity's fields, and sends clicks on the back and join views to onViewClicked.
 * unbind clears the same four fields so the activity no longer refers to its views.
 */
package com.obmelio.garagedelivery.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelio.garagedelivery.R;

public class JoinActivity$$ViewBinder<T extends JoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and the method, so a missing view id fails with a message
    // saying what needed it.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol_content, "field 'tvProtocolContent'");
    target.tvProtocolContent = finder.castView(view, R.id.tv_protocol_content, "field 'tvProtocolContent'");
  }

  @Override
  public void unbind(T target) {
    target.imBack = null;
    target.tvTitle = null;
    target.tvJoin = null;
    target.tvProtocolContent = null;
  }
}
