/*
 * Abstract base that keeps a context and an item list for subclasses, which supply the count and
 * each position's title; setItems only replaces the list reference and refreshes nothing.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;

import java.util.List;

/**
 * 功能：基础列表Adapter类
 */
public abstract class BaseListAdapter<T> {

    protected List<T> items;
    protected Context context;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        items = data;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    protected abstract int getItemCount();

    protected abstract String getItemTitle(int position);
}
