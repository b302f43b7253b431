/*
 * Builds the HTTP request for the "search-books" school service. Parameters are the current user's
 * session key, id and type from AppConfig2.currentUser, the search text, the page number, a fixed
 * page size of 20, the sort column and direction, and a lendable filter flag. The three overrides
 * return the fixed module, sub-module and API names.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

class SearchBookRequestBuilder extends ServiceUrlBuilder {
    
    public HttpRequest buildSearchRequest(final String searchText, String sortKey , boolean isReversed,
                                          boolean isFilter, int pageNum) {
        HttpRequest req = new HttpRequest();
        req.setUrl(buildUrl(ServiceType.SCHOOL, "search-books"));
        
        Map<String, Object> params = new HashMap<String, Object>();
        // AppConfig2.currentUser must already be set before a search is built.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("name", searchText);
        params.put("pageNum", pageNum);
        // The page size is sent as the string "20", while pageNum goes in as an int.
        params.put("pageSize", "20");
        
        params.put("sortColName", sortKey);
        // The mapping is exactly true to "asc" and false to "desc".
        if(isReversed){
            params.put("sortOrder", "asc");//正向排序
        }else{
            params.put("sortOrder", "desc");//逆向排序
        }
        
        // The filter is always sent, as "1" when enabled and "0" when not.
        if(isFilter){
            params.put("canLend", "1");
        }else{
            params.put("canLend", "0");
        }
        
        req.setParams(params);
        
        return req;
    }
    
    @Override
    public String getModuleName() {
        return "mobileapi";
    }
    
    @Override
    public String getSubModuleName() {
        return "service";
    }
    
    @Override
    public String getApiName() {
        return "bookService";
    }
}
