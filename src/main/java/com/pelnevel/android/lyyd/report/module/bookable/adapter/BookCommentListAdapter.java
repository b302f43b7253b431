/*
 * Fills one list row per BookComment with the commenter's avatar, user-type badge, nickname, sex
 * icon and department, then the star score, the comment text, the like count and the comment time
 * as relative text. The avatar display options are built once in the constructor and reused by
 * every call to convert. Each bind gives the avatar its own CommentAvatarClickListener holding
 * this adapter and the row's comment, so a click opens that commenter's detail page through the
 * adapter's context.
 */
package com.pelnevel.android.lyyd.report.module.bookable.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookComment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 书籍评论列表的适配器.
 */
public class BookCommentListAdapter extends CommonAdapter<BookComment> {
    /**
     * Created once per adapter, so binding a row never builds new image options.
     */
    private DisplayImageOptions displayAvatarOptions;
    public BookCommentListAdapter(Context context, List<BookComment> data, int layoutId) {
        super(context, data, layoutId);
        displayAvatarOptions = ImageHelper.createDefaultOptions(true);
    }
    
    /**
     * Every branch below sets the badge visibility explicitly, so a row view filled again for
     * another item never keeps the previous item's badge.
     */
    @Override
    public void convert(ViewHolder holder, final BookComment item) {
        ImageView avatarImageView = (ImageView) holder.findViewById(R.id.base_user_info_item_iv_avatar);
        ImageHelper.displayImage(item.getCommentUserAvatar(), avatarImageView, displayAvatarOptions);
        
        // 跳转至个人详情页
        avatarImageView.setOnClickListener(new CommentAvatarClickListener(this, item));
        
        //2:老师	3:官方
        if ("2".equals(item.getCommentUserType())) {
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.teacher_icon);
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
            
        } else if ("3".equals(item.getCommentUserType())) {
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.organization_icon);
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
        } else {
            // Any other user type, including null, hides the badge, because "2".equals(null) and
            // "3".equals(null) are both false.
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.GONE);
        }
        
        TextView userNickname = (TextView) holder.findViewById(R.id.base_user_info_item_tv_nickname);
        // The nickname colour is applied on each bind from the context's resources, not once in
        // the layout.
        userNickname.setTextColor(mContext.getResources().getColor(R.color.ybg_blue));
        userNickname.setText(item.getCommentUserNickname());
        
        // There is no neutral case: every comment whose isCommentUserMale() is false gets the girl
        // icon.
        if (item.isCommentUserMale()) {
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.boy);
        } else {
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.girl);
        }
        
        holder.setText(R.id.base_user_info_item_tv_department_name, item.getCommentUserDept());
        
        // Comment rows never show the shared user row's extra info field.
        holder.findViewById(R.id.base_user_info_item_tv_extra_info).setVisibility(View.GONE);
        
        RatingBar scoreInfo = (RatingBar) holder.findViewById(R.id.book_detail_comment_item_rb_score);
  
        scoreInfo.setRating(item.getBookScore());
        
        holder.setText(R.id.book_detail_comment_item_tv_comment, item.getCommentContent());
        
        TextView zanInfo = (TextView) holder.findViewById(R.id.book_detail_comment_item_tv_like_num);
        // Only a positive count gets the school_good_red icon; zero or a negative count gets
        // school_good_and.
        if(item.getLikeNum() > 0){
            zanInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.school_good_red, 0, 0, 0);
        }else{
            zanInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.school_good_and, 0, 0, 0);
        }
        // Concatenating with "" turns the count into text, so 0 likes shows "0" rather than an
        // empty label.
        zanInfo.setText(item.getLikeNum() + "");
        
        holder.setText(R.id.book_detail_comment_item_tv_comment_date,
                DateUtils.formatRelativeTime(item.getCommentTime()));
        
    }
    
}
