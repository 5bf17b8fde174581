/*
 * A card that shows either an "add car" placeholder or one owned car with its name, image,
 * identity status and fuel or upkeep entry, and routes taps on its parts to login, violation,
 * identity, valuation and fuel pages. Each constructor sets the mode, and for a car also the car,
 * position and source page, before initView inflates the layout and applies the mode and the entry
 * label. Car mode also creates a DeletePresenter with this view as its View2. The menu actions for
 * default and delete go through that presenter, and it can use showLoading, hideLoading and
 * isActive. Tap handling depends on both the mode and the car's identity status.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;
import presenter.DeletePresenter;
import presenter.PageContract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.database.model.OwnCar;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.widgets.BottomDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class CarItemView extends ConstraintLayout implements PageContract.View2 {
    /**
     * MODE_ADD shows the placeholder and leaves car null; MODE_CAR requires a non-null car because
     * bindCarInfo reads it without a null check.
     */
    public static final int MODE_CAR = 0;
    public static final int MODE_ADD = 1;
    @BindView(R2.id.iv_img)
    ImageView mImgCar;
    @BindView(R2.id.arrow)
    View mArrow;
    @BindView(R2.id.tv_violation_num)
    TextView mTvViolationNum;
    @BindView(R2.id.tv_title)
    TextView mTvAddCarOrCarName;
    @BindView(R2.id.group_add)
    Group groupAddIcon;
    @BindView(R2.id.group_car_has)
    Group groupHasCar;
    @BindView(R2.id.view_bg)
    View viewBg;
    @BindView(R2.id.iv_status)
    ImageView mIvStatus;
    @BindView(R2.id.tv_oil)
    TextView mTvOil;
    @BindView(R2.id.tv_oil_discount)
    TextView mTvOilDiscount;
    @BindView(R2.id.tv_welfare)
    ImageView tvWelfare;

    private int mode;
    public OwnCar car;
    private int sourcePage;
    private int position;
    /**
     * Created only in bindCarInfo, so it exists only for views built in car mode.
     */
    private DeletePresenter carPresenter;

    private boolean hideWelfare;

    /**
     * Placeholder card whose welfare tag visibility follows hideWelfare.
     */
    public CarItemView(@NonNull Context context, boolean hideWelfare) {
        super(context);
        this.mode = MODE_ADD;
        this.hideWelfare = hideWelfare;
        initView();
    }

    public CarItemView(@NonNull Context context, OwnCar car, int position, int sourcePage) {
        super(context);
        this.mode = MODE_CAR;
        this.car = car;
        this.sourcePage = sourcePage;
        this.position = position;
        initView();
    }

    /**
     * Layout-inflated placeholder; hideWelfare keeps its default false, so the welfare tag is
     * shown.
     */
    public CarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mode = MODE_ADD;
        initView();
    }

    /**
     * Views must be bound before updateModeViews and updateOilEntry touch them, so the bind comes
     * first.
     */
    private void initView() {
        View root = DensityUtils2.inflate(getContext(), R.layout.personcenter_view_car_item, this, true);
        ButterKnife.bind(root);
        updateModeViews();
        updateOilEntry();
    }

    /**
     * Picks the label and top icon together: upkeep when the car reports showUpKeep, otherwise
     * fuel, which is also what the placeholder (null car) always shows.
     */
    private void updateOilEntry() {
        boolean hasUpKeep = car != null && car.showUpKeep();
        mTvOil.setText(hasUpKeep ? "爱车保养" : "加油优惠");
        Drawable top = DensityUtils2.getDrawable(hasUpKeep ?
                R.drawable.personcenter_icon_baoyang :
                R.drawable.personcenter_icon_oil);
        mTvOil.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

    private void updateModeViews() {
        if (mode == MODE_ADD) {
            groupAddIcon.setVisibility(View.VISIBLE);
            groupHasCar.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
            tvWelfare.setVisibility(hideWelfare ? View.GONE : View.VISIBLE);
        } else {
            groupAddIcon.setVisibility(View.GONE);
            groupHasCar.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);
            // 隐藏车主福利标签
            tvWelfare.setVisibility(View.GONE);
            bindCarInfo();
        }
    }

    /**
     * Fills the car-specific views and sets up the presenter, then shows or hides the fuel
     * discount line based on car.showOil.
     */
    private void bindCarInfo() {
        carPresenter = new DeletePresenter(this);

        mTvAddCarOrCarName.setText(StringUtils.isEmpty(car.getSerialName()) ? "" : car.getSerialName());
        String serialImage = car.getSerialImage();
        // A template image address has "{0}" replaced by "1", so ".../{0}.png" becomes
        // ".../1.png"; addresses without it are loaded unchanged.
        if (!StringUtils.isEmpty(serialImage) && serialImage.contains("{0}")) {
            serialImage = serialImage.replace("{0}", "1");
        }
        ImageLoader.load(serialImage).into(mImgCar);
        // Only statuses 0, 1 and -1 set an icon; any other value keeps whatever the layout gives.
        if (car.getIdentityStatus() == 0) {
            mIvStatus.setImageDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_icon_identifing));
        } else if (car.getIdentityStatus() == 1) {
            mIvStatus.setImageDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_icon_identified));
        } else if (car.getIdentityStatus() == -1) {
            mIvStatus.setImageDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_icon_go_to_identify));
        }
        updateOilDiscount(car.showOil);
    }

    /**
     * Wraps all dispatch between the instrumentation enter and exit calls. No branch returns
     * early, so the exit call always runs.
     */
    @OnClick({R2.id.arrow, R2.id.tv_appraisement, R2.id.view_bg
            , R2.id.tv_violation_num, R2.id.view_car, R2.id.iv_status
            , R2.id.tv_oil})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.tv_oil) {
            // Re-checked at tap time with the same rule as updateOilEntry, so the action matches
            // the label shown.
            boolean hasUpKeep = car != null && car.showUpKeep();
            if (hasUpKeep) {
                WebViewLauncher.open((Activity) getContext(), car.getUpkeepUrl());
                ClickTracker.trackMaintenanceEntryClick();
            } else {
                ClickTracker.trackCarRefuelClick();
                if (AppRouter.isLoggedIn()) {
                    Router2.build("ralvadex.yicheapp://draronoApp/carService/gasStationList?isneedlogin=1&button=jiayoulijian").go(getContext());
                } else {
                    AppRouter.loginGuideForResult((Activity) getContext(), (intent) -> {
                        Router2.build("ralvadex.yicheapp://draronoApp/carService/gasStationList?isneedlogin=1&button=jiayoulijian").go(getContext());
                    });
                }
            }
        } else if (id == R.id.arrow) {
            showCarMenu(car);
        } else if (id == R.id.view_car) {
            // The placeholder opens the add-car flow only after login. A car card goes to its
            // identity page instead.
            if (mode == MODE_ADD) {
                ClickTracker.trackAddCarClick();
                if (!AppRouter.isLoggedIn()) {
                    AppRouter.goLoginGuide((Activity) getContext());
                } else {
                    openCarDetail();
                }
            } else {
                openIdentityPage(false);
            }
        } else if (id == R.id.view_bg) {
            openIdentityPage(false);
        } else if (id == R.id.iv_status) {
            //认证相关
            openIdentityPage(true);
        } else if (id == R.id.tv_violation_num) {
            ClickTracker.trackViolationQueryClick();
            // The placeholder opens a blank violation lookup (owner 0). A car without a plate
            // prefix opens the lookup for that owner. A car with one opens its result list with
            // this card's position and source page.
            if (mode == MODE_ADD) {
                if (!AppRouter.isLoggedIn()) {
                    AppRouter.goLoginGuide((Activity) getContext());
                } else {
                    AppRouter.openCarInfoViolation((Activity) getContext(), 0, 3);
                }
            } else {
                if (StringUtils.isEmpty(car.getPrefixNum())) {
                    AppRouter.openCarInfoViolation((Activity) getContext(), car.getOwnerId(), 3);
                } else {
                    AppRouter.openViolationResultList((Activity) getContext(), car.getOwnerId(), position, sourcePage);
                }
            }
        } else if (id == R.id.tv_appraisement) {
            // A logged-out user goes through login first, and the valuation page opens after it
            // returns.
            ClickTracker.trackUsedCarValuationClick();
            if (!AppRouter.isLoggedIn()) {
                AppRouter.loginGuideForResult((Activity) getContext(), (intent) -> {
                    openValuationPage();
                });
            } else {
                openValuationPage();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A null car leaves status at -2, which matches no branch, so only the click is tracked.
     * Status -1 goes to de-certification when isDecertified is true, and otherwise to the
     * violation info page with type 1. Statuses 0 and 1 both open the certificate page.
     */
    private void openIdentityPage(boolean isDecertified) {
        ClickTracker.trackMyCarClick();
        int ownerId = 0;
        int identityStatus = -2;
        if (car != null) {
            ownerId = car.getOwnerId();
            identityStatus = car.getIdentityStatus();
        }
        if (identityStatus == -1) {
            // 未认证
            if (isDecertified) {
                AppRouter.deCertification((Activity) getContext(), ownerId, position, 0);
            } else {
                AppRouter.openCarInfoViolation((Activity) getContext(), ownerId, 1);
            }
        } else if (identityStatus == 0 || identityStatus == 1) {
            // 0：认证中
            // 1：已认证
            AppRouter.openCertificateDirect((Activity) getContext(), ownerId);
        }
    }

    /**
     * A missing car sends typeId 0. A car with type id 1234 opens the page with "Carid=1234".
     */
    private void openValuationPage() {
        int typeId = car == null ? 0 : car.getTypeId();
        String url = "https://gw.carapp.example/carapp-web-app/app/valuation.html?Carid=" + typeId;
        WebViewLauncher.open((Activity) getContext(), url);
    }

    /**
     * The set-default button is added only when the car is not already the default. Delete is
     * always added, after it, and cancel is attached to the same dialog.
     */
    public void showCarMenu(final OwnCar ownCar) {
        BottomDialog dialog = BottomDialog.create(getContext());
        BottomDialog menuBuilder = dialog.setCancelButton(BottomDialog.BUTTON_CANCEL, new CarItemDialogListener(this, dialog));
        if (!ownCar.isdefault()) {
            menuBuilder.addButton(getContext().getString(R.string.personcenter_set_def_car), new CarDialogClickListener(this, ownCar, dialog));
        }
        menuBuilder
                .addButton(getContext().getString(R.string.personcenter_delete_car), new CarItemClickListener2(this, dialog, ownCar));
        DensityUtils2.showDialog(dialog);
    }

    /**
     * Closes the given menu dialog through the helper; the clicked view is unused.
     */
    final void dismissDialog(BottomDialog dialog, View v) {
        DensityUtils2.dismissDialog((Activity) getContext(), dialog);
    }

    /**
     * Tracks the click, sends the request through the presenter, then closes the menu.
     */
    final void onSetDefaultClicked(OwnCar ownCar, BottomDialog dialog, View v) {
        ClickTracker.trackDefaultCarClick();
        setDefaultCar(ownCar.getOwnerId());
        DensityUtils2.dismissDialog((Activity) getContext(), dialog);
    }

    /**
     * Calls the presenter's cancelCollect with the owner id; carPresenter is non-null only in car
     * mode.
     */
    private void setDefaultCar(int ownerId) {
        carPresenter.cancelCollect(ownerId);
    }

    /**
     * The menu closes before the confirmation opens, so the two dialogs never show together.
     */
    final void onDeleteClicked(BottomDialog dialog, OwnCar ownCar, View v) {
        DensityUtils2.dismissDialog((Activity) getContext(), dialog);
        showDeleteConfirm(ownCar.getOwnerId());
    }

    /**
     * Only the second button runs an action: it closes the dialog and then passes the owner id to
     * the presenter's onPageSelected. The first button supplies only its text.
     */
    private void showDeleteConfirm(int ownerId) {
        DialogBuilder.builder()
                .message(DensityUtils2.getString(R.string.personcenter_delete_my_car_hint))
                .buttons(new DialogButton() {
                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                carPresenter.onPageSelected(ownerId);
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "确定";
                    }
                }).create((Activity) getContext()).show();
    }

    @SuppressLint("CheckResult")
    private void openCarDetail() {
        // Opens the car info page with owner 0 and type 1, and does nothing when the context is
        // not an Activity.
        if (getContext() instanceof Activity) {
            AppRouter.openCarInfoViolation((Activity) getContext(), 0, 1);
        }
    }

    /**
     * True only while a context exists and its Activity is not finishing; the context is assumed
     * to be an Activity.
     */
    @Override
    public boolean isActive() {
        return getContext() != null && !((Activity) getContext()).isFinishing();
    }

    /**
     * Sends the upkeep exposure event only for a car whose upkeep entry is shown; the placeholder
     * sends nothing.
     */
    public void refreshUpkeep() {
        if (car == null) return;
        // 保养入口曝光
        if (car.showUpKeep()) {
            ClickTracker.trackMaintenanceContent();
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getContext(), DensityUtils2.getString(R.string.personcenter_login_dialog_loading));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(getContext());
    }

    /**
     * When hasOil is false the line is only hidden, and any earlier text and listener stay as they
     * were.
     */
    private void updateOilDiscount(boolean hasOil) {
        mTvOilDiscount.setVisibility(hasOil ? View.VISIBLE : View.GONE);
        if (hasOil) {
            Spanned spanned = Html.fromHtml("附近单箱油预计可省<font color='#FE4B3B'><b>50</b></font>元");
            mTvOilDiscount.setText(spanned);
            mTvOilDiscount.setOnClickListener(new CarItemClickListener(this));
        }
    }

    /**
     * Tracks the tap, then opens the refuel list from the host Activity.
     */
    final void onDiscountClicked(View v) {
        ClickTracker.trackBulletinClick();
        AppRouter.openRefuelList((Activity) getContext());
    }
}
