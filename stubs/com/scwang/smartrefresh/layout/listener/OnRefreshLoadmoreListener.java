/* Stand-in for SmartRefreshLayout v1 (not served): refresh and load-more callbacks together. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
