/*
 * Binds social-circle posts to list rows and wires each row's interactions. For every Post,
 * convert fills the author header, then hands off to helpers that build the content text with a
 * type icon and folding, the photo grid, an optional book or course card, the delete and more
 * buttons, and the like and comment area. Most of these pieces are built in code and replace
 * whatever their containers held before. The constructor prepares state that all rows share: one
 * Handler passed to both presenters, four decoded type icons, and one Scroller for every content
 * and comment text view. Clicks go to listener objects that receive this adapter, and the
 * isOperability flag gates user-page jumps, the comment dialog and the more-operation button.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.main.social.UserDetailActivity;
import com.pelnevel.android.lyyd.report.module.main.social.UserPostsActivity;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostActionPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;
import com.pelnevel.android.lyyd.report.module.main.social.entity.BookablePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.CoursePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostLikeInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostPhoto;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostTypes;
import com.pelnevel.android.lyyd.report.module.main.social.entity.TextFoldStatus;
import com.pelnevel.android.lyyd.report.module.main.social.widget.CommentDialog;
import com.pelnevel.android.lyyd.report.module.main.social.widget.PostListCopyEtcOperationPopup;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Adapter whose convert method is the single entry point per row; every other method either builds
 * part of a row or is called back by the listener objects created here.
 */
public class PostListAdapter extends CommonAdapter<Post> {
    private final String BLANK_SPACE_BEFORE_POST_CONTENT = "       ";
    private final int MAX_SHOWING_COMMENT_NUM = 5;
    private final int MAX_SHOWING_COMMENT_WORDS = 100;
    /**
     * When false, jumpToUserDetailPage and showCommentDialog do nothing, and setMoreOperationBtn
     * hides the button on the next bind; it starts true and changes only through setOperability.
     */
    private boolean isOperability = true;

    PostActionPresenter postActionPresenter;
    PostPresenter2 postPresenter;
    /**
     * One instance is handed to every content and comment TextView through setScroller, so all
     * rows share it.
     */
    private Scroller stopScorllScroller;
    private DisplayImageOptions displayAvatarOptions;
    /**
     * Decoded once per adapter in the constructor and reused for every row by setPostContent,
     * rather than being decoded on each bind.
     */
    private Bitmap freshIconBitmap;
    private Bitmap askIconBitmap;
    private Bitmap dateIconBitmap;
    private Bitmap funnyIconBitmap;

    /**
     * Created with this adapter and passed to both presenters, so both report back through the
     * same Handler.
     */
    Handler handler;
    ActivityJumper startActivityContext;

    /**
     * Created lazily on first use and then reused for every post; setPost switches which post it
     * acts on.
     */
    private PostListCopyEtcOperationPopup mCopyEtcOperationPopup;

    public PostListAdapter(final Context context, ActivityJumper jumper, List<Post> posts, int layoutId) {
        super(context, posts, layoutId);
        // The handler must exist before the presenters below, because both receive it in their
        // constructors.
        handler = new PostListHandler(this);
        startActivityContext = jumper;
        displayAvatarOptions=ImageHelper.createDefaultOptions(true);
        postActionPresenter = new PostActionPresenter(mContext,handler);
        postPresenter = new PostPresenter2(mContext,handler);
        freshIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.school_fresh_small);
        askIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.school_ask_small);
        dateIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.school_yue_small);
        funnyIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.school_jiong_school);
        // Built with the adapter and the constructor's context; this is the Scroller shared by all
        // text views.
        stopScorllScroller = new NonAnimatingScroller(this, context);
    }

    /**
     * 获取帖子内容
     * @param content
     * @return
     */
    private String getPostContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        } else {
            return BLANK_SPACE_BEFORE_POST_CONTENT + content;
        }
    }
    
    /**
     * 获取显示还是隐藏评论按钮
     * @param postCommentInfo
     * @param commentContentView
     * @return
     */
    final TextView getShowOrHideCommentBtn(PostCommentInfo postCommentInfo, TextView commentContentView) {
        // The button is created in code for each folded comment; setLikeAndCommentViews inserts it
        // directly below its comment.
        TextView view = new TextView(mContext);
        
        int horizontalPadding = DensityUtil.dpToPx(mContext, 4);
        view.setPadding(horizontalPadding, 0, horizontalPadding, DensityUtil.dpToPx(mContext, 2));
        
        view.setTextAppearance(mContext, R.style.TextSize4_Color3);
        view.setBackgroundResource(R.drawable.normal_keep_intact_bg_hover_dark_grey_bg_selector);
        
        if (postCommentInfo != null) {
            // Only UNFOLDING shows the hide label; FOLDING and every other status show the
            // full-text label.
            switch (postCommentInfo.getContentFoldStatus()) {
            case UNFOLDING:
                view.setText(mContext.getResources().getString(R.string.hide_text));
                break;
            default :
                view.setText(mContext.getResources().getString(R.string.full_text));
                break;
            }
            // The click listener gets the comment, its text view and this button, so it can toggle
            // the fold of that one comment.
            view.setOnClickListener(new CommentFoldClickListener(this, postCommentInfo, commentContentView, view));
        } else {
            view.setText(mContext.getResources().getString(R.string.full_text));
        }
        
        return view;
    }
    
    /**
     * 跳转到帖子详情页面
     * @param post
     */
    final void jumpToPostDetailPage(Post post) {
        if (post == null) {
            LogUtils.logInfo(getClass(), "method jumpToPostDetailPage()：post = null.");
        }

        // The cast on the next line requires mContext to implement ActivityJumper, otherwise it
        // throws ClassCastException; the post travels in the extra "post".
        Intent intent = new Intent(mContext, PostDetailActivity.class);
        intent.putExtra("post",  post);
        ((ActivityJumper)mContext).jumpToActivityFromRight(intent);
    }
    
    /**
     * 跳转到用户详情页面
     * @param userId
     * @param userType
     * @param schoolId
     */
    final void jumpToUserDetailPage(String userId, String userType, String schoolId) {
        if(isOperability){
            // Both the user id and the school id must match the signed-in user to open the
            // own-posts page; a match on id alone still goes to the user detail page.
            // AppConfig2.currentUser must be non-null here.
            if(AppConfig2.currentUser.getUserId().equals(userId)&&AppConfig2.currentUser.getSchoolId().equals(schoolId)){
                Intent intent = new Intent(mContext, UserPostsActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("schoolId", schoolId);
                ((ActivityJumper) mContext).jumpToActivityFromRight(intent);
            }else{
                // Other users' pages also receive userType and the source tag "circle", which the
                // own-posts branch does not send.
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userType", userType);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("fromwhere","circle");
                ((ActivityJumper) mContext).jumpToActivityFromRight(intent);
            }
        }
    }
    
    /**
     * 设置图书
     * @param bookContainer
     * @param book
     */
    private void setBookViews(ViewGroup bookContainer, Book book) {
        if ((bookContainer == null) || (book == null)) {
            LogUtils.logWarn(getClass(), "method setBookViews()：mBookContainer or book = null.");
            return;
        }

        // A fresh card is inflated on every bind and added after removeAllViews below, so a
        // container never holds more than one book card.
        View bookLayout = mInflater.inflate(R.layout.book_social_item, null); 
        TextView bookNameTextView = (TextView) bookLayout.findViewById(R.id.book_social_item_tv_book_name);
        RatingBar socreRatingBar = (RatingBar) bookLayout.findViewById(R.id.book_social_item_rb_score);
        TextView socreTextView = (TextView) bookLayout.findViewById(R.id.book_social_item_tv_score);
        TextView ratingPeopleNumTextView = (TextView) bookLayout.findViewById(R.id.book_social_item_tv_rating_people_num);
        TextView extraTextView = (TextView) bookLayout.findViewById(R.id.book_social_item_tv_extra_info);
        
        // Placeholder name and score strings stay on screen when the book has no name or no extra
        // info.
        String name = mContext.getString(R.string.getting_book_info);
        StringBuilder extrasb = new StringBuilder();
        float score = 0;
        String socreStr = mContext.getString(R.string.getting_book_score);
        String pepopleNumStr="";
        
        if (book != null) {
            if (book.getBookName() != null) {
                name = book.getBookName();
            }
            List<String> authorList = book.getAuthor();
            if (authorList != null) {
                StringBuilder sb = new StringBuilder();
                // Authors are joined with commas, then publisher and publish date are appended,
                // each segment followed by "/" and the last separator trimmed. Example: authors A
                // and B, publisher P, empty date gives "A,B," then "A,B", then "A,B/", then
                // "A,B/P/", and finally "A,B/P".
                for (String author : authorList) {
                    sb.append(author + ",");
                }
                // An empty author list leaves sb empty, so no author segment and no stray "/" is
                // added.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    extrasb.append(sb + "/");
                }
            }
            if (!TextUtils.isEmpty(book.getPublisher())) {
                extrasb.append(book.getPublisher() + "/");
            }
            if (!TextUtils.isEmpty(book.getPublishDate())) {
                extrasb.append(book.getPublishDate() + "/");
            }
            if (extrasb.length() > 0) {
                extrasb.deleteCharAt(extrasb.length() - 1);
            }   
            if(book.getExtraInfo()!=null){
                BookExtraInfo bookExtraInfo = book.getExtraInfo();
                // With extra info, a score of 8.5 and 120 raters show as "8.5分" and "120人评分";
                // without it the rating bar stays at 0 and the rater text stays empty.
                score = bookExtraInfo.getScore();
                socreStr=score+"分";
                pepopleNumStr=bookExtraInfo.getCommentNum()+"人评分";
            }
        }

        bookNameTextView.setText(name);
        socreRatingBar.setRating(score);
        socreTextView.setText(socreStr);
        ratingPeopleNumTextView.setText(pepopleNumStr);
        extraTextView.setText(extrasb.toString());
        bookLayout.setOnClickListener(new BookItemClickListener(this, book));
        
        // Clearing first makes repeated binds replace the card instead of stacking cards in the
        // same container.
        bookContainer.removeAllViews();
        bookContainer.addView(bookLayout);
        bookContainer.setVisibility(View.VISIBLE);
    }
    
    /**
     * 设置课程
     * @param courseContainer
     * @param course
     */
    private void setCourseViews(ViewGroup courseContainer, Course course) {
        if ((courseContainer == null) || (course == null)) {
            LogUtils.logWarn(getClass(), "method setCourseViews()：mCourseContainer or course = null.");
            return;
        }
        
        // Same pattern as the book card: inflate, fill the five course fields, make it clickable,
        // then replace the container contents.
        View courseLayout = mInflater.inflate(R.layout.timetable_course_social_item, null);
        
        TextView courseNameTV = (TextView) courseLayout.findViewById(R.id.course_social_item_tv_course_name);
        TextView weekTV = (TextView) courseLayout.findViewById(R.id.course_social_item_tv_start_end_week);
        TextView sectionOfDayTV = (TextView) courseLayout.findViewById(R.id.course_social_item_tv_start_end_section);
        TextView placeTV = (TextView) courseLayout.findViewById(R.id.course_social_item_tv_place);
        TextView teacherTV = (TextView) courseLayout.findViewById(R.id.course_social_item_tv_teacher);
        
        courseNameTV.setText(course.getCourseName());
        weekTV.setText(course.getStartToEndWeek());
        sectionOfDayTV.setText(course.getSectionOfDay());
        placeTV.setText(course.getPlace());
        teacherTV.setText(course.getTeacher());
        
        courseLayout.setOnClickListener(new CourseClickListener(this, course));
        
        courseContainer.removeAllViews();
        courseContainer.addView(courseLayout);
        courseContainer.setVisibility(View.VISIBLE);
    }
    
    /**
     * 设置删除按钮的逻辑
     * @param deleteBtn
     * @param post
     */
    private void setDeleteBtn(View deleteBtn, Post post) {
        if (deleteBtn == null) {
            LogUtils.logWarn(getClass(), "method setDeleteBtn()：mDeleteBtn = null.");
            return;
        }
        
        // Only the post's author sees the delete button; the else branch sets GONE explicitly, so
        // the result never depends on the view's earlier state. Both currentUser and its user id
        // must be non-null.
        if ((AppConfig2.currentUser.getUserId()).equals(post.getThreadStarterId())) {
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(new DeletePostClickListener(this, post));
        } else {
            deleteBtn.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置文本折叠视图的显示样式
     * @param textFoldStatus
     * @param foldLineNum 折叠的行数
     * @param textView
     * @param fullTextBtn 全文按钮
     */
    final void setFoldViews(TextFoldStatus textFoldStatus, Integer foldLineNum, TextView textView, TextView fullTextBtn) {
        // textFoldStatus must be non-null, since switching on a null enum throws
        // NullPointerException.
        switch(textFoldStatus) {
        // NO_NEED_FOLD lets the text show all its lines and then falls into UNKNOW, so the
        // full-text button is hidden in both cases; UNKNOW alone leaves the text view untouched.
        case NO_NEED_FOLD :
            if (textView != null) {
                textView.setEllipsize(null);
                textView.setSingleLine(false);
            }
            // falls through: the full-text button is hidden as well
            
        case UNKNOW :
            if (fullTextBtn != null) {
                fullTextBtn.setVisibility(View.GONE);
            }
            break;
            
        case FOLDING :
            if (textView != null) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // foldLineNum is unboxed here, so callers must pass a non-null value whenever the
                // status is FOLDING; setLikeAndCommentViews passes null only for statuses other
                // than UNKNOW, FOLDING and UNFOLDING.
                textView.setMaxLines(foldLineNum);
            }
            
            if (fullTextBtn != null) {
                fullTextBtn.setText(mContext.getString(R.string.full_text));
                fullTextBtn.setVisibility(View.VISIBLE);
            }
            break;
            
        case UNFOLDING :
            if (textView != null) {
                textView.setEllipsize(null);
                textView.setSingleLine(false);
            }
            
            if (fullTextBtn != null) {
                fullTextBtn.setText(mContext.getString(R.string.hide_text));
                fullTextBtn.setVisibility(View.VISIBLE);
            }
            break;
            
        default :
            break;
        }
    }
    
    /**
     * 设置点赞和评论视图的显示样式
     * @param postLikeAndCommentContainer
     * @param post
     */
    final void setLikeAndCommentViews(ViewGroup postLikeAndCommentContainer, Post post) {
        if (postLikeAndCommentContainer == null) {
            LogUtils.logWarn(getClass(), "method setLikeAndCommentViews()：mLikeAndCommentContainer = null.");
            return;
        }
        
        // Clearing happens before the null and empty checks, so a row whose post has no likes or
        // comments does not keep views from an earlier bind.
        postLikeAndCommentContainer.removeAllViews();
        
        if (post == null) {
            postLikeAndCommentContainer.setVisibility(View.GONE);
            LogUtils.logWarn(getClass(), "method setLikeAndCommentViews()：post = null.");
            return;
        }
        
        List<PostLikeInfo> postLikeList = post.getPostLikeList();
        List<PostCommentInfo> postCommentList = post.getPostCommentList();
        if (((postLikeList == null) || (postLikeList.size() == 0)) &&
            ((postCommentList == null) || (postCommentList.size() == 0))) {
            
            postLikeAndCommentContainer.setVisibility(View.GONE);
            return;
        }
        
        postLikeAndCommentContainer.setVisibility(View.VISIBLE);
        
        // More than three likes adds a summary header with the count. When the likes are shrunk,
        // the names view is added only for one to three likes, so four or more likes show just the
        // header. When not shrunk, the names view is added for any non-zero count. Example: 5
        // likes with isLikeShrink true gives only the header, and false gives the header plus all
        // five names.
        if(postLikeList!=null&&postLikeList.size()>3){
            View likePullDownView=setLikePullDown(postLikeAndCommentContainer,post,postLikeList.size());
            postLikeAndCommentContainer.addView(likePullDownView);
        }
        
        if(post.isLikeShrink()&&postLikeList!=null&&postLikeList.size()>0&&postLikeList.size()<=3) {
            View likeView = setLikeView(postLikeAndCommentContainer,post,postLikeList);
            postLikeAndCommentContainer.addView(likeView);
            }
        
        if(!post.isLikeShrink()&&postLikeList!=null&&postLikeList.size()>0){
             View likeView = setLikeView(postLikeAndCommentContainer,post,postLikeList);
             postLikeAndCommentContainer.addView(likeView);
        }
            
        
        if ((postCommentList != null) && (postCommentList.size() > 0)) {
            int sumOfCommentNum = postCommentList.size();
            // At most MAX_SHOWING_COMMENT_NUM comments are rendered; with 8 comments maxIndex is
            // 5.
            int maxIndex = sumOfCommentNum > MAX_SHOWING_COMMENT_NUM ? MAX_SHOWING_COMMENT_NUM : sumOfCommentNum;
            
            for (int i = 0; i < maxIndex; i++) {
                PostCommentInfo postCommentInfo = postCommentList.get(i);
                
                TextView commentTextView = (TextView) mInflater.inflate(R.layout.post_list_comment_item, null);
                commentTextView.setScroller(stopScorllScroller);
                SpannableStringBuilder commentSpannableStringBuilder = new SpannableStringBuilder();
                commentSpannableStringBuilder.append(postCommentInfo.getCommentUserNickname());
                // The commenter's nickname span covers the whole builder at this point, because
                // the nickname is the only text appended so far.
                commentSpannableStringBuilder.setSpan(new CommentUserSpan(this, postCommentInfo), 0, commentSpannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                
                // A reply target is detected by either a nickname or a user name, but only the
                // nickname is appended and covered by the target span.
                if (!TextUtils.isEmpty(postCommentInfo.getTargetUserNickname()) || !TextUtils.isEmpty(postCommentInfo.getTargetUserName())) {
                    commentSpannableStringBuilder.append(mContext.getString(R.string.reply));
                    int spanStart = commentSpannableStringBuilder.length();
                    commentSpannableStringBuilder.append(postCommentInfo.getTargetUserNickname());
                    
                    commentSpannableStringBuilder.setSpan(new CommentTargetUserSpan(this, postCommentInfo), spanStart, commentSpannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The text reads nickname, optional reply word and target nickname, then a
                // full-width colon and the comment content with a trailing space.
                commentSpannableStringBuilder.append("： " + postCommentInfo.getCommentContent() + " ");
                
                commentTextView.setOnClickListener(new CommentActionClickListener(this, postCommentInfo, post));
                
                commentTextView.setText(commentSpannableStringBuilder);
                // LinkMovementMethod lets the text view pass taps on to any clickable spans in its
                // text, separately from the click listener set on the whole view.
                commentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                postLikeAndCommentContainer.addView(commentTextView);
                
                // This switch runs after the comment view is added, because the FOLDING and
                // UNFOLDING branches look up its index to insert the button just after it.
                switch (postCommentInfo.getContentFoldStatus()) {
                case UNKNOW :
                    commentTextView.setSingleLine(false);
                    // UNKNOW means the line count has not been measured yet, so the text is laid
                    // out unfolded and a pre-draw listener gets the chance to decide before the
                    // first frame.
                    commentTextView.getViewTreeObserver().addOnPreDrawListener(new FoldOnPreDrawListener(this, commentTextView, postCommentInfo, postLikeAndCommentContainer));
                    break;
                    
                case FOLDING :
                case UNFOLDING :
                    TextView showOrHideCommentBtn = getShowOrHideCommentBtn(postCommentInfo, commentTextView);
                    setFoldViews(postCommentInfo.getContentFoldStatus(), mContext.getResources().getInteger(R.integer.text_fold_lines_post_list_comment), commentTextView, showOrHideCommentBtn);
                    // indexOfChild plus one places the button right after its comment; the comment
                    // was just appended, so this is currently the last position.
                    postLikeAndCommentContainer.addView(showOrHideCommentBtn, postLikeAndCommentContainer.indexOfChild(commentTextView) + 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                    
                default :
                    setFoldViews(postCommentInfo.getContentFoldStatus(), null, commentTextView, null);
                    break;
                }
            }
            
            // The link names the full total, so 8 comments show five rows and "查看全部8条回应", which
            // opens the post detail.
            if (sumOfCommentNum > MAX_SHOWING_COMMENT_NUM) {
                TextView showAllCommentsTextView = new TextView(mContext);
                showAllCommentsTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                int horizontalPadding = DensityUtil.dpToPx(mContext, 4);
                int verticalPadding = DensityUtil.dpToPx(mContext, 2);
                showAllCommentsTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                showAllCommentsTextView.setGravity(Gravity.CENTER_VERTICAL);
                
                showAllCommentsTextView.setTextAppearance(mContext, R.style.TextSize4_Color3);
                showAllCommentsTextView.setText("查看全部" + sumOfCommentNum + "条回应");
                
                showAllCommentsTextView.setBackgroundResource(R.drawable.normal_keep_intact_bg_hover_dark_grey_bg_selector);
                showAllCommentsTextView.setOnClickListener(new PostDetailClickListener(this, post));
                
                postLikeAndCommentContainer.addView(showAllCommentsTextView);
            }
        }
    }
    
    private View setLikePullDown(ViewGroup container,Post post,int likenum){
        View view = mInflater.inflate(R.layout.post_list_like_item_control,null);
        TextView likebutton= (TextView) view.findViewById(R.id.post_list_like_button);
        RelativeLayout likeLine=(RelativeLayout) view.findViewById(R.id.post_list_like_line);
        ImageView downico=(ImageView) view.findViewById(R.id.post_list_down);
        // The label tracks the current state: "打开" while the like list is shrunk and "收回" while it
        // is expanded.
        if(post.isLikeShrink()){
            likebutton.setText("打开");
        }else{
            likebutton.setText("收回");
        }
        // The toggle listener is attached to the whole line view and receives the arrow image and
        // the container to rebuild.
        likeLine.setOnClickListener(new PostLikeToggleListener(this,post,downico,container));
        TextView likeSumTv=(TextView) view.findViewById(R.id.post_list_like_sum);
        likeSumTv.setText("共有"+likenum+"个人点赞~");
        return view;
        
    }
    private View setLikeView(ViewGroup container,Post post,List<PostLikeInfo> postLikeInfoLike){
        SpannableString likerBlank = new SpannableString(""); 
        SpannableStringBuilder likeSpannableStringBuilder = new SpannableStringBuilder(likerBlank);
        
        String zan="";
        // Each nickname is preceded by a full-width comma, and zan mirrors the builder's text, so
        // its length locates each span. For names A and Bob, the builder becomes "，A，Bob" with
        // spans at 1 to 2 and 3 to 6. The leading comma is removed after the loop, and the spans
        // shift to 0 to 1 and 2 to 5.
        for (int k=0;k<postLikeInfoLike.size();k++) {
            PostLikeInfo postLikeInfo = postLikeInfoLike.get(k);
            // With shrink set, indexes 0 to 3 are kept, which is at most four names.
            if(post.isLikeShrink()&&k>3){
                break;
            }else {
                zan=zan+"，";
                likeSpannableStringBuilder.append("，");
            }
            zan=zan+postLikeInfo.getUserNickname();
            likeSpannableStringBuilder.append(postLikeInfo.getUserNickname());
            // Every nickname must be non-null here, since its length is read to place the span.
            int start = zan.length()-postLikeInfo.getUserNickname().length();
            LikeUserSpan likeUserSpan = new LikeUserSpan(this,postLikeInfo);
            int end = start+postLikeInfo.getUserNickname().length();
            likeSpannableStringBuilder.setSpan(likeUserSpan,start,end,0);
            
        }
        if(likeSpannableStringBuilder.length()>0){
            // Removes the leading comma that the loop put before the first name; an empty list
            // leaves the builder empty and skips this.
            likeSpannableStringBuilder.delete(0, 1);
        }
        View view=mInflater.inflate(R.layout.post_list_like_item,null);
        TextView likestext=(TextView) view.findViewById(R.id.post_list_like_item_tv_like_names);
        ImageView likeimage=(ImageView) view.findViewById(R.id.post_list_like_image);
        // INVISIBLE keeps the icon's space in the layout, so the names stay aligned with rows that
        // show the icon.
        if(postLikeInfoLike.size()>3){
            likeimage.setVisibility(View.INVISIBLE);
        }
        likestext.setMovementMethod(LinkMovementMethod.getInstance());
        likestext.setText(likeSpannableStringBuilder, TextView.BufferType.SPANNABLE);
        return view;
    }
    /**
     * 设置更多操作按钮的逻辑
     * @param moreOperationBtn
     * @param post
     */
    private void setMoreOperationBtn(View moreOperationBtn, Post post) {
        if(isOperability){
            moreOperationBtn.setVisibility(View.VISIBLE);
            moreOperationBtn.setOnClickListener(new PostMoreClickListener(this, post));
        }else{
            moreOperationBtn.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置图片布局
     * @param postPhotoContainer
     * @param postPhotoList
     */
    private void setPhotoViews(ViewGroup postPhotoContainer, List<PostPhoto> postPhotoList) {
        if (postPhotoContainer == null) {
            LogUtils.logWarn(getClass(), "method setPhotoViews()：mPhotoContainer = null.");
            return;
        }
        
        if ((postPhotoList != null) && (postPhotoList.size() > 0)) {
            // Multi-photo thumbnails are 75 dp squares with a right and bottom margin; a single
            // photo gets a larger box shaped by its thumbnail's aspect.
            int photoPixelWidth = DensityUtil.dpToPx(mContext, 75);
            LinearLayout.LayoutParams layoutParams;
            if (postPhotoList.size() == 1) {
                int thumbWidth = postPhotoList.get(0).getThumbWidth();
                int thumbHeight = postPhotoList.get(0).getThumbHeight();
                // Square thumbnails get 200 by 200 dp, landscape ones 200 wide by 178 high, and
                // portrait ones 178 wide by 200 high.
                if (thumbWidth == thumbHeight) {
                    layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(mContext, 200), DensityUtil.dpToPx(mContext, 200));
                } else if (thumbWidth > thumbHeight) {
                    layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(mContext, 200), DensityUtil.dpToPx(mContext, 178));
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(mContext, 178), DensityUtil.dpToPx(mContext, 200));
                }
            } else {
                // One LayoutParams object is shared by all image views in this call.
                layoutParams = new LinearLayout.LayoutParams(photoPixelWidth, photoPixelWidth);
                int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.common_widget_margin_widget);
                layoutParams.setMargins(0, 0, margin, margin);
            }
            LinearLayout firstLayout = new LinearLayout(mContext);
            firstLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout secondLayout = new LinearLayout(mContext);
            secondLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout thirdLayout = new LinearLayout(mContext);
            thirdLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Photos beyond the ninth are not shown.
            int length = 9;
            for (int i = 0; (i < postPhotoList.size()) && (i < length); i++) {
                TouchDarkImageView imageView = new TouchDarkImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                
                DisplayImageOptions options = ImageHelper.buildOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                ImageHelper.displayImage(postPhotoList.get(i).getThumbUrl(), imageView, options);
                
                // Up to three photos use one row. Four or six photos alternate rows by index
                // parity, so six place photos 0, 2 and 4 in the first row and 1, 3 and 5 in the
                // second. Five photos split 3 and 2. Seven to nine photos fill rows of three in
                // order.
                if (postPhotoList.size() <= 3) {
                    firstLayout.addView(imageView);
                } else if ((postPhotoList.size() == 4) || (postPhotoList.size() == 6)) {
                    if (i % 2 == 0) {
                        firstLayout.addView(imageView);
                    } else {
                        secondLayout.addView(imageView);
                    }
                } else if (postPhotoList.size() == 5) {
                    if (i < 3) {
                        firstLayout.addView(imageView);
                    } else {
                        secondLayout.addView(imageView);
                    }
                } else if (postPhotoList.size() > 6) {
                    if (i < 3) {
                        firstLayout.addView(imageView);
                    } else if (i < 6) {
                        secondLayout.addView(imageView);
                    } else {
                        thirdLayout.addView(imageView);
                    }
                }

                // 添加图片点击事件
                imageView.setOnClickListener(new PostPhotoClickListener(this, postPhotoList, i));
            }

            // All three row layouts are added even when some are empty; getAttachmentContainer may
            // later append a book or course container after them.
            postPhotoContainer.removeAllViews();
            postPhotoContainer.addView(firstLayout);
            postPhotoContainer.addView(secondLayout);
            postPhotoContainer.addView(thirdLayout);
            postPhotoContainer.setVisibility(View.VISIBLE);
        } else {
            postPhotoContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置帖子的内容
     * @param holder
     * @param post
     */
    private void setPostContent(ViewHolder holder, Post post) {
        TextView contentTextView = (TextView) holder.findViewById(R.id.post_list_item_tv_content);
        contentTextView.setScroller(stopScorllScroller);
        TextView fullTextBtn = (TextView) holder.findViewById(R.id.post_list_item_tv_full_text_btn);

        // The placeholder text is fully covered by the ImageSpan below, so the type icon is drawn
        // in place of those characters and sits before the content.
        SpannableStringBuilder contentSpannableStringBuilder = new SpannableStringBuilder("postTypeIcon");

        Bitmap postTypeBitmap;
        if (PostTypes.NEWS.equals(post.getType())) {
            postTypeBitmap = freshIconBitmap;
        } else if (PostTypes.ASK.equals(post.getType())) {
            postTypeBitmap = askIconBitmap;
        } else if (PostTypes.DATE.equals(post.getType())) {
            postTypeBitmap = dateIconBitmap;
        } else if (PostTypes.FUNNY.equals(post.getType())) {
            postTypeBitmap = funnyIconBitmap;
        } else {
            // Types other than the four known ones fall back to the fresh icon.
            postTypeBitmap = freshIconBitmap;
        }
        // 设置帖子类型的图标
        contentSpannableStringBuilder.setSpan(new ImageSpan(mContext, postTypeBitmap), 0, contentSpannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置帖子的内容
        contentSpannableStringBuilder.append(post.getContent()==null?"":" " + post.getContent() + " ");
        contentTextView.setText(contentSpannableStringBuilder);
        
        int foldLineNum = mContext.getResources().getInteger(R.integer.text_fold_lines_post_list_content);
        
        // UNKNOW defers the fold decision to a pre-draw listener that measures the laid-out text
        // against foldLineNum; known statuses are applied immediately.
        switch (post.getContentFoldStatus()) {
        case UNKNOW :
            contentTextView.setSingleLine(false);
            contentTextView.getViewTreeObserver().addOnPreDrawListener(new FoldStatusPreDrawListener(this, contentTextView, foldLineNum, post, fullTextBtn));
            break;
            
        default :
            setFoldViews(post.getContentFoldStatus(), foldLineNum, contentTextView, fullTextBtn);
            break;
        }
        
        // The content view gets both a click listener for the detail page and a long-click
        // listener for the copy popup, while the full-text button toggles folding on its own.
        fullTextBtn.setOnClickListener(new FoldToggleClickListener(this, post, contentTextView, fullTextBtn));
        contentTextView.setOnClickListener(new PostDetailClickListener2(this, post));
        contentTextView.setOnLongClickListener(new PostLongClickListener(this, post, contentTextView));
    }

    final void showCommentDialog(Post post, PostCommentInfo postCommentInfo) {
        if(isOperability){
            new CommentDialog(mContext, postActionPresenter, post, postCommentInfo).show();
            // A null comment means the user is replying to the post itself, so the two cases are
            // counted as different statistics events.
            if (postCommentInfo == null) {
                // 统计“回应帖子”事件
                StatisticAnalysisUtil.countKeyEvent2(mContext, StatisticAnalysisUtil.circleResponsesPost);
            } else {
                // 统计“回应评论”事件
                StatisticAnalysisUtil.countKeyEvent2(mContext, StatisticAnalysisUtil.circleResponsesComment);
            }
        }
    }
    
    /**
     * 显示复制其他的操作窗口
     * @param post
     * @param anchor
     */
    final void showCopyEtcOperationPopup(Post post, View anchor) {
        if (mCopyEtcOperationPopup == null) {
            mCopyEtcOperationPopup = new PostListCopyEtcOperationPopup(mContext);
        }
        
        mCopyEtcOperationPopup.setPost(post);
        int xoffset = -DensityUtil.dpToPx(mContext, 30);
        // showAsDropDown places the popup below the anchor, so shifting up by the anchor height
        // plus the popup height puts it above the anchor. Example: a 100 px anchor and a 120 px
        // popup give a y offset of minus 220, and x is shifted left by 30 dp.
        int yoffset = -(anchor.getHeight() + mContext.getResources().getDimensionPixelOffset(R.dimen.post_list_copy_etc_operation_popup_height));
        mCopyEtcOperationPopup.showAsDropDown(anchor, xoffset, yoffset);
    }
    
    // 进行点赞或取消点赞
    final void startLikeOrUnlike(Post post) {
        // The presenter is given the whole post; its reply comes back through the shared handler.
        postActionPresenter.likePost(post);
        StatisticAnalysisUtil.countKeyEvent2(mContext, StatisticAnalysisUtil.circleLike);
    }
    
    @Override
    public void convert(ViewHolder holder, Post post) {
        ImageView avatarImageView = (ImageView) holder.findViewById(R.id.post_list_item_iv_avatar);
        
        ImageHelper.displayImage(post.getThreadStarterAvatar(), avatarImageView, displayAvatarOptions);
        avatarImageView.setOnClickListener(new PostAuthorClickListener(this, post));
        
        // Any post whose author is not marked male gets the girl icon.
        if (post.isThreadStarterMale()) {
            holder.setImageResource(R.id.post_list_item_iv_sex, R.drawable.boy);
        } else {
            holder.setImageResource(R.id.post_list_item_iv_sex, R.drawable.girl);
        }
        
        // User type "2" shows the teacher badge, "3" shows the organization badge, and any other
        // value hides the badge, including null.
        if ("2".equals(post.getThreadStarterUserType())) {
            holder.setImageResource(R.id.post_list_item_iv_user_type, R.drawable.teacher_icon);
            holder.findViewById(R.id.post_list_item_iv_user_type).setVisibility(View.VISIBLE);
        }else if ("3".equals(post.getThreadStarterUserType())) {
            holder.setImageResource(R.id.post_list_item_iv_user_type, R.drawable.organization_icon);
            holder.findViewById(R.id.post_list_item_iv_user_type).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.post_list_item_iv_user_type).setVisibility(View.GONE);
        }

        String nickname = post.getThreadStarterNickname();
        holder.setText(R.id.post_list_item_tv_nickname, nickname);
        
        String department = post.getThreadStarterDept();
        holder.setText(R.id.post_list_item_tv_department_name, department);
        
        setPostContent(holder, post);
        
        ViewGroup photoContainer = (ViewGroup) holder.findViewById(R.id.post_list_item_ll_photo_container);
        List<PostPhoto> postPhotoList = post.getPostPhotoList();
        // Photos must be laid out before the attachment below, because setPhotoViews clears the
        // photo container and getAttachmentContainer appends to it.
        setPhotoViews(photoContainer, postPhotoList);

        // 根据post类型添加图书或者课程视图
        if (post instanceof BookablePost) {
            Book book = ((BookablePost) post).getBook();
            setBookViews(getAttachmentContainer(photoContainer, postPhotoList), book);
        } else if (post instanceof CoursePost) {
            Course course = ((CoursePost) post).getCourse();
            setCourseViews(getAttachmentContainer(photoContainer, postPhotoList), course);
        }

        holder.setText(R.id.post_list_item_tv_post_time, DateUtils.formatRelativeTime(post.getPostTime()));

        setDeleteBtn(holder.findViewById(R.id.post_list_item_tv_delete_post_btn), post);

        // The container is rebuilt from scratch on every bind, since setLikeAndCommentViews
        // removes all its children first.
        setLikeAndCommentViews((ViewGroup) holder.findViewById(R.id.post_list_item_ll_like_and_comment_container), post);
        
        setMoreOperationBtn(holder.findViewById(R.id.post_list_item_iv_more_operation_btn), post);
    }

    /**
     * Returns the container for a book or course view: the photo container itself when the post
     * has no photos, otherwise a new child appended after the photo rows.
     */
    private ViewGroup getAttachmentContainer(ViewGroup photoContainer, List<PostPhoto> postPhotoList) {
        if ((photoContainer == null) || (postPhotoList == null) || (postPhotoList.size() == 0)) {
            return photoContainer;
        }
        LinearLayout attachmentContainer = new LinearLayout(mContext);
        attachmentContainer.setOrientation(LinearLayout.VERTICAL);
        // The attachment child spans the full width and is appended after the three photo rows.
        photoContainer.addView(attachmentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return attachmentContainer;
    }

    public void setOperability(boolean isOperability){
        // The new value is read on later calls and binds; rows already on screen keep their
        // more-button visibility until they are bound again.
        this.isOperability=isOperability;
    }
}
