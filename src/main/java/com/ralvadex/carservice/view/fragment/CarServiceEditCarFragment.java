/*
 * A fragment form for adding or editing a car, with fields for model, plate, engine number, frame
 * number, registration date and a vehicle-licence photo to be recognised. Loading, recognition,
 * confirm dialogs and submission go through a CarManagePresent made in createPresenter, which
 * answers through the view and listener callbacks here. The entrance and ownerId arguments decide
 * the hints, which fields are shown, whether an existing car is loaded, and which events are
 * reported on success. Fields such as recognizeBean, requestId, outputFilePath, photoUploaded and
 * violationInfo build up across callbacks and are finally passed to submitCar. Dialogs carry the
 * ids 1 to 3, and onAction acts on those ids.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BuriedPointTracker;
import presenter.CarManagePresent;
import presenter.EventParamsBuilder2;
import presenter.InputValidator3;
import presenter.UserEventReporter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.EditCarBean;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.EditCarContract;
import com.ralvadex.carservice.view.activity.AddCarSuccessActivity;
import com.ralvadex.carservice.widget.CarServiceCarEngineView;
import com.ralvadex.carservice.widget.CarServiceCarFrameView;
import com.ralvadex.carservice.widget.CarServiceCarInfoSubmitView;
import com.ralvadex.carservice.widget.CarServiceCarModelView;
import com.ralvadex.carservice.widget.CarServiceCarPlateView;
import com.ralvadex.carservice.widget.CarServiceCarRegisterDateView;
import com.ralvadex.carservice.widget.RecognizeVehicleView;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.carmodel.model.CarBean;

import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CarServiceEditCarFragment extends CarServiceBaseFragment<CarManagePresent> implements CarManagePresent.CarActionListener, EditCarContract.EditCarView, CarServiceCarInfoSubmitView.SubmitListener, CarServiceCarPlateView.FinishedInputListener {
    /**
     * The code branches on the values 1 and 2 here; any other value takes the default paths. Read
     * from the "entrance" argument key that newInstance writes.
     */
    @IntentParam(key = "entrance")
    int entrance;
    /**
     * A nonzero value makes onViewCreated load that car for editing. A value of zero or less,
     * together with entrance 1, makes onSubmitSuccess open the success screen.
     */
    @IntentParam(key = "ownerId")
    int ownerId;
    public NBSTraceUnit traceUnit;

    private RecognizeVehicleView recognizeView;
    private CarServiceCarModelView modelView;
    private CarServiceCarPlateView plateView;
    private CarServiceCarEngineView engineView;
    private CarServiceCarFrameView frameView;
    private CarServiceCarRegisterDateView registerDateView;
    private ImageView bannerView;

    /**
     * Kept so that onAction(1) can apply the recognition result after the user agrees to
     * overwrite.
     */
    private RecognizeVehicleBean recognizeBean;
    /**
     * Only ever set to true, by showManualFields. Once it is set, onInputFinished stops requesting
     * plate-based lookups.
     */
    private boolean autoFilled;
    /**
     * Path of the last picked photo with a non-empty path. It is sent with the submission.
     */
    private String outputFilePath;
    /**
     * Request id from the most recent recognition result, sent with the submission.
     */
    private String requestId;
    /**
     * Set when a saved licence image is shown or the user picks manual input. It decides whether
     * the completion dialog appears and is passed to the success screen.
     */
    private boolean photoUploaded;
    /**
     * Starts as an empty object so that onCarSelected can set model data before any load.
     * showViolationInfo replaces it with a loaded car.
     */
    private CheckViolationInfo violationInfo = new CheckViolationInfo();

    @Override
    public CarManagePresent createPresenter() {
        // The fragment is both the presenter's view and its CarActionListener, so presenter
        // results come back to this object.
        CarManagePresent carManagePresent = new CarManagePresent(this);
        carManagePresent.setActionListener(this);
        return carManagePresent;
    }

    /**
     * Stores plain ints under the same keys the param injector reads. The injector therefore takes
     * its Integer-cast branch, not the string-parse branch.
     */
    public static CarServiceEditCarFragment newInstance(int entrance, int ownerId) {
        CarServiceEditCarFragment f = new CarServiceEditCarFragment();
        Bundle args = new Bundle();
        args.putInt("entrance", entrance);
        args.putInt("ownerId", ownerId);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment", container);
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View rootView = inflater.inflate(R.layout.carservice_fragment_car_info, container, false);
        recognizeView = (RecognizeVehicleView) rootView.findViewById(R.id.recognize_vehicle);
        modelView = (CarServiceCarModelView) rootView.findViewById(R.id.view_car_model);
        plateView = (CarServiceCarPlateView) rootView.findViewById(R.id.view_car_plate);
        engineView = (CarServiceCarEngineView) rootView.findViewById(R.id.view_car_engine);
        frameView = (CarServiceCarFrameView) rootView.findViewById(R.id.view_car_frame);
        registerDateView = (CarServiceCarRegisterDateView) rootView.findViewById(R.id.view_car_register_date);
        bannerView = (ImageView) rootView.findViewById(R.id.iv_banner);
        modelView.setOnClickListener(new EditCarClickListener(this));
        // Plate entry completion comes back through onInputFinished.
        plateView.setFinishedInput(this);
        CarServiceCarInfoSubmitView submitView = (CarServiceCarInfoSubmitView) rootView.findViewById(R.id.view_car_info_submit);
        // The submit button comes back through onSubmit.
        submitView.setSubmitOnClickListener(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment");
        return rootView;

    }

    /**
     * Clears the model error before asking the presenter to show the model picker over the parent
     * activity.
     */
    final void onSubmitClick(View view) {
        this.modelView.setErrorTxt("");
        this.presenter.showCarModelChoice(this.getParentActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With entrance 1 a literal optional hint replaces the required-field text, which matches
        // onSubmit allowing empty engine and frame codes when entrance is 1.
        engineView.setHint(entrance == 1 ? "选填" : getString(R.string.carservice_add_car_hint_full_engine));
        frameView.setHint(entrance == 1 ? "选填" : getString(R.string.carservice_s_add_car_hint_carframe));
        // && binds tighter than ||, so both fields show for entrance 2, or for entrance 1 when
        // editing an existing car. For example, entrance 1 with ownerId 0 hides both fields and
        // clears them.
        if (entrance == 2 || entrance == 1 && ownerId != 0) {
            showManualFields();
        } else {
            setFieldsVisible(false, false);
        }
        if (ownerId != 0) {
            // The load finishes in onOwnerCarLoaded, onOwnerCarError or onOwnerCarFailed, and each
            // of them calls hideLoading.
            presenter.loadOwnerCar(ownerId, CarManagePresent.ACTION_EDIT);
        }
    }

    @Override
    public void showLoading(int action, String message) {
        // Ignores the action and the message and shows the base loading state.
        showLoading();
    }

    @Override
    public void onOwnerCarLoaded(CheckViolationInfo info) {
        hideLoading();
        showViolationInfo(info, null);
    }

    @Override
    public void onOwnerCarError(int action, String message) {
        hideLoading();
        ToastUtils.show(message);
    }

    @Override
    public void onOwnerCarFailed(int action) {
        hideLoading();
        ToastUtils.show(R.string.carservice_error_net);
    }

    @Override
    public void onSugarLoaded(List<FullServiceBean> services) {
        // Only the first service in the list is used for the banner.
        showFullServiceBanner(services.get(0));
    }

    /**
     * map may be null; onOwnerCarLoaded passes null. A null violationInfo leaves both the form and
     * the stored object unchanged.
     */
    public void showViolationInfo(CheckViolationInfo violationInfo, Map<String, String> map) {
        if (violationInfo == null) {
            return;
        }
        this.violationInfo = violationInfo;
        modelView.setCarName(violationInfo.getSerialName(), violationInfo.getCarName());
        // A saved licence image counts as an uploaded photo: it is previewed, and the engine and
        // frame fields are revealed.
        if (!TextUtils.isEmpty(violationInfo.getIdenurl())) {
            this.recognizeView.imagePath = violationInfo.getIdenurl();
            this.recognizeView.setPhotoStatus(RecognizeVehicleView.STATE_PREVIEW);
            this.recognizeView.loadImage();
            photoUploaded = true;
            showManualFields();
        }
        this.plateView.setPlateNumber(violationInfo.getPlateNumber());
        this.engineView.setData(violationInfo.getEngineNumber());
        this.frameView.setData(violationInfo.getFrameNumber());
        // Uses the values read back from the widgets after filling them, not the raw fields of
        // violationInfo.
        presenter.buildCarParams(map, plateView.getPlateNumber(), engineView.getEngineCode(), frameView.getFrameCode(), modelView.getCarName());
    }

    public CheckViolationInfo buildViolationInfo() {
        // A new object that holds only plate, engine, frame and car name. The car id, master name
        // and serial name collected in the violationInfo field are not copied.
        CheckViolationInfo violationInfo = new CheckViolationInfo();
        violationInfo.setPlateNumber(plateView.getPlateNumber());
        violationInfo.setEngineNumber(this.engineView.getEngineCode());
        violationInfo.setFrameNumber(this.frameView.getFrameCode());
        violationInfo.setCarName(modelView.getCarName());
        return violationInfo;
    }

    public void onPhotoPicked(Intent data) {
        // The preview state and image load happen before the empty check, so the widget updates
        // even for an empty path.
        this.recognizeView.setPhotoStatus(RecognizeVehicleView.STATE_PREVIEW);
        String outputFilePath = data.getStringExtra("outputFilePath");
        this.recognizeView.imagePath = outputFilePath;
        this.recognizeView.loadImage();
        if (TextUtils.isEmpty(this.recognizeView.imagePath)) {
            return;
        }
        // Recognition runs only for a non-empty path, and its result arrives in onRecognized or
        // onRecognizeFailed. An empty path keeps the earlier outputFilePath.
        this.presenter.recognizeVehicleImage(outputFilePath);
        this.outputFilePath = outputFilePath;
    }

    @Override
    public void showSubmitting(String text) {
        // The submit dialog is only shown when the host is a BPBaseActivity.
        if (getParentActivity() instanceof BPBaseActivity) {
            ((BPBaseActivity) getParentActivity()).showDialog(text);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (getParentActivity() instanceof BPBaseActivity) {
            ((BPBaseActivity) getParentActivity()).dismissDialog();
        }
    }

    @Override
    public void updateFieldsVisible(boolean manualInput, boolean autoFilled) {
        // manualInput drives engine visibility and autoFilled drives frame visibility. The
        // autoFilled parameter shadows the field and leaves it unchanged.
        setFieldsVisible(manualInput, autoFilled);
    }

    public void showFullServiceBanner(FullServiceBean bean) {
        bannerView.setVisibility(View.VISIBLE);
        // A 6 dp corner radius is converted to pixels for the current screen density.
        ImageLoader.load(bean.getImage()).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(bannerView);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The "button" query value of the banner's schema names the click event. When the
                // parameter is absent, getQueryParameter returns null and the title becomes
                // "button_null".
                String button = Uri.parse(bean.getUrlschema()).getQueryParameter("button");
                EventParamsBuilder2.create().withCtitle("button_" + button).sendClick();
                Router2.build(bean.getUrlschema()).go(v.getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setFieldsVisible(boolean engineNumberRequired, boolean vinRequired) {
        // Hiding a field also clears its typed text, so a hidden field contributes empty codes on
        // submit.
        if (engineNumberRequired) {
            engineView.setVisibility(View.VISIBLE);
        } else {
            engineView.setVisibility(View.GONE);
            engineView.getEtEngine().getText().clear();
        }
        if (vinRequired) {
            frameView.setVisibility(View.VISIBLE);
        } else {
            frameView.setVisibility(View.GONE);
            frameView.getEtFrame().getText().clear();
        }
    }

    @Override
    public void onManualInput() {
        // Choosing manual input counts as an uploaded photo and reveals the engine and frame
        // fields, the same as a saved image does.
        recognizeView.hideLoading();
        photoUploaded = true;
        showManualFields();
    }

    private void showManualFields() {
        // Setting this also stops later plate-based lookups in onInputFinished.
        autoFilled = true;
        setFieldsVisible(true, true);
    }

    @Override
    public void onRecognized(RecognizeVehicleBean bean) {
        recognizeBean = bean;
        recognizeView.hideLoading();
        requestId = bean.requestId;
        // Emptiness is tested on the plate code, while equality is tested on the full plate
        // number.
        if (!TextUtils.isEmpty(plateView.getPlateCode()) && !TextUtils.isEmpty(bean.plateNum) && !plateView.getPlateNumber().equals(bean.plateNum)) {
            showOverwriteDialog();
        } else if (!TextUtils.isEmpty(engineView.getEngineCode()) && !TextUtils.isEmpty(bean.engineNum)&& !engineView.getEngineCode().equals(bean.engineNum)) {
            showOverwriteDialog();
        } else if (!TextUtils.isEmpty(frameView.getFrameCode()) && !TextUtils.isEmpty(bean.vin) && !frameView.getFrameCode().equals(bean.vin)) {
            showOverwriteDialog();
        } else {
            fillFromRecognize(bean);
        }
    }

    private void fillFromRecognize(RecognizeVehicleBean bean) {
        // Empty recognised values leave the existing field contents in place.
        if (!TextUtils.isEmpty(bean.plateNum)) {
            plateView.setPlateNumber(bean.plateNum);
        }
        if (!TextUtils.isEmpty(bean.engineNum)) {
            engineView.setData(bean.engineNum);
        }
        if (!TextUtils.isEmpty(bean.vin)) {
            frameView.setData(bean.vin);
        }
    }

    @Override
    public void onRecognizeFailed(boolean failed) {
        recognizeView.hideLoading();
        // The retry dialog appears only when the flag is true.
        showRecognizeFailDialog(failed);
    }

    @Override
    public void onSubmitSuccess(EditCarBean bean) {
        // Entrance 2 reports a certification event and every other entrance reports an add-car
        // event.
        if (entrance != 2) {
            UserEventReporter.reportUserEvent(2, "addCar");
        } else {
            BuriedPointTracker.track("tijiaochenggong");
            UserEventReporter.reportUserEvent(4, "certifyCarOwner");
        }
        if (bean != null) {
            // The returned ownerId goes into the parent's intent before setResult, so the caller
            // gets it in the result data.
            getParentActivity().getIntent().putExtra("ownerId", bean.ownerId);
        }
        getParentActivity().setResult(Activity.RESULT_OK, getParentActivity().getIntent());
        // Only adding a new car from entrance 1 opens the success screen, using ownerId 0 when no
        // bean came back. Editing or entrance 2 just finishes.
        if (entrance == 1 && ownerId <= 0) {
            AddCarSuccessActivity.start(getActivity(), photoUploaded, bean == null ? 0 : bean.ownerId);
        }
        getParentActivity().finish();
    }

    @Override
    public void onFieldError(int reason, String message) {
        // Reason 9 maps to plate, 10 to frame and 11 to engine. Each call clears the other two
        // errors, and any other reason changes nothing.
        if (reason == 9) {
            setErrors(message, "", "");
        } else if (reason == 10) {
            setErrors("", "", message);
        } else if (reason == 11) {
            setErrors("", message, "");
        }
    }

    private void setErrors(String plateStr, String engineStr, String frameStr) {
        plateView.setErrorTxt(plateStr);
        engineView.setErrorTxt(engineStr);
        frameView.setErrorTxt(frameStr);
    }

    @Override
    public void onInputFinished(String value) {
        // Plate lookups stop once the manual fields have been revealed.
        if (TextUtils.isEmpty(value)||autoFilled) {
            return;
        }
        // Asks the presenter for car details based on the entered plate.
        presenter.loadPreCarNum(value);
    }

    @Override
    public void onCarSelected(CarBean carBean) {
        // Writes into the shared violationInfo, which is the object submitted, so the chosen model
        // travels with the submission.
        this.violationInfo.setCarId(Integer.parseInt(carBean.getCarId()));
        this.violationInfo.setMasterName(carBean.masterName);
        this.violationInfo.setSerialName(carBean.getSerialName());
        this.modelView.setCarName(carBean.getSerialName(), carBean.getCarName());
    }

    /**
     * Checks run in order and stop at the first failure, showing the error on that widget. For
     * example, an empty model name blocks submit even when the plate is valid.
     */
    @Override
    public void onSubmit() {
        //验证行驶证
        if (entrance == 2&&TextUtils.isEmpty(recognizeView.imagePath)) {
            recognizeView.setErrorTxt(getString(R.string.carservice_upload_vehicle));
            return;
        }
        //验证车型
        if (TextUtils.isEmpty(modelView.getCarName())) {
            modelView.setErrorTxt(getString(R.string.carservice_choice_car_style));
            return;
        }
        if (TextUtils.isEmpty(plateView.getPlateCode())) {
            plateView.setErrorTxt(getString(R.string.carservice_input_plate_number));
            return;
        } else if (!InputValidator3.isFrameNumberLength(plateView.getPlateCode())) {
            plateView.setErrorTxt("请输入至少6位字母或数字");
            return;
        }
        // isShown is false for the hidden fields, and entrance 1 skips this check, so in either
        // case an empty engine code passes.
        if (engineView.isShown() && entrance != 1 && TextUtils.isEmpty(engineView.getEngineCode())) {
            engineView.setErrorTxt(getString(R.string.carservice_add_car_hint_full_engine));
            return;
        }
        if (frameView.isShown() && entrance != 1 && TextUtils.isEmpty(frameView.getFrameCode())) {
            frameView.setErrorTxt(getString(R.string.carservice_s_add_car_hint_carframe));
            return;
        }
        // 手动上传行驶证且没有完成输入车辆识别号与发动机号
        if (entrance == 1 && photoUploaded && (TextUtils.isEmpty(engineView.getEngineCode()) || TextUtils.isEmpty(frameView.getFrameCode()))) {
            showCompleteInfoDialog();
            return;
        }
            // The same call as onAction(3): violationInfo supplies the model data and the widgets
            // supply the codes and the registration date.
            this.presenter.submitCar(this.violationInfo, engineView.getEngineCode(),frameView.getFrameCode(),plateView.getPlateNumber(), outputFilePath, entrance, requestId, registerDateView.getRegDate());
    }

    /**
     * Receives the failure flag from onRecognizeFailed, despite the parameter name. The dialog has
     * id 2, and its reupload button leads to onAction(2).
     */
    private void showRecognizeFailDialog(boolean canceledOnTouchOutside) {
        if (canceledOnTouchOutside) {
            presenter.showConfirmDialog(getParentActivity(), "系统识别未成功", "请重新上传或手动补充信息", "关闭", "重新上传", 2, false);
        }
    }

    private void showCompleteInfoDialog() {
        // Dialog id 3 lets the user submit without completing the fields.
        presenter.showConfirmDialog(getParentActivity(), "成为认证车主并享受相关福利", "请补充完发动机号或车架号", "完成添加", "补全信息", 3, false);
    }

    private void showOverwriteDialog() {
        // Dialog id 1, answered in onAction(1) by applying the stored recognition result.
        presenter.showConfirmDialog(getParentActivity(), "识别信息与已填写的不一致", "是否覆盖已经填写的信息？", "关闭", "覆盖", 1, false);
    }

    @Override
    public void onAction(int action) {
        // 1 overwrites the fields with the stored recognition result, 2 reopens photo capture and
        // 3 submits as it stands. Other ids are ignored.
        if (action == 1) {
            fillFromRecognize(recognizeBean);
        } else if (action == 2) {
            recognizeView.launchCapture("chongxinshangchuangxingshizheng");//重新上传
        } else if (action == 3) {
            this.presenter.submitCar(this.violationInfo, engineView.getEngineCode(),frameView.getFrameCode(),plateView.getPlateNumber(), outputFilePath, entrance, requestId, registerDateView.getRegDate());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the trace before super so the measured span covers the base class's onCreate.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause with the current visibility before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end markers wrap super.onResume to time it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment");
    }

    @Override
    public void onStart() {
        // Start markers wrap super.onStart in the same way as the other lifecycle methods.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment");
    }
}
