/*
 * Shows a full-screen brand and model picker. On creation it shows a loading popup, asks
 * ComparePresenter for all brands and handles JSON answers in dataCallback, which is registered
 * with VoiceCallbackService. A parsed answer fills a left list of expandable brand groups and a
 * right list of brands; tapping a brand moves the left list. Choosing a style returns result code
 * 4 with the style id and closes the screen, as do tapping the avatar and releasing a touch near
 * the top. Registrations made in onCreate are undone in onDestroy.
 */
package com.drarono.elita_lib.ui.compare;

import share.AppState;
import share.ChatCallback;
import share.CompareContract;
import share.ComparePresenter;
import com.drarono.bundleforbundle.event.EventDispatcher;
import share.EventObserver;
import share.LogUtils;
import share.PrefsHelper;
import share.StyleSelectEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.service.ServiceLocator;
import com.drarono.elita_lib.common.service.VoiceCallbackService;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.compare.adapter.BrandListAdapter;
import com.drarono.elita_lib.ui.compare.adapter.ExpandableModelAdapter;
import com.drarono.elita_lib.ui.widget.PopupListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 款型对比
 */
@NBSInstrumented
public class CompareTheModelsActivity extends Activity implements CompareContract.IView, EventObserver {

    private static final String TAG = "CompareTheModelsActivit";

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.elita_compare_the_models_avatar)
    ImageView mElitaCompareTheModelsAvatar;
    @BindView(R2.id.elita_compare_the_models_right_rv)
    RecyclerView mElitaCompareTheModelsRightRv;
    @BindView(R2.id.elita_compare_left_el)
    RecyclerView mElitaCompareLeftEl;

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy drops the reference.
     */
    private Unbinder unbinder;
    private BrandListAdapter rightAdapter;
    private ExpandableModelAdapter leftAdapter;
    /**
     * The list the left adapter is built on; onResponse clears and refills it from each answer.
     */
    private List<VoiceModel.DataBean.CarContentBean.BrandsAndModelsCarListBeanBean> brandModels = new ArrayList<>();
    private List<VoiceModel.DataBean.CarContentBean.BrandsAndModelsCarListBeanBean.BrandsCarListBeanBean> carModels = new ArrayList<>();
    /**
     * Layout manager of the left list, replaced on every response; the right list's tap listener
     * reads this field, so taps act on the current left list.
     */
    private LinearLayoutManager layoutManager;
    private PopupListener viewHelper;

    @BindView(R2.id.elita_compare_the_models_layout)
    LinearLayout mCompareLayout;

    private float touchDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.elita_activity_compare_the_models);
        AppState.setActive(true);
        // ServiceLocator is stopped only if an instance already exists.
        if (ServiceLocator.getInstance() != null) {
            ServiceLocator.getInstance().stop();
        }
        // The popup helper must exist before showLoading runs a few lines below, because
        // showLoading uses it without a null check.
        viewHelper = new PopupListener(CompareTheModelsActivity.this);
        unbinder = ButterKnife.bind(this);
        EventDispatcher.getInstance().register(this);
        ComparePresenter presenter = new ComparePresenter();
        presenter.attachView(this);
        PrefsHelper.getString(CompareTheModelsActivity.this, "compare_data", "");
        showLoading();
        // The request body asks for brandId "all" with a null modelId.
        presenter.requestData("", 14, "{\"modelId\":null,\"brandId\":\"all\"}");
        mElitaCompareTheModelsAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // dataCallback is a field initializer, so it is already assigned when registered here.
        VoiceCallbackService.getInstance().register(dataCallback);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onAttachedToWindow() {
        // Stretches the window to match its parent in both directions and gives it a transparent
        // background, so any area the layout leaves uncovered shows what lies behind.
        Window window = getWindow();
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setAttributes(lay);
        super.onAttachedToWindow();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // dataCallback is registered in onCreate and removed in onDestroy, so responses that arrive
        // while the screen is stopped are still handled when the user returns.
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder = null;
        }
        // Dismisses the loading popup in case it is still showing when the screen is destroyed.
        hideLoading();
        // Both observers added in onCreate are removed here.
        EventDispatcher.getInstance().unregister(this);
        VoiceCallbackService.getInstance().unregister(dataCallback);
    }

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onMultiResult(String... strings) {

    }

    /**
     * Receives the brand data for the two lists. onResponse and onFailure both dismiss the loading
     * popup first, so the popup closes on success and on failure.
     */
    ChatCallback dataCallback = new ChatCallback() {
        @Override
        public void onResponse(String response) {
            hideLoading();
            // The raw response is stored under "compare_data" before parsing, so an answer that
            // fails to parse is still saved.
            PrefsHelper.putString(CompareTheModelsActivity.this, "compare_data", response);
            VoiceModel model;
            try {
                // A JsonParseException ends the callback and leaves the lists unchanged.
                model = (VoiceModel) NBSGsonInstrumentation.fromJson(new Gson(), response, VoiceModel.class);
            } catch (JsonParseException e) {
                return;
            }
            // These checks return early, leaving the lists as they were, when the model, its data,
            // its car content or its brand list is null, or when the brand list is empty; past
            // them, index 0 exists.
            if (model == null) {
                return;
            }
            if (model.getData() != null) {
                if (model.getData().getCarContent() == null || model.getData().getCarContent().getBrandsAndModelsCarListBean() == null) {
                    return;
                }
            }
            if (model.getData() == null || model.getData().getCarContent() == null) {
                return;
            }
            if (model.getData().getCarContent().getBrandsAndModelsCarListBean() == null) {
                return;
            }
            if (model.getData().getCarContent().getBrandsAndModelsCarListBean().size() == 0) {
                return;
            }
            List<VoiceModel.DataBean.CarContentBean.BrandsAndModelsCarListBeanBean> brandsAndModelsCarListBean = model.getData().getCarContent().getBrandsAndModelsCarListBean();
            brandModels.clear();
            // The left adapter gets every brand group plus the car list of the first group. With
            // three groups, it receives all three and group 0's cars.
            List<VoiceModel.DataBean.CarContentBean.BrandsAndModelsCarListBeanBean.BrandsCarListBeanBean> brandsCarListBean = brandsAndModelsCarListBean.get(0).getBrandsCarListBean();
            brandModels.addAll(brandsAndModelsCarListBean);
            // Both adapters and the left layout manager are built anew on each response rather
            // than updated in place.
            leftAdapter = new ExpandableModelAdapter(CompareTheModelsActivity.this, mElitaCompareLeftEl, R.layout.item_expandable, brandModels, brandsCarListBean);
            layoutManager = new LinearLayoutManager(CompareTheModelsActivity.this);
            leftAdapter.setHasStableIds(true);
            mElitaCompareLeftEl.setLayoutManager(layoutManager);
            mElitaCompareLeftEl.setAdapter(leftAdapter);
            mElitaCompareLeftEl.setNestedScrollingEnabled(false);
            // The right adapter takes the parsed list itself, not brandModels, so clearing
            // brandModels on the next response does not change it.
            rightAdapter = new BrandListAdapter(CompareTheModelsActivity.this, brandsAndModelsCarListBean);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CompareTheModelsActivity.this);
            mElitaCompareTheModelsRightRv.setLayoutManager(linearLayoutManager);
            linearLayoutManager.O00000oO(true);
            mElitaCompareTheModelsRightRv.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener(new BrandListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Passes the tapped brand position and 0 to the left list's current layout
                    // manager.
                    layoutManager.O00000Oo(position, 0);
                }
            });
        }

        @Override
        public void onFailure(String msg) {
            hideLoading();
        }
    };


    @Override
    public void showLoading() {
        viewHelper.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the helper is null, unlike showLoading.
        if (viewHelper != null) {
            viewHelper.dismiss();
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStyleSelected(Object model) {
        // The argument must be a StyleSelectEvent or the cast throws ClassCastException. The style
        // id goes back to the caller under "STYLE_ID" with result code 4.
        StyleSelectEvent styleModel = (StyleSelectEvent) model;
        Intent it = new Intent();
        it.putExtra("STYLE_ID", styleModel.getStyleId());
        setResult(4, it);
        finish();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Both values are converted to dp before the test below. At density 3.0, a release
                // at y=270px gives 270/3+0.5=90.5, truncated to 90, which is below 93, so the
                // screen closes. y=300px gives 100 and the screen stays open. rY converts a fixed
                // 1px, which at density 3.0 gives 0.
                int rawY = pxToDp(this, event.getY());
                int rY = pxToDp(this, 1.0f);
                LogUtils.d(TAG, "结束位置：(" + event.getX() + "," + rawY);
                // Close when the touch is released within the top 93dp
                if (rawY < 93 && rY < 93) {
                    finish();
                }

                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Adds 0.5 before the int cast truncates, which rounds non-negative values to the nearest dp;
     * 45px at density 1.5 is 30.0+0.5, giving 30.
     */
    private int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
