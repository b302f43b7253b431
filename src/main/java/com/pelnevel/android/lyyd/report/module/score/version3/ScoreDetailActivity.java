/*
 * Shows the grade details of one course. initViews reads a ScoreInfo, school year and term from
 * the launching Intent. It fills the course name, the score and a grid of the non-empty score
 * parts straight away, then asks ScoreController to load course statistics, handing it a
 * ScoreDetailHandler built on this activity. showStatistics and showComments read the shared
 * fields statistics and comments, which must be set before either is called. Each list adapter is
 * created on first use and only refreshed after that. retry and onActivityResult reload through
 * the same presenter.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.framework.widget.ListViewInScrollView;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreCommentListAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreDetailDistributionAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreDetailRankAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreDetailScoreAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreCommentGroup;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreReport;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ListViewForScoreCommentSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成绩详情页
 */
public class ScoreDetailActivity extends BaseFragmentActivity {


    /**
     * 课程名
     */
    @Bind(R.id.score3_detail_score_name)
    TextView mCourseName;
    /**
     * 课程成绩
     */
    @Bind(R.id.score3_detail_all_score)
    TextView mCourseScore;

    /**
     * 课程名成绩详情适配器
     */
    private ScoreDetailScoreAdapter scoreAdapter;

    /**
     * 课程名成绩详情
     */
    @Bind(R.id.score3_gv_sl)
    GridViewInScrollView mItemContainerGV;

    /**
     * 课程排名
     */
    @Bind(R.id.score3_list_iv_top)
    ListViewInScrollView mListRankLv;

    /**
     * Filled by distributionAdapter from statistics.getSections(). Its container mLListribution is
     * hidden when there are no sections.
     */
    @Bind(R.id.score3_list_iv_distribution)
    ListViewInScrollView mListDistributionLV;

    /**
     * Its height is set by fitListViewHeight each time comments are shown, so every item is laid
     * out at full size.
     */
    @Bind(R.id.score3_list_iv_comment)
    ListViewForScoreCommentSlide mListCommentLV;

    /**
     * Shows statistics.getAverage(), or "-" when that is empty.
     */
    @Bind(R.id.score3_detail_whole_avg_score)
    TextView mAvgScore;

    /**
     * Shows statistics.getRank(), not a maximum, or "-" when that is empty.
     */
    @Bind(R.id.score3_detail_whole_max_score)
    TextView mMaxScore;

    /**
     * Shows statistics.getRemark(), or "-" when that is empty.
     */
    @Bind(R.id.score3_detail_whole_fail_rate)
    TextView mFailRate;

    /**
     * Shows statistics.getTitle(), or "-" when that is empty.
     */
    @Bind(R.id.score3_detail_whole_my_rank)
    TextView mMyRank;

    /**
     * Clicks go to a CommentPostClickListener built on this activity, as set in setListener.
     */
    @Bind(R.id.score3_detail_button)
    TextView mCommentButton;

    /**
     * Reads "查看全部N条留言", with N taken from comments.getName(). It is hidden when there are no
     * comments.
     */
    @Bind(R.id.score3_detail_more_comment)
    TextView mMoreComment;

    /**
     * Shown only when the comment list is empty, and hidden otherwise.
     */
    @Bind(R.id.score3_detail_comment_bg)
    ImageView mDetailCommentBg;

    /**
     * Holds the rank list and is set to GONE when statistics has no items.
     */
    @Bind(R.id.score3_detail_ll_top)
    LinearLayout mLLTop;

    @Bind(R.id.score3_detail_ll_distribution)
    LinearLayout mLListribution;

    @Bind(R.id.score3_detail_ll_commen)
    LinearLayout mLLCommen;


    /**
     * 课程排名适配器
     */
    ScoreDetailRankAdapter rankAdapter;

    /**
     * Stays null until the first call that finds sections. Later calls only notify it and pass no
     * new list.
     */
    private ScoreDetailDistributionAdapter distributionAdapter;


    /**
     * Created on the first non-empty comment load. After that, new items reach it through setDate.
     */
    private ScoreCommentListAdapter commentAdapter;


    /**
     * 数据请求接口
     */
    ScoreController presenter;

    /**
     * Taken from the "scoreInfo" extra. When it is null, the empty view is shown and presenter is
     * never created.
     */
    ScoreInfo scoreInfo;
    /**
     * schoolYear comes from the "xn" extra and term from "xq". Both go, with the course code, into
     * every presenter load.
     */
    String schoolYear;
    String term;

    /**
     * 课程评估实体类
     */
    ScoreReport statistics;

    /**
     * 课程留言实体类
     */
    ScoreCommentGroup comments;
    /**
     * Built with this activity at construction time and handed to ScoreController in initViews.
     */
    private Handler handler = new ScoreDetailHandler(this);


    /**
     * The layout returned here must contain every ID that the view binder looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.score3_detail;
    }

    /**
     * Order matters here. The local score parts are shown first, then the statistics load starts,
     * then the loading view covers the screen until content is shown.
     */
    @Override
    public void initViews() {
        scoreInfo = (ScoreInfo) getIntent().getSerializableExtra("scoreInfo");
        schoolYear = (String) getIntent().getSerializableExtra("xn");
        term = (String) getIntent().getSerializableExtra("xq");
        // Without a ScoreInfo nothing is loaded and the default empty view appears.
        if (scoreInfo != null) {
            showScoreItems();
            presenter = new ScoreController(context, handler);
            presenter.loadCourseStats(schoolYear, term, scoreInfo.getKcdm());
            showLoadingView();
        } else {
            showDefaultEmptyView();
        }
    }

    @Override
    public void setListener() {
        mMoreComment.setOnClickListener(new CommentListClickListener(this));
        mCommentButton.setOnClickListener(new CommentPostClickListener(this));
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2("单科成绩详情");
    }

    /**
     * 显示课程名、课程成绩，以及学分、绩点、平时成绩、期中成绩、期末成绩、补考成绩、重修成绩
     */
    private void showScoreItems() {
        // Each of the seven score parts is added only if it is non-empty, in a fixed order.
        // Example: Xf "3", Jd "" and Pscj "85", with the rest empty, give two cells: {point 3,
        // name 学分} and {point 85, name 平时成绩}.
        mCourseName.setText(scoreInfo.getKcmc());
        if (TextUtils.isEmpty(scoreInfo.getXscj())) {
            mCourseScore.setText("-");
        } else {
            mCourseScore.setText(scoreInfo.getXscj());
        }

        // Each entry holds the value under "point" and its label under "name".
        List<Map<String, String>> mMapsList = new ArrayList<>();

        //学分
        if (!TextUtils.isEmpty(scoreInfo.getXf())) {
            Map<String, String> map = new HashMap<>();
            map.put("point", scoreInfo.getXf());
            map.put("name", "学分");
            mMapsList.add(map);
        }


        //绩点
        if (!TextUtils.isEmpty(scoreInfo.getJd())) {
            Map<String, String> map = new HashMap<>();
            map.put("point", scoreInfo.getJd());
            map.put("name", "绩点");
            mMapsList.add(map);
        }

        //平时成绩
        if (!TextUtils.isEmpty(scoreInfo.getPscj())) {
            Map<String, String> map = new HashMap<>();
            map.put("point", scoreInfo.getPscj());
            map.put("name", "平时成绩");
            mMapsList.add(map);
        }

        //期中成绩
        if (!TextUtils.isEmpty(scoreInfo.getQzcj())) {
            Map<String, String> map = new HashMap<>();
            map.put("point", scoreInfo.getQzcj());
            map.put("name", "期中成绩");
            mMapsList.add(map);
        }

        //期末成绩
        if (!TextUtils.isEmpty(scoreInfo.getQmcj())) {
            Map<String, String> map = new HashMap<>();
            map.put("point", scoreInfo.getQmcj());
            map.put("name", "期末成绩");
            mMapsList.add(map);
        }

        //补考成绩
        if (!TextUtils.isEmpty(scoreInfo.getBkcj())) {
            Map<String, String> map = new HashMap<>();
            map.put("point", scoreInfo.getBkcj());
            map.put("name", "补考成绩");
            mMapsList.add(map);
        }

        //重修成绩
        if (!TextUtils.isEmpty(scoreInfo.getCxcj())) {
            Map<String, String> map = new HashMap<>();
            map.put("point", scoreInfo.getCxcj());
            map.put("name", "重修成绩");
            mMapsList.add(map);
        }

        // When every part is empty, no adapter is set and the grid shows nothing.
        if (mMapsList.size() > 0) {
            scoreAdapter = new ScoreDetailScoreAdapter(context, mMapsList);
            mItemContainerGV.setAdapter(scoreAdapter);
        }
    }


    /**
     * 显示课程评估
     */
    final void showStatistics() {
        if(!TextUtils.isEmpty(statistics.getAverage())){
            mAvgScore.setText(statistics.getAverage());
        }else {
            mAvgScore.setText("-");
        }
        if(!TextUtils.isEmpty(statistics.getRank())){
            mMaxScore.setText(statistics.getRank());
        }else {
            mMaxScore.setText("-");
        }
        if(!TextUtils.isEmpty(statistics.getRemark())){
            mFailRate.setText(statistics.getRemark());
        }else {
            mFailRate.setText("-");
        }
        if(!TextUtils.isEmpty(statistics.getTitle())){
            mMyRank.setText(statistics.getTitle());
        }else {
            mMyRank.setText("-");
        }
        // getItems() and, below, getSections() must return non-null lists. An empty list hides the
        // matching block.
        if (statistics.getItems().size() > 0) {
            mLLTop.setVisibility(View.VISIBLE);
            if (rankAdapter == null) {
                // The rank adapter also gets presenter, schoolYear, term and the course code, not
                // just the items.
                rankAdapter = new ScoreDetailRankAdapter(context, presenter, statistics.getItems(), R.layout.score3_detail_rank_item, schoolYear, term, scoreInfo.getKcdm());
                mListRankLv.setAdapter(rankAdapter);
            } else {
                // On later calls only the existing adapter is notified. Unlike the comment path,
                // no new list is passed in.
                rankAdapter.notifyDataSetChanged();

            }
        } else {
            mLLTop.setVisibility(View.GONE);
        }

        if (statistics.getSections().size() > 0) {
            mLListribution.setVisibility(View.VISIBLE);
            if (distributionAdapter == null) {
                distributionAdapter = new ScoreDetailDistributionAdapter(context, statistics.getSections(), R.layout.score3_detail_distribution_item, statistics.getSemester());
                mListDistributionLV.setAdapter(distributionAdapter);
            } else {
                distributionAdapter.notifyDataSetChanged();
            }
        } else {
            mLListribution.setVisibility(View.GONE);
        }
    }

    /**
     * 显示课程留言
     */
    final void showComments() {
        // Example: three items with getName() "12" show three rows, hide the background, and set
        // the link to "查看全部12条留言".
        if (comments.getItems().size() > 0) {
            mDetailCommentBg.setVisibility(View.GONE);
            mMoreComment.setText("查看全部" + comments.getName() + "条留言");
            mMoreComment.setVisibility(View.VISIBLE);
            mListCommentLV.setVisibility(View.VISIBLE);
            if (commentAdapter == null) {
                commentAdapter = new ScoreCommentListAdapter(context, presenter, comments.getItems(), R.layout.score3_detail_comment_item1);
                mListCommentLV.setAdapter(commentAdapter);
                // Measured after setAdapter, because fitListViewHeight reads the list's own
                // adapter.
                fitListViewHeight(mListCommentLV);
            } else {
                // New data is set before measuring, because fitListViewHeight builds each row
                // through the adapter and would otherwise size the list for the old items.
                commentAdapter.setDate(comments.getItems());
                fitListViewHeight(mListCommentLV);
                commentAdapter.notifyDataSetChanged();

            }
        } else {
            mDetailCommentBg.setVisibility(View.VISIBLE);
            mMoreComment.setVisibility(View.GONE);
            mListCommentLV.setVisibility(View.GONE);
        }
    }

    /**
     * 显示内容并刷新已创建的列表
     */
    final void updateAdapters() {
        // Switches from the loading view to content and refreshes only the adapters already
        // created. Null ones are skipped because each is built lazily.
        showContentView();
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
        if (distributionAdapter != null) {
            distributionAdapter.notifyDataSetChanged();
        }
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    //自适应listview的高度
    public void fitListViewHeight(ListView listView) {
        // Returns without change when there is no list or no adapter.
        if (listView == null)
            return;
        // 获取ListView对应的适配器
        ListAdapter adapter;
        if ((adapter = listView.getAdapter()) == null) {
            return;
        }

        int totalHeight = 0;
        // Builds every row fresh, with no recycled view, and measures it with spec 0 for both
        // width and height, meaning unspecified. Its natural height is then added to the total.
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, listView);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1. Example: 3 rows of 120 px with a 2 px
        // divider give 360 + 4 = 364. With no rows the result is minus one divider height, but
        // showComments only calls this method with at least one item.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        // getLayoutParams must already be non-null, so the list has to be attached to its layout.
        listView.setLayoutParams(params);
    }

    @Override
    public void retry() {
        showLoadingView();
        presenter.loadCourseStats(schoolYear, term, scoreInfo.getKcdm());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result triggers a reload. Both request codes reload the first page of
        // comments with the same arguments, and super is always called afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18914:
                    presenter.loadComments(schoolYear, term, scoreInfo.getKcdm(), 1, "3");
                    break;
                case 18915:
                    presenter.loadComments(schoolYear, term, scoreInfo.getKcdm(), 1, "3");
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "grade3_detail";
    }


}
