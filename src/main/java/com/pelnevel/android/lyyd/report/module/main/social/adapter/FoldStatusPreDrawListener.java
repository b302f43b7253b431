/*
 * Decides once, after the content text is laid out, whether a post needs folding, stores that on
 * the post, and has the adapter style the content and toggle views.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.TextFoldStatus;

class FoldStatusPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final PostListAdapter adapter;
	final TextView contentView;
	final int maxLines;
	final Post post;
	final TextView foldToggleView;
	private boolean awaitingLayout;

	FoldStatusPreDrawListener(PostListAdapter adapter, TextView contentView,
							  int maxLines, Post post, TextView foldToggleView) {
		this.adapter = adapter;
		this.contentView = contentView;
		this.maxLines = maxLines;
		this.post = post;
		this.foldToggleView = foldToggleView;
		awaitingLayout = true;
	}

	@Override
	public boolean onPreDraw() {
		// getLayout() stays null until layout, so earlier passes draw on; afterwards the flag
		// makes later passes return true while the listener stays registered.
		if (awaitingLayout && (contentView.getLayout() != null)) {
			awaitingLayout = false;
			int totalLine = contentView.getLayout().getLineCount();
			// 设置contentView中没有全部文本可显示即需要折叠时的状态: 可折叠或者闲置状态
			if (totalLine > maxLines) {
				post.setContentFoldStatus(TextFoldStatus.FOLDING);
				adapter.setFoldViews(TextFoldStatus.FOLDING, maxLines, contentView, foldToggleView);
			} else {
				// 无需折叠
				post.setContentFoldStatus(TextFoldStatus.NO_NEED_FOLD);
				adapter.setFoldViews(TextFoldStatus.NO_NEED_FOLD, maxLines, contentView, foldToggleView);
			}

			// 当监听pre-draw事件时，应该返回true。（如果返回false，这个过程会被取消，就是视图不会绘制。）
			return false;
		}
		return true;
	}
}
