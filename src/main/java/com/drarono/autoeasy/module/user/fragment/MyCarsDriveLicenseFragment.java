/*
 * Lets a logged-in user view, photograph, recognize, edit, save and reset a driving licence
 * record. onActivityCreated checks login, starts OCR token setup, wires the listeners and the
 * photo view, and creates a MyCarsDriveLicensePresenter. It then reads the allowed licence types
 * from the presenter and asks it to load the stored record, which comes back through
 * showDriveLicense. A photo returned in onActivityResult is sent for recognition, and
 * showOcrResult fills the form from the recognized fields. The stored record, the OCR result, the
 * date picker and the type dialog all write into the same private fields, which save validates and
 * submits and resetForm clears.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.base.disposable.DisposablePresenter;
import com.drarono.autoeasy.module.user.UserPresenter;
import com.drarono.autoeasy.module.user.contract.MyCarsContract;
import com.drarono.autoeasy.module.user.adapter.LicenseTypeAdapter;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.module.user.model.AllowLicenseType;
import com.drarono.autoeasy.module.user.model.DriveLicense;
import com.drarono.autoeasy.module.user.model.MyCarsDrivingLicenceModel;
import com.drarono.autoeasy.module.user.model.OCRResult;
import com.drarono.autoeasy.module.user.presenter.MyCarsDriveLicensePresenter;
import com.drarono.autoeasy.module.user.view.MyCarAddCarView;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 用户中心
 */
@NBSInstrumented
public class MyCarsDriveLicenseFragment extends BaseFragment
        implements DatePickerDialog.OnDateSetListener, View.OnClickListener, MyCarsContract.DriveLicenseView, MyCarAddCarView.DeletePhoto
{

    public static final String TAG = MyCarsDriveLicenseFragment.class.getSimpleName();

    public static final String EXTRA_FROM = "from";

    public static final String EXTRA_CAR = "car";

    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    @BindView(R.id.layout_forms)
    LinearLayout mLayoutForms;
    @BindView(R.id.layout_license_type)
    LinearLayout mLayoutLicenseType;
    @BindView(R.id.txt_license_type)
    TextView mTxtLicenseType;
    @BindView(R.id.arrow_license_type)
    ImageView mLicenseTypeArrow;
    @BindView(R.id.layout_first_date)
    LinearLayout mLayoutFirstDate;
    @BindView(R.id.txt_first_date)
    TextView mTxtFirstDate;
    @BindView(R.id.first_date_arrow)
    ImageView mFirstDateArrow;
    @BindView(R.id.layout_period_of_validity)
    LinearLayout mLayoutPeriodOfValidity;
    @BindView(R.id.txt_period_of_validity)
    TextView mTxtPeriodOfValidity;
    @BindView(R.id.period_of_validity_arrow)
    ImageView mPeriodOfValidityArrow;
    @BindView(R.id.txt_save)
    TextView mTxtSave;
    @BindView(R.id.txt_delete)
    TextView mTxtDelete;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.picContianer)
    LinearLayout mPicContainer;

    /**
     * Photo view created in bindListeners and added to mPicContainer; this fragment reads and
     * writes its mSelectedPhotoUrl directly.
     */
    MyCarAddCarView carView;

    /**
     * Created in onActivityCreated and replaceable through setPresenter; it is also returned as
     * the disposable presenter.
     */
    MyCarsDriveLicensePresenter presenter;

    UserPresenter basePresenter;

    /**
     * Values for dateTarget that tell updateDate which field a picked date goes to.
     */
    private static final int TYPE_FIRST_DATE = 0;

    private static final int TYPE_VALIDITY = 1;

    //日期选择器要填写的日期：0代表初次领证日期，1代表截止有效期
    private int dateTarget = 0;

    /**
     * Form state: each field holds the value last set by the stored record, OCR, the picker or the
     * dialog, and save passes these values to submitDriveLicense. After resetForm each string is
     * empty.
     */
    private String licenseType;
    private String firstDate;
    private String validityDate;
    private String photoUrl;
    private String name;
    /**
     * -1 means no value; only showOcrResult sets it to 0 or 1, and resetForm restores -1.
     */
    private int sex = -1;
    private String address;
    private String birthDate;
    /**
     * Read once from the presenter. It is used to match type codes from the stored record and from
     * OCR, and it supplies the type dialog's items.
     */
    private List<AllowLicenseType> licenseTypes;
    private LicenseTypeAdapter licenseTypeAdapter;
    /**
     * Built on the first showLicenseTypeDialog call and reused after that.
     */
    private AlertDialog licenseTypeDialog;

    public static MyCarsDriveLicenseFragment newInstance()
    {
        return new MyCarsDriveLicenseFragment();
    }


    @Override
    public DisposablePresenter getDisponsablePresenter()
    {
        // Returns null until onActivityCreated has created the presenter.
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return bindView(R.layout.fragment_my_add_drive_license, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        checkLogin();
        initOcr();
        // Must run before the presenter loads, because showDriveLicense and resetForm use carView
        // and the views set up here.
        bindListeners();
        presenter = new MyCarsDriveLicensePresenter(this, new MyCarsRepository());
        // Must be read before loadDriveLicense, because showDriveLicense loops over licenseTypes.
        licenseTypes = presenter.getAllowLicenseTypes();
        presenter.loadDriveLicense();
        AnalyticsTracker.trackExposure(ResourceUtils.toMap(new Object[]{"page", "mycar_add_driver_license", "name", "驾驶证页面曝光", "unid", "325"}));
    }

    private void checkLogin()
    {
        // The page is finished when the user is not logged in, but onActivityCreated still runs
        // the remaining setup steps after this returns.
        if (!ResourceUtils.isLogin())
        {
            finish();
            LogUtil.debug(TAG, TAG + "has not login");
        }
    }

    /**
     * Besides registering the click listeners, creates the photo view and hides the form, save and
     * delete until a stored record or an OCR result shows them.
     */
    private void bindListeners()
    {
        mImgClose.setOnClickListener(this);
        mTxtSave.setOnClickListener(this);
        mTxtDelete.setOnClickListener(this);

        mLayoutFirstDate.setOnClickListener(this);
        mLayoutPeriodOfValidity.setOnClickListener(this);

        mTxtLicenseType.setOnClickListener(this);

        carView = new MyCarAddCarView(mActivity);
        mPicContainer.addView(carView);
        carView.setDeletePhoto(this);
        carView.setPhotoType(0);
        carView.setPhotoStatus(0);
        mLayoutForms.setVisibility(View.GONE);
        mTxtSave.setVisibility(View.GONE);
        mTxtDelete.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v)
    {
        // The enter and exit tracing calls wrap the whole switch, so an early return added inside
        // the switch would skip the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);//ATTENTION: BURIEDPOINT

        switch (v.getId())
        {
            case R.id.img_close:
                mActivity.finish();
                break;
            case R.id.txt_license_type:
                //准驾车型
                showLicenseTypeDialog();
                break;
            case R.id.layout_first_date:
                //初次领证日期
                dateTarget = TYPE_FIRST_DATE;
                showDatePicker(firstDate);
                break;
            case R.id.layout_period_of_validity:
                //有效期
                dateTarget = TYPE_VALIDITY;
                showDatePicker(validityDate);
                break;
            case R.id.txt_save:
                //保存
                if (validateInput())
                {
                    presenter.submitDriveLicense(licenseType, firstDate, validityDate, name, sex, address, birthDate, photoUrl);
                    AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{"page", "mycar_add_driver_license", "name", "提交驾驶证", "unid", "331"}));//ATTENTION: BURIEDPOINT
                }
                break;
            case R.id.txt_delete:
                AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{"page", "mycar_add_driver_license", "name", "删除驾驶证", "unid", "332"}));//ATTENTION: BURIEDPOINT

                // Only the confirm button resets the record through the presenter; cancel just
                // dismisses the activity's dialog.
                DialogUtil.showConfirmDialog(mActivity,
                        getString(R.string.my_cars_license_delete),
                        "",
                        getString(R.string.my_cars_sure),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                presenter.resetDriveLicense();
                                AnalyticsTracker.trackClick(ResourceUtils.toMap(new Object[]{"page", "mycar_add_driver_license", "name", "确定重置驾驶证", "unid", "333"}));//ATTENTION: BURIEDPOINT
                            }
                        },
                        getString(R.string.my_cars_cancel),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mActivity.dismissDialog();
                            }
                        });
                break;

        }

        NBSEventTraceEngine.onClickEventExit();//ATTENTION: BURIEDPOINT
    }

    /**
     * Clears every form field to empty (sex to -1), hides the form, save and delete, and restores
     * the hint texts in hint style.
     */
    @Override
    public void resetForm()
    {
        firstDate = "";
        validityDate = "";
        licenseType = "";
        photoUrl = "";
        name = "";
        sex = -1;
        address = "";
        birthDate = "";

        carView.setPhotoStatus(0);
        mLayoutForms.setVisibility(View.GONE);
        mTxtSave.setVisibility(View.GONE);
        mTxtDelete.setVisibility(View.GONE);

        setHintText(mTxtLicenseType, "请选择准驾车型");

        // carView gets the cleared url before handlePicArea so the photo area is handled with no
        // photo.
        carView.mSelectedPhotoUrl = photoUrl;
        carView.handlePicArea();
        setHintText(mTxtFirstDate, "请选择初次领证日期");
        setHintText(mTxtPeriodOfValidity, "请选择/计算截止有效期");
    }

    /**
     * Checks the type first and then the photo, shows a toast for the first one missing, and
     * returns false; when both are set it returns true.
     */
    private boolean validateInput()
    {
        if (StringUtils.isEmpty(licenseType))
        {
            ToastUtil.show(ResourceUtils.getString(R.string.my_cars_car_license_hint));
            return false;
        }

        if (StringUtils.isEmpty(photoUrl))
        {
            ToastUtil.show(ResourceUtils.getString(R.string.my_cars_pic_hint));
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 122 is handled. On RESULT_OK, carView already holds the chosen url,
        // which becomes photoUrl and is sent for recognition when it is not empty.
        switch (requestCode)
        {
            case 122:
                if (resultCode == Activity.RESULT_OK)
                {
                    photoUrl = carView.mSelectedPhotoUrl;
                    carView.setPhotoStatus(1);
                    carView.handlePicArea();

                    if (!StringUtils.isEmpty(carView.mSelectedPhotoUrl))
                    {
                        presenter.recognizeLicense(carView.mSelectedPhotoUrl);
                    }
                }
                break;
        }
    }

    private void initOcr()
    {
        // A token failure is only logged and does not stop the rest of onActivityCreated.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>()
        {
            @Override
            public void onResult(AccessToken accessToken)
            {
                handleToken(accessToken);
            }

            @Override
            public void onError(OCRError error)
            {
                error.printStackTrace();
                LogUtil.e("baidu_ocr", "licence方式获取token失败" + error.getMessage());
            }

            public void handleToken(AccessToken accessToken)
            {
            }
        }, getApplicationContext());
    }

    @Override
    public void showProgress()
    {
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.add_car_progress_title));
    }

    @Override
    public void dismissProgress()
    {
        // Dismissal is posted with runOnUiThread, so this can be called from a non-UI thread;
        // showProgress has no such wrapper.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                EasyProgressDialog.dismiss(mActivity);
            }
        });
    }

    @Override
    public void showEmpty()
    {

    }

    /**
     * A non-null record shows the form, save and delete and fills the photo and both dates. The
     * type is filled only if cartype is one of licenseTypes; otherwise licenseType keeps its
     * previous value. A null record hides the form, save and delete.
     */
    @Override
    public void showDriveLicense(MyCarsDrivingLicenceModel model)
    {
        if (model != null)
        {
            carView.setPhotoStatus(1);
            mLayoutForms.setVisibility(View.VISIBLE);
            mTxtSave.setVisibility(View.VISIBLE);
            mTxtDelete.setVisibility(View.VISIBLE);

            for (AllowLicenseType type : licenseTypes)
            {
                if (StringUtils.isEqual(type.code, model.cartype))
                {
                    licenseType = model.cartype;
                    setFilledText(mTxtLicenseType, licenseType);
                    break;
                }
            }

            photoUrl = model.drivingimgpath;
            carView.mSelectedPhotoUrl = photoUrl;
            carView.handlePicArea();

            firstDate = model.gettime;
            // setFilledText leaves the view unchanged for an empty value, so an empty gettime
            // keeps the hint on screen while firstDate becomes empty.
            setFilledText(mTxtFirstDate, firstDate);

            validityDate = model.endtime;
            setFilledText(mTxtPeriodOfValidity, validityDate);
        }
        else
        {
            carView.setPhotoStatus(0);
            mLayoutForms.setVisibility(View.GONE);
            mTxtSave.setVisibility(View.GONE);
            mTxtDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOcrResult(final OCRResult<DriveLicense> result)
    {
        // Runs on the UI thread because it updates views and may be called from a recognition
        // callback.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                DriveLicense model = result.model;
                // A null model leaves the form exactly as it was.
                if (model != null)
                {
                    address = model.address;
                    birthDate = TimeFormatter.formatDate(model.dateOfBirth);//出生日期

                    name = model.name;

                    //性别 0 女 1 男
                    if (StringUtils.isEqual(model.sexuality, "女"))
                    {
                        sex = 0;
                    }
                    else if (StringUtils.isEqual(model.sexuality, "男"))
                    {
                        sex = 1;
                    }

                    // Unlike showDriveLicense, an unmatched code clears licenseType and shows a
                    // hint, so save fails validation until a type is picked in the dialog.
                    boolean matched = false;
                    //准驾车型
                    for (AllowLicenseType type : licenseTypes)
                    {
                        if (StringUtils.isEqual(type.code, model.licenseType))
                        {
                            matched = true;
                            licenseType = model.licenseType;
                            setFilledText(mTxtLicenseType, licenseType);
                            break;
                        }
                    }
                    if (!matched)
                    {
                        licenseType = "";
                        setHintText(mTxtLicenseType, "未能识别准驾车型");
                    }

                    //初次领证日期
                    String firstDateStr = TimeFormatter.formatDate(model.dateOfFirstGetLicense);
                    if (!StringUtils.isEmpty(firstDateStr))
                    {
                        firstDate = firstDateStr;
                        setFilledText(mTxtFirstDate, firstDate);
                    }
                    else
                    {
                        firstDate = "";
                        setHintText(mTxtFirstDate, "未能识别领证日期");
                    }

                    //有效期
                    String validityDateStr = TimeFormatter.formatDate(model.validDateEnd);
                    if (!StringUtils.isEmpty(validityDateStr))
                    {
                        validityDate = validityDateStr;
                        setFilledText(mTxtPeriodOfValidity, validityDate);
                    }
                    else
                    {
                        validityDate = "";
                        setHintText(mTxtPeriodOfValidity, "未能识别有效期");
                    }

                    // Shows the form and save but not delete.
                    mLayoutForms.setVisibility(View.VISIBLE);
                    mTxtSave.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void finishPage()
    {
        mActivity.finish();
    }

    /**
     * Opens the picker on dateStr parsed as yyyy-MM-dd, or on today when dateStr is empty or fails
     * to parse. For example, a string with month 03 opens on Calendar month index 2, because
     * Calendar months start at 0.
     */
    public void showDatePicker(String dateStr)
    {
        Calendar calendar = Calendar.getInstance();

        if (!ResourceUtils.isEmpty(dateStr))
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try
            {
                calendar.setTime(sdf.parse(dateStr));
                showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                calendar = Calendar.getInstance();
                showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        }
        else
        {
            showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
    }

    public void showDatePickerDialog(int year, int month, int day)
    {
        // Any failure while building or showing the dialog is printed and swallowed, and no picker
        // appears.
        try
        {
            DatePickerDialog dp;
            // The themed constructor is used from Lollipop on; older versions get the default
            // dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                dp = new DatePickerDialog(mActivity, R.style.AlertDialogStyle_dial, this, year,
                        month, day);
            }
            else
            {
                dp = new DatePickerDialog(mActivity, this, year, month, day);
            }
            // Limits the latest selectable day to the bound parsed here.
            dp.getDatePicker().setMaxDate(TimeFormatter.parseTime("2099-12-31", "yyyy-MM-dd"));
            ResourceUtils.showDialog(mActivity, dp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // DatePicker months are 0-based, so 1 is added before formatting.
        updateDate(year, monthOfYear + 1, dayOfMonth);
    }

    /**
     * 更新日期
     */
    public void updateDate(int year, int month, int day)
    {
        // Builds yyyy-MM-dd and pads month and day below 10 with a zero. For example, month 3 and
        // day 7 give "-03-07", while month 11 and day 20 give "-11-20".
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        if (month <= 9)
        {
            builder.append("-0");
        }
        else
        {
            builder.append("-");
        }
        builder.append(month);
        if (day <= 9)
        {
            builder.append("-0");
        }
        else
        {
            builder.append("-");
        }
        builder.append(day);
        String data = builder.toString();

        // Picks the field from the last click; a dateTarget value outside the two constants writes
        // nothing.
        switch (dateTarget)
        {
            case TYPE_FIRST_DATE:
                firstDate = data;
                setFilledText(mTxtFirstDate, data);
                break;
            case TYPE_VALIDITY:
                validityDate = data;
                setFilledText(mTxtPeriodOfValidity, data);
                break;
        }

    }

    @Override
    public boolean isActive()
    {
        return isAdded();
    }

    @Override
    public void setPresenter(BasePresenter presenter)
    {
        setDriveLicensePresenter((MyCarsDriveLicensePresenter) presenter);
    }

    public void setDriveLicensePresenter(MyCarsDriveLicensePresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Index the type dialog's confirm button applies. A tap on an item sets it, and the loop in
     * showLicenseTypeDialog sets it only when licenseType matches; otherwise it keeps its earlier
     * value.
     */
    int selectedIndex = 0;

    private void showLicenseTypeDialog()
    {
        // Finds the index of the current licenseType to check in the list; current stays 0 when
        // nothing matches.
        int size = licenseTypes.size();
        int current = 0;
        for (int i = 0; i < size; i++)
        {
            AllowLicenseType type = licenseTypes.get(i);
            if (StringUtils.isEqual(licenseType, type.code))
            {
                selectedIndex = i;
                current = selectedIndex;
            }
        }

        licenseTypeAdapter = new LicenseTypeAdapter();

        licenseTypeAdapter.setList(licenseTypes);
        licenseTypeAdapter.notifyDataSetChanged();
        if (licenseTypeDialog == null)
        {
            licenseTypeDialog = new AlertDialog.Builder(getContext()).setSingleChoiceItems(licenseTypeAdapter, 0, new AlertDialog.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    selectedIndex = which;
                }
            }).setPositiveButton("确认", new AlertDialog.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Applies the pick only when the index is within licenseTypes.
                    if (licenseTypes.size() > selectedIndex)
                    {
                        AllowLicenseType type = licenseTypes.get(selectedIndex);
                        licenseType = type.code;
                        setFilledText(mTxtLicenseType, licenseType);
                    }
                }
            }).setNegativeButton("取消", new AlertDialog.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            }).create();
        }
        // Checks the current type on every opening, since the dialog itself is reused.
        licenseTypeDialog.getListView().setItemChecked(current, true);

        ResourceUtils.showDialog(mActivity, licenseTypeDialog);
    }

    /**
     * Applies the theme colour and bold weight only for a non-empty value; an empty value leaves
     * the view's text and style as they were.
     */
    public void setFilledText(TextView text, String value)
    {
        if (!StringUtils.isEmpty(value))
        {
            text.setTextColor(SkinManager.getInstance().getColorStateList(R.color.ecarx_theme_3));
            text.setText(value);
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Always overwrites the text and resets it to the hint colour and normal weight.
     */
    public void setHintText(TextView text, String value)
    {
        text.setTextColor(SkinManager.getInstance().getColorStateList(R.color.hint_li));
        text.setText(value);
        text.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onDeletePhoto()
    {
        // Clears only photoUrl, so save fails validation until a new photo is chosen.
        photoUrl = "";
    }

    public void setBasePresenter(UserPresenter basePresenter)
    {
        this.basePresenter = basePresenter;
    }

    @Override
    public void showOcrProgress()
    {
        // carView is null until bindListeners has run, which is why both OCR progress methods
        // check it first.
        if (carView != null)
        {
            carView.showOCRProgressLoading();
        }
    }

    @Override
    public void dismissOcrProgress()
    {
        if (carView != null)
        {
            carView.dismissOCRProgressLoading();
        }
    }


}
