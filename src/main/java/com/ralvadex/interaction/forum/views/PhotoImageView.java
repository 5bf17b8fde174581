/*
 * ImageView that ignores the height limit from its parent by measuring with a very large AT_MOST
 * height, so it can take the full height that its content and width allow.
 */
package com.ralvadex.interaction.forum.views;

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
        // Shifting MAX_VALUE right by two keeps the size inside the bits a MeasureSpec uses for
        // size, so the AT_MOST mode bits are not overwritten.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
