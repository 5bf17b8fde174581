/*
 * A header for a pull-down refresh with a second level. It inflates an image view and a text view
 * and exposes setters for them, and onStateChanged shows a Chinese prompt for each refresh state
 * the caller passes in.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class TwoLevelLayout extends FrameLayout{

    private ImageView twoLevelImage;
    private TextView twoLevelText;

    public TwoLevelLayout(@NonNull Context context) {
        this(context, null);
    }

    public TwoLevelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TwoLevelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Clickable, so touches on the header are consumed here rather than reaching views below.
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.news_two_level_header, this, true);
        twoLevelImage = (ImageView) findViewById(R.id.twoLevelIv);
        twoLevelText = (TextView) findViewById(R.id.twoLevelTv);
    }

    public void setTwoLevelImage(Drawable drawable) {
        twoLevelImage.setImageDrawable(drawable);
    }

    public ImageView getTwoLevelImage(){
        return twoLevelImage;
    }

    public void setTwoLevelTextColor(int color){
        twoLevelText.setTextColor(color);
    }

    /**
     * Shows the prompts for pull down to refresh, release to refresh, refreshing, and release to
     * enter the second level. It clears the text once the second level is released, and any other
     * state leaves the previous text.
     */
    public void onStateChanged(RefreshState state) {
        if (state == RefreshState.PullDownToRefresh) {
            twoLevelText.setText("下拉刷新");
        } else if (state == RefreshState.ReleaseToRefresh) {
            twoLevelText.setText("松开刷新");
        } else if (state == RefreshState.RefreshReleased) {
            twoLevelText.setText("正在刷新...");
        } else if (state == RefreshState.ReleaseToTwoLevel) {
            twoLevelText.setText("松开进入二楼");
        } else if (state == RefreshState.TwoLevelReleased) {
            twoLevelText.setText("");
        }
    }
}
