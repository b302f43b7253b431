/*
 * Applies results posted to the main thread for the academy chooser: one message code shows a
 * network error, one fills the academy lists and views, and one stores a posted item state in user
 * preferences. A loaded academy list is appended to the full list and then to the filtered list.
 * The bubble view is rebuilt 300 ms later through a posted task.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.AcademyAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.ItemState;

import java.util.List;

class AcademyHandler extends Handler {
	final ChooseAcademyActivity activity;

	AcademyHandler(final ChooseAcademyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
			case 6649848: {
				this.activity.showDefaultNetworkError();
				break;
			}
			case 6649847: {
				final List academies = (List)message.obj;
				// A null or empty list shows the empty view instead of the content view.
				if (academies != null && academies.size() > 0) {
					this.activity.academies.addAll(academies);
					this.activity.filteredAcademies.addAll(this.activity.academies);
					if (this.activity.academyAdapter == null) {
						this.activity.academyAdapter = new AcademyAdapter(this.activity.context, this.activity.filteredAcademies);
					}
					else {
						this.activity.academyAdapter.setItems(this.activity.filteredAcademies);
					}
					this.activity.mMultiStateViewWrapContentView.setViewState(MultiStateView.ViewState.CONTENT);
					// BubblesAdapterUpdateTask runs on the activity's handler after 300 ms and
					// gives the bubble view a fresh adapter over filteredAcademies.
					this.activity.handler.postDelayed(new BubblesAdapterUpdateTask(this), 300L);
					this.activity.showContentView();
					break;
				}
				this.activity.showDefaultEmptyView();
				break;
			}
			case 489478: {
				if (message.obj != null) {
					UserPreferenceUtils.updateAuditCourseParams2(this.activity.context, (ItemState) message.obj);
					break;
				}
				break;
			}
		}
		super.handleMessage(message);
	}
}
