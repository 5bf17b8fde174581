/*
 * Shows a live broadcast's introduction text in a TextView. The text can arrive before or after
 * the view exists. setIntroduction stores it and applies it at once if the view is bound.
 * onViewCreated applies any stored text when the view is created. Empty or null text is never
 * applied, so the view keeps whatever it showed before.
 */
package com.ralvadex.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WatchLIntroductionFragment extends BaseNewsFragment {

    /**
     * Holds the latest introduction so text set before onViewCreated is shown once the view
     * exists.
     */
    private String introduction = "";
    private TextView introductionView;

    public static WatchLIntroductionFragment newInstance() {
        return new WatchLIntroductionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null root, so it is not attached to the container here.
        return inflater.inflate(R.layout.news_fragment_watch_introduction, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view reference is bound here, so setIntroduction calls made after this point update
        // the text directly.
        introductionView = (TextView) findViewSafe(R.id.introduction);
        if (!TextUtils.isEmpty(introduction))
            introductionView.setText(introduction);
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        if (null != introductionView) {
            // Empty or null text is stored but not shown, so the TextView keeps its previous text.
            if (!TextUtils.isEmpty(introduction)) {
                introductionView.setText(introduction);
            }
        }
    }
}
