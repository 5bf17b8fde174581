/*
 * Drives a vehicle verification screen: after making sure the user is logged in, it asks the
 * presenter for the owner's car card, turns it into a CheckViolationInfo and lays out the page by
 * its status. The user can pick a car model, plate province and number, plate size, frame and
 * engine numbers and two dates, and can scan a vehicle license photo. A photo returned by the
 * camera is sent for recognition, and the recognized values refill the form through
 * fillRecognizedInfo on the UI thread. The shared fields registerDate, issueDate, plateType,
 * carSummary and drivingLicenseUrl collect the form state that validateInput checks and doSubmit
 * hands to the presenter. A province keyboard, the system soft keyboard and a digit row are shown
 * and hidden together through focus, layout and touch callbacks.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.CarServiceHelper;
import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.CarsVerifyPresenter;
import presenter.GsonProvider;
import presenter.LoginRouter;
import presenter.PresenterOwner;
import presenter.ViolationInfoConverter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.ralvadex.carservice.widget.DateUtils2;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.OcrListener;
import com.ralvadex.carservice.view.activity.CarServiceCertificationActivity;
import com.ralvadex.carservice.view.activity.CarServiceDialogActivity;
import com.ralvadex.carservice.widget.CarServiceOne2ZeroView;
import com.ralvadex.carservice.widget.CarServicePlateNumEditView;
import com.ralvadex.carservice.widget.CarServiceProvinceKeyBoardView;
import com.ralvadex.carservice.widget.MyScrollView;
import com.ralvadex.carservice.widget.ProvinceKeyboardController;
import com.ralvadex.carservice.widget.carview.CarServicePhotoViolationView;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import presenter.InputValidator3;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.carmodel.model.CarBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

/**
 * 车辆认证页面
 * 车辆认证
 *
 */
@NBSInstrumented
public class CarServiceCarsVerifiFragment extends CarServiceBaseFragment implements PresenterOwner<RecognizeVehicleBean>, DatePickerDialog.OnDateSetListener, View.OnFocusChangeListener, View.OnLayoutChangeListener, RadioGroup.OnCheckedChangeListener, OcrListener, CarServicePlateNumEditView.FinishedInputListener, CarServicePhotoViolationView.PhotoDeleteListener {

    /**
     * Argument key for the owner id; newInstance writes it and loadCarsByOwner reads it with 0 as
     * the default.
     */
    public static final String KEY_OWNER_ID = "S_KEY_OWNER_ID";
    /**
     * Used both as the name passed when opening the model list and as the intent extra key holding
     * the chosen car's JSON.
     */
    public static final String KEY_CAR_MODEL_CHOICE = "carModelChoice";
    /**
     * Values of dateTarget, which tell formatAndSetDate which date field the next picker result
     * belongs to; TARGET_NONE makes it store nothing.
     */
    public static final int TARGET_NONE = 0;
    public static final int TARGET_REGISTER_DATE = 1;
    public static final int TARGET_ISSUE_DATE = 2;
    /**
     * Plate type codes kept in plateType; doSubmit sends plate color 2 for PLATE_TYPE_SMALL and 1
     * for any other value.
     */
    public static final String PLATE_TYPE_BIG = "01";
    public static final String PLATE_TYPE_SMALL = "02";
    @BindView(R2.id.carservice_view)
    View mView;
    @BindView(R2.id.carservice_close_page)
    ImageView mCloseView;
    @BindView(R2.id.carservice_space)
    View mSpace;
    @BindView(R2.id.carservice_header)
    View mHeader;
    @BindView(R2.id.carservice_sl)
    MyScrollView mSl;
    @BindView(R2.id.carservice_text_tips)
    TextView mTextTips;
    @BindView(R2.id.carservice_layout_verify)
    LinearLayout mLayoutVerify;
    @BindView(R2.id.carservice_layout_select_car)
    RelativeLayout mLayoutSelectCar;
    @BindView(R2.id.carservice_layout_pic_conntainer)
    LinearLayout mLayoutPicContainer;
    @BindView(R2.id.carservice_select_car_master)
    View mSelectCarMaster;
    @BindView(R2.id.carservice_text_car_1)
    TextView mTextCar1;
    @BindView(R2.id.carservice_text_car_2)
    TextView mTextCar2;
    @BindView(R2.id.carservice_text_car_style)
    TextView mTextCarStyle;
    @BindView(R2.id.carservice_text_title)
    TextView mTitle;
    @BindView(R2.id.carservice_plate)
    CarServicePlateNumEditView mPlate;
    @BindView(R2.id.carservice_keyboard_mengban)
    View mKeyboardMengban;
    @BindView(R2.id.carservice_img_car_photo)
    ImageView mImgCarPhoto;
    @BindView(R2.id.carservice_small_car_rb)
    RadioButton mSmallCarRb;
    @BindView(R2.id.carservice_big_car_rb)
    RadioButton mBigCarRb;
    @BindView(R2.id.carservice_date_register_arrow)
    ImageView mDateRegisterArrow;
    @BindView(R2.id.carservice_date_issue_arrow)
    ImageView mDateIssueArrow;
    @BindView(R2.id.carservice_text_register_date)
    TextView mTextRegisterDate;
    @BindView(R2.id.carservice_text_issue_date)
    TextView mTextIssueDate;
    @BindView(R2.id.carservice_header_layout_register_date)
    View mRegisterDate;
    @BindView(R2.id.carservice_layout_get_license_date)
    View mGetLicenseDate;
    @BindView(R2.id.carservice_rlRootView)
    RelativeLayout mRlRootView;
    @BindView(R2.id.carservice_mKeyboardView)
    CarServiceProvinceKeyBoardView mKeyboardView;
    @BindView(R2.id.carservice_mKBContainer)
    RelativeLayout mKeyboardContainer;
    @BindView(R2.id.carservice_edit_frame_number)
    EditText mEditCarframeNumber;
    @BindView(R2.id.carservice_edit_engine_number)
    EditText mEditEngineNumber;
    @BindView(R2.id.carservice_one2zeroview)
    CarServiceOne2ZeroView mOne2zeroView;
    @BindView(R2.id.carservice_car_type_rg)
    RadioGroup mCarTypeRg;
    @BindView(R2.id.carservice_layout_forms)
    LinearLayout mLayoutForms;
    @BindView(R2.id.carservice_go_driver_license_btn)
    TextView mGoDriverBtn;
    @BindView(R2.id.carservice_verify_car_title)
    TextView tvVerifyTitle;

    private Unbinder unbinder;
    private InputMethodManager inputMethodManager;
    private EditText plateNumberEdit;
    private ProvinceKeyboardController keyboardController;
    /**
     * One third of the display height, set in initWidgets; onLayoutChange treats a change in the
     * root view's bottom larger than this as the soft keyboard opening or closing.
     */
    private int keyboardHeightThreshold;
    /**
     * 拍完照以后的图片路径
     */
    private String drivingLicenseUrl;
    /**
     * Set by enterDriverLicense just before a picker opens, so onDateSet can route the picked date
     * to the right field.
     */
    private int dateTarget = TARGET_NONE;
    private String registerDate; //注册时间
    private String issueDate; //发证时间
    private CheckViolationInfo checkInfo;//认证信息
    /**
     * Starts as PLATE_TYPE_SMALL, is overwritten by the server value in fillForm and by the radio
     * group in onCheckedChanged.
     */
    private String plateType = PLATE_TYPE_SMALL;
    private CarServicePhotoViolationView photoView;
    /**
     * True while the page is scrolled to the top and the header is transparent; it makes the
     * switch to the opaque header run once per scroll away from the top instead of on every scroll
     * event.
     */
    private boolean titleVisible = true;
    /**
     * Holds the selected or loaded car model; built from checkInfo in applyVerifyStatus or from
     * the model list in openCarModelChoice, and its car id is required by validateInput.
     */
    private CarSummary carSummary;
    /**
     * ownerName and carModel come only from recognition results and are passed unchanged to
     * submitCarInfo, so they stay null unless a photo was recognized.
     */
    private String ownerName;
    private String carModel;
    private boolean isEditable;//可编辑状态   true : 可编辑 ，false ： 不可编辑
    /**
     * Tracks whether the system soft keyboard is open, as detected by onLayoutChange; the digit
     * row is shown only when this is true and the plate field has focus.
     */
    private boolean keyboardShowing;
    /**
     * Read from the arguments in loadCarsByOwner and reused as the owner id in doSubmit.
     */
    private int ownerId;

    /**
     * Inflates and binds the layout, then starts with a transparent header; the scroll listener
     * switches between transparent and opaque states, and touching the scroll view closes the
     * province keyboard.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ralvadex.carservice.view.fragment.CarServiceCarsVerifiFragment",container);
        View v = inflater.inflate(R.layout.carservice_fragment_cars_verifi, container, false);
        unbinder = ButterKnife.bind(this, v);
        ((BPBaseActivity)getParentActivity()).setTransparent(true);
        // On KITKAT and later the header grows by the status bar height on top of 44dp, and the
        // spacer and title top margin equal the status bar height, so header content sits below
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mHeader.getLayoutParams();
            layoutParams.height = DensityUtils2.dp2px(44.0F) + DensityUtils2.getStatusBarHeight();
            ViewGroup.LayoutParams spaceLayoutParams = mSpace.getLayoutParams();
            spaceLayoutParams.height = DensityUtils2.getStatusBarHeight();
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) tvVerifyTitle.getLayoutParams();
            titleLayoutParams.topMargin = DensityUtils2.getStatusBarHeight();
            tvVerifyTitle.setLayoutParams(titleLayoutParams);
            mSpace.setLayoutParams(spaceLayoutParams);
            mHeader.setLayoutParams(layoutParams);
        }
        mSl.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Back at the very top the header becomes transparent again with the white close
                // icon and hidden title; leaving the top switches once to the opaque header with
                // the title shown.
                if (scrollY == 0) {
                    ((BPBaseActivity)getParentActivity()).setTransparent(true);
                    mCloseView.setImageResource(R.drawable.carservice_ic_close_white);
                    mTitle.setVisibility(View.GONE);
                    titleVisible = true;
                } else if (titleVisible) {
                    ((BPBaseActivity)getParentActivity()).setTransparent(false);
                    mCloseView.setImageResource(R.drawable.carservice_ic_back_cross);
                    mTitle.setVisibility(View.VISIBLE);
                    titleVisible = false;
                }
                // Header background fades in with scroll distance: at scrollY 100 the alpha is 0.5
                // and at 200 it reaches 1.
                mView.setAlpha(scrollY / 200f);
            }
        });
        mSl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardController != null)
                    keyboardController.hideKeyboard();
                if (mKeyboardMengban != null)
                    mKeyboardMengban.setVisibility(View.GONE);
                // Returning false lets the scroll view still handle the touch, so scrolling works
                // while the keyboard is dismissed.
                return false;
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ralvadex.carservice.view.fragment.CarServiceCarsVerifiFragment");
        return v;
    }

    /**
     * Order matters: loading may start first, initWidgets creates photoView and the keyboard
     * controller, applyVerifyStatus returns at once if no check info is stored yet, and
     * bindFocusListeners must run after initWidgets to attach the fragment as focus listener.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ensurePermissionThenLoad();
        initWidgets();
        applyVerifyStatus();
        bindFocusListeners();//控制键盘显示隐藏，若想要增加新的TXTview，需要在此方法中实现
    }

    /**
     * Because this runs after initWidgets, the fragment replaces the anonymous focus listener set
     * on plateNumberEdit there; onFocusChange repeats its digit row handling.
     */
    private void bindFocusListeners() {
        this.plateNumberEdit.setOnFocusChangeListener(this);
        this.mEditCarframeNumber.setOnFocusChangeListener(this);
        this.mEditEngineNumber.setOnFocusChangeListener(this);
    }

    /**
     * Each call constructs a new CarsVerifyPresenter bound to this fragment.
     */
    public CarsVerifyPresenter buildPresenter() {
        return new CarsVerifyPresenter(this);
    }

    @Override
    public BasePresenter4 createPresenter() {
        return buildPresenter();
    }

    /**
     * Like createPresenter, this returns a newly built presenter on every call rather than the one
     * stored in presenter.
     */
    public Object getPresenter() {
        return buildPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, so unbinding is guarded.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Creates the fragment with the owner id stored in its arguments so it can be read after
     * recreation.
     */
    public static CarServiceCarsVerifiFragment newInstance(int ownerId) {
        CarServiceCarsVerifiFragment fragment = new CarServiceCarsVerifiFragment();
        fragment.setPtitle("renzhengchezhuye");
        Bundle args = new Bundle();
        args.putInt(KEY_OWNER_ID, ownerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the photo view when its photo is removed; the empty path makes validateInput ask
     * for a license again.
     */
    @Override
    public void onPhotoDeleted() {
        drivingLicenseUrl = "";
    }

    /**
     * 初始化获取，车主认证信息
     */
    private void loadCarsByOwner() {
        // Without arguments ownerId keeps its current value, 0 at first; with arguments a missing
        // key also yields 0.
        if (getArguments() != null)
            ownerId = getArguments().getInt(KEY_OWNER_ID, 0);
        ((CarsVerifyPresenter) presenter).loadCars(ownerId);
    }

    /**
     * 根据认证状态，设置不同的页面UI展示
     */
    private void applyVerifyStatus() {
        // Does nothing until setCheckInfo has stored data, so the call from onActivityCreated
        // normally has no effect and the real layout happens in onRequestSuccess. The car summary
        // is rebuilt from checkInfo, with the master and serial names joined as the series name.
        if (checkInfo == null) return;
        carSummary = new CarSummary();
        carSummary.setmSerierId(checkInfo.getSerialId() + "");
        carSummary.setmSeriesName(checkInfo.getMasterName() + checkInfo.getSerialName());
        carSummary.setCar_ID(checkInfo.getCarId() + "");
        carSummary.setCar_Name(checkInfo.getCarName());
        carSummary.setCarImg(checkInfo.getCoverImg());
        // Status 3 hides the form and the verify section and marks the photo as verified; status 2
        // shows the form read-only with the register date row and the photo marked as verifying.
        if (checkInfo.getStatus() == 3) {
            isEditable = false;
            mLayoutForms.setVisibility(View.GONE);
            photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_VERIFIED);
            mLayoutVerify.setVisibility(View.GONE);
            mTextTips.setText(getResString(R.string.carservice_verfify_car_tips_3));
        } else if (checkInfo.getStatus() == 2) {
            isEditable = false;
            mCarTypeRg.setVisibility(View.GONE);
            mRegisterDate.setVisibility(View.VISIBLE);
            mGetLicenseDate.setVisibility(View.GONE);
            mSelectCarMaster.setVisibility(View.VISIBLE);
            mLayoutForms.setVisibility(View.VISIBLE);
            photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_VERIFYING);
            mLayoutSelectCar.setVisibility(View.GONE);
            mLayoutVerify.setVisibility(View.GONE);
            mTextTips.setText(getResString(R.string.carservice_verfify_car_tips_2));
        } else if (checkInfo.getStatus() == 1) {
            isEditable = true;
            if (!TextUtils.isEmpty(checkInfo.getIdenurl())) {
                mLayoutForms.setVisibility(View.VISIBLE);
                photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_UPLOADED);
                mLayoutVerify.setVisibility(View.VISIBLE);
                mTextTips.setText(getResString(R.string.carservice_verfify_car_tips_1));
            } else {
                mLayoutForms.setVisibility(View.GONE);
                photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_EMPTY);
                mLayoutVerify.setVisibility(View.GONE);
                mTextTips.setText(getResString(R.string.carservice_verfify_car_tips_1));
            }
        } else {
            isEditable = true;
            mLayoutForms.setVisibility(View.GONE);
            photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_EMPTY);
            mLayoutVerify.setVisibility(View.GONE);
            mTextTips.setText(getResString(R.string.carservice_verfify_car_tips_1));
        }
        // fillForm must run before applyEditableState, because it sets plateType from the server
        // and applyEditableState uses plateType to decide which radio button stays visible.
        fillForm();
        applyEditableState();
    }

    /**
     * 根据认证信息，设置可编辑状态
     */
    private void applyEditableState() {
        // Only locks views when the page is not editable; when isEditable is true nothing is
        // changed, so views keep whatever state they already have.
        if (!isEditable) {
            mLayoutVerify.setVisibility(View.GONE);
            mDateRegisterArrow.setVisibility(View.GONE);
            mDateIssueArrow.setVisibility(View.GONE);
            mLayoutSelectCar.setClickable(false);
            mPlate.setClickable(false);
            mSmallCarRb.setClickable(false);
            mBigCarRb.setClickable(false);
            mEditCarframeNumber.setFocusable(false);
            mEditEngineNumber.setFocusable(false);
            mTextRegisterDate.setClickable(false);
            mTextIssueDate.setClickable(false);

            // Of the two plate size buttons only the chosen one stays visible; a plateType
            // matching neither constant leaves both visible.
            if (StringUtils.isEqual(plateType, PLATE_TYPE_SMALL)) {
                mSmallCarRb.setVisibility(View.VISIBLE);
                mBigCarRb.setVisibility(View.GONE);
            } else if (StringUtils.isEqual(plateType, PLATE_TYPE_BIG)) {
                mSmallCarRb.setVisibility(View.GONE);
                mBigCarRb.setVisibility(View.VISIBLE);
            }
        }
    }

    //回填显示认证信息
    private void fillForm() {
        // Copies each non-empty field of checkInfo into the form; empty server values leave the
        // current field state as it is.
        if (checkInfo == null) return;
        showCarSummary();   //   显示车型信息
        if (!TextUtils.isEmpty(checkInfo.getPlateNumber())) {
            mPlate.setPlateNumber(checkInfo.getPlateNumber());
            updateTypeface(mPlate.getEditPlateNumber());
        }

        // An empty server plate type keeps the current plateType; if that is also empty it falls
        // back to small, and a value matching neither constant checks no button.
        if (!TextUtils.isEmpty(checkInfo.getPlateType()))
            plateType = checkInfo.getPlateType();
        if (!TextUtils.isEmpty(plateType)) {
            if (TextUtils.equals(plateType, PLATE_TYPE_SMALL)) {
                mSmallCarRb.setChecked(true);
            } else if (TextUtils.equals(plateType, PLATE_TYPE_BIG)) {
                mBigCarRb.setChecked(true);
            }
        } else {
            plateType = PLATE_TYPE_SMALL;
            mSmallCarRb.setChecked(true);
        }

        if (!TextUtils.isEmpty(checkInfo.getFrameNumber())) {
            mEditCarframeNumber.setText(checkInfo.getFrameNumber());  //车架号
            updateTypeface(mEditCarframeNumber);
        }
        if (!TextUtils.isEmpty(checkInfo.getEngineNumber())) {
            mEditEngineNumber.setText(checkInfo.getEngineNumber());   //发动机号
            updateTypeface(mEditEngineNumber);
        }

        // An empty server date keeps any date already stored, so only a stored or received date
        // reaches the text view.
        if (!TextUtils.isEmpty(checkInfo.getRegdate()))
            registerDate = checkInfo.getRegdate();
        if (!TextUtils.isEmpty(registerDate)) {
            setDateText(mTextRegisterDate, registerDate);   //   首次注册
        }
        if (!TextUtils.isEmpty(checkInfo.getPubdate()))
            issueDate = checkInfo.getPubdate();
        if (!TextUtils.isEmpty(issueDate)) {
            setDateText(mTextIssueDate, issueDate);   //  发证时间
        }
        // A stored license image URL counts as the uploaded license, so a page with one can be
        // submitted without scanning again.
        if (!TextUtils.isEmpty(checkInfo.getIdenurl())) {
            drivingLicenseUrl = checkInfo.getIdenurl();
            photoView.photoPath = drivingLicenseUrl;
            photoView.loadPhoto();   //放置行驶证照片
        }
    }
    //设置车型信息
    public void showCarSummary() {
        // Shows the series name in two text views, the year and car name joined as a subtitle, and
        // the car image; each part is skipped when its value is empty.
        if (carSummary == null) {
            return;
        }
        if (!TextUtils.isEmpty(carSummary.getmSeriesName())) {
            mTextCar1.setText(carSummary.getmSeriesName());
            mTextCarStyle.setText(carSummary.getmSeriesName());
            if (mActivity != null) {
                mTextCar1.setTextColor(mActivity.getResources().getColor(R.color.carservice_c_333333));
                mTextCarStyle.setTextColor(mActivity.getResources().getColor(R.color.carservice_c_333333));
                mTextCarStyle.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        // The subtitle is built as year, the character 款 and a space, then the car name, so a
        // missing year gives just the car name.
        StringBuilder carInfo = new StringBuilder();
        if (!TextUtils.isEmpty(carSummary.getCar_YearType())) {
            carInfo.append(carSummary.getCar_YearType());
            carInfo.append("款");
            carInfo.append(" ");
        }
        if (!TextUtils.isEmpty(carSummary.getCar_Name())) {
            carInfo.append(carSummary.getCar_Name());
        }
        if (!TextUtils.isEmpty(carInfo.toString())) {
            mTextCar2.setText(carInfo.toString());
            if (mActivity != null) {
                mTextCar2.setTextColor(mActivity.getResources().getColor(R.color.carservice_c_333333));
            }
        }
        String imgPhoto = carSummary.getCarImg();
        // A "{0}" token in the image address is replaced with "1" before loading.
        if (!TextUtils.isEmpty(imgPhoto) && imgPhoto.contains("{0}")) {
            imgPhoto = imgPhoto.replace("{0}", "1");
        }
        if (!TextUtils.isEmpty(imgPhoto)) {
            ImageLoader.load(imgPhoto)
                    .into(mImgCarPhoto);
            mImgCarPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否已经 登陆
     */
    private void ensurePermissionThenLoad() {
        // When the user is not logged in, loading waits for the login guide: success loads the
        // cars, an error finishes the activity, and the subscription is handed to the presenter
        // for disposal.
        if (!LoginRouter.isLoggedIn()) {
            LoginRouter.checkLoginGuide(mActivity, new LoginRouter.IntentCallback<Intent>() {
                @Override
                public void onNext2(@NonNull Intent data) {
                    loadCarsByOwner();
                }

                @Override
                public void onError2() {
                    mActivity.finish();
                }

                @Override
                public void onSubscribe2(Disposable d) {
                    ((CarsVerifyPresenter) presenter).addDisposable(d);
                }
            });
        } else {
            loadCarsByOwner();
        }
    }

    private void initWidgets() {

        // Uses the full display height, so the threshold for example is 640 on a 1920 pixel high
        // display.
        keyboardHeightThreshold = mActivity.getWindowManager().getDefaultDisplay().getHeight() / 3;
        inputMethodManager = ((InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE));

        plateNumberEdit = mPlate.getEditPlateNumber();
        // The province keyboard controller and the plate's province click listener must exist
        // before any of the focus or layout callbacks use them.
        keyboardController = new ProvinceKeyboardController(mActivity, mKeyboardContainer, mKeyboardView);
        mPlate.setProvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                keyboardController.showKeyboard();
                mKeyboardMengban.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mCarTypeRg.setOnCheckedChangeListener(this);
        photoView = new CarServicePhotoViolationView(mActivity);
        mLayoutPicContainer.addView(photoView);
        photoView.setDeletePhoto(this);
        photoView.setPhotoType(CarServicePhotoViolationView.TYPE_VEHICLE_LICENSE);
        photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_EMPTY);
        photoView.setFromTyep(CarServicePhotoViolationView.FROM_SCAN);
        mPlate.setFinishedInput(this);
        keyboardController.setSelectListener(new ProvinceKeyboardController.KeySelectListener() {
            @Override
            public void onKeySelected(int keyCode, CharSequence
                    text) {
                // Picking a province closes the custom keyboard and its mask, writes the province,
                // then moves focus to the plate number with the cursor at its end and opens the
                // system keyboard so typing can continue at once.
                keyboardController.hideKeyboard();
                mKeyboardMengban.setVisibility(View.GONE);
                mPlate.setProvince(text.toString());

                plateNumberEdit.requestFocus();
                plateNumberEdit.setSelection(plateNumberEdit.getText().toString().length());
                inputMethodManager.showSoftInput(plateNumberEdit, 0);
            }
        });
        // This listener is replaced later by bindFocusListeners, whose onFocusChange does the same
        // digit row toggling.
        plateNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && keyboardShowing) {
                    if (mOne2zeroView != null) {
                        mOne2zeroView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mOne2zeroView != null) {
                        mOne2zeroView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Digits from the extra number row are appended to the plate number only while its field
        // has focus, and the cursor is moved back to the end.
        mOne2zeroView.setOnOne2ZreoClickListener(new CarServiceOne2ZeroView.NumberClickListener() {
            @Override
            public void onNumberClick(String number) {
                if (plateNumberEdit != null && plateNumberEdit.hasFocus()) {
                    plateNumberEdit.setText(plateNumberEdit.getText() + number);
                    plateNumberEdit.setSelection(plateNumberEdit.getText().toString().length());
                }
            }
        });
        // Root layout changes are how the soft keyboard's opening and closing are detected, in
        // onLayoutChange.
        mRlRootView.addOnLayoutChangeListener(this);
        // The frame and engine fields turn bold as soon as they hold text and return to the
        // default face when cleared.
        mEditCarframeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTypeface(mEditCarframeNumber);
            }
        });
        mEditEngineNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTypeface(mEditEngineNumber);
            }
        });
    }

    public void updateTypeface(EditText editText) {
        // Empty fields use the default face so hints look normal; any text makes the field bold.
        if (editText.getText().toString().length() == 0) {
            editText.setTypeface(Typeface.DEFAULT);
        } else {
            editText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @OnClick({R2.id.carservice_go_driver_license_btn, R2.id.carservice_close_page, R2.id.carservice_layout_select_car, R2.id.carservice_text_register_date
            , R2.id.carservice_text_issue_date, R2.id.carservice_img_frame_q, R2.id.carservice_img_engine_q})
    public void enterDriverLicense(View view) {
        // One click handler dispatches on the view id; the date clicks set dateTarget before
        // opening the picker so the result lands in the matching field.
        int viewId = view.getId();
        if (viewId == R.id.carservice_go_driver_license_btn) {
            if (mActivity instanceof CarServiceCertificationActivity) {
                ((CarServiceCertificationActivity) mActivity).showLicenseFragment();
            }
        } else if (viewId == R.id.carservice_close_page) {//返回
            closePage();
        } else if (viewId == R.id.carservice_layout_select_car) {// 车型选择控件
            openCarModelChoice();
        } else if (viewId == R.id.carservice_text_register_date) { //第一次注册时间
            dateTarget = TARGET_REGISTER_DATE;
            showDatePicker(registerDate);
        } else if (viewId == R.id.carservice_text_issue_date) { // 发证时间
            dateTarget = TARGET_ISSUE_DATE;
            showDatePicker(issueDate);
        } else if (viewId == R.id.carservice_img_frame_q) { // 车架号说明
            BuriedPointTracker.track("chejiahaoshuoming");
            CarServiceDialogActivity.start(mActivity, "frame_number");
        } else if (viewId == R.id.carservice_img_engine_q) { //发动机号说明
            BuriedPointTracker.track("fadongjihaoshuoming");
            CarServiceDialogActivity.start(mActivity, "engine_number");
        }
    }
    /**
     * 关闭页面
     */
    public void closePage() {
        mActivity.finish(); //关闭
    }

    /**
     * 打开车型列表页面
     */
    public void openCarModelChoice() {
        // Opens the car model list and, on a result, parses the returned JSON into a CarBean; a
        // null bean leaves carSummary unchanged, and the summary is redrawn either way.
        LoginRouter.openCarModel(mActivity, "", KEY_CAR_MODEL_CHOICE, 3, 3, new LoginRouter.IntentCallback<Intent>() {
            @Override
            public void onNext2(@Nullable Intent data) {
                Gson gson = GsonProvider.createGson();
                String carJson = data.getStringExtra(KEY_CAR_MODEL_CHOICE);
                CarBean carBean = (CarBean) (!(gson instanceof Gson) ? gson.fromJson(carJson, CarBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, carJson, CarBean.class));
                // An existing carSummary is reused, so fields from the server summary are
                // overwritten by the chosen model's values.
                if (carBean != null) {
                    if (carSummary == null)
                        carSummary = new CarSummary();
                    carSummary.setmSerierId(carBean.getSerialId());
                    carSummary.setmSeriesName(carBean.getSerialName());
                    carSummary.setCar_ID(carBean.getCarId());
                    carSummary.setCar_Name(carBean.getCarName());
                    carSummary.setCarImg(carBean.getWhiteImg());
                }
                showCarSummary();   //显示车辆信息
            }

            @Override
            public void onError2() {
            }

            @Override
            public void onSubscribe2(Disposable d) {
                ((CarsVerifyPresenter) presenter).addDisposable(d);
            }
        });
    }

    // 选择日期控件
    public void showDatePicker(String dateStr) {
        // The picker starts at the stored date when it parses as yyyy-MM-dd, and at today when the
        // date is empty or cannot be parsed.
        Calendar calendar = Calendar.getInstance(); //获取日历
        if (!StringUtils.isEmpty(dateStr)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date = sdf.parse(dateStr);
                calendar.setTime(date);
                showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
                // A stored date in another format ends up here and the picker opens on today.
                Calendar cal = Calendar.getInstance();
                showDatePickerDialog(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)); //得到当前时间
        }
    }

    /**
     * month is the zero-based Calendar month, which DatePickerDialog expects; any failure while
     * building or showing the dialog is only printed.
     */
    public void showDatePickerDialog(int year, int month, int day) {
        try {
            DatePickerDialog mDatePickerDialog;
            //设置日期选择对话框控件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDatePickerDialog = new DatePickerDialog(mActivity, R.style.carservice_SpecialDatePickerDialog, this, year, month, day); //注册日期监听器

            } else {
                mDatePickerDialog = new DatePickerDialog(mActivity, this, year, month, day); //注册日期监听器
            }
            //不能够选择未来时间
            DatePicker datePicker = mDatePickerDialog.getDatePicker();
            // Limiting the maximum date to now stops the user from picking a future date.
            datePicker.setMaxDate(System.currentTimeMillis());
            // The dialog is shown only while the activity is alive and not finishing, so a late
            // call does not show it on a dying window.
            if (!mDatePickerDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
            mDatePickerDialog.show(); //显示日期选择对话框
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mDatePickerDialog 当选择时间之后会来此方法
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so one is added to get the calendar month written into
        // the date text.
        formatAndSetDate(year, monthOfYear + 1, dayOfMonth); //选择时间之后会来这个方法。
    }

    public void formatAndSetDate(int year, int month, int day) {

        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(year);
        // Month and day are padded to two digits, so year Y with month 3 and day 7 becomes
        // Y-03-07, the same yyyy-MM-dd form that showDatePicker parses.
        if (month <= 9) {
            dateBuilder.append("-0");
        } else {
            dateBuilder.append("-");
        }
        dateBuilder.append(month);
        if (day <= 9) {
            dateBuilder.append("-0");
        } else {
            dateBuilder.append("-");
        }
        dateBuilder.append(day);


        String formatDate = dateBuilder.toString();

        // With TARGET_NONE the formatted date is dropped.
        switch (dateTarget) {
            case TARGET_REGISTER_DATE:
                registerDate = formatDate;
                setHighlightedText(mTextRegisterDate, registerDate);
                break;
            case TARGET_ISSUE_DATE:
                issueDate = formatDate;
                setHighlightedText(mTextIssueDate, issueDate);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a user-picked date in bold with the selector text color.
     */
    public void setHighlightedText(TextView textView, String text) {
        if (mActivity != null) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.carservice_selector_skin_color_tx1_tx3));
        }
        textView.setText(text);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Besides updating plateType, each choice sends its own tracking event; other ids leave
        // plateType unchanged.
        if (checkedId == R.id.carservice_big_car_rb) {
            BuriedPointTracker.track("dache");
            plateType = PLATE_TYPE_BIG;
        } else if (checkedId == R.id.carservice_small_car_rb) {
            BuriedPointTracker.track("xiaoche");
            plateType = PLATE_TYPE_SMALL;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom is ignored, as on the first layout pass. A drop of more than the threshold
        // means the soft keyboard opened, so the province keyboard is closed to avoid two
        // keyboards at once; a rise of more than the threshold means it closed and the digit row
        // is hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeightThreshold)) {
            if (keyboardController.isKeyboardShowing()) {
                keyboardController.hideKeyboard();
                mKeyboardMengban.setVisibility(View.GONE);
            }
            keyboardShowing = true;
            if (plateNumberEdit != null && plateNumberEdit.hasFocus()) {
                mOne2zeroView.setVisibility(View.VISIBLE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeightThreshold)) {
            mOne2zeroView.setVisibility(View.GONE);
            keyboardShowing = false;
        }
    }

    /**
     * 提交车辆信息
     */
    @OnClick(R2.id.carservice_text_submit)
    public void submit() {

        doSubmit();
    }

    public void doSubmit() {
        BuriedPointTracker.track("tijiaoanniudianji");
        // validateInput shows the reason for the first failing field, so nothing is sent until
        // every check passes.
        if (validateInput()) {
            int plateColor = 1;
            if (plateType.equals(PLATE_TYPE_SMALL))
                plateColor = 2;
            int carId = 0;
            // validateInput has already ensured the car id is non-empty and not "0" when carId is
            // parsed here.
            if (carSummary != null)
                carId = Integer.valueOf(carSummary.getCar_ID());
            ((CarsVerifyPresenter) presenter).submitCarInfo(ownerId, carId, mPlate.getPlateNumber(), plateColor, mEditCarframeNumber.getText().toString(), mEditEngineNumber.getText().toString(), registerDate, issueDate, ownerName, carModel, drivingLicenseUrl, 13);
        }
    }

    private boolean validateInput() {
        // Checks run in form order (model, plate, frame number, engine number, register date,
        // issue date, license photo) and stop at the first failure with its toast.
        if (carSummary == null || TextUtils.isEmpty(carSummary.getCar_ID()) || TextUtils.equals(carSummary.getCar_ID(), "0")) {
            if (mActivity != null)
                ToastUtils.show(getResString(R.string.carservice_my_cars_should_select_car_type));
            return false;
        }
        if (!InputValidator3.isValidPlateNumber(mPlate.getPlateNumber())) {
            ToastUtils.show(getResString(R.string.carservice_s_add_car_hint_car_no));
            return false;
        }
        if (!InputValidator3.isValidFrameNumber(mEditCarframeNumber.getText().toString())) {
            ToastUtils.show(getResString(R.string.carservice_s_add_car_hint_full_carframe));
            return false;
        }
        if (!InputValidator3.isValidEngineNumber(mEditEngineNumber.getText().toString())) {
            ToastUtils.show(getResString(R.string.carservice_s_add_car_hint_correct_engine));
            return false;
        }
        if (TextUtils.isEmpty(registerDate)) {
            ToastUtils.show(getResString(R.string.carservice_s_add_car_hint_register_data));
            return false;
        }
        if (TextUtils.isEmpty(issueDate)) {
            ToastUtils.show(getResString(R.string.carservice_s_add_car_hint_issue_data));
            return false;
        }
        if (TextUtils.isEmpty(drivingLicenseUrl)) {
            ToastUtils.show(getResString(R.string.carservice_s_my_cars_should_upload_driving_license));
            return false;
        }
        return true;
    }

    @NonNull
    private String getResString(int resId) {
        // Returns "" when the fragment has no activity, so callers get an empty string instead of
        // a resource lookup.
        return mActivity != null ? mActivity.getResources().getString(resId) : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_VEHICLE_LICENSE is handled. The returned file path becomes
        // the license value before recognition starts, and recognition plus form display happen
        // only when the path is non-empty.
        if (requestCode == CarServiceHelper.REQUEST_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            photoView.setPhotoStatus(CarServicePhotoViolationView.STATUS_UPLOADED);
            String imagePath = data.getStringExtra("outputFilePath");
            drivingLicenseUrl = imagePath;
            photoView.photoPath = imagePath;
            photoView.loadPhoto();
            if (StringUtils.isEmpty(photoView.photoPath)) return;
            BuriedPointTracker.track("saomiaoxingshizheng");
            ((CarsVerifyPresenter) presenter).recognizeDrivingLicense(imagePath, this);
            // Revealing the form and verify section lets the user see and correct the values that
            // recognition fills in.
            mLayoutForms.setVisibility(View.VISIBLE);
            mLayoutVerify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestStart(String uri) {
        initLoadingView(mRlRootView);
    }

    @Override
    public void onRequestSuccess(String uri, Object result) {
        hideLoading();
        // Only the "0001" request is handled; its result is cast to GetOwnCarCardBean and
        // converted, and a null conversion leaves the page as it was. The local checkInfo shadows
        // the field until setCheckInfo stores it.
        switch (uri) {
            case "0001":
                GetOwnCarCardBean cardBean = (GetOwnCarCardBean) result;
                CheckViolationInfo checkInfo = ViolationInfoConverter.toCheckViolationInfo(cardBean);
                if (checkInfo != null) {
                    setCheckInfo(checkInfo);
                    applyVerifyStatus();
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String uri, Throwable error) {
        // A failed request only removes the loading view, so the page stays in its current state.
        hideLoading();
    }

    public void setCheckInfo(CheckViolationInfo checkInfo) {
        this.checkInfo = checkInfo;
    }

    @Override
    public void onPhotoReceived(String path) {
        Logger.info("OCR", "拿到图片");
    }

    @Override
    public void onPhotoFetchFailed() {
        Logger.info("OCR", "取图失败");

    }

    @Override
    public void onRecognizeStart() {
        Logger.info("OCR", "开始识别");
        // The spinner on the photo view runs until recognition succeeds or fails.
        if (photoView != null) {
            photoView.showProgress();
        }

    }

    public void onRecognizeSuccess(final RecognizeVehicleBean bean) {
        if (mActivity == null) return;
        // Views are updated through runOnUiThread so the refill runs on the UI thread whatever
        // thread delivers the callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 识别成功，停止转动，回填信息
                if (photoView != null) photoView.hideProgress();
                fillRecognizedInfo(bean);
            }
        });

    }

    @Override
    public void onRecognizeFailed() {
        Logger.info("OCR", "识别失败");
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 识别失败，停止转动，回填信息（填空）
                if (photoView != null) photoView.hideProgress();
                fillRecognizedInfo(new RecognizeVehicleBean()); //刷新ui显示状态
            }
        });

    }

    /**
     * 描述：补全识别的信息
     */
    public void fillRecognizedInfo(RecognizeVehicleBean bean) {
        // Returns early when any target view is null, such as after the view has been unbound.
        if (bean == null) return;
        if (mPlate == null || mEditEngineNumber == null || mEditCarframeNumber == null || mTextRegisterDate == null || mTextIssueDate == null)
            return;
        if (!TextUtils.isEmpty(bean.plateNum)) {
            mPlate.setPlateNumber(bean.plateNum);
        } else {
            // Every field is overwritten: a value that was not recognized clears the field and
            // shows an error or hint instead of keeping older input.
            mPlate.setPlateNumberError("未能识别车牌号");
        }
        updateTypeface(mPlate.getEditPlateNumber());

        if (!TextUtils.isEmpty(bean.vin)) {
            mEditCarframeNumber.setText(bean.vin);
        } else {
            mEditCarframeNumber.setText("");
            mEditCarframeNumber.setHint("未能识别车架号");
        }
        updateTypeface(mEditCarframeNumber);

        if (!TextUtils.isEmpty(bean.engineNum)) {
            mEditEngineNumber.setText(bean.engineNum);
        } else {
            mEditEngineNumber.setText("");
            mEditEngineNumber.setHint("未能识别发动机号");
        }
        updateTypeface(mEditEngineNumber);

        // An unrecognized register or issue date clears the stored date, so validateInput blocks
        // submission until the user picks one.
        String registerDate = bean.registerDate;
        if (!TextUtils.isEmpty(registerDate)) {
            this.registerDate = registerDate;
            setDateText(mTextRegisterDate, this.registerDate);
        } else {
            this.registerDate = "";
            setPlaceholderText(mTextRegisterDate, "未能识别注册日期");
        }

        // Only the issue date is passed through DateUtils2.formatDate; the register date is used
        // as received.
        String issueDate = DateUtils2.formatDate(bean.issueDate);
        if (!TextUtils.isEmpty(issueDate)) {
            this.issueDate = issueDate;
            setDateText(mTextIssueDate, this.issueDate);
        } else {
            this.issueDate = "";
            setPlaceholderText(mTextIssueDate, "未能识别发证日期");
        }
        // Owner and model are overwritten even when recognition returned nothing for them.
        this.ownerName = bean.owner;
        this.carModel = bean.model;

    }

    /**
     * 描述：设置字段文字
     */
    public void setDateText(TextView textView, String text) {
        // Empty text is ignored, leaving the view's current text and style.
        if (TextUtils.isEmpty(text)) return;
        if (mActivity != null) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.carservice_c_black));
        }
        // Text with a space after its first character keeps only the part before the space, so a
        // date followed by a time shows just the date; a leading space or no space keeps the whole
        // text.
        int index = text.indexOf(" ");
        if (index > 0) {
            textView.setText(text.substring(0, index));   //截取日期
        } else {
            textView.setText(text);
        }

        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 描述：设置字段占位符。（识别失败时用的）
     */
    public void setPlaceholderText(TextView textView, String text) {
        // Grey, normal-weight text marks a placeholder, unlike setDateText's black bold values.
        if (mActivity != null) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.carservice_c_B7B7B7));
        }
        textView.setText(text);
        textView.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onSubmitResult(HttpResult result) {
        // A successful result and status 3057 are both treated as success: the activity returns
        // RESULT_OK and finishes. Any other non-null result shows its message, and a null result
        // does nothing.
        if (result != null && (result.isSuccess() || result.status == 3057)) {
            ToastUtils.show(getString(R.string.carservice_ver_summit_success));
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        } else if (result != null) {
            ToastUtils.show(result.message);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing any of the three text fields closes the province keyboard and its mask, so only
        // the system keyboard is used for typing.
        if ((v == mEditCarframeNumber || v == mEditEngineNumber || v == plateNumberEdit) && hasFocus) {
            keyboardController.hideKeyboard();
            mKeyboardMengban.setVisibility(View.GONE);
        }
        // The digit row follows the plate field: visible only while it has focus and the soft
        // keyboard is open.
        if (v == plateNumberEdit && mOne2zeroView != null) {
            mOne2zeroView.setVisibility(hasFocus && keyboardShowing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPlateEntered(String plate) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lifecycle methods wrap the superclass call with tracing begin and end hooks and add no
        // other behavior.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ralvadex.carservice.view.fragment.CarServiceCarsVerifiFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.CarServiceCarsVerifiFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ralvadex.carservice.view.fragment.CarServiceCarsVerifiFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ralvadex.carservice.view.fragment.CarServiceCarsVerifiFragment");
    }
    public NBSTraceUnit _nbs_trace;

}
