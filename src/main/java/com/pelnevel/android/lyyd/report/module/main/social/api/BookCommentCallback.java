/*
 * Turns a page of raw book-comment maps into BookComment objects and posts the list to the
 * presenter's handler as message 846541, or the error text as 846542. The fields of each map are
 * copied one by one, and the avatar key is expanded into a full image URL by ImageHelper. The like
 * count is parsed from text in its own try, so one malformed count never drops a comment or stops
 * the loop.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookComment;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BookCommentCallback implements ListCallback {

    /**
     * Supplies both the handler and sendHandlerMessageWhat, so messages reach whatever handler the
     * presenter was built with.
     */
    final PostPresenter2 presenter;

    BookCommentCallback(PostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<BookComment> commentList = new ArrayList<>();
        for (Map<String, Object> map : list) {
            BookComment comment = new BookComment();

            comment.setCommentUserAvatar(ImageHelper.buildImageUrl(JsonUtils.getMapString(map,
                    "fbrtx")));
            comment.setCommentUserNickname(JsonUtils.getMapString(map, "fbrnc"));
            comment.setCommentUserType(JsonUtils.getMapString(map, "fbrlx"));
            comment.setCommentUserMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "fbrxb")));
            comment.setCommentContent(JsonUtils.getMapString(map, "nr"));
            comment.setCommentUserSchoolId(JsonUtils.getMapString(map, "fbrxx"));
            comment.setCommentUserId(JsonUtils.getMapString(map, "fbrid"));
            comment.setCommentUserName(JsonUtils.getMapString(map, "fbrxm"));
            comment.setCommentUserDept(JsonUtils.getMapString(map, "fbrbm"));
            comment.setCommentId(JsonUtils.getMapString(map, "xlh"));
            comment.setCommentTime(JsonUtils.getMapString(map, "fbsj"));

            // The like count arrives as text: "12" becomes 12, while any value Integer.valueOf
            // rejects, such as "12a", is logged and leaves the count at 0.
            String likeNumStr = JsonUtils.getMapString(map, "zdsm");
            int likeNum = 0;
            try {
                likeNum = Integer.valueOf(likeNumStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
            comment.setLikeNum(likeNum);

            commentList.add(comment);
        }
        // Sent once after the loop, so an empty input list still delivers an empty list rather
        // than no message.
        presenter.sendHandlerMessageWhat(presenter.handler,
                846541, commentList);
    }

    @Override
    public void onFailure(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler,
                846542, rspMsg);
    }
}
