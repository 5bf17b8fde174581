package com.drarono.changeskin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.callback.ISkinChangedListener;

/**
 * An activity that is a skin host: the views in it register their skin items with it, and they
 * are dropped when it is destroyed.
 */
public class BaseSkinActivity extends AppCompatActivity implements ISkinChangedListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        SkinManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSkinChanged() {
    }
}
