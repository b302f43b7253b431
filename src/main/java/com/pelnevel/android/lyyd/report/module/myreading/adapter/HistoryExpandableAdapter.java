/*
 * Feeds an ExpandableListView of returned loans grouped by month. Groups are the year-month
 * strings in groupList, and a group's children are the records stored under that same string in
 * childMap, so every group key needs a list in childMap. Row views are reused through view holders
 * kept in each view's tag, and every bound child row gets a ChildClickListener that calls back
 * into buildDetailItems to fill a DetailKeyValueDialog.
 */
package com.pelnevel.android.lyyd.report.module.myreading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.myreading.model.ReturnedRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史借阅列表ExpandableListView子列表数据适配器
 */
public class HistoryExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater = null;
    /**
     * Package-visible so ChildClickListener can build its dialog with this context.
     */
    Context context = null;

    // Group数据源
    private List<String> groupList = null;
    // Child数据源
    private Map<String, List<ReturnedRecord>> childMap = null;

    /**
     * Dialog titles in the order buildDetailItems pairs them with record fields; index 7 labels
     * the return date.
     */
    private final String[] columnTitles = {"索书号", "书名", "作者", "出版社", "出版日期", "藏馆地", "借书日期", "归还日期"};

    public HistoryExpandableAdapter(Context context, List<String> groupList, Map<String, List<ReturnedRecord>> childMap) {
        this.context = context;
        this.groupList = groupList;
        this.childMap = childMap;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 创建历史记录Detail视图对象列表
     */
    final List<KeyValueItem> buildDetailItems(ReturnedRecord returnedRecord) {
        // Builds eight rows, one per title, each in a fresh KeyValueItem so no two rows share an
        // instance; a null getter result is stored as a null value.
        List<KeyValueItem> items = new ArrayList<>();
        KeyValueItem item = new KeyValueItem();
        item.key = columnTitles[0];
        item.value = returnedRecord.getCallNumber();
        items.add(item);
        item = new KeyValueItem();
        item.key = columnTitles[1];
        item.value = returnedRecord.getBookName();
        items.add(item);
        item = new KeyValueItem();
        item.key = columnTitles[2];
        item.value = returnedRecord.getAuthor();
        items.add(item);
        item = new KeyValueItem();
        item.key = columnTitles[3];
        item.value = returnedRecord.getPublisher();
        items.add(item);
        item = new KeyValueItem();
        item.key = columnTitles[4];
        item.value = returnedRecord.getPublishDate();
        items.add(item);
        item = new KeyValueItem();
        item.key = columnTitles[5];
        item.value = returnedRecord.getCollectionPlace();
        items.add(item);
        item = new KeyValueItem();
        item.key = columnTitles[6];
        item.value = returnedRecord.getBorrowDate();
        items.add(item);
        item = new KeyValueItem();
        item.key = columnTitles[7];
        item.value = returnedRecord.getReturnDate();
        items.add(item);
        return items;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group's string first, then the child list under it; a group key with no
        // entry in childMap throws NullPointerException here, as it does in getChildrenCount and
        // getChildView.
        return childMap.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position serves as the id; hasStableIds returns false, so ids are not expected
        // to stay tied to one record.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childviewholder;
        ReturnedRecord historyBean;
        // The three text views are looked up only for a freshly inflated row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myreading_history_borrow_list_item, null);
            childviewholder = new ChildViewHolder();
            childviewholder.bookNameText = (TextView) convertView.
                    findViewById(R.id.history_borrow_list_item_tv_book_name);
            childviewholder.borrowDateText = (TextView) convertView
                    .findViewById(R.id.history_borrow_list_item_tv_borrow_date);
            childviewholder.returnDateText = (TextView) convertView
                    .findViewById(R.id.history_borrow_list_item_tv_returned_date);
            convertView.setTag(childviewholder);
        } else {
            childviewholder = (ChildViewHolder) convertView.getTag();
        }
        // 获取子项数据
        historyBean = childMap.get(getGroup(groupPosition)).get(childPosition);
        // 绑定子项数据
        childviewholder.bookNameText.setText(historyBean.getBookName());
        childviewholder.borrowDateText.setText("借阅时间： " + historyBean.getBorrowDate());
        // The click listener set below is replaced on every bind, so a recycled row opens the
        // record it now shows rather than the one it showed before.
        childviewholder.returnDateText.setText("归还时间:" + historyBean.getReturnDate());
        // 子列表项点击事件
        convertView.setOnClickListener(new ChildClickListener(this, historyBean));
        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same lookup as getChild; an empty list yields a group with no children.
        return childMap.get(getGroup(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder groupviewholder;
        // Same holder reuse as in getChildView, with only the month text view cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myreading_list_group_item,
                    null);
            groupviewholder = new GroupViewHolder();
            groupviewholder.monthText = (TextView) convertView
                    .findViewById(R.id.myreading_tv_month_list);
            convertView.setTag(groupviewholder);
        } else {
            groupviewholder = (GroupViewHolder) convertView.getTag();
        }
        // 判断是否是当前月，这个月的月份不显示
        String currentYearMonth = DateUtils.getCurrentYearMonth();
        // A group equal to the current year-month shows the onecard_this_year string instead of a
        // month; getCurrentYearMonth must give the same "-"-separated layout as the group keys for
        // this match and the year check below to work.
        if (currentYearMonth.equals(getGroup(groupPosition))) {
            groupviewholder.monthText.setText( context.getResources().getString( R.string.onecard_this_year ) );
        } else {
            // Example: a key with parts Y and M shows "M月" when Y equals the current year and
            // "Y年M月" otherwise; the month is taken from the last part, so a key with more than two
            // parts still uses its final part.
            String[] splitGroup = ( ( String ) getGroup( groupPosition ) ).split( "-" );
            String[] splitCurrentYM = currentYearMonth.split( "-" );
            // 如果是今年的话就显示月份，否则显示年份和月份
            if( splitCurrentYM[0].equals(splitGroup[0] ) ){
                groupviewholder.monthText.setText( splitGroup[splitGroup.length - 1] + "月" );
            }else{
                groupviewholder.monthText.setText(
                        splitGroup[0] + "年" +  splitGroup[splitGroup.length - 1] + "月" );
            }
        }
        return convertView;

    }

    /**
     * Caches the child row's text views so findViewById runs once per inflated row.
     */
    private class ChildViewHolder {

        TextView bookNameText, borrowDateText, returnDateText;

    }

    /**
     * Caches the group row's month text view for the same reason.
     */
    private class GroupViewHolder {

        TextView monthText;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps reach records through the listener set on each child
        // view in getChildView.
        return false;
    }

}
