package com.ralvadex.carservice.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.BPBaseActivity;

/**
 * Shows where the vehicle licence holds the frame number or the engine number, over the form that
 * asks for it.
 */
public class CarServiceDialogActivity extends BPBaseActivity {
    public static final String TYPE_FRAME_NUMBER = "frame_number";
    public static final String TYPE_ENGINE_NUMBER = "engine_number";

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, CarServiceDialogActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_dialog_explain);
        boolean engine = TYPE_ENGINE_NUMBER.equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.carservice_explain_title)).setText(engine
                ? R.string.carservice_explain_engine_number : R.string.carservice_explain_frame_number);
        ((ImageView) findViewById(R.id.carservice_explain_image)).setImageResource(engine
                ? R.drawable.carservice_engine_number_example : R.drawable.carservice_frame_number_example);
        findViewById(R.id.carservice_explain_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
