/*
 * Moves the major choice in a CourseFilterPopup to the tapped grid item. It stores the position in
 * selectedMajorIndex and removes the highlight from the item view kept in the header's tag. It
 * then shows the chosen name in the header, and highlights and tags the tapped item's first child.
 * Position 0 is the "all" entry.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.module.common.entity.Major;

class MajorItemClickListener implements AdapterView.OnItemClickListener {

 final CourseFilterPopup popup;

 MajorItemClickListener(CourseFilterPopup popup) {
  this.popup = popup;
 }

 @Override
 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  popup.selectedMajorIndex = position;
  if (popup.chosenMajorText.getTag() != null) {
   ((View) popup.chosenMajorText.getTag()).setSelected(false);
  }
  popup.chosenMajorText.setText(popup.majors.get(position).getName());
  View majorText = ((ViewGroup) view).getChildAt(0);
  majorText.setSelected(true);
  popup.chosenMajorText.setTag(majorText);
 }
}
