/*
 * Backs the message list with rows wrapped in SlideView, so each row can slide to reveal a holder
 * view that deletes the entry. getView inflates the row layout once per SlideView, caches its
 * children in an ItemHolder tag, and stores the SlideView on the bound Message so ListViewCompat
 * can forward touches to it. The package-private fields are shared with SlideStateListener, which
 * tracks the expanded row, and DeleteItemListener, which removes entries through the DAO and this
 * list.
 */
package com.pelnevel.android.lyyd.report.module.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageStatusDao;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;
import com.pelnevel.android.lyyd.report.module.message.widget.SlideView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SlideAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference, which DeleteItemListener removes from directly, so list
     * indexes match ListView positions again only after notifyDataSetChanged.
     */
    List<Message> mMessageItems;
    /**
     * Set by SlideStateListener when a row reports the expanded state, and used to close that row
     * when another one slides.
     */
    SlideView mLastSlideViewWithStatusOn;
    MessageStatusDao updateMsgDaoImpl;

    private DisplayImageOptions displayPushMsgIconOptions;
    private DisplayImageOptions displayImageAvatarOptions;
    private LayoutInflater mInflater;

    Context context;

    public SlideAdapter(Context context, List<Message> objects) {
        this.context = context;
        mMessageItems = objects;

        displayPushMsgIconOptions = ImageHelper.createDefaultOptions(false);
        displayImageAvatarOptions = ImageHelper.createDefaultOptions(true);

        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        mInflater = ((Activity) context).getLayoutInflater();
        updateMsgDaoImpl = new MessageStatusDao(context, null);
    }

    @Override
    public int getCount() {
        return mMessageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideView slideView = (SlideView) convertView;

        ItemHolder itemHolder;

        if (slideView == null) {
            View itemView = mInflater.inflate(R.layout.message_list_item, null);

            slideView = new SlideView(context);
            slideView.setContentView(itemView);

            itemHolder = new ItemHolder(slideView);
            slideView.setOnSlideListener(new SlideStateListener(this));
            slideView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) slideView.getTag();
        }

        Message item = mMessageItems.get(position);
        // A reused SlideView may still be open from its previous item, so it is collapsed before
        // showing this one. The Message keeps the view so touches can be routed to it.
        item.mSlideView = slideView;
        item.mSlideView.shrinkDisappear();

        itemHolder.contentView.setText(item.content);

        String iconView = null;
        String nameView = null;

        if ("lamp".equals(item.moduleType)) {
            nameView = context.getString(R.string.light_recommend);
            ImageHelper.displayImage("drawable://" + R.drawable.message_icon_lamp, itemHolder.iconView, displayPushMsgIconOptions);
        } else if ("society".equals(item.moduleType)) {
            nameView = context.getString(R.string.social_dynamic);
            ImageHelper.displayImage("drawable://" + R.drawable.message_icon_society, itemHolder.iconView, displayPushMsgIconOptions);
        } else if ("alert".equals(item.moduleType)) {
            nameView = context.getString(R.string.warm_tip);
            ImageHelper.displayImage("drawable://" + R.drawable.message_icon_alert, itemHolder.iconView, displayPushMsgIconOptions);
        } else if ("weekReport".equals(item.moduleType)) {
            nameView = context.getString(R.string.personal_week_report);
            ImageHelper.displayImage("drawable://" + R.drawable.message_icon_week_report, itemHolder.iconView, displayPushMsgIconOptions);
        }else if("Infograph".equals(item.moduleType)){
            nameView = context.getString(R.string.school_talk);
            ImageHelper.displayImage("drawable://" + R.drawable.message_icon_infograph, itemHolder.iconView, displayPushMsgIconOptions);
        } else {
            iconView = item.icon;
            nameView = item.name;
            ImageHelper.displayImage(iconView, itemHolder.iconView, displayImageAvatarOptions);
        }
        itemHolder.nameView.setText(nameView);
        itemHolder.timeView.setText(DateUtils.formatRelativeDay(item.receiveTime));

        // The badge shows the raw count, so 12 becomes "12"; zero or a negative count hides it.
        if (item.unreadNum > 0) {
            itemHolder.unreadView.setVisibility(View.VISIBLE);
            itemHolder.unreadView.setText(item.unreadNum + "");
        } else {
            itemHolder.unreadView.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind with the current position, so the index stays
        // correct after deletions rebind the rows.
        itemHolder.holderView.setOnClickListener(new DeleteItemListener(this, position));

        return slideView;
    }


    /**
     * Cached in the SlideView's tag so findViewById runs once per inflated row. Lookups go through
     * the SlideView, which wraps the inflated layout.
     */
    private class ItemHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;
        public TextView unreadView;
        public ViewGroup holderView;

        ItemHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.message_list_item_iv_icon);
            nameView = (TextView) view.findViewById(R.id.message_list_item_tv_msg_name);
            contentView = (TextView) view.findViewById(R.id.message_list_item_tv_content);
            timeView = (TextView) view.findViewById(R.id.message_list_item_tv_receive_time);
            unreadView = (TextView) view.findViewById(R.id.message_list_item_unread_num);
            holderView = (ViewGroup) view.findViewById(R.id.holder);
        }
    }

}
