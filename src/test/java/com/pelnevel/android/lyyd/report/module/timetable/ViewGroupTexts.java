package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The texts shown in a view tree, in order. */
final class ViewGroupTexts {

    private ViewGroupTexts() {
    }

    static void collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
