/*
 * Binds UserDetailActivity's annotated fields and click handlers to views in its inflated layout,
 * using ButterKnife. bind looks up each id in source through the Finder, casts the view to the
 * field's type where the field is not a plain View, and stores it on the target. Five of the views
 * also get a debounced click listener that calls a method on the target. unbind clears the same
 * fields afterwards. bind must run before the activity reads any of these fields.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

/**
 * The type parameter lets one binder serve UserDetailActivity and any subclass, because every
 * field and method it uses is reached through T.
 */
public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup's string names the field or method it serves and is used in the Finder's error
     * when the id is missing. A layout that lacks any of these ids makes bind fail instead of
     * leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for every lookup. Each listener below captures target, not this
        // variable, so reassigning it between lookups does not change which method a listener
        // calls.
        View view;
        view = finder.findRequiredView(source, R.id.base_user_info_item_iv_avatar, "field 'mAvatarIV' and method 'browseHDAvatar'");
        target.mAvatarIV = finder.castView(view, R.id.base_user_info_item_iv_avatar, "field 'mAvatarIV'");
        // ButterKnife's debouncing listener ignores a second click that arrives in quick
        // succession, so a fast double tap opens the avatar viewer once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.browseHDAvatar();
          }
        });
        view = finder.findRequiredView(source, R.id.base_user_info_item_iv_user_type, "field 'mUserTypeIconIV'");
        target.mUserTypeIconIV = finder.castView(view, R.id.base_user_info_item_iv_user_type, "field 'mUserTypeIconIV'");
        view = finder.findRequiredView(source, R.id.base_user_info_item_tv_nickname, "field 'mNicknameTV'");
        target.mNicknameTV = finder.castView(view, R.id.base_user_info_item_tv_nickname, "field 'mNicknameTV'");
        view = finder.findRequiredView(source, R.id.base_user_info_item_tv_department_name, "field 'mDepartmentTV'");
        target.mDepartmentTV = finder.castView(view, R.id.base_user_info_item_tv_department_name, "field 'mDepartmentTV'");
        view = finder.findRequiredView(source, R.id.base_user_info_item_iv_sex, "field 'mSexIconIV'");
        target.mSexIconIV = finder.castView(view, R.id.base_user_info_item_iv_sex, "field 'mSexIconIV'");
        view = finder.findRequiredView(source, R.id.user_detail_ll_name_container, "field 'mTrueNameContainer'");
        target.mTrueNameContainer = finder.castView(view, R.id.user_detail_ll_name_container, "field 'mTrueNameContainer'");
        view = finder.findRequiredView(source, R.id.user_detail_tv_name_title, "field 'mTrueNameTitleTV'");
        target.mTrueNameTitleTV = finder.castView(view, R.id.user_detail_tv_name_title, "field 'mTrueNameTitleTV'");
        view = finder.findRequiredView(source, R.id.user_detail_tv_name, "field 'mTrueNameTV'");
        target.mTrueNameTV = finder.castView(view, R.id.user_detail_tv_name, "field 'mTrueNameTV'");
        view = finder.findRequiredView(source, R.id.user_detail_ll_note_name_container, "field 'mNoteNameContainer' and method 'modifyNoteName'");
        // Container fields declared as View take the found view directly, with no cast, unlike the
        // typed fields above.
        target.mNoteNameContainer = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.modifyNoteName();
          }
        });
        view = finder.findRequiredView(source, R.id.user_detail_tv_note_name, "field 'mNoteNameTV'");
        target.mNoteNameTV = finder.castView(view, R.id.user_detail_tv_note_name, "field 'mNoteNameTV'");
        view = finder.findRequiredView(source, R.id.user_detail_ll_academy_container, "field 'mAcadmyContainer'");
        target.mAcadmyContainer = view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_academy_title, "field 'mAcadmyTitleTV'");
        target.mAcadmyTitleTV = finder.castView(view, R.id.user_detail_tv_academy_title, "field 'mAcadmyTitleTV'");
        view = finder.findRequiredView(source, R.id.user_detail_tv_academy, "field 'mAcadmyTV'");
        target.mAcadmyTV = finder.castView(view, R.id.user_detail_tv_academy, "field 'mAcadmyTV'");
        view = finder.findRequiredView(source, R.id.user_detail_ll_profession_container, "field 'mProfessionContainer'");
        target.mProfessionContainer = view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_profession, "field 'mProfessionTV'");
        target.mProfessionTV = finder.castView(view, R.id.user_detail_tv_profession, "field 'mProfessionTV'");
        view = finder.findRequiredView(source, R.id.user_detail_ll_class_container, "field 'mClassContainer'");
        target.mClassContainer = view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_class, "field 'mClassTV'");
        target.mClassTV = finder.castView(view, R.id.user_detail_tv_class, "field 'mClassTV'");
        view = finder.findRequiredView(source, R.id.user_detail_ll_photo_container, "field 'mPhotoContainer'");
        // mPhotoContainer is declared as a ViewGroup, so it goes through castView. The activity
        // later removes thumbnails from it and adds new ones.
        target.mPhotoContainer = finder.castView(view, R.id.user_detail_ll_photo_container, "field 'mPhotoContainer'");
        view = finder.findRequiredView(source, R.id.user_detail_ll_tag_container, "field 'mTagContainer'");
        target.mTagContainer = view;
        view = finder.findRequiredView(source, R.id.user_detail_tag_lv, "field 'mTagLV'");
        target.mTagLV = finder.castView(view, R.id.user_detail_tag_lv, "field 'mTagLV'");
        view = finder.findRequiredView(source, R.id.user_detail_bottom_bar, "field 'mBottomBar'");
        target.mBottomBar = view;
        view = finder.findRequiredView(source, R.id.user_detail_bottom_bar_ll_relationship_btn, "field 'mFriendshipBtnLL' and method 'onFriendshipBtnClick'");
        target.mFriendshipBtnLL = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onFriendshipBtnClick();
          }
        });
        view = finder.findRequiredView(source, R.id.user_detail_bottom_bar_iv_relationship_icon, "field 'mFriendshipIconIV'");
        target.mFriendshipIconIV = finder.castView(view, R.id.user_detail_bottom_bar_iv_relationship_icon, "field 'mFriendshipIconIV'");
        view = finder.findRequiredView(source, R.id.user_detail_bottom_bar_tv_relationship, "field 'mFriendshipTV'");
        target.mFriendshipTV = finder.castView(view, R.id.user_detail_bottom_bar_tv_relationship, "field 'mFriendshipTV'");
        // Views bound only to a method are not stored on the target, so unbind has no field to
        // clear for them.
        view = finder.findRequiredView(source, R.id.user_detail_ll_whole_photo_container, "method 'jumpToUserPosts'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.jumpToUserPosts();
          }
        });
        view = finder.findRequiredView(source, R.id.user_detail_bottom_bar_ll_private_chat_btn, "method 'startPrivateChat'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.startPrivateChat();
          }
        });
      }

  /**
   * This nulls every field that bind stored. The click listeners set in bind remain on their views
   * and still reference target.
   */
  @Override public void unbind(T target) {
    target.mAvatarIV = null;
    target.mUserTypeIconIV = null;
    target.mNicknameTV = null;
    target.mDepartmentTV = null;
    target.mSexIconIV = null;
    target.mTrueNameContainer = null;
    target.mTrueNameTitleTV = null;
    target.mTrueNameTV = null;
    target.mNoteNameContainer = null;
    target.mNoteNameTV = null;
    target.mAcadmyContainer = null;
    target.mAcadmyTitleTV = null;
    target.mAcadmyTV = null;
    target.mProfessionContainer = null;
    target.mProfessionTV = null;
    target.mClassContainer = null;
    target.mClassTV = null;
    target.mPhotoContainer = null;
    target.mTagContainer = null;
    target.mTagLV = null;
    target.mBottomBar = null;
    target.mFriendshipBtnLL = null;
    target.mFriendshipIconIV = null;
    target.mFriendshipTV = null;
  }
}
