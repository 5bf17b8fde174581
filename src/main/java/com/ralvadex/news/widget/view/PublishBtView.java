package com.ralvadex.news.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.news.activity.PublishActivity;
import com.ralvadex.news.model.PublishBtnBean;

import java.util.ArrayList;

/**
 * The home page's floating publish button: a tap opens the publish panel with the buttons the
 * server configured (the panel's own defaults when there are none).
 */
public class PublishBtView extends ImageView implements View.OnClickListener {

    private ArrayList<PublishBtnBean> publishButtons;

    public PublishBtView(Context context) {
        this(context, null);
    }

    public PublishBtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishBtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setPublishButtons(ArrayList<PublishBtnBean> publishButtons) {
        this.publishButtons = publishButtons;
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(200).start();
        }
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (getContext() instanceof Activity) {
            PublishActivity.start((Activity) getContext(), publishButtons, 0);
        }
    }
}
