/*
 * Shows one social post in detail: a list whose header holds the author, text, photo grid, names
 * of users who liked it and, for book or course posts, a book or course card, followed by the
 * comments, plus a bottom bar for replying, liking, sharing and more actions. initViews first
 * binds any post passed in the intent, then loadData asks the presenters for the post and, when an
 * ISBN or course is known, for book or course data. Every loader is given the same handler, which
 * is built with this activity. Header views are inflated once and then rebound in place, and
 * bindPhotos has to add the book and course cards back after it clears the photo container. On
 * finish the current post and the postModified flag are handed back to the caller.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostActionPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;
import com.pelnevel.android.lyyd.report.module.main.social.adapter.PostDetailCommentListAdapter;
import com.pelnevel.android.lyyd.report.module.main.social.entity.BookablePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.CoursePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostLikeInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostPhoto;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostTypes;
import com.pelnevel.android.lyyd.report.module.main.social.widget.CommentDialog;
import com.pelnevel.android.lyyd.report.module.main.social.widget.MoreOperationDialog;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情Activity
 */
public class PostDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.common_refresh_lv)
    ListView mCommentContainerLV;
    @Bind(R.id.post_detail_ll_bottom_bar)
    View mBottomBar;
    @Bind(R.id.post_detail_bottom_bar_ll_comment_btn)
    View mCommentBtn;
    @Bind(R.id.post_detail_bottom_bar_ll_like_btn)
    View mLikeBtn;
    @Bind(R.id.post_detail_bottom_bar_iv_like_icon)
    ImageView mLikeIconIV;
    @Bind(R.id.post_detail_bottom_bar_tv_like_text)
    TextView mLikeTextTV;
    @Bind(R.id.post_detail_bottom_bar_ll_more_btn)
    View mMoreBtn;

    /*-------------------------- header View begin -------------------------*/
    private View headerView;
    private ImageView avatarIV, userTypeIV;
    private TextView nicknameTV,
            departmentTV, extraInfoTV, contentTV;//详细信息
    private ImageView sexIV;
    /**
     * Holds the photo rows and, for book or course posts, the book header and card or the course
     * card; initHeaderView assigns it.
     */
    private LinearLayout photosContainer;//帖子缩略大图
    private TextView likeNumTV, likeUsersTV, commentNumTV;//like and comments
    /**
     * bookHeaderView and bookItemView are inflated together in bindBookInfo, so a non-null
     * bookItemView means both exist.
     */
    private View bookHeaderView;
    private TextView bookTipTV;
    RatingBar bookTipRatingBar;
    private View bookItemView;
    TextView bookNameTV;
    RatingBar bookScoreRatingBar;
    TextView bookScoreTV;
    TextView bookRatingPeopleTV;
    TextView bookExtraTV;
    /**
     * Inflated on the first bindCourseInfo call and reused after that.
     */
    private View courseItemView;
    private TextView courseNameTV, courseWeekTV, courseSectionTV, coursePlaceTV, courseTeacherTV;
    /*-------------------------- header View end -------------------------*/

    private PostPresenter2 postLoader;//远程获取数据
    /**
     * Created in initViews only after the first loadData call, and also given to every comment
     * dialog.
     */
    PostActionPresenter postLikeController;
    PostPresenter socialHelper;
    /**
     * Created on the first tap of the more button and reused, so it keeps the post object it was
     * built with.
     */
    private MoreOperationDialog postMorePopup;
    /**
     * Set from the intent or from the passed post; used for loading the post, for the book rating
     * request and for the share link.
     */
    private String postId;
    /**
     * Null until a post is bound when only an id came in the intent; several handlers read it
     * without checking.
     */
    Post post;
    private PostDetailCommentListAdapter commentAdapter;
    private BookDataLoader bookLoader;
    private TimetableService courseLoader;

    /**
     * A non-empty value makes loadData also request book detail, extra info and rating.
     */
    String isbn;
    Book book;
    BookExtraInfo bookExtraInfo;
    Course course;
    boolean needRefresh = false;
    boolean postModified = false;//返回时通知上级界面帖子是否已修改

    /**
     * All loaders created here report through this one handler.
     */
    Handler handler = new PostDetailHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.post_detail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new postId is stored before loadData, which requests the post by postId.
        postId = intent.getStringExtra("postId");
        loadData();
        super.onNewIntent(intent);
    }

    /**
     * 评论ListView的Item点击事件
     */
    @OnItemClick(R.id.common_refresh_lv)
    void comment(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view added in bindComments, so header taps are ignored;
        // position 3, for example, maps to comment index 2 below.
        if (position <= 0) {
            LogUtils.logInfo(getClass(), "method comment()：click HeaderView");
            return;
        }

        // header view position is 0
        PostCommentInfo info = post.getPostCommentList().get(position - 1);
        // A comment counts as the current user's only when both user id and school id match; own
        // comments offer deletion through a confirm dialog, anyone else's opens a reply dialog for
        // that comment.
        if (info.getCommentUserId().equals(AppConfig2.currentUser.getUserId())
                && info.getCommentUserSchoolId().equals(AppConfig2.currentUser.getSchoolId())) {
            //delete comment
            new ConfirmDialog(
                    context,
                    getString(R.string.is_delete_comment),
                    new PostCommentCallback(this, info)
            ).show();
        } else {
            showCommentDialog(info);
        }
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.circleDetailReponsesList);
    }

    private void showCommentDialog(PostCommentInfo target) {
        // The dialog gets the action presenter, the post and the comment being answered, which is
        // null when the bottom-bar reply button is used.
        new CommentDialog(context, postLikeController, post, target).show();
    }

    @OnClick(R.id.post_detail_bottom_bar_ll_like_btn)
    void likeOrUnlikePost() {
        // Only the request and the spinner start here; the like icon and text are not changed
        // until bindLikes runs again with the post's isHasMyLike state.
        postLikeController.likePost(post);
        mRefreshLayout.setRefreshing(true);
        //点赞按钮
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.circleDetailLike);
    }

    @Override
    public void setListener() {
        // photosContainer must already exist here, so initHeaderView has to have run before this.
        mRefreshLayout.setOnPullToRefreshListener(new PostDetailRefreshListener(this));
        photosContainer.getViewTreeObserver().addOnPreDrawListener(new PostDetailPreDrawListener(this));
    }

    @Override
    public void initViews() {
        postId = getIntent().getStringExtra("postId");
        post = (Post) getIntent().getSerializableExtra("post");

        isbn = getIntent().getStringExtra("ISBN");
        // A passed post is bound at once, before any loading starts, and its id replaces the
        // postId extra; for a book post the book's ISBN also replaces the ISBN extra.
        if (post != null) {
            postId = post.getPostId();
            bindPostContent();
            if (post instanceof BookablePost) {
                book = ((BookablePost) post).getBook();
                isbn = book.getISBN();
                bookExtraInfo = book.getExtraInfo();
                bindBookInfo();
            } else if (post instanceof CoursePost) {
                course = ((CoursePost) post).getCourse();
                bindCourseInfo();
            }
        } else {
            // Without a post only the empty header views are created, so later binding has views
            // to fill.
            initHeaderView();
        }

        mCommentContainerLV.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        // postLoader must exist before loadData runs, while postLikeController is only created
        // after that first call.
        postLoader = new PostPresenter2(context, handler);
        loadData();
        postLikeController = new PostActionPresenter(context, handler);
    }

    /**
     * 调用数据层接口
     */
    final void loadData() {
        // Shared by the first load, retry and onNewIntent, each of which shows the refresh spinner
        // and requests the post by the current postId.
        mRefreshLayout.setRefreshing(true);
        // postId comes from the passed-in post, or from the intent when no post object was passed in.
        postLoader.loadPost(postId);
        // Book data is requested only when an ISBN is known, either from the intent extra or from
        // the passed book post.
        if (!TextUtils.isEmpty(isbn)) {
            loadBookInfo();
        }
        if (course != null && TextUtils.isEmpty(course.getCourseId())) {
            loadCourseInfo();
        }
    }

    final void loadBookInfo() {
        // The book loader is created on first use and reused by later refreshes.
        if (bookLoader == null) {
            bookLoader = new BookDataLoader(context, handler);
        }
        // Three separate requests go out for the same ISBN, each answered through the handler.
        bookLoader.loadBookDetail(isbn, null);//获取图书信息
        bookLoader.loadExtraInfo(isbn);
        bookLoader.loadBookRate(isbn, postId);//获取图书评分
    }

    final void loadCourseInfo() {
        if (courseLoader == null) {
            courseLoader = new TimetableService(context, handler);
        }
        // The details call takes a list, so the single course is wrapped in one.
        List<Course> courses = new ArrayList<Course>();
        courses.add(course);
        courseLoader.loadCourseDetails(courses);
    }

    final void showErrorToast(String error) {
        // A null error falls back to the generic network or service message.
        ToastUtils.showMsgIfTopActivity(context,
                error == null ? getString(R.string.network_or_service_error) : error);
    }

    /**
     * Reads the current post throughout, so post must be non-null; the header is made first so
     * every target view exists.
     */
    final void bindPostContent() {
        //init header view only once
        initHeaderView();
        bindThreadStarter();//起始贴信息
        // Empty or null content hides the text view instead of leaving a blank area.
        if (!TextUtils.isEmpty(post.getContent())) {
            contentTV.setText(post.getContent());
            contentTV.setVisibility(View.VISIBLE);
        } else {
            contentTV.setVisibility(View.GONE);
        }
        bindPhotos();
        bindLikes();
        bindComments();
    }

    private void bindThreadStarter() {
        ImageHelper.displayImage(post.getThreadStarterAvatar(), avatarIV, ImageHelper.createDefaultOptions(true));
        // The user type string picks one of two badge icons; any other value, null included, hides
        // the badge.
        if ("2".equals(post.getThreadStarterUserType())) {
            userTypeIV.setImageResource(R.drawable.teacher_icon);
            userTypeIV.setVisibility(View.VISIBLE);
        } else if ("3".equals(post.getThreadStarterUserType())) {
            userTypeIV.setImageResource(R.drawable.organization_icon);
            userTypeIV.setVisibility(View.VISIBLE);
        } else {
            userTypeIV.setVisibility(View.GONE);
        }
        // Any author not flagged male gets the girl icon.
        if (post.isThreadStarterMale()) {
            sexIV.setImageResource(R.drawable.boy);
        } else {
            sexIV.setImageResource(R.drawable.girl);
        }
        nicknameTV.setText(post.getThreadStarterNickname());
        departmentTV.setText(post.getThreadStarterDept());

        extraInfoTV.setText(DateUtils.formatRelativeTime(post.getPostTime()));
    }

    final void bindPhotos() {
        List<PostPhoto> photoList = post.getPostPhotoList();
        if (photoList != null && photoList.size() > 0) {

            // The count may be above 9, but the loop below only shows the first 9.
            final int count = photoList.size();
            LinearLayout.LayoutParams params;
            //每张图片宽度要动态获取
            int width = photosContainer.getWidth();
            if (count > 1) {
                width = width / 3;
            }
            // A single photo with a known thumb size keeps its aspect ratio with no margins: width
            // 600 and thumb 400x300 give height 600*300/400 = 450. Otherwise each photo is a
            // width-by-width square with right and bottom margins.
            if (count == 1 && photoList.get(0).getThumbHeight() > 0 && photoList.get(0).getThumbWidth() > 0) {
                int tw = photoList.get(0).getThumbWidth();
                int th = photoList.get(0).getThumbHeight();
                params = new LinearLayout.LayoutParams(width, width * th / tw);
            } else {
                params = new LinearLayout.LayoutParams(width, width);
                int margin = getResources().getDimensionPixelOffset(R.dimen.common_widget_margin_widget);
                //增加部分边框
                params.setMargins(0, 0, margin, margin);
            }

            // Three horizontal rows are always built and added, even when some of them stay empty.
            LinearLayout layout1 = new LinearLayout(context);
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout layout2 = new LinearLayout(context);
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout layout3 = new LinearLayout(context);
            layout3.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < count && i < 9; i++) {
                TouchDarkImageView photo = new TouchDarkImageView(context);
                photo.setLayoutParams(params);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);

                DisplayImageOptions options = ImageHelper.buildOptions(0, R.color.divider_grey, R.color.divider_grey,
                        R.color.divider_grey, true);
                ImageHelper.displayImage(photoList.get(i).getThumbUrl(), photo, options);
                // Rows: up to 3 photos share one row; 4 or 6 alternate rows by index, so 4 gives a
                // 2x2 grid and 6 gives two rows of 3; 5 gives 3 then 2; 7 to 9 fill rows of 3, so
                // 7 gives 3, 3 and 1.
                if (count <= 3) {
                    layout1.addView(photo);
                } else if (count == 4 || count == 6) {
                    if (i % 2 == 0) {
                        layout1.addView(photo);
                    } else {
                        layout2.addView(photo);
                    }
                } else if (count == 5) {
                    if (i < 3) {
                        layout1.addView(photo);
                    } else {
                        layout2.addView(photo);
                    }
                } else if (count > 6) {
                    if (i < 3) {
                        layout1.addView(photo);
                    } else if (i < 6) {
                        layout2.addView(photo);
                    } else {
                        layout3.addView(photo);
                    }
                }
                // Each listener gets the whole photo list and the index of the tapped photo.
                photo.setOnClickListener(new PostPhotoClickListener(this, photoList, i));
            }

            // The container is cleared before the rows go back in, so rebinding does not stack
            // duplicates. The book and course views have to be added again afterwards because
            // removeAllViews drops them too.
            photosContainer.removeAllViews();
            photosContainer.addView(layout1);
            photosContainer.addView(layout2);
            photosContainer.addView(layout3);
            photosContainer.setVisibility(View.VISIBLE);

            // The book header goes before the book card, the same order bindBookInfo uses.
            if (bookItemView != null) {
                photosContainer.addView(bookHeaderView);
                photosContainer.addView(bookItemView);
            }
            if (courseItemView != null) {
                photosContainer.addView(courseItemView);
            }
        } else {
            // Book and course posts keep the container visible, since it also holds their cards.
            if (post instanceof BookablePost || post instanceof CoursePost) {
                return;
            }
            photosContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 单独处理图书item
     */
    final void bindBookInfo() {
        // Only book posts get the card; its views are inflated once and added to the photo
        // container if that container already exists.
        if (post instanceof BookablePost) {
            if (bookItemView == null) {
                bookHeaderView = getLayoutInflater().inflate(R.layout.book_social_thread_starter_rating_for_book_item, null);
                bookTipTV = (TextView) bookHeaderView.findViewById(R.id.book_social_thread_starter_rating_for_book_item_tv_book_tips);
                bookTipRatingBar = (RatingBar) bookHeaderView.findViewById(R.id.book_social_thread_starter_rating_for_book_item_rb_score);

                bookItemView = getLayoutInflater().inflate(R.layout.book_social_item, null);
                bookNameTV = (TextView) bookItemView.findViewById(R.id.book_social_item_tv_book_name);
                bookScoreRatingBar = (RatingBar) bookItemView.findViewById(R.id.book_social_item_rb_score);
                bookScoreTV = (TextView) bookItemView.findViewById(R.id.book_social_item_tv_score);
                bookRatingPeopleTV = (TextView) bookItemView.findViewById(R.id.book_social_item_tv_rating_people_num);
                bookExtraTV = (TextView) bookItemView.findViewById(R.id.book_social_item_tv_extra_info);
                if (photosContainer != null) {
                    photosContainer.addView(bookHeaderView);
                    photosContainer.addView(bookItemView);
                    photosContainer.setVisibility(View.VISIBLE);
                }
            }

            // Placeholder texts stay until book data and extra info arrive; the tip name stays
            // empty until a book name is known.
            String bookName = context.getString(R.string.getting_book_info), score = context.getString(R.string.getting_book_score), tipBookName = "";
            StringBuilder sb = new StringBuilder();
            if (book != null) {
                if (book.getBookName() != null)
                    tipBookName = bookName = book.getBookName();
                // The extra line joins the authors with commas, adds each present part followed by
                // '/', then cuts the trailing '/'. Authors A and B, publisher P and date D give
                // 'A,B/P/D'; with only a publisher it is 'P'.
                if (book.getAuthor() != null) {
                    StringBuilder sbAuthor = new StringBuilder();
                    for (String name : book.getAuthor())
                        //作者多一个,
                        sbAuthor.append(name + ",");
                    if (sbAuthor.length() > 0) {
                        sbAuthor.deleteCharAt(sbAuthor.length() - 1);//去除作者多余'，'
                        sb.append(sbAuthor + "/");
                    }
                }
                if (!TextUtils.isEmpty(book.getPublisher()))
                    sb.append(book.getPublisher() + "/");
                if (!TextUtils.isEmpty(book.getPublishDate()))
                    sb.append(book.getPublishDate() + "/");
                if (sb.length() > 0)
                    sb.deleteCharAt(sb.length() - 1);//去除多余'/'
            }

            float rating = 0.0f;
            String people = "";
            // Without extra info the rating bar shows 0 and the rater count is blank.
            if (bookExtraInfo != null) {
                rating = bookExtraInfo.getScore();
                score = rating + "分";
                people = bookExtraInfo.getCommentNum() + "人评分";
            }
            bookTipTV.setText("评论《" + tipBookName + "》");
            bookNameTV.setText(bookName);
            bookScoreRatingBar.setRating(rating);
            bookScoreTV.setText(score);
            bookRatingPeopleTV.setText(people);
            bookExtraTV.setText(sb.toString());//作者/出版社/时间
            // A new click listener is set on every bind and replaces the previous one.
            bookItemView.setOnClickListener(new BookClickListener(this));
        }
    }

    /**
     * 单独处理课程item
     */
    final void bindCourseInfo() {
        // The course card is inflated once and appended to the photo container; bindPhotos adds it
        // again after clearing that container.
        if (courseItemView == null) {
            courseItemView = getLayoutInflater().inflate(R.layout.timetable_course_social_item, null);
            courseNameTV = (TextView) courseItemView.findViewById(R.id.course_social_item_tv_course_name);
            courseWeekTV = (TextView) courseItemView.findViewById(R.id.course_social_item_tv_start_end_week);
            courseSectionTV = (TextView) courseItemView.findViewById(R.id.course_social_item_tv_start_end_section);
            coursePlaceTV = (TextView) courseItemView.findViewById(R.id.course_social_item_tv_place);
            courseTeacherTV = (TextView) courseItemView.findViewById(R.id.course_social_item_tv_teacher);
            if (photosContainer != null) {
                photosContainer.addView(courseItemView);
                photosContainer.setVisibility(View.VISIBLE);
            }
        }
        // course must be non-null here; every bind rewrites all five fields.
        courseNameTV.setText(course.getCourseName());
        courseWeekTV.setText(course.getStartToEndWeek());
        courseSectionTV.setText(course.getSectionOfDay());
        coursePlaceTV.setText(course.getPlace());
        courseTeacherTV.setText(course.getTeacher());
        courseItemView.setOnClickListener(new CourseClickListener(this));
    }

    final void bindLikes() {
        // The like list must be non-null; the count text is set even when it is zero.
        int count = post.getPostLikeList().size();
        likeNumTV.setText("已有" + count + "人赞了");
        if (count > 0) {
            // Nicknames are joined with full-width commas, each wrapped in a UserNameSpan that
            // covers exactly its own characters, and the trailing comma is removed, so 'x' and 'y'
            // give 'x，y'.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (int i = 0; i < post.getPostLikeList().size(); i++) {
                PostLikeInfo info = post.getPostLikeList().get(i);
                String nickname = info.getUserNickname();
                sb.append(nickname);
                sb.setSpan(new UserNameSpan(this, info),
                        sb.length() - nickname.length(), sb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append("，");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            // LinkMovementMethod lets clickable spans in the text receive taps.
            likeUsersTV.setMovementMethod(LinkMovementMethod.getInstance());
            likeUsersTV.setText(sb, TextView.BufferType.SPANNABLE);
            likeUsersTV.setVisibility(View.VISIBLE);
        } else {
            likeUsersTV.setVisibility(View.GONE);
        }

        // The bottom-bar icon and text follow isHasMyLike, so they change only when a new post
        // state is bound.
        if (post.isHasMyLike()) {
            mLikeTextTV.setText(getString(R.string.liked));
            mLikeIconIV.setImageResource(R.drawable.school_good_and_select);
        } else {
            mLikeTextTV.setText(getString(R.string.like));
            mLikeIconIV.setImageResource(R.drawable.school_good_and);
        }
    }

    /**
     * 绑定回复信息
     */
    final void bindComments() {
        // The header goes in only on the first bind, which also comes before the first setAdapter
        // call below.
        if (mCommentContainerLV.getHeaderViewsCount() == 0) {
            mCommentContainerLV.addHeaderView(headerView);
        }
        List<PostCommentInfo> commentList = post.getPostCommentList();
        commentNumTV.setText("回应(" + commentList.size() + ")");

        // The adapter is created once; later binds give it the new list and notify it.
        if (commentAdapter == null) {
            commentAdapter = new PostDetailCommentListAdapter(context, commentList,
                    R.layout.post_detail_comment_item);
            mCommentContainerLV.setAdapter(commentAdapter);
        } else {
            commentAdapter.setData(commentList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.post_detail_bottom_bar_ll_comment_btn)
    void onCommentBtnClick() {
        // The null target separates the bottom-bar reply from a reply to a tapped comment.
        showCommentDialog((PostCommentInfo) null);
        //底栏回复按钮
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.circleDetailResponses);
    }

    @OnClick(R.id.post_detail_bottom_bar_ll_share_btn)
    void sharePost() {
        if (post != null) {
            // The link is the school base URL plus the share path, with postId as dataID.
            String url = SchoolUrls.getBaseUrl() + "/mobileapi/service/share/post?dataID=" + postId;
            String title = post.getContent();
            String image = null;
            // For a book post the title becomes name/authors/publisher/date, and sharing stops
            // while book data is missing. Name N, authors A and B, publisher P and date D give
            // 'N/A,B,', then the replace turns the last comma into '/', and the result is
            // 'N/A,B/P/D'.
            if (post instanceof BookablePost) {
                if (book == null)
                    return;
                StringBuilder sb = new StringBuilder();
                sb.append(book.getBookName() + "/");
                if (book.getAuthor() != null) {
                    for (String author : book.getAuthor()) {
                        sb.append(author + ",");
                    }
                }
                sb.replace(sb.length() == 0 ? 0 : sb.length() - 1, sb.length(), "/");
                sb.append(book.getPublisher() + "/");
                sb.append(book.getPublishDate());
                title = sb.toString();
            }
            // The description is 'from <school>-' plus a label for book posts or one of four post
            // types; any other type keeps only the school part.
            StringBuilder sb = new StringBuilder();
            sb.append("来自" + AppConfig2.currentUser.getSchoolName() + "-");
            if (post instanceof BookablePost){
                sb.append("好书分享");
            }else if (PostTypes.NEWS.equals(post.getType())){
                sb.append("新鲜事");
            }else if (PostTypes.ASK.equals(post.getType())){
                sb.append("问一问");
            }else if (PostTypes.DATE.equals(post.getType())){
                sb.append("约一约");
            }else if (PostTypes.FUNNY.equals(post.getType())){
                sb.append("囧事爆料");
            }
            String content = sb.toString();
            
            // The first photo's thumbnail is the share image; without photos an icon URL for the
            // post's kind comes from resources, and any other type shares no image.
            if (post.getPostPhotoList() != null && post.getPostPhotoList().size() > 0) {
                image = post.getPostPhotoList().get(0).getThumbUrl();
            } else {
                if (post instanceof BookablePost) {
                    image = getString(R.string.bookable_icon_url);
                }else if (PostTypes.NEWS.equals(post.getType())){
                    image = getString(R.string.news_icon_url);
                }else if (PostTypes.ASK.equals(post.getType())){
                    image = getString(R.string.ask_icon_url);
                }else if (PostTypes.DATE.equals(post.getType())){
                    image = getString(R.string.date_icon_url);
                }else if (PostTypes.FUNNY.equals(post.getType())){
                    image = getString(R.string.funny_icon_url);
                }
            }
            ShareUtil.showShareWindowWithImage(context, title, content, url, image, null, "CircleDetail");
            //分享按钮
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.circleDetailShare);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.circleDetailShare);
        }
    }

    @OnClick(R.id.post_detail_bottom_bar_ll_more_btn)
    void showMoreOperationPopup() {
        if (postMorePopup == null) {
            postMorePopup = new MoreOperationDialog(context, post, new PostMoreOperationListener(this));
        }
        // The offsets count from the bottom-right corner. y is display height minus the button's
        // top minus 8dp, so 1920 - 1800 - 24 = 96px puts the popup's bottom 8dp above the button,
        // and x sits 30dp from the right edge.
        int[] viewLocation = new int[2];
        mMoreBtn.getLocationOnScreen(viewLocation);
        postMorePopup.showAtLocation(mBottomBar, Gravity.BOTTOM | Gravity.RIGHT,
                DensityUtil.dpToPx(context, 30.0F),
                getWindowManager().getDefaultDisplay().getHeight() - viewLocation[1] - DensityUtil.dpToPx(context, 8.0F));
    }

    public void initHeaderView() {
        // Repeated calls keep the existing views, so the binding methods can call this freely;
        // only the avatar gets a click listener, handled by onClick.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.post_detail_head, null);

            avatarIV = (ImageView) headerView.findViewById(R.id.base_user_info_item_iv_avatar);
            avatarIV.setOnClickListener(this);
            nicknameTV = (TextView) headerView.findViewById(R.id.base_user_info_item_tv_nickname);
            sexIV = (ImageView) headerView.findViewById(R.id.base_user_info_item_iv_sex);
            departmentTV = (TextView) headerView.findViewById(R.id.base_user_info_item_tv_department_name);
            extraInfoTV = (TextView) headerView.findViewById(R.id.base_user_info_item_tv_extra_info);
            userTypeIV = (ImageView) headerView.findViewById(R.id.base_user_info_item_iv_user_type);
            contentTV = (TextView) headerView.findViewById(R.id.post_detail_tv_content);
            photosContainer = (LinearLayout) headerView.findViewById(R.id.post_detail_ll_photos_container);
            likeNumTV = (TextView) headerView.findViewById(R.id.post_detail_tv_like_num);
            likeUsersTV = (TextView) headerView.findViewById(R.id.post_detail_tv_like_users);
            commentNumTV = (TextView) headerView.findViewById(R.id.post_detail_tv_comment_num);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar id is handled; the tap is counted even when there is no post yet.
        switch (v.getId()) {
            case R.id.base_user_info_item_iv_avatar:
                if (post != null) {
                    openUserPage(post.getThreadStarterId(), post.getThreadStarterSchoolId(), post.getThreadStarterUserType());
                }
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.circleDetailPhoto);
                break;
            default:
                break;
        }
    }

    private void openUserPage(String targetId, String schoolId, String userType) {
        // The current user is recognized only when user id and school id both match. Their own
        // avatar opens the posts list, anyone else's opens a profile with the user type and a
        // 'circle' origin.
        if (AppConfig2.currentUser.getUserId().equals(targetId)
                && AppConfig2.currentUser.getSchoolId().equals(schoolId)) {
            //点击自己进入个人中心
            Intent intent = new Intent(context, UserPostsActivity.class);
            intent.putExtra("userId", targetId);
            intent.putExtra("schoolId", schoolId);
            jumpToActivityFromRight(intent);
        } else {
            //点击他人进入个人主界面
            Intent intent = new Intent(context, UserDetailActivity.class);
            intent.putExtra("userId", targetId);
            intent.putExtra("userType", userType);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("fromwhere", "circle");
            jumpToActivityFromRight(intent);
        }
    }

    @Override
    public void finish() {
        //返回通知上级界面刷新界面
        if (post != null && !TextUtils.isEmpty(post.getPostId())){
            Intent intent = new Intent();
            intent.putExtra("isPostModified", postModified);
            intent.putExtra("post", post);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helperInstance) {
        helperInstance.setCenterTitle2(getString(R.string.detail));
    }

    @Override
    public String getPageName() {
        return "circle_detail";
    }

    @Override
    public void retry() {
        // Shows the loading view and then repeats the same requests as the first load.
        showLoadingView();
        loadData();
    }
}
