/*
 * Post with its type fixed to PostTypes.DATE that holds a participant list of untyped Objects. The
 * list starts null, and the setter stores the given reference as is.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

import java.util.List;

public class DatePost extends Post {
    private static final long serialVersionUID = 1893783803430038321L;
    private List<Object> postParticipateList;

    public DatePost() {
        super(PostTypes.DATE);
    }

    public List<Object> getPostParticipateList() {
        return postParticipateList;
    }

    public void setPostParticipateList(List<Object> postParticipateList) {
        this.postParticipateList = postParticipateList;
    }
}
