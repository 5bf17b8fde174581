/*
 * Screen for entering or editing a vehicle's plate, engine code, frame number, model and
 * registration date, which can also be filled from a photo the presenter recognizes, and for
 * submitting them. onCreate binds views, checks login and reads the launch extras. A positive car
 * id starts a card query, and its response fills the form and snapshots the values for change
 * detection. Presenter callbacks update the shared ownCarCard, the field visibility flags and the
 * form. The confirm button validates input into ownCarCard, then either confirms the owner or
 * submits the car, and a successful submit returns the values to the caller through setResult.
 */
package com.ralvadex.carservice.view.activity;

import support.AddCarPresenter;
import support.ActivityTracker;
import com.ralvadex.libcommon.AppInitializer;
import presenter.BasePresenter;
import support.CarCardCache;
import com.drarono.autoeasy.tools.EventReporter;
import presenter.GsonProvider;
import support.LoginGuard;
import support.PlateValidator;
import support.RecognizeView;
import support.StatsTracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.bean.EditCarBean;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.PhotoCallback;
import com.ralvadex.carservice.widget.CarPlateNumEditView;
import com.ralvadex.carservice.widget.CarServiceProvinceKeyBoardView;
import com.ralvadex.carservice.widget.ProvinceKeyboardController;
import com.ralvadex.carservice.widget.carview.CarServicePhotoViolationView;
import com.ralvadex.carservice.widget.dialog.ChooseDateYMDPopup;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.LogUtil;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.viewmodel.carmodel.model.CarBean;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts at once as the presenter's recognition view, photo callback, plate input listener and root
 * layout listener, so every callback below lands on this one instance and shares its fields.
 */
@NBSInstrumented
public class AddCarForViolationActivity extends CarServiceBaseActivity implements RecognizeView<RecognizeVehicleBean>, ViewTreeObserver.OnGlobalLayoutListener, PhotoCallback, CarPlateNumEditView.InputFinishedListener {
    /**
     * Extra key used both as the login-for-result argument in the car model click and to read the
     * chosen model's JSON back from that result intent.
     */
    public static final String CAR_MODEL_CHOICE_EXTRA = "carModelChoice";
    /**
     * Read in loadIntentData with default 0; only a value above 0 loads an existing car card.
     */
    public static final String CAR_ID_EXTRA = "car_id";
    /**
     * Read with default 1. Value 1 gives both code fields a hint text, value 2 starts with every
     * field shown and plate lookup disabled; the launch helpers annotate a range of 1 to 3.
     */
    public static final String ENTRANCE_EXTRA = "entrance";
    public static final String TAG = AddCarForViolationActivity.class.getSimpleName();

    @BindView(R2.id.et_engine_code)
    EditText mEtEngineCode;
    @BindView(R2.id.et_frame_number)
    EditText mEtFrameNumber;
    @BindView(R2.id.ll_regist_date)
    View llRegistDate;
    /**
     * Created in initTitleAndViews rather than bound, then added to mPicContainer; it is null
     * before that, which is why the OCR callbacks check it.
     */
    CarServicePhotoViolationView photoView;

    @BindView(R2.id.keyboard_mengban)
    View mKeyboardMengban;
    @BindView(R2.id.pic_container)
    LinearLayout mPicContainer;
    @BindView(R2.id.keyboard_content)
    RelativeLayout mKeyboardContainer;
    @BindView(R2.id.keyboard_view)
    CarServiceProvinceKeyBoardView mKeyboardView;
    @BindView(R2.id.keyboard_plate_no)
    CarPlateNumEditView mPlate;
    @BindView(R2.id.engine_code)
    View mEngineCode;
    @BindView(R2.id.frame_number)
    View mFrameNumber;
    @BindView(R2.id.rl_root_view)
    ViewGroup mRlRootView;
    @BindView(R2.id.tv_car_master)
    TextView mTvCarMaster;
    @BindView(R2.id.cb_check)
    CheckBox cbCheck;
    /**
     * Inner edit field of mPlate, fetched in initInputViews; focus and the soft keyboard return to
     * it after a province is picked.
     */
    EditText plateEditText;
    @BindView(R2.id.tv_policy_tips)
    TextView mTvPolicyTips;
    @BindView(R2.id.tv_regist_date)
    TextView tvRegistDate;

    /**
     * Shows and hides the custom province keyboard; it is created in initTitleAndViews, so
     * initInputViews must run after that method.
     */
    ProvinceKeyboardController keyboardController;
    InputMethodManager inputMethodManager;
    /**
     * Set when the province keyboard is opened so that the next layout pass does not hide it
     * again; onGlobalLayout clears it on every pass.
     */
    private boolean keyboardJustClicked;
    /**
     * Path of the last photo returned under request code 120 with a non-empty path; it is passed
     * on to submitCar.
     */
    private String outputFilePath;
    /**
     * Working copy of the car: filled by the card query, created empty by validateInput or the
     * model pick when absent, and updated with the validated plate, engine and frame values before
     * submission.
     */
    private GetOwnCarCardBean ownCarCard;
    /**
     * Set only by setFieldVisibility; validateInput checks and copies the engine code only while
     * this is true.
     */
    private boolean  engineCodeVisible;

    /**
     * Set only by setFieldVisibility; validateInput checks and copies the frame number only while
     * this is true.
     */
    private boolean  frameNumberVisible;
    private int entrance;
    private int carId;
    /**
     * Once true, either because OCR started or because of entrance 2, finishing the plate no
     * longer triggers a lookup by plate.
     */
    private boolean recognitionStarted;

    /**
     * Snapshot of the request params, taken after a loaded card fills the form. It stays empty for
     * a new car, and isFormUnchanged treats an empty snapshot as unchanged.
     */
    private Map<String, String> originalValues = new HashMap<>();

    /**
     * Request id from the last recognition result, forwarded to submitCar.
     */
    private String requestId;
    /**
     * Every character the engine and frame fields accept through DigitsKeyListener. Letters of
     * both cases are allowed, even though the input type asks the keyboard for capitals.
     */
    private static final String ALLOWED_CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789<>-_*,.?!:/@;\'~()%#\"…";

    private String cachedValue;
    /**
     * Last real registration date shown. setRegistDateText leaves it unchanged when given empty or
     * placeholder text, so an earlier date survives a later empty recognition result.
     */
    private String registDate;
    public NBSTraceUnit _nbs_trace;


    @Override
    public BasePresenter createPresenter() {
        return createCarPresenter();
    }
    public AddCarPresenter createCarPresenter() {
        return new AddCarPresenter(this, this);
    }

    @Override
    public Object createPresenterAsObject() {
        return createCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_car_violation);
        getWindow().setBackgroundDrawable(null);
        ActivityTracker.register(this);
        // Views are bound before the login check, because loadIntentData may run immediately and
        // touches the engine and frame fields.
        ButterKnife.bind(this);
        initAppContext();

        // Runs before title and input setup. When the user is already logged in, loadIntentData
        // runs here synchronously, before keyboardController and photoView exist.
        checkLoginAndLoad();
        // Must run before initInputViews, which registers a listener on the keyboardController
        // created here.
        initTitleAndViews();
        initInputViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initInputViews() {
        // Registers the root layout listener that decides when to close the province keyboard,
        // then wires the plate widget's province click and finish callbacks.
        mRlRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        plateEditText = mPlate.getEditPlateNumber();
        mPlate.setProvoiceClickListener(view -> showProvinceKeyboard(view));
        mPlate.setFinishedInput(this);
        // After a province is picked, the custom keyboard and mKeyboardMengban close, the province
        // goes into the plate widget, and the soft keyboard opens on the plate field with the
        // cursor at the end.
        keyboardController.setOnProvinceSelectedListener((index, itemTitle) -> {
            keyboardController.hide();
            mKeyboardMengban.setVisibility(View.GONE);
            mPlate.setProvince(itemTitle.toString());
            plateEditText.setCursorVisible(true);
            plateEditText.requestFocus();
            plateEditText.setSelection(plateEditText.getText().toString().length());
            inputMethodManager.showSoftInput(plateEditText, 0);
        });
        // setKeyListener comes first because it resets the input type from the listener; the
        // following setRawInputType then sets the text keyboard with capitals while keeping the
        // character filter.
        mEtEngineCode.setKeyListener(DigitsKeyListener.getInstance(ALLOWED_CODE_CHARS));
        mEtEngineCode.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mEtFrameNumber.setKeyListener(DigitsKeyListener.getInstance(ALLOWED_CODE_CHARS));
        mEtFrameNumber.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }

    final void showProvinceKeyboard(View view) {
        // The flag is set before showing, so the layout pass that showing causes does not close
        // the keyboard again in onGlobalLayout.
        keyboardJustClicked = true;
        keyboardController.show();
        mKeyboardMengban.setVisibility(View.VISIBLE);
    }

    private void initAppContext() {
        AppInitializer.init((Context) this);
    }

    private void checkLoginAndLoad() {
        // If the user is not logged in, loadIntentData waits for a successful login and the screen
        // closes on failure; the login's disposable is handed to the presenter.
        if (!LoginGuard.isLoggedIn()) {
            LoginGuard.requireLogin(this, new LoginGuard.LoginCallback<Intent>() {
                @Override
                public void onLoginStart(Disposable disposable) {
                    ((AddCarPresenter) presenter).bindDisposable(disposable);
                }

                @Override
                public void onLoginSuccess(Intent data) {
                    loadIntentData();
                }

                @Override
                public void onLoginFailed() {
                    finish();
                }
            });
        } else {
            loadIntentData();
        }
    }

    private void loadIntentData() {
        if (getIntent() != null) {
            carId = getIntent().getIntExtra(CAR_ID_EXTRA, 0);
            entrance = getIntent().getIntExtra(ENTRANCE_EXTRA, 1);
            // Entrance 1 only changes the code fields' hints. Entrance 2 shows both fields and the
            // date row at once and sets recognitionStarted, so typing a plate does not query.
            if (entrance == 1) {
                mEtEngineCode.setHint("选填");
                mEtFrameNumber.setHint("选填");
            } else if (entrance == 2) {
                recognitionStarted = true;
                setFieldVisibility(true, true);
            }
        }

        // Only a positive id loads an existing card; a start helper without the extra leaves a
        // blank form. The loading view covers the root until onRequestSuccess or onRequestFail
        // hides it.
        if (carId > 0) {
            initLoadingView(mRlRootView);
            ((AddCarPresenter) presenter).queryCarCard(carId);
        }
    }

    /**
     * Writes the four form values under fixed keys into the given map, creating one when null, and
     * returns it. Both the snapshot and the comparison in isFormUnchanged use it, so both always
     * use the same keys.
     */
    private Map<String, String> fillRequestParams(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("carno", mPlate.getPlateNumber());
        map.put("ecode", mEtEngineCode.getText().toString().trim());
        map.put("vcode", mEtFrameNumber.getText().toString().trim());
        map.put("cartype", mTvCarMaster.getText().toString().trim());
        return map;
    }

    @Override
    public void onRequestStart(String url) {
        LogUtil.d("O0000", "onRequestStart");
    }

    @Override
    public void onRequestSuccess(String url, Object object) {
        // Card query response: the loading view closes, the card goes to CarCardCache before the
        // null check, and a non-null card fills the form.
        if ("0001".equals(url)) {
            hideLoading();
            ownCarCard = (GetOwnCarCardBean) object;
            CarCardCache.save(ownCarCard);
            if (ownCarCard != null) {
                fillCarInfo(ownCarCard);
            }
        } else if ("0011".equals(url)) {
            // carId is reset to 0 here, then the car is submitted with the owner fields that
            // validateInput stored, matching the confirm button's second branch.
            carId = 0;
            if (ownCarCard != null && ownCarCard.owner != null && ownCarCard.bindCar != null) {
                GetOwnCarCardBean.UserCarOwnerModel owner = ownCarCard.owner;
                GetOwnCarCardBean.BindCar bindCar = ownCarCard.bindCar;
                ((AddCarPresenter) presenter).submitCar(carId, bindCar.carId, owner.ecode, owner.vcode, owner.pcode,
                        outputFilePath, entrance, requestId, registDate);
            }

        }
    }

    @Override
    public void onRequestFail(String url, Throwable e) {
        // Every failure closes both the progress dialog and the loading view; only the url key
        // 0012 also shows a toast.
        dismissDialog();
        hideLoading();
        if ("0012".equals(url)) {
            ToastUtils.show(getString(R.string.carservice_add_car_fail));
        }
    }

    @Override
    public void onPhotoTaken(String filePath) {
        LogUtil.d("OCR", "拿到图片");
    }

    @Override
    public void onPhotoFailed() {
        LogUtil.d("OCR", "取图失败");
    }

    @Override
    public void onOcrStart() {
        LogUtil.d("OCR", "开始识别");
        // Setting the flag here stops later plate completion from querying by plate.
        recognitionStarted = true;
        if (photoView != null) {
            photoView.startRecognizing();
        }
    }

    private void setFieldVisibility(boolean engine, boolean frame) {
        // The date row shows when either code field shows. The flags are updated alongside the
        // views because validateInput reads the flags, not the views.
        setRegistDateVisible(engine || frame);
        this.engineCodeVisible = engine;
        this.frameNumberVisible = frame;
        if (mEtEngineCode != null) {
            mEngineCode.setVisibility(engine ? View.VISIBLE : View.GONE);
        }
        if (mEtFrameNumber != null) {
            mFrameNumber.setVisibility(frame ? View.VISIBLE : View.GONE);
        }
    }

    public void onVehicleRecognized(RecognizeVehicleBean plateNumber) {
        // Keeps the recognition request id for submitCar. The photo is cleared and both fields
        // revealed only when photoView exists; the fill happens either way.
        requestId = plateNumber.requestId;
        if (photoView != null) {
            photoView.clearPhoto();
            setFieldVisibility(true, true);
        }
        fillRecognizedVehicle(plateNumber);
    }

    @Override
    public void onOcrFailed() {
        LogUtil.d("OCR", "识别失败");
        // Posted to the UI thread because it touches views. With entrance 2, an empty bean is
        // filled so that each field shows its not-recognized hint and the date shows the
        // placeholder.
        runOnUiThread(() -> {
            ToastUtils.show("识别失败，请重新上传");
            if (photoView != null) {
                photoView.clearPhoto();
                setFieldVisibility(true, true);
            }
            if (entrance == 2) {
                fillRecognizedVehicle(new RecognizeVehicleBean());
            }
        });
    }

    @Override
    public void onSubmitResult(HttpResult result) {
        if (result != null) {
            // On success, the card's plate, engine, frame and model id plus the returned owner id
            // are put into this activity's own intent, which goes back as RESULT_OK before
            // finishing. A failed result shows its message and keeps the screen open.
            if (result.isSuccess()) {
                if (ownCarCard != null) {
                    GetOwnCarCardBean.UserCarOwnerModel owner = ownCarCard.owner;
                    GetOwnCarCardBean.BindCar bindCar = ownCarCard.bindCar;
                    if (owner != null) {
                        getIntent().putExtra("carno", owner.pcode);
                        getIntent().putExtra("ecode", owner.ecode);
                        getIntent().putExtra("vcode", owner.vcode);
                    }
                    if (bindCar != null) {
                        getIntent().putExtra("cartype", bindCar.carId);
                    }
                }
                // Entrance 2 reports a different event and also a stats event; every other
                // entrance reports the add event.
                if (entrance != 2) {
                    EventReporter.report(2,"addCar");
                } else {
                    EventReporter.report(4, "certifyCarOwner");
                    StatsTracker.track("tijiaochenggong");
                }
                EditCarBean editCarBean = (EditCarBean) result.data;
                if (editCarBean != null) {
                    getIntent().putExtra("ownerId", editCarBean.ownerId);
                }
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else {
                ToastUtils.show(result.message);
            }
        } else {
            // A null result shows a generic failure text, chosen by whether entrance is 2.
            ToastUtils.show(getString(this.entrance == 2 ? R.string.carservice_certificate_car_fail : R.string.carservice_add_car_fail));
        }
    }

    @Override
    public void onPhotoRemoved(String msg) {
        dismissDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void onPlateInputFinished(String result) {
    }

    @Override
    public void onFieldInputChanged(boolean frameNumberVisible, boolean engineCodeVisible) {
        // Keeps a field visible if it already holds text, even when the widget reports it as not
        // needed. The callback passes frame first, while setFieldVisibility takes engine first.
        setFieldVisibility(engineCodeVisible || !TextUtils.isEmpty(mEtEngineCode.getText().toString().trim()),
                frameNumberVisible || !TextUtils.isEmpty(mEtFrameNumber.getText().toString().trim()));
    }

    @Override
    public void onPlateInputFinishedCallback(String plate) {
        // Queries by plate only for a non-empty plate, and only before any recognition has
        // started.
        if (!TextUtils.isEmpty(plate) && !recognitionStarted) {
            ((AddCarPresenter) presenter).queryByPlate(plate);
        }
    }

    public static void start(Context context) {
        // No extras are set, so loadIntentData sees carId 0 and entrance 1.
        Intent intent = new Intent(context, AddCarForViolationActivity.class);
        context.startActivity(intent);
    }

    public static void startForEntranceResult(Activity activity, @IntRange(from = 1, to = 3) int entrance, int requestCode) {
        // Only the entrance is set; carId defaults to 0, so a blank form opens and the caller gets
        // the filled intent back on success.
        Intent intent = new Intent(activity, AddCarForViolationActivity.class);
        intent.putExtra(ENTRANCE_EXTRA, entrance);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForCarId(Activity activity, int carId, @IntRange(from = 1, to = 3) int entrance) {
        // An existing card is loaded, but because startActivity is used, the extras put into the
        // intent on success reach no caller.
        Intent intent = new Intent(activity, AddCarForViolationActivity.class);
        intent.putExtra(ENTRANCE_EXTRA, entrance);
        intent.putExtra(CAR_ID_EXTRA, carId);
        activity.startActivity(intent);
    }

    public static void startForCarIdResult(Activity activity, int carId, @IntRange(from = 1, to = 3) int entrance, int requestCode) {
        Intent intent = new Intent(activity, AddCarForViolationActivity.class);
        intent.putExtra(CAR_ID_EXTRA, carId);
        intent.putExtra(ENTRANCE_EXTRA, entrance);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithCarId(Context context, int carId) {
        // Entrance is not set, so it defaults to 1.
        Intent intent = new Intent(context, AddCarForViolationActivity.class);
        intent.putExtra(CAR_ID_EXTRA, carId);
        context.startActivity(intent);
    }

    private void initTitleAndViews() {
        // The back arrow follows the same rule as onBackPressed: it shows a confirmation dialog
        // when the form differs from the loaded snapshot, and otherwise finishes.
        titleStyle().showLeft().setTitle(getString(R.string.carservice_fill_car_info))
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(!isFormUnchanged()) {
                            showLeaveDialog();
                        } else {
                            finish();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        // These objects are created here, after checkLoginAndLoad, so code that runs during the
        // login check cannot rely on them.
        keyboardController = new ProvinceKeyboardController(this, mKeyboardContainer, mKeyboardView);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        photoView = new CarServicePhotoViolationView(this);
        mPicContainer.addView(photoView);
        photoView.setPhotoType(2);
        photoView.setPhotoStatus(0);
        photoView.setFromTyep(1);
        // Adds the underline flag while keeping the paint's existing flags.
        mTvPolicyTips.getPaint().setFlags(mTvPolicyTips.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    public void finish() {
        super.finish();
        // Unregisters on every finish path, matching the registration in onCreate; onDestroy does
        // not unregister.
        ActivityTracker.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 120 is handled. On RESULT_OK the picture row shows the returned file,
        // and a non-empty path is uploaded through the presenter and kept for submitCar.
        switch (requestCode) {
            case 120:
                if (resultCode == RESULT_OK) {
                    mPicContainer.setVisibility(View.VISIBLE);
                    photoView.setPhotoStatus(1);
                    String outputFile = data.getStringExtra("outputFilePath");
                    photoView.photoPath = outputFile;
                    photoView.refreshPhoto();
                    if (!TextUtils.isEmpty(photoView.photoPath)) {
                        ((AddCarPresenter) presenter).uploadPhoto(outputFile, this);
                        this.outputFilePath = outputFile;
                    }
                }
                break;
        }
    }

    public void fillRecognizedVehicle(RecognizeVehicleBean vehicle) {
        // Posted to the UI thread so it can be called from a background callback. Each field is
        // filled on its own: an empty value shows the plate error, or clears the field and sets a
        // not-recognized hint.
        runOnUiThread(() -> {
            if (vehicle != null) {
                if (mPlate != null) {
                    if (!TextUtils.isEmpty(vehicle.plateNum)) {
                        mPlate.setPlateNumber(vehicle.plateNum);
                    } else {
                        mPlate.setPlateNumberError("未能识别车牌号");
                    }
                }

                if (mEtFrameNumber != null) {
                    if (!TextUtils.isEmpty(vehicle.vin)) {
                        mEtFrameNumber.setText(vehicle.vin);
                    } else {
                        mEtFrameNumber.setText("");
                        mEtFrameNumber.setHint(R.string.carservice_no_reconized_frame);
                    }
                }

                if (mEtEngineCode != null) {
                    if (!TextUtils.isEmpty(vehicle.engineNum)) {
                        mEtEngineCode.setText(vehicle.engineNum);
                    } else {
                        mEtEngineCode.setText("");
                        mEtEngineCode.setHint(R.string.carservice_no_reconized_ecode);
                    }
                }

                String registerDate = vehicle.registerDate;
                // An empty date shows the placeholder, which setRegistDateText does not store, so
                // registDate keeps any earlier value.
                setRegistDateText(TextUtils.isEmpty(registerDate) ? ResourceUtils.getString(R.string.carservice_please_select) : registerDate);

            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // Compares the root view's height with the bottom of the visible window frame, and any
        // positive gap counts as the soft keyboard being shown. Example: a root height of 2000
        // with a visible bottom of 1300 gives a gap of 700, so an open province keyboard is hidden
        // unless it was just opened.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int heightDifference = screenHeight - (r.bottom);
        boolean visible = heightDifference > 0;
        // 如果visible为true，说明软键盘弹出
        if (visible && keyboardController.isShowing() && !keyboardJustClicked) {
            keyboardController.hide();
            mKeyboardMengban.setVisibility(View.GONE);
        }
        // Reset on every pass, so only the first layout after opening the province keyboard is
        // skipped.
        keyboardJustClicked = false;
    }

    /**
     * Checks in a fixed order and stops at the first problem with a toast: the registration date
     * is not after now, the policy box is checked, a model is chosen, the plate is valid, then the
     * visible engine and frame codes. Valid values go into ownCarCard.owner along the way, so a
     * later failure can leave earlier ones already written.
     */
    private boolean validateInput() {
        // Without a loaded or picked card, an empty one is made here; its carId of 0 then fails
        // the model check.
        if (ownCarCard == null) {
            ownCarCard = new GetOwnCarCardBean();
            ownCarCard.owner = new GetOwnCarCardBean.UserCarOwnerModel();
            ownCarCard.bindCar = new GetOwnCarCardBean.BindCar();
        }

        // parseDate returns the current time when parsing fails, so an unparsable date passes this
        // check.
        if (!TextUtils.isEmpty(registDate) && parseDate(registDate).after(Calendar.getInstance())) {
            ToastUtils.show(getString(R.string.carservice_regist_date_error));
        } else if (!cbCheck.isChecked()) {
            ToastUtils.show(getString(R.string.carservice_please_check_ploicy));
        } else if (ownCarCard.bindCar.carId == 0) {
            ToastUtils.show(getString(R.string.carservice_add_car_hint_car_name));
        } else if (PlateValidator.isValid(mPlate.getPlateNumber())) {
            ownCarCard.owner.pcode = mPlate.getPlateNumber();
            if (engineCodeVisible) {
                if (TextUtils.isEmpty(mEtEngineCode.getText().toString().trim())) {
                    // With entrance 1, an empty visible engine code is accepted and owner ecode
                    // keeps its earlier value. The frame number check below still runs.
                    if (1 != entrance) {
                        ToastUtils.show(getString(R.string.carservice_add_car_hint_correct_engine));
                        return false;
                    }
                } else {
                    ownCarCard.owner.ecode = mEtEngineCode.getText().toString().trim();
                }
            }
            // With entrance 1, an empty visible frame number returns true at once, and owner vcode
            // keeps its earlier value.
            if (frameNumberVisible) {
                if (TextUtils.isEmpty(mEtFrameNumber.getText().toString().trim())) {
                    if (1 == entrance) {
                        return true;
                    } else {
                        ToastUtils.show(getString(R.string.carservice_add_car_hint_correct_carframe));
                        return false;
                    }
                }
                ownCarCard.owner.vcode = mEtFrameNumber.getText().toString().trim();
            }
            return true;
        } else {
            ToastUtils.show(getString(R.string.carservice_add_car_hint_car_no));
        }
        return false;
    }

    private void showLeaveDialog() {
        // The negative button overrides only its text, so its click uses DialogButton's default;
        // the positive button dismisses the dialog and finishes.
        DialogButton negativeButton = new DialogButton() {
            @Override
            public String text() {
                return "留在此页面";
            }
        };
        DialogButton positiveButton = new DialogButton() {
            @Override
            public String text() {
                return "离开";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                };
            }
        };

        DialogBuilder.getInstance().setButtons(positiveButton, negativeButton)
                .setTitle(getString(R.string.carservice_heart_hint))
                .setMessage(getString(R.string.carservice_add_car_hint_leave)).setOwner(this).show();
    }

    private boolean isFormUnchanged() {
        // Returns false at the first key whose current value differs from the snapshot. An empty
        // snapshot, as for a new car, makes every form count as unchanged, so leaving never asks.
        Map<String, String> map = fillRequestParams(new HashMap<>());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (originalValues != null && !originalValues.isEmpty() && !TextUtils.equals(value, originalValues.get(key))) {
                return false;
            }
        }
        return true;
    }

    public enum ProcessCarStatus implements Serializable {
        ADD, EDIT, DELETE
    }

    @OnClick({R2.id.tv_confirm, R2.id.iv_frame_number_help, R2.id.iv_engine_code_help, R2.id.ll_car_master,
        R2.id.tv_policy_tips, R2.id.ll_regist_date})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id: car model pick, the two help dialogs, confirm, policy
        // page, and the date picker.
        int i = view.getId();
        if (i == R.id.ll_car_master) {
            // The model can be picked only when there is no card or owner, or when the owner
            // status is neither 2 nor 3; otherwise the click does nothing.
            if (ownCarCard == null || ownCarCard.owner == null || (ownCarCard.owner.status != 2 && ownCarCard.owner.status != 3)) {
                LoginGuard.requireLoginForResult(this, "", CAR_MODEL_CHOICE_EXTRA, 3,
                        3, new LoginGuard.LoginCallback<Intent>() {

                            @Override
                            public void onLoginStart(Disposable disposable) {
                                ((AddCarPresenter) presenter).bindDisposable(disposable);
                            }

                            @Override
                            public void onLoginSuccess(Intent data) {
                                // Builds any missing parts of ownCarCard, then parses the chosen
                                // model's JSON from the result extra. Its id goes into both
                                // bindCar and owner, its names into bindCar, and the label is set
                                // even when parsing gives null, using whatever names bindCar
                                // holds.
                                if (ownCarCard == null) {
                                    ownCarCard = new GetOwnCarCardBean();
                                }
                                if (ownCarCard.bindCar == null) {
                                    ownCarCard.bindCar = new GetOwnCarCardBean.BindCar();
                                }
                                if (ownCarCard.owner == null) {
                                    ownCarCard.owner = new GetOwnCarCardBean.UserCarOwnerModel();
                                }
                                Gson gson = GsonProvider.get();
                                String carModelJson = data.getStringExtra(CAR_MODEL_CHOICE_EXTRA);
                                CarBean carModel = (CarBean) (!(gson instanceof Gson) ? gson.fromJson(carModelJson, CarBean.class)
                                        : NBSGsonInstrumentation.fromJson((Gson) gson, carModelJson, CarBean.class));
                                if (carModel != null) {
                                    ownCarCard.bindCar.carId = Integer.valueOf(carModel.getCarId());
                                    ownCarCard.bindCar.serialName = carModel.getSerialName();
                                    ownCarCard.bindCar.carName = carModel.getCarName();
                                    ownCarCard.owner.carId = Integer.valueOf(carModel.getCarId());
                                }
                                mTvCarMaster.setText(String.format("%s %s", ownCarCard.bindCar.serialName, ownCarCard.bindCar.carName));
                                mTvCarMaster.setTypeface(Typeface.DEFAULT_BOLD);
                            }

                            @Override
                            public void onLoginFailed() {

                            }
                        });
            }
        } else if (i == R.id.iv_frame_number_help) {
            CarServiceDialogActivity.start(this, "frame_number");

        } else if (i == R.id.iv_engine_code_help) {
            CarServiceDialogActivity.start(this, "engine_number");

        } else if (i == R.id.tv_confirm) {
            StatsTracker.track("queren", "tianjiaaiche");
            if (validateInput()) {
                // The progress dialog stays up until a request failure, a photo removal or
                // finishing closes it.
                showDialog("");
                // An owner with status 2 or 3 and a non-zero owner id is confirmed by carId; in
                // every other case with a full card, the car is submitted directly.
                if (ownCarCard != null && ownCarCard.owner != null && (ownCarCard.owner.status == 2 || ownCarCard.owner.status == 3) && ownCarCard.owner.ownerId != 0) {
                    ((AddCarPresenter) presenter).confirmOwner(carId);
                } else if (ownCarCard != null && ownCarCard.owner != null && ownCarCard.bindCar != null) {
                    GetOwnCarCardBean.UserCarOwnerModel owner = ownCarCard.owner;
                    GetOwnCarCardBean.BindCar bindCar = ownCarCard.bindCar;
                    ((AddCarPresenter) presenter).submitCar(carId, bindCar.carId, owner.ecode, owner.vcode, owner.pcode,
                            outputFilePath, entrance, requestId, registDate);
                }
            }
        } else if (i == R.id.tv_policy_tips) {
            String url = "http://i.m.carportal.example/AuthenService/Register/PrivacyPolicy.html?from=app";
            WebViewLauncher.open(this, url);

        } else if (i == R.id.ll_regist_date) {
            showRegistDatePicker();
        }
    }

    private void showRegistDatePicker() {
        // Month and day are joined without zero padding. Parsing with SimpleDateFormat accepts
        // one-digit fields, so the future-date check still works. A future date keeps the popup
        // open with a toast, and a valid one is shown, stored and closes the popup.
        ChooseDateYMDPopup popup = new ChooseDateYMDPopup(this);
        popup.setOnDateSelectedListener((year, month, day) -> {
            String date = year + "-" + month + "-" + day;

            if (parseDate(date).after(Calendar.getInstance())) {
                ToastUtils.show(getString(R.string.carservice_regist_date_error));
            } else {
                setRegistDateText(date);
                popup.dismiss();
            }
        });

        // The picker opens on the stored date, or on today when none is stored.
        popup.setSelectedDate(isEmptyDate(registDate) ? todayString() : registDate);
    }

    private String todayString() {
        // Formats today in the same yyyy-MM-dd pattern that parseDate reads.
        Calendar today = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(today.getTime());
    }

    private Calendar parseDate(String ymd) {
        // On a parse failure the stack trace is printed and the calendar keeps the current time,
        // so a caller comparing with now sees it as not after now.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(ymd);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;

    }

    @Override
    public void onBackPressed() {
        // Same change check as the title back arrow.
        if (!isFormUnchanged()) {
            showLeaveDialog();
        } else {
            finish();
        }
    }


    private void fillCarInfo(GetOwnCarCardBean carCardBean) {
        // Fills fields only from non-empty values, so blank server values leave them as they were.
        // The model label needs both serial and car name, and masterName is prepended with no
        // separator.
        if (carCardBean.bindCar != null) {
            String serialName = carCardBean.bindCar.serialName;
            String carName = carCardBean.bindCar.carName;
            String masterName = carCardBean.bindCar.masterName;
            if (!TextUtils.isEmpty(carName) && !TextUtils.isEmpty(serialName)) {
                String carMaster = masterName + serialName + " " + carName;
                mTvCarMaster.setText(carMaster);
                mTvCarMaster.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        if (carCardBean.owner != null) {
            String time = carCardBean.owner.regdate;
            // A date with a time part is cut at the first space, keeping the part before it.
            if (!TextUtils.isEmpty(time) && time.contains(" ")) {
                time = time.substring(0, time.indexOf(" "));
            }
            setRegistDateText(TextUtils.isEmpty(time) ? ResourceUtils.getString(R.string.carservice_please_select) : time);


            String ecode = carCardBean.owner.ecode;
            if (!TextUtils.isEmpty(ecode)) {
                mEtEngineCode.setText(ecode);
                // Sets the container visible directly and leaves engineCodeVisible as it was; the
                // frame number below is handled the same way.
                mEngineCode.setVisibility(View.VISIBLE);
            }
            String vcode = carCardBean.owner.vcode;
            if (!TextUtils.isEmpty(vcode)) {
                mEtFrameNumber.setText(vcode);
                mFrameNumber.setVisibility(View.VISIBLE);
            }
            String pcode = carCardBean.owner.pcode;
            if (!TextUtils.isEmpty(pcode)) {
                mPlate.setPlateNumber(pcode);
            }

            // A stored image URL is shown in the photo view with the same status 1 used after a
            // photo result.
            if (!TextUtils.isEmpty(carCardBean.owner.idenurl)) {
                photoView.photoPath = carCardBean.owner.idenurl;
                photoView.setPhotoStatus(1);
                photoView.refreshPhoto();
            }
        }
        // The snapshot is taken after every field is filled, so a freshly loaded form counts as
        // unchanged.
        originalValues = fillRequestParams(originalValues);
    }

    private void setRegistDateVisible(boolean visible) {
        llRegistDate.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    private boolean isEmptyDate(String date) {
        // Treats both empty text and the placeholder string as no date.
        return TextUtils.isEmpty(date) || TextUtils.equals(date, ResourceUtils.getString(R.string.carservice_please_select));
    }

    private void setRegistDateText(String text) {
        tvRegistDate.setText(text);
        // Grey for no date and dark for a real one; only a real date updates registDate.
        tvRegistDate.setTextColor(ResourceUtils.getColor(isEmptyDate(text) ? R.color.carservice_c_cccccc : R.color.carservice_c_222222));
        if (!isEmptyDate(text)) {
            registDate = text;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
       NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
       return super.onKeyDown(keyCode, event);
    }
    /**
     * onDestroy and the lifecycle overrides below only call super, the last ones wrapped in
     * instrumentation begin and end hooks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
