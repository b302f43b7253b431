/*
 * Shows one book: a header with title, authors, publisher, date, score and borrow counts, and a
 * list of reader comments below it. initViews takes the book, or its serial number and ISBN, from
 * the intent. It builds the header once, then creates a BookDataLoader and a PostPresenter2 that
 * share one handler, and loadData starts the detail, extra-info and comment requests. The bind
 * methods redraw the header and list from the shared fields book, bookExtraInfo and comments. A
 * published review comes back through request code 4645 and is placed at the top of the list.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.bookable.adapter.BookCommentListAdapter;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookComment;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.main.social.PublishPostActivity;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书详情
 *
 */
public class BookDetailActivity extends BaseFragmentActivity {

    /**
     * 图书数据对象
     */
    Book book;

    /**
     * 图书序列号
     */
    private String bookXlh;

    /**
     * 图书ISBN
     */
    String isbn;

    /**
     * 图书额外信息
     */
    BookExtraInfo bookExtraInfo;

    /**
     * 用于加载图书数据
     */
    BookDataLoader bookDataLoader;

    /**
     * 用于加载书评
     */
    PostPresenter2 postPresenter;
    /**
     * 图书评论
     */
    public List<BookComment> comments = new ArrayList<>();
    /**
     * The comment page to request; it starts at 1 and loadData sends its current value with every
     * comment request.
     */
    int pageIndex = 1;

    /**
     * 分享按钮
     */
    private ImageView rightButton;

    /**
     * 头部视图
     */
    private View headerView;

    /**
     * 图书名字
     */
    private TextView bookNameTV;

    /**
     * 作者
     */
    private TextView authorTV;

    /**
     * 出版社
     */
    private TextView publisherTV;

    /**
     * 出版日期
     */
    private TextView publishDateTV;

    /**
     * 评分控件
     */
    private RatingBar scoreRatingBar;

    /**
     * 分数
     */
    private TextView scoreTV;

    /**
     * 评分人数
     */
    private TextView scorePeopleNumTV;

    /**
     * 借阅人按钮
     */
    private View borrowingBtn;

    /**
     * 在借数量
     */
    private TextView borrowingNumTV;

    /**
     * 借阅历史人按钮
     */
    private View haveLendedBtn;

    /**
     * 借阅历史人数
     */
    private TextView haveLendedNumTV;

    /**
     * 可借按钮
     */
    private View canBorrowBtn;

    /**
     * 可借数量
     */
    private TextView canBorrowNumTV;

    /**
     * 简短评论提示
     */
    private TextView commentTipsTV;

    /**
     * Set by the ViewBinder before initViews runs, because initViews uses it straight away.
     */
    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    /**
     * 评论列表适配器
     */
    BookCommentListAdapter commentAdapter;

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * Created when the field is set up, so it exists before initViews passes it to both request
     * objects.
     */
    Handler handler = new BookDetailHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.book_detail;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        helper.setCenterTitle2(getString(R.string.book_detail));
        helper.setRightButtonImage(Integer.valueOf(R.drawable.share));
        rightButton = helper.getRightButton();
    }

    @Override
    public void initViews() {
        // A whole Book in the intent wins; only when it is missing are the serial number and ISBN
        // read from their own extras, and then book stays null.
        book = (Book) getIntent().getSerializableExtra("book");
        if (book == null) {
            bookXlh = getIntent().getStringExtra("bookXlh");
            isbn = getIntent().getStringExtra("ISBN");
        } else {
            bookXlh = book.getXlh();
            isbn = book.getISBN();
        }
        // Makes the list fill its parent, whatever height the layout gave it.
        mListView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        mRefreshLayout.setPullUpToLoadEnable(true);
        // The header is built and attached before any request starts. It also sets the adapter,
        // after the header has been added.
        initHeaderView();
        bookDataLoader = new BookDataLoader(context, handler);
        postPresenter = new PostPresenter2(context, handler);
        loadData();
        // Shows the refresh indicator while the first three requests are running.
        mRefreshLayout.setRefreshing(true);
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // All three requests use the same ISBN. The detail request also sends the serial number,
        // which may be null when only an ISBN was given.
        bookDataLoader.loadBookDetail(isbn, bookXlh);
        bookDataLoader.loadExtraInfo(isbn);
        postPresenter.loadBookComments(isbn, pageIndex);
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // The header is inflated and added only once, so later calls just bind data into the
        // existing views.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.book_detail_head, null);
            bookNameTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_book_name);
            scoreRatingBar = (RatingBar) headerView.findViewById(R.id.book_detail_head_rb_score);
            scoreTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_score);
            scorePeopleNumTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_score_people_num);
            authorTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_author);
            publisherTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_publisher);
            publishDateTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_publish_date);
            borrowingBtn = headerView.findViewById(R.id.book_detail_head_ll_borrowing_btn);
            borrowingNumTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_borrowing_num);
            haveLendedBtn = headerView.findViewById(R.id.book_detail_head_ll_have_lended_btn);
            haveLendedNumTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_have_lended_num);
            canBorrowBtn = headerView.findViewById(R.id.book_detail_head_ll_can_borrow_btn);
            canBorrowNumTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_can_borrow_num);
            commentTipsTV = (TextView) headerView.findViewById(R.id.book_detail_head_tv_comment_tips);
            // Adding the header before bindComments calls setAdapter keeps the order that older
            // ListView versions require; the header then sits at position 0.
            mListView.addHeaderView(headerView);
        }
        //绑定数据
        if (book != null) {
            bindBookInfo();
            bindScore();
        }
        bindComments();
    }

    /**
     * 绑定图书信息
     */
    final void bindBookInfo() {
        bookNameTV.setText(book.getBookName());
        // Authors are joined with commas and the last comma is removed, for example ["A","B"]
        // gives "A,B," and then "A,B". Only the result of a single empty name is empty, and that
        // hides the row.
        if (book.getAuthor() != null && book.getAuthor().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String author : book.getAuthor()) {
                builder.append(author + ",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                authorTV.setText("作者：" + builder.toString());
                authorTV.setVisibility(View.VISIBLE);
            } else {
                authorTV.setVisibility(View.GONE);
            }
        } else {
            authorTV.setVisibility(View.GONE);
        }
        // A publisher that is null or empty hides its row. Otherwise the name is trimmed before
        // the label is added.
        if (!TextUtils.isEmpty(book.getPublisher())) {
            publisherTV.setText("出版社：" + book.getPublisher().trim());
            publisherTV.setVisibility(View.VISIBLE);
        } else {
            publisherTV.setVisibility(View.GONE);
        }
        // The date row always shows; a null date leaves only the label.
        publishDateTV.setText("出版日期：" + (book.getPublishDate() == null ? "" : book.getPublishDate()));
        borrowingNumTV.setText(book.getCurrentLendNum());
        haveLendedNumTV.setText(book.getHadLendedNum());
        canBorrowNumTV.setText(book.getCanLendNum());
    }

    /**
     * 绑定评分
     */
    final void bindScore() {
        // The rating bar is set whenever extra info exists. The score text, such as "4.5分" with
        // "12人评分", appears only when at least one person has rated; otherwise the no-score text
        // appears and the count is blanked.
        if (bookExtraInfo != null) {
            scoreRatingBar.setRating(bookExtraInfo.getScore());
            if (bookExtraInfo.getCommentNum() > 0) {
                scoreTV.setText(bookExtraInfo.getScore() + "分");
                scorePeopleNumTV.setText(bookExtraInfo.getCommentNum() + "人评分");
            } else {
                scoreTV.setText(getString(R.string.no_book_score));
                scorePeopleNumTV.setText("");
            }
        }
    }

    /**
     * 绑定评论
     */
    final void bindComments() {
        // The adapter is built once over the comments list itself. Later changes to that list,
        // such as the insert in onActivityResult, appear after notifyDataSetChanged.
        if (commentAdapter == null) {
            commentAdapter = new BookCommentListAdapter(context, comments, R.layout.book_detail_comment_item);
            mListView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
        // 简短评论提示
        if (comments != null && comments.size() > 0) {
            commentTipsTV.setText(getString(R.string.short_comment));
        } else {
            commentTipsTV.setText(getString(R.string.no_comment));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request code 4645 matches the one used in
        // publishBookReview.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4645:
                    // The score summary is reloaded because the new review adds a rating. The
                    // comment itself is built here from the current user and the result extras
                    // instead of being fetched again.
                    bookDataLoader.loadExtraInfo(isbn);
                    UserInfo userInfo = AppConfig2.currentUser;
                    BookComment bookComment = new BookComment();
                    bookComment.setLikeNum(0);
                    bookComment.setCommentTime(DateUtils.getCurrentDateTime());
                    bookComment.setCommentUserSchoolId(userInfo.getSchoolId());
                    bookComment.setCommentUserDept(userInfo.getDepartment());
                    bookComment.setCommentUserAvatar(userInfo.getAvatar());
                    bookComment.setCommentUserId(userInfo.getUserId());
                    bookComment.setCommentUserType(userInfo.getUserType());
                    bookComment.setCommentUserName(userInfo.getName());
                    bookComment.setCommentUserNickname(userInfo.getNickname());
                    bookComment.setCommentUserMale(userInfo.isMale());
                    bookComment.setCommentContent(data.getStringExtra("bookCommentContent"));
                    // If the review screen returns no score, the local comment gets 5.
                    bookComment.setBookScore(data.getFloatExtra("bookCommentScore", 5f));
                    bookComment.setCommentId(data.getStringExtra("postId"));
                    // Inserted at index 0, so the new comment shows first, directly under the
                    // header.
                    comments.add(0, bookComment);
                    bindComments();
                    break;
                default:
                    break;
            }
        }
        // The superclass gets every result, whether it was handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageName() {
        return "book_service_detail";
    }

    @Override
    public void retry() {
        // retry shows the loading view and repeats all three requests with the current pageIndex.
        showLoadingView();
        loadData();
    }

    // *********** 监听 ************* //
    @Override
    public void setListener() {
        // rightButton comes from initNavigationBar and the three buttons from initHeaderView, so
        // both must have run before setListener.
        rightButton.setOnClickListener(new ShareClickListener(this));
        mRefreshLayout.setOnPullToRefreshListener(new BookDetailRefreshListener(this));
        //借阅人
        borrowingBtn.setOnClickListener(new BorrowingUserClickListener(this));
        //借阅过人
        haveLendedBtn.setOnClickListener(new HistoryUserClickListener(this));
        //可借
        canBorrowBtn.setOnClickListener(new CanBorrowClickListener(this));

    }

    @OnItemClick(R.id.common_refresh_lv)
    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 由于listView要加入一个headerView，因此顺序与实际数据不附
        if (position > 0) {
            // The header takes position 0, so list position 3 maps to comments.get(2); a tap on
            // the header itself is ignored.
            BookComment comment = comments.get(position - 1);
            Intent intent = new Intent(context, PostDetailActivity.class);
            intent.putExtra("postId", comment.getCommentId());
            jumpToActivityFromRight(intent);
        }
    }

    /**
     * The review screen opens only while book is set. The statistics event is counted even when it
     * is not.
     */
    @OnClick(R.id.book_detail_ll_comment_btn)
    void publishBookReview() {
        if (book != null) {
            Intent intent = new Intent(context, PublishPostActivity.class);
            intent.putExtra("publishPostType", "5");
            intent.putExtra("book", book);
            // Opened with request code 4645, which onActivityResult uses to pick out the returning
            // review.
            jumpToActivityForResultFromRight(intent, 4645);
        }
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.bookDetailComment);
    }
}
