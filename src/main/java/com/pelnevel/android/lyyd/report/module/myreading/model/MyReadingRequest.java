/*
 * Starts the two paged list requests and routes their results to the Handler given at
 * construction. Each call builds a fresh request through MyReadingApi and a fresh callback that
 * posts back through this object's handler.
 */
package com.pelnevel.android.lyyd.report.module.myreading.model;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class MyReadingRequest extends HttpRequester{

    private MyReadingApi api = new MyReadingApi();

    public MyReadingRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void loadBorrowing(int pageNumber) {
        requestList(api.createBorrowListRequest(pageNumber), new BorrowingCallback(this));
    }

    public void loadReturned(int pageNumber) {
        requestList(api.createReturnListRequest(pageNumber), new ReturnedCallback(this));
    }

}
