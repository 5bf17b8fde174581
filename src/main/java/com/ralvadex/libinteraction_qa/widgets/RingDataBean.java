package com.ralvadex.libinteraction_qa.widgets;

import android.graphics.Rect;

/**
 * One arc of RingIndicateView: its label, its share in percent, the tag id it stands for, and the
 * hit rect of its label (set when the label is drawn).
 */
public class RingDataBean {
    public int id;
    public String text;
    public int percent;
    public Rect rect;
}
