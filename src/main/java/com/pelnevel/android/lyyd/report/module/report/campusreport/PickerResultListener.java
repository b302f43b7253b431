/*
 * Stores each picked year and period in the activity and reloads the current report with a time
 * query built from them.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

class PickerResultListener implements PeriodSelectListener {

    final PickerClickListener parent;

    PickerResultListener(PickerClickListener target) {
        this.parent = target;
    }

    @Override
    public void onPeriodSelected(String year, String month) {
        parent.activity.selectedYear = year;
        parent.activity.selectedPeriod = month;
        String time;
        // Grade reports get text like Y-(Y+1)年第1学期, and the other reports get Y-03 for a year and
        // month.
        if (parent.activity.isGradeReport) {
            time = parent.activity.selectedYear + "年" + "第" + parent.activity.selectedPeriod + "学期";
        } else {
            time = parent.activity.selectedYear + "-"
                + parent.activity.selectedPeriod;
        }

        // Clears the WebView before the new period's page is requested.
        parent.activity.mWebView.loadUrl("about:blank");
        parent.activity.loadPageUrl(parent.activity.currentUrl, "?time="+time);
    }
}
