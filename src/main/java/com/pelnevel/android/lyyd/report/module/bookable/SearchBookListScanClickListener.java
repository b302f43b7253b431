package com.pelnevel.android.lyyd.report.module.bookable;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.widget.zxing.ScanBookQRActivity;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * Scan button; counts the barcode-search event, then opens the scanner for a result.
 */
class SearchBookListScanClickListener implements View.OnClickListener {

    final SearchBookListActivity activity;

    SearchBookListScanClickListener(SearchBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.bookServiceBarcodeSearch);
        // The activity receives the scan under request code 38350, so both must use the same
        // code (FragmentActivity takes only the lower 16 bits of a request code).
        activity.jumpToActivityForResultFromRight(new Intent(activity, ScanBookQRActivity.class), 38350);
    }
}
