package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;

import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.tool.ListItem;

import java.util.List;

/**
 * The rows of a post's detail page (body, shared news, vote, like bar, hot and all comments).
 */
public class CheyouAdapter extends DetailRowsAdapter {

    public CheyouAdapter(Context context) {
        super(context);
    }

    /** The page the comment headers and the retry row report to. */
    public void setCallbacks(NewBaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<ListItem> items) {
        setData(items);
    }
}
