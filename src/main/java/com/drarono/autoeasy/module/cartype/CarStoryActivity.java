package com.drarono.autoeasy.module.cartype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.CarStory;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * The story of one car brand (master brand), loaded by its id.
 */
public class CarStoryActivity extends BaseFragmentActivity {

    private static final String EXTRA_MASTER_ID = "masterid";

    private ImageView logoView;
    private TextView nameView;
    private TextView storyView;
    private View loadingView;

    public static void start(Context context, String masterId) {
        if (context == null) return;
        Intent intent = new Intent(context, CarStoryActivity.class);
        intent.putExtra(EXTRA_MASTER_ID, masterId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_car_story);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        logoView = (ImageView) findViewById(R.id.car_story_logo);
        nameView = (TextView) findViewById(R.id.car_story_name);
        storyView = (TextView) findViewById(R.id.car_story_text);
        loadingView = findViewById(R.id.car_story_loading);
        String masterId = getIntent().getStringExtra(EXTRA_MASTER_ID);
        CarTypeController.getCarStory(masterId, new NetCallback<CarStory>(this) {
            @Override
            public void onSuccess(CarStory story) {
                loadingView.setVisibility(View.GONE);
                if (story == null) {
                    storyView.setText(R.string.car_story_empty);
                    return;
                }
                nameView.setText(story.name);
                if (mTitleView != null && !TextUtils.isEmpty(story.name)) {
                    mTitleView.setCenterTitieText(story.name);
                }
                storyView.setText(story.story);
                if (!TextUtils.isEmpty(story.logo)) {
                    ImageLoader2.getInstance().displayImage(story.logo, logoView);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                loadingView.setVisibility(View.GONE);
                storyView.setText(R.string.car_story_empty);
            }
        });
    }
}
