/*
 * Wires the guide's last page by finding the jump button in the fragment's view and setting a
 * JumpClickListener on it, which calls the fragment's jump method. The unbind method has nothing
 * to release.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class GuidanceLastFragment$$ViewBinder<T extends GuidanceLastFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_page_iv_jump_btn, "method 'jump'");
    view.setOnClickListener(new JumpClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
  }
}
