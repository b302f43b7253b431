/*
 * Base for classes that send HTTP requests on AsyncTasks and report the outcome to typed
 * callbacks. Each requestX or uploadX call starts a task carrying the request, the callback and a
 * task type (0 message, 1 map, 2 list). That task adds device and location params and hands the
 * request to HttpClient2 with an HttpResponseCallback or HttpUploadCallback. Those listeners call
 * back into parseResponse, isSuccessCode, isSessionExpired, reLogin, dispatchResult, postSuccess2
 * and postFail2, which form the shared path for every response. The tasks list tracks started
 * tasks for cancelAll and getTaskCount.
 */
package com.pelnevel.android.lyyd.report.framework.callback;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.http.HttpClient2;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.http.HttpResult;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpAccesser
 */
public abstract class HttpRequester extends BaseRequest {

    /**
     * tasks（保存任务的链，用来取消任务）
     */
    private List<AsyncTask<Object, Integer, Object>> tasks = new LinkedList<AsyncTask<Object, Integer, Object>>();

    /**
     * Creates a new instance of HttpRequester.
     */
    public HttpRequester(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 解析返回的JSON，解析失败时返回null
     */
    HttpResult parseResponse(String response) {
        HttpResult httpResult = null;
        try {
            // Raw carriage returns and line feeds become spaces before parsing. A parse error, or
            // a missing or non-numeric status, lands in the catch below and yields null.
            JSONObject jsonObject = new JSONObject(response.replaceAll("\r|\n", " "));

            httpResult = new HttpResult();
            httpResult.setStatus(jsonObject.getInt("status"));
            httpResult.setStatusMsg(jsonObject.optString("statusMsg"));

            // Only status 200 fills the result in this branch. 201 also counts as success in
            // isSuccessCode but reaches the listeners with the result never set here. Statuses
            // other than 200, 409 and 406 carry only status and statusMsg.
            if (httpResult.getStatus() == 200) {
                Object resultObj = jsonObject.opt("result");
                // A missing result, or a result that is the text "null" or "{}", is only logged
                // and leaves the result unset.
                if (resultObj != null && !"null".equals(resultObj) && !"{}".equals(resultObj)) {
                    if (resultObj instanceof JSONObject) {
                        httpResult.setResult(JsonUtils.toMap(jsonObject
                                .getJSONObject("result")));
                    } else if (resultObj instanceof JSONArray) {
                        List<Map<String, Object>> data = null;
                        // An array of objects becomes a list of maps. If toMapList throws
                        // JSONException, the array is read as strings and each string becomes a
                        // one-entry map keyed by its index, so ["a","b"] gives
                        // [{"0":"a"},{"1":"b"}].
                        try {
                            data = JsonUtils.toMapList(jsonObject
                                    .getJSONArray("result"));
                        } catch (JSONException e) {
                            List<String> listStr = JsonUtils
                                    .toStringList(jsonObject
                                            .getJSONArray("result"));
                            data = new ArrayList<Map<String, Object>>();
                            for (int i = 0; i < listStr.size(); i++) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("" + i, listStr.get(i));
                                data.add(map);
                            }
                        }
                        httpResult.setResult(data);
                    } else if (resultObj instanceof String) {
                        httpResult.setResult((Object) jsonObject.getString("result"));
                    } else if (resultObj instanceof Boolean) {
                        httpResult.setResult(jsonObject.getBoolean("result"));
                    } else if (resultObj instanceof Integer) {
                        // Integer values are kept. Any other value type falls through to the log
                        // below and leaves the result unset.
                        httpResult.setResult(jsonObject.getInt("result"));
                    } else {
                        LogUtils.logWarn(getClass(), "data返回格式错误");
                    }
                } else {
                    LogUtils.logWarn(getClass(), "result返回为空");
                }
            } else if (httpResult.getStatus() == 409 || httpResult.getStatus() == 406) {
                // Statuses 409 and 406 also read a result. Unlike the 200 branch, an array here
                // has no string fallback, so a JSONException from toMapList makes the whole parse
                // return null. An Integer result is only logged.
                Object resultObj = jsonObject.opt("result");
                if (resultObj != null && !"null".equals(resultObj)
                        && !"{}".equals(resultObj)) {
                    if (resultObj instanceof JSONObject) {
                        httpResult.setResult(JsonUtils.toMap(jsonObject
                                .getJSONObject("result")));
                    } else if (resultObj instanceof JSONArray) {
                        httpResult.setResult(JsonUtils.toMapList(jsonObject
                                .getJSONArray("result")));
                    } else if (resultObj instanceof String) {
                        httpResult.setResult((Object) jsonObject.getString("result"));
                    } else if (resultObj instanceof Boolean) {
                        httpResult.setResult(jsonObject.getBoolean("result"));
                    } else {
                        LogUtils.logWarn(getClass(), "data返回格式错误");
                    }
                } else {
                    LogUtils.logWarn(getClass(), "result返回为空");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Both response listeners treat null as the signal to re-parse the raw text
            // themselves.
            httpResult = null;
        }
        return httpResult;
    }

    /**
     * 每个请求都附带的设备与位置参数
     */
    private static HashMap<String, Object> buildCommonParams(Context context) {
        Object longitude;
        Object latitude;

        // Each call builds a fresh map with device values from DeviceUtils, empty sf and cs, and
        // sblx set to "1", plus the location pair added below.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sbxh", DeviceUtils.getPhoneModel());
        params.put("sbbb", DeviceUtils.getOsVersion());
        params.put("xtbb", DeviceUtils.getAppVersion());
        params.put("sf", "");
        params.put("cs", "");
        params.put("sblx", "1");

        // With no last known location, jd and wd are empty strings. Otherwise the doubles are
        // stringified, so a longitude of 116.4 is sent as "116.4".
        Location location = DeviceUtils.getLastKnownLocation2(context);
        longitude = location == null ? "" : location.getLongitude();
        latitude = location == null ? "" : location.getLatitude();

        params.put("jd", String.valueOf(longitude));
        params.put("wd", String.valueOf(latitude));
        return params;
    }

    /**
     * 按请求结果通知回调失败
     */
    void dispatchResult(StringCallback callback, HttpResult httpResult) {
        // A null callback is skipped entirely, without even the failure log.
        if (callback != null) {
            String errMsg = getErrorString(httpResult);
            // MapErrorCallback receives the numeric status along with the message, but only when a
            // parsed result exists. A null result, or any other callback type, goes to onFailure
            // with the text from getErrorString.
            if (httpResult != null && callback instanceof MapErrorCallback) {
                ((MapErrorCallback) callback).onError(httpResult.getStatus(), errMsg);
            } else {
                callback.onFailure(errMsg);
            }
            LogUtils.logWarn(getClass(), "post fail because："
                    + errMsg);
        }
    }

    /**
     * 按回调类型通知成功
     */
    void postSuccess2(StringCallback callback, Object resultMap) {
        if (callback == null) {
            LogUtils.logWarn(getClass(), "method postSuccess()："
                    + "callback is null");
        } else {
            // The success method is chosen by the callback's own type, using unchecked casts, so
            // the value must match: a map for MapCallback and a list of maps for ListCallback.
            // MessageCallback gets onWarning with String.valueOf of the value, for example
            // "Success". A callback of none of these types receives nothing.
            if (callback instanceof MapCallback) {
                ((MapCallback) callback).onSuccess((Map<String, Object>) resultMap);
            } else if (callback instanceof ListCallback) {
                ((ListCallback) callback).onSuccess((List<Map<String, Object>>) resultMap);
            } else if (callback instanceof MessageCallback) {
                ((MessageCallback) callback).onWarning(String.valueOf(resultMap));
            }
        }
    }

    /**
     * 通知回调失败
     */
    void postFail2(StringCallback callback, String errMsg) {
        if (callback == null) {
            LogUtils.logWarn(getClass(), "method postFail()："
                    + "callback is null");
        } else {
            callback.onFailure(errMsg);
            LogUtils.logWarn(getClass(), "post fail because："
                    + errMsg);
        }
    }

    private void addCommonParams(HttpRequest request) {
        // The common params are merged into the caller's map, so putAll replaces any caller value
        // under the same keys, such as jd or wd. A request without params gets the common map
        // itself.
        if (request.getParams() != null) {
            request.getParams().putAll(buildCommonParams(context));
        } else {
            request.setParams(buildCommonParams(context));
        }
    }

    private void startHttpRequest(HttpRequest request, StringCallback callback, int taskType) {
        // A null request never reaches HttpClient2, and the callback gets onFailure at once with a
        // fixed text.
        if (request == null) {
            postFail2(callback, "HttpRequestObject = null");
            LogUtils.logWarn(getClass(), "method"
                    + " startHttpRequest()：requestObject = null.");
        } else {
            addCommonParams(request);
            // The form post is answered through an HttpResponseCallback bound to this requester,
            // so the response comes back through parseResponse and the post methods here.
            new HttpClient2().postForm(request.getUrl(), request.getParams(), request.getConnectTimeout(), request.getReadTimeout(),
                    new HttpResponseCallback(this, taskType, callback));
        }
    }

    boolean isSuccessCode(int resultCode) {
        return resultCode == 200 || resultCode == 201;
    }

    private String getErrorString(HttpResult httpResult) {
        String errMsg;

        // A null result gives system_is_maintaining. A parsed result with an empty statusMsg gives
        // network_or_service_error. Otherwise the server's statusMsg is used as is.
        if (httpResult == null) {
            LogUtils
                    .logWarn(getClass(), "method getErrorString()：" + "httpResult = null.");
            errMsg = context.getString(R.string.system_is_maintaining);
        } else {
            if (TextUtils.isEmpty(httpResult.getStatusMsg())) {
                errMsg = context.getString(R.string.network_or_service_error);
            } else {
                errMsg = httpResult.getStatusMsg();
            }
        }

        return errMsg;
    }

    private void startUploadFile(HttpRequest request, StringCallback callback, int taskType) {
        if (request == null) {
            postFail2(callback, "HttpRequestObject = null");
            LogUtils.logWarn(getClass(), "method"
                    + " startUploadFile()：requestObject = null.");
        } else {
            addCommonParams(request);
            // Uploads are posted as multipart with the context and the request's file params, and
            // are answered through HttpUploadCallback instead of HttpResponseCallback.
            new HttpClient2().postMultipart(context, request.getUrl(),
                    request.getParams(), null, request.getFileParams(),
                    request.getConnectTimeout(), request.getReadTimeout(),
                    new HttpUploadCallback(this, taskType, callback));
        }
    }

    /**
     * 已登录且返回这些状态码时视为会话失效
     */
    boolean isSessionExpired(int resultCode) {
        // A status counts as expiry only when a user is logged in with a non-empty session key,
        // and only for 400, 401, 403, 406, 407 or 409. The listeners test for success first. So a
        // 401 with a session goes to reLogin, while the same 401 with no current user takes the
        // normal failure path.
        return AppConfig2.currentUser != null
                && !TextUtils.isEmpty(AppConfig2.currentUser
                .getLianyiSessionKey())
                && (resultCode == 400 || resultCode == 401
                || resultCode == 403 || resultCode == 406
                || resultCode == 407 || resultCode == 409);
    }

    /**
     * 请求一个List 并执行parallel
     *
     * @param request  请求
     * @param callback 回调
     */

    protected void requestList(HttpRequest request, ListCallback callback) {
        // This and every other two-argument request or upload form pass parallel = true, so they
        // run on the shared thread pool.
        requestList(request, callback, true);
    }

    /**
     * 请求一个List
     *
     * @param request  请求
     * @param callback 回调
     * @param parallel 并行
     */
    protected void requestList(HttpRequest request, ListCallback callback, boolean parallel) {
        // Task type 2 tells the response listener to hand a list of maps to the callback.
        HttpTask task = new HttpTask();
        if (parallel) {
            // The varargs order (request, callback, type) must match how doInBackground reads
            // obj[0], obj[1] and obj[2].
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request,
                    callback, 2);
        } else {
            // Without the pool, execute uses AsyncTask's default executor, which runs tasks one
            // after another.
            task.execute(request, callback, 2);
        }
        // Tracked after starting. onPostExecute removes the task again on the main thread.
        tasks.add(task);
    }

    /**
     * 请求一个Map
     *
     * @param request  请求
     * @param callback 回调
     */

    protected void requestMap(HttpRequest request, MapCallback callback) {
        requestMap(request, callback, true);
    }

    /**
     * 请求一个Map
     *
     * @param request  请求
     * @param callback 回调
     * @param parallel 并行
     */
    protected void requestMap(HttpRequest request, MapCallback callback, boolean parallel) {
        // Task type 1 makes the listener pass a map to the callback, empty when the result is
        // absent.
        HttpTask task = new HttpTask();
        if (parallel) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request,
                    callback, 1);
        } else {
            task.execute(request, callback, 1);
        }
        tasks.add(task);
    }

    /**
     * 请求一个请求
     *
     * @param request  请求
     * @param callback 回调
     */
    protected void requestMessage(HttpRequest request, MessageCallback callback) {
        requestMessage(request, callback, true);
    }

    /**
     * 请求一个请求
     *
     * @param request  请求
     * @param callback 回调
     * @param parallel 并行
     */
    protected void requestMessage(HttpRequest request, MessageCallback callback, boolean parallel) {
        // Task type 0 passes the raw result through, and postSuccess2 turns it into the text given
        // to onWarning.
        HttpTask task = new HttpTask();
        if (parallel) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request,
                    callback, 0);
        } else {
            task.execute(request, callback, 0);
        }
        tasks.add(task);
    }

    /**
     * 失败下线
     *
     * @param httpResult 请求结果
     */
    protected void reLogin(HttpResult httpResult) {
        // Without a parsed result the message stays occur_unknown_error. With one, getErrorString
        // picks it.
        String errMsg = context.getString(R.string.occur_unknown_error);

        if (httpResult != null) {
            errMsg = getErrorString(httpResult);
        }

        // 退出登录：响应在请求线程中处理，退出登录在主线程中进行
        new Handler(Looper.getMainLooper()).post(new ReLoginTask(errMsg));
        // 重新登录的日志
        LogUtils.logInfo(getClass(), "need reLogin because of："
                + errMsg);
    }

    /**
     * 取消所有任务
     */
    public void cancelAll() {
        // cancel(true) also lets a task that is already running be interrupted. The list itself is
        // not cleared here.
        for (AsyncTask<Object, Integer, Object> task : tasks) {
            task.cancel(true);
        }
    }
    protected void uploadMap(HttpRequest request, MapCallback callback) {
        uploadMap(request, callback, true);
    }

    /**
     * 上传文件
     * @param request
     * @param callback
     * @param parallel
     */
    protected void uploadMap(HttpRequest request, MapCallback callback, boolean parallel) {
        // Upload tasks use type 1 here and type 0 in uploadMessage, with the same tracking as the
        // request methods.
        UploadTask task = new UploadTask();

        if (parallel) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request,
                    callback, 1);
        } else {
            task.execute(request, callback, 1);
        }
        tasks.add(task);
    }

    protected void uploadMessage(HttpRequest request, MessageCallback callback) {
        uploadMessage(request, callback, true);
    }

    protected void uploadMessage(HttpRequest request, MessageCallback callback, boolean parallel) {
        UploadTask task = new UploadTask();

        if (parallel) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request,
                    callback, 0);
        } else {
            task.execute(request, callback, 0);
        }
        tasks.add(task);
    }
    /**
     * Runs startUploadFile off the main thread and drops itself from tasks once doInBackground
     * returns.
     */
    private class UploadTask extends AsyncTask<Object, Integer, Object> {

        @Override
        protected Object doInBackground(Object... obj) {
            HttpRequest request = (HttpRequest) obj[0];
            StringCallback callback = (StringCallback) obj[1];
            int taskType = (Integer) obj[2];
            startUploadFile(request, callback, taskType);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            tasks.remove(this);
            super.onPostExecute(result);
        }
    }

    /**
     * Runs startHttpRequest off the main thread and drops itself from tasks once doInBackground
     * returns.
     */
    private class HttpTask extends AsyncTask<Object, Integer, Object> {

        @Override
        protected Object doInBackground(Object... obj) {
            HttpRequest request = (HttpRequest) obj[0];
            StringCallback callback = (StringCallback) obj[1];
            int taskType = (Integer) obj[2];
            startHttpRequest(request, callback, taskType);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            tasks.remove(this);
            super.onPostExecute(result);
        }
    }
    /**
     * 获取任务数值
     * @return
     */
    public int getTaskCount(){
        // Counts tasks that have started and not yet passed through onPostExecute.
        return tasks.size();
    }

}
