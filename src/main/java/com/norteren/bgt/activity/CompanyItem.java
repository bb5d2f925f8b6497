package com.norteren.bgt.activity;

/** 公司条目  **/
final class CompanyItem {
    /**  所属联想数据 **/
    final SuggestData owner;
    
    /**  媒体关注程度 **/
    int mediaAttention;

    /**  用户关注程度 **/
    int publicAttention;

    /**  公司名  **/
    String word;

    /**  公司ID   **/
    String id;

    /**  公司事件数  **/
    int eventNum;

    /**  logo */
    String logo;

    /**  类型  **/
    int type;

    /**  详细数据获取url   **/
    String url;

    /**
     * 构造方法
     **/
    CompanyItem(SuggestData suggestData) {
        this.owner = suggestData;
    }
}
