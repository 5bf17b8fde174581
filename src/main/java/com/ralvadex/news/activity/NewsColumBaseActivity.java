/*
 * Base for column pages: onCreate sets the shared fragment layout, colours the centre title and
 * makes the back icon finish the activity, while each subclass supplies the title text for a
 * column id through getItemTitle.
 */
package com.ralvadex.news.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public abstract class NewsColumBaseActivity extends BaseNewsFragmentActivity{
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FIRST = 1;
    @BindView(R2.id.txt_center)
    TextView mCenterTxt;
    @BindView(R2.id.iv_back)
    ImageView mBackView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout runs before the bound title and back views are touched, so they come from
        // news_activity_fragment.
        setLayout(R.layout.news_activity_fragment);
        mCenterTxt.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Maps a column id to the text shown in the centre title; NewsColumnActivity calls it once
     * super.onCreate has returned.
     */
    protected abstract String getItemTitle(int newsId);
}
