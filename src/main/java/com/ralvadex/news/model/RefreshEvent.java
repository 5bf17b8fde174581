/*
 * Carries one public int position, set through the single constructor.
 */
package com.ralvadex.news.model;

public class RefreshEvent {
    /**
     *  位置
     */
    public int position;
    public RefreshEvent(int position) {
        this.position = position;
    }
}
