/*
 * Drives a vehicle-owner verification form: a CheckViolationInfo record is copied into a
 * CarSummary and the widgets, and the record's status decides which sections show and whether they
 * stay editable. The user fills the plate through a province keyboard plus a digit strip, and the
 * frame and engine numbers, two dates from a DatePicker, a car model, and a licence photo. When a
 * photo comes back, the presenter is asked to recognise it, and onOcrResult writes the recognised
 * fields back. Submitting validates the shared fields (mPlateType, mRegisterDate, mIssueDate,
 * mIdCardUrl, mCarSummary) and hands them to the presenter. onActivityCreated must bind views and
 * listeners before loading the record, because loading uses the photo view created there.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.disposable.DisposablePresenter;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.ChatEvent;
import com.drarono.autoeasy.model.BannerSelectCarModel;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.ralvadex.carservice.view.activity.CarServiceDialogActivity;
import com.drarono.autoeasy.module.usecar.view.One2ZeroView;
import com.drarono.autoeasy.module.user.contract.MyCarsContract;
import com.drarono.autoeasy.module.user.MyCarsTabListener;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.module.user.model.OCRResult;
import com.drarono.autoeasy.module.user.model.VehicleLicense;
import com.drarono.autoeasy.module.user.presenter.MyCarsPresenter;
import com.drarono.autoeasy.module.user.view.MyCarAddCarView;
import presenter.InputValidator3;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ProvinceAbbreviations;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.PlateNumberEditViewNoBg;
import com.drarono.autoeasy.widget.ProvinceKeyBoard;
import com.drarono.autoeasy.widget.ProvinceKeyBoardView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车主认证界面
 */
@NBSInstrumented
public class MyCarsVerificationFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener,
        View.OnClickListener, View.OnLayoutChangeListener, MyCarsContract.VerifyView, MyCarAddCarView.DeletePhoto, PlateNumberEditViewNoBg.OnFinishedInput {
    /**
     * Log tag; checkLogin also prefixes its message with it.
     */
    public static final String TAG = MyCarsVerificationFragment.class.getSimpleName();
    /**
     * Argument key written by newInstance and read back by readArguments, which defaults to 0 when
     * it is absent.
     */
    public static final String OWNER_ID_KEY = "owner_id";
    /**
     * The MODE_ values are what mDateTarget holds; setDateFromPicker uses it to decide which date
     * field a picked date goes to, and MODE_NONE drops the pick.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_REGISTER_DATE = 1;
    public static final int MODE_ISSUE_DATE = 2;
    /**
     * Butterknife-bound views from R.layout.activity_add_cars; they exist only after bindView runs
     * in onCreateView.
     */
    @BindView(R.id.img_car_photo)
    ImageView mImgCarPhoto;
    @BindView(R.id.txt_car_1)
    TextView mTxtCar1;
    @BindView(R.id.txt_car_2)
    TextView mTxtCar2;
    @BindView(R.id.title_close)
    ImageView mTitleClose;
    @BindView(R.id.title_button_1)
    TextView mTitleButton1;
    @BindView(R.id.title_button_2)
    TextView mTitleButton2;
    @BindView(R.id.layout_verify)
    LinearLayout mLayoutVerify;
    @BindView(R.id.rb_small_car)
    RadioButton mSmallCarRb;
    @BindView(R.id.rg_car_type)
    RadioGroup mCarTypeRg;
    @BindView(R.id.rb_big_car)
    RadioButton mBigCarRb;
    @BindView(R.id.et_carframe_number)
    EditText mEditCarframeNumber;
    @BindView(R.id.img_frame_q)
    ImageView mImgFrameQ;
    @BindView(R.id.et_engine_number)
    EditText mEditEngineNumber;
    @BindView(R.id.img_engine_q)
    ImageView mImgEngineQ;
    @BindView(R.id.txt_register_date)
    TextView mTxtRegisterDate;
    @BindView(R.id.date_arrow_register)
    ImageView mDateRegisterArrow;
    @BindView(R.id.txt_issue_data)
    TextView mTxtIssueDate;
    @BindView(R.id.date_arrow_issue)
    ImageView mDateIssueArrow;
    @BindView(R.id.pic_container)
    LinearLayout mPicContainer;
    @BindView(R.id.txt_verify)
    TextView mTxtVerify;
    @BindView(R.id.layout_forms)
    View mLayoutForms;
    @BindView(R.id.mylayout_select_car)
    View mLayoutSelectCar;
    @BindView(R.id.rlRootView)
    View mRlRootView;
    @BindView(R.id.plate_number)
    PlateNumberEditViewNoBg mPlate;
    /**
     * 键盘容器
     */
    @BindView(R.id.keyboard_container)
    RelativeLayout mKeyboardContainer;
    /**
     * 车牌号键盘
     */
    @BindView(R.id.provincekeyboard)
    ProvinceKeyBoardView mKeyboardView;

    @BindView(R.id.keyboard_mengban)
    View mKeyboardMengban;
    @BindView(R.id.one2zero)
    One2ZeroView mOne2ZeroView;
    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    /**
     * Inner text field of mPlate; the digit strip appends to it and the province key listener
     * focuses it.
     */
    EditText mPlateEditText;
    /**
     * Built in bindListeners and added to mPicContainer; its mSelectedPhotoUrl is the source of
     * mIdCardUrl.
     */
    MyCarAddCarView mCarAddCarView;
    /**
     * Assigned in onActivityCreated after loadViolationInfo has already run, so it is null during
     * that first load.
     */
    MyCarsPresenter mPresenter;
    /**
     * 省份键盘
     */
    ProvinceKeyBoard mProvinceKeyBoard;
    InputMethodManager mInputMethodManager;
    /**
     * Set by setViewListener; while null, the two title tab buttons do nothing, and their clicks
     * are not tracked either.
     */
    MyCarsTabListener mListener;
    /**
     * Rebuilt from mViolationInfo on every loadViolationInfo and replaced by a ChatSelectCar
     * event; validateInput rejects it when null or when its car id is empty or "0".
     */
    private CarSummary mCarSummary;
    private CheckViolationInfo mViolationInfo;
    /**
     * Set by onClick just before the picker opens, so the later onDateSet knows which date it is
     * answering.
     */
    private int mDateTarget = MODE_NONE;
    /**
     * "02" follows the small-car radio and "01" the big-car radio; at submit "02" is sent as 2 and
     * any other value as 1.
     */
    private String mPlateType = "02";
    /**
     * Stored as yyyy-MM-dd text from the picker, the record or OCR; a failed recognition sets it
     * to the empty string, which validateInput rejects.
     */
    private String mRegisterDate;
    private String mIssueDate;
    /**
     * When false, updateEditState locks the form; nothing in this class unlocks it again.
     */
    private boolean mEditable;
    /**
     * Photo URL required by validateInput; cleared by onDeletePhoto and refilled from the photo
     * view after a photo result or a record load.
     */
    private String mIdCardUrl;
    /**
     * 车主姓名
     */
    private String mOwnerName;
    /**
     * 品牌名称
     */
    private String mCarBrand;
    /**
     * 是否显示数字键盘
     */
    private boolean mKeyboardVisible;
    /**
     * 键盘阈值
     */
    private int mKeyboardThreshold;
    /**
     * Zero means no existing owner; a non-zero id makes onActivityCreated ask the presenter to
     * load that owner.
     */
    private int mOwnerId;

    /**
     * Casts to VerifyPresenter, so any other presenter type throws ClassCastException; mPresenter
     * itself is only assigned in onActivityCreated.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((MyCarsContract.VerifyPresenter) presenter);
    }

    /**
     * Factory that carries the owner id in the arguments bundle so it survives fragment
     * re-creation.
     */
    public static MyCarsVerificationFragment newInstance(int ownerId){
        MyCarsVerificationFragment myCarsVerificationFragment = new MyCarsVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(OWNER_ID_KEY, ownerId);
        myCarsVerificationFragment.setArguments(bundle);
        return myCarsVerificationFragment;
    }

    /**
     * Returns null until onActivityCreated has built the presenter.
     */
    @Override
    public DisposablePresenter getDisponsablePresenter() {
        return mPresenter;
    }

    /**
     * Registers with EventBus when the view is created and unregisters in onDestroyView, so
     * ChatSelectCar events arrive only while views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return bindView(R.layout.activity_add_cars, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: bindListeners creates mCarAddCarView, which loadViolationInfo uses, and
        // initProvince writes into the bound mPlate.
        super.onActivityCreated(savedInstanceState);
        // Requests the OCR token asynchronously; the result is only logged.
        initAccessToken();
        // When not logged in, finish is called, but the remaining setup steps below still run.
        checkLogin();
        readArguments();
        bindListeners();
        initProvince();
        trackExposure();
        // Unless setViolationInfo ran earlier, mViolationInfo is null here, so this first pass
        // shows the form for a blank record.
        loadViolationInfo();
        mPresenter = new MyCarsPresenter(this, new MyCarsRepository());
        mPresenter.start();
        //修改，重新认证
        if (mOwnerId != 0) {
            mPresenter.loadOwnerInfo(mOwnerId);
        }
    }

    /**
     * Sends a page-exposure event built from alternating key and value entries.
     */
    private void trackExposure() {
        AnalyticsTracker.trackExposure(ResourceUtils.toMap(new Object[]{
                "page", "mycar_add_driving_license",
                "name", "认证车主页面曝光",
                "unid", "305"
        }));
    }

    private void checkLogin() {
        if (!ResourceUtils.isLogin()) {
            finish();
            LogUtil.debug(TAG, TAG + "has not login");
        }
    }

    /**
     * Leaves mOwnerId at 0 when there are no arguments.
     */
    private void readArguments() {
        if (getArguments() != null) {
            mOwnerId = getArguments().getInt(OWNER_ID_KEY, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires every click target, builds the photo view, sets up the province keyboard, the digit
     * strip and keyboard detection, and adds text watchers that switch the typeface between bold
     * and normal.
     */
    private void bindListeners() {
        mTitleClose.setOnClickListener(this);
        mTitleButton1.setOnClickListener(this);
        mTitleButton2.setOnClickListener(this);
        mLayoutSelectCar.setOnClickListener(this);
        mCarAddCarView = new MyCarAddCarView(mActivity);
        mPicContainer.addView(mCarAddCarView);
        mCarAddCarView.setDeletePhoto(this);
        mCarAddCarView.setPhotoType(1);

        // Computed once from the display height; a later size change does not update it.
        mKeyboardThreshold = mActivity.getWindowManager().getDefaultDisplay().getHeight() / 3;
        mTxtRegisterDate.setOnClickListener(this);
        mTxtIssueDate.setOnClickListener(this);
        mTxtVerify.setOnClickListener(this);

        // Only keeps mPlateType in step with the radios; checks on any other id are ignored.
        mCarTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_small_car:
                        mPlateType = "02";
                        break;
                    case R.id.rb_big_car:
                        mPlateType = "01";
                        break;
                    default:
                        break;
                }
            }
        });
        mImgFrameQ.setOnClickListener(this);
        mImgEngineQ.setOnClickListener(this);
        //车牌键盘
        mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPlateEditText = mPlate.getEditPlateNumber();
        mProvinceKeyBoard = new ProvinceKeyBoard(mActivity, mKeyboardContainer, mKeyboardView);
        // Tapping the province part shows the custom province keyboard and the mKeyboardMengban
        // overlay together; both are hidden together again.
        mPlate.setProvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.onEvent(mActivity, "YC-Checkillegal-addcar-platenumber");
                mProvinceKeyBoard.showKeyboard();
                mKeyboardMengban.setVisibility(View.VISIBLE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //注册车牌完整输入提示的监听
        mPlate.setFinishedInput(this);
        // After a province key, the custom keyboard and overlay close, the province is set, and
        // focus moves to the plate text with the cursor at the end. The system soft keyboard then
        // opens so typing continues with the rest of the plate.
        mProvinceKeyBoard.registKeyListener(new ProvinceKeyBoard.KeyListener() {
            @Override
            public void onKey(int keyCode, CharSequence text) {
                mProvinceKeyBoard.hideKeyboard();
                mKeyboardMengban.setVisibility(View.GONE);
                mPlate.setProvince(text.toString());
                //弹出键盘
                mPlateEditText.requestFocus();
                mPlateEditText.setSelection(mPlateEditText.getText().toString().length());
                mInputMethodManager.showSoftInput(mPlateEditText, 0);
            }
        });
        // The digit strip shows only while the plate text has focus and onLayoutChange has marked
        // the system keyboard as shown; every other case hides it.
        mPlateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && mKeyboardVisible) {
                    if (mOne2ZeroView != null) {
                        mOne2ZeroView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mOne2ZeroView != null) {
                        mOne2ZeroView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Appends to the end of the text, not at the cursor, then moves the cursor to the end. For
        // example, "AB12" plus "3" gives "AB123" with the cursor at 5. Digits are ignored unless
        // the plate text has focus.
        mOne2ZeroView.setOnOne2ZreoClickListener(new One2ZeroView.OneToZeroClickListener() {
            @Override
            public void onNumberClick(String number) {
                if (mPlateEditText != null && mPlateEditText.hasFocus()) {
                    mPlateEditText.setText(mPlateEditText.getText() + number);
                    mPlateEditText.setSelection(mPlateEditText.getText().toString().length());
                }
            }
        });
        // Drives onLayoutChange, which infers the system keyboard state from changes in the root
        // view's height.
        mRlRootView.addOnLayoutChangeListener(this);

        //监听事件，车架号输入
        mEditCarframeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                applyInputTypeface(mEditCarframeNumber);
            }
        });
        //监听事件，发动机号输入
        mEditEngineNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                applyInputTypeface(mEditEngineNumber);
            }
        });
    }

    /**
     * Copies series and car ids as strings into a new CarSummary, picks section visibility and
     * photo state from the record status, then fills the widgets and locks them if needed. Any
     * status other than 1, 2 or 3 takes the final branch.
     */
    @Override
    public void loadViolationInfo() {
        if (null == mViolationInfo) {
            mViolationInfo = new CheckViolationInfo();
        }
        mCarSummary = new CarSummary();
        mCarSummary.setmSerierId(mViolationInfo.getSerialId() + "");
        mCarSummary.setmSeriesName(mViolationInfo.getSerialName());
        mCarSummary.setCar_ID(mViolationInfo.getCarId() + "");
        mCarSummary.setCar_Name(mViolationInfo.getCarName());

        if (mViolationInfo.getStatus() == 3) {//待身份认证（驳回）
            mEditable = false;
            mLayoutForms.setVisibility(View.GONE);
            mCarAddCarView.setPhotoStatus(3);
            mLayoutVerify.setVisibility(View.GONE);
            mTxtTips.setText(ResourceUtils.getString(R.string.tips_photo_rejected));
        } else if (mViolationInfo.getStatus() == 2) {//待身份认证（审核中）
            mEditable = false;
            mLayoutForms.setVisibility(View.VISIBLE);
            mCarAddCarView.setPhotoStatus(2);
            mLayoutVerify.setVisibility(View.GONE);
            mTxtTips.setText(ResourceUtils.getString(R.string.tips_photo_audit));
        } else if (mViolationInfo.getStatus() == 1) {//待身份认证（暂存）
            mEditable = true;
            // With status 1 the form and submit button appear only once an identity photo URL is
            // saved; an empty URL leaves only the photo area.
            if (TextUtils.isEmpty(mViolationInfo.getIdenurl())) {//没保存
                mLayoutForms.setVisibility(View.GONE);
                mCarAddCarView.setPhotoStatus(0);
                mLayoutVerify.setVisibility(View.GONE);
                mTxtTips.setText(ResourceUtils.getString(R.string.tips_photo_click));
            } else {//保存了
                mLayoutForms.setVisibility(View.VISIBLE);
                mCarAddCarView.setPhotoStatus(1);
                mLayoutVerify.setVisibility(View.VISIBLE);
                mTxtTips.setText(ResourceUtils.getString(R.string.tips_photo_click));
            }
        } else {//（已审核）
            mEditable = true;
            mLayoutForms.setVisibility(View.GONE);
            mCarAddCarView.setPhotoStatus(0);
            mLayoutVerify.setVisibility(View.GONE);
            mTxtTips.setText(ResourceUtils.getString(R.string.tips_photo_click));
        }
        // Filling runs before updateEditState so the radio checked from the record's plate type
        // decides which radio stays visible once locked.
        fillFromViolationInfo();
        updateEditState();
    }

    /**
     * Only stores the record; the widgets do not change until loadViolationInfo runs again.
     */
    @Override
    public void setViolationInfo(CheckViolationInfo data) {
        mViolationInfo = data;
    }

    /**
     * Acts only when mEditable is false; it hides controls and disables input but never re-enables
     * them.
     */
    private void updateEditState() {
        if (!mEditable) {
            //隐藏按钮
            mLayoutVerify.setVisibility(View.GONE);
            mDateRegisterArrow.setVisibility(View.GONE);
            mDateIssueArrow.setVisibility(View.GONE);
            //设置文本框不可编辑
            mLayoutSelectCar.setClickable(false);
            mPlate.setClickable(false);
            mSmallCarRb.setClickable(false);
            mBigCarRb.setClickable(false);
            mEditCarframeNumber.setFocusable(false);
            mEditEngineNumber.setFocusable(false);
            mTxtRegisterDate.setClickable(false);
            mTxtIssueDate.setClickable(false);
            // If mPlateType is neither "02" nor "01", both radios stay visible.
            if (TextUtils.equals(mPlateType, "02")) {
                mSmallCarRb.setVisibility(View.VISIBLE);
                mBigCarRb.setVisibility(View.GONE);
            } else if (TextUtils.equals(mPlateType, "01")) {
                mSmallCarRb.setVisibility(View.GONE);
                mBigCarRb.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A blank field in the record leaves the existing widget text and the stored field untouched,
     * so earlier input or OCR results survive a reload.
     */
    private void fillFromViolationInfo() {
        if (mViolationInfo != null) {
            refreshCarInfo();
            //车牌号（回退）
            if (!TextUtils.isEmpty(mViolationInfo.getPlateNumber())) {
                mPlate.setPlateNumber(mViolationInfo.getPlateNumber());
                applyInputTypeface(mPlate.getEditPlateNumber());
            }
            if (!TextUtils.isEmpty(mViolationInfo.getPlateType())) {
                mPlateType = mViolationInfo.getPlateType();
            }
            // An empty plate type falls back to "02" with the small-car radio checked. Any other
            // unknown value is kept without checking a radio and is sent as 1 at submit.
            if (!TextUtils.isEmpty(mPlateType)) {
                if (TextUtils.equals(mPlateType, "02")) {
                    mSmallCarRb.setChecked(true);
                } else if (TextUtils.equals(mPlateType, "01")) {
                    mBigCarRb.setChecked(true);
                }
            } else {
                mPlateType = "02";
                mSmallCarRb.setChecked(true);
            }
            //车架号
            if (!TextUtils.isEmpty(mViolationInfo.getFrameNumber())) {
                mEditCarframeNumber.setText(mViolationInfo.getFrameNumber());
                applyInputTypeface(mEditCarframeNumber);
            }
            //发动机号
            if (!TextUtils.isEmpty(mViolationInfo.getEngineNumber())) {
                mEditEngineNumber.setText(mViolationInfo.getEngineNumber());
                applyInputTypeface(mEditEngineNumber);
            }
            //注册日期
            if (!TextUtils.isEmpty(mViolationInfo.getRegdate())) {
                mRegisterDate = mViolationInfo.getRegdate();
            }
            // Checks the stored field rather than the record, so a date kept from earlier is still
            // shown when the record has none.
            if (!TextUtils.isEmpty(mRegisterDate)) {
                setFilledText(mTxtRegisterDate, mRegisterDate);
            }
            //发证日期
            if (!TextUtils.isEmpty(mViolationInfo.getPubdate())) {
                mIssueDate = mViolationInfo.getPubdate();
            }
            if (!TextUtils.isEmpty(mIssueDate)) {
                setFilledText(mTxtIssueDate, mIssueDate);
            }
            // Pushes the saved URL into the photo view and redraws its picture area.
            if (!TextUtils.isEmpty(mViolationInfo.getIdenurl())) {
                mIdCardUrl = mViolationInfo.getIdenurl();
                mCarAddCarView.mSelectedPhotoUrl = mIdCardUrl;
                mCarAddCarView.handlePicArea();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is wrapped by the tracing enter and exit calls around the id switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.title_button_1:
                if (mListener != null) {
                    mListener.showInvoiceTab();
                    AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{
                            "page", "mycar_add_driving_license",
                            "name", "购车发票",
                            "unid", "404"
                    }));
                }
                break;
            case R.id.title_button_2:
                if (mListener != null) {
                    mListener.showLicenseTab();
                    AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{
                            "page", "mycar_add_driving_license",
                            "name", "驾驶证",
                            "unid", "405"
                    }));
                }
                break;
            case R.id.mylayout_select_car://选择车型
                Bundle bundle = new Bundle();
                bundle.putInt("from", 160);
                bundle.putString("titlename", "选择车款");
                // Opens the model picker with fixed "from" and title values; a later ChatSelectCar
                // event with from equal to 3 is what updates the car here.
                SelectCarByBrandFragmentActivity.open(mActivity, bundle);
                AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{
                		"page", "mycar_add_driving_license",
                		"name", "添加/更换车辆",
                		"unid", "306"}));
                break;
            case R.id.img_frame_q://车架号说明
                CarServiceDialogActivity.start(mActivity, "frame_number");
                AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{
                		"page", "mycar_add_driving_license",
                		"name", "车架号说明",
                		"unid", "313"}));
                break;

            case R.id.img_engine_q://发动机号说明
                CarServiceDialogActivity.start(mActivity, "engine_number");
                AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{
                		"page", "mycar_add_driving_license",
                		"name", "发动机号说明",
                		"unid", "314"}));
                break;
            // The target is set before the picker opens; showDatePicker starts the picker on the
            // current value or on today.
            case R.id.txt_register_date://注册日期
                mDateTarget = MODE_REGISTER_DATE;
                showDatePicker(mRegisterDate);
                break;
            case R.id.txt_issue_data://发证日期
                mDateTarget = MODE_ISSUE_DATE;
                showDatePicker(mIssueDate);
                break;
            case R.id.title_close:
                mActivity.finish();
                break;
            case R.id.txt_verify://提交按钮
            	// The click is tracked before validation, so failed attempts are counted too.
            	AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{
            			"page", "mycar_add_driving_license",
            			"name", "认证车主提交按钮点击",
            			"unid", "299"}));
                if (validateInput()) {
                    // "02" becomes 2 and every other value becomes 1.
                    int plateType = TextUtils.equals(mPlateType, "02") ? 2 : 1;
                    // mOwnerName and mCarBrand are set only by onOcrResult, so they are null if
                    // recognition never ran.
                    mPresenter.submit(
                            mPlate.getPlateNumber(), plateType,
                            mEditCarframeNumber.getText().toString(), mEditEngineNumber.getText().toString(),
                            mRegisterDate, mIssueDate, mOwnerName, mCarBrand, mIdCardUrl, mViolationInfo);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast, followed by a
     * false return. Validation of the plate, frame and engine numbers is delegated to
     * InputValidator3. The method returns true only when every check passes.
     */
    private boolean validateInput() {
        if (mCarSummary == null || TextUtils.isEmpty(mCarSummary.getCar_ID()) || TextUtils.equals(mCarSummary.getCar_ID(), "0")) {
            ToastUtil.show(ResourceUtils.getString(R.string.tips_input_verify_car));
        } else if (!InputValidator3.isValidPlateNumber(mPlate.getPlateNumber())) {
            ToastUtil.show(getString(R.string.tips_input_useful_number));
        } else if (!InputValidator3.isValidFrameNumber(mEditCarframeNumber.getText().toString())) {
            ToastUtil.show(getString(R.string.error_car_frame_lenght));
        } else if (!InputValidator3.isValidEngineNumber(mEditEngineNumber.getText().toString())) {
            ToastUtil.show(getString(R.string.error_engine_frame_lenght));
        } else if (TextUtils.isEmpty(mRegisterDate)) {
            ToastUtil.show(getString(R.string.tips_register_date));
        } else if (TextUtils.isEmpty(mIssueDate)) {
            ToastUtil.show(getString(R.string.tips_issue_date));
        } else if (TextUtils.isEmpty(mIdCardUrl)) {
            ToastUtil.show(ResourceUtils.getString(R.string.tips_add_id_card_pic));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 刷新页面车系车款信息
     */
    public void refreshCarInfo() {
        StringBuilder sb;
        if (mCarSummary != null) {
            if (!TextUtils.isEmpty(mCarSummary.getmSeriesName())) {
                mTxtCar1.setText(mCarSummary.getmSeriesName());
                mTxtCar1.setTextColor(ResourceUtils.getColor(R.color.register_tv_color));
            }
            sb = new StringBuilder();
            if (!TextUtils.isEmpty(mCarSummary.getCar_YearType())) {
                sb.append(mCarSummary.getCar_YearType()).append("款").append(" ");
            }
            if (!TextUtils.isEmpty(mCarSummary.getCar_Name())) {
                sb.append(mCarSummary.getCar_Name());
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                mTxtCar2.setText(sb.toString());
                mTxtCar2.setTextColor(ResourceUtils.getColor(R.color.register_tv_color));
            }

            String headImg = mViolationInfo.getCoverImg();
            // Replaces every "{0}" placeholder in the cover URL with "1" before loading the image.
            if (!TextUtils.isEmpty(headImg) && headImg.contains("{0}")) {
                headImg = headImg.replace("{0}", "1");
            }
            if (!TextUtils.isEmpty(headImg)) {
                ImageLoader2.getInstance().displayImage(headImg, mImgCarPhoto);
                mImgCarPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only for request code 121 with RESULT_OK; the URL comes from the photo view's field,
     * not from the Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 121://拍摄照片
                if (resultCode == Activity.RESULT_OK) {
                    mCarAddCarView.setPhotoStatus(1);
                    mIdCardUrl = mCarAddCarView.mSelectedPhotoUrl;
                    mCarAddCarView.handlePicArea();
                    // Recognition starts only for a non-empty URL, but the form and submit button
                    // are shown either way.
                    if (!TextUtils.isEmpty(mCarAddCarView.mSelectedPhotoUrl)) {
                        mPresenter.recognizeLicense(mCarAddCarView.mSelectedPhotoUrl);
                    }
                    mLayoutForms.setVisibility(View.VISIBLE);
                    mLayoutVerify.setVisibility(View.VISIBLE);
                }
            default:
                break;
        }
    }

    @Override
    public void onViolationSuccess(CheckViolationInfo data) {

    }

    @Override
    public void onViolationUpdated(CheckViolationInfo data) {

    }

    @Override
    public void onViolationSaved(CheckViolationInfo data) {

    }

    @Override
    public void showBannerCars(List<BannerSelectCarModel.Item> items) {

    }

    /**
     * Reports whether the fragment is still attached, so callers can skip UI work after
     * detachment.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void attachPresenter(MyCarsContract.VerifyPresenter presenter) {

    }

    @Override
    public void showProgress() {
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.loading));
    }

    /**
     * Posts to the UI thread so it may be called from a background callback; showProgress does not
     * post, so it needs the main thread.
     */
    @Override
    public void dismissProgress() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EasyProgressDialog.dismiss(mActivity);
            }
        });
    }

    @Override
    public void showOcrProgress() {
        if (mCarAddCarView != null) {
            mCarAddCarView.showOCRProgressLoading();
        }
    }

    @Override
    public void dismissOcrProgress() {
        if (mCarAddCarView != null) {
            mCarAddCarView.dismissOCRProgressLoading();
        }
    }

    /**
     * Parses the stored yyyy-MM-dd text so the picker opens on it; a stored month of 03 becomes
     * Calendar month 2. Empty text or a parse failure opens the picker on today.
     */
    public void showDatePicker(String date) {
        Calendar calendar = Calendar.getInstance();
        if (!ResourceUtils.isEmpty(date)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = sdf.parse(date);
                calendar.setTime(d);
                showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
                Calendar ca = Calendar.getInstance();
                showDatePickerDialog(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }
    /**
     * Uses the themed constructor from API 21 upward and caps the date at now, so future dates
     * cannot be picked. Any exception is printed and no dialog is shown.
     */
    public void showDatePickerDialog(int y, int m, int d) {
        try {
            DatePickerDialog datePickerDialog;
            //针对不同Android版本使用不同主题样式
            if (Build.VERSION.SDK_INT >= 21) {// 当前版本大于等于21
                datePickerDialog = new DatePickerDialog(mActivity, R.style.datepickerdialog_theme, this, y, m, d);
            } else {
                datePickerDialog = new DatePickerDialog(mActivity, this, y, m, d);
            }
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            ResourceUtils.showDialog(mActivity, datePickerDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, so one is added before formatting.
        setDateFromPicker(year, month + 1, day);
    }

    /**
     * Zero-pads month and day to two digits, so month 3 becomes "-03", month 11 stays "-11" and
     * day 7 becomes "-07". This matches the yyyy-MM-dd pattern that showDatePicker parses back.
     */
    public void setDateFromPicker(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        if (month <= 9) {
            sb.append("-0");
        } else {
            sb.append("-");
        }
        sb.append(month);
        if (day <= 9) {
            sb.append("-0");
        } else {
            sb.append("-");
        }
        sb.append(day);
        switch (mDateTarget) {
            case MODE_REGISTER_DATE:
                mRegisterDate = sb.toString();
                setHighlightedText(mTxtRegisterDate, mRegisterDate);
                break;
            case MODE_ISSUE_DATE:
                mIssueDate = sb.toString();
                setHighlightedText(mTxtIssueDate, mIssueDate);
                break;
            default:
                break;
        }
    }

    /**
     * Used for dates the user picked: skin colour plus bold, unlike setFilledText's black for
     * loaded or recognised values.
     */
    public void setHighlightedText(TextView txt, String text) {
        txt.setTextColor(SkinManager.getInstance().getColorStateList(R.color.light_hong));
        txt.setText(text);
        txt.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 设置城市简称 默认当前城市
     */
    private void initProvince() {
        // Goes from the saved city id (with a fallback) to its parent province and then to that
        // province's abbreviation; a failed lookup at any step leaves the plate's province as it
        // was.
        String cityId = PreferenceUtil.getString("cityid", "201");
        CityItem currentCity = CityDao.getInstance().queryCity(cityId);
        if (currentCity != null) {
            CityItem provinceCity = CityDao.getInstance().queryProvince(currentCity.getParentID());
            if (provinceCity != null) {
                String province = ProvinceAbbreviations.getInstance().getAbbreviation(provinceCity.getCityName());
                LogUtil.info(TAG, province);
                if (!TextUtils.isEmpty(province)) {
                    mPlate.setProvince(province);
                }
            }
        }
    }

    /**
     * 弹出键盘时为其添加额外view
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {

        // A zero bottom (such as the first layout) is ignored. If the bottom shrinks by more than
        // the threshold, for example from 1800 to 1000 with a threshold of 640, the keyboard
        // counts as shown: the province keyboard closes and the digit strip appears for a focused
        // plate. Growth by more than the threshold counts as hidden. Smaller changes keep the
        // current state.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > mKeyboardThreshold) {
            //隐藏省份键盘
            if (mProvinceKeyBoard.isShowing()) {
                mProvinceKeyBoard.hideKeyboard();
                mKeyboardMengban.setVisibility(View.GONE);
            }
            mKeyboardVisible = true;
            if (mPlateEditText != null && mPlateEditText.hasFocus()) {
                mOne2ZeroView.setVisibility(View.VISIBLE);
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > mKeyboardThreshold) {
            mOne2ZeroView.setVisibility(View.GONE);
            mKeyboardVisible = false;

        }

    }

    @Override
    public void onFinishedInputPlateNumber(String plateNumber) {
    }

    /**
     * 初始化OCR工具
     */
    private void initAccessToken() {
        // The listener runs asynchronously and only logs; no state here depends on the token
        // arriving.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                logAccessToken(result);
            }

            public void logAccessToken(AccessToken result){
                LogUtil.debug("baidu_ocr", "accessToken获取成功");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogUtil.debug("baidu_ocr", "licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    public void onOcrResult(final OCRResult<VehicleLicense> result) {
        // Posts to the UI thread because widgets are touched. A null model leaves the whole form
        // unchanged.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VehicleLicense data = result.model;
                if (data != null) {
                    if (!TextUtils.isEmpty(data.plateNumber)) {
                        mPlate.setPlateNumber(data.plateNumber);
                    } else {
                        mPlate.setPlateNumberError("未能识别车牌号");
                    }
                    applyInputTypeface(mPlate.getEditPlateNumber());
                    // An unrecognised field is cleared and given a hint, so stale text from an
                    // earlier photo does not remain.
                    if (!TextUtils.isEmpty(data.carIdentification)) {
                        mEditCarframeNumber.setText(data.carIdentification);
                    } else {
                        mEditCarframeNumber.setText("");
                        mEditCarframeNumber.setHint("未能识别车架号");
                    }
                    applyInputTypeface(mEditCarframeNumber);
                    if (!TextUtils.isEmpty(data.engineNumber)) {
                        mEditEngineNumber.setText(data.engineNumber);
                    } else {
                        mEditEngineNumber.setText("");
                        mEditEngineNumber.setHint("未能识别发动机号");
                    }
                    applyInputTypeface(mEditEngineNumber);
                    // TimeFormatter must yield non-empty text for the date to be kept; otherwise
                    // the stored date is emptied, so validateInput forces a manual pick.
                    String date = TimeFormatter.formatDate(data.dateOfRegister);
                    if (!TextUtils.isEmpty(date)) {
                        mRegisterDate = date;
                        setFilledText(mTxtRegisterDate, mRegisterDate);
                    } else {
                        mRegisterDate = "";
                        setUnrecognizedText(mTxtRegisterDate, "未能识别注册日期");
                    }
                    String date2 = TimeFormatter.formatDate(data.dateOfIssue);
                    if (!TextUtils.isEmpty(date2)) {
                        mIssueDate = date2;
                        setFilledText(mTxtIssueDate, mIssueDate);
                    } else {
                        mIssueDate = "";
                        setUnrecognizedText(mTxtIssueDate, "未能识别发证日期");
                    }

                    // Overwritten even with null, so a later photo with no owner name clears an
                    // earlier one.
                    mOwnerName = data.ownerName;
                    mCarBrand = data.carBrand;
                }
            }
        });
    }

    @Override
    public void closePage() {
        mActivity.finish();
    }

    /**
     * Switches the submit button between one of two fixed labels; onClick submits the same way
     * under either label.
     */
    @Override
    public void setSubmitText(boolean isSave) {
        if (isSave) {
            mTxtVerify.setText("保存");
        } else {
            mTxtVerify.setText("认证车主");
        }
    }

    /**
     * 填充过的的编辑框（自动识别、回退）
     */
    public void setFilledText(TextView txt, String text) {
        if (!TextUtils.isEmpty(text)) {
            txt.setTextColor(ResourceUtils.getColor(R.color.common_black));
            txt.setText(text);
            txt.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * 未识别的编辑框
     */
    public void setUnrecognizedText(TextView txt, String text) {
        txt.setTextColor(ResourceUtils.getColor(R.color.mycar_tv_color));
        txt.setText(text);
        txt.setTypeface(Typeface.DEFAULT);
    }

    /**
     * 有输入时加粗显示，无输入时恢复默认字体
     */
    public void applyInputTypeface(EditText edit) {
        if (edit.getText().toString().length() == 0) {
            edit.setTypeface(Typeface.DEFAULT);
        } else {
            edit.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeletePhoto() {
        mIdCardUrl = "";
    }

    /**
     * EventBus delivers this on the main thread. The mTxtCar1 check skips events that arrive
     * before views are bound.
     */
    public void onEventMainThread(ChatEvent.ChatSelectCar event) {
        if (mTxtCar1 != null && event != null) {
            //只有当车辆来自车主验证页面的时候，才刷新。
            if (event.getmFrom() == 3) {
                // A null summary in the event still replaces mCarSummary, and validateInput then
                // rejects the car.
                mCarSummary = event.getmCarSummary();
                if (mCarSummary != null) {
                    // The series id is copied from the event before merging, so the merged record
                    // and the labels use it.
                    mCarSummary.setmSerierId(event.getmSerialId());
                    mViolationInfo = MyCarsRepository.mergeCarSummary(mCarSummary, mViolationInfo);
                    refreshCarInfo();
                }
            }
        }
    }

    /**
     * Supplies the tab-switch callbacks used by the two title buttons.
     */
    public void setViewListener(MyCarsTabListener listener) {
        this.mListener = listener;
    }
}
