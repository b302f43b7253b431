/*
 * Main-thread handler for the post detail page that turns result codes from background requests
 * into UI updates. A post load stores the post on the activity, binds its content and, for book or
 * course posts, fills in and loads the linked book or course. Later messages bind likes, comments,
 * book data and ratings, or show error toasts. The book result cases cast the current post to
 * BookablePost, so they expect a book post to be loaded already.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.BookablePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.CoursePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class PostDetailHandler extends Handler {

  final PostDetailActivity activity;

  PostDetailHandler(PostDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // Done for every message, including ones unrelated to pull-to-refresh, so any reply ends the
    // spinner.
    activity.mRefreshLayout.setRefreshing(false);
    switch (msg.what) {
      // Post loaded: a null post or one with an empty id is shown as blocked instead of content.
      case 78784: {
        activity.post = (Post) msg.obj;
        if (activity.post == null || TextUtils.isEmpty(activity.post.getPostId())) {
          activity.showEmptyView(R.drawable.post_blocked, activity.getString(R.string.post_blocked));
        } else {
          activity.bindPostContent();
          activity.showContentView();
          // For a book post the ISBN is copied from the post only when the activity has none, and
          // it must be set before loadBookInfo runs; with an ISBN already set the book branch is
          // skipped.
          if (activity.post instanceof BookablePost
              && TextUtils.isEmpty(activity.isbn)) {// 请求书本信息前先把isbn赋值
            activity.isbn = ((BookablePost) activity.post).getBook().getISBN();
            activity.loadBookInfo();
            activity.bindBookInfo();
          } else if (activity.post instanceof CoursePost) {
            // Three course cases: with no course yet, it is taken from the post and loaded; a
            // course with an empty id is pushed into the post and loaded; a course with an id is
            // pushed into the post without reloading.
            if (activity.course == null) { // 第一个话题没有将course赋值进入,是课程话题
              activity.course = ((CoursePost) activity.post).getCourse();
              activity.loadCourseInfo();
            } else if (activity.course != null && TextUtils.isEmpty(
                activity.course.getCourseId())) { // 已经做过赋值
              ((CoursePost) activity.post).setCourse(activity.course);
              activity.loadCourseInfo();
            } else {
              ((CoursePost) activity.post).setCourse(activity.course);
            }
            // Binds in all three course cases, showing whatever course data is present before any
            // load reply arrives.
            activity.bindCourseInfo();
          }
        }
        break;
      }
      // Post load failed: with no post yet the full network error view appears, otherwise the
      // current content stays and only a toast is shown.
      case 78785:
        if (activity.post == null) {
          activity.showDefaultNetworkError();
        } else {
          activity.showErrorToast((String) msg.obj);
        }
        break;

      // Likes reply: success rebinds the likes, failure toasts the message.
      case 3777897:
        activity.bindLikes();
        break;
      case 3777898:
        activity.showErrorToast(
            (String) msg.obj);
        break;

      // Course info reply rebinds the course section; no course failure code is handled here.
      case 5464698:
        activity.bindCourseInfo();
        break;
      // Two comment result pairs: each success rebinds the comment list and each failure toasts
      // the message.
      case 15644451:
        activity.bindComments();
        break;
      case 15644452:
        activity.showErrorToast((String) msg.obj);
        break;
      case 79787337:
        activity.bindComments();
        break;
      case 79787338:
        activity.showErrorToast((String) msg.obj);
        break;

      case 867:
        // The loaded book replaces the post's book, and the extra info held on the activity is set
        // on it again, so info received before the book is kept.
        activity.book = (Book) msg.obj;
        activity.bindBookInfo();
        ((BookablePost) activity.post).setBook(activity.book);
        ((BookablePost) activity.post).getBook().setExtraInfo(activity.bookExtraInfo);
        break;
      // Book load failed: the name shows the failure text and the extra line is cleared.
      case 868:
        activity.bookNameTV.setText(activity.getString(R.string.get_fail));
        activity.bookExtraTV.setText("");
        break;

      case 8974:
        // Extra info may come before or after the book; it is kept on the activity so case 867 can
        // set it again.
        activity.bookExtraInfo = (BookExtraInfo) msg.obj;
        activity.bindBookInfo();
        ((BookablePost) activity.post).getBook().setExtraInfo(activity.bookExtraInfo);
        break;

      case 8975:
        // Rating failed: stars reset to 0 and the score shows the failure text.
        activity.bookScoreRatingBar.setRating(0F);
        activity.bookScoreTV.setText(activity.getString(R.string.get_fail));
        activity.bookRatingPeopleTV.setText("");
        break;

      case 64861:
        // The tip rating bar can be null, so its updates are skipped then.
        if (activity.bookTipRatingBar != null) {
          activity.bookTipRatingBar.setRating((Float) msg.obj);
        }
        break;
      case 64862:
        if (activity.bookTipRatingBar != null) {
          activity.bookTipRatingBar.setVisibility(View.GONE);
        }
        break;

      // Operation success: the dialog closes, an optional message is shown, and postModified
      // records that the post changed.
      case 654752:
        LoadingDialogUtil.dismiss();
        if (msg.obj != null) {
          ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
        }
        activity.postModified = true;
        break;
      case 654753:
        LoadingDialogUtil.dismiss();
        // Falls back to the generic network error text when the failure has no message.
        ToastUtils.showMsgIfTopActivity(activity.context, TextUtils.isEmpty((String) msg.obj) ? activity.getString(R.string.network_or_service_error) : (String) msg.obj);
        break;
      default:
        break;
    }
    super.handleMessage(msg);
  }
}
