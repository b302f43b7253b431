/*
 * Screen that lists the comments for one course, identified by academic year, semester and course
 * code taken from the intent. Requests go through a ScoreController that is handed this activity's
 * ScoreCommentListHandler. The refresh listener and the post-comment button are attached in
 * setListener. updateAdapter and notifyListChanged push commentList into the list view and leave
 * the loading view.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreCommentListAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreCommentGroup;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ListViewForScoreCommentSlide;

import java.util.ArrayList;
import java.util.List;

public class ScoreCommentListActivity extends BaseFragmentActivity {

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.common_refresh_lv)
    ListViewForScoreCommentSlide mListView;
    @Bind(R.id.score3_detail_button)
    TextView mCommentButton;

    ScoreCommentGroup commentGroup;
    /**
     * Starts empty rather than null, so notifyListChanged and the adapter can read it before any
     * page arrives.
     */
    List<ScoreComment> commentList = new ArrayList<>();
    ScoreCommentListAdapter commentAdapter;
    ScoreController commentRequest;

    /**
     * Page index sent with each load, starting at 1; every reload shown here resets it to 1 and
     * uses a fixed page size of "10".
     */
    int pageNumber = 1;
    String academicYear;
    String semester;
    String courseCode;

    private Handler handler = new ScoreCommentListHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_commentlist;
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK, so a caller waiting on this screen sees success whether or not
        // anything changed.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return null;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2("评论列表");
    }

    @Override
    public void initViews() {
        // The extras are read with getSerializableExtra and cast to String, so a value stored
        // under these keys with another type throws ClassCastException here.
        academicYear = (String) getIntent().getSerializableExtra("xn");
        semester = (String) getIntent().getSerializableExtra("xq");
        courseCode = (String) getIntent().getSerializableExtra("kcdm");
        mRefreshLayout.setPullUpToLoadEnable(true);
        mRefreshLayout.setRefreshing(true);
        commentRequest = new ScoreController(context, handler);
        showLoadingView();
        commentRequest.loadComments(academicYear, semester, courseCode, pageNumber, "10");
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnPullToRefreshListener(new ScoreCommentListRefreshListener(this));
        mCommentButton.setOnClickListener(new OpenCommentPostListener(this));
    }

    @Override
    public void retry() {
        // A retry always restarts at page 1 instead of reloading the page that failed.
        pageNumber = 1;
        commentRequest.loadComments(academicYear, semester, courseCode, pageNumber, "10");
        showLoadingView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only this request code with RESULT_OK refetches page 1; other results fall
                // through to super unchanged, and this reload does not show the loading view.
                case 18914:
                    pageNumber = 1;
                    commentRequest.loadComments(academicYear, semester, courseCode, pageNumber, "10");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaves the loading view once there are comments to show.
     */
    void notifyListChanged() {
        if (commentList.size() > 0) {
            showContentView();
        }
    }

    void updateAdapter() {
        // The first call creates the adapter with the controller, commentList and item layout and
        // attaches it; later calls hand the current list to setDate and ask the view to redraw.
        if (commentAdapter == null) {
            commentAdapter = new ScoreCommentListAdapter(context, commentRequest, commentList, R.layout.score3_detail_comment_item);
            mListView.setAdapter(commentAdapter);
        } else {
            commentAdapter.setDate(commentList);
            commentAdapter.notifyDataSetChanged();
        }
    }
}
