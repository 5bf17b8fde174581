/*
 * Generic callback that hands one value of type T to its caller.
 */
package com.ralvadex.interaction.forum.views.multi;

public interface ResultCallback<T> {

    /**
     * 返回数据
     */
    void onResult(T data);
}
