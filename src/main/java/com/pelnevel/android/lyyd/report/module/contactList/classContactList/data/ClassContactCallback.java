/*
 * Routes the result of the classmates request into the loader. On success the remote rows go to
 * loadFromDb; on failure null goes there, so only the cached contacts are shown.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;

import java.util.List;
import java.util.Map;

/**
 * Describe:班级通讯录的请求的回调类
 */

class ClassContactCallback implements ListCallback {

    final ClassContactLoader loader;

    ClassContactCallback(ClassContactLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(String date) {
        loader.loadFromDb(null);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> date) {
        loader.loadFromDb(date);
    }
}
