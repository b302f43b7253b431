/*
 * Binds the current-loan list rows and builds the detail rows for one loan. convert fills each row
 * from a BorrowingRecord, shows the overdue flag when the due date has passed, and attaches a
 * BorrowingClickListener that later calls createBorrowingBeanList and shows the result in a
 * dialog.
 */
package com.pelnevel.android.lyyd.report.module.myreading.adapter;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.myreading.model.BorrowingRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在借阅适配器
 */
public class MyReadingBorrowingListAdapter extends CommonAdapter<BorrowingRecord> {

    public MyReadingBorrowingListAdapter(Context context,
            List<BorrowingRecord> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Titles paired by index with fields in createBorrowingBeanList; the last one labels the due
     * date rather than a return date.
     */
    private final String[] BORROWING_KEY_ARRAY = {"索书号", "书名", "作者", "出版社", "出版日期", "藏馆地", "借书日期", "应还日期"};

    /**
     * 创建正在借阅Detail视图对象列表
     */
    final List<KeyValueItem> createBorrowingBeanList(BorrowingRecord myBorrowBean) {
        // Eight rows, one new KeyValueItem per title, in array order.
        List<KeyValueItem> items = new ArrayList<>();
        KeyValueItem item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[0];
        item.value = myBorrowBean.getCallNumber();
        items.add(item);
        item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[1];
        item.value = myBorrowBean.getBookName();
        items.add(item);
        item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[2];
        item.value = myBorrowBean.getAuthor();
        items.add(item);
        item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[3];
        item.value = myBorrowBean.getPublisher();
        items.add(item);
        item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[4];
        item.value = myBorrowBean.getPublishDate();
        items.add(item);
        item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[5];
        item.value = myBorrowBean.getCollectionPlace();
        items.add(item);
        item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[6];
        item.value = myBorrowBean.getBorrowDate();
        items.add(item);
        item = new KeyValueItem();
        item.key = this.BORROWING_KEY_ARRAY[7];
        item.value = myBorrowBean.getDueDate();
        items.add(item);
        return items;
    }

    @Override
    public void convert(ViewHolder viewHolder, BorrowingRecord myBorrowBean) {
        // Overdue check: the due date has every non-digit removed, so a yyyy-MM-dd value becomes
        // yyyyMMdd, and is compared as a string with the compact current date; a current date that
        // sorts later shows the flag. String order matches date order only when both have the same
        // digit layout, and getDueDate must not return null.
        String currentDate = DateUtils.getCurrentDateCompact();
        char[] chars = myBorrowBean.getDueDate().toCharArray();
        if (currentDate.compareTo(new String(chars).replaceAll("[^0-9]", "")) > 0) {
            // Both branches set the visibility because a recycled row may still carry the flag
            // from its previous record.
            viewHolder.findViewById(R.id.iv_out_of_date_flag_my_reading_list).setVisibility(View.VISIBLE);
        } else {
            viewHolder.findViewById(R.id.iv_out_of_date_flag_my_reading_list).setVisibility(View.GONE);
        }
        viewHolder.setText(R.id.tv_book_name_myreading_list, myBorrowBean.getBookName());
        viewHolder.setText(R.id.tv_borrow_date_myreading_list, "借书日期:" + myBorrowBean.getBorrowDate());
        viewHolder.setText(R.id.tv_return_date_myreading_list, "归还日期：" + myBorrowBean.getDueDate());
        // A new listener on each bind, so a reused row opens the record it now shows.
        viewHolder.getView().setOnClickListener(new BorrowingClickListener(this, myBorrowBean));
    }
}
