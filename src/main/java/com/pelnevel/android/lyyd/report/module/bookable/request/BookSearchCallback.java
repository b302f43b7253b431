/*
 * Turns each map of a search result into a Book and posts the whole list to the presenter's
 * handler, or posts the failure message under a different code. Plain fields are read by key; the
 * authors come from a JSON array string and the covers from a nested map with small, medium and
 * large keys. A parse error in either part is logged, and the book is still added with whatever
 * was filled.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns the search results into books and passes them to the handler of {@link SearchBookPresenter}.
 */
class BookSearchCallback implements ListCallback {
    final SearchBookPresenter presenter;
    
    BookSearchCallback(SearchBookPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onFailure(String failureMessage) {
        // Failure uses a different message code from success, so the handler can tell the two
        // results apart.
        presenter.sendHandlerMessageWhat(presenter.handler, 84641162, failureMessage);
    }
    
    @Override
    public void onSuccess(List<Map<String, Object>> data) {
        List<Book> searchBooks = new ArrayList<Book>();
        // Each input map yields exactly one book, in the same order, so an empty result posts an
        // empty list.
        for(Map<String, Object> map : data){
            Book book = new Book();
            book.setXlh(JsonUtils.getMapString(map, "xlh"));
            book.setISBN(JsonUtils.getMapString(map, "isbn"));
            book.setBookName(JsonUtils.getMapString(map, "title"));
            book.setHadLendedNum(JsonUtils.getMapString(map, "hadLendedNum"));
            book.setCanLendNum(JsonUtils.getMapString(map, "canLendNum"));
    
            List<String> authors = new ArrayList<String>();
    
            // If the author value cannot be parsed as a JSON array, the constructor throws before
            // anything is added and the author list stays empty.
            try{
                JSONArray authorsArray = new JSONArray(JsonUtils.getMapString(map, "author"));
                for(int index=0; index<authorsArray.length(); index++){
                    String author = (String) authorsArray.get(index);
                    authors.add(author);
                }
    
            }catch(JSONException ex){
                ex.printStackTrace();
                LogUtils.logWarn(getClass(), ex.toString());
            }
            // Set even after a parse failure, so every book carries a non-null author list, which
            // SearchBookListAdapter relies on when it joins the names.
            book.setAuthor(authors);
    
    
            // Any exception here stops at the first failing step, so the cover sizes set before it
            // stay set and the rest stay unset.
            try{
                Map<String, Object> imageMap = JsonUtils.parseMap(JsonUtils.getMapString(map, "images"));
                book.setCoverSmallSize(JsonUtils.getMapString(imageMap, "small"));
                book.setCoverMediumSize(JsonUtils.getMapString(imageMap, "medium"));
                book.setCoverLargeSize(JsonUtils.getMapString(imageMap, "large"));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
    
            searchBooks.add(book);
        }
        // The full list is posted only after every map has been converted.
        presenter.sendHandlerMessageWhat(presenter.handler, 84641161, searchBooks);
    }
}
