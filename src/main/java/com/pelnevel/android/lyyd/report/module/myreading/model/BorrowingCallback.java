/*
 * Turns a current-loan list response into BorrowingRecord objects and posts them to the owner's
 * handler. Each response map yields one record, with every field read through
 * JsonUtils.getMapString under a fixed key. The finished list goes out with what code 0, and a
 * failure message with code 1.
 */
package com.pelnevel.android.lyyd.report.module.myreading.model;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BorrowingCallback implements ListCallback {

    final MyReadingRequest owner;

    BorrowingCallback(MyReadingRequest getMyBorrowListRequest) {
        owner = getMyBorrowListRequest;
    }

    @Override
    public void onFailure(String str) {
        // Code 1 carries the failure string as its payload, so the handler's receiver tells it
        // apart from code 0's list by the what value.
        owner.sendHandlerMessageWhat(owner.handler, 1, str);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        // An empty response still sends code 0, with an empty list.
        List arrayList = new ArrayList();
        for (Map<String, Object> map : list) {
            BorrowingRecord bookRecord = new BorrowingRecord();
            bookRecord.setAuthor(JsonUtils.getMapString(map, "zz"));
            bookRecord.setBarcode(JsonUtils.getMapString(map, "tmh"));
            bookRecord.setBookName(JsonUtils.getMapString(map, "sjmc"));
            bookRecord.setBorrowDate(JsonUtils.getMapString(map, "jyrq"));
            bookRecord.setBorrowId(JsonUtils.getMapString(map, "jyrid"));
            bookRecord.setCallNumber(JsonUtils.getMapString(map, "sqh"));
            bookRecord.setShelfAddress(JsonUtils.getMapString(map, "sjtxdz"));
            bookRecord.setCollectionPlace(JsonUtils.getMapString(map, "cgd"));
            bookRecord.setPublishDate(JsonUtils.getMapString(map, "cbrq"));
            bookRecord.setPublisher(JsonUtils.getMapString(map, "cbs"));
            // This due date is the value MyReadingBorrowingListAdapter compares with today's date
            // for the overdue flag.
            bookRecord.setDueDate(JsonUtils.getMapString(map, "yhrq"));
            bookRecord.setSerialNumber(JsonUtils.getMapString(map, "xlh"));
            arrayList.add(bookRecord);
        }
        owner.sendHandlerMessageWhat(owner.handler, 0, arrayList);
    }
}
