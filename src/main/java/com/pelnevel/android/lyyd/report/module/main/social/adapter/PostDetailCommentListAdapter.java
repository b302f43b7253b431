/*
 * Binds each PostCommentInfo on a post's detail page to a recycled comment row: the avatar, the
 * user-type badge, the nickname, the sex icon, the department, a relative time and the comment
 * text. A reply also shows the target nickname in a separate tappable container and starts the
 * text with the reply label and that nickname. Avatar taps go to CommentUserClickListener and
 * target-nickname taps go to CommentTargetClickListener, each built around the row's comment on
 * every bind.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Desction: 文章详情页的评论列表适配器
 */
public class PostDetailCommentListAdapter extends CommonAdapter<PostCommentInfo> {

    /**
     * Field initializers run after the CommonAdapter constructor returns, so mContext is read here
     * only after super has run; the 44 dp size is converted once and reused for every row.
     */
    private int avatarSizeInPX = DensityUtil.dpToPx(mContext, 44.0F);
    private DisplayImageOptions displayAvatarOptions;

    public PostDetailCommentListAdapter(final Context context, List<PostCommentInfo> mDatas, final int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        //头像显示的图片选项
        displayAvatarOptions = ImageHelper.createDefaultOptions(true);
    }

    @Override
    public void convert(ViewHolder holder, final PostCommentInfo info) {
        // 头像
        View mIvAvatar = holder.findViewById(R.id.base_user_info_item_iv_avatar);
        // The size is forced on every bind and overrides whatever the row layout declares for the
        // avatar.
        mIvAvatar.getLayoutParams().width = avatarSizeInPX;
        mIvAvatar.getLayoutParams().height = avatarSizeInPX;
        ImageHelper.displayImage(info.getCommentUserAvatar(), (ImageView) mIvAvatar, displayAvatarOptions);
        mIvAvatar.setOnClickListener(new CommentUserClickListener(this, info));

        // 显示角标
        if ("2".equals(info.getCommentUserType())) {
            // Type "2" shows teacher_icon and type "3" shows organization_icon; any other value,
            // including null, hides the badge, which a recycled row would otherwise keep from its
            // previous comment.
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.teacher_icon);
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
        } else if ("3".equals(info.getCommentUserType())) {
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.organization_icon);
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.GONE);
        }

        // 昵称
        holder.setText(R.id.base_user_info_item_tv_nickname, info.getCommentUserNickname());
        // 性别图标
        if (info.isCommentUserMale()) {
            // Any comment not flagged as male gets the girl icon.
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.boy);
        } else {
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.girl);
        }

        // 院系
        holder.setText(R.id.base_user_info_item_tv_department_name, info.getCommentUserDept());

        // 时间
        holder.setText(R.id.base_user_info_item_tv_extra_info, DateUtils.formatRelativeTime(info.getCommentTime()));

        // 评论内容
        TextView tvContent = (TextView) holder.findViewById(R.id.post_detail_comment_item_tv_comment);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 回复对象
        View replyContainer = holder.findViewById(R.id.post_detail_comment_item_ll_comment_target_container);
        // An empty or null target user ID means a plain comment, and the reply container is hidden
        // so a recycled row does not keep it. Otherwise, for a target nickname Li, the text starts
        // with the reply string, then Li, then a full-width colon and a space, before the comment
        // body.
        if (!TextUtils.isEmpty(info.getTargetUserId())) {
            String targetUserNickname = info.getTargetUserNickname();

            TextView tvTargetUserNickname = (TextView) replyContainer.findViewById(R.id.post_detail_comment_item_tv_comment_target);
            tvTargetUserNickname.setText(targetUserNickname);
            CommentTargetClickListener commentTargetClickListener = new CommentTargetClickListener(this, info);
            tvTargetUserNickname.setOnClickListener(commentTargetClickListener);

            replyContainer.setVisibility(View.VISIBLE);
            spannableStringBuilder.append(mContext.getString(R.string.reply) + targetUserNickname + "： ");
        } else {
            replyContainer.setVisibility(View.GONE);
        }

        spannableStringBuilder.append(info.getCommentContent());
        // LinkMovementMethod lets any ClickableSpan in the text respond to taps, and setting the
        // text as SPANNABLE keeps it open to spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Swaps the backing list without any redraw call, so the caller has to trigger the list
     * refresh afterwards.
     */
    public void setData(List<PostCommentInfo> mDatas) {
        this.mDatas = mDatas;
    }

}
