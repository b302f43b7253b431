/*
 * Binds ExamListActivity's two fragment containers and the upcoming-exams radio button into
 * fields, and attaches click listeners to both radio buttons. Only rb_exam_comming is kept as a
 * field; the finished-exams button is looked up just to receive ExamListFinishClickListener, so
 * unbind has three fields to clear.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ExamListActivity$$ViewBinder<T extends ExamListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_exam_comming, "field 'fl_exam_comming'");
    target.fl_exam_comming = (FrameLayout) finder.castView(view, R.id.fl_exam_comming, "field 'fl_exam_comming'");
    view = finder.findRequiredView(source, R.id.fl_exam_finish, "field 'fl_exam_finish'");
    target.fl_exam_finish = (FrameLayout) finder.castView(view, R.id.fl_exam_finish, "field 'fl_exam_finish'");
    view = finder.findRequiredView(source, R.id.rb_exam_comming, "field 'rb_exam_comming' and method 'clickCommingCheck'");
    target.rb_exam_comming = (RadioButton) finder.castView(view, R.id.rb_exam_comming, "field 'rb_exam_comming'");
    // The listener objects receive this binder and the target activity; the description strings
    // name clickCommingCheck and clickfinishCheck for the failure message.
    view.setOnClickListener(
      new ExamListCommingClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.rb_exam_finish, "method 'clickfinishCheck'");
    view.setOnClickListener(
      new ExamListFinishClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.fl_exam_comming = null;
    target.fl_exam_finish = null;
    target.rb_exam_comming = null;
  }
}
