/*
 * Binds one article to a list row: the headline and the publish date. When the article has
 * attachments, an attachment icon is drawn after the headline.
 */
package com.pelnevel.android.lyyd.report.module.cms.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;

import java.util.List;

public class CMSArticleAdapter extends CommonAdapter<CMSArticle> {

    /**
     * Placeholder text added after the headline so that the image span has characters to cover.
     * Only its length matters, because the icon is drawn in its place.
     */
    private static final String ATTACHMENT_ICON = "attachmentIcon";

    public CMSArticleAdapter(Context context, List<CMSArticle> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, CMSArticle data) {
        // 若有附件，标题后跟附件图标
        if (data.isHasAttachment()) {
            // The icon is decoded from resources again on every bind of a row that has
            // attachments.
            Bitmap attachIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.attachment_icon);
            ImageSpan span = new ImageSpan(mContext, attachIcon);
            SpannableString spanString = new SpannableString(data.getHeadline() + " " + ATTACHMENT_ICON);
            // The span covers exactly the placeholder at the end of the text. For example,
            // headline "News" gives "News attachmentIcon", which is 19 characters, so the span
            // runs from 5 to 19 and the space stays as a gap before the icon.
            spanString.setSpan(span, spanString.length() - ATTACHMENT_ICON.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) viewHolder.findViewById(R.id.cms_article_item_tv_headline)).setText(spanString);
        } else {
            viewHolder.setText(R.id.cms_article_item_tv_headline, data.getHeadline());
        }
        
        // 设置发布时间
        viewHolder.setText(R.id.cms_article_item_tv_publish_date, data.getPublishDate());
    }

}
