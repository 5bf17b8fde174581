package com.drarono.autoeasy.model;

import android.widget.TextView;

/**
 * The view a touch of the text selector landed on: the text view (null for other views), its
 * position in the window and its size, and a flag naming the part that answered.
 */
public class HitMsg {

    public TextView hitView;
    public int x;
    public int y;
    public int width;
    public int height;
    public Object flag;

    public HitMsg(TextView hitView, int x, int y, int width, int height) {
        this.hitView = hitView;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public HitMsg setFlag(Object flag) {
        this.flag = flag;
        return this;
    }
}
