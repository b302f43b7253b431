/*
 * Binding class for BrowsePhotosActivity: bind looks up four views in the layout, stores them in
 * the activity's fields and attaches click listeners so the back button calls finishActivity and
 * the extra button calls extraOperation; unbind nulls the four fields again.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.CirclePageIndicator;

public class BrowsePhotosActivity$$ViewBinder<T extends BrowsePhotosActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each of these ids must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.browse_photos_iv_back_btn, "field 'mGoBackBtnIV' and method 'finishActivity'");
    target.mGoBackBtnIV = finder.castView(view, R.id.browse_photos_iv_back_btn, "field 'mGoBackBtnIV'");
    // The same view found above carries both the field and the click handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.finishActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.browse_photos_iv_extra_operation_btn, "field 'mExtraOperationBtnIV' and method 'extraOperation'");
    target.mExtraOperationBtnIV = finder.castView(view, R.id.browse_photos_iv_extra_operation_btn, "field 'mExtraOperationBtnIV'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.extraOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.browse_photos_vp_photos_container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.browse_photos_vp_photos_container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.browse_photos_vp_indicator, "field 'mVPIndicator'");
    target.mVPIndicator = finder.castView(view, R.id.browse_photos_vp_indicator, "field 'mVPIndicator'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mGoBackBtnIV = null;
    target.mExtraOperationBtnIV = null;
    target.mViewPager = null;
    target.mVPIndicator = null;
  }
}
