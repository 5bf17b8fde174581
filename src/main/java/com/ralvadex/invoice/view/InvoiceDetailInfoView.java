/*
 * Shows the header of one invoice: the car name with its model year, the city, the purchase time
 * and, when allowed, a tappable invoice image. bindData fills the text views and decides whether
 * the image container is visible and clickable. A tap sends an analytics event and opens the large
 * image screen, going through a login guide first when the user is not logged in and opening the
 * image only if login then succeeded. The constructor keeps the context it was built with, and
 * that context is used to start activities and must be an Activity for the login path.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;
import presenter.ModuleRouter;
import presenter.PresenterObserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.InvoiceDetailBean;
import com.ralvadex.invoice.roundimageview.RoundedImageView;

import io.reactivex.Observable;

/**
 * 功能描述:发票详情内容显示view
 */
public class InvoiceDetailInfoView extends FrameLayout {

    /**
     * 业务系统上下文
     */
    private Context context;
    /**
     * 当前车型行情价格
     */
    private String referPrice;
    /**
     * 发票图片容器
     */
    @BindView(2131492966)
    FrameLayout mFlPic;
    /**
     * 发票标题
     */
    @BindView(2131492992)
    TextView carmodelInvoiceText;
    /**
     * 是否是车主
     */
    @BindView(2131492994)
    TextView mIsCarOwner;
    /**
     * 发票图片
     */
    @BindView(2131493002)
    RoundedImageView mIvInvoiceIamge;
    /**
     * 发票所在地
     */
    @BindView(2131493139)
    TextView mTvInvoiceAddress;
    /**
     * 购买的车型
     */
    @BindView(2131493140)
    TextView mTvInvoiceCarName;
    /**
     * 购买的时间
     */
    @BindView(2131493141)
    TextView mTvInvoiceDate;

    /**
     * The shorter constructors chain down to the three-argument one, so every creation path stores
     * the context and inflates the layout.
     */
    public InvoiceDetailInfoView(@NonNull Context context) {
        this(context, null);
    }

    public InvoiceDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for startActivity and for the Activity cast in the login path.
        this.context = context;
        initView();
    }

    /**
     * 初始化view,同时相应的事件
     */
    private void initView() {
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // bind below searches this view's own children.
        View view = inflate(getContext(), R.layout.invoice_view_invoice_detail_info, this);
        ButterKnife.bind(view);
    }

    /**
     * 相应数据的绑定
     *
     * @param serialId      车系Id
     * @param carId         车型Id
     * @param invoiceDetail 数据实体类
     */
    public void bindData(final String serialId, final String carId, final InvoiceDetailBean invoiceDetail) {
        // A null bean leaves all fields showing whatever they held before.
        if (invoiceDetail == null) {
            return;
        }
        // Only a show type of 1 makes the image visible and clickable; any other value hides the
        // container.
        final int showImage = invoiceDetail.getShowType();
        mTvInvoiceCarName.setText(this.formatYearName(invoiceDetail.getYear(), invoiceDetail.getCarName()));
        mTvInvoiceAddress.setText(invoiceDetail.getCityName());
        // The purchase time is put in after a fixed "购于 " prefix, e.g. a time value of 2020-05 is
        // shown as "购于 2020-05".
        mTvInvoiceDate.setText(String.format("购于 %s", invoiceDetail.getPurchaseTime()));
        if (showImage == 1) {
            mFlPic.setVisibility(VISIBLE);
            mFlPic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the ids and bean from this bindData call, so a later
                    // rebind replaces it with one that uses the new values.
                    onPictureClick(serialId,invoiceDetail,carId,view);
                }
            });
        } else {
            // GONE also removes the container from layout, so the remaining header content closes
            // the gap.
            mFlPic.setVisibility(GONE);
        }
    }
    final void onPictureClick(final String serialId,final InvoiceDetailBean invoiceDetail,final String carId,View view){
        // The click event is sent before the login check, so it is recorded even when the image
        // never opens.
        new AnalyticsTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setEventId("chakanfapiaodatu")
                .setReferId(serialId)
                .setReferType("car_model")
                .build()
                .send();
        if (ModuleRouter.isLoggedIn()) {
            InvoiceDetailInfoView.this.context.startActivity
                    (InvoiceBigImageH5Activity.createIntent(InvoiceDetailInfoView.this.context, invoiceDetail.getInvoiceUrl(), serialId, carId));
        } else {
            // 未登录时先进入登录引导,登录成功后再打开大图
            Observable<Intent> loginResult = ModuleRouter.goLoginGuideForResult((Activity) InvoiceDetailInfoView.this.context);
            // With no login observable, the tap does nothing beyond the analytics event.
            if (loginResult != null) {
                loginResult.subscribe(new PresenterObserver() {

                    @Override
                    public void handleSuccess(Object intent) {
                        // The result is assumed to be an Intent, which openBigImage ignores except
                        // to reach the login check.
                        openBigImage((Intent) intent);
                    }

                    @Override
                    public void handleError(Throwable throwable) {

                    }
                    public void openBigImage(Intent intent) {
                        // Login state is checked again, so a login guide that returns without a
                        // logged-in user opens nothing.
                        if (ModuleRouter.isLoggedIn()) {
                            InvoiceDetailInfoView.this.context.startActivity
                                    (InvoiceBigImageH5Activity.createIntent(InvoiceDetailInfoView.this.context, invoiceDetail.getInvoiceUrl(), serialId, carId));
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置行情价格
     * @param referPrice 行情价格
     */
    public void setReferPrice(String referPrice){
        // The value is only stored here and is never displayed by this view.
        this.referPrice = referPrice;
    }
    /**
     * A year of 0 means no model year, so the name is returned as is; otherwise year 2019 and name
     * "X" give "2019款 X".
     */
    private String formatYearName(int year, String carName) {
        if (year == 0) {
            return carName;
        }
        return year + "款 " + carName;
    }
}
