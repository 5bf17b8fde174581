package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;

import com.drarono.autoeasy.base.NewBaseFragment;

/**
 * The rows of a car-choice post's detail page (body, like bar, hot comments with their sort,
 * comments and the loading / retry / no-comment rows).
 */
public class PickCarDetailAdapter extends DetailRowsAdapter {

    private int appId;

    public PickCarDetailAdapter(Context context) {
        super(context);
    }

    /** The page the comment header and the retry row report to. */
    public void setListener(NewBaseFragment fragment) {
        this.fragment = fragment;
    }

    /** The app the post was published from. */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }
}
