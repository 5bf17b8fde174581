/*
 * Shows the live stream's text description in one TextView found after inflation. Text set before
 * onViewCreated has run, or text that is null or empty, is dropped and not stored.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;


public class WatchLIntroductionFragment extends BaseFragment {
    private TextView introView;

    public static BaseFragment newInstance() {
        return new WatchLIntroductionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null root, so layout_ attributes on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.fragment_watch_live_introduction, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        introView = (TextView) findViewById(R.id.tv_introduction);
    }

    /**
     * There is no pending value, so a call made before the view exists is lost and is not replayed
     * later.
     */
    public void setIntroduction(String introduction) {
        if (introView != null && !TextUtils.isEmpty(introduction)) {
            introView.setText(introduction);
        }
    }
}
