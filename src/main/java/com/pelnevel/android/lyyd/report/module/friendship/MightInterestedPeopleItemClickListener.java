/*
 * Passes a tap on a row of the recommended-people list, with its parent, view, position and id,
 * straight to the activity's jumpToUserDetailPage.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;
import android.widget.AdapterView;

class  MightInterestedPeopleItemClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final MightInterestedPeopleListActivity$$ViewBinder viewBinder;
    final MightInterestedPeopleListActivity activity;

    MightInterestedPeopleItemClickListener(MightInterestedPeopleListActivity$$ViewBinder binder, MightInterestedPeopleListActivity activity)
    {
      this.viewBinder = binder;
      this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      activity.jumpToUserDetailPage(parent, view, position, id);
    }
  }
