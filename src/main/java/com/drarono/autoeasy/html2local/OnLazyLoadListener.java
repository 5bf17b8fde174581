/*
 * Callback with one method that signals deferred data should now load.
 */
package com.drarono.autoeasy.html2local;

public interface OnLazyLoadListener {
	
	//延时加载数据
	void notifyLoadData();
}
