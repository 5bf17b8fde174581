/*
 * Image view whose height follows its content instead of the parent's height limit: onMeasure
 * keeps the width spec but replaces the height spec with a very large AT_MOST cap.
 */
package com.ralvadex.libinteraction_community.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoImageView extends ImageView {

    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //最大高度，取int最大值的四分之一
        int maxHeight = Integer.MAX_VALUE >> 2;
        // Integer.MAX_VALUE >> 2 is 536870911, which fits inside MeasureSpec's 30-bit size field.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
