/*
 * Applies post results delivered as messages to the adapter's list. Each code replaces, removes or
 * reloads a post, refreshes the list, or shows an error toast; unknown codes do nothing.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class PostListHandler extends Handler {

	final PostListAdapter adapter;

	PostListHandler(final PostListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		Post newPost;
		switch (msg.what) {
			case 78784:
				newPost = (Post) msg.obj;
				if (newPost != null) {
					// Looks for a post with the same id; if none matches, nothing is inserted, but
					// the list still refreshes.
					int index = -1;
					for (int i = 0; i < adapter.mDatas.size(); i++) {
						if (adapter.mDatas.get(i).getPostId().equals(newPost.getPostId())) {
							index = i;
							break;
						}
					}
					if (index >= 0) {
						adapter.mDatas.remove(index);
						adapter.mDatas.add(index, newPost);    // 加到原位置
					}
				}
				adapter.notifyDataSetChanged();
				break;
			case 78785:
			case 3777897:
			case 15644451:
				adapter.notifyDataSetChanged();
				break;
			case 3777898:
			case 15644452:
			case 74546787:
			case 79787338:
				showErrorToast((String) msg.obj);
				break;
			case 74546786:
				newPost = (Post) msg.obj;
				if (newPost != null) {
					// Removal here depends on Post's equals, not on the post id match used above.
					adapter.mDatas.remove(newPost);
					adapter.notifyDataSetChanged();
				}
				break;
			case 79787337:
				if (msg.obj != null) {
					newPost = (Post) msg.obj;
					// A non-null post is reloaded by id through postPresenter instead of
					// refreshing the list right away.
					adapter.postPresenter.loadPost(newPost.getPostId());
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}

	private void showErrorToast(final String msgStr) {
		// A null message falls back to the generic network or service error string.
		ToastUtils.showMsgIfTopActivity(adapter.mContext,
				msgStr == null ? adapter.mContext.getString(R.string.network_or_service_error) : msgStr);
	}
}
