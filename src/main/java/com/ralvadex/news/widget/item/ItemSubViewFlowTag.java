/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments straight to
 * the matching FlowLinearLayout constructor, so this type differs from its parent in name only.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ralvadex.news.widget.view.FlowLinearLayout;

public class ItemSubViewFlowTag extends FlowLinearLayout{
    public ItemSubViewFlowTag(Context context){
        super(context);
    }
    public ItemSubViewFlowTag(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
    }
    public ItemSubViewFlowTag(Context context, @Nullable AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }
}
