/*
 * Renders one car's invoice price breakdown as a vertical card. initView inflates the layout into
 * this view and binds its child widgets. bindData then fills the price, tax, fee and insurance
 * rows from an InvoiceDetailBean, and picks one of two bottom-line variants depending on whether a
 * reference total price is present. onLookDetailClick turns the bean's price strings into
 * integers, opens a calculator route through Router with the car's identifiers and a composed full
 * name, and sends a click analytics event. The context captured in the constructor is reused for
 * the background drawable and for the router call.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;
import presenter.CommonUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.InvoiceDetailBean;
import com.drarono.router.Router;

public class InvoicePriceDetailView extends LinearLayout {

    @BindView(R2.id.carmodel_tv_car_prices)
    TextView mTvCarPrices;
    @BindView(R2.id.carmodel_tv_car_reduce_prices)
    TextView mTvCarReducePrices;
    @BindView(R2.id.carmodel_tv_car_guide_price)
    TextView mTvCarGuidePrice;
    @BindView(R2.id.carmodel_tv_car_land_prices)
    TextView mTvCarLandPrices;
    @BindView(R2.id.carmodel_tv_look_detail)
    TextView mTvLookDetail;
    @BindView(R2.id.carmodel_ll_tip)
    LinearLayout mLlTip;
    @BindView(R2.id.carmodel_tv_tax)
    TextView mTvTax;
    @BindView(R2.id.carmodel_tv_use_tax)
    TextView mTvUseTax;
    @BindView(R2.id.carmodel_tv_shangpaifei)
    TextView mTvShangpaifei;
    @BindView(R2.id.carmodel_tv_transportation_insurance)
    TextView mTvTransportationInsurance;
    @BindView(R2.id.carmodel_tv_commercial_insurance)
    TextView mTvCommercialInsurance;
    @BindView(R2.id.carmodel_view_other_line)
    View mViewOtherLine;
    @BindView(R2.id.carmodel_ll_other)
    LinearLayout mmLLOther;
    @BindView(R2.id.carmodel_tv_other)
    TextView mTvOther;
    @BindView(R2.id.carmodel_tv_land_prices_tip)
    TextView mTvLandPricesTip;

    /**
     * Constructor context, later handed to the router call under key_activity.
     */
    private Context context;

    public InvoicePriceDetailView(@NonNull Context context) {
        // Both shorter constructors chain down to the three-argument one, so initView runs exactly
        // once whichever constructor is used.
        this(context, null);
    }

    public InvoicePriceDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public InvoicePriceDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before initView because initView dereferences this field; swapping the two
        // lines would throw a NullPointerException.
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackground(context.getResources().getDrawable(R.drawable.invoice_shape_c_e6e6e6_round_16));
        // With a non-null root, View.inflate attaches the layout's children to this view and
        // returns this view itself, so ButterKnife binds the annotated fields on this instance.
        ButterKnife.bind(inflate(getContext(), R.layout.invoice_price_detail, this));
    }

    /**
     * Fills every price row from bean. A null bean hides the whole view, and a non-null bean
     * makes it visible again.
     */
    public void bindData(final String serialId, final String brandName, final InvoiceDetailBean bean) {
        if (bean == null) {
            // GONE rather than INVISIBLE, so the card gives up its space in the parent.
            setVisibility(View.GONE);
            return;
        }
        // Restored on every non-null bind because an earlier null bind may have hidden the view.
        setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, and either shows the placeholder string here
        // and in each tax, fee and insurance row below.
        mTvCarPrices.setText(TextUtils.isEmpty(bean.getPurchasePrice()) ? "暂无" : bean.getPurchasePrice());
        // With no diff price the reduction row is removed entirely rather than given a
        // placeholder.
        mTvCarReducePrices.setVisibility(TextUtils.isEmpty(bean.getDiffPrice()) ? View.GONE : View.VISIBLE);
        mTvCarReducePrices.setText(TextUtils.isEmpty(bean.getDiffPrice()) ? "" : bean.getDiffPrice());
        // The guide price gets a fixed prefix through format; with no refer price the row is
        // blanked instead of showing the placeholder.
        mTvCarGuidePrice.setText(TextUtils.isEmpty(bean.getReferPrice()) ? "" : String.format("指导价 %s", bean.getReferPrice()));
        mTvTax.setText(TextUtils.isEmpty(bean.getPurchaseTax()) ? "暂无" : bean.getPurchaseTax());
        mTvUseTax.setText(TextUtils.isEmpty(bean.getVvTax()) ? "暂无" : bean.getVvTax());
        mTvShangpaifei.setText(TextUtils.isEmpty(bean.getCardFee()) ? "暂无" : bean.getCardFee());
        mTvTransportationInsurance.setText(TextUtils.isEmpty(bean.getSali()) ? "暂无" : bean.getSali());
        mTvCommercialInsurance.setText(TextUtils.isEmpty(bean.getCinsurance()) ? "暂无" : bean.getCinsurance());
        mTvOther.setText(TextUtils.isEmpty(bean.getOthers()) ? "暂无" : bean.getOthers());

        // A non-empty reference total selects the total-price variant: the other-fees row and its
        // divider hide, the tip and look-detail link show, and the bottom line shows the reference
        // total. Otherwise the other-fees row returns and the bottom line shows the landing price.
        // Both branches set every toggled view, so rebinding with a different bean switches the
        // layout fully.
        if (!TextUtils.isEmpty(bean.getReferTotalPrice())) {
            mViewOtherLine.setVisibility(GONE);
            mmLLOther.setVisibility(GONE);
            mLlTip.setVisibility(VISIBLE);
            mTvLookDetail.setVisibility(VISIBLE);
            // Each bind installs a new listener carrying this view, the bean and both identifiers,
            // replacing the previous one.
            mTvLookDetail.setOnClickListener(new PriceDetailClickListener(this, bean, serialId, brandName));
            mTvLandPricesTip.setText("参考总价");
            mTvCarLandPrices.setText(TextUtils.isEmpty(bean.getReferTotalPrice()) ? "暂无" : bean.getReferTotalPrice());
        } else {
            mViewOtherLine.setVisibility(VISIBLE);
            mmLLOther.setVisibility(VISIBLE);
            mLlTip.setVisibility(GONE);
            mTvLookDetail.setVisibility(GONE);
            mTvLandPricesTip.setText("落地价");
            mTvCarLandPrices.setText(TextUtils.isEmpty(bean.getLandingPrice()) ? "暂无" : bean.getLandingPrice());
        }
    }

    /**
     * Issues the router call first and then records a click event tagged with serialId and the
     * car_model page name.
     */
    final void onLookDetailClick(InvoiceDetailBean bean, String serialId, String brandName, View view) {
        // Each price string is parsed, multiplied by 10000 and cast to int, which drops any
        // fraction: "12.5" gives 125000.0 and then 125000.
        int carPrice = (int) (CommonUtils2.parseDoubleSafe(bean.getPurchasePrice()) * 10000);
        int priceGuide = (int) (CommonUtils2.parseDoubleSafe(bean.getReferPrice()) * 10000);
        int priceNation = (int) (CommonUtils2.parseDoubleSafe(bean.getReferTotalPrice()) * 10000);

        // key_paramKey is always sent as an empty string, and the car id is turned into text by
        // concatenating it with "".
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openInvoiceCarCalculator")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_paramKey", "")
                .addMethodParams("key_carId", bean.getCarId() + "")
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_fullName", buildFullName(brandName, String.valueOf(bean.getYear()), bean.getCarName()))
                .addMethodParams("key_nakedPrice", carPrice)
                .addMethodParams("key_guidePrice", priceGuide)
                .addMethodParams("key_nationPrice", priceNation)
                .execute();

        new AnalyticsTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setEventName("canshuzongjia")
                .setSerialId(serialId)
                .setPageName("car_model")
                .build()
                .send();
    }

    /**
     * Joins the non-empty parts, each followed by a space except the car name, with the year
     * suffixed by 款. Brand "A", year "9" and name "B" give "A 9款 B". A skipped part takes its
     * separator with it, but an empty car name leaves a trailing space.
     */
    private String buildFullName(String brandName, String year, String carName) {
        String fullName = "";
        if (!TextUtils.isEmpty(brandName)) {
            fullName += brandName + " ";
        }
        if (!TextUtils.isEmpty(year)) {
            fullName += year + "款" + " ";
        }
        if (!TextUtils.isEmpty(carName)) {
            fullName += carName;
        }
        return fullName;
    }

    /**
     * A zero year returns text unchanged; any other year is prefixed in the same style as
     * buildFullName, so 9 and "B" give "9款 B".
     */
    private String buildPriceText(int year, String text) {
        if(year == 0){
            return text;
        }
        return year + "款 " + text;
    }

}
