/*
 * Connects each view field of PublishPostActivity to its view in the inflated layout, and routes
 * five bottom-bar clicks and the content box's touches to the activity's methods. bind looks every
 * id up through ButterKnife's Finder, whose findRequiredView fails with an error quoting the given
 * description when the id is absent, then casts the view to the field's type with castView. Views
 * that need both a field and a listener are first held in the local view so the listener can be
 * attached after the field is set. unbind nulls every field that bind assigned, in the same order.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class PublishPostActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.main.social.PublishPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that gets both a field and a listener; it is overwritten before every
    // such use, so no value carries from one binding to the next.
    View view;
    // The description names both the field and the touch method, so a missing id reports which of
    // the activity's members depended on it.
    view = finder.findRequiredView(source, R.id.post_publish_et_input_content, "field 'mContentET' and method 'onInputContentETTouch'");
    target.mContentET = finder.castView(view, R.id.post_publish_et_input_content, "field 'mContentET'");
    // Touches are forwarded with the original view and event, and the returned boolean decides
    // consumption; because onInputContentETTouch returns false, the EditText still receives every
    // touch for its own cursor and keyboard handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        android.view.View v,
        android.view.MotionEvent event
      ) {
        return target.onInputContentETTouch(v, event);
      }
    });
    // Fields typed as plain View take the found view directly, without castView, because
    // findRequiredView already returns a View.
    target.mBookRatingContainerLL = finder.findRequiredView(source, R.id.post_publish_ll_rating_book_container, "field 'mBookRatingContainerLL'");
    // Nested form of the same two steps: find the required view, then castView converts it to the
    // field's type and fails with the field description if the view is of another type.
    target.mScoreBookRB = finder.castView(finder.findRequiredView(source, R.id.post_publish_rb_book_score, "field 'mScoreBookRB'"), R.id.post_publish_rb_book_score, "field 'mScoreBookRB'");
    target.mBookInfoContainer = finder.findRequiredView(source, R.id.post_publish_book_social_item, "field 'mBookInfoContainer'");
    target.mBookNameTV = finder.castView(finder.findRequiredView(source, R.id.book_social_item_tv_book_name, "field 'mBookNameTV'"), R.id.book_social_item_tv_book_name, "field 'mBookNameTV'");
    target.mBookScoreRB = finder.castView(finder.findRequiredView(source, R.id.book_social_item_rb_score, "field 'mBookScoreRB'"), R.id.book_social_item_rb_score, "field 'mBookScoreRB'");
    target.mBookScoreTV = finder.castView(finder.findRequiredView(source, R.id.book_social_item_tv_score, "field 'mBookScoreTV'"), R.id.book_social_item_tv_score, "field 'mBookScoreTV'");
    target.mRatingPeopleNumTV = finder.castView(finder.findRequiredView(source, R.id.book_social_item_tv_rating_people_num, "field 'mRatingPeopleNumTV'"), R.id.book_social_item_tv_rating_people_num, "field 'mRatingPeopleNumTV'");
    target.mBookExtraInfoTV = finder.castView(finder.findRequiredView(source, R.id.book_social_item_tv_extra_info, "field 'mBookExtraInfoTV'"), R.id.book_social_item_tv_extra_info, "field 'mBookExtraInfoTV'");
    target.mChosenPhotosContainerGV = finder.castView(finder.findRequiredView(source, R.id.post_publish_gv_chosen_photo_container, "field 'mChosenPhotosContainerGV'"), R.id.post_publish_gv_chosen_photo_container, "field 'mChosenPhotosContainerGV'");
    view = finder.findRequiredView(source, R.id.post_publish_bottom_bar_iv_choose_photo_btn, "field 'mChoosePhotosBtnIV' and method 'showChoosePhotoOptionsDialog'");
    target.mChoosePhotosBtnIV = finder.castView(view, R.id.post_publish_bottom_bar_iv_choose_photo_btn, "field 'mChoosePhotosBtnIV'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before a runnable it
    // posts on the clicked view has run, so a quick double tap opens the photo picker once; the
    // same wrapper guards the other four buttons below.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showChoosePhotoOptionsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.post_publish_bottom_bar_iv_choose_expression_btn, "field 'mExpressionBtnIV' and method 'showChooseExpressionPopup'");
    target.mExpressionBtnIV = finder.castView(view, R.id.post_publish_bottom_bar_iv_choose_expression_btn, "field 'mExpressionBtnIV'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showChooseExpressionPopup();
      }
    });
    target.mExpressionsLayout = finder.castView(finder.findRequiredView(source, R.id.post_publish_bottom_bar_expressions_layout, "field 'mExpressionsLayout'"), R.id.post_publish_bottom_bar_expressions_layout, "field 'mExpressionsLayout'");
    view = finder.findRequiredView(source, R.id.post_publish_bottom_bar_iv_choose_tag_btn, "field 'mChooseTagBtnIV' and method 'jumpToChooseTagPage'");
    target.mChooseTagBtnIV = finder.castView(view, R.id.post_publish_bottom_bar_iv_choose_tag_btn, "field 'mChooseTagBtnIV'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.jumpToChooseTagPage();
      }
    });
    // The two tag containers are plain View fields, while the TagListView inside each is cast to
    // its own type, so the activity can show or hide a container and fill its list separately.
    target.mChosenTagsContainerLL = finder.findRequiredView(source, R.id.post_publish_ll_tag_container, "field 'mChosenTagsContainerLL'");
    target.mChosenTagsContainerTagLV = finder.castView(finder.findRequiredView(source, R.id.post_publish_tag_lv_tag_container, "field 'mChosenTagsContainerTagLV'"), R.id.post_publish_tag_lv_tag_container, "field 'mChosenTagsContainerTagLV'");
    view = finder.findRequiredView(source, R.id.post_publish_bottom_bar_iv_choose_filter_condition_btn, "field 'mFilterConditionBtnIV' and method 'jumpToChooseFilterConditionPage'");
    target.mFilterConditionBtnIV = finder.castView(view, R.id.post_publish_bottom_bar_iv_choose_filter_condition_btn, "field 'mFilterConditionBtnIV'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.jumpToChooseFilterConditionPage();
      }
    });
    target.mChosenFilterConditionsContainerLL = finder.findRequiredView(source, R.id.post_publish_ll_filter_condition_container, "field 'mChosenFilterConditionsContainerLL'");
    target.mChosenFilterConditionsContainerTagLV = finder.castView(finder.findRequiredView(source, R.id.post_publish_tag_lv_filter_condition_container, "field 'mChosenFilterConditionsContainerTagLV'"), R.id.post_publish_tag_lv_filter_condition_container, "field 'mChosenFilterConditionsContainerTagLV'");
    // The user-type button is bound as a TextView, unlike the other bottom-bar buttons; its
    // indicator arrow, bound next, gets no listener here.
    view = finder.findRequiredView(source, R.id.post_publish_bottom_bar_tv_choose_user_type_btn, "field 'mChooseCanSeeUserTypeBtnTV' and method 'showChooseUserTypePopup'");
    target.mChooseCanSeeUserTypeBtnTV = finder.castView(view, R.id.post_publish_bottom_bar_tv_choose_user_type_btn, "field 'mChooseCanSeeUserTypeBtnTV'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showChooseUserTypePopup();
      }
    });
    target.mChooseCanSeeUserTypeIndicatorIV = finder.castView(finder.findRequiredView(source, R.id.post_publish_bottom_bar_iv_choose_user_type_indicator, "field 'mChooseCanSeeUserTypeIndicatorIV'"), R.id.post_publish_bottom_bar_iv_choose_user_type_indicator, "field 'mChooseCanSeeUserTypeIndicatorIV'");
  }

  /**
   * Drops the activity's references to its views by nulling exactly the 21 fields bind set; the
   * listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mContentET = null;
    target.mBookRatingContainerLL = null;
    target.mScoreBookRB = null;
    target.mBookInfoContainer = null;
    target.mBookNameTV = null;
    target.mBookScoreRB = null;
    target.mBookScoreTV = null;
    target.mRatingPeopleNumTV = null;
    target.mBookExtraInfoTV = null;
    target.mChosenPhotosContainerGV = null;
    target.mChoosePhotosBtnIV = null;
    target.mExpressionBtnIV = null;
    target.mExpressionsLayout = null;
    target.mChooseTagBtnIV = null;
    target.mChosenTagsContainerLL = null;
    target.mChosenTagsContainerTagLV = null;
    target.mFilterConditionBtnIV = null;
    target.mChosenFilterConditionsContainerLL = null;
    target.mChosenFilterConditionsContainerTagLV = null;
    target.mChooseCanSeeUserTypeBtnTV = null;
    target.mChooseCanSeeUserTypeIndicatorIV = null;
  }
}
