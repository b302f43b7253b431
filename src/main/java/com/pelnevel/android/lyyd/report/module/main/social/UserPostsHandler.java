/*
 * Applies the results of user-post requests to UserPostsActivity on the handler's thread. A page
 * of posts is merged into activity.posts and shown through a PostListAdapter that is created on
 * first use. The page's books and courses are then handed to the bookable and timetable presenters
 * for further loading. An empty page ends paging and shows an empty view or a toast, and a failure
 * resets the refresh layout and reports a network error. The remaining codes update one post or
 * redraw the list.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.main.social.adapter.PostListAdapter;
import com.pelnevel.android.lyyd.report.module.main.social.entity.BookablePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.CoursePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.ArrayList;
import java.util.List;

class UserPostsHandler extends Handler
{
    final UserPostsActivity activity;

    UserPostsHandler(UserPostsActivity activity)
    {
        this.activity = activity;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 78784:
                // msg.obj must hold a Post for this code.
                activity.updatePost((Post) msg.obj);
                break;
            case 15648789: //获取用户发布的帖子
                List<Post> posts = (List<Post>) msg.obj;

                if (posts != null && posts.size() > 0)
                {
                    // Page 1 replaces the list, while later pages append to it. For example, a
                    // page 2 of 20 posts after a page 1 of 20 gives 40.
                    if (activity.page == 1)
                        activity.posts.clear();

                    activity.posts.addAll(posts);

                    // The adapter is created once with activity.posts. Later pages only notify it
                    // that the list changed.
                    if (activity.adapter == null)
                    {
                        activity.adapter = new PostListAdapter(activity.context, activity, activity.posts, R.layout.post_list_item);
                        activity.mListView.setAdapter(activity.adapter);
                    } else
                        activity.adapter.notifyDataSetChanged();

                    // Only this page's posts are scanned. Posts whose book or course is null are
                    // skipped, and a post can add at most one item.
                    List<Book> books = new ArrayList<>();
                    List<Course> courses = new ArrayList<>();
                    for(Post post: posts)
                    {
                        if (post instanceof BookablePost && ((BookablePost)post).getBook() != null)
                            books.add(((BookablePost) post).getBook());
                        else if (post instanceof CoursePost && ((CoursePost) post).getCourse() != null)
                            courses.add(((CoursePost) post).getCourse());
                    }
                    activity.showContentView();
                    // Both book loads get the same list. Empty lists are still passed when the
                    // page has no bookable or course posts.
                    activity.bookablePresenter.loadBookDetails(books);
                    activity.bookablePresenter.loadExtraInfos(books);
                    activity.timetablePresenter.loadCourseDetails(courses);
                } else
                {
                    // A null or empty page marks the end of the data, so further load-more is
                    // turned off.
                    activity.mRefreshLayout.setHasNoMoreData(true);
                    if (activity.posts.size() <= 0)
                    {
                        // Both the user id and the school id are compared with the signed-in user
                        // to choose between the own-posts and other-user empty messages. equals is
                        // called on the current user's values, so those must be non-null.
                        if (AppConfig2.currentUser.getUserId().equals(activity.userId) && AppConfig2.currentUser.getSchoolId().equals(activity.schoolId))
                            activity.showEmptyView(R.drawable.no_post, activity.getString(R.string.no_my_post));
                        else
                            activity.showEmptyView(R.drawable.no_post, activity.getString(R.string.no_other_user_post));
                    } else
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
                }

                // Both spinners are stopped on every outcome, because the handler does not track
                // whether a refresh or a load-more started the request.
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
                break;
            // These codes carry no data here and only redraw the list. They are ignored before the
            // first page has created the adapter.
            case 156164:
                if (activity.adapter != null)
                    activity.adapter.notifyDataSetChanged();
                break;
            case 5464698:
                if (activity.adapter != null)
                    activity.adapter.notifyDataSetChanged();
                break;
            // If a failure comes with nothing loaded, the full-screen network error replaces the
            // list. If posts are already on screen, they stay and only a toast appears.
            case 15648790:
                //UI恢复
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
                if (activity.posts.size() <= 0)
                    activity.showDefaultNetworkError();
                else
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                break;
            // Gives the same list redraw as the codes above and is likewise skipped while no
            // adapter exists.
            case 86789416:
                if (activity.adapter != null)
                    activity.adapter.notifyDataSetChanged();
                break;
        }
    }

}
