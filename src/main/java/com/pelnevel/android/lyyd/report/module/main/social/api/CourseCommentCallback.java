/*
 * Converts raw course-comment maps into CourseComment objects and hands the finished list to the
 * presenter's handler as message 7981651, or the error text as 7981652. The fields are copied the
 * same way as for book comments. The like count differs: it is the length of a nested list of like
 * records, not a number field.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.timetable.entity.CourseComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CourseCommentCallback implements ListCallback {

    final PostPresenter2 presenter;

    CourseCommentCallback(PostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<CourseComment> commentList = new ArrayList<>();
        for (Map<String, Object> map : list) {
            CourseComment comment = new CourseComment();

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

            // The like records come as a JSON string under "dzxq". Three records give a count of
            // 3, and a parse exception or a null result gives 0 without dropping the comment.
            List<Map<String, Object>> likeList = null;
            try {
                likeList = JsonUtils.parseMapList(JsonUtils.getMapString(map, "dzxq"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            comment.setLikeNum(likeList == null ? 0 : likeList.size());

            commentList.add(comment);
        }
        // Posted once after every map is converted; an empty input still yields an empty list
        // message.
        presenter.sendHandlerMessageWhat(presenter.handler,
                7981651, commentList);
    }

    @Override
    public void onFailure(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler,
                7981652, rspMsg);
    }
}
