/*
 * Reads the cached class contacts of the current user's school and class from the local database
 * on a background thread and sends them to the loader's handler. It then passes any remote rows it
 * was given to handleRemoteContacts. Rows are rebuilt into UserInfo objects by reversing the text
 * encoding that LocalSaveTask writes.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class LocalLoadTask implements Runnable {
    final ClassContactLoader loader;
    /**
     * Remote rows from the server, or null when the request failed, in which case only the cache
     * is sent.
     */
    final List users;

    LocalLoadTask(ClassContactLoader loader, List users) {
        this.loader = loader;
        this.users = users;
    }

    @Override
    public void run() {
        try {
            List<UserInfo> userList = new ArrayList<UserInfo>();
            SQLiteDatabase db = DatabaseHelper.getInstance(loader.context).getDatabase();
            // Filters by the same school and class values that LocalSaveTask deletes and writes
            // under, so each class keeps its own cache.
            String where = "school_id=? and class_name=?";
            String[] args = new String[]{AppConfig2.currentUser.getSchoolId(), AppConfig2.currentUser.getDepartment()};
            Cursor cursor = db.query("ybg_m_student_contacts", null, where, args, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    UserInfo userInfo = new UserInfo();

                    userInfo.setSchoolId(cursor.getString(cursor.getColumnIndex("school_id")));
                    userInfo.setDepartment(cursor.getString(cursor.getColumnIndex("class_name")));
                    userInfo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    userInfo.setName(cursor.getString(cursor.getColumnIndex("true_name")));
                    userInfo.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                    userInfo.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                    userInfo.setCornet(cursor.getString(cursor.getColumnIndex("cornet")));
                    // Sex is stored as "true"/"false" text and read back through isTrueString.
                    userInfo.setMale(CommonUtil.isTrueString(cursor.getString(cursor.getColumnIndex("sex"))));
                    // is_logined holds the text of a boolean, so only "true" marks the user as
                    // activated.
                    userInfo.setActivated(cursor.getString(cursor.getColumnIndex("is_logined")).equals("true"));
                    // Holds the cellphone list joined with a leading comma: ",a,b" splits into "",
                    // "a" and "b", the empty first piece is dropped, and the result is [a, b].
                    String bindCellphone = cursor.getString(cursor.getColumnIndex("bind_cellphone"));
                    List<String> bindCellphoneList = new ArrayList<>();
                    if (!"".equals(bindCellphone)) {
                        String[] bindCellphones = bindCellphone.split(",");
                        for (String s : bindCellphones) {
                            if (!"".equals(s)) {
                                bindCellphoneList.add(s);
                            }
                        }
                    }
                    userInfo.setCellphoneList(bindCellphoneList);
                    userList.add(userInfo);
                }
                cursor.close();
            }
            // A non-empty cache is sent with code 2905374; otherwise the empty list goes out with
            // 2905375.
            if (userList.size() > 0 && userList != null) {
                loader.sendHandlerMessageWhat(loader.handler, 2905374, userList);

            } else {
                loader.sendHandlerMessageWhat(loader.handler, 2905375, userList);
            }

            // Remote rows are handled only after the cache message, so the UI sees the cached
            // contacts first and the server data second.
            if (users != null) {
                loader.handleRemoteContacts(users);
            }

        } catch (Exception e) {
            // Any exception, including one from handleRemoteContacts, ends the task after printing
            // the trace, and messages not yet sent are skipped.
            e.printStackTrace();

        }
    }
}
