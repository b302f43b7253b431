/*
 * Replaces the cached class contacts of the current user's school and class with a new list on a
 * background thread. Deleting the old rows and inserting the new ones run in one transaction, so a
 * failure part way through leaves the earlier cache in place. Values are stored as text that
 * LocalLoadTask parses back.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.List;

/**
 * Describe:数据库的保存操作
 */

class LocalSaveTask implements Runnable {
    final ClassContactLoader loader;
    /**
     * Must be non-null and hold only UserInfo objects, because each element is cast;
     * ClassContactLoader passes only non-empty lists.
     */
    final List users;

    LocalSaveTask(ClassContactLoader loader, List users) {
        this.loader = loader;
        this.users = users;
    }

    @Override
    public void run() {
        SQLiteDatabase db = DatabaseHelper.getInstance(loader.context).getDatabase();

        // The transaction is ended in finally and commits only if setTransactionSuccessful was
        // reached; otherwise the delete is rolled back as well.
        db.beginTransaction();

        try {
            String schoolId = AppConfig2.currentUser.getSchoolId();
            String className = AppConfig2.currentUser.getDepartment();

            // 先删除所有的老数据
            db.delete("ybg_m_student_contacts", "school_id=? and class_name=?", new String[]{schoolId + "", className});

            // 插入新的数据
            for (int i = 0; i < users.size(); i++) {
                UserInfo userInfo = (UserInfo) users.get(i);
                ContentValues values = new ContentValues();
                values.put("school_id", schoolId);
                values.put("class_name", className);
                values.put("user_id", userInfo.getUserId());
                values.put("true_name", userInfo.getName());
                values.put("nickname", userInfo.getNickname());
                values.put("avatar", userInfo.getAvatar());
                // Stored as "true" or "false", which LocalLoadTask reads back with isTrueString.
                values.put("sex", userInfo.isMale() + "");
                String cornet = userInfo.getCornet();
                values.put("cornet", cornet.equals("") ? "" : userInfo.getCornet());
                // Written as "true" or "false", which matches the equals("true") check on load.
                values.put("is_logined", userInfo.isActivated() + "");
                String bindCellphone = "";
                List<String> bindCellphones = userInfo.getCellphoneList();
                // Each number gets a comma in front, so [a, b] becomes ",a,b" and an empty list
                // gives "".
                for (String s : bindCellphones) {
                    bindCellphone += "," + s;
                }
                values.put("bind_cellphone", bindCellphone);
                // 插入新的同学信息
                db.insert("ybg_m_student_contacts", null, values);
            }

            // Reached only when the delete and every insert call returned without throwing.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.logWarn(ClassContactLoader.class, "method setContactListByLocal()：" + ex.toString());
        } finally {
            db.endTransaction();
        }
    }
}
