/*
 * Handles the response to a multipart upload started by HttpRequester and reports it to the
 * callback by task type, following the same steps as HttpResponseCallback. The one difference is a
 * parsed status that is neither success nor session expiry. It goes to postFail2 with the server's
 * statusMsg as is, so there is no getErrorString fallback text and MapErrorCallback never receives
 * the status code. Unparsable responses are re-read by task type, and network failures report
 * network_or_service_error.
 */
package com.pelnevel.android.lyyd.report.framework.callback;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.http.HttpResult;
import com.pelnevel.android.lyyd.report.framework.http.ResponseListener;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * HttpUploadCallback 请求一个回调
 */
class HttpUploadCallback implements ResponseListener {

    /**
     * HttpRequester
     */
    final HttpRequester outer;

    /**
     * taskType
     */
    final int taskType;

    /**
     * callback
     */
    final StringCallback callback;

    /**
     * 创建一个新实例 HttpUploadCallback.
     *
     * @param outer
     * @param taskType
     * @param callback
     */
    HttpUploadCallback(HttpRequester outer, int taskType,
                              StringCallback callback) {
        this.outer = outer;
        this.taskType = taskType;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(String responseText) {
        HttpResult httpResult = outer.parseResponse(responseText);
        if (httpResult != null) {
            // Success covers 200 and 201. Session checks run only for other statuses.
            if (outer.isSuccessCode(httpResult.getStatus())) {
                switch (taskType) {
                    case 1:
                        // Map tasks get the parsed map, or an empty map when the result is absent
                        // or not a HashMap, with the cast error logged.
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        if (httpResult.getResult() != null) {
                            try {
                                map = (HashMap<String, Object>) httpResult
                                        .getResult();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                                LogUtils.logWarn(getClass(), e.toString());
                            }
                        }
                        outer.postSuccess2(callback, map);
                        break;
                    case 2:
                        // The list is a fresh copy, left empty when the result is unset or not a
                        // list.
                        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                        if (httpResult.getResult() != null) {
                            try {
                                list.addAll((List<Map<String, Object>>) httpResult
                                        .getResult());
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                                LogUtils.logWarn(getClass(), e.toString());
                            }
                        }
                        outer.postSuccess2(callback, list);
                        break;
                    default:
                        outer.postSuccess2(callback, httpResult.getResult());
                        break;
                }
            } else if (outer.isSessionExpired(httpResult.getStatus())) {
                outer.reLogin(httpResult);
            } else {
                // The message may be empty here, since optString gives "" for a missing statusMsg.
                outer.postFail2(callback, httpResult.getStatusMsg());
            }
        } else {
            try {

                // This is the fallback when parseResponse gave null. Any exception, including a
                // missing status, ends in the maintenance message below.
                JSONObject jsonObject = new JSONObject(responseText.replaceAll(
                        "\r|\n", " "));
                switch (taskType) {
                    case 0:
                    case 1:
                        // Message and map uploads succeed only for status 200 with a result equal
                        // to the text "true", and the callback then receives "Success".
                        if (jsonObject.getInt("status") == 200
                                && "true".equals((String) jsonObject.opt("result"))) {
                            outer.postSuccess2(callback, "Success");
                        } else {
                            outer.postFail2(callback,
                                    outer.context.getString(R.string.system_is_maintaining));
                        }
                        break;
                    case 2:
                        // List tasks accept a non-empty array read as strings, while an empty
                        // array fails. Other task types leave the switch without any callback.
                        List<String> result = JsonUtils.toStringList(jsonObject
                                .getJSONArray("result"));
                        if (result.size() == 0) {
                            outer.postFail2(callback,
                                    outer.context.getResources().getString(R.string.system_is_maintaining));
                        } else {
                            outer.postSuccess2(callback, result);
                        }
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
                outer.postFail2(callback,
                        outer.context.getString(R.string.system_is_maintaining));
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // The upload's own errorMessage is dropped in favour of the fixed network_or_service_error
        // text.
        outer.postFail2(callback,
                outer.context.getString(R.string.network_or_service_error));
    }

}
