/*
 * Turns a returned-loan list response into ReturnedRecord objects and posts them to the owner's
 * handler. Each response map yields one record, with every field read through
 * JsonUtils.getMapString under a fixed key. The finished list goes out with what code 2, and a
 * failure message with code 3.
 */
package com.pelnevel.android.lyyd.report.module.myreading.model;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ReturnedCallback implements ListCallback {

    final MyReadingRequest owner;

    ReturnedCallback(MyReadingRequest getMyReturnListRequest) {
        owner = getMyReturnListRequest;
    }

    @Override
    public void onFailure(String str) {
        // Code 3 carries the failure string as its payload, so the receiver tells it from code 2's
        // list by the what value.
        owner.sendHandlerMessageWhat(owner.handler, 3, str);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        // An empty response still sends code 2, with an empty list.
        List arrayList = new ArrayList();
        for (Map<String, Object> map : list) {
            ReturnedRecord bookRecord = new ReturnedRecord();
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
            // Here the last date read is the return date shown by HistoryExpandableAdapter;
            // BorrowingCallback reads a due date under a different key at this point.
            bookRecord.setReturnDate(JsonUtils.getMapString(map, "ghrq"));
            bookRecord.setSerialNumber(JsonUtils.getMapString(map, "xlh"));
            arrayList.add(bookRecord);
        }
        owner.sendHandlerMessageWhat(owner.handler, 2, arrayList);
    }
}
