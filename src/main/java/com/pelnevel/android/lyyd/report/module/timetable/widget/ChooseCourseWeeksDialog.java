/*
 * Shows a dialog with a grid of week numbers and three shortcut checkboxes for odd, even and all
 * weeks, and returns the chosen set through OnWeeksSelectedListener. ChooseCourseWeekAdapter holds
 * the selection: grid taps and shortcut clicks change it through the adapter, and
 * syncShortcutBoxes then reflects its odd/even state in the checkboxes. Tapping done hands the
 * adapter's chosen weeks to the listener and closes the dialog. ButterKnife fills the view fields
 * in createContentView, so that must have run before setupViews.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.ChooseCourseWeekAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TermInfo;

import java.util.Set;
import java.util.TreeSet;

/**
 * 单双周周次选择弹窗。
 *
 */
public class ChooseCourseWeeksDialog extends AbstractBaseDialog {
    private View rootView;
    private int maxWeek;
    private ChooseCourseWeekAdapter adapter;

    /**
     * Given to the adapter as its starting selection; a null from the caller becomes an empty
     * TreeSet.
     */
    private Set<Integer> chosenWeeks;

    @Bind(R.id.choose_course_week_gv_select_week)
    GridView mSelectWeekGV;
    @Bind(R.id.choose_course_week_cb_odd_week)
    CheckBox mAllOddWeeksCB;
    @Bind(R.id.choose_course_week_cb_even_week)
    CheckBox mAllEvenWeeksCB;
    @Bind(R.id.choose_course_week_cb_all_week)
    CheckBox mAllWeeksCB;

    private OnWeeksSelectedListener listener;

    @Override
    protected View createContentView() {
        // Only the first call inflates and binds; the cached view is returned afterwards, so the
        // fields are bound once.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.choose_course_week,
                    null);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    public ChooseCourseWeeksDialog(Context context, Set<Integer> chosenWeeks,
                                   OnWeeksSelectedListener listener) {
        super(context);
        this.chosenWeeks = chosenWeeks;
        this.listener = listener;

        setupViews();
    }

    private void setupViews() {
        setWidthRatio(1.0F);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);

        if (this.chosenWeeks == null) {
            chosenWeeks = new TreeSet<Integer>();
        }
        TermInfo timetableInfo = UserPreferenceUtils.getTimetableInfo2(context);
        // Any exception lands in the catch, such as a null term info or a non-numeric max week. It
        // is logged before the 25-week default applies.
        try {
            // The week limit comes from the term info's max week. Without term info it falls back
            // to 25 weeks.
            maxWeek = Integer.valueOf(timetableInfo.getMaxWeek());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logInfo(getClass(), e.toString());
            maxWeek = 25;
        }

        adapter = new ChooseCourseWeekAdapter(
                context,
                5, maxWeek, chosenWeeks);
        mSelectWeekGV.setAdapter(adapter);

        // Syncs the three shortcut checkboxes with the adapter's odd/even state.
        syncShortcutBoxes();

        initWindow();
    }

    private void initWindow() {
    }

    private void syncShortcutBoxes() {
        // Before the adapter exists, all three boxes are cleared.
        if (adapter == null) {
            mAllOddWeeksCB.setChecked(false);
            mAllEvenWeeksCB.setChecked(false);
            mAllWeeksCB.setChecked(false);
            return;
        }
        // Each single state checks its own box and leaves the other two as they are; only
        // MESS_WEEK clears all three.
        switch (adapter.getOddEvenState()) {
            case ALL_ODD_WEEK:
                mAllOddWeeksCB.setChecked(true);
                break;
            case ALL_EVEN_WEEK:
                mAllEvenWeeksCB.setChecked(true);
                break;
            case ALL_WEEK:
                mAllWeeksCB.setChecked(true);
                break;
            case MESS_WEEK:
                mAllOddWeeksCB.setChecked(false);
                mAllEvenWeeksCB.setChecked(false);
                mAllWeeksCB.setChecked(false);
                break;
        }
    }

    @OnItemClick(R.id.choose_course_week_gv_select_week)
    void chooseWeek(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped week in the adapter, then re-reads the odd/even state so the shortcut
        // boxes follow the grid.
        adapter.reverseWeekChosenState(position);
        syncShortcutBoxes();
    }

    /**
     * 全选/反选所有双周
     */
    @OnClick(R.id.choose_course_week_cb_even_week)
    void clickAllEvenWeeks() {
        // The checkbox has already toggled, so checked means select every even week and clear the
        // other two shortcuts. Unchecked clears every week, not just the even ones.
        if (mAllEvenWeeksCB.isChecked()) {
            adapter.selectAllEvenWeeks();

            mAllOddWeeksCB.setChecked(false);
            mAllWeeksCB.setChecked(false);
        } else {
            adapter.selectNoneWeek();
        }
    }

    /**
     * 全选/反选所有单周
     */
    @OnClick(R.id.choose_course_week_cb_odd_week)
    void clickAllOddWeeks() {
        // Same pattern as the even handler: checking selects all odd weeks and clears the other
        // boxes, while unchecking empties the whole selection.
        if (mAllOddWeeksCB.isChecked()) {
            adapter.selectAllOddWeeks();

            mAllEvenWeeksCB.setChecked(false);
            mAllWeeksCB.setChecked(false);
        } else {
            adapter.selectNoneWeek();
        }
    }

    /**
     * 全选/反选所有周
     */
    @OnClick(R.id.choose_course_week_cb_all_week)
    void clickAllWeeks() {
        // Checking selects every week and clears the odd and even boxes; unchecking empties the
        // selection.
        if (mAllWeeksCB.isChecked()) {
            adapter.selectAllWeeks();

            mAllOddWeeksCB.setChecked(false);
            mAllEvenWeeksCB.setChecked(false);
        } else {
            adapter.selectNoneWeek();
        }
    }

    @OnClick(R.id.choose_course_week_tv_done_btn)
    void returnChosenWeekSet() {
        // Without a listener the selection is dropped, but the dialog still closes.
        if (adapter != null && listener != null) {
            listener.onWeeksSelected(adapter.getChosenWeeks());
        }
        dismiss();
    }

    public interface OnWeeksSelectedListener {
        void onWeeksSelected(Set<Integer> chosenWeeks);
    }
}
