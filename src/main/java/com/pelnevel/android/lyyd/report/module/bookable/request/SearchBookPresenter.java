/*
 * Starts one page of a book search: it builds the request through SearchBookRequestBuilder and
 * sends it with requestList, and a BookSearchCallback posts the parsed books or the error to the
 * handler given to the constructor.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class SearchBookPresenter extends HttpRequester {
    
    SearchBookRequestBuilder requestBuilder = new SearchBookRequestBuilder();
    
    public SearchBookPresenter(Context context, Handler handler) {
        super(context, handler);
    }
    
    public void searchBooks(SortOrder sortOrder, String text, int pageNum){
        
        // A null sort order is replaced by a default SortOrder, so the request always has a sort
        // key and both flags.
        if(sortOrder == null){
            sortOrder = new SortOrder();
        }
        
        HttpRequest req = requestBuilder.buildSearchRequest(text, sortOrder.getSortKey(),
                sortOrder.isReversed(), sortOrder.isEnabled(), pageNum);
        
        // A new callback per search, each bound to this presenter so it posts to this presenter's
        // handler.
        requestList(req, new BookSearchCallback(this));
    }
}
