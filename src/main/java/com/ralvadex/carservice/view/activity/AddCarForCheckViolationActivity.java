/*
 * Shows a form for a car's plate number, engine code, frame code and model, and submits it through
 * AddCarPresenter, either as a new car (carId 0) or for the car id passed in the launch intent.
 * onCreate binds the views, makes sure the user is logged in, and then loadCarData asks the
 * presenter for the stored car card and the privacy tip; the answers come back through
 * onRequestSuccess, onRequestFail and onAddCarResult. The fields can also be filled from a photo
 * read by OcrManager, and the model from a picker reached through CityService. ownCarCard is the
 * shared state: loading, the picker and validateInput write into it, and the confirm button and
 * onAddCarResult read it. initialFormParams, a snapshot of the form taken once loading is done,
 * decides whether leaving asks for confirmation.
 */
package com.ralvadex.carservice.view.activity;

import logging.ErrorLogger;
import presenter.CarServiceHelper;
import presenter.BasePresenter;
import common.AddCarPresenter;
import presenter.ActivityTransitions;
import presenter.InputValidator3;
import com.ralvadex.carmodel.utils.EventTracker;
import presenter.UserEventReporter;
import com.ralvadex.carmodel.utils.LoginHelper;
import common.IAddCarView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.drarono.autoeasy.module.usecar.model.AddCarForCheckTipModel;
import com.ralvadex.carservice.bean.EditCarBean;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.widget.CarServiceOne2ZeroView;
import com.ralvadex.carservice.widget.CarServicePlateNumEditView;
import com.ralvadex.carservice.widget.CarServiceProvinceKeyBoardView;
import com.ralvadex.carservice.widget.ProvinceKeyboardController;
import com.ralvadex.carservice.widget.carview.CarServiceAddCarView;
import com.ralvadex.libcommon.commentsystem.util.EmptyCheckUtil;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.CityService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.ocr.OcrCallback;
import com.ralvadex.ocr.OcrManager;
import com.ralvadex.ocr.model.OCRResult;
import com.ralvadex.ocr.model.VehicleLicense;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加车辆
 */
@NBSInstrumented
public class AddCarForCheckViolationActivity extends CarServiceBaseActivity implements IAddCarView,
        View.OnLayoutChangeListener,
        CarServiceOne2ZeroView.NumberClickListener, CarServicePlateNumEditView.FinishedInputListener,
        OcrCallback<OCRResult<VehicleLicense>> {
    /**
     * Used twice: as the key handed to the model picker and as the extra name under which the
     * picker's Intent carries the chosen model as a JSON string.
     */
    public static final String carModelChoiceKey = "carModelChoice";
    /**
     * Intent extra holding the car id; when it is absent or 0, the screen adds a new car instead
     * of editing one.
     */
    public static final String carIdKey = "car_id";
    public static final String TAG = AddCarForCheckViolationActivity.class.getSimpleName();

    @BindView(R2.id.carservice_carframe_et)
    EditText mCarframeEt;
    @BindView(R2.id.carservice_carframe_help_iv)
    ImageView mCarframeHelpIv;
    @BindView(R2.id.carservice_carframe_clean_iv)
    ImageView mCarframeCleanIv;
    @BindView(R2.id.carservice_carframe_content_rl)
    RelativeLayout mCarframeContentRl;
    @BindView(R2.id.carservice_engine_et)
    EditText mEngineEt;
    @BindView(R2.id.carservice_engine_help_iv)
    ImageView mEngineHelpIv;
    @BindView(R2.id.carservice_engine_clean_iv)
    ImageView mEngineCleanIv;
    @BindView(R2.id.carservice_engine_line_view)
    View mEngineLineView;
    @BindView(R2.id.carservice_engine_content_rl)
    RelativeLayout mEngineContentRl;
    @BindView(R2.id.carservice_select_car_iv)
    ImageView mSelectCarIv;
    @BindView(R2.id.carservice_select_car_content_tv)
    TextView mSelectCarContentTv;
    @BindView(R2.id.carservice_select_car_rl)
    RelativeLayout mSelectCarRl;
    @BindView(R2.id.carservice_tips_2_tv)
    TextView mTips2Tv;
    @BindView(R2.id.carservice_confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.carservice_keyboard_container)
    RelativeLayout mKeyboardContainer;
    @BindView(R2.id.car_keyboard_view)
    CarServiceProvinceKeyBoardView mKeyboardView;
    @BindView(R2.id.carservice_one2zero_view)
    CarServiceOne2ZeroView mOne2ZeroView;
    @BindView(R2.id.carservice_plate)
    CarServicePlateNumEditView mPlate;
    @BindView(R2.id.carservice_scrollview_layout)
    NestedScrollView mScrollviewLayout;
    @BindView(R2.id.carservice_pic_container)
    LinearLayout mPicContainer;
    @BindView(R2.id.carservice_rl_root_view)
    ViewGroup mRlRootView;
    @BindView(R2.id.carservice_plate_clean_iv)
    ImageView mPlateCleanIv;
    @BindView(R2.id.carservice_hint_login_ll)
    LinearLayout mHintLoginLl;
    @BindView(R2.id.carservice_keyboard_mengban)
    View mKeyboardMengban;

    CarServiceAddCarView addCarView;

    EditText plateEditText;

    ProvinceKeyboardController keyboardHelper;

    /**
     * Only these characters get through the engine and frame fields, because DigitsKeyListener
     * drops every other typed character; Chinese characters are not in the list.
     */
    private static final String allowedInputChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789<>-_*,.?!:/@;'~()%#\"…";
    InputMethodManager inputMethodManager;


    public NBSTraceUnit traceUnit;
    /**
     * Set by onLayoutChange when the root view shrinks or grows by more than
     * keyboardHeightThreshold; the plate field shows the digit row only while this is true.
     */
    private boolean keyboardShowing;
    /**
     * A third of the display height, in pixels; on a 1920-pixel display it is 640, so only a
     * layout change of more than 640 pixels counts as the system keyboard opening or closing.
     */
    private int keyboardHeightThreshold;
    /**
     * Card of the car being edited or added; null until the server answers, the model picker is
     * used or validateInput creates empty parts.
     */
    private GetOwnCarCardBean ownCarCard;
    /**
     * 0 means adding a new car; it is read from the intent in loadCarData and set back to 0 after
     * an unbind succeeds, so the follow-up addCar creates a new record.
     */
    int carId;
    /**
     * Local path of the last photo handed to OCR; it is passed to every addCar call and stays null
     * if no photo was taken.
     */
    private String ocrImagePath;

    /**
     * Opens the screen in add mode; no result comes back to the caller, because a plain
     * startActivity is used.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddCarForCheckViolationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Add mode. On a successful save, onAddCarResult returns the saved values to requestCode with
     * RESULT_OK.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddCarForCheckViolationActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit mode for carId, with the saved values returned to requestCode as in startForResult.
     */
    public static void startForResultWithCarId(Activity context, int carId, int requestCode) {
        Intent intent = new Intent(context, AddCarForCheckViolationActivity.class);
        intent.putExtra(carIdKey, carId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit mode for carId without waiting for a result.
     */
    public static void startWithCarId(Context context, int carId) {
        Intent intent = new Intent(context, AddCarForCheckViolationActivity.class);
        intent.putExtra(carIdKey, carId);
        context.startActivity(intent);
    }

    /**
     * Sets up the title bar, the custom province keyboard, the input method service and the photo
     * view. It runs after ensureLoggedIn in onCreate, so carId has already been read if the user
     * was logged in.
     */
    @Override
    protected void initViews() {
        titleStyle().defaultStyle().setTitle(getString(R.string.carservice_fill_car_info))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The title's back arrow follows the same rule as onBackPressed: a changed
                        // form asks first, an unchanged one closes at once.
                        if (!isFormUnchanged()) {
                            showLeaveDialog();
                        } else {
                            finish();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        // 用于判断键盘是否弹出或收起的高度阈值
        keyboardHeightThreshold = getWindowManager().getDefaultDisplay().getHeight() / 3;

        // Mirrors carId: 0 means ADD, any other value means EDIT.
        ProcessCarStatus status = ProcessCarStatus.ADD;
        if (carId == 0) {
            status = ProcessCarStatus.ADD;
        } else {
            status = ProcessCarStatus.EDIT;
        }


        // Wraps the keyboard container and the province key view; bindListeners later attaches the
        // key selection listener to it.
        keyboardHelper = new ProvinceKeyboardController(this, mKeyboardContainer, mKeyboardView);

        inputMethodManager =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The photo view is built in code and appended to mPicContainer, and it starts as an empty
        // vehicle-license slot.
        addCarView = new CarServiceAddCarView(this);
        mPicContainer.addView(addCarView);
        addCarView.setPhotoType(CarServiceAddCarView.TYPE_VEHICLE_LICENSE);
        addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_EMPTY);
        addCarView.setFromTyep(CarServiceAddCarView.FROM_PERSONAL);
    }

    /**
     * Plays the closing slide after super.finish; it pairs with openFromRight in onCreate, and
     * every exit path, including the leave dialog and a successful save, goes through here.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.closeToRight(this);
    }

    public enum ProcessCarStatus implements Serializable {
// 添加车辆的状态
        ADD,
// 编辑车辆信息时的状态
        EDIT,
// 删除车辆
        DELETE;
    }

    /**
     * Baseline that isFormUnchanged compares against. It is filled by collectFormParams either
     * right away in add mode or after fillCarInfo in edit mode, and it stays empty until then.
     */
    private Map<String, String> initialFormParams = new HashMap<>();


    /**
     * 设置监听器
     */
    private void bindListeners() {
        // The root view's layout changes are how the activity notices the system keyboard opening
        // and closing, through onLayoutChange.
        mRlRootView.addOnLayoutChangeListener(this);
        mOne2ZeroView.setOnOne2ZreoClickListener(this);

        mRlRootView.addOnLayoutChangeListener(this);
        // 车牌号点击事件
        plateEditText = mPlate.getEditPlateNumber();
        // Tapping the province part of the plate opens the custom province keyboard and shows the
        // mask view behind it.
        mPlate.setProvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                keyboardHelper.showKeyboard();
                mKeyboardMengban.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // onPlateEntered, the callback for finished plate input, does nothing.
        mPlate.setFinishedInput(this);

        // Picking a province closes the custom keyboard, writes the province into the plate, then
        // moves focus and the cursor to the end of the plate digits and opens the system keyboard
        // so that typing can go on.
        keyboardHelper.setSelectListener(new ProvinceKeyboardController.KeySelectListener() {

            @Override
            public void onKeySelected(int key, CharSequence character) {
                keyboardHelper.hideKeyboard();
                mKeyboardMengban.setVisibility(View.GONE);
                mPlate.setProvince(character.toString());

                plateEditText.requestFocus();
                plateEditText.setSelection(plateEditText.getText().toString().length());

                inputMethodManager.showSoftInput(plateEditText, 0);
            }
        });

        // 车牌号，监听光标，显示隐藏小键盘
        plateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the engine and frame fields, the plate field shows the digit row only if
                // the system keyboard is already up, which onLayoutChange tracks.
                if (hasFocus && keyboardShowing) {
                    // 显示小键盘
                    mOne2ZeroView.setVisibility(View.VISIBLE);
                } else {
                    // 掩藏小键盘
                    mOne2ZeroView.setVisibility(View.GONE);
                }
            }
        });
// 限制输入信息
        mEngineEt.setKeyListener(DigitsKeyListener.getInstance(allowedInputChars));
        // Called after setKeyListener, because setKeyListener also resets the input type;
        // setRawInputType then asks for capital letters without replacing the character filter.
        mEngineEt.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mEngineEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 显示小键盘
                    mOne2ZeroView.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏小键盘
                    mOne2ZeroView.setVisibility(View.GONE);
                }
            }
        });
        // Same filter and capital-letter hint as the engine field, for the same reason.
        mCarframeEt.setKeyListener(DigitsKeyListener.getInstance(allowedInputChars));
        mCarframeEt.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mCarframeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 显示小键盘
                    mOne2ZeroView.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏小键盘
                    mOne2ZeroView.setVisibility(View.GONE);
                }
            }
        });
// 监听文本变化，控制清除图标是否显示，同时调整文本粗细体
        plateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible exactly when the field has text; clearing by any path,
                // OCR included, hides it again.
                mPlateCleanIv.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the typeface follows the content whether the change
                // came from typing, OCR or loaded data.
                updateTypeface(plateEditText);
            }
        });

        mEngineEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mEngineCleanIv.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTypeface(mEngineEt);
            }
        });

        mCarframeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mCarframeCleanIv.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTypeface(mCarframeEt);
            }
        });

    }

    /**
     * Copies a loaded card into the form. The model label is shown only when both carName and
     * serialName are present, and each code field is set only when its value is non-empty, so
     * empty server values leave the current text alone.
     */
    private void fillCarInfo(final GetOwnCarCardBean ownCarCard) {
        // 填充车型信息
        if (ownCarCard.bindCar != null) {
            String serialName = ownCarCard.bindCar.serialName;
            String carName = ownCarCard.bindCar.carName;
            String masterName = ownCarCard.bindCar.masterName;

            if (!TextUtils.isEmpty(carName) && !TextUtils.isEmpty(serialName)) {
                // Label is master name, then series name, a space and car name; the model picker's
                // label in fillCarFromIntent leaves out the master name.
                String s = EmptyCheckUtil.checkEmpty(masterName) + serialName + " " + carName;

                mSelectCarContentTv.setText(s);
                mSelectCarContentTv.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        if (ownCarCard.owner != null) {
            String ecode = ownCarCard.owner.ecode;
            if (!TextUtils.isEmpty(ecode)) {
                mEngineEt.setText(ecode);
            }

            String vcode = ownCarCard.owner.vcode;
            if (!TextUtils.isEmpty(vcode)) {
                mCarframeEt.setText(vcode);
            }

            String pcode = ownCarCard.owner.pcode;
            if (!TextUtils.isEmpty(pcode)) {
                mPlate.setPlateNumber(pcode);
            }

            // A stored licence photo URL is shown through the same photo view, in uploading
            // status, while it loads.
            if (!TextUtils.isEmpty(ownCarCard.owner.idenurl)) {
                addCarView.photoPath = ownCarCard.owner.idenurl;
                addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_UPLOADING);
                addCarView.loadPhoto();
            }


        }

        // The snapshot is taken after filling, so loaded values count as unchanged and only later
        // edits trigger the leave dialog; the existing map is reused and its four keys are
        // overwritten.
        initialFormParams = collectFormParams(initialFormParams);
    }

    /**
     * Called first in onCreate so OcrManager is ready before any photo result arrives.
     */
    private void initOcr() {
        OcrManager.init(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case CarServiceHelper.REQUEST_VEHICLE_LICENSE:

                if (resultCode == RESULT_OK) {
                    addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_UPLOADING);
                    // The photo page returns the saved file under the "outputFilePath" extra; it
                    // is shown at once, before recognition starts.
                    String path = data.getStringExtra("outputFilePath");
                    addCarView.photoPath = path;
                    addCarView.loadPhoto();
                    // With no path there is nothing to recognise, so OCR is skipped and
                    // ocrImagePath keeps its earlier value.
                    if (StringUtils.isEmpty(addCarView.photoPath)) {
                        return;
                    }

                    // Hands the result to OcrManager with this activity as callback; onOcrStart,
                    // onOcrResult or onOcrFail follow.
                    OcrManager.onActivityResult(requestCode, resultCode, data, this);

                    ocrImagePath = path;
                }
                break;

        }
    }

    /**
     * Bold for non-empty text and default weight for empty text, so hints stay light while entered
     * values stand out.
     */
    public void updateTypeface(EditText editText) {
        String string = editText.getText().toString();
        if (string.length() == 0) {
            editText.setTypeface(Typeface.DEFAULT);
        } else {
            editText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * 行驶证识别结果数据填充
     */
    public void fillFromOcr(final OCRResult<VehicleLicense> result) {
        // Posted with runOnUiThread so the view updates run on the main thread whichever thread
        // delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VehicleLicense vehicleLicense = result.model;
                // A result without a model changes nothing; a model with missing fields clears
                // those fields and shows a "not recognised" error or hint instead.
                if (vehicleLicense == null) {
                    return;
                }
                Logger.info("mylog", "vehicleLicense " + vehicleLicense.toString());

                if (mPlate != null) {
                    if (!TextUtils.isEmpty(vehicleLicense.plateNumber)) {
                        mPlate.setPlateNumber(vehicleLicense.plateNumber);
                    } else {
                        // Plate gets an error text instead of a hint, unlike the frame and engine
                        // fields below, which are emptied so their new hint shows.
                        mPlate.setPlateNumberError(getString(R.string.carservice_no_reconized_pcode));
                    }
                    updateTypeface(mPlate.getEditPlateNumber());
                }

                if (mCarframeEt != null) {
                    if (!TextUtils.isEmpty(vehicleLicense.carIdentification)) {
                        mCarframeEt.setText(vehicleLicense.carIdentification);
                    } else {
                        mCarframeEt.setText("");
                        mCarframeEt.setHint(R.string.carservice_no_reconized_frame);
                    }
                    updateTypeface(mCarframeEt);
                }

                if (mEngineEt != null) {
                    if (!TextUtils.isEmpty(vehicleLicense.engineNumber)) {
                        mEngineEt.setText(vehicleLicense.engineNumber);
                    } else {
                        mEngineEt.setText("");
                        mEngineEt.setHint(R.string.carservice_no_reconized_ecode);
                    }

                    updateTypeface(mEngineEt);
                }
            }
        });
    }


    /**
     * Single handler for the bound views. Clear icons empty their field, which hides the icon
     * through the TextWatchers; help icons open CarServiceDialogActivity with "frame_number" or
     * "engine_number".
     */
    @OnClick({R2.id.carservice_hint_login_ll,
            R2.id.carservice_plate_clean_iv, R2.id.carservice_engine_help_iv, R2.id.carservice_engine_clean_iv, R2.id.carservice_carframe_help_iv,
            R2.id.carservice_carframe_clean_iv, R2.id.carservice_select_car_rl, R2.id.carservice_confirm_btn, R2.id.carservice_tips_2_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.carservice_carframe_help_iv) { // 帮助图标，跳转帮助页面
            CarServiceDialogActivity.start(this, "frame_number");
        } else if (id == R.id.carservice_engine_help_iv) {
            CarServiceDialogActivity.start(this, "engine_number");
        } else if (id == R.id.carservice_plate_clean_iv) {
            plateEditText.setText("");
        } else if (id == R.id.carservice_engine_clean_iv) {
            mEngineEt.setText("");
        } else if (id == R.id.carservice_carframe_clean_iv) {
            mCarframeEt.setText("");
        } else if (id == R.id.carservice_select_car_rl) {
            // While the card's owner status is 2 or 3, the model row ignores taps.
            if (ownCarCard != null && ownCarCard.owner != null
                    && (ownCarCard.owner.status == 2 || ownCarCard.owner.status == 3)) {
                return;
            }
            CityService cityService = UserService.getCityService();
            // The picker is skipped when no city service is available; its emitted value is cast
            // to Intent, and errors and completion are ignored.
            if (cityService != null)

                cityService.selectCarModel(this,
                        "",
                        AddCarForCheckViolationActivity.carModelChoiceKey,
                        3,
                        3,
                        1).subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        fillCarFromIntent((Intent) value);
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Makes sure the card, bindCar and owner exist before writing, then copies the
                    // model picked in JSON form into both bindCar and owner.
                    public void fillCarFromIntent(Intent intent) {
                        {
                            if (AddCarForCheckViolationActivity.this.ownCarCard == null) {
                                AddCarForCheckViolationActivity.this.ownCarCard = new GetOwnCarCardBean();
                            }
                            if (AddCarForCheckViolationActivity.this.ownCarCard.bindCar == null) {
                                AddCarForCheckViolationActivity.this.ownCarCard.bindCar =
                                        new GetOwnCarCardBean.BindCar();
                            }
                            if (AddCarForCheckViolationActivity.this.ownCarCard.owner == null) {
                                AddCarForCheckViolationActivity.this.ownCarCard.owner =
                                        new GetOwnCarCardBean.UserCarOwnerModel();
                            }

                            // The JSON's "carId" is read as a String and parsed with
                            // Integer.valueOf; for example "1234" sets both bindCar.carId and
                            // owner.carId to 1234, which validateInput then accepts as a chosen
                            // model.
                            String carModelJson = intent.getStringExtra(carModelChoiceKey);


                            try {

                                JSONObject mJSONObject = NBSJSONObjectInstrumentation.init(carModelJson);

                                String carId = (String) mJSONObject.get("carId");
                                String carSerialName = (String) mJSONObject.get("mSeriesName");
                                String carName = (String) mJSONObject.get("name");


                                AddCarForCheckViolationActivity.this.ownCarCard.bindCar.carId =
                                        Integer.valueOf(carId);
                                AddCarForCheckViolationActivity.this.ownCarCard.bindCar.serialName =
                                        carSerialName;
                                AddCarForCheckViolationActivity.this.ownCarCard.bindCar.carName = carName;
                                AddCarForCheckViolationActivity.this.ownCarCard.owner.carId = Integer.valueOf
                                        (carId);


                                mSelectCarContentTv.setText(carSerialName + " " + carName);
                                mSelectCarContentTv.setTypeface(Typeface.DEFAULT_BOLD);
                            } catch (JSONException e) {
                                ErrorLogger.logError(e);
                            }
                        }
                    }
                });
        } else if (id == R.id.carservice_confirm_btn) {
            // validateInput also copies the trimmed plate, engine and frame values into
            // ownCarCard.owner, and the addCar calls below read them from there.
            if (!validateInput()) {
                return;
            }

            // Tracking event differs between adding (carId 0) and completing an existing car.
            if (carId == 0) {
                EventTracker.onEvent("tianxiecheliangxinxi_baocun");
            } else {
                EventTracker.onEvent("xinxibuchong_baocun");
            }

            // The progress dialog is closed by dismissDialog in onRequestFail,
            // showError and onAddCarResult.
            showDialog("");
            // For an owner with status 2 or 3 and a non-zero ownerId, the car is unbound first;
            // the "0011" success in onRequestSuccess then calls addCar with carId 0. Every other
            // case saves at once.
            if (ownCarCard != null && ownCarCard.owner != null && (ownCarCard.owner.status == 2 ||
                    ownCarCard.owner.status == 3) && ownCarCard.owner.ownerId != 0) {
                ((AddCarPresenter) presenter).unbindCar(carId);
            } else {
                // After validateInput has returned true, owner and bindCar are never null, so this
                // branch always sends the request.
                if (ownCarCard != null && ownCarCard.owner != null && ownCarCard.bindCar != null) {
                    GetOwnCarCardBean.UserCarOwnerModel owner = ownCarCard.owner;
                    GetOwnCarCardBean.BindCar bindCar = ownCarCard.bindCar;

                    ((AddCarPresenter) presenter).addCar(carId,
                            bindCar.carId,
                            owner.ecode,
                            owner.vcode,
                            owner.pcode,
                            owner.regdate,
                            owner.realname,
                            owner.pubdate,
                            ocrImagePath);
                }
            }
        } else if (id == R.id.carservice_tips_2_tv) {
            // privacyUrlSchema is set by showPrivacyTip; until the tip has loaded, the tips text
            // does nothing on tap.
            if (!TextUtils.isEmpty(privacyUrlSchema)) {
                Router2.build(privacyUrlSchema).go(this);
            }
        }
    }

    /**
     * Checks in this order: model chosen, plate valid, engine code present, frame code present. It
     * stops at the first failure with a toast and returns false; values checked before the failure
     * are already written to owner, for example pcode is stored even if the engine field is empty.
     */
    private boolean validateInput() {
        // Missing card parts are created as empty beans so the checks below can store
        // the entered values.
        if (ownCarCard == null) {
            ownCarCard = new GetOwnCarCardBean();
        }
        if (ownCarCard.owner == null) {
            ownCarCard.owner = new GetOwnCarCardBean.UserCarOwnerModel();
        }
        if (ownCarCard.bindCar == null) {
            ownCarCard.bindCar = new GetOwnCarCardBean.BindCar();
        }
        // A carId of 0 means no model was chosen, either from a loaded card or from the picker.
        if (ownCarCard.bindCar.carId == 0) {
            ToastUtils.show(getString(R.string.carservice_add_car_hint_car_name));
            return false;
        }
        if (!InputValidator3.isValidPlateNumber(mPlate.getPlateNumber())) {
            ToastUtils.show(getString(R.string.carservice_add_car_hint_car_no));
            return false;
        }
        ownCarCard.owner.pcode = mPlate.getPlateNumber();

        // Whitespace-only input counts as empty, and the trimmed value is what gets stored.
        if (TextUtils.isEmpty(mEngineEt.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.carservice_add_car_hint_correct_engine));
            return false;
        } else {
            ownCarCard.owner.ecode = mEngineEt.getText().toString().trim();
        }

        if (TextUtils.isEmpty(mCarframeEt.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.carservice_add_car_hint_correct_carframe));
            return false;
        } else {
            ownCarCard.owner.vcode = mCarframeEt.getText().toString().trim();
        }

        return true;
    }

    public void onInputChanged(String text) {
        if (TextUtils.isEmpty(text)) {
        }
    }

    /**
     * Confirmation shown when leaving with edits. The leave button dismisses the dialog and calls
     * finish; the stay button defines only its label.
     */
    private void showLeaveDialog() {
        com.ralvadex.libcommon.widgets.dialog.DialogButton cancelButton = new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
            @Override
            public String text() {
                return "留在此页面";
            }
        };
        com.ralvadex.libcommon.widgets.dialog.DialogButton okButton = new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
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

            @Override
            public String text() {
                return "离开";
            }
        };
        com.ralvadex.libcommon.widgets.dialog.DialogBuilder.create().buttons(okButton, cancelButton)
                .title(getString(R.string.carservice_heart_hint))
                .message(getString(R.string.carservice_add_car_hint_leave))
                .build(this)
                .show();
    }


    /**
     * Compares the current field values key by key with initialFormParams using the null-safe
     * TextUtils.equals. With an empty baseline the form always counts as unchanged; otherwise, for
     * example, a baseline ecode of "" and a typed "A1" differ, so this returns false and leaving
     * asks first.
     */
    private boolean isFormUnchanged() {
        Map<String, String> currentFormParams = collectFormParams(new HashMap<String, String>());
        for (Map.Entry<String, String> entry : currentFormParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (initialFormParams == null || initialFormParams.isEmpty()) {
                return true;
            }
            if (!TextUtils.equals(value, initialFormParams.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Snapshot of the four values the leave check compares: plate, trimmed engine and frame codes,
     * and the model label. A null map is replaced by a new one; otherwise the given map is filled
     * and returned.
     */
    private Map<String, String> collectFormParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("carno", mPlate.getPlateNumber());
        params.put("ecode", mEngineEt.getText().toString().trim());
        params.put("vcode", mCarframeEt.getText().toString().trim());
        params.put("cartype", mSelectCarContentTv.getText().toString().trim());
        return params;
    }

    /**
     * Detects the system keyboard from the root view's height. Bottoms of 0 are skipped because
     * they come from the first layout, and changes no larger than the threshold, such as small
     * relayouts, change nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
            oldRight, int oldBottom) {
        // Example with a 640 threshold: bottom going from 1920 to 1100 shrinks it by 820, so the
        // keyboard counts as shown; going back from 1100 to 1920 counts as hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeightThreshold)) {
            // 键盘显示
            if (keyboardHelper.isKeyboardShowing()) {
                keyboardHelper.hideKeyboard();
                mKeyboardMengban.setVisibility(View.GONE);
            }
            // The custom province keyboard is closed first so it never stays open together with
            // the system keyboard.
            keyboardShowing = true;
            // 编辑框获得光标时，显示键盘
            if (null != mEngineEt && mEngineEt.hasFocus()) {
                mOne2ZeroView.setVisibility(View.VISIBLE);
            }
            if (null != mCarframeEt && mCarframeEt.hasFocus()) {
                mOne2ZeroView.setVisibility(View.VISIBLE);
            }
            if (null != plateEditText && plateEditText.hasFocus()) {
                mOne2ZeroView.setVisibility(View.VISIBLE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeightThreshold)) {
            // 键盘不显示
            mOne2ZeroView.setVisibility(View.GONE);
            // Cleared so the plate's focus listener stops showing the digit row until the keyboard
            // opens again.
            keyboardShowing = false;
        }
    }

    /**
     * Appends the tapped digit to the end of the focused field, whatever the cursor position, and
     * moves the cursor to the end; for example "AB1" plus "2" gives "AB12" with the cursor at 4.
     */
    @Override
    public void onNumberClick(String text) {
        if (null != mEngineEt && mEngineEt.hasFocus()) {
            mEngineEt.setText(mEngineEt.getText() + text);
            mEngineEt.setSelection(mEngineEt.getText().toString().length());
        }
        if (null != mCarframeEt && mCarframeEt.hasFocus()) {
            mCarframeEt.setText(mCarframeEt.getText() + text);
            mCarframeEt.setSelection(mCarframeEt.getText().toString().length());
        }

        if (null != plateEditText && plateEditText.hasFocus()) {
            plateEditText.setText(plateEditText.getText() + text);
            plateEditText.setSelection(plateEditText.getText().toString().length());
        }
    }

    /**
     * Same rule as the title's back arrow: an edited form gets the leave dialog, an unchanged one
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (!isFormUnchanged()) {
            showLeaveDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onPlateEntered(String text) {
    }


    /**
     * Link target from the privacy tip; stored even when the link text could not be underlined.
     */
    private String privacyUrlSchema;


    /**
     * Builds the tip as the fixed prefix string followed by the server's tips text, and underlines
     * the first occurrence of linktext. For example, a 20-character message with a 7-character
     * link found at 13 gets an underline over 13 to 20; if the link is not found, indexOf gives -1
     * and the text view is left unchanged.
     */
    public void showPrivacyTip(AddCarForCheckTipModel.PrivacyTipBean privacyTip) {
        if (privacyTip != null) {
            String message = getString(R.string.carservice_add_car_secret_hint) + privacyTip.tips;
            String privacyText = privacyTip.linktext;

            int clickLength = privacyText.length();
            int clickStart = message.indexOf(privacyText);
            if (clickStart >= 0 && clickStart + clickLength <= message.length()) {
                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                UnderlineSpan clickSpannable = new UnderlineSpan();
                // The span only underlines; the tap is handled in onViewClicked through
                // privacyUrlSchema.
                builder.setSpan(clickSpannable, clickStart, clickStart + clickLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTips2Tv.setText(builder);
            }
            privacyUrlSchema = privacyTip.urlschema;
        }
    }

    /**
     * MVP逻辑代码开始
     */
    @Override
    public AddCarPresenter createPresenter() {
        // Each call builds a new AddCarPresenter, as getPresenterModel does too.
        return buildPresenter();
    }

    public Object getPresenterModel() {
        return buildPresenter();
    }

    @Override
    public void onRequestStart(String tag) {
        Logger.log("O0000", "onRequestStart");
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Answer to loadCarInfo: hides the loading view from loadCarData, keeps the card and fills
        // the form; a null card leaves the form as it is.
        if ("0001".equals(tag)) {
            hideLoading();
            this.ownCarCard = (GetOwnCarCardBean) result;
            if (this.ownCarCard != null) {
                fillCarInfo(ownCarCard);
            }
        } else if ("0011".equals(tag)) {
            // Unbind succeeded: carId is reset to 0 so the card is saved again as a new car, with
            // the values validateInput stored. The progress dialog stays up until onAddCarResult.
            carId = 0;
            if (ownCarCard == null) {
                return;
            }

            if (ownCarCard.owner == null || ownCarCard.bindCar == null) {
                return;
            }
            GetOwnCarCardBean.UserCarOwnerModel owner = ownCarCard.owner;
            GetOwnCarCardBean.BindCar bindCar = ownCarCard.bindCar;
            ((AddCarPresenter) presenter).addCar(carId,
                    bindCar.carId,
                    owner.ecode,
                    owner.vcode,
                    owner.pcode,
                    owner.regdate,
                    owner.realname,
                    owner.pubdate,
                    ocrImagePath);
        } else if ("0021".equals(tag)) {
            // Privacy tip loaded; a null model leaves the tip text as it is.
            dismissDialog();
            AddCarForCheckTipModel addCarForCheckTipModel = (AddCarForCheckTipModel) result;
            if (addCarForCheckTipModel != null) {
                showPrivacyTip(addCarForCheckTipModel.PrivacyTip);
            }
        }

    }

    /**
     * Every failure closes both the progress dialog and the loading view; only tag "0012" also
     * shows the generic save-failed toast.
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {
        dismissDialog();
        hideLoading();

        if ("0012".equals(tag)) {
            ToastUtils.show(getString(R.string.carservice_add_car_fail));
        }
    }

    @Override
    public void showError(String msg) {
        dismissDialog();
        ToastUtils.show(msg);
    }


    @Override
    public void onPictureGot(String s) {
        Logger.log("OCR", "拿到图片");
    }

    @Override
    public void onPictureFailed() {
        Logger.log("OCR", "取图失败");
    }

    /**
     * The OCR callbacks show the photo view's progress at the start and hide it on a result or a
     * failure.
     */
    @Override
    public void onOcrStart() {
        Logger.log("OCR", "开始识别");
        if (addCarView != null) {
            addCarView.showProgress();
        }
    }

    @Override
    public void onOcrResult(OCRResult<VehicleLicense> result) {

        if (addCarView != null) {
            addCarView.hideProgress();
        }

        // The progress is hidden in this method directly, while the fields are filled through the
        // UI-thread post in fillFromOcr.
        fillFromOcr(result);
    }

    @Override
    public void onOcrFail() {
        Logger.log("OCR", "识别失败");
        // Posted to the UI thread before the progress is hidden; the fields are not touched, so
        // failed recognition leaves the earlier values.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (addCarView != null) {
                    addCarView.hideProgress();
                }
            }
        });
    }

    /**
     * Handles the save answer. On success, the saved plate, codes, model id and the returned
     * ownerId are put into this activity's own launch intent, which goes back as the RESULT_OK
     * data before closing; on failure the server message, or a generic one for a null result, is
     * shown and the form stays open.
     */
    @Override
    public void onAddCarResult(HttpResult result) {
        dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                // 车辆信息通过intent返回给调用方
                if (ownCarCard != null) {
                    GetOwnCarCardBean.UserCarOwnerModel owner = ownCarCard.owner;
                    GetOwnCarCardBean.BindCar bindCar = ownCarCard.bindCar;

                    if (owner != null) {
                        getIntent().putExtra("carno", owner.pcode);
                        getIntent().putExtra("ecode", owner.ecode);
                        getIntent().putExtra("vcode", owner.vcode);
                    }

                    if (bindCar != null) {
                        // The model's carId goes back under "carstyleid"; the plate goes back
                        // under "carno", the same key the leave snapshot uses.
                        getIntent().putExtra("carstyleid", bindCar.carId);
                    }
                }
                UserEventReporter.reportUserEvent(2, "addCar");

                // result.data is cast to EditCarBean; ownerId is added only when data is present.
                EditCarBean data = (EditCarBean) result.data;
                if (data != null) {
                    getIntent().putExtra("ownerId", data.ownerId);
                }

                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                ToastUtils.show(result.message);
            }
        } else {
            ToastUtils.show(getString(R.string.carservice_add_car_fail));
        }
    }

    /**
     * Both arguments are this activity, which serves as context and as the IAddCarView the
     * presenter reports to.
     */
    public AddCarPresenter buildPresenter() {
        return new AddCarPresenter(this, this);
    }

    /**
     * MVP逻辑代码结束
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start of tracing for this create, ended by exitMethod below.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_add_car_for_violation);
        ActivityTransitions.openFromRight(this);
        // Views are bound right after setContentView, because everything below reads the bound
        // fields.
        ButterKnife.bind(this);

        initOcr();
        // Runs before initViews; when the user is already logged in, loadCarData reads carId from
        // the intent and starts the requests at once, otherwise it waits for login.
        ensureLoggedIn();
        initViews();
        // Listeners are attached last, after initViews has created keyboardHelper, which the
        // province listener uses.
        bindListeners();

        NBSTraceEngine.exitMethod();
    }


    /**
     * Reads carId from the intent, then either asks the presenter for that car's card behind a
     * loading view, or, in add mode, snapshots the empty form as the baseline. The privacy tip is
     * requested in both cases.
     */
    private void loadCarData() {
        Intent intent = getIntent();
        if (intent != null) {
            int intExtra = intent.getIntExtra(carIdKey, 0);
            if (intExtra != 0) {
                carId = getIntent().getIntExtra(carIdKey, 0);
            }
        }

        // 携带car_id时，获取车辆信息
        if (carId != 0) {
            initLoadingView(mRlRootView);
            ((AddCarPresenter) presenter).loadCarInfo(carId);
        } else {
            // In add mode nothing is loaded, so the baseline is the form as it is now.
            initialFormParams = collectFormParams(initialFormParams);
        }
        ((AddCarPresenter) presenter).loadPrivacyTip();
    }

    /**
     * Logged-in users load at once; otherwise login runs, and its success loads the data while its
     * error closes the screen.
     */
    private void ensureLoggedIn() {
        if (LoginHelper.isLoggedIn()) {
            loadCarData();
        } else {
            // The login subscription is registered with the presenter through addDisposable.
            presenter.addDisposable(LoginHelper.login(this).subscribe(intent -> loadCarData(), throwable -> finish()));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each lifecycle override below only calls the tracing hooks around the super call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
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
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
