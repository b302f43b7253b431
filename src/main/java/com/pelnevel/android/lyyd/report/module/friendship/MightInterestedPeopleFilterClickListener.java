/*
 * Opens the search-filter editing screen, sliding it in from the right, whenever the attached view
 * is clicked, by calling back into the owning recommended-people activity.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;

class MightInterestedPeopleFilterClickListener implements android.view.View.OnClickListener
  {
	final MightInterestedPeopleListActivity activity;

	MightInterestedPeopleFilterClickListener(MightInterestedPeopleListActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
      activity.launchActivityFromRight(EditSearchFilterConditionActivity.class);
    }
  }
