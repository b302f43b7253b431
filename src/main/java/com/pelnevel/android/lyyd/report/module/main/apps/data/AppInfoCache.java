/*
 * Keeps each user's app list in the ybg_m_app table as one serialized blob keyed by school id and
 * user id, and drives the list load. loadAppList first posts any cached list to the handler, then
 * starts a network request. The request's AppListCallback posts the fresh list and writes it back
 * through saveAppInfo2. Both database methods are synchronized on the instance, so a save and a
 * read never interleave.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.DbColumnUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import java.util.ArrayList;

/**
 * 应用缓存
 */
public class AppInfoCache extends HttpRequester {

    AppListRequest listRequest = new AppListRequest();

    public AppInfoCache(Context context, Handler _handler) {
        super(context, _handler);
    }

    /**
     * 同步保存数据
     *
     * @param appInfoList 需保存的数据
     */
    synchronized void saveAppInfo2(ArrayList<AppInfo> appInfoList) throws IllegalStateException {
        if (null == appInfoList) {
            LogUtils.logWarn(getClass(), "method saveAppInfo()：appInfoList = null.");
            return;
        }

        SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
        db.beginTransaction();// 开启事务

        try {
            String userKey = getCacheKey();

            ContentValues values = new ContentValues();
            values.put("app_info", DbColumnUtils.serialize(appInfoList));

            // Updating first and inserting only when no row matched keeps one row per key: when
            // nothing matched, the key is added and a new row is inserted.
            int column = db.update("ybg_m_app", values,
                    "user_id=?", new String[]{userKey});
            if (column == 0) {
                values.put("user_id", userKey);
                db.insert("ybg_m_app", null, values);
            }
            db.setTransactionSuccessful();// 设置事务执行成功，表示事务中的所有SQL语句全部执行成功
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), "method saveAppInfo()：" + e.toString());
        } finally {
            // 事务结束，如果事务执行标记为true，则提交事务，否则事务将被回滚
            db.endTransaction();
        }
    }

    /**
     * 同步读取缓存
     *
     * @return 缓存的应用列表
     */
    @SuppressWarnings("unchecked")
    private synchronized ArrayList<AppInfo> loadAppInfo()
            throws IllegalStateException {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
        Cursor cursor = db.query(
                "ybg_m_app",
                null,
                "user_id=?",
                new String[]{getCacheKey()},
                null, null, null);

        byte[] infoBlob = null;
        // When there is no row for this user, infoBlob stays null and is passed to deserialize2 as
        // is.
        if (cursor.moveToFirst()) {
            infoBlob = cursor.getBlob(cursor
                    .getColumnIndex("app_info"));
        }
        cursor.close();

        ArrayList<AppInfo> info = null;
        try {
            info = (ArrayList<AppInfo>) DbColumnUtils.deserialize2(infoBlob);
        } catch (ClassCastException e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }

        return info;
    }

    private String getCacheKey() {
        // Example: school 1001 and user 42 give the key "1001_42".
        return AppConfig2.currentUser.getSchoolId() + "_" + AppConfig2.currentUser.getUserId();
    }

    /**
     * 获取App列表
     */
    public void loadAppList() {
        // 读取缓存
        try {
            // The cached list goes out first, so the page can show it before the request ends; the
            // message from the request then replaces it.
            ArrayList<AppInfo> cachedList = loadAppInfo();
            if (cachedList != null) {
                sendHandlerMessageWhat(handler,
                        7489956, cachedList);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // 重新获取数据
        requestList(listRequest.createRequest(), new AppListCallback(this));
    }
}
