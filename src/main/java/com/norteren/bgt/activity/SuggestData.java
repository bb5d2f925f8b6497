/*
 * Holds the three suggestion lists that SuggestLoadTask fills and SuggestAdapter reads; all start
 * empty so getCount works before the first load.
 */
package com.norteren.bgt.activity;

import java.util.ArrayList;

/** 联想建议实体 **/
final class SuggestData {
    /**外部类对象**/
    final PageViewSearch owner;
    
    /** 普通联想词 **/
    ArrayList historyWords;

    /** 事件搜索建议 **/
    ArrayList topics;

    /** 公司搜索建议 **/
    ArrayList companies;

    /**
     * 构造方法
     **/
    SuggestData(PageViewSearch pageViewSearch) {
        this.owner = pageViewSearch;
        historyWords = new ArrayList();
        topics = new ArrayList();
        companies = new ArrayList();
    }
}
