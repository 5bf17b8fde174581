package com.drarono.autoeasy.module.splash;

import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.FortuneInfoModel;
import com.drarono.autoeasy.module.splash.fragment.FortuneAnimationFragment;
import com.drarono.autoeasy.module.splash.fragment.FortuneOperateFingerprintFragment;
import com.drarono.autoeasy.module.splash.fragment.FortuneResultFragment;

/**
 * 小财神选车：开场动画（FortuneAnimationFragment），按指纹算财运（FortuneOperateFingerprintFragment），
 * 显示财运和车（FortuneResultFragment）
 */
public class FortuneSelectCarActivity extends BaseFragmentActivity {

    /** 从哪里跳过来的，各页面按它显示跳过的文字 */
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
            replaceFragment(R.id.base_container, FortuneAnimationFragment.newInstance());
        }
    }

    /** 动画结束，进入按指纹选车 */
    public void showSelectCar() {
        replaceFragment(R.id.base_container, FortuneOperateFingerprintFragment.newInstance(formWhere));
    }

    /** 显示小财神的结果 */
    public void showResult(FortuneInfoModel fortuneInfo) {
        replaceFragment(R.id.base_container, FortuneResultFragment.newInstance(fortuneInfo, formWhere));
    }

    /** 再玩一次 */
    public void playAgain() {
        showSelectCar();
    }

    /** 跳过小财神 */
    public void skip() {
        finish();
    }
}
