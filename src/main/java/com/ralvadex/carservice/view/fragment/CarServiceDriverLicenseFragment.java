/*
 * Shows a driver's license form where the user can view, fill in, save or delete their license
 * record, with a photo area, a license type picker and two date pickers. Once the activity exists,
 * the fragment fetches the allowed license types and asks the presenter for the stored record.
 * Results come back through onRequestStart, onRequestSuccess and onRequestFail, which tell
 * requests apart by string tag. A successful load fills the private form fields and labels through
 * fillLicenseData. Picker dialogs and the photo activity result write to those same fields. Save
 * sends them back to the presenter after validateInput, and a successful delete clears them
 * through resetForm.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.CarServiceHelper;
import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.DriverLicensePresenter;
import presenter.LoginRouter;
import com.ralvadex.libcommon.tools.ResourceUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.adapter.AllowLicenseAdapter;
import com.drarono.autoeasy.module.user.model.AllowLicenseType;
import com.ralvadex.carservice.bean.GetUserDrivingLicenceBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.widget.MyScrollView;
import com.ralvadex.carservice.widget.carview.CarServiceAddCarView;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class CarServiceDriverLicenseFragment extends CarServiceBaseFragment implements DatePickerDialog.OnDateSetListener, CarServiceAddCarView.PhotoDeleteListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Identify which date label a picker result belongs to; selectDate stores one of them in
     * selectedDateField before it opens the picker, and applyDate reads it back.
     */
    private static final int DATE_FIRST = 0;
    private static final int DATE_VALIDITY = 1;
    private Unbinder unbinder;
    private int selectedDateField = DATE_FIRST;
    private AlertDialog typeDialog;
    /**
     * Sent to saveOrDelete as the license id; -1 is the value resetForm restores when the form is
     * cleared.
     */
    private int licenseId = -1;
    private CarServiceAddCarView addCarView;
    @BindView(R2.id.view)
    View mView;
    @BindView(R2.id.root)
    ViewGroup mRoot;
    @BindView(R2.id.tv_verify_title)
    TextView tvVerifyTitle;
    @BindView(R2.id.space)
    View mSpace;
    @BindView(R2.id.header)
    View mHeader;
    @BindView(R2.id.sl)
    MyScrollView mSl;
    @BindView(R2.id.carservice_layout_pic_container)
    LinearLayout mLayoutPicContainer;
    @BindView(R2.id.carservice_layout_forms)
    LinearLayout mLayoutForms;
    @BindView(R2.id.carservice_txt_delete)
    TextView mTextDelete;
    @BindView(R2.id.carservice_text_license_type)
    TextView mTextLicenseType;
    @BindView(R2.id.carservice_text_first_date)
    TextView mTextFirstDate;
    @BindView(R2.id.carservice_text_period_of_validity)
    TextView mTextPeriodOfValidity;
    @BindView(R2.id.carservice_text_save)
    TextView mTextSave;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.close_view)
    ImageView mCloseView;

    /**
     * Every presenter call below casts mPresenter to DriverLicensePresenter, so this must keep
     * returning that type.
     */
    @Override
    public BasePresenter4 createPresenter() {
        return createDriverLicensePresenter();
    }

    public Object providePresenter() {
        return createDriverLicensePresenter();
    }

    /**
     * Builds the fragment and sets its page title key before returning it.
     */
    public static CarServiceDriverLicenseFragment newInstance() {
        CarServiceDriverLicenseFragment fragment = new CarServiceDriverLicenseFragment();
        fragment.setPtitle("tianjiajiashizhengye");
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing hooks wrap super.onCreate so the measured span covers the base class work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceDriverLicenseFragment", container);
        View view = inflater.inflate(R.layout.carservice_fragment_drive_license, container, false);
        // Binding must come before any use of the @BindView fields, including the header sizing
        // and the scroll listener below.
        unbinder = ButterKnife.bind(this, view);
        ((BPBaseActivity) getParentActivity()).setTransparent(true);
        // From KITKAT up, the header is made 44dp plus the status bar height, and the spacer and
        // title top margin each take the status bar height. This keeps the content below a status
        // bar drawn over the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mHeader.getLayoutParams();
            layoutParams.height = DensityUtils2.dp2px(44.0F) + DensityUtils2.getStatusBarHeight();
            ViewGroup.LayoutParams params = mSpace.getLayoutParams();
            params.height = DensityUtils2.getStatusBarHeight();
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvVerifyTitle.getLayoutParams();
            titleParams.topMargin = DensityUtils2.getStatusBarHeight();
            tvVerifyTitle.setLayoutParams(titleParams);
            mSpace.setLayoutParams(params);
            mHeader.setLayoutParams(layoutParams);
        }
        mSl.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // At the very top, the bar goes back to transparent with a white close icon and no
                // title. The first scroll away from the top switches to the opaque look once, and
                // titleTransparent stops that switch from repeating on every scroll event.
                if (scrollY == 0) {
                    ((BPBaseActivity) getParentActivity()).setTransparent(true);
                    mCloseView.setImageResource(R.drawable.carservice_ic_close_white);
                    mTitle.setVisibility(View.GONE);
                    titleTransparent = true;
                } else if (titleTransparent) {
                    ((BPBaseActivity) getParentActivity()).setTransparent(false);
                    mCloseView.setImageResource(R.drawable.carservice_ic_back_cross);
                    mTitle.setVisibility(View.VISIBLE);
                    titleTransparent = false;
                }
                // Background fades in with scroll distance, e.g. scrollY 100 gives alpha 0.5 and
                // scrollY 200 gives 1.0.
                mView.setAlpha((float) scrollY / 200);
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceDriverLicenseFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: addCarView and licenseTypes must exist before the record request,
        // because fillLicenseData loads the photo into addCarView and looks the type code up in
        // licenseTypes.
        ensurePermission();
        initAddCarView();
        licenseTypes = ((DriverLicensePresenter) mPresenter).getAllowLicenseTypes();
        ((DriverLicensePresenter) mPresenter).requestLicenceInfo();
    }

    public DriverLicensePresenter createDriverLicensePresenter() {
        return new DriverLicensePresenter(this);
    }

    /**
     * Only shows the login guide; the following setup and the record request still run when no
     * user is logged in.
     */
    private void ensurePermission() {
        if (!LoginRouter.isLoggedIn()) {
            LoginRouter.showLoginGuide(mActivity);
        }
    }

    /**
     * Current form values; each is filled by a picker, by the photo result, or by fillLicenseData,
     * and all are passed to the presenter on save.
     */
    private String licenseType;
    private String firstDate;
    private String validityDate;
    private String photoPath;
    private String licenseNo;
    private String fileNo;
    private String issueOrg;

    @OnClick(R2.id.close_view)
    public void closePage() {
        mActivity.finish();
    }

    @OnClick(R2.id.carservice_text_license_type)
    public void selectCar() {
        showLicenseTypeDialog();
    }

    @OnClick({R2.id.carservice_layout_first_date, R2.id.carservice_layout_period_of_validity})
    public void selectDate(View view) {
        int id = view.getId();
        if (id == R.id.carservice_layout_first_date) {
            selectedDateField = DATE_FIRST;
            showDatePicker(firstDate);
        } else if (id == R.id.carservice_layout_period_of_validity) {
            selectedDateField = DATE_VALIDITY;
            showDatePicker(validityDate);
        }
    }

    @OnClick({R2.id.carservice_text_save, R2.id.carservice_txt_delete})
    public void saveOrDelete(View v) {
        int id = v.getId();
        // Save goes to the presenter only after validation passes; tracking is recorded just for
        // submissions that passed.
        if (id == R.id.carservice_text_save) {
            if (validateInput()) {
                BuriedPointTracker.track("tijiaojiashizheng");
                ((DriverLicensePresenter) mPresenter).saveLicenceInfo(licenseType, firstDate, validityDate, licenseNo, licenseId, fileNo, issueOrg, photoPath);
            }
        } else if (id == R.id.carservice_txt_delete) {
            // The delete path asks first. Only the confirm button has a listener, which tracks the
            // event, asks the presenter to delete and closes the dialog.
            DialogButton button = new DialogButton() {
                @Override
                public String text() {
                    return getString(R.string.carservice_s_comm_cancel);
                }
            };
            DialogButton button1 = new DialogButton() {

                @Override
                public String text() {
                    return getString(R.string.carservice_s_my_car_delete_confirm);
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            BuriedPointTracker.track("shanchujiashizheng");
                            ((DriverLicensePresenter) mPresenter).deleteLicenceInfo();
                            dialog.dismiss();
                        }
                    };
                }
            };
            DialogBuilder.newBuilder().setMessage(getString(R.string.carservice_s_delete_my_car_other_hint)).setButtons(button, button1).build(mActivity).show();
        }
    }

    /**
     * Only the license type and the photo path are required; the dates are not checked. The first
     * missing value shows its warning toast and stops the check.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(licenseType)) {
            if (mActivity != null)
                ToastUtils.show(mActivity.getResources().getString(R.string.carservice_s_my_cars_drive_license_warning_type));
            return false;
        }
        if (StringUtils.isEmpty(photoPath)) {
            if (mActivity != null)
                ToastUtils.show(mActivity.getResources().getString(R.string.carservice_s_my_cars_drive_license_warning_file));
            return false;
        }
        return true;
    }

    /**
     * Opens the picker on the stored date when it parses as yyyy-MM-dd, otherwise on today. The
     * catch rebuilds the calendar because a failed parse may leave it in an unknown state.
     */
    public void showDatePicker(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        if (!StringUtils.isEmpty(dateStr)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                calendar.setTime(sdf.parse(dateStr));
                showDateDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            } catch (Exception e) {
                e.printStackTrace();
                calendar = Calendar.getInstance();
                showDateDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        } else {
            showDateDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
    }

    public void showDateDialog(int year, int month, int dayOfMonth) {
        try {
            DatePickerDialog datePickerDialog = null;
            // From LOLLIPOP up, the dialog uses the custom picker style; older versions use the
            // default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                datePickerDialog = new DatePickerDialog(mActivity,
                        R.style.carservice_SpecialDatePickerDialog, this,
                        year, month, dayOfMonth);
            } else {
                datePickerDialog = new DatePickerDialog(mActivity, this,
                        year, month, dayOfMonth);
            }
            DatePicker datePicker = datePickerDialog.getDatePicker();
            // Caps the selectable range at a fixed far-future day; parseDateMillis would give 0 if
            // the literal failed to parse.
            datePicker.setMaxDate(parseDateMillis("2099-12-31", "yyyy-MM-dd"));
            // Stops without showing when the activity is gone or finishing, since a dialog cannot
            // attach to it; any exception is printed and no dialog appears.
            if (datePickerDialog.isShowing() || mActivity == null || mActivity.isFinishing()) {
                return;
            }
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns epoch milliseconds for the date in the given pattern, or 0 when parsing fails.
     */
    public long parseDateMillis(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date parsed = null;
        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsed != null) {
            return parsed.getTime();
        }
        return 0;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so 1 is added to get the calendar month written into
        // the date string.
        applyDate(year, month + 1, dayOfMonth);
    }

    /**
     * Builds a yyyy-MM-dd string with two-digit month and day, e.g. month 3 gives "-03" and month
     * 11 gives "-11". It then stores the string in the field chosen by selectedDateField and shows
     * it on the matching label.
     */
    public void applyDate(int year, int month, int dayOfMonth) {
        StringBuilder dateBuilder = new StringBuilder("");
        dateBuilder.append(year);
        if (month <= 9) {
            dateBuilder.append("-0");
        } else {
            dateBuilder.append("-");
        }
        dateBuilder.append(month);
        if (dayOfMonth <= 9) {
            dateBuilder.append("-0");
        } else {
            dateBuilder.append("-");
        }
        dateBuilder.append(dayOfMonth);
        String date = dateBuilder.toString();
        switch (selectedDateField) {
            case DATE_FIRST:
                firstDate = date;
                setSelectedText(mTextFirstDate, date);
                break;
            case DATE_VALIDITY:
                validityDate = date;
                setSelectedText(mTextPeriodOfValidity, date);
                break;
            default:
                break;

        }
    }

    /**
     * Shows a chosen value in black bold text. Empty content is ignored, so the label keeps its
     * current hint.
     */
    public void setSelectedText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        if (!StringUtils.isEmpty(content)) {
            if (mActivity != null)
                textView.setTextColor(mActivity.getResources().getColor(R.color.carservice_c_black));
            textView.setText(content);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Restores a label to its grey hint look with normal weight; the text is set even when the
     * activity is gone, only the colour needs it.
     */
    public void setHintText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        if (mActivity != null)
            textView.setTextColor(mActivity.getResources().getColor(R.color.carservice_c_B7B7B7));
        textView.setText(content);
        textView.setTypeface(Typeface.DEFAULT);
    }

    private List<AllowLicenseType> licenseTypes;

    /**
     * Finds the index of the current type code to pre-check it. When no code matches, index 0 is
     * checked. The dialog is built once and reused, and setItemChecked refreshes the checked row
     * on every open.
     */
    private void showLicenseTypeDialog() {
        int defSelect = 0;
        for (int i = 0, l = licenseTypes.size(); i < l; i++) {
            AllowLicenseType licenseType = licenseTypes.get(i);
            if (StringUtils.isEquals(this.licenseType, licenseType.code)) {
                selectedTypeIndex = i;
                defSelect = i;
            }
        }
        AllowLicenseAdapter adapter = new AllowLicenseAdapter();
        adapter.setItems(licenseTypes);
        adapter.notifyDataSetChanged();
        if (typeDialog == null) {
            typeDialog = new AlertDialog.Builder(mActivity).setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Picking a row only records the index; the type is applied when the positive
                    // button is pressed.
                    selectedTypeIndex = which;
                }
            }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The bound check stops a stale index from reading past a shorter type list.
                    if (licenseTypes.size() > selectedTypeIndex) {
                        AllowLicenseType licenseType = licenseTypes.get(selectedTypeIndex);
                        CarServiceDriverLicenseFragment.this.licenseType = licenseType.code;
                        setSelectedText(mTextLicenseType, CarServiceDriverLicenseFragment.this.licenseType);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create();
        }
        typeDialog.getListView().setItemChecked(defSelect, true);
        ResourceUtils.showDialog(mActivity, typeDialog);
    }

    /**
     * Index of the row chosen in the type dialog, shared between the row listener and the positive
     * button.
     */
    int selectedTypeIndex = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view was never created, so bind never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始化AddCarView
     */
    private void initAddCarView() {
        // Starts with an empty photo slot and hides the form and both action buttons until a
        // record loads or a photo is taken.
        addCarView = new CarServiceAddCarView(mActivity);
        mLayoutPicContainer.addView(addCarView);
        addCarView.setDeletePhoto(this);
        addCarView.setPhotoType(CarServiceAddCarView.TYPE_DRIVING_LICENSE);
        addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_EMPTY);
        mLayoutForms.setVisibility(View.GONE);
        mTextDelete.setVisibility(View.GONE);
        mTextSave.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful result for REQUEST_DRIVING_LICENSE carries the image path in the
            // "outputFilePath" extra. The photo view is marked as having a photo before it loads
            // the path.
            case CarServiceHelper.REQUEST_DRIVING_LICENSE:
                if (resultCode == Activity.RESULT_OK) {
                    addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_UPLOADING);
                    photoPath = data.getStringExtra("outputFilePath");
                    addCarView.photoPath = photoPath;
                    addCarView.loadPhoto();
                    // Tracking is recorded only when the result actually carried a path.
                    if (!StringUtils.isEmpty(addCarView.photoPath)) {
                        BuriedPointTracker.track("saomiaojiashizheng");
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestStart(String tag) {
        // The initial load shows a loading view over the root, while delete and save show a
        // blocking dialog from the parent activity. The matching success or fail handler takes
        // that dialog down.
        if ("0003".equals(tag)) {
            initLoadingView(mRoot);
        } else if ("0004".equals(tag)) {
            ((BPBaseActivity) getParentActivity()).showDialog("");
        } else if ("0005".equals(tag)) {
            ((BPBaseActivity) getParentActivity()).showDialog("");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        switch (tag) {
            case "0003":
                // The result is cast to the license bean; a null result leads fillLicenseData to
                // show the empty state.
                fillLicenseData((GetUserDrivingLicenceBean) object);
                hideLoading();
                break;
            case "0004":
                ToastUtils.show("驾驶证信息删除成功");
                // After a delete, the form is cleared back to hints and an empty photo before the
                // dialog is dismissed.
                resetForm();
                ((BPBaseActivity) getParentActivity()).dismissDialog();
                break;
            case "0005":
                ToastUtils.show("驾驶证信息上传成功");
                ((BPBaseActivity) getParentActivity()).dismissDialog();
                // A successful save closes the whole activity.
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case "0003":
                // A failed load shows the error view, and onLoadingRetry repeats the same request
                // from there.
                showErrorView("", "");
                break;
            case "0004":
                ((BPBaseActivity) getParentActivity()).dismissDialog();
                ToastUtils.show("驾驶证信息删除失败, 请检查网络");
                break;
            case "0005":
                ((BPBaseActivity) getParentActivity()).dismissDialog();
                ToastUtils.show("驾驶证信息上传失败");
                break;
            default:
                break;
        }
    }

    private void fillLicenseData(GetUserDrivingLicenceBean data) {
        if (data != null) {
            addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_UPLOADING);
            mLayoutForms.setVisibility(View.VISIBLE);
            mTextSave.setVisibility(View.VISIBLE);
            mTextDelete.setVisibility(View.VISIBLE);

            // The type is set only when the server code is one of the allowed types; otherwise
            // licenseType keeps its earlier value.
            for (AllowLicenseType type : licenseTypes) {
                if (StringUtils.isEquals(type.code, data.getCartype())) {
                    licenseType = data.getCartype();
                    setSelectedText(mTextLicenseType, licenseType);
                    break;
                }
            }
            // Photo and dates are copied as received; setSelectedText skips empty dates, so those
            // labels keep their hints.
            photoPath = data.getDrivingimgpath();
            addCarView.photoPath = photoPath;
            addCarView.loadPhoto();
            firstDate = data.getGettime();
            setSelectedText(mTextFirstDate, firstDate);
            validityDate = data.getEndtime();
            setSelectedText(mTextPeriodOfValidity, validityDate);
        } else {
            // No stored record: the page returns to the empty photo slot with the form and buttons
            // hidden.
            addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_EMPTY);
            mLayoutForms.setVisibility(View.GONE);
            mTextSave.setVisibility(View.GONE);
            mTextDelete.setVisibility(View.GONE);
        }
    }

    public void resetForm() {
        // Clears every form field to the empty string and licenseId to -1, so a later save starts
        // from a blank record.
        licenseNo = firstDate = validityDate = licenseType = photoPath = "";
        licenseId = -1;
        fileNo = "";
        issueOrg = "";
        addCarView.setPhotoStatus(CarServiceAddCarView.STATUS_EMPTY);
        mLayoutForms.setVisibility(View.GONE);
        mTextSave.setVisibility(View.GONE);
        mTextDelete.setVisibility(View.GONE);
        setHintText(mTextLicenseType, "请选择准驾车型");
        // Passing the now-empty path makes the photo view reload with no image.
        addCarView.photoPath = photoPath;
        addCarView.loadPhoto();
        setHintText(mTextFirstDate, "请选择初次领证日期");
        setHintText(mTextPeriodOfValidity, "请选择/计算截止有效期");
    }

    @Override
    protected void onLoadingRetry(Loading.Status status) {
        ((DriverLicensePresenter) mPresenter).requestLicenceInfo();
    }

    @Override
    public void onPhotoDeleted() {

    }


    @Override
    public void onPause() {
        // Each lifecycle hook reports to the tracing session around its super call, so the span
        // includes the base class work.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceDriverLicenseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.CarServiceDriverLicenseFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceDriverLicenseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.CarServiceDriverLicenseFragment");
    }


    /**
     * Starts true to match the transparent bar set in onCreateView; the scroll listener flips it
     * so each look change is applied once.
     */
    private boolean titleTransparent = true;
}
