/*
 * Connects a fragment of type CarServiceCarsVerifiFragment to the views in its layout and removes
 * those connections later. The constructor looks up each required view by id in the source view
 * and stores it in a field on the target, with a cast where the field needs a specific type. It
 * also sets a click listener on eight of those views. Clicks on the verify view call submit(), and
 * clicks on the other seven call enterDriverLicense(View), each call wrapped in
 * NBSActionInstrumentation enter and exit calls. The constructor must run on the UI thread after
 * the layout exists, and unbind() clears all of this and may be called only once.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.CarServiceOne2ZeroView;
import com.ralvadex.carservice.widget.CarServicePlateNumEditView;
import com.ralvadex.carservice.widget.CarServiceProvinceKeyBoardView;
import com.ralvadex.carservice.widget.MyScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarServiceCarsVerifiFragment_ViewBinding<T extends CarServiceCarsVerifiFragment> implements Unbinder {
    /**
     * Set in the constructor and set to null at the end of unbind(), so a null value means the
     * bindings have already been cleared.
     */
    protected T target;
    /**
     * Each clickable view is stored in its own field so that unbind() can remove its listener,
     * including the three views that have no field on the target.
     */
    private View goDriverLicenseView;
    private View registerDateView;
    private View issueDateView;
    private View selectCarView;
    private View closePageView;
    private View frameQuestionView;
    private View engineQuestionView;
    private View verifyView;

    /**
     * The lookups throw if an id is missing from the source view or a cast fails, and the
     * description strings name the field or method for that error. A layout that lacks any of
     * these ids therefore fails here rather than on first use.
     */
    @UiThread
    public CarServiceCarsVerifiFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // This local is reused for each clickable view. Its untyped View is needed both for
        // setOnClickListener and for the stored listener fields.
        View view;
        // Finding the view and casting it are two separate calls here, rather than one
        // findRequiredViewAsType, so that the plain View stays available for the listener and the
        // unbind field.
        view = Utils.findRequiredView(source, R.id.carservice_go_driver_license_btn, "field 'mGoDriverBtn' and method 'enterDriverLicense'");
        target.mGoDriverBtn = Utils.castView(view, R.id.carservice_go_driver_license_btn, "field 'mGoDriverBtn'", TextView.class);
        goDriverLicenseView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished being handled, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Brackets the handler call so the instrumentation library can tie it to this
                // click event. The exit call comes after the handler returns.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // The clicked view is passed through so that enterDriverLicense can tell its seven
                // callers apart, for example by view id.
                target.enterDriverLicense(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These views are bound without listeners, so one call both finds and casts each of them.
        target.mSl = Utils.findRequiredViewAsType(source, R.id.carservice_sl_cer, "field 'mSl'", MyScrollView.class);
        target.mLayoutPicContainer = Utils.findRequiredViewAsType(source, R.id.carservice_layout_pic_container, "field 'mLayoutPicContainer'", LinearLayout.class);
        // The register-date text is both a stored field and a click source, and it reaches the
        // same enterDriverLicense handler as the driver-license button.
        view = Utils.findRequiredView(source, R.id.carservice_text_register_date, "field 'mTextRegisterDate' and method 'enterDriverLicense'");
        target.mTextRegisterDate = Utils.castView(view, R.id.carservice_text_register_date, "field 'mTextRegisterDate'", TextView.class);
        registerDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.enterDriverLicense(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_text_issue_date, "field 'mTextIssueDate' and method 'enterDriverLicense'");
        target.mTextIssueDate = Utils.castView(view, R.id.carservice_text_issue_date, "field 'mTextIssueDate'", TextView.class);
        issueDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.enterDriverLicense(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        // The radio group and its two buttons are bound separately (see also mSmallCarRb and
        // mBigCarRb), so the target can reach either button directly as well as through the group.
        target.mCarTypeRg = Utils.findRequiredViewAsType(source, R.id.carservice_car_type_rg, "field 'mCarTypeRg'", RadioGroup.class);
        target.mPlate = Utils.findRequiredViewAsType(source, R.id.carservice_verify_plate, "field 'mPlate'", CarServicePlateNumEditView.class);
        target.mEditCarframeNumber = Utils.findRequiredViewAsType(source, R.id.carservice_edit_carframe_number, "field 'mEditCarframeNumber'", EditText.class);
        target.mEditEngineNumber = Utils.findRequiredViewAsType(source, R.id.carservice_edit_engine_number, "field 'mEditEngineNumber'", EditText.class);
        target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.carservice_keyboard_view, "field 'mKeyboardView'", CarServiceProvinceKeyBoardView.class);
        target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.carservice_keyboard_container, "field 'mKeyboardContainer'", RelativeLayout.class);
        // Bound as a plain View with no cast, because the field needs no type more specific than
        // View.
        target.mKeyboardMengban = Utils.findRequiredView(source, R.id.carservice_keyboard_mengban, "field 'mKeyboardMengban'");
        target.mOne2zeroView = Utils.findRequiredViewAsType(source, R.id.carservice_one2zero_view, "field 'mOne2zeroView'", CarServiceOne2ZeroView.class);
        target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.carservice_rl_root_view, "field 'mRlRootView'", RelativeLayout.class);
        target.mLayoutForms = Utils.findRequiredViewAsType(source, R.id.carservice_layout_forms, "field 'mLayoutForms'", LinearLayout.class);
        target.mLayoutVerify = Utils.findRequiredViewAsType(source, R.id.carservice_layout_verify, "field 'mLayoutVerify'", LinearLayout.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.carservice_text_tips, "field 'mTextTips'", TextView.class);
        target.mDateRegisterArrow = Utils.findRequiredViewAsType(source, R.id.carservice_date_register_arrow, "field 'mDateRegisterArrow'", ImageView.class);
        target.mDateIssueArrow = Utils.findRequiredViewAsType(source, R.id.carservice_date_issue_arrow, "field 'mDateIssueArrow'", ImageView.class);
        target.mSmallCarRb = Utils.findRequiredViewAsType(source, R.id.carservice_small_car_rb, "field 'mSmallCarRb'", RadioButton.class);
        target.mBigCarRb = Utils.findRequiredViewAsType(source, R.id.carservice_big_car_rb, "field 'mBigCarRb'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.carservice_layout_select_car, "field 'mLayoutSelectCar' and method 'enterDriverLicense'");
        target.mLayoutSelectCar = Utils.castView(view, R.id.carservice_layout_select_car, "field 'mLayoutSelectCar'", RelativeLayout.class);
        selectCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.enterDriverLicense(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        target.mTextCar1 = Utils.findRequiredViewAsType(source, R.id.carservice_text_car_1, "field 'mTextCar1'", TextView.class);
        target.mTextCarStyle = Utils.findRequiredViewAsType(source, R.id.carservice_text_car_style, "field 'mTextCarStyle'", TextView.class);
        target.mTextCar2 = Utils.findRequiredViewAsType(source, R.id.carservice_text_car_2, "field 'mTextCar2'", TextView.class);
        target.mImgCarPhoto = Utils.findRequiredViewAsType(source, R.id.carservice_img_car_photo, "field 'mImgCarPhoto'", ImageView.class);
        // These ids carry no carservice_ prefix, but they are looked up in the same source view
        // and are just as required as the others.
        target.mView = Utils.findRequiredView(source, R.id.view_alpha, "field 'mView'");
        target.mHeader = Utils.findRequiredView(source, R.id.rl_header, "field 'mHeader'");
        target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
        // The close-page view also goes to enterDriverLicense rather than to its own handler.
        view = Utils.findRequiredView(source, R.id.carservice_close_page, "field 'mCloseView' and method 'enterDriverLicense'");
        target.mCloseView = Utils.castView(view, R.id.carservice_close_page, "field 'mCloseView'", ImageView.class);
        closePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.enterDriverLicense(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.tvVerifyTitle = Utils.findRequiredViewAsType(source, R.id.carservice_tv_title, "field 'tvVerifyTitle'", TextView.class);
        target.mRegisterDate = Utils.findRequiredView(source, R.id.ll_register_date, "field 'mRegisterDate'");
        target.mGetLicenseDate = Utils.findRequiredView(source, R.id.ll_get_license_date, "field 'mGetLicenseDate'");
        target.mSelectCarMaster = Utils.findRequiredView(source, R.id.ll_select_car_master, "field 'mSelectCarMaster'");
        // Only a listener is set for this view, with no field on the target. The description
        // string therefore names just the method, and frameQuestionView is the only reference kept
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.carservice_img_frame_q, "method 'enterDriverLicense'");
        frameQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.enterDriverLicense(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_img_engine_q, "method 'enterDriverLicense'");
        engineQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.enterDriverLicense(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        // submit() takes no arguments, so the clicked view is not passed on for this view alone.
        view = Utils.findRequiredView(source, R.id.carservice_text_verify, "method 'submit'");
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.submit();
                NBSActionInstrumentation.onClickEventExit();

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time, or after a subclass has cleared target, fails here
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting every bound field to null drops the target's references to the view tree. This
        // lets the views be released when the fragment outlives its layout.
        target.mGoDriverBtn = null;
        target.mSl = null;
        target.mLayoutPicContainer = null;
        target.mTextRegisterDate = null;
        target.mTextIssueDate = null;
        target.mCarTypeRg = null;
        target.mPlate = null;
        target.mEditCarframeNumber = null;
        target.mEditEngineNumber = null;
        target.mKeyboardView = null;
        target.mKeyboardContainer = null;
        target.mKeyboardMengban = null;
        target.mOne2zeroView = null;
        target.mRlRootView = null;
        target.mLayoutForms = null;
        target.mLayoutVerify = null;
        target.mTextTips = null;
        target.mDateRegisterArrow = null;
        target.mDateIssueArrow = null;
        target.mSmallCarRb = null;
        target.mBigCarRb = null;
        target.mLayoutSelectCar = null;
        target.mTextCar1 = null;
        target.mTextCarStyle = null;
        target.mTextCar2 = null;
        target.mImgCarPhoto = null;
        target.mView = null;
        target.mHeader = null;
        target.mSpace = null;
        target.mCloseView = null;
        target.mTitle = null;
        target.tvVerifyTitle = null;
        target.mRegisterDate = null;
        target.mGetLicenseDate = null;
        target.mSelectCarMaster = null;

        // Each listener is an anonymous class that captures target. Removing it breaks the view's
        // reference back to the fragment, and the field is then set to null so this binding holds
        // no views.
        goDriverLicenseView.setOnClickListener(null);
        goDriverLicenseView = null;
        registerDateView.setOnClickListener(null);
        registerDateView = null;
        issueDateView.setOnClickListener(null);
        issueDateView = null;
        selectCarView.setOnClickListener(null);
        selectCarView = null;
        closePageView.setOnClickListener(null);
        closePageView = null;
        frameQuestionView.setOnClickListener(null);
        frameQuestionView = null;
        engineQuestionView.setOnClickListener(null);
        engineQuestionView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;

        // This runs last so that the null check at the top of unbind() rejects any later call, and
        // so the binding no longer refers to the fragment.
        this.target = null;
    }
}
