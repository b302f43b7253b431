/*
 * Click handler for the popup's arrow button. It shows or hides the majors container by switching
 * it between VISIBLE and GONE, and sets the arrow image to match. Any state other than VISIBLE,
 * INVISIBLE included, counts as hidden and is shown.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

class FilterToggleListener implements View.OnClickListener {

 final CourseFilterPopup popup;

 FilterToggleListener(CourseFilterPopup popup) {
  this.popup = popup;
 }

 @Override
 public void onClick(View view) {
  if (popup.majorsContainer.getVisibility() == View.VISIBLE) {
   popup.majorsContainer.setVisibility(View.GONE);
   popup.showMajorsButton.setImageResource(R.drawable.arrow_down_blue_desk_widget);
  } else {
   popup.majorsContainer.setVisibility(View.VISIBLE);
   popup.showMajorsButton.setImageResource(R.drawable.arrow_up_blue_desk_widget);
  }
 }
}
