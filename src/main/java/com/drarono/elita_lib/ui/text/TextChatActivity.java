/*
 * Shows a text chat screen whose content comes from a VoiceView. Each data refresh from the voice
 * view becomes a new TextContentView, which replaces whatever the linear container held. Tapping
 * one of that view's tags sends the tag text back into the voice view as the user's speech. The
 * voice view follows the screen's lifecycle: it resumes on resume, drops its listeners on stop and
 * is released on destroy. The remaining overrides only wrap the platform callbacks in tracing
 * hooks.
 */
package com.drarono.elita_lib.ui.text;

import share.TextChatContract;
import share.TextChatPresenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.widget.TextContentView;
import com.drarono.elita_lib.ui.widget.VoiceView;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class TextChatActivity extends ElitaBaseActivity implements TextChatContract.View{

    /**
     * Intent extra key under which start() passes the string content to this screen.
     */
    public static final String EXTRA_DATA = "data";
    public NBSTraceUnit traceUnit;

    @BindView(R.id.elita_title)
    TitleBar titleBar;
    @BindView(R.id.elita_voiceview_textchat)
    VoiceView voiceView;
    @BindView(R.id.elita_ll_textchat)
    LinearLayout llTextchat;

    private TextChatPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.elita_activity_textchat;
    }

    /**
     * Launches this screen from the given activity, carrying content under EXTRA_DATA.
     */
    public static void start(Activity activity, String content) {
        Intent intent = new Intent(activity, TextChatActivity.class);
        intent.putExtra(EXTRA_DATA, content);
        activity.startActivity(intent);
    }

    @TargetApi(23)
    @Override
    protected void initView() {
        voiceView.initSpeech(this);
        voiceView.setDataRefreshListener(new VoiceView.DataRefreshListener() {
            @Override
            public void onDataRefresh(VoiceModel model) {
                // A fresh content view is built for every refresh, and showContent swaps it in for
                // the previous one.
                TextContentView content = new TextContentView(TextChatActivity.this);
                String tags = model.getData().getTags();
                // Tags arrive as one '#'-separated string. For example, "diet#sleep#" splits into
                // [diet, sleep] because Java drops trailing empty pieces, while an empty string
                // yields one empty tag; getTags() has to be non-null here or split throws.
                String[] s = tags.split("#");
                showContent(content, model.getData().getContent(), model.getData().getPrompt(), Arrays.asList(s));
            }
        });

        setupTitleBar();
        presenter = new TextChatPresenter();
        // The presenter gets this activity as its view right after creation, before the intent is
        // read.
        presenter.attachView(this);
        readIntentData();
    }

    private void readIntentData() {
        String data = getIntent().getStringExtra(EXTRA_DATA);
    }

    private void setupTitleBar() {
        titleBar.setLefeBackgroundImage(R.drawable.elita_ic_back);
        titleBar.setRightImage(R.drawable.elita_ic_more);
        titleBar.setBgColor(getResources().getColor(R.color.elita_color_white));
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Voice view listeners are cleared on every stop, after the base class has handled the
        // stop.
        voiceView.clearListeners();
    }

    /**
     * Calling removeAllViews before addView keeps at most one content view in the container.
     * Content, prompt and tags are bound only after the view is attached.
     */
    private void showContent(TextContentView view, String content, String prompt, List<String> tags) {
        llTextchat.removeAllViews();
        llTextchat.addView(view);
        view.bindData(content, prompt, tags);
        view.setOnItemClickListener(new TextContentView.OnTagClickListener() {
            @Override
            public void onTagClick(String itemText) {
                // The tapped tag is first shown as the user's own speech, then sent as a message
                // with the fixed extra arguments 0 and "".
                voiceView.setUserSpeakContent(itemText);
                voiceView.sendMessage(itemText, 0, "");
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        voiceView.resume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // The voice view is released before the base class tears the activity down.
        voiceView.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
