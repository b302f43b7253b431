/*
 * Shows a logged-in user's scores grouped by semester, with a header summarising points and two
 * rank changes. When no user is logged in, startup launches the login page, calls
 * finishAllActivities and stops; otherwise a ScoreController built with messageHandler requests
 * the term list and the update time while a loading view shows. scoreSummary must be set before
 * updateHeadScore or buildSemesterViews runs, since both read it without a null check, and
 * buildSemesterViews must run before refreshScoreList, which only notifies the adapters it
 * created.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.SettingsTipUtil;
import com.pelnevel.android.lyyd.report.framework.widget.ListViewInScrollView;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreItemAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreCourseGroup;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreSection;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ChooseYearPopup;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成绩类查询
 */
public class ScoreListActivity extends BaseFragmentActivity {
    @Bind(R.id.score3_list_ll)
    LinearLayout mListViewS;
    @Bind(R.id.score3_list_head_score_point)
    TextView mHeadScorePoint;
    @Bind(R.id.score3_list_head_class_rank)
    TextView mHeadScoreClassRank;
    @Bind(R.id.score3_list_head_class_rank1)
    TextView mHeadScoreClassRank1;
    @Bind(R.id.score3_list_head_major_rank)
    TextView mHeadScoreMajorRank;
    @Bind(R.id.score3_list_head_major_rank1)
    TextView mHeadScoreMajorRank1;
    @Bind(R.id.score3_list_refeash)
    TextView mRefeashTime;
    @Bind(R.id.score3_list_refeash2)
    TextView mRefeashTime2;
    @Bind(R.id.score3_list_head_linear)
    LinearLayout mHeadLinear;

    /**
     * Drop-down arrow placed beside the title; SemesterPopupClickListener switches it to the up
     * image when the popup opens.
     */
    ImageView arrowIcon;

    AppInfo appInfo;

    String selectedTerm;

    ScoreSection scoreSummary;

    Map<String, ScoreSection> entityMap = new HashMap<>();

    View rightButton;

    TextView titleText;

    /**
     * Labels handed to the semester popup when it is first created.
     */
    List<String> semesterList = new ArrayList<>();

    /**
     * Created lazily on the first tap and reused afterwards.
     */
    private ChooseYearPopup semesterPopup;

    /**
     * Position the popup opens at and scrolls to on every showing; it starts at 1, the second
     * entry.
     */
    Integer selectedIndex = 1;

    /**
     * One adapter per semester block, cleared and refilled together with the views by
     * buildSemesterViews.
     */
    List<ScoreItemAdapter> adapters = new ArrayList<>();

    ScoreController dataLoader;

    /**
     * Created with the activity so it already exists when initViews hands it to the
     * ScoreController.
     */
    Handler messageHandler = new ScoreListHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.score3_list;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "grade3";
    }

    /**
     * Needs both a user object and its logged-in flag; the navigation bar, views and listeners all
     * check this before touching members that are only set up when it holds.
     */
    protected final boolean isLoggedIn() {
        return AppConfig2.currentUser != null && AppConfig2.currentUser.isLogined();
    }

    @Override
    public void initNavigationBar(NavigationBarHelper n) {
        if (isLoggedIn()) {
            // Initial title text; titleText is kept as the anchor the semester popup drops below.
            n.setCenterTitle2("-- --");
            titleText = n.getCenterTitle();
            n.setRightButtonImage(R.drawable.score_refresh_icon);
            rightButton = n.getRightButton();
            arrowIcon = new ImageView(context);
            // The arrow sits right of the title and vertically centred; RIGHT_OF needs the title
            // view to have an id, and the negative 50dp left margin pulls the arrow back toward
            // the title.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.RIGHT_OF, titleText.getId());
            params.setMargins(-DensityUtil.dpToPx(context, 50.0F), 0, 0, 0);
            arrowIcon.setLayoutParams(params);
            arrowIcon.setPadding(DensityUtil.dpToPx(context, 6.0F), 0, 0, 0);
            arrowIcon.setImageResource(R.drawable.schedule_down_btn);
            n.addCustomView(arrowIcon);
        }
    }

    @Override
    public void initViews() {
        // Without a login the page launches the login activity, calls finishAllActivities and
        // returns before dataLoader is created.
        if (!isLoggedIn()) {
            launchActivity(LoginActivity.class);
            YBGApplication.getApplication().finishAllActivities();
            return;
        }
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        dataLoader = new ScoreController(context, messageHandler);
        // Terms and update time are requested together; the loading view stays until the results
        // replace it.
        dataLoader.loadTerms();
        dataLoader.loadUpdateTime();
        showLoadingView();
        // The tip dialog is skipped when SettingsTipUtil reports it was already shown.
        showSettingsTipsIfNeeded();
    }

    @Override
    public void retry() {
        showLoadingView();
        dataLoader.loadTerms();
        dataLoader.loadUpdateTime();
    }

    private void showSettingsTipsIfNeeded() {
        if (context != null) {
            if (SettingsTipUtil.isTipShown(context)) return;
            ConfirmDialog tipsDialog = new ConfirmDialog(this,
                    context.getResources().getString(R.string.score_settingnotification_tips),
                    new JumpCancelListener(this));
            tipsDialog.show();
        }
    }

    @Override
    public void setListener() {
        // rightButton is assigned by initNavigationBar only for a logged-in user, so the same
        // check must guard it here.
        if (!isLoggedIn()) return;
        rightButton.setOnClickListener(new RefreshClickListener(this));
        mHeadLinear.setOnClickListener(new StudyRankClickListener(this));
    }

    /**
     * Fills the header from scoreSummary and turns two of its strings into signed change
     * indicators: getAverage drives the first and getTotal the second. A positive number gets the
     * rise colour and icon, zero or negative the down colour and icon, and the text is the
     * absolute value; anything that is not an integer, null included, hides the indicator. E.g.
     * "-3" shows 3 with the down icon, while "abc" hides it.
     */
    void updateHeadScore() {
        mHeadScorePoint.setText(scoreSummary.getSubtitle());
        mHeadScoreClassRank.setText(scoreSummary.getRemark());
        mHeadScoreMajorRank.setText(scoreSummary.getRank());
        try {
            int classRank = Integer.parseInt(scoreSummary.getAverage());
            mHeadScoreClassRank1.setVisibility(View.VISIBLE);
            if (classRank > 0) {
                mHeadScoreClassRank1.setTextColor(Color.parseColor("#95ff58"));
                mHeadScoreClassRank1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.score3_rise, 0, 0, 0);
            } else {
                mHeadScoreClassRank1.setTextColor(Color.parseColor("#ff6161"));
                mHeadScoreClassRank1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.score3_down, 0, 0, 0);
            }
            mHeadScoreClassRank1.setText("" + Math.abs(classRank));
        } catch (Exception e) {
            mHeadScoreClassRank1.setVisibility(View.INVISIBLE);
        }

        try {
            int majorRank = Integer.parseInt(scoreSummary.getTotal());
            mHeadScoreMajorRank1.setVisibility(View.VISIBLE);
            if (majorRank > 0) {
                mHeadScoreMajorRank1.setTextColor(Color.parseColor("#95ff58"));
                mHeadScoreMajorRank1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.score3_rise, 0, 0, 0);
            } else {
                mHeadScoreMajorRank1.setTextColor(Color.parseColor("#ff6161"));
                mHeadScoreMajorRank1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.score3_down, 0, 0, 0);
            }
            mHeadScoreMajorRank1.setText("" + Math.abs(majorRank));
        } catch (Exception e) {
            mHeadScoreMajorRank1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the rebuilt lists and redraws them.
     */
    void refreshScoreList() {
        // Redraws only; nothing is rebuilt, so the adapters must already hold the current lists
        // from buildSemesterViews.
        showContentView();
        for (ScoreItemAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one block per child of scoreSummary: a header with year, term and semester point,
     * above a list of that semester's scores. Old views and adapters are cleared first, so
     * repeated calls do not stack blocks. Each adapter receives the semester index i, and the
     * point text gets a RankClickListener for that year and term.
     */
    void buildSemesterViews() {
        mListViewS.removeAllViews();
        adapters.clear();
        for (int i = 0; i < scoreSummary.getChildren().size(); i++) {
            ScoreCourseGroup semester = scoreSummary.getChildren().get(i);
            String year = semester.getCode();
            String term = semester.getName();
            View head = LayoutInflater.from(context).inflate(R.layout.score3_item_head, null);
            TextView name = (TextView) head.findViewById(R.id.score3_item_head_name);
            name.setText(year + "学年 第" + term + "学期");
            TextView head_score_point = (TextView) head.findViewById(R.id.score3_item_head_point);
            head_score_point.setText("学期绩点：" + semester.getType());
            head_score_point.setOnClickListener(new RankClickListener(this, year, term));

            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.score3_listview, null);
            ListViewInScrollView listView = (ListViewInScrollView) layout.findViewById(R.id.score3_list_iv_semester);
            ScoreItemAdapter adapter = new ScoreItemAdapter(context, dataLoader, semester.getScores(), semester.getCode(), semester.getName(), i);
            adapters.add(adapter);
            // The head view becomes the list's first row, and it is added before the adapter is
            // set.
            listView.addHeaderView(head);
            listView.setAdapter(adapter);
            mListViewS.addView(layout);
        }
    }

    /**
     * Opens the semester chooser under the title. yearType comes from the only constructor, so its
     * default 2 is always overwritten. Each showing scrolls to selectedIndex, drops below
     * titleText offset by the divider size and flips the arrow to its up image.
     */
    class SemesterPopupClickListener implements View.OnClickListener {

        final ScoreListActivity activity = ScoreListActivity.this;

        private int yearType = 2;

        public SemesterPopupClickListener(int yearType) {
            this.yearType = yearType;
        }

        @Override
        public void onClick(View v) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.grade3Changeyear);
            // Later clicks reuse this popup, so the yearType and selectedIndex passed here are
            // those of the first click; scrollToPosition supplies the current index afterwards.
            if (semesterPopup == null) {
                semesterPopup = new ChooseYearPopup(context, yearType, selectedIndex, semesterList, new WeightSelectListener(this));
                semesterPopup.setOnDismissListener(new PopupArrowDismissListener(this));
            }
            // A tap while the popup is already open does nothing, so it is never shown twice.
            if (!semesterPopup.isShowing()) {
                semesterPopup.scrollToPosition(selectedIndex);
                semesterPopup.showAsDropDown(titleText, 0, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
                arrowIcon.setImageResource(R.drawable.schedule_up_btn);
            }
        }
    }
}
