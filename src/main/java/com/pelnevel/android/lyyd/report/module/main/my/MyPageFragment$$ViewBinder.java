/*
 * Hooks up the list with id common_lv so that each item tap is passed, with all four arguments
 * unchanged, to the target fragment's onFunctionSelect. unbind leaves the listener in place.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class MyPageFragment$$ViewBinder<T extends MyPageFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        ((AdapterView) finder.findRequiredView(obj, R.id.common_lv, "method 'onFunctionSelect'")).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
            {
                target.onFunctionSelect(adapterview, view, i, l);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
    }
}
