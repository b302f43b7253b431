/*
 * Turns the text of one form post into calls on the waiting callback, according to the task type
 * fixed at construction (0 message, 1 map, 2 list). A parsed success status sends the result
 * through postSuccess2. A session-expiry status triggers reLogin, and any other parsed status goes
 * to dispatchResult. When parseResponse returns null, the raw text is parsed again here and judged
 * by task type alone. Network failures report network_or_service_error.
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
 * HttpResponseCallback 请求一个回调
 */
class HttpResponseCallback implements ResponseListener {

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
     * 创建一个新实例
     */
    HttpResponseCallback(HttpRequester outer, int taskType,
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
            if (outer.isSuccessCode(httpResult.getStatus())) {
                switch (taskType) {
                    case 1:
                        // A null result, or one that is not a HashMap, still yields a map. The
                        // empty map is kept and the cast error logged.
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
                        // The list is a fresh copy. A result left unset or of another type leaves
                        // it empty, so onSuccess still runs with an empty list.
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
                outer.dispatchResult(callback, httpResult);
            }
        } else {
            try {

                // This is the fallback when parseResponse gave null. Any exception here, including
                // a missing status, ends in the maintenance message below.
                JSONObject jsonObject = new JSONObject(responseText.replaceAll(
                        "\r|\n", " "));
                switch (taskType) {
                    case 0:
                    case 1:
                        // Message and map tasks succeed only for status 200 with a result equal to
                        // the text "true". The callback then receives the literal "Success".
                        if (jsonObject.getInt("status") == 200
                                && "true".equals((String) jsonObject.opt("result"))) {
                            outer.postSuccess2(callback, "Success");
                        } else {
                            outer.postFail2(callback,
                                    outer.context.getString(R.string.system_is_maintaining));
                        }
                        break;
                    case 2:
                        // List tasks accept a non-empty array read as strings and pass that list
                        // on, while an empty array fails. Other task types leave the switch
                        // without any callback.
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
        // The transport's own errorMessage is not passed on. The callback always gets
        // network_or_service_error.
        outer.postFail2(callback,
                outer.context.getString(R.string.network_or_service_error));
    }

}
