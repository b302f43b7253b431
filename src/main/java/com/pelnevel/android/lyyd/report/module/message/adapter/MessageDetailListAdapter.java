/*
 * Binds Message entries into rows of a message-detail list through CommonAdapter's convert hook.
 * Social and lamp messages get a styled title built from the first word of the title plus a phrase
 * chosen by socialActionType, while other titles are shown as they are. A flag set by
 * setIsShowSelectBtn decides whether each row shows a checkbox bound to Message.isSelected.
 */
package com.pelnevel.android.lyyd.report.module.message.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import java.util.List;

public class MessageDetailListAdapter extends CommonAdapter<Message> {
    private boolean isShowSelectBtn = false;

    public MessageDetailListAdapter(Context context, List<Message> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, Message message) {
        // When the title is null or empty, the title view is not touched on this bind.
        if (!TextUtils.isEmpty(message.title)) {
            TextView tv_title = (TextView) holder.findViewById(R.id.message_detail_list_item_tv_title);
            if ("society".equals(message.moduleType) || "lamp".equals(message.moduleType)) {
                // 标题中第一个空格前的部分
                String classStr = message.title.split(" ")[0];
                //消息类型
                String socialActionTypeStr = "";
                if ("R".equals(message.socialActionType)) {//回复
                    socialActionTypeStr = " | 回复了您：";
                } else if ("Z".equals(message.socialActionType)) {//赞
                    socialActionTypeStr = " | 赞了您：";
                } else if ("I".equals(message.socialActionType)) {//约
                    socialActionTypeStr = " | 约了您：";
                } else if ("Q".equals(message.socialActionType)) {//问
                    socialActionTypeStr = " | 问了您：";
                }
                // The spans start at classStr.length(), so only the action phrase is resized and
                // recolored. Example: title "abc def" with type "R" gives "abc | 回复了您：", styled
                // from index 3 to the end. An unknown type leaves the phrase empty, so the spans
                // cover nothing.
                SpannableString tempTitle = new SpannableString(classStr + socialActionTypeStr);
                tempTitle.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(R.dimen.font_size_3)),
                        classStr.length(), tempTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tempTitle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_3)),
                        classStr.length(), tempTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_title.setText(tempTitle, TextView.BufferType.SPANNABLE);
            } else {
                tv_title.setText(message.title);
            }
        }
        holder.setText(R.id.message_detail_list_item_tv_receive_time, DateUtils.formatRelativeDay(message.receiveTime));
        holder.setText(R.id.message_detail_list_item_tv_content, message.content);
        CheckBox cb = (CheckBox) holder.findViewById(R.id.message_detail_list_item_cb_select_state);
        // The checked state is set again on every bind in selection mode because rows are reused.
        // When hidden, the checkbox is GONE, so it takes no space.
        if (isShowSelectBtn) {
            cb.setChecked(message.isSelected);
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the flag, and rows pick it up on their next convert call, so callers must
     * refresh the adapter for the change to show.
     */
    public void setIsShowSelectBtn(boolean isShowSelectBtn) {
        this.isShowSelectBtn = isShowSelectBtn;
    }
}
