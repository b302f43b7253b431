/*
 * Full-screen dialog that lays several courses out in a grid, with every cell tinted one box
 * colour. Tapping a cell opens that course, and tapping the background closes the dialog.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.MultiCoursesAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.List;

/** 多课程展示对话框 */
public class MultiCoursesDialog extends AbstractBaseDialog {

    /**
     * Package-visible so that the item click listener can read the tapped course by its grid
     * position.
     */
    List<Course> courses;
    private GridView coursesGrid;
    private int boxColor;
    private View contentView;

    public MultiCoursesDialog(Context context, List<Course> courses, int color) {
        super(context);
        this.courses = courses;
        // No colour (0) falls back to the first box background colour.
        if (color != 0) {
            boxColor = color;
        } else {
            boxColor = context.getResources().getColor(CourseBox.boxBgColorResIdArray[0]);
        }

        // setupViews relies on contentView and coursesGrid having already been set by
        // createContentView; until then both are null.
        setFullScreen();
        resetAnimations();
        setupViews();
    }

    private void setupViews() {
        // A click that reaches the root view rather than a grid cell dismisses the dialog.
        contentView.setOnClickListener(new DialogCloseListener(this));
        coursesGrid.setAdapter(new MultiCoursesAdapter(context, courses, boxColor, R.layout.course_box_item));
        coursesGrid.setOnItemClickListener(new MultiCourseItemClickListener(this));
    }

    @Override
    protected View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.timetable_multi_courses_dialog, null);
        coursesGrid = (GridView)contentView.findViewById(R.id.timetable_multi_courses_dialog_gv_courses_container);
        return contentView;
    }
}
