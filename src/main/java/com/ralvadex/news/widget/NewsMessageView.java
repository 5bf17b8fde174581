/*
 * A dismissible message banner. It inflates its own layout into itself, binds the close icon, and
 * applies fixed padding and a background. show() updates preferences through NewsPrefs, makes the
 * banner visible and hides it again five seconds later. Tapping the close icon hides it at once
 * and sends an analytics event.
 */
package com.ralvadex.news.widget;

import presenter.NewsPrefs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsMessageView extends LinearLayout{
    @BindView(R.id.close_txt)
    ImageView mCloseView;
    private Context context;
    public NewsMessageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NewsMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With attachToRoot set to true, the layout's views become children of this view, and
        // ButterKnife.bind then searches them for close_txt.
        LayoutInflater.from(context).inflate(R.layout.news_message_view, this, true);
        ButterKnife.bind(this);
        // Padding is 12dp left and right, 8dp at the top and none at the bottom, converted to
        // pixels.
        setPadding(DensityUtils2.dp2px(12.0F),DensityUtils2.dp2px(8.0F),DensityUtils2.dp2px(12.0F),DensityUtils2.dp2px(0.0F));
        setBackgroundResource(R.drawable.news_messgtxt_bg);
    }

    public void show(){
        NewsPrefs.putString("date",new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        NewsPrefs.clearAll();
        setVisibility(VISIBLE);
        // getHandler() is available only while the view is attached to a window, so show() must be
        // called after attachment. The hide runs 5000 ms later even if the banner was already
        // closed.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        },5000);
    }

    @OnClick(R.id.close_txt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_txt:
                setVisibility(GONE);
                AnalyticsTracker.getInstance().setEventName("pinglunshuruyindaoguanbi").send();
                break;
        }
    }
}
