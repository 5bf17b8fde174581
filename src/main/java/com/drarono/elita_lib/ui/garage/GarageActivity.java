/*
 * Shows a swipeable set of car cards built from a voice model, with a voice input view that can
 * replace the cards later. start() passes the model as a raw string extra. initView first wires
 * the pager to an empty list. It then registers a refresh listener that swaps the list's contents
 * and notifies the adapter, and finally parses the extra, if there is one, through the voice view.
 * The voice view is reset on resume, has its listeners cleared on stop and is released on destroy,
 * and each lifecycle method also reports to the tracing agent.
 */
package com.drarono.elita_lib.ui.garage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.garage.adapter.GarageCardAdapter;
import com.drarono.elita_lib.ui.garage.transformer.CardPageTransformer;
import com.drarono.elita_lib.ui.widget.VoiceView;

import java.util.ArrayList;
import java.util.List;

import com.drarono.elita_lib.ui.garage.GarageContract;
import com.drarono.elita_lib.ui.garage.GaragePresenter;

@NBSInstrumented
public class GarageActivity extends ElitaBaseActivity implements GarageContract.View2 {

    /**
     * Intent extra key written by start() and read back in initView; its value is the voice model
     * as an unparsed string.
     */
    public static final String EXTRA_DATA = "data";
    @BindView(R2.id.elita_title)
    TitleBar titleBar;

    @BindView(R2.id.elita_voiceview_textchat)
    VoiceView voiceView;

    @BindView(R2.id.elita_garage_pager)
    ViewPager mViewPager;

    private GarageCardAdapter adapter;

    /**
     * The same list instance the adapter is built with; refreshes change its contents in place
     * rather than replacing it.
     */
    private List<VoiceModel.DataBean.CarContentBean.AllCarInfoResultBean> carInfoList;

    private GaragePresenter presenter;

    /**
     * The caller passes the model already serialized, and it is stored under EXTRA_DATA unchanged.
     */
    public static void start(Activity context, String voiceModelStr) {
        Intent intent = new Intent(context, GarageActivity.class);
        intent.putExtra(EXTRA_DATA, voiceModelStr);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elita_activity_garage;
    }

    @TargetApi(23)
    @Override
    protected void initView() {
        // Must run before the listener and the parse below, because the refresh callback uses
        // carInfoList and adapter, and both are null until this call.
        initViewPager();

        voiceView.initSpeech(this);
        voiceView.setDataRefreshListener(new VoiceView.DataRefreshListener() {
            @Override
            public void onDataRefresh(VoiceModel voiceModel) {
                // Clear then addAll, rather than assigning a new list, so the adapter keeps the
                // list it was given; earlier cards are dropped, not merged.
                carInfoList.clear();
                carInfoList.addAll(voiceModel.getData().getCarContent().getAllCarInfoResult());
                adapter.notifyDataSetChanged();
            }
        });

        String voiceModelStr = getIntent().getStringExtra(EXTRA_DATA);
        // Without the extra nothing is parsed, and the pager shows no cards until a later voice
        // result triggers a refresh.
        if (voiceModelStr != null) {
            voiceView.parseVoiceModel(voiceModelStr);
        }
        initTitleBar();
        // The presenter is created and attached only after the views and the title bar are set up,
        // and it holds this activity as its view.
        this.presenter = new GaragePresenter();
        this.presenter.attachView(this);
    }

    private void initViewPager() {
        carInfoList = new ArrayList<>();
        adapter = new GarageCardAdapter(this, carInfoList);
        // The gap between adjacent cards is given in pixels, not dp, so its physical size changes
        // with screen density.
        mViewPager.setPageMargin(30);
        mViewPager.setAdapter(adapter);
        // Passing false keeps the default page drawing order, while CardPageTransformer adjusts
        // each page as it scrolls.
        mViewPager.setPageTransformer(false, new CardPageTransformer());
    }

    private void initTitleBar() {
        titleBar.setLefeBackgroundImage(R.drawable.elita_ic_back);
        titleBar.setRightImage(R.drawable.elita_ic_more);
        titleBar.setBgColor(getResources().getColor(R.color.elita_color_white));
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // Listeners are cleared after super.onStop so the voice view stops calling back into a
        // screen that is no longer visible.
        voiceView.clearListeners();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the bound view field is still set.
        voiceView.release();
        super.onDestroy();
    }

	public NBSTraceUnit _nbs_trace;

	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate, so the base class's setup falls inside the
		// measured create time.
		NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		// The reset runs after super.onResume and before the resume-end mark, so it is counted in
		// the measured resume.
		voiceView.onSpeechReset();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
}
