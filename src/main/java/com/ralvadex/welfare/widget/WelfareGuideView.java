package com.ralvadex.welfare.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 福利页引导：全屏展示一张引导布局，点击任意处关闭；由GuideViewManager依次展示
 */
public class WelfareGuideView extends Dialog {

    public WelfareGuideView(Activity activity, int layoutId) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        View content = activity.getLayoutInflater().inflate(layoutId, null);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
    }
}
