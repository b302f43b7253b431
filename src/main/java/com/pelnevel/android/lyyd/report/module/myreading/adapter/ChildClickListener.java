/*
 * Opens the detail dialog for one returned record when its child row is tapped, by asking
 * HistoryExpandableAdapter for that record's key/value rows and showing them in a
 * DetailKeyValueDialog built on the adapter's context.
 */
package com.pelnevel.android.lyyd.report.module.myreading.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.myreading.model.ReturnedRecord;

import java.util.List;

class ChildClickListener implements View.OnClickListener {

    final HistoryExpandableAdapter adapter;
    final ReturnedRecord returned;

    ChildClickListener(HistoryExpandableAdapter historyExpandableAdapter, ReturnedRecord returnedRecord){
        this.adapter = historyExpandableAdapter;
        this.returned = returnedRecord;
    }

    @Override
    public void onClick(View view) {
        // Rows are rebuilt on every click from the record held since the listener was created.
        List<KeyValueItem> creatdBeanList =
                this.adapter.buildDetailItems(this.returned);
        DetailKeyValueDialog keyValueDialog = new DetailKeyValueDialog(this.adapter.context, creatdBeanList);
        keyValueDialog.show();
    }
}
