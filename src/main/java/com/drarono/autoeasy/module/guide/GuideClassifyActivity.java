package com.drarono.autoeasy.module.guide;

import android.os.Bundle;

import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;

/**
 * 引导分类页（路由 guide/guideclassify）。
 */
public class GuideClassifyActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
    }
}
