/*
 * Loads the current user's class contacts by requesting them from the server, then, on a
 * background thread, shows the cached copy from the local database before it handles the remote
 * rows. Remote rows become UserInfo objects tagged with the current user's school and department.
 * They are sent to the handler and, when the list is non-empty, replace the cache on another
 * thread. Results reach the UI only as handler messages, with separate codes for a cache hit, a
 * cache miss and remote data.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassContactLoader extends HttpRequester {

    /**
     * The request parameters are read from the current user each time buildRequest runs, so one
     * instance serves repeated requests.
     */
    ClassMatesRequest request = new ClassMatesRequest();

    public ClassContactLoader(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 处理远程服务器返回的数据
     *
     * @param list
     */
    void handleRemoteContacts(List<Map<String, Object>> list) {

        List<UserInfo> userList = new ArrayList<UserInfo>();
        String schoolId = AppConfig2.currentUser.getSchoolId();
        String className = AppConfig2.currentUser.getDepartment();
        for (Map<String, Object> map : list) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserType("1");
            userInfo.setSchoolId(schoolId);
            userInfo.setDepartment(className);
            userInfo.setUserId(JsonUtils.getMapString(map, "xh"));
            userInfo.setName(JsonUtils.getMapString(map, "xm"));
            userInfo.setNickname(JsonUtils.getMapString(map, "nc"));
            userInfo.setAvatar(JsonUtils.getMapString(map, "tx"));
            userInfo.setBindCellphone(JsonUtils.getMapString(map, "bdsjh"));
            userInfo.setCellphoneList(CommonUtil.splitToList(JsonUtils.getMapString(map, "sjhm")));
            userInfo.setCornet(JsonUtils.getMapString(map, "sjdh"));
            userInfo.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb")));
            userInfo.setActivated(CommonUtil.isTrueString(JsonUtils.getMapString(map, "sfdl")));
            userList.add(userInfo);
        }

        //通知主界面更新班级通讯录
        sendHandlerMessageWhat(handler, 2905372, userList);

        //保存到数据中
        if (userList.size() > 0) {
            saveToDb(userList);
        }
    }

    /**
     * 从数据库加载数据
     *
     * @param list
     */
    final void loadFromDb(List<Map<String, Object>> list) {
        // The task reads the cache before it handles the remote rows, so the old cache is shown
        // before LocalSaveTask replaces it.
        new Thread(new LocalLoadTask(this, list)).start();
    }

    /**
     * 保存班级通讯录到本地数据库
     *
     * @param userList
     */
    private void saveToDb(List<UserInfo> userList) {

        if (userList == null || userList.size() <= 0) {
            LogUtils.logWarn(this.getClass(), "method setContactListByLocal()：userList = null or userList is empty.");
            return;
        }

        new Thread(new LocalSaveTask(this, userList)).start();
    }

    /**
     * 请求班级同学数据
     */
    public void requestContacts() {
        ClassContactCallback classContactCallback = new ClassContactCallback(this);
        requestList(request.buildRequest(), classContactCallback);
    }
}
