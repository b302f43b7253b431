/*
 * Opens the detail dialog for one on-loan record when its row is tapped, by asking the adapter for
 * that record's key/value rows and showing them in a new DetailKeyValueDialog built on the
 * adapter's context.
 */
package com.pelnevel.android.lyyd.report.module.myreading.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.myreading.model.BorrowingRecord;

import java.util.List;

class BorrowingClickListener implements View.OnClickListener {

    final MyReadingBorrowingListAdapter adapter;
    final BorrowingRecord borrowing;

    BorrowingClickListener(MyReadingBorrowingListAdapter myBorrowListAdapter, BorrowingRecord myBorrowBean){
        this.adapter = myBorrowListAdapter;
        this.borrowing = myBorrowBean;
    }

    @Override
    public void onClick(View view) {
        // Rows are rebuilt on every click, so they show the record's field values at tap time.
        List<KeyValueItem> creatdBeanList = this.adapter.createBorrowingBeanList(this.borrowing);
        new DetailKeyValueDialog(this.adapter.mContext, creatdBeanList).show();
    }
}
