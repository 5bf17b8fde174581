package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;

import com.drarono.autoeasy.base.NewBaseFragment;

/**
 * The rows of an activity post's detail page (body, join card, like bar, hot and all comments).
 */
public class CheyouDetailAdapter extends DetailRowsAdapter {

    public CheyouDetailAdapter(Context context) {
        super(context);
    }

    /** The page the comment headers and the retry row report to. */
    public void setCallback(NewBaseFragment fragment) {
        this.fragment = fragment;
    }
}
