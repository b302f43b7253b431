/*
 * Shows the user's grades as an expandable list grouped by year and term, under a header with
 * study rank, percentage and total credits. initViews inflates the header, creates ScorePresenter
 * with a ScoreListHandler and starts the first load. The handler later stores scoreInfo, builds or
 * updates the adapter and calls bindHeaderViews. The header click listeners, the handler and the
 * pinned-header listener all work through this activity's package-private fields. setListener
 * dereferences header views that initViews assigns, so it must run after initViews.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.app.ActionBar;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.adapter.ScoreExpandableAdapter;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreItem;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreSummary;
import com.pelnevel.android.lyyd.report.module.score.version2.presenter.ScorePresenter;

/**
 * 成绩列表
 */
public class ScoreListActivity extends BaseFragmentActivity
{
    @Bind(R.id.common_rl_pinned_header_expandlv)
    PinnedHeaderExpandableListView mPinnedHeaderExpandlv;
    
    /**
     * Created by ScoreListHandler on the first non-null result and reused afterwards. It stays
     * null until then, which GroupHeaderUpdateListener checks.
     */
    ScoreExpandableAdapter adapter;
    
    /***学习得分标题栏部分***/
    private TextView titleView, rankView, percentageView;
    private TextView creditsView;
    private View titleContainer, creditsContainer;
    /**
     * Package-private so RefreshClickListener and ScoreListHandler can disable, animate and
     * restore it.
     */
    View refreshButton;
    
    ScorePresenter presenter;
    AppInfo appInfo;
    
    /**
     * Holds the last summary received. While it is null, nothing has loaded yet, and the handler
     * then shows a full-page error instead of a toast.
     */
    ScoreSummary scoreInfo;
    
    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so messages
     * run on that thread.
     */
    Handler handler = new ScoreListHandler(ScoreListActivity.this);
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.common_pinned_header_expandlv_rl;
    }
    
    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle()
    {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }
    
    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper)
    {
        // Falls back to the my_grade string when there is no AppInfo or its app name is empty.
        navigationBarHelper.setCenterTitle2((appInfo == null || TextUtils.isEmpty(appInfo.getAppName())) ?
                getString(R.string.my_grade) : appInfo.getAppName());
    }
    
    @Override
    public void initViews()
    {
        // Read as a Serializable extra; it is null when the activity is started without one.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        
        // A null group indicator removes the default expand arrow. The pinned header draws its own
        // up and down arrows instead.
        mPinnedHeaderExpandlv.setGroupIndicator(null);
        mPinnedHeaderExpandlv.setDividerHeight(0);
        
        // Inflated with a null parent, then added as the list's header view below.
        View headView = LayoutInflater.from(context).inflate(R.layout.score_list_head, null);
        
        // 学习得分
        titleContainer = headView.findViewById(R.id.score_list_head_ll_title_container);
        titleView = (TextView) titleContainer.findViewById(R.id.score_list_head_tv_title);
        rankView = (TextView) titleContainer.findViewById(R.id.score_list_head_tv_rank);
        percentageView = (TextView) titleContainer.findViewById(R.id.score_list_head_tv_over_percentage);
        // 总学分
        creditsContainer = headView.findViewById(R.id.score_list_head_ll_total_credits_container);
        creditsView = (TextView) creditsContainer.findViewById(R.id.score_list_head_tv_total_credits);
        refreshButton = headView.findViewById(R.id.score_list_head_iv_refresh_btn);
        
        mPinnedHeaderExpandlv.addHeaderView(headView);
        
        // The presenter reports back through handler, which ScoreListHandler processes.
        presenter = new ScorePresenter(context, handler);
        
        presenter.loadGradeList();
        
        // The handler later replaces the loading view with content, the empty view or a network
        // error.
        showLoadingView();
        StatisticAnalysisUtil.countKeyEvent2(context, "grade2");
        // Starts a timed analytics event under the same "grade2" key that getPageName returns.
        StatisticAnalysisUtil.recordTimedEvent("grade2");
    }
    
    @Override
    public String getPageName()
    {
        return "grade2";
    }
    
    @Override
    public void retry()
    {
        // Repeats the initial load after an error page, showing the loading view again first.
        showLoadingView();
        presenter.loadGradeList();
    }
    
    /**
     * 绑定学习排名及总学分
     */
    final void bindHeaderViews()
    {
        // 标题
        titleView.setText(scoreInfo.getCourseName());
        
        // The span covers only the appended value, from the prefix length to the end. For example,
        // the prefix "排名" has length 2, so a value "12" from getTeacherName is styled over indices
        // 2 to 4.
        SpannableStringBuilder ssb = new SpannableStringBuilder("排名");
        int length = ssb.length();
        ssb.append(scoreInfo.getTeacherName());
        ssb.setSpan(new TextAppearanceSpan(context, R.style.TextSize1_Color7), length, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankView.setText(ssb);

        // 超越本专业校友的百分比
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("超越了本专业");
        length = ssb2.length();
        // The value from getSemester plus "%" is styled. The "的校友" suffix is appended after
        // setSpan, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over it.
        ssb2.append(scoreInfo.getSemester() + "%");
        ssb2.setSpan(new TextAppearanceSpan(context, R.style.TextSize1_Color7), length, ssb2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb2.append("的校友");
        percentageView.setText(ssb2);
        
        // bindHeaderViews needs scoreInfo to be non-null; ScoreListHandler assigns it before
        // calling.
        creditsView.setText(scoreInfo.getAcademicYear());
    }
    
    @Override
    public void setListener()
    {
        titleContainer.setOnClickListener(new StudyRankClickListener(ScoreListActivity.this));
        creditsContainer.setOnClickListener(new GradeReportClickListener(ScoreListActivity.this));
        refreshButton.setOnClickListener(new RefreshClickListener(ScoreListActivity.this));
    }
    
    /**
     * 悬浮分组头部
     */
    class GroupHeaderUpdateListener implements PinnedHeaderExpandableListView.OnHeaderUpdateListener
    {
        @Override
        public View createPinnedHeader()
        {
            // Returns null when there is no adapter or it has no groups, so no pinned header is
            // created.
            if (null != adapter && adapter.getGroupCount() > 0)
            {
                ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.score_list_group_item, null);
                // Full width, height wrapped to the group row's content.
                headerView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
                return headerView;
            }
            
            return null;
        }
        
        @Override
        public void updatePinnedHeader(View headerView, int firstVisibleGroupPos)
        {
            // Skipped for a null header, a negative group position or a missing adapter.
            if (null != headerView && firstVisibleGroupPos >= 0 && adapter != null)
            {
                ScoreItem score = (ScoreItem) adapter.getGroup(firstVisibleGroupPos);
                TextView creditsView = (TextView) headerView.findViewById(R.id.score_list_group_item_tv_total_credits);
                // An empty label clears the text, so the reused header does not keep the previous
                // group's 绩点 value.
                if (!TextUtils.isEmpty(score.getLabel()))
                    creditsView.setText("绩点:" + score.getLabel());
                else
                    creditsView.setText("");
                
                TextView yearAndTermView = (TextView) headerView.findViewById(R.id.score_list_group_item_tv_year_and_term);
                // Shows getName followed by "年  第", then getValue and "学期".
                yearAndTermView.setText(score.getName() + "年  第" + score.getValue() + "学期");
                // The arrow follows the expansion state of the group currently pinned at the top.
                if(mPinnedHeaderExpandlv.isGroupExpanded(firstVisibleGroupPos))
                    creditsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up3, 0);
                else
                    creditsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down3, 0);
            }
        }
        
    }
}
