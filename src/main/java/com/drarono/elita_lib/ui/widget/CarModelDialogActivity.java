/*
 * A full-screen dialog-style activity with a transparent background that lists car styles for the
 * request passed in its intent and returns the chosen one. onCreate marks a dialog as showing,
 * pauses ServiceLocator, binds the views and loads through the presenter. It then registers
 * modelListener with VoiceCallbackService and sends a CarModelRequest built from the MODEL_ID_JSON
 * extra. The reply reaches modelListener, which releases the presenter, parses the JSON into
 * VoiceModel, and fills carModels, the logo and the name. Picking a row returns result code 1 with
 * STYLE_ID. Tapping the avatar, or a touch-up that the activity itself handles, closes it with no
 * result data.
 */
package com.drarono.elita_lib.ui.widget;

import share.AppState;
import share.LogUtils;
import share.ChatCallback;
import share.OnItemClickListener;
import share.CarModelRequest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.service.ServiceLocator;
import com.drarono.elita_lib.common.service.VoiceCallbackService;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.encyclopedia.adapter.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarModelDialogActivity extends Activity {

    public NBSTraceUnit traceUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
        // this method, so the whole setup is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        AppState.setDialogShowing(true);
        // getInstance is checked for null before pause is called on it.
        if (ServiceLocator.getInstance() != null) {
            ServiceLocator.getInstance().pause();
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.elita_activity_car_model_dialog);
        // Binding must happen before any @BindView field is used below; unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        presenter = new CarModelPresenter(this);
        loadData();
        setFinishOnTouchOutside(true);
        //关闭页面
        mElitaCarModelAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The callback is registered before the request is sent, so that the reply has a receiver;
        // it is removed again in onStop.
        VoiceCallbackService.getInstance().addCallback(modelListener);
        String modelRequest = getIntent().getStringExtra("MODEL_ID_JSON");
        CarModelRequest carModelRequest = new CarModelRequest();
        carModelRequest.send("", 14, modelRequest);
        layoutManager = new LinearLayoutManager(this);
        // The adapter is given the same carModels list that onSuccess later appends to.
        adapter = new ModelAdapter(mElitaCarModelDialogRv, R.layout.elita_car_model_item, carModels);
        ModelItemDivider divider = new ModelItemDivider();
        mElitaCarModelDialogRv.O000000o(divider);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                Intent intent = new Intent();
                // The position indexes into carModels, the list backing the adapter, so the
                // returned id belongs to the tapped row.
                intent.putExtra("STYLE_ID", carModels.get(position).getId());
                LogUtils.log("zxz", "d是" + carModels.get(position).getId());
                setResult(1, intent);
                finish();
            }
        });
        mElitaCarModelDialogRv.setLayoutManager(layoutManager);
        mElitaCarModelDialogRv.setAdapter(adapter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by the activity's views reach here, and any ACTION_UP among
        // them closes the activity.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                finish();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        // Forces the window to full size with a fully transparent background once it is attached,
        // overriding the theme's dialog sizing.
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setAttributes(params);
        super.onAttachedToWindow();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // After onStop, replies from VoiceCallbackService are no longer delivered to this
        // activity.
        VoiceCallbackService.getInstance().removeCallback(modelListener);
    }

    ChatCallback modelListener = new ChatCallback() {
        @Override
        public void onSuccess(String s) {
            // The presenter is released on both success and failure, and again in onDestroy;
            // releasePresenter checks for null.
            releasePresenter();
            Gson gson = new Gson();
            VoiceModel models;
            // gson is a newly created Gson, so this test is false and parsing always goes through
            // NBSGsonInstrumentation.fromJson.
            if (!(gson instanceof Gson)) {
                models = gson.fromJson(s, VoiceModel.class);
            } else {
                models = NBSGsonInstrumentation.fromJson((Gson) gson, s, VoiceModel.class);
            }
            Log.e("zxz", "类型是dialog：" + (models.getData() != null ? models.getData().getType() : null));
            // Only the first brand, first model and first style are shown. Each level is checked
            // for null and for an empty list before it is read.
            if (models.getData() != null && models.getData().getCarContent() != null) {
                if (models.getData().getCarContent().getBrandsAndModelsCarListBean() != null && !models.getData().getCarContent().getBrandsAndModelsCarListBean().isEmpty() && models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0) != null && models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean() != null && !models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().isEmpty() && models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().get(0) != null && models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().get(0).getStyle_list() != null && !models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().get(0).getStyle_list().isEmpty() && models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().get(0).getStyle_list().get(0) != null && models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().get(0).getStyle_list().get(0).getBean_list() != null && !models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().get(0).getStyle_list().get(0).getBean_list().isEmpty()) {
                    List<VoiceModel.DataBean.CarContentBean.BrandsAndModelsCarListBeanBean.ModelsCarListBeanBean.StyleListBean.BeanListBean> cars = models.getData().getCarContent()
                            .getBrandsAndModelsCarListBean().get(0)
                            .getModelsCarListBean().get(0)
                            .getStyle_list().get(0)
                            .getBean_list();
                    // carModels is only ever appended to, so a second reply would add its rows
                    // after the first.
                    carModels.addAll(cars);
                    adapter.setData(carModels);
                    adapter.notifyDataSetChanged();
                    //加载图片
                    Glide.with(CarModelDialogActivity.this)
                            .load(models.getData().getCarContent().getBrandsAndModelsCarListBean().get(0).getModelsCarListBean().get(0).getBrand_logo_url())
                            .into(mElitaCarModelDialogLogo);
                    //车型名称
                    mElitaCarModelName.setText(models.getData().getCarContent()
                            .getBrandsAndModelsCarListBean().get(0)
                            .getModelsCarListBean().get(0)
                            .getStyle_list().get(0)
                            .getBean_list().get(0)
                            .getModel_common_name());
                }
            }
        }

        @Override
        public void onFailure(String s) {
            releasePresenter();
        }
    };

    /**
     * Shared by the adapter and the click handler; it is filled only from onSuccess.
     */
    List<VoiceModel.DataBean.CarContentBean.BrandsAndModelsCarListBeanBean.ModelsCarListBeanBean.StyleListBean.BeanListBean> carModels = new ArrayList<>();

    public void loadData() {
        presenter.load();
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.release();
        }
    }

    private CarModelPresenter presenter;
    @BindView(R.id.elita_carModel_dialog_logo)
    ImageView mElitaCarModelDialogLogo;
    @BindView(R.id.elita_carModel_dialog_rv)
    RecyclerView mElitaCarModelDialogRv;
    @BindView(R.id.elita_car_model_avatar)
    ImageView mElitaCarModelAvatar;
    @BindView(R.id.elita_carModel_name)
    TextView mElitaCarModelName;
    @BindView(R.id.elita_car_sl)
    ScrollView mElitaCarSl;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private ModelAdapter adapter;

    @Override
    protected void onDestroy() {
        // After unbinding, the @BindView fields no longer refer to the views, so nothing should
        // touch them after this point.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        releasePresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to NBS, and the default handling is then unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets its super call with the NBS begin and end hooks for
        // that phase.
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
}
