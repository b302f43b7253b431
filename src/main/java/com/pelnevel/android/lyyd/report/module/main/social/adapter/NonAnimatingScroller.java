/*
 * A Scroller whose startScroll does nothing, so anything driving it through that method produces
 * no scrolling at all, while the other Scroller methods keep their inherited behavior.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.content.Context;
import android.widget.Scroller;

class NonAnimatingScroller extends Scroller {
    final PostListAdapter adapter;

    NonAnimatingScroller(PostListAdapter adapter, final Context context) {
        super(context);
        this.adapter = adapter;
    }

    // 忽略所有滚动请求
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    }
}
