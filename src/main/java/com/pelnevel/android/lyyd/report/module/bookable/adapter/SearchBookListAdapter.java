/*
 * Fills one search result row per Book with the title, a comma-joined author line and two
 * HTML-coloured counts for copies that can be borrowed and people who have borrowed the book. The
 * author list must be non-null; BookSearchCallback always sets one, even if it is empty.
 */
package com.pelnevel.android.lyyd.report.module.bookable.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

import java.util.List;

public class SearchBookListAdapter extends CommonAdapter<Book> {
    
    public SearchBookListAdapter(Context context, List<Book> data, int layoutId) {
        super(context, data, layoutId);
        
    }
    
    @Override
    public void convert(ViewHolder holder, Book item) {
        // 书名
        TextView tvBookName = (TextView) holder.findViewById(R.id.bookable_search_book_item_tv_book_name);
        tvBookName.setText(item.getBookName());
        
        // 作者
        TextView tvAuthor = (TextView) holder.findViewById(R.id.bookable_search_book_item_tv_author);
        String authorInfo = "作者：";
        // Joins the authors with a comma after the last one, e.g. ["A","B"] gives "作者：A,B", and an
        // empty list leaves just "作者：".
        for(int index=0; index<item.getAuthor().size(); index++){
            authorInfo += item.getAuthor().get(index);
            if(index < (item.getAuthor().size() - 1))
            authorInfo += ",";
        }
        tvAuthor.setText(authorInfo);
        
        // 可借册数
        TextView tvCanBorrowNum = (TextView) holder.findViewById(R.id.bookable_search_book_item_tv_can_borrow_num);
        // Html.fromHtml renders the number in the first colour and the label in the second, e.g.
        // canLendNum "3" shows a coloured "3" followed by grey "本可借".
        tvCanBorrowNum.setText(Html.fromHtml("<font color=\"#18b4ed\">" + item.getCanLendNum()
                + "</font><font color=\"#747474\">本可借</font>"));
        
        // 已借人数
        TextView tvHaveBorrowNum = (TextView) holder.findViewById(R.id.bookable_search_book_item_tv_have_lended_num);
        // Same pattern as above, with the lent count before "人借过".
        tvHaveBorrowNum.setText(Html.fromHtml("<font color=\"#18b4ed\">" + item.getHadLendedNum()
                + "</font><font color=\"#747474\">人借过</font>"));
    }
}
