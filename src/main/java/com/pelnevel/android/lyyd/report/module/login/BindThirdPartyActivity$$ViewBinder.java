/*
 * Hooks the QQ and WeChat bind buttons to BindThirdPartyActivity's bindQQ and bindWechat through
 * debouncing click listeners. No target fields are assigned here.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class BindThirdPartyActivity$$ViewBinder<T extends BindThirdPartyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_third_party_iv_bind_qq_btn, "method 'bindQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.bind_third_party_iv_bind_wechat_btn, "method 'bindWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindWechat();
      }
    });
  }

  /**
   * Left empty because bind stores no views on the target.
   */
  @Override public void unbind(T target) {
  }
}
