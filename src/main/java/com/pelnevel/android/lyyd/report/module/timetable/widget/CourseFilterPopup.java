/*
 * A full-screen popup for choosing a course filter: one grade from a grid of radio buttons and one
 * major from a grid that can be folded away. setGrades and setMajors copy the given lists and put
 * an "all" entry at index 0. initPopup builds both grid adapters over those lists. The chosen
 * positions are kept in selectedGradeIndex and selectedMajorIndex: GradeAdapter.onCheckedChanged
 * and MajorItemClickListener write them. dismiss reads them and reports the choice, with index 0
 * turned into null. A tap below the header dismisses the popup, and FilterToggleListener shows or
 * hides the majors grid.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractPopupWindow;
import com.pelnevel.android.lyyd.report.module.common.entity.Major;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Grade;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterPopup extends AbstractPopupWindow implements View.OnTouchListener {
    
    /**
     * Called on every dismiss, including a tap outside the header; a null argument means the "all"
     * entry was chosen, so that dimension is not filtered.
     */
    public interface FilterCallback {
        void onFilterChosen(Grade chosenGrade, Major chosenMajor);
    }
    
    private FilterCallback callback;
    ImageView showMajorsButton;
    private GridView gradeGrid;
    private GridView majorGrid;
    private GradeAdapter gradeAdapter;
    private MajorAdapter majorAdapter;
    TextView chosenMajorText;
    View majorsContainer;
    /**
     * Index 0 is always the "all" entry that setMajors inserts; the real majors follow in the
     * caller's order.
     */
    List<Major> majors = new ArrayList<>();
    private List<Grade> grades = new ArrayList<>();
    /**
     * An index into majors, written by MajorItemClickListener; 0 stands for "all" and becomes null
     * in dismiss.
     */
    int selectedMajorIndex = 0;
    private int selectedGradeIndex = 0;
    private View headerView;
    
    /**
     * setGrades and setMajors run before initPopup, while both adapters are still null, so they
     * only fill the lists and the adapters are then built on the filled lists.
     */
    public CourseFilterPopup(Context context, List<Grade> grades, List<Major> majors, FilterCallback callback) {
        super(context);
        setGrades(grades);
        setMajors(majors);
        this.callback = callback;
        initPopup();
    }
    
    private void initPopup() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.popup_choose_course_filter, null);
        // The layout's first child is the header; onTouch uses its bottom edge as the line below
        // which a tap closes the popup.
        headerView = root.getChildAt(0);
        chosenMajorText = (TextView) headerView.findViewById(R.id.popup_choose_course_filter_tv_chosen_major);
        chosenMajorText.setText(context.getString(R.string.all));
        showMajorsButton = (ImageView) headerView.findViewById(R.id.popup_choose_course_filter_iv_show_all_majors_btn);
        majorsContainer = root.findViewById(R.id.popup_choose_course_filter_all_majors_container);
        majorGrid = (GridView) root.findViewById(R.id.popup_choose_course_filter_gv_all_majors);
        // The adapter is null on the first call, so it is created and attached here; on any later
        // call the grid would only be told to redraw from the current list.
        if (majorAdapter == null) {
            majorAdapter = new MajorAdapter(context, majors, R.layout.audit_course_choose_major_item);
            majorGrid.setAdapter(majorAdapter);
        } else {
            majorAdapter.notifyDataSetChanged();
        }
        
        gradeGrid = (GridView) root.findViewById(R.id.popup_choose_course_filter_gv_grade);
        if (gradeAdapter == null) {
            gradeAdapter = new GradeAdapter(context, grades, R.layout.audit_course_choose_grade_item);
            gradeGrid.setAdapter(gradeAdapter);
        } else {
            gradeAdapter.notifyDataSetChanged();
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The interceptor sends every touch on the popup to onTouch before the content sees it.
        setTouchInterceptor(this);
        bindListeners();
    }
    
    private void bindListeners() {
        showMajorsButton.setOnClickListener(new FilterToggleListener(this));
        majorGrid.setOnItemClickListener(new MajorItemClickListener(this));
    }
    
    private class MajorAdapter extends CommonAdapter {
        
        public MajorAdapter(Context context, List<Major> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        
        public void bindMajor(ViewHolder holder, Major major) {
            ViewGroup majorItem = (ViewGroup) holder.getView();
            TextView majorText = (TextView) majorItem.getChildAt(0);
            majorText.setText(major.getName());
            if (majors.indexOf(major) == selectedMajorIndex) {
                majorText.setSelected(true);
                // The header text's tag holds the item view that is highlighted now, so
                // MajorItemClickListener can clear it later; only an empty tag is filled, so the
                // first matching item bound keeps it.
                if (chosenMajorText.getTag() == null) {
                    chosenMajorText.setTag(majorText);
                }
            } else {
                majorText.setSelected(false);
            }
        }
        
        @Override
        public void convert(ViewHolder holder, Object data) {
            bindMajor(holder, (Major) data);
        }
    }
    
    private class GradeAdapter extends CommonAdapter implements CompoundButton.OnCheckedChangeListener {
        
        public GradeAdapter(Context context, List<Grade> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        
        public void bindGrade(ViewHolder holder, Grade grade) {
            RadioButton gradeText = (RadioButton) holder.getView();
            gradeText.setText(grade.getGradeName());
            if (grades.indexOf(grade) == selectedGradeIndex) {
                gradeText.setChecked(true);
                // The grid's tag holds the RadioButton that is checked now, so onCheckedChanged
                // can uncheck it when another grade is picked.
                if (gradeGrid.getTag() == null) {
                    gradeGrid.setTag(gradeText);
                }
            } else {
                gradeText.setChecked(false);
            }
            // The listener is attached after the checked state is set, so on a view with no
            // listener yet the setChecked calls above do not count as a user choice.
            gradeText.setOnCheckedChangeListener(this);
        }
        
        @Override
        public void convert(ViewHolder holder, Object data) {
            bindGrade(holder, (Grade) data);
        }
        
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The cast relies on the button's tag being its ViewHolder; the holder's position
                // is the index into grades, with 0 being "all".
                selectedGradeIndex = ((ViewHolder) buttonView.getTag()).getPosition();
                if (gradeGrid.getTag() != null) {
                    ((RadioButton) gradeGrid.getTag()).setChecked(false);
                }
                // The previously tagged button can be this same button, in which case the line
                // above has just unchecked it, so it is checked again here.
                buttonView.setChecked(true);
                gradeGrid.setTag(buttonView);
            }
        }
        
    }
    
    /**
     * A null list leaves only the "all" entry; for example [2019, 2020] becomes ["all", 2019,
     * 2020], and selectedGradeIndex 2 then means 2020.
     */
    public void setGrades(List<Grade> grades) {
        this.grades.clear();
        if (grades != null) {
            this.grades.addAll(grades);
        }
        Grade noLimit = new Grade();
        noLimit.setGradeStartYear("");
        noLimit.setGradeName(context.getString(R.string.all));
        this.grades.add(0, noLimit);
        if (gradeAdapter != null) {
            gradeAdapter.notifyDataSetChanged();
        }
    }
    
    public void setMajors(List<Major> majors) {
        this.majors.clear();
        if (majors != null) {
            this.majors.addAll(majors);
        }
        Major noLimit = new Major();
        noLimit.setMajorId("");
        noLimit.setName(context.getString(R.string.all));
        this.majors.add(0, noLimit);
        if (majorAdapter != null) {
            majorAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger lift below the header closes the popup and consumes the event; touches in
        // the header and other actions return false and go on to the views.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > headerView.getBottom()) {
            dismiss();
            return true;
        }
        return false;
    }
    
    @Override
    public void dismiss() {
        if (callback != null) {
            // Index 0 is the "all" entry, so it is reported as null rather than as the placeholder
            // Grade or Major.
            Grade chosenGrade = selectedGradeIndex == 0 ? null : grades.get(selectedGradeIndex);
            Major chosenMajor = selectedMajorIndex == 0 ? null : majors.get(selectedMajorIndex);
            callback.onFilterChosen(chosenGrade, chosenMajor);
        }
        // The choice is reported first, while the popup is still showing, and then the window is
        // closed.
        super.dismiss();
    }
}
