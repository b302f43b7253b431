/*
 * Shows the user's grades as an expandable list grouped by semester, with the current group header
 * pinned at the top while scrolling. initViews picks the title, styles the list and starts loading
 * through GradeListLoader, whose results arrive at ScoreListHandler. That handler fills the shared
 * groups list and creates the adapter and PinnedHeaderListener on the first non-empty result. It
 * also switches between the content, empty and error views. retry shows the loading view again and
 * repeats the load.
 */
package com.pelnevel.android.lyyd.report.module.score.version1;

import android.app.ActionBar;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.score.version1.adapter.ScoreExpandableAdapter;
import com.pelnevel.android.lyyd.report.module.score.version1.data.GradeListLoader;
import com.pelnevel.android.lyyd.report.module.score.version1.data.SemesterScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩展示页面
 */
public class ScoreListActivity
        extends BaseFragmentActivity {
    @Bind(R.id.common_rl_pinned_header_expandlv)
    PinnedHeaderExpandableListView mPinnedHeaderExpandlv;
    /**
     * Stays null until the first non-empty result arrives; PinnedHeaderListener and
     * ScoreListHandler both check it before use.
     */
    ScoreExpandableAdapter adapter;
    /**
     * Shared with ScoreListHandler, which appends results to it, and with the adapter, which reads
     * this same list object. New groups therefore show up after notifyDataSetChanged.
     */
    List<SemesterScore> groups = new ArrayList<>();
    private GradeListLoader scoreLoader;
    /**
     * Created by the field initializer, so it already exists when initViews passes it to the
     * loader.
     */
    Handler handler = new ScoreListHandler(this);
    AppInfo appInfo;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.common_pinned_header_expandlv_rl;
    }

    @Override
    public String getPageName() {
        return "grade";
    }

    @Override
    public void initViews() {
        scoreLoader = new GradeListLoader(context, handler);
        // The app name from the launching intent's appInfo extra becomes the title when it is
        // present and non-empty; otherwise the my_grade string is used. initNavigationBar reads
        // the title set here.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        if (appInfo != null
                && !TextUtils.isEmpty(appInfo.getAppName())) {
            title = appInfo.getAppName();
        } else {
            title = getString(R.string.my_grade);
        }

        // The default group indicator and dividers are removed; the expand or collapse state is
        // shown instead by the arrow drawables in the group rows and the pinned header.
        mPinnedHeaderExpandlv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPinnedHeaderExpandlv.setGroupIndicator(null);
        mPinnedHeaderExpandlv.setDividerHeight(0);
        // The load result comes back as a message to the handler, which replaces the loading view
        // shown next with content, empty or error views.
        scoreLoader.loadGrades();
        showLoadingView();
    }

    @Override
    public void initNavigationBar(NavigationBarHelper barHelper) {
        barHelper
                .setCenterTitle2(title);
    }

    @Override
    public void retry() {
        // Same steps as the end of initViews, with the loading view shown first.
        showLoadingView();
        scoreLoader.loadGrades();
    }

    /**
     * No listeners are set here; child clicks are attached to each row view by the adapter.
     */
    @Override
    public void setListener() {

    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    /**
     * 固定分组头部的创建与更新监听器
     */
    class PinnedHeaderListener
            implements
            PinnedHeaderExpandableListView.OnHeaderUpdateListener {
        @Override
        public View createPinnedHeader() {
            View header =
                    null;
            // Returns null when there is no adapter or no group, so nothing is pinned. The header
            // uses the group row layout so updatePinnedHeader can find the same text views.
            if (adapter != null
                    && adapter.getGroupCount() > 0) {
                header =
                        (ViewGroup) (getLayoutInflater()).inflate(R.layout.score_list_group_item,
                                null);
                // Width fills the parent and height wraps the content; the inflate call gets no
                // parent, so the layout params are set here.
                header.setLayoutParams(new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.WRAP_CONTENT));
            }
            return header;
        }

        @Override
        public void updatePinnedHeader(View header, int groupPosition) {
            if (header != null
                    && adapter != null) {
                // Builds the same text as getGroupView. For example, year 2015 and semester 1 give
                // 2015年  第1学期.
                SemesterScore semesterScore = (SemesterScore) adapter.getGroup(groupPosition);
                ((TextView) header.findViewById(R.id.score_list_group_item_tv_year_and_term)).setText(semesterScore.getYear()
                        + "年  第"
                        + semesterScore.getSemester()
                        + "学期");
                TextView credits = ((TextView) header.findViewById(R.id.score_list_group_item_tv_total_credits));
                // The arrow follows the list's expansion state for the pinned group: up when
                // expanded, down when collapsed.
                if (mPinnedHeaderExpandlv.isGroupExpanded(groupPosition)) {
                    credits.setCompoundDrawablesWithIntrinsicBounds(0,
                            0,
                            R.drawable.arrow_up3,
                            0);
                } else {
                    credits.setCompoundDrawablesWithIntrinsicBounds(0,
                            0,
                            R.drawable.arrow_down3,
                            0);
                }
            }
        }
    }
}
