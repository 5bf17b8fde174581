package com.ralvadex.interaction_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.libcommon.BPBaseActivity;

/**
 * Writing an appraisal of a car, or a follow-up to the appraisal topicId. It shows the car it is
 * written for and takes the text.
 */
public class CarPublishAppraiseNewActivity extends BPBaseActivity {
    private static final String EXTRA_SERIAL_ID = "serialId";
    private static final String EXTRA_CAR_NAME = "carName";
    private static final String EXTRA_TRIM_ID = "trimId";
    private static final String EXTRA_TOPIC_ID = "topicId";

    String serialId;
    String carName;
    int trimId;
    String topicId;

    /**
     * Opens the page for a follow-up to the appraisal topicId of the car trimId.
     */
    public static void newIntent(Activity activity, String serialId, String carName, int trimId, String topicId) {
        Intent intent = new Intent(activity, CarPublishAppraiseNewActivity.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_CAR_NAME, carName);
        intent.putExtra(EXTRA_TRIM_ID, trimId);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_evaluation_publish_appraise_new_activity);
        Intent intent = getIntent();
        serialId = intent.getStringExtra(EXTRA_SERIAL_ID);
        carName = intent.getStringExtra(EXTRA_CAR_NAME);
        trimId = intent.getIntExtra(EXTRA_TRIM_ID, 0);
        topicId = intent.getStringExtra(EXTRA_TOPIC_ID);
        ((TextView) findViewById(R.id.interaction_evaluation_tv_car_name)).setText(carName);
    }
}
