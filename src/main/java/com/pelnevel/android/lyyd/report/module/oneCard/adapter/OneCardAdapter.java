/*
 * Feeds the month-grouped consumption list: group rows are the keys in groups, and their children
 * are the records mapped to each key. Group views turn a key into a month label. Child views show
 * the merchant, the time without seconds, a colored signed amount and the balance. Both view types
 * reuse convertView through a holder stored in the view tag, so each layout is searched by id only
 * once.
 */
package com.pelnevel.android.lyyd.report.module.oneCard.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.oneCard.model.ConsumeRecord;

import java.util.List;
import java.util.Map;

/**
 * 校园卡消费明细列表部分的数据适配器
 */
public class OneCardAdapter extends BaseExpandableListAdapter {
    /**
     * Card type codes compared with getCardType to pick the amount's sign and color.
     */
    private String expenseType = "0";
    private String incomeType = "1";
    private LayoutInflater inflater = null;
    private Context context = null;
    private List<String> groups = null;
    private Map<String, List<ConsumeRecord>> childrenByGroup = null;

    /**
     * The list and map are kept by reference, so the activity's later edits appear after
     * notifyDataSetChanged.
     */
    public OneCardAdapter(Context ct, List<String> groups, Map<String, List<ConsumeRecord>> childrenByGroup) {
        this.context = ct;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        inflater = LayoutInflater.from(ct);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // If a group key has no map entry, get returns null and this call throws.
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // A fresh view has its four TextViews looked up once and cached in a ChildHolder tag; a
        // recycled view reuses them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.onecard_list_child_item, null);
            holder = new ChildHolder();
            //商家
            holder.businessName = (TextView) convertView.findViewById(R.id.onecard_tv_business_name_list);
            //消费时间
            holder.consumeTime = (TextView) convertView.findViewById(R.id.onecard_tv_consumption_time_list);
            //消费金额
            holder.amount = (TextView) convertView.findViewById(R.id.onecard_tv_sum_list);
            //余额
            holder.restMoney = (TextView) convertView.findViewById(R.id.onecard_tv_rest_money_list);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ConsumeRecord item = (ConsumeRecord) getChild(groupPosition, childPosition);
        /**
         * 设置数据
         */
        //商家名称
        holder.businessName.setText(item.getMerchant());
        //消费时间,不显示秒
        String time = item.getConsumeTime();
        // Drops the text after the last colon only when there are at least two colons, so
        // "12:30:45" becomes "12:30" while "12:30" stays unchanged.
        String[] split = time.split(":");
        if (split.length >= 3) {
            time = time.substring(0, time.lastIndexOf(":"));
        }
        holder.consumeTime.setText(time);
        //消费金额
        StringBuilder sb = new StringBuilder();
        // getCardType must not be null. Income shows a plus and expense a minus, each in its own
        // font color, and any other type shows the bare amount.
        if (item.getCardType().equals(incomeType)) {
            sb.append("<font color=\"#18b4ed\">" + "+" + item.getAmount() + "</font>");
        } else if (item.getCardType().equals(expenseType)) {
            sb.append("<font color=\"#ff2a00\">" + "-" + item.getAmount() + "</font>");
        } else {
            sb.append(item.getAmount());
        }
        sb.append(context.getResources().getString(R.string.RMB_yuan));
        // Html.fromHtml turns the font tags into colored text spans.
        holder.amount.setText(Html.fromHtml(sb.toString()));
        //余额
        holder.restMoney.setText(context.getResources().getString(R.string.rest_monye_is) + item.getBalance() + context.getResources().getString(R.string.RMB_yuan));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the children by the group's key, so it needs the same map entry as getChild.
        return childrenByGroup.get(getGroup(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.onecard_list_group_item, null);
            holder = new GroupHolder();
            //月
            holder.titleView = (TextView) convertView.findViewById(R.id.onecard_tv_month_list);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        /**
         * 设置数据
         */
        String currentYearMonth = DateUtils.getCurrentYearMonth();
        // A key equal to the current year-month gets the fixed string resource instead of a
        // numeric label.
        if (currentYearMonth.equals(getGroup(groupPosition))) {
            holder.titleView.setText(context.getResources().getString(R.string.onecard_this_year));
        } else {
            // This duplicates HeaderUpdater.updatePinnedHeader, so the label rules must be changed in
            // both places.
            String[] split = ((String) getGroup(groupPosition)).split("-");
            if (currentYearMonth.split("-")[0].equals(split[0])) {//如果是今年的消费记录则页面上只显示月份
                holder.titleView.setText(split[split.length - 1] + "月");
            } else {
                holder.titleView.setText(split[0] + "年" + split[split.length - 1] + "月");
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so record rows do not act as clickable items.
        return false;
    }

    /**
     * Holders cache the TextViews found in each inflated row.
     */
    private class GroupHolder {
        TextView titleView;
    }

    private class ChildHolder {
        TextView businessName, consumeTime, amount, restMoney;
    }

}
