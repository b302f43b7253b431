/*
 * Shows each collection entry of a book as two labelled lines, collection place and call number.
 * Its Book items only need place and callNumber, the two fields CanBorrowBookCallback fills.
 */
package com.pelnevel.android.lyyd.report.module.bookable.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

import java.util.List;

public class CanBorrowBookListAdapter extends CommonAdapter<Book> {
    public CanBorrowBookListAdapter(Context context, List<Book> data, int layoutId){
        super(context, data, layoutId);
        
    }
    
    /**
     * String concatenation turns a null field into the text "null", e.g. "馆藏地点：null".
     */
    @Override
    public void convert(ViewHolder holder, Book item) {
        ((TextView) holder.findViewById(R.id.bookable_can_borrow_book_item_tv_place)).setText("馆藏地点：" + item.getPlace());
        ((TextView) holder.findViewById(R.id.bookable_can_borrow_book_item_tv_call_number)).setText("索 书 号：" + item.getCallNumber());
        
    }
}
