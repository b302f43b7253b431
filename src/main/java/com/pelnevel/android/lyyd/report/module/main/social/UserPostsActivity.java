/*
 * Lists the posts of one user at one school, taken from the userId and schoolId intent extras, in
 * a pull-to-refresh list. initViews reads the extras and creates the presenters with a shared
 * handler; UserPostsHandler receives their results and UserPostsRefreshListener handles pulls,
 * while loadPosts requests the page held in page. Tapping a post opens PostDetailActivity for a
 * result, and an OK reply replaces the matching post or adds it at the top. The title and page
 * name depend on whether both ids match the current user.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.social.adapter.PostListAdapter;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 谁的消息界面
 */
public class UserPostsActivity extends BaseFragmentActivity {

	/**
	 * Loads post pages; it is given handler for its replies.
	 */
	private PostPresenter2 postPresenter;

	/**
	 * Both presenters are given the same handler as postPresenter.
	 */
	BookDataLoader bookablePresenter;
	TimetableService timetablePresenter;

	@Bind(R.id.common_refresh_layout)
	PullToRefreshLayout mRefreshLayout;
	@Bind(R.id.common_refresh_lv)
	ListView mListView;

	PostListAdapter adapter;

	/**
	 * The posts shown; updatePost edits it in place and then notifies adapter.
	 */
	List<Post> posts = new ArrayList<Post>();

	String userId;
	String schoolId;

	/**
	 * Request code for the detail page; onActivityResult matches it as the literal 12, so both
	 * must change together.
	 */
	public final int requestCode = 12;

	/**
	 * Page number, starting at 1, that loadPosts sends with each request.
	 */
	int page = 1;

	/**
	 * Set when the field is initialized, so it exists before initViews passes it to the
	 * presenters.
	 */
	Handler handler = new UserPostsHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.common_refresh_lv_rl;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public String getPageName() {
		// Either id differing marks another user's posts; both equal means the user's own.
		if (!AppConfig2.currentUser.getUserId().equals(userId)
				|| !AppConfig2.currentUser.getSchoolId().equals(schoolId)) {
			return "had_send";
		}
		return "my_send";
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
		if (AppConfig2.currentUser.getUserId().equals(userId)
				&& AppConfig2.currentUser.getSchoolId().equals(schoolId)) {// "我"
			navigationBarHelper.setCenterTitle2(getString(R.string.my_posted));
		} else {
			navigationBarHelper.setCenterTitle2(getString(R.string.TA_posted));
		}
	}

	@Override
	public void initViews() {
		// The extras must be read before the presenters and first load, since loadPosts sends
		// them.
		userId = getIntent().getStringExtra("userId");
		schoolId = getIntent().getStringExtra("schoolId");

		postPresenter = new PostPresenter2(context, handler);

		bookablePresenter = new BookDataLoader(context, handler);
		timetablePresenter = new TimetableService(context, handler);

		mRefreshLayout.setPullUpToLoadEnable(true);
		// 首次进来执行刷新动作
		mRefreshLayout.setRefreshing(true);
		// The spinner is started in code because the first load is not triggered by a pull; page
		// is 1 here.
		loadPosts();
	}

	@Override
	public void retry() {
		// The error view is replaced by the loading view while the page is fetched again.
		showLoadingView();
		// Loads the page currently held in page, not necessarily the first.
		loadPosts();
	}

	@Override
	public void setListener() {
		// Pull gestures go to UserPostsRefreshListener, which holds this activity.
		mRefreshLayout.setOnPullToRefreshListener(new UserPostsRefreshListener(this));
	}

	final void loadPosts() { // 第page页内容
		// Requests only the page held in page, so callers set page before calling.
		postPresenter.loadPostPage(userId, schoolId, page);
	}

	@OnItemClick(R.id.common_refresh_lv)
	void jumpToPostDetail(AdapterView<?> parent, View view, int position, long id) {
		Intent showSide = new Intent(context, PostDetailActivity.class);
		// The click position indexes posts directly, which holds as long as the list has no header
		// rows.
		showSide.putExtra("post", posts.get(position));
		jumpToActivityForResult(showSide, requestCode);
	}

	void updatePost(Post post) {
		// Replaces a post with the same id at its index, keeping the order; an unknown id goes to
		// index 0. Example: ids [a,b,c] with updated b give [a,b',c]; a new d gives [d,a,b,c].
		boolean insert = true;
		for (int i = 0; i < posts.size(); i++) {
			if (posts.get(i).getPostId().equals(post.getPostId())) { // 原有的话，移除并重新将其存入
				posts.remove(i);
				posts.add(i, post);
				insert = false;
				break;
			}
		}
		if (insert) { // 将新增的放在前列
			posts.add(0, post);
		}
		// Called on both the replace and insert paths.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// An OK result from the detail page carries the updated post under "post"; other
				// codes and non-OK results are ignored.
				case 12: // 话题详情页更新后返回
					updatePost((Post) data.getSerializableExtra("post"));
					break;

				default:
					break;
			}
		}

		// Passed to the superclass for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
