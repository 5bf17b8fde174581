/*
 * Collects the vehicle part of an ETC application: a vehicle-license photo, a car model, plate
 * color, plate number, engine code and frame number. These are added to the owner details passed
 * in through start. A photo returned under REQUEST_CODE_PHOTO is shown in photoView and sent to
 * EtcPresent.recognizeVehicle, and the recognize callbacks drive the progress indicator and
 * prefill the three text fields. On commit, validateInput must pass before EtcPresent.addEtcApply
 * sends everything. That request, tagged "0029", shows a dialog while running, opens
 * ETCApplySuccessActivity as submitted on success and shows a toast on failure.
 */
package com.ralvadex.carservice.view.activity;

import presenter.EtcPresent;
import presenter.PresenterOwner;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.VehicleSelectCallback;
import com.ralvadex.carservice.widget.carview.CarServicePhotoViolationView;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.viewmodel.carmodel.i.ICarBean;

@NBSInstrumented
public class ETCCarCheckActivity extends CarServiceBaseActivity implements PresenterOwner<RecognizeVehicleBean>, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, VehicleSelectCallback.CarView {

    /**
     * onActivityResult handles only results with this request code; the photo screen must be
     * started with it for the photo path to be read.
     */
    public static final int REQUEST_CODE_PHOTO = 120;

    public NBSTraceUnit traceUnit;
    private CarServicePhotoViolationView photoView;
    private TextView masterText;
    private String userName;
    private String idCard;
    private String mobile;
    private String shippingAddress;

    private RadioGroup plateColorGroup;
    private EditText plateNumberEdit;
    private EditText engineCodeEdit;
    private EditText frameNumberEdit;
    /**
     * Stays null until onCarSelected runs; validateInput checks masterText, not this field.
     */
    private String carId;
    /**
     * Set from the photo result and required by validateInput; an empty or null path blocks the
     * commit with the upload prompt.
     */
    private String photoPath;
    /**
     * Written only by onCheckedChanged; it holds one of two fixed strings that addEtcApply sends
     * as the plate color.
     */
    private String plateColor;

    /**
     * bindViews registers the RadioGroup listener before selectDefaultPlateColor calls check, so
     * the default selection goes through onCheckedChanged and plateColor is set without a user
     * tap.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_car_check);
        titleStyle().defaultStyle().setTitle("车辆校验");
        bindViews();
        setupPhotoView();
        selectDefaultPlateColor();
        readIntentExtras();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindViews() {
        photoView = findViewById(R.id.vehicle_recognize);
        masterText = findViewById(R.id.tv_car_master);
        plateColorGroup = findViewById(R.id.rg_plate_color);
        plateNumberEdit = findViewById(R.id.et_car_plate);
        engineCodeEdit = findViewById(R.id.et_car_engine_code);
        frameNumberEdit = findViewById(R.id.et_car_frame_number);

        findViewById(R.id.rl_car_master).setOnClickListener(this);
        plateColorGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.rb_other).setOnClickListener(this);
        findViewById(R.id.tv_car_check_commit).setOnClickListener(this);
    }

    private void setupPhotoView() {
        photoView.resizePhotoLayout();
        photoView.setPhotoType(CarServicePhotoViolationView.TYPE_VEHICLE_LICENSE);
        photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_EMPTY);
        photoView.setFromTyep(CarServicePhotoViolationView.FROM_FILL_IN);
    }

    private void selectDefaultPlateColor() {
        plateColorGroup.check(R.id.rb_blue);
    }

    /**
     * Keys must match the ones written in start, including the mixed-case "IDCard"; a missing
     * extra leaves the field null and it is passed on as null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        idCard = intent.getStringExtra("IDCard");
        mobile = intent.getStringExtra("mobile");
        shippingAddress = intent.getStringExtra("shippingAddress");
    }

    /**
     * The base activity stores this in mPresenter, which the click and photo handlers cast back to
     * EtcPresent.
     */
    @Override
    public EtcPresent createPresenter() {
        return new EtcPresent(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the "0029" request, the application submit, shows or dismisses the progress dialog;
        // callbacks for other tags, such as recognition, are ignored here.
        if ("0029".equals(tag)) {
            showDialog("");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if ("0029".equals(tag)) {
            dismissDialog();
            // The success screen is started without finishing this one, so the form stays on the
            // back stack under it.
            ETCApplySuccessActivity.start(this, ETCApplySuccessActivity.STATUS_SUBMITTED);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if ("0029".equals(tag)) {
            dismissDialog();
            String err;
            // The server message is shown only when the network is up and the error is not a
            // NetworkErrorException. For example, a NetworkErrorException while online still shows
            // carservice_error_net, and so does any error while offline.
            if(NetworkUtils.isNetworkAvailable() && !(throwable instanceof NetworkErrorException)){
                err = throwable.getMessage();
            }else{
                err = DensityUtils2.getString(R.string.carservice_error_net);
            }
            ToastUtils.show(err);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        int vId = v.getId();
        // rb_other is also in plateColorGroup, so tapping it changes the checked button as well as
        // showing this notice.
        if (vId == R.id.rb_other) {
            ToastUtils.show("目前仅支持蓝色和绿色车牌号办理ETC业务");
        } else if (vId == R.id.rl_car_master) {
            ((EtcPresent) mPresenter).obtainCarMaster(this);
        } else if (vId == R.id.tv_car_check_commit && validateInput()) {
            ((EtcPresent) mPresenter).addEtcApply(mobile, userName, idCard,
                    shippingAddress, carId, plateColor,
                    plateNumberEdit.getText().toString().trim(),
                    engineCodeEdit.getText().toString().trim(),
                    frameNumberEdit.getText().toString().trim(), photoPath, this);
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCarSelected(ICarBean iCarBean) {
        // The id is kept for the submit; the label shows series name then car name, separated by
        // one space, in bold.
        carId = iCarBean.getCarId();
        masterText.setText(String.format("%s %s", iCarBean.getSerialName(),
                iCarBean.getCarName()));
        masterText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Checks run in on-screen order and stop at the first failure, so only one prompt shows at a
     * time. The text fields are checked untrimmed here but trimmed when sent, so a field holding
     * only spaces passes this check and is submitted as an empty string.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtils.show("请上传行驶证");
            return false;
        }
        if (TextUtils.isEmpty(masterText.getText())) {
            ToastUtils.show("请选择车型");
            return false;
        }
        if (TextUtils.isEmpty(plateNumberEdit.getText())) {
            ToastUtils.show("请输入车牌号");
            return false;
        }
        if (TextUtils.isEmpty(engineCodeEdit.getText())) {
            ToastUtils.show("请输入发动机号");
            return false;
        }
        if (TextUtils.isEmpty(frameNumberEdit.getText())) {
            ToastUtils.show("请输入车架号");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the current photo and fields unchanged.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_UPLOADED);
            // The path is copied into photoView before loadPhoto, which shows the image from
            // there; recognition runs only when the path is non-empty.
            photoPath = data.getStringExtra("outputFilePath");
            photoView.photoPath = photoPath;
            photoView.loadPhoto();
            if (!TextUtils.isEmpty(photoView.photoPath)) {
                ((EtcPresent) mPresenter).recognizeVehicle(photoPath, this);
            }
        }
    }

    /**
     * This and onPhotoFetchFailed only log; the photo itself arrives through onActivityResult.
     */
    @Override
    public void onPhotoReceived(String photoPath) {
        Logger.log("OCR", "拿到图片");
    }

    @Override
    public void onPhotoFetchFailed() {
        Logger.log("OCR", "取图失败");
    }

    @Override
    public void onRecognizeStart() {
        Logger.log("OCR", "开始识别");
        // The null checks guard against recognition callbacks arriving when photoView has not been
        // bound.
        if (photoView != null) {
            photoView.showProgress();
        }
    }

    @Override
    public void onRecognizeSuccess(RecognizeVehicleBean recognizeVehicleBean) {
        if (photoView != null) {
            photoView.hideProgress();
            fillRecognizedFields(recognizeVehicleBean);
        }
    }

    @Override
    public void onRecognizeFailed() {
        ToastUtils.show("识别失败，请重新上传");
        if (photoView != null) {
            photoView.hideProgress();
            // An empty bean makes fillRecognizedFields clear all three fields and set their "not
            // recognized" hints, so values left from an earlier photo are not kept.
            fillRecognizedFields(new RecognizeVehicleBean());
        }
    }

    public void showError(String msg) {
    }

    /**
     * Each field is handled on its own: a recognized value replaces the text, and an empty one
     * clears the text and shows a hint. A partial result therefore fills some fields and clears
     * the rest.
     */
    private void fillRecognizedFields(RecognizeVehicleBean recognizeVehicleBean) {
        if (recognizeVehicleBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(recognizeVehicleBean.plateNum)) {
            plateNumberEdit.setText(recognizeVehicleBean.plateNum);
        } else {
            plateNumberEdit.setText("");
            plateNumberEdit.setHint("未能识别车牌号");
        }
        if (!TextUtils.isEmpty(recognizeVehicleBean.engineNum)) {
            engineCodeEdit.setText(recognizeVehicleBean.engineNum);
        } else {
            engineCodeEdit.setText("");
            engineCodeEdit.setHint(R.string.carservice_no_reconized_ecode);
        }
        if (!TextUtils.isEmpty(recognizeVehicleBean.vin)) {
            frameNumberEdit.setText(recognizeVehicleBean.vin);
        } else {
            frameNumberEdit.setText("");
            frameNumberEdit.setHint(R.string.carservice_no_reconized_frame);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rb_blue maps to the first value; every other checked id maps to the second.
        plateColor = checkedId == R.id.rb_blue ? "蓝色" : "绿色";
    }

    /**
     * The four strings become the extras that readIntentExtras reads back under the same keys.
     */
    public static void start(Context context, String userName, String idCard, String mobile, String shippingAddress) {
        Intent intent = new Intent(context, ETCCarCheckActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("IDCard", idCard);
        intent.putExtra("mobile", mobile);
        intent.putExtra("shippingAddress", shippingAddress);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        // No back handling of its own; the key goes straight to the base activity after the
        // instrumentation hook.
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
