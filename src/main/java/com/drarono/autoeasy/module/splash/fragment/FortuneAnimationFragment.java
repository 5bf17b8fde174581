/*
 * Shows an animated GIF read from the app's assets, then after a fixed 2000 ms delay asks the
 * hosting FortuneSelectCarActivity to show the car selection step. The drawable is built in
 * loadGif once the activity exists and is released in onDestroy. If the GIF fails to load, the
 * error is only printed, and the timed switch still happens.
 */
package com.drarono.autoeasy.module.splash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.splash.FortuneSelectCarActivity;
import com.drarono.autoeasy.tool.LogUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 方案:
 * 1. assets 下面的gif加载到imageview中
 * 2. 定时跳转到选车
 */
public class FortuneAnimationFragment extends BaseFragment {
    private static final String TAG = FortuneAnimationFragment.class.getSimpleName();

    private GifImageView gifView;
    /**
     * Stays null when loading fails, which is why onDestroy checks it before recycling.
     */
    private GifDrawable gifDrawable = null;

    public static FortuneAnimationFragment newInstance() {
        return new FortuneAnimationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fortune_animation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadGif();
    }

    private void loadGif() {
        gifView = (GifImageView) findViewById(R.id.iv_gif_guide);

        try {
            LogUtil.e(TAG + "setImageDrawable before", System.currentTimeMillis() + "");
            gifDrawable = new GifDrawable(AutoEasyApplication.getInstance().getAssets()
                    .open("fortune_animation_gif.gif"));
            gifView.setImageDrawable(gifDrawable);
            LogUtil.e(TAG + "setImageDrawable after", System.currentTimeMillis() + "");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Posted on every call whatever the GIF outcome. openSelectCar casts mActivity, so a host
        // other than FortuneSelectCarActivity throws ClassCastException when the timer fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openSelectCar();
            }
        }, 2000);
    }

    /**
     * 打开选车界面
     */
    private void openSelectCar() {
        ((FortuneSelectCarActivity) mActivity).showSelectCar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (gifDrawable != null) {
            // Releases the GIF's decoded frame memory; the field still refers to the recycled
            // object afterwards.
            gifDrawable.recycle();
        }
        super.onDestroy();
    }
}
