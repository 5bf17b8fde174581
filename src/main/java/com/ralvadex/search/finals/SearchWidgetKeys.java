/*
 * Declares four string keys for the search widget; widgetText has the same value as
 * SearchParamKeys.widgetText.
 */
package com.ralvadex.search.finals;

/**
 * 桌面小组件相关key
 */
public interface SearchWidgetKeys {
    /***
     * 搜索页面打开次数
     */
    String pageOpenTimes="search_page_open_times";
    /**
     * 搜索热词
     */
    String widgetText="widget_text";

    String widgetHot="widget_hot";
    /**
     * 小组件是否已添加
     */
    String addedWidget="added_widget";
}
