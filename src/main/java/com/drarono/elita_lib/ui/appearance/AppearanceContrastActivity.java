/*
 * Shows the names and interior pictures of two compared cars, one above the other, taken from a
 * JSON voice message passed in the launching Intent. start packs the JSON string and an int into
 * the Intent extras. onCreate binds the views through ButterKnife, parses the string with Gson
 * into VoiceModel, and fills the top and bottom slots from the first two compare results. If the
 * model or any link in that chain is null, or fewer than two results exist, only the close button
 * is wired. The lifecycle overrides wrap the superclass calls with tracing hooks, and onDestroy
 * releases the view bindings.
 */
package com.drarono.elita_lib.ui.appearance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.image.ImageLoader;
import com.drarono.elita_lib.common.image.ImageOptions;
import com.drarono.elita_lib.model.VoiceModel;

@NBSInstrumented
public class AppearanceContrastActivity extends Activity {
    @BindView(R2.id.elita_appearance_contrast_finish)
    ImageView mElitaAppearanceContrastFinish;
    @BindView(R2.id.elita_appearance_contrast_top_tv)
    TextView mElitaAppearanceContrastTopTv;
    @BindView(R2.id.elita_appearance_contrast_top_ll)
    RelativeLayout mElitaAppearanceContrastTopLl;
    @BindView(R2.id.elita_appearance_contrast_bottom_tv)
    TextView mElitaAppearanceContrastBottomTv;
    @BindView(R2.id.elita_appearance_contrast_bottom_ll)
    RelativeLayout mElitaAppearanceContrastBottomLl;
    @BindView(R2.id.elita_appearance_contrast_top_empty_tv)
    TextView mElitaAppearanceContrastTopEmptyTv;
    @BindView(R2.id.elita_appearance_contrast_bottom_empty_tv)
    TextView mElitaAppearanceContrastBottomEmptyTv;
    @BindView(R2.id.elita_appearance_contrast_top_img)
    ImageView mElitaAppearanceContrastTopImg;
    @BindView(R2.id.elita_appearance_contrast_bottom_img)
    ImageView mElitaAppearanceContrastBottomImg;
    private Unbinder unbinder;

    /**
     * Callers pass the voice message already serialized as JSON. onCreate reads it back under the
     * same "VOICE_MODEL" key, so the key strings in both places must match.
     */
    public static void start(Activity activity,String voiceModel,int code) {
        Intent intent = new Intent(activity, AppearanceContrastActivity.class);
        intent.putExtra("VOICE_MODEL",voiceModel);
        intent.putExtra("CODE",code);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elita_activity_appearance_contrast);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that call sets. The returned Unbinder is kept so onDestroy can release the fields.
        unbinder = ButterKnife.bind(this);

        //获取Intent传递过来的语音信息
        String voiceMessageStr = getIntent().getStringExtra("VOICE_MODEL");


        //将String类型的语音信息转换
        VoiceModel voiceModel = (VoiceModel) NBSGsonInstrumentation.fromJson(new Gson(), voiceMessageStr, VoiceModel.class);

        // The close listener is set before the data check, so the user can still leave the screen
        // when the early return below skips the rest of setup.
        mElitaAppearanceContrastFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //数据异常--无对比
        if (voiceModel == null || voiceModel.getData() == null || voiceModel.getData().getCarContent() == null || voiceModel.getData().getCarContent().getCompareResult() == null || voiceModel.getData().getCarContent().getCompareResult().size() < 2 || voiceModel.getData().getCarContent().getCompareResult().get(0) == null || voiceModel.getData().getCarContent().getCompareResult().get(1) == null) {
            // Reached when parsing gave null, when any link down to the compare list is null, when
            // the list has fewer than two entries, or when either of the first two entries is
            // null. For example, a one-entry list leaves the texts and images as the layout
            // defines them. The end-of-create hook is called here as well as at the bottom, so
            // both exits of onCreate report it.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Index 0 always fills the top slot and index 1 the bottom slot. Any entries past the
        // second are ignored.
        mElitaAppearanceContrastTopTv.setText(voiceModel.getData().getCarContent().getCompareResult().get(0).getModuleName());
        mElitaAppearanceContrastBottomTv.setText(voiceModel.getData().getCarContent().getCompareResult().get(1).getModuleName());

        String topImgUrl = voiceModel.getData().getCarContent().getCompareResult().get(0).getInsidepicture_url();
        String bottomImgUrl = voiceModel.getData().getCarContent().getCompareResult().get(1).getInsidepicture_url();

        // A null or empty URL shows the placeholder drawable directly, without calling the loader.
        // Otherwise the same drawable is handed to the loader inside ImageOptions.
        if (TextUtils.isEmpty(topImgUrl)) {
            mElitaAppearanceContrastTopImg.setImageDrawable(getResources().getDrawable(R.drawable.elita_no_car));
        } else {
            ImageLoader.load(this, mElitaAppearanceContrastTopImg, topImgUrl, new ImageOptions(R.drawable.elita_no_car, 0));
        }
        if (TextUtils.isEmpty(bottomImgUrl)) {
            mElitaAppearanceContrastBottomImg.setImageDrawable(getResources().getDrawable(R.drawable.elita_no_car));
        } else {
            ImageLoader.load(this, mElitaAppearanceContrastBottomImg, bottomImgUrl, new ImageOptions(R.drawable.elita_no_car, 0));
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate failed before binding. The check avoids calling unbind
        // on null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code, then passes the event to the default handling unchanged.
        NBSActionInstrumentation.onKeyDownAction( keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    public NBSTraceUnit traceUnit;
    /**
     * Each lifecycle override below brackets the required superclass call with tracing hooks keyed
     * by this class's name.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
