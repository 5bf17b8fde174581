package com.drarono.autoeasy.module.splash;

import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.splash.fragment.ShowScoreFragment;
import com.drarono.autoeasy.module.splash.fragment.TakePhotoFragment;

/**
 * 颜值配车：先拍照或选图上传（TakePhotoFragment），再显示分数和最配的车（ShowScoreFragment）
 */
public class SplashActivity extends BaseFragmentActivity {

    /** 从哪里跳过来的，两个页面按它显示跳过/返回的文字 */
    public static final String KEY_FORM_WHERE = "form_where";

    private int formWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        if (mTitleView != null) {
            mTitleView.setVisibility(android.view.View.GONE);
        }
        formWhere = getIntent().getIntExtra(KEY_FORM_WHERE, 0);
        if (savedInstanceState == null) {
            playAgain();
        }
    }

    /** 重新拍照测试 */
    public void playAgain() {
        replaceFragment(R.id.base_container, TakePhotoFragment.newInstance(formWhere));
    }

    /** 上传分析完成，显示分数 */
    public void showFaceScore(FaceScoreData faceScoreData) {
        replaceFragment(R.id.base_container, ShowScoreFragment.newInstance(faceScoreData, formWhere));
    }

    /** 跳过测试 */
    public void skip() {
        finish();
    }

    /** 拍照页的返回 */
    public void goBack() {
        finish();
    }
}
