/*
 * Binds the fragment's other-apps grid to an item click listener built from this binder and the
 * fragment. findRequiredView throws when the id is absent and names jumpToOtherAppPage in its
 * message. unbind releases nothing.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class AppsPageFragment$$ViewBinder<T extends AppsPageFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view = (View) finder.findRequiredView(source, R.id.apps_page_fragment_gv_other_apps_containers, "method 'jumpToOtherAppPage'");
		((AdapterView<?>) view).setOnItemClickListener(new AppItemClickListener(this, target));
	}

	@Override
	public void unbind(T target) {}

}
