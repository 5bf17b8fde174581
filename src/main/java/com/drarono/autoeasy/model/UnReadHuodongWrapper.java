/*
 * Extends RootRes with a data object that holds one unread count.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.network.RootRes;

public class UnReadHuodongWrapper extends RootRes {
    public UnReadHuodong data;
    public static class UnReadHuodong {
        public int unRedCount;
    }
}
