/*
 * Applies the social page's background results to SocialPageFragment on the main thread, keyed by
 * message code. Banner messages refresh the banner, three codes only redraw the post adapter, one
 * replaces a single post, and post-list messages fill the shared posts list, build or refresh the
 * adapter, start book and course detail loading and end the refresh state. The failure code ends
 * refreshing and toasts or shows the network error view depending on whether posts exist.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.main.social.adapter.PostListAdapter;
import com.pelnevel.android.lyyd.report.module.main.social.entity.BookablePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.CoursePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.ArrayList;
import java.util.List;

class SocialPageHandler extends Handler {
  final SocialPageFragment fragment;

  SocialPageHandler(SocialPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      case 652553:
        List banners = (List) msg.obj;
        // Banners that arrive after the fragment is detached or while its activity finishes are
        // dropped.
        if (banners != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
          fragment.updateBanner(banners);
        }
        break;
      case 156164:
        if (fragment.postAdapter != null) {
          fragment.postAdapter.notifyDataSetChanged();
        }
        break;
      case 5464698:
        if (fragment.postAdapter != null) {
          fragment.postAdapter.notifyDataSetChanged();
        }
        break;
      case 86789416:
        if (fragment.postAdapter != null) {
          fragment.postAdapter.notifyDataSetChanged();
        }
        break;
      case 78784:
        Post message = (Post) msg.obj;
        fragment.updatePost(message);
        break;
      // Ignored when posts are already listed; otherwise it falls through and is handled exactly
      // like a successful load.
      case 272752673:
        if (fragment.posts != null && fragment.posts.size() > 0) {
          break;
        }
        //尚无数据时，按加载成功同样处理
      case 272752674:
        List<Post> postList = (List<Post>) msg.obj;
        if (postList != null && postList.size() > 0) {
          // Page 1 is a fresh load, so old posts are cleared; later pages append.
          if (fragment.pageNumber == 1) fragment.posts.clear();
          fragment.posts.addAll(postList);
          // The adapter is built on the first non-empty result around fragment.posts itself, so
          // later changes only need notifyDataSetChanged.
          if (fragment.postAdapter == null) {
            fragment.postAdapter = new PostListAdapter(fragment.activity, fragment, fragment.posts, R.layout.post_list_item);
            fragment.listView.setAdapter(fragment.postAdapter);
          } else {
            fragment.postAdapter.notifyDataSetChanged();
          }
          List<Book> books = new ArrayList<>();
          List<Course> courses = new ArrayList<>();
          // Each post adds at most one item: a bookable post with a book goes to books, a course
          // post with a course to courses; continue stops a post being checked twice.
          for (Post post : postList) {
            if (post instanceof BookablePost && ((BookablePost) post).getBook() != null) {
              books.add(((BookablePost) post).getBook());
              continue;
            }
            if (post instanceof CoursePost && ((CoursePost) post).getCourse() != null) {
              courses.add(((CoursePost) post).getCourse());
            }
          }
          fragment.bookableLoader.loadBookDetails(books);
          fragment.bookableLoader.loadExtraInfos(books);
          fragment.timetableLoader.loadCourseDetails(courses);
          fragment.showContentView();
        } else {
          // An empty result with posts already listed means paging reached the end; with none, the
          // first load was empty.
          if (fragment.posts != null && fragment.posts.size() > 0) {
            //没有更多数据了
            fragment.refreshLayout.setHasNoMoreData(true);
            ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.activity.getString(R.string.no_more_data));
          } else {
            //初次加载就无数据
            //显示无数据界面
            fragment.showDefaultEmptyView();
          }
        }
        // Both refresh and load-more indicators are cleared whichever branch ran.
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setLoading(false);
        break;
      case 272752675:
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setLoading(false);
        if (fragment.posts != null && fragment.posts.size() > 0) { //已经有数据了
          ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.activity.getString(R.string.network_or_service_error));
        } else {
          fragment.showDefaultNetworkError();
        }
        break;
    }
    super.handleMessage(msg);
  }
}
