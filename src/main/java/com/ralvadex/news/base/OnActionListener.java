/*
 * Callback interface with a single no-argument onAction method.
 */
package com.ralvadex.news.base;

public interface OnActionListener {

    void onAction();

}
