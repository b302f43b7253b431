/*
 * Shows the detail of one course's score, passed in as the "scoreInfo" intent extra. initViews
 * immediately fills the course name, grades, class statistics and a personal message from that
 * object. It then starts a ScorePresenter load for the course and shows a loading dialog, with
 * results returning through ScoreDetailHandler. fillRankList and fillFailInfo are package-visible
 * and redraw the rank and fail sections from scoreInfo, reusing their adapters on later calls. The
 * integer score set in fillPersonalDescription chooses both the message shown and the share title
 * and statistics event used by share.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version2.adapter.ScoreFailInfoAdapter;
import com.pelnevel.android.lyyd.report.module.score.version2.adapter.ScoreRankAdapter;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.presenter.ScorePresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ScoreDetailActivity extends BaseFragmentActivity {
    /**
     * Read from the intent in initViews. Every fill method, share and showDetailDialog dereference
     * it; when the extra is missing, initViews finishes the activity instead of filling anything.
     */
    ScoreInfo scoreInfo;
    /**
     * Created only when scoreInfo is present. It is also handed to the rank adapter, so
     * fillRankList relies on initViews having set it.
     */
    private ScorePresenter detailLoader;
    @Bind(R.id.score_detail_tv_course_name)
    TextView mCourseNameTV;
    @Bind(R.id.score_detail_tv_final_grade)
    TextView mFinalGradeTV;
    @Bind(R.id.score_detail_tv_overall_grade)
    TextView mOverallGradeTV;
    @Bind(R.id.score_detail_tv_average_score)
    TextView mAverageScoreTV;
    @Bind(R.id.score_detail_tv_no_pass_rate)
    TextView mFailRateTV;
    @Bind(R.id.score_detail_tv_highest_score)
    TextView mHighestScoreTV;

    @Bind(R.id.score_detail_class_rank_container)
    View mClassRankContainer;
    @Bind(R.id.score_detial_lv_rank_list)
    ListView mRankLV;

    @Bind(R.id.score_detail_fail_info_container)
    View mFailInfoContainer;
    @Bind(R.id.score_detail_tv_total_fail_count)
    TextView mTotalFailCountTV;
    @Bind(R.id.score_detial_lv_fail_list)
    ListView mFailLV;
    @Bind(R.id.score_detail_tv_class_fail_description)
    TextView mClassFailDescriptionTV;
    @Bind(R.id.score_detail_tv_personal_fail_description)
    TextView mPersonalFailDescriptionTV;
    @Bind(R.id.score_detail_tv_share_btn)
    TextView mShareBtnTV;
    ScoreRankAdapter rankAdapter;
    private ScoreFailInfoAdapter failInfoAdapter;


    /**
     * Starts at 100 and is reset to 100 when the grade cannot be parsed. A missing grade therefore
     * counts as 70 or above for the message and as 60 or above for sharing.
     */
    private int score=100;
    @Override
    protected int getLayoutId() {
        return R.layout.score_detail;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "grade2_detail";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        helper.setCenterTitle2(getString(R.string.score_detail));
    }

    @Override
    public void initViews() {
        scoreInfo = (ScoreInfo) getIntent().getSerializableExtra("scoreInfo");
        if (scoreInfo != null) {
            fillBasicInfo();
            fillStatistics();
            fillPersonalDescription();

            // The three fill calls above use only the passed-in object. The presenter receives
            // handler, which the field initializer has already created before initViews runs.
            detailLoader = new ScorePresenter(context, handler);
            detailLoader.loadCourseDetail(scoreInfo);
            LoadingDialogUtil.showLoadingDialog(context);
        } else {
            // With no extra, nothing is filled and the activity closes. The timed event below is
            // still recorded in that case.
            finishActivity(true);
        }
        StatisticAnalysisUtil.recordTimedEvent("grade2_detail");
    }

    private void fillBasicInfo() {
        mCourseNameTV.setText(scoreInfo.getCourseName());
        // An empty grade is shown as a single space rather than empty text.
        mFinalGradeTV.setText(TextUtils.isEmpty(scoreInfo.getFinalGrade()) ? " " : scoreInfo.getFinalGrade());
        mOverallGradeTV.setText(TextUtils.isEmpty(scoreInfo.getOverallGrade()) ? " " : scoreInfo.getOverallGrade());
    }

    final void fillStatistics() {
        mAverageScoreTV.setText(scoreInfo.getAverageScore());
        if (!TextUtils.isEmpty(scoreInfo.getFailRate())) {
            // Appends a percent sign and colours only that last character. For example, "12.5"
            // becomes "12.5%", a length of 5, so the span covers index 4 to 5.
            SpannableString ss = new SpannableString(scoreInfo.getFailRate() + "%");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_1)), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFailRateTV.setText(ss);
        } else {
            mFailRateTV.setText("");
        }
        mHighestScoreTV.setText(scoreInfo.getHighestScore());
    }

    /**
     * Hides the rank section for a null or empty list. Otherwise the first call creates the
     * adapter, and later calls swap its data and notify, so the ListView keeps a single adapter.
     */
    final void fillRankList() {
        if (scoreInfo.getRankList() == null || scoreInfo.getRankList().size() <= 0) {
            mClassRankContainer.setVisibility(View.GONE);
        } else {
            if (rankAdapter == null) {
                rankAdapter = new ScoreRankAdapter(context, detailLoader, scoreInfo.getCourseId(), scoreInfo.getRankList(), R.layout.score_detail_rank_item);
                mRankLV.setAdapter(rankAdapter);
            } else {
                rankAdapter.setDatas(scoreInfo.getRankList());
                rankAdapter.notifyDataSetChanged();
            }
            mClassRankContainer.setVisibility(View.VISIBLE);
        }
    }

    final void fillFailInfo() {
        // The section hides only when the fail-count text and the fail list are both empty. Either
        // one on its own keeps the section visible.
        if (TextUtils.isEmpty(scoreInfo.getFailCount()) && (scoreInfo.getFailInfoList() == null || scoreInfo.getFailInfoList().size() == 0)) {
            mFailInfoContainer.setVisibility(View.GONE);
        } else {
            // Colours only the trailing "人" character, using the same span pattern as the fail
            // rate's percent sign.
            SpannableString ss = new SpannableString(scoreInfo.getFailCount() + "人");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_1)), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTotalFailCountTV.setText(ss);
            // The count line can show while the list beneath it is hidden, when only the count is
            // present.
            if (scoreInfo.getFailInfoList() == null || scoreInfo.getFailInfoList().size() <= 0) {
                mFailLV.setVisibility(View.GONE);
            } else {
                if (failInfoAdapter == null) {
                    failInfoAdapter = new ScoreFailInfoAdapter(context, scoreInfo.getFailInfoList(), R.layout.score_detail_fail_info_item);
                    mFailLV.setAdapter(failInfoAdapter);
                } else {
                    failInfoAdapter.setDatas(scoreInfo.getFailInfoList());
                    failInfoAdapter.notifyDataSetChanged();
                }
                mFailLV.setVisibility(View.VISIBLE);
            }
            // Buckets the class fail count into 0 or below, 1–9, 10–15 and above 15, each with its
            // own string formatted with the count. For example, 12 selects
            // class_fail_description_10_15 and 16 selects class_fail_description_15.
            if (scoreInfo.getClassFailCount() <= 0) {
                mClassFailDescriptionTV.setText(getString(R.string.class_fail_description_0));
            } else if (scoreInfo.getClassFailCount() >= 1 && scoreInfo.getClassFailCount() < 10) {
                mClassFailDescriptionTV.setText(getString(R.string.class_fail_description_1_9, scoreInfo.getClassFailCount()));
            } else if (scoreInfo.getClassFailCount() >= 10 && scoreInfo.getClassFailCount() <= 15) {
                mClassFailDescriptionTV.setText(getString(R.string.class_fail_description_10_15, scoreInfo.getClassFailCount()));
            } else {
                mClassFailDescriptionTV.setText(getString(R.string.class_fail_description_15, scoreInfo.getClassFailCount()));
            }
            mFailInfoContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses the overall grade, or the final grade when overall is empty, truncated to an int. For
     * example, "69.9" gives 69 and the 60–69 message. A null or non-numeric grade makes
     * parseDouble throw, which leaves score at 100 and shows the 70–100 message.
     */
    private void fillPersonalDescription() {
        String overall = scoreInfo.getOverallGrade();
        String grade;
        grade = TextUtils.isEmpty(overall) ? scoreInfo.getFinalGrade() : overall;
        try {
            score = (int) Double.parseDouble(grade);
        } catch (NumberFormatException | NullPointerException e) {
            score = 100;
            e.printStackTrace();
        }

        // Three bands are used. Scores of 70 and up and scores of 60–69 share the gold flag, text
        // colour and share-button text, and differ only in the message. Scores below 60 get the
        // black flag, white text and the low-score share text.
        if (score >= 70) {
            mPersonalFailDescriptionTV.setBackgroundResource(R.drawable.score_detail_gold_flag);
            mPersonalFailDescriptionTV.setTextColor(Color.parseColor("#ffa800"));
            mPersonalFailDescriptionTV.setText(getString(R.string.personal_score_description_70_100, AppConfig2.currentUser.getName()));
            mShareBtnTV.setText(getString(R.string.score_share_description_60_100));
        } else if (score >= 60 && score < 70) {
            mPersonalFailDescriptionTV.setBackgroundResource(R.drawable.score_detail_gold_flag);
            mPersonalFailDescriptionTV.setTextColor(Color.parseColor("#ffa800"));
            mPersonalFailDescriptionTV.setText(getString(R.string.personal_score_description_60_69, AppConfig2.currentUser.getName()));
            mShareBtnTV.setText(getString(R.string.score_share_description_60_100));
        } else {
            mPersonalFailDescriptionTV.setBackgroundResource(R.drawable.score_detail_black_flag);
            mPersonalFailDescriptionTV.setTextColor(getResources().getColor(R.color.ybg_white));
            mPersonalFailDescriptionTV.setText(getString(R.string.personal_score_description_0_59, AppConfig2.currentUser.getName()));
            mShareBtnTV.setText(getString(R.string.score_share_description_0_59));
        }
    }

    /**
     * Splits only at 60, so scores of 60–69 and 70 and up use the same share title and events.
     * This matches the share-button text chosen in fillPersonalDescription.
     */
    @OnClick(R.id.score_detail_tv_share_btn)
    void share() {
        String title = null;
        if (score >= 60) {
            title = getString(R.string.score_share_title_60_100,
                    AppConfig2.currentUser.getName(), scoreInfo.getCourseName());

            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.grade2DetailShareGood);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.grade2DetailShareGood);
        } else {
            title = getString(R.string.score_share_title_0_59,
                    AppConfig2.currentUser.getName(), scoreInfo.getCourseName());

            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.grade2DetailShareBad);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.grade2DetailShareBad);
        }
        try {
            // The shared link carries the course id as kcdm and the URL-encoded user name. If
            // encoding fails, a failure toast is shown instead of the share window.
            ShareUtil.showShareWindow2(context, title,
                    "来自奕报告-成绩详情",
                    SchoolUrls.getServiceBaseUrl()
                            + "/mobileapi/service/grade/share-gradeRank?kcdm=" + scoreInfo.getCourseId()
                            + "&userName=" + URLEncoder.encode(AppConfig2.currentUser.getName(), "UTF-8"),
                    null,
                    "GradeDetail");
        } catch (UnsupportedEncodingException e) {
            ToastUtils.showMsgIfTopActivity(context, "分享失败");
            e.printStackTrace();
        }
    }

    /**
     * Always adds the course name, even when it is empty. Every other field is added only when
     * non-empty, keyed by columnLabels in a fixed order, so the dialog lists just the values this
     * course has. columnLabels is declared below but is initialized with the instance, so it is
     * ready by the time this runs.
     */
    private List<KeyValueItem> buildDetailItems(ScoreInfo info) {
        List<KeyValueItem> lst = new ArrayList<>();

        KeyValueItem kvCourseName = new KeyValueItem();
        kvCourseName.key = columnLabels[0];
        kvCourseName.value = info.getCourseName();
        lst.add(kvCourseName);

        if (!TextUtils.isEmpty(info.getCourseType())) {
            KeyValueItem kvCourseType = new KeyValueItem();
            kvCourseType.key = columnLabels[1];
            kvCourseType.value = info.getCourseType();
            lst.add(kvCourseType);
        }

        if (!TextUtils.isEmpty(info.getCredit())) {
            KeyValueItem kvCredit = new KeyValueItem();
            kvCredit.key = columnLabels[2];
            kvCredit.value = info.getCredit();
            lst.add(kvCredit);
        }

        if (!TextUtils.isEmpty(info.getMidtermGrade())) {
            KeyValueItem kvMidtermScore = new KeyValueItem();
            kvMidtermScore.key = columnLabels[3];
            kvMidtermScore.value = info.getMidtermGrade();
            lst.add(kvMidtermScore);
        }

        if (!TextUtils.isEmpty(info.getUsualGrade())) {
            KeyValueItem kvUsualScore = new KeyValueItem();
            kvUsualScore.key = columnLabels[4];
            kvUsualScore.value = info.getUsualGrade();
            lst.add(kvUsualScore);
        }

        if (!TextUtils.isEmpty(info.getFinalGrade())) {
            KeyValueItem kvFinalScore = new KeyValueItem();
            kvFinalScore.key = columnLabels[5];
            kvFinalScore.value = info.getFinalGrade();
            lst.add(kvFinalScore);
        }

        if (!TextUtils.isEmpty(info.getMakeUpGrade())) {
            KeyValueItem kvMakeupScore = new KeyValueItem();
            kvMakeupScore.key = columnLabels[6];
            kvMakeupScore.value = info.getMakeUpGrade();
            lst.add(kvMakeupScore);
        }

        if (!TextUtils.isEmpty(info.getOverallGrade())) {
            KeyValueItem kvOverallScore = new KeyValueItem();
            kvOverallScore.key = columnLabels[7];
            kvOverallScore.value = info.getOverallGrade();
            lst.add(kvOverallScore);
        }

        if (!TextUtils.isEmpty(info.getGPA())) {
            KeyValueItem kvGPA = new KeyValueItem();
            kvGPA.key = columnLabels[8];
            kvGPA.value = info.getGPA();
            lst.add(kvGPA);
        }

        return lst;
    }

    /**
     * Index order must match the lookups in buildDetailItems: course name, course type, credit,
     * midterm, usual, final, make-up, overall and GPA, at indices 0 through 8.
     */
    private final String[] columnLabels = new String[]{"课程名称",
            "课程性质",
            "学分",
            "期中成绩",
            "平时成绩",
            "期末成绩",
            "补考成绩",
            "综合成绩",
            "获取绩点"};

    /**
     * Builds the items fresh from scoreInfo on each tap. The extra button's
     * ReportJumpClickListener receives both this activity and the dialog. The statistics event is
     * recorded after the dialog is shown.
     */
    @OnClick(R.id.score_detail_personal_info_container)
    void showDetailDialog() {
        List<KeyValueItem> mItems = buildDetailItems(scoreInfo);
        DetailKeyValueDialog dialog = new DetailKeyValueDialog(context, mItems);
        dialog.addAdditionalButton(getString(R.string.see_study_report),
                new ReportJumpClickListener(this, dialog));
        dialog.showCloseBtn2();
        dialog.show();

        StatisticAnalysisUtil.countKeyEvent2(this, StatisticAnalysisUtil.grade2DetailMore);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.grade2DetailMore);
    }


    @Override
    public void setListener() {
    }

    /**
     * Created at construction, before initViews passes it to ScorePresenter. ScoreDetailHandler is
     * given this activity.
     */
    private Handler handler = new ScoreDetailHandler(this);
}
