/*
 * Builds the header of a car-style detail page: the name, a cover image, local and official
 * prices, the compare toggle, subsidy text, the invoice and config entries, a parameter button,
 * entrance cards, a lowest-price bar, a text ad and a price chart. Every child view is reached
 * through a lazy getter that inflates the layout into this view on first use and then caches the
 * view it finds. bind fills most of the header in one pass, while bindMinPrice, bindAd and
 * bindPriceChart are called separately and touch only their own areas. Compare state lives in the
 * shared CarCompareManager. bindAd registers a scroll listener that drives updateAdExposure, and
 * only removeScrollListener detaches it.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.CarCompareManager;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.ralvadex.carmodel.bean.ChartBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeCarCardEntranceBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.PriceLabelUtils;
import com.ralvadex.carmodel.utils.SaleStatusUtils;
import com.ralvadex.carmodel.view.activity.CarCalculatorActivity;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigDetailActivity;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;
import com.ralvadex.carmodel.widget.chart.CarPriceChartView;
import com.ralvadex.carmodel.widget.customview.AdViewContainer;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Nothing is inflated until the first getter runs, so a bind call is what first builds the
 * content. All later lookups reuse the cached child views.
 */
public class CarStyleDetailHeadView extends FrameLayout implements DataBinder<CarStyleDetailHeadBean> {
    private static final String TAG = "CarStyleDetailHeadView";
    private View mainView;
    private TextView curCarConfName;
    private RelativeLayout fLImage;
    private TextView tvImageCount;
    private TextView tvLocalPrice;
    private FrameLayout fLCalculatorEntranceContent;
    private TextView countTag;
    private TextView tvTag;
    private FrameLayout fLCompareEntranceContent;
    private LinearLayout llOfficialPriceContent;
    private TextView tvOfficialPrice;
    private TextView tvNewCarDiscount;
    private TextView tvNewCarDiscountPrice;
    private TextView tvDownPrice;
    private RelativeLayout rlNewCarDiscountContainer;
    private CarStyleEntranceNewLayout carStyleDetailEntranceLayout;
    private RelativeLayout carStyleDetailEntranceContent;
    private TextView tvParam;
    private TextView tvAdInterceptTitle;
    private TextView tvAdInterceptIcon;
    private CarPriceChartView priceChartView;
    private ImageView imgCar;
    private CarStyleDetailHeadBean.ImagesBean imagesBean;
    /**
     * Is -1 until bindImage runs, then 0 for a real-photo set, 1 for a highest-weight set and 2
     * for neither. The image click listener reads this field and imagesBean at click time, not at
     * bind time.
     */
    private int imageType = -1;
    private TextView helpPriceText;
    private String latestCarPrice;
    private RelativeLayout carmodel_down;
    private TextView carmodel_down_text;

    private HeaderCompareClickListener headerCompareListener;
    private AdBean adBean;
    /**
     * Kept so that removeScrollListener, and the next bindAd, can unregister the exact listener
     * instance that was added.
     */
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    private AdViewContainer llAdInterceptPrent;
    private boolean mAdShown; // 当前广告是否展示


    //<editor-fold desc="最低价">
    private TextView minPriceBtn;
    private TextView minPriceShowNum;
    //</editor-fold>

    //<editor-fold desc="发票和配置">
    private RelativeLayout rlGroupContent;
    private LinearLayout invoiceLayout;
    /**
     * 配置参数
     */
    private LinearLayout configLayout;
    private TextView invoiceText;
    private TextView configText;
    //</editor-fold>

    int paddingHorizontal = DensityUtils2.dp2px(16);
    int paddingVertical = DensityUtils2.dp2px(5);

    /**
     * None of the constructors inflate anything. Inflation is left to getMainView, which the
     * getters call.
     */
    public CarStyleDetailHeadView(@NonNull Context context) {
        super(context);
    }

    public CarStyleDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarStyleDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null bean returns at once and leaves whatever an earlier bind drew. The saleStatus
     * argument is used only for the price placeholder and the entrance layout; every other status
     * check reads bean.getSaleStatus().
     */
    @Override
    public void bind(final String saleStatus, final CarStyleDetailHeadBean bean) {
        if (bean == null) {
            return;
        }
        getCarName().setText(StringUtils2.safeString(bean.getCarName()));
        getCarName().setTypeface(Typeface.DEFAULT_BOLD);
        bindImage(bean);
        bindPrice(saleStatus, bean);
        bindCompare(bean);
        bindHelpPrice(bean);
        bindInvoiceAndConfig(bean);
        getTvParam().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A bean sale status of "2" passes source 2 to the parameter screen, and any other
                // status passes 1. Case is ignored.
                int source = "2".equalsIgnoreCase(bean.getSaleStatus()) ? 2 : 1;
                EventTracker.trackEvent("canpei", "" + bean.getCarId(), "car_style");
                Intent intent = CarModelSimpleParamActivity.createIntentWithSaleAndAction(getContext(), StringUtils2.safeString("" + bean.getSerialId()), StringUtils2.safeString(bean.getSerialName()), StringUtils2.safeString("" + bean.getCarId()), SaleStatusUtils.getSaleStatusText(bean.getSaleStatus()), source);
                getContext().startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With no cards the whole entrance area is hidden. Otherwise it is shown and the list is
        // handed to the entrance layout.
        List<SummarizeCarCardEntranceBean> x = bean.getCarCards();
        if (CollectionUtils.isEmpty(x)) {
            getEntranceContent().setVisibility(GONE);
        } else {
            getEntranceContent().setVisibility(VISIBLE);
            for (SummarizeCarCardEntranceBean carCard : x) {
                // Only the first card whose tag is 1 gets the bean's loan type. The card object is
                // changed in place before the list is bound, so the entrance layout sees the new
                // value.
                if (carCard.getTag() == 1) {
                    carCard.loanType = bean.getLoanType();
                    break;
                }
            }
            getCarStyleDetailEntranceLayout().bind(saleStatus, x);
        }
    }

    /**
     * minPriceBean must be non-null, because its fields are read straight away. An empty
     * referTotalPrice hides the whole lowest-price bar, and no listener or text is set.
     */
    public void bindMinPrice(final MinPriceBean minPriceBean) {
        final String jinJiaNumber = minPriceBean.referTotalPrice;
        final String showNum = StringUtils2.safeString(minPriceBean.showText);
        if (TextUtils.isEmpty(jinJiaNumber)) {
            getCarmodelDown().setVisibility(GONE);
        } else {
            getCarmodelDown().setVisibility(VISIBLE);
            // The click opens a transaction dialog for the bean's serial and car. It passes the
            // raw referTotalPrice string, not the formatted text.
            getCarmodelDown().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.trackEvent("xundijia", StringUtils2.safeString("" + minPriceBean.serialId), "car_model", "chachengjiao");
                    getContext().startActivity(PriceAskRouter.createTransactionDialogIntent(
                            getContext(),
                            StringUtils2.safeString("" + minPriceBean.serialId),
                            StringUtils2.safeString("" + minPriceBean.carId),
                            "xundijia",
                            Eventor.getPageTitle(),
                            "chachengjiao",
                            StringUtils2.safeString(jinJiaNumber)));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // With no count text the button gets all the vertical padding. With count text the
            // button keeps only the top padding and the count line takes the bottom, so the two
            // lines sit together as one padded block.
            if (TextUtils.isEmpty(showNum)) {
                getMinPriceShowNum().setVisibility(GONE);
                getMinPriceBtn().setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            } else {
                getMinPriceBtn().setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0);
                getMinPriceShowNum().setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical);
                getMinPriceShowNum().setVisibility(VISIBLE);
                getMinPriceShowNum().setText(showNum);
            }
            try {
                // The pattern always prints two decimals and adds 万 as a literal suffix. For
                // example, 12.5 formats as "12.50万".
                DecimalFormat decimalFormat = new DecimalFormat("##.00万");
                String jinJiaString = decimalFormat.format(Float.valueOf(jinJiaNumber));
                char[] charStr = jinJiaString.toCharArray();
                // This replaces the character five places from the end, which with this pattern is
                // the last integer digit: "12.50万" becomes "1?.50万". A value below 1 formats as
                // ".50万", so the index is -1. A string that is not a number fails in
                // Float.valueOf. In both cases the exception is caught, the text keeps its earlier
                // value and setVisibility is skipped.
                charStr[jinJiaString.length() - 5] = '?';
                jinJiaString = new String(charStr);
                getCarmodelDownText().setText(jinJiaString);
                setVisibility(VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //<editor-fold desc="发票 配置">

    /**
     * 绑定发票和配置
     *
     * @param bean
     */
    private void bindInvoiceAndConfig(final CarStyleDetailHeadBean bean) {
        // The whole invoice/config row is hidden only when the owner price is empty and configSum
        // is zero or less. If either one is present, the row is shown and each entry is then shown
        // or hidden on its own.
        latestCarPrice = bean.getLatestCarPrice();
        int configSum = bean.getConfigSum();
        final Long serialId = bean.getSerialId();
        final Long carId = bean.getCarId();
        String carOwnerPrice = bean.getCarOwnerPrice();
        if (TextUtils.isEmpty(carOwnerPrice) && configSum <= 0) {
            getRLGroupContent().setVisibility(View.GONE);
        } else {
            getRLGroupContent().setVisibility(View.VISIBLE);
            // The invoice entry appears only when there is an owner-price string, and that string
            // is shown as its text. A click opens the invoice price list for this serial and car.
            if (TextUtils.isEmpty(carOwnerPrice)) {
                getCarmodelInvoice().setVisibility(View.GONE);
            } else {
                getCarmodelInvoice().setVisibility(View.VISIBLE);
                getCarmodelInvoice().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Intent intent = InvoicePriceListActivity.newIntent(getContext(), StringUtils2.safeString("" + bean.getSerialId()), StringUtils2.safeString(bean.getSerialName()), StringUtils2.safeString("" + bean.getCarId()), StringUtils2.safeString("" + bean.getCarName()));
                        getContext().startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                getCarmodelTvInvoice().setText(StringUtils2.safeString(carOwnerPrice));
            }
            // A positive configSum shows the count with the 条 suffix; for example, 7 shows "7条".
            // The click handler gets this view and the two ids, and onConfigClick takes the same
            // values.
            if (configSum <= 0) {
                getConfigParamContent().setVisibility(View.GONE);
            } else {
                getConfigParamContent().setVisibility(View.VISIBLE);
                getConfigText().setText(configSum + "条");
                getConfigParamContent().setOnClickListener(new CarStyleHeadIdClickListener(this, serialId, carId));
            }
        }
    }

    /**
     * The context is cast to Activity, so this needs a view created with an Activity context. The
     * two trailing 1 arguments are passed through to CarDifferenceConfigDetailActivity unchanged.
     */
    final void onConfigClick(Long serialId, Long carId, View view) {
        Intent intent = CarDifferenceConfigDetailActivity.newIntent((Activity) getContext(), serialId + "", carId + "", 1, 1);
        getContext().startActivity(intent);
    }
    //</editor-fold>

    private void bindImage(final CarStyleDetailHeadBean bean) {
        // The image area is always visible. Only its click target and its overlay text depend on
        // the type chosen below.
        getImageContent().setVisibility(VISIBLE);
        final List<CarStyleDetailHeadBean.ImagesBean> imageList = bean.getImages();
        final List<CarStyleDetailHeadBean.ImagesBean> newImageList = bean.getHighestWeightImages();
        // Real photos win over the highest-weight set. Only the first entry of the chosen list
        // supplies the group id, path and count. When both lists are empty, imagesBean keeps
        // whatever an earlier bind stored.
        if (!CollectionUtils.isEmpty(imageList)) {
            imagesBean = imageList.get(0);
            // 有实拍图
            imageType = 0;
        } else if (!CollectionUtils.isEmpty(newImageList)) {
            imagesBean = newImageList.get(0);
            // 有新车精选图
            imageType = 1;
        } else {
            // 啥图都没有
            imageType = 2;
        }

        // Type 0 opens the style gallery and type 1 opens the group gallery, and both send the
        // same click event. Type 2 does nothing apart from the instrumentation calls.
        getImageContent().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (imageType == 0) {
                    Intent intent = CarImageVideoVrActivity.buildStyleIntent(getContext(), StringUtils2.safeString("" + bean.getSerialId()), StringUtils2.safeString(imagesBean.getGroupId()), bean.getCarId() + "", bean.getCarName(), 1);
                    getContext().startActivity(intent);
                    EventTracker.trackClick("chekuantupian", StringUtils2.safeString("" + bean.getSerialId()));
                } else if (imageType == 1) {
                    Intent intent = CarImageVideoVrActivity.buildGroupIntent(getContext(), StringUtils2.safeString("" + bean.getSerialId()), StringUtils2.safeString(imagesBean.getGroupId()), 1);
                    getContext().startActivity(intent);
                    EventTracker.trackClick("chekuantupian", StringUtils2.safeString("" + bean.getSerialId()));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With no image list the count overlay is hidden. The cover then comes from the bean's
        // default image URL, with its "{0}" placeholder filled in by ImageUrlUtils.
        if (imageType != 0 && imageType != 1) {
            // 都没有实拍图和新车图，显示啥都没有
            getImageCount().setVisibility(GONE);
            String imgUrl = StringUtils2.safeString(ImageUrlUtils.replace(bean.getDefaultImage(), "{0}", "6"));
            ImageLoader.load(imgUrl).into(getCarStyleImage());
        } else {
            getImageCount().setVisibility(VISIBLE);
            // For type 0 the overlay shows the image count followed by 实拍图; for example, a count
            // of "23" shows "23实拍图". Type 1 shows a fixed text instead of a count.
            if (imageType == 0) {
                getImageCount().setText(StringUtils2.safeString(imagesBean.getImageCount()) + "实拍图");
            } else {
                getImageCount().setText("当前车款暂无图片");
            }
            // Both list-based types load the first entry's path with 6dp rounded corners. The
            // default-image branch above loads without rounding.
            ImageLoader.load(StringUtils2.safeString(imagesBean.getPath())).setCornerRadius(DensityUtils2.dp2px(6)).into(getCarStyleImage());
        }
    }

    /**
     * 绑定补贴后价格 文本
     *
     * @param bean
     */
    private void bindHelpPrice(CarStyleDetailHeadBean bean) {
        // An empty subsidized price hides the line. Otherwise the price is placed after the fixed
        // 补贴后售价 label.
        String subsidizedReferPrice = bean.getSubsidizedReferPrice();
        if (TextUtils.isEmpty(subsidizedReferPrice)) {
            getTvHelpPrice().setVisibility(GONE);
        } else {
            getTvHelpPrice().setVisibility(VISIBLE);
            getTvHelpPrice().setText(String.format("补贴后售价 %s", subsidizedReferPrice));
        }
    }


    /**
     * The compare button's state comes from whether the shared CarCompareManager already holds
     * this car id as a string. Because of this, a car added on another screen shows as added here
     * too.
     */
    private void bindCompare(CarStyleDetailHeadBean bean) {
        if (CarCompareManager.getInstance().containsCar(bean.getCarId() + "")) {
            setCompareAdded();
        } else {
            setCompareNotAdded();
        }
        // A new listener object is created on every bind. It gets this view and the bean, the same
        // pair that onCompareClick takes.
        getCarStyleCompareContent().setOnClickListener(new CarStyleHeadClickListener(this, bean));
        // Statuses "4" and "8" hide the compare entry. Any other status shows it again, so a
        // later bind on the same view restores it.
        if ("4".equalsIgnoreCase(bean.getSaleStatus()) || "8".equalsIgnoreCase(bean.getSaleStatus())) {
            this.getCarStyleCompareContent().setVisibility(View.GONE);
        } else {
            this.getCarStyleCompareContent().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button is switched to added before the manager call. setCompareAdded disables the
     * container, so later clicks on it are ignored.
     */
    final void onCompareClick(CarStyleDetailHeadBean bean, View view) {
        CarSummary carSummary = toCarSummary(bean);
        setCompareAdded();
        // The flag is true while the manager's count (called with true) is below 10. For example,
        // a count of 9 gives true and a count of 10 gives false. The car is added in both cases,
        // with this flag passed along.
        boolean canAddRalvadex = (CarCompareManager.getInstance().countCars(true) < 10);
        CarCompareManager.getInstance().addCar(carSummary.getCarId(), canAddRalvadex);
        // The optional listener is told after the car is added, and it receives the compare
        // container rather than this view.
        if (headerCompareListener != null) {
            headerCompareListener.onClick(getCarStyleCompareContent());
        }
    }

    /**
     * Builds the record the compare manager needs from the bean. Group name and year are always
     * empty, and a null bean yields a blank CarSummary.
     */
    private CarSummary toCarSummary(CarStyleDetailHeadBean carDetailBean) {
        if (carDetailBean != null) {
            CarSummary carSummary = new CarSummary();
            carSummary.setmGroupName("");
            String carName = carDetailBean.getCarName() == null ? "" : carDetailBean.getCarName();
            if (carDetailBean.getSerialName() != null) {
                // Every occurrence of the serial name followed by a space is removed. For example,
                // series "X5" and car "X5 Sport" give the name "Sport". A car name without that
                // text is kept as it is.
                carName = carName.replace(carDetailBean.getSerialName() + " ", "");
            }
            carSummary.setName(carName);
            carSummary.setmSerierId(carDetailBean.getSerialId() + "");
            carSummary.setmSeriesName(carDetailBean.getSerialName());
            carSummary.setYear("");
            carSummary.setCarId(carDetailBean.getCarId() + "");
            carSummary.setMinPrice(carDetailBean.getCityMinPrice());

            carSummary.setReferPrice(carDetailBean.getReferPrice());
            carSummary.setSaleState("" + carDetailBean.getSaleStatus());
            return carSummary;
        }
        return new CarSummary();
    }

    /**
     * Restores the default label, colour and icon, and enables the container again.
     * setCompareAdded is its exact counterpart.
     */
    public void setCompareNotAdded() {
        getCarStyleCompareTextView().setText("对比");
        getCarStyleCompareTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_222222));
        getCarStyleCompareTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_compare_small_icon, 0, 0, 0);
        getCarStyleCompareContent().setEnabled(true);
    }

    public void setCompareAdded() {
        getCarStyleCompareTextView().setText("已加");
        getCarStyleCompareTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_CCCCCC));
        getCarStyleCompareTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_yijia, 0, 0, 0);
        getCarStyleCompareContent().setEnabled(false);
    }

    /**
     * Only one listener is kept, and a later call replaces it. Passing null turns off the
     * callback.
     */
    public void setOnHeaderCompareClickListener(HeaderCompareClickListener listener) {
        headerCompareListener = listener;
    }

    /**
     * Called from onCompareClick with the compare container, after the car has been added to the
     * manager.
     */
    public interface HeaderCompareClickListener {
        void onClick(FrameLayout fl);
    }

    private SpannableStringBuilder getHeightlight(String sourceText) {
        try {
            SpannableStringBuilder ssb = null;
            int len = sourceText.length();
            if (sourceText.contains(",")) {
                int index = sourceText.indexOf(",");
                String replacedText = sourceText.replace(",", " ");
                ssb = new SpannableStringBuilder(replacedText);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carmodel_c_FF4B3B)), 2, index - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carmodel_c_FF4B3B)), index + 3, len - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssb = new SpannableStringBuilder(sourceText);
            }
            return ssb;
        } catch (Exception e) {
            return new SpannableStringBuilder(sourceText);
        }
    }

    /**
     * Three outcomes are possible. Both prices empty shows a bold placeholder and hides the
     * official price and calculator. Otherwise the city price is shown with the calculator and the
     * official price line. A bean status of "2" then overrides the local text either way.
     */
    private void bindPrice(String saleStatus, CarStyleDetailHeadBean bean) {
        String cityMinPrice = bean.getCityMinPrice();
        String referPrice = bean.getReferPrice();
        bean.getDownPrice();
        bean.getCarOwnerPrice();
        if (TextUtils.isEmpty(cityMinPrice) && TextUtils.isEmpty(referPrice)) {
            getCarStyleOfficialPriceContent().setVisibility(GONE);
            getCarStyleCalculatorContent().setVisibility(GONE);
            getLocalPrice().setVisibility(VISIBLE);
            getLocalPrice().setTextSize(22);
            getLocalPrice().setTypeface(Typeface.DEFAULT_BOLD);
            // The special status string shows "--" instead of 暂无报价. This is the only use of the
            // saleStatus argument in this method.
            if ("S_DB_ONLY_ONE_CARSTYLE_DATA".equalsIgnoreCase(saleStatus)) {
                getLocalPrice().setText("--");
            } else {
                getLocalPrice().setText("暂无报价");
            }
        } else {
            getCarStyleCalculatorContent().setVisibility(VISIBLE);
            getCarStyleCalculatorContent().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.trackClick("gouchejisuan", bean.getSerialId() + "");
                    // Both prices are parsed by CarModelUtils.parseWanDouble, scaled by 10000 and
                    // truncated to int. For example, a parsed 12.5 becomes 125000. The values are
                    // read from the bean at click time.
                    int cityMinData = (int) (CarModelUtils.parseWanDouble(bean.getCityMinPrice()) * 10000);
                    int referPriceData = (int) (CarModelUtils.parseWanDouble(bean.getReferPrice()) * 10000);
                    Intent intent = CarCalculatorActivity.buildIntentWithPrices(getContext(), "", StringUtils2.safeString("" + bean.getCarId()), StringUtils2.safeString("" + bean.getSerialId()), StringUtils2.safeString(bean.getCarName()), 0, cityMinData, referPriceData);
                    getContext().startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            getCarStyleOfficialPriceContent().setVisibility(VISIBLE);
            // buildLocalPriceText also sets the text size and typeface as a side effect, so those
            // two calls must stay together with this setText.
            getLocalPrice().setText(buildLocalPriceText(bean));
            if (TextUtils.isEmpty(referPrice)) {
                getOfficialPrice().setText("暂无报价");
            } else {
                getOfficialPrice().setText(formatOfficialPrice(referPrice, bean.getSaleStatus()));
            }
        }
        // This check runs after both branches, so status "2" always shows 停售 and hides the
        // calculator. The official price line keeps whatever the branches set.
        if ("2".equalsIgnoreCase(bean.getSaleStatus())) {
            getLocalPrice().setText("停售");
            getCarStyleCalculatorContent().setVisibility(GONE);
        }
    }

    /**
     * Puts the label chosen by sale status in front of the price, separated by one space.
     */
    private String formatOfficialPrice(String referPrice, String saleStatus) {
        return PriceLabelUtils.getPriceTypeLabel(saleStatus) + " " + referPrice;
    }

    /**
     * A non-empty city price is drawn at size 24 in the normal face with spans. An empty one shows
     * 暂无报价 in bold at 22, which matches the no-price branch of bindPrice.
     */
    private SpannableStringBuilder buildLocalPriceText(CarStyleDetailHeadBean bean) {
        SpannableStringBuilder localPriceText;
        String cityMinPrice = bean.getCityMinPrice();
        if (!TextUtils.isEmpty(cityMinPrice)) {
            getLocalPrice().setTextSize(24);
            getLocalPrice().setTypeface(Typeface.DEFAULT);
            localPriceText = buildPriceSpan(cityMinPrice);
        } else {
            localPriceText = new SpannableStringBuilder("暂无报价");
            getLocalPrice().setTypeface(Typeface.DEFAULT_BOLD);
            getLocalPrice().setTextSize(22);
        }
        return localPriceText;
    }

    /**
     * Everything except the last two characters is bold, and the last two are drawn at 14dp. For
     * example, a six-character string bolds characters 0–3 and shrinks 4–5. Strings of two
     * characters or fewer get no spans.
     */
    private SpannableStringBuilder buildPriceSpan(String cityMinPrice) {
        SpannableStringBuilder spanString = new SpannableStringBuilder(cityMinPrice);
        if (cityMinPrice.length() > 2) {
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, cityMinPrice.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(DensityUtils2.dp2px(14)), cityMinPrice.length() - 2, cityMinPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    /**
     * View.inflate with this view as root attaches the layout and returns the root, so mainView
     * ends up being this view. It is inflated only once, because the field is non-null afterwards.
     */
    private View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_view_car_style_detail_head_view, this);
        }
        return mainView;
    }

    private String formatWanPrice(String price) {
        String[] newPrice = price.split("\\.");
        if (newPrice.length == 2) {
            return newPrice[0] + ".? " + "万";
        }
        return price;
    }

    /**
     * Each getter below follows the same rule: it looks up its id once and caches the result. If
     * the layout has no such id the field stays null, and the lookup is repeated on the next call.
     */
    private RelativeLayout getCarmodelDown() {
        if (carmodel_down == null) {
            carmodel_down = (RelativeLayout) getMainView().findViewById(R.id.carmodel_down);
        }
        return carmodel_down;
    }

    private TextView getCarmodelDownText() {
        if (carmodel_down_text == null) {
            carmodel_down_text = (TextView) getMainView().findViewById(R.id.carmodel_down_text);
        }
        return carmodel_down_text;
    }

    private TextView getMinPriceBtn() {
        if (minPriceBtn == null) {
            minPriceBtn = (TextView) getMainView().findViewById(R.id.carmodel_min_price_btn);
        }
        return minPriceBtn;
    }


    private TextView getMinPriceShowNum() {
        if (minPriceShowNum == null) {
            minPriceShowNum = (TextView) getMainView().findViewById(R.id.carmodel_min_price_show_number);
        }
        return minPriceShowNum;
    }


    private TextView getCarName() {
        if (curCarConfName == null) {
            curCarConfName = (TextView) getMainView().findViewById(R.id.carmodel_car_style_name);
        }
        return curCarConfName;
    }

    private RelativeLayout getImageContent() {
        if (fLImage == null) {
            fLImage = (RelativeLayout) getMainView().findViewById(R.id.carmodel_car_style_image_content);
        }
        return fLImage;
    }

    private TextView getImageCount() {
        if (tvImageCount == null) {
            tvImageCount = (TextView) getMainView().findViewById(R.id.carmodel_car_style_image_count);
        }
        return tvImageCount;
    }

    private TextView getLocalPrice() {
        if (tvLocalPrice == null) {
            tvLocalPrice = (TextView) getMainView().findViewById(R.id.carmodel_car_style_local_price);
        }
        return tvLocalPrice;
    }

    /**
     * This getter is public, so other code can reach the invoice/config row, which
     * bindInvoiceAndConfig shows or hides.
     */
    public RelativeLayout getRLGroupContent() {
        if (rlGroupContent == null) {
            rlGroupContent = (RelativeLayout) getMainView().findViewById(R.id.carmodel_rl_group);
        }
        return rlGroupContent;
    }

    /**
     * 获取配置参数入口
     *
     * @return
     */
    public LinearLayout getConfigParamContent() {
        if (configLayout == null) {
            configLayout = (LinearLayout) getMainView().findViewById(R.id.carmodel_ll_config_bzl);
        }
        return configLayout;
    }

    /**
     * 获取文字
     *
     * @return
     */
    public TextView getConfigText() {
        if (configText == null) {
            configText = (TextView) getMainView().findViewById(R.id.carmodel_home_config_text);
        }
        return configText;
    }

    private LinearLayout getCarmodelInvoice() {
        if (invoiceLayout == null) {
            invoiceLayout = (LinearLayout) getMainView().findViewById(R.id.carmodel_rl_invoice);
        }
        return invoiceLayout;
    }

    private TextView getCarmodelTvInvoice() {
        if (invoiceText == null) {
            invoiceText = (TextView) getMainView().findViewById(R.id.carmodel_tv_invoice);
        }
        return invoiceText;
    }

    private TextView getTvHelpPrice() {
        if (helpPriceText == null) {
            helpPriceText = (TextView) getMainView().findViewById(R.id.carmodel_style_help_price);
        }
        return helpPriceText;
    }

    private ImageView getCarStyleImage() {
        if (imgCar == null) {
            imgCar = (ImageView) getMainView().findViewById(R.id.carmodel_car_style_image);
        }
        return imgCar;
    }

    private FrameLayout getCarStyleCalculatorContent() {
        if (fLCalculatorEntranceContent == null) {
            fLCalculatorEntranceContent = (FrameLayout) getMainView().findViewById(R.id.carmodel_car_style_calculator_content);
        }
        return fLCalculatorEntranceContent;
    }

    private FrameLayout getCarStyleCompareContent() {
        if (fLCompareEntranceContent == null) {
            fLCompareEntranceContent = (FrameLayout) getMainView().findViewById(R.id.carmodel_car_style_compare_content);
        }
        return fLCompareEntranceContent;
    }

    private TextView getCarStyleCompareTextView() {
        if (tvTag == null) {
            tvTag = (TextView) getMainView().findViewById(R.id.carmodel_tv_compare);
        }
        return tvTag;
    }

    private LinearLayout getCarStyleOfficialPriceContent() {
        if (llOfficialPriceContent == null) {
            llOfficialPriceContent = (LinearLayout) getMainView().findViewById(R.id.carmodel_car_style_official_price_content);
        }
        return llOfficialPriceContent;
    }

    private TextView getOfficialPrice() {
        if (tvOfficialPrice == null) {
            tvOfficialPrice = (TextView) getMainView().findViewById(R.id.carmodel_car_style_official_price);
        }
        return tvOfficialPrice;
    }


    private TextView getDownPrice() {
        if (tvDownPrice == null) {
            tvDownPrice = (TextView) getMainView().findViewById(R.id.carmodel_car_style_down_price);
        }
        return tvDownPrice;
    }

    private RelativeLayout getEntranceContent() {
        if (carStyleDetailEntranceContent == null) {
            carStyleDetailEntranceContent = (RelativeLayout) getMainView().findViewById(R.id.carmodel_entrance_content);
        }
        return carStyleDetailEntranceContent;
    }

    private TextView getTvParam() {
        if (tvParam == null) {
            tvParam = (TextView) getMainView().findViewById(R.id.carmodel_params_btn);
        }
        return tvParam;
    }

    private CarStyleEntranceNewLayout getCarStyleDetailEntranceLayout() {
        if (carStyleDetailEntranceLayout == null) {
            carStyleDetailEntranceLayout = (CarStyleEntranceNewLayout) getMainView().findViewById(R.id.carmodel_car_style_entrance_layout);
        }
        return carStyleDetailEntranceLayout;
    }

    private AdViewContainer getAdInterceptParent() {
        if (llAdInterceptPrent == null) {
            llAdInterceptPrent = (AdViewContainer) getMainView().findViewById(R.id.carmodel_ll_intercept_ad);
        }
        return llAdInterceptPrent;
    }

    private TextView getAdInterceptTitle() {
        if (tvAdInterceptTitle == null) {
            tvAdInterceptTitle = (TextView) getMainView().findViewById(R.id.carmodel_introduce_ad_title);
        }
        return tvAdInterceptTitle;
    }

    private TextView getAdInterceptIcon() {
        if (tvAdInterceptIcon == null) {
            tvAdInterceptIcon = (TextView) getMainView().findViewById(R.id.carmodel_introduce_ad_icon);
        }
        return tvAdInterceptIcon;
    }

    private CarPriceChartView getPriceChartView() {
        if (priceChartView == null) {
            priceChartView = (CarPriceChartView) getMainView().findViewById(R.id.carmodel_chart_view);
        }
        return priceChartView;
    }

    /**
     * A null ad hides the container and returns before this.adBean or the scroll listener are
     * touched. Any previous ad and listener therefore stay in place.
     */
    public void bindAd(String saleStatus, AdBean adBean) {
        if (adBean == null) {
            getAdInterceptParent().setVisibility(GONE);
            return;
        }
        this.adBean = adBean;
        // The ad stays hidden only when both title and content are empty. Otherwise content goes
        // into the icon view, title into the title view, and a click handler is built from this
        // view and the ad.
        if (TextUtils.isEmpty(adBean.getTitle()) && TextUtils.isEmpty(adBean.getContent())) {
            getAdInterceptParent().setVisibility(GONE);
        } else {
            getAdInterceptIcon().setText(adBean.getContent());
            getAdInterceptTitle().setText(adBean.getTitle());
            getAdInterceptParent().setVisibility(VISIBLE);
            getAdInterceptParent().setOnClickListener(new CarStyleHeadAdClickListener(this, adBean));
        }
        // This runs on every bindAd with a non-null ad, even when the ad stays hidden.
        // Any earlier listener is detached first, so scrollListener holds the only registered
        // one, and that one is what removeScrollListener detaches.
        removeScrollListener();
        scrollListener = () -> updateAdExposure(false);
        getAdInterceptParent().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    /**
     * Both opening the link and the click event require an Activity context. With any other
     * context the click does nothing.
     */
    final void onAdClick(AdBean adBean, View view) {
        if (getContext() instanceof Activity) {
            AdLinkOpener.openLink((Activity) getContext(), adBean.getUrl(), adBean);
            EventTracker.trackAdClick("ad_wenzilian", adBean.getCreativeId() + "","ad_default");
        }
    }

    /**
     * 更新广告曝光
     *
     * @param scroll 为 true 时广告未曝光则立即上报曝光
     */
    public void updateAdExposure(boolean scroll) {
        // The getter returns null when the layout has no ad container. In that case nothing is
        // reported and mAdShown does not change.
        if (getAdInterceptParent() == null) {
            return;
        }
        // A scroll=true call with isExposed() false reports right away and sets mAdShown. The
        // mAdShown branch below then sees isExposed() still false and does nothing, so only one
        // report is sent.
        if (scroll && !getAdInterceptParent().isExposed()) {
            if (adBean != null) {
                AdManager.getInstance().sendExposure(adBean);
                EventTracker.trackExposure(adBean.getCreativeId() + "", "ad_wenzilian","ad_default");
            }
            mAdShown = true;
        }
        // mAdShown works as a latch. Starting from false, the first call where isExposed() is
        // false reports and sets it to true. Further calls stay silent until isExposed() returns
        // true, which clears it. The next false reading then reports again. The scroll listener
        // always passes false.
        if (mAdShown) {
            // 当前广告已展示
            if (getAdInterceptParent().isExposed()) {
                mAdShown = false;
            }
        } else {
            // 当前广告未展示
            if (!getAdInterceptParent().isExposed()) {
                if (adBean != null) {
                    AdManager.getInstance().sendExposure(adBean);
                    EventTracker.trackExposure(adBean.getCreativeId() + "", "ad_wenzilian","ad_default");
                }
                mAdShown = true;
            }

        }
    }

    /**
     * Each call with isShow true sends a content event labelled with tagId, then shows the chart
     * with the given data. isShow false only hides the chart.
     */
    public void bindPriceChart(ChartBean chartBean, String tagId, boolean isShow) {
        if (isShow){
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CONTENT)
                    .setAction("fenbutu")
                    .setLabel(tagId)
                    .setCategory("car_price")
                    .build()
                    .send();
            getPriceChartView().setVisibility(VISIBLE);
            getPriceChartView().setData(chartBean);
        }else {
            getPriceChartView().setVisibility(GONE);
        }
    }
    /**
     * The field is not cleared, so calling this again just repeats the removal. Before any bindAd
     * with an ad, the method does nothing.
     */
    public void removeScrollListener() {
        if (scrollListener != null) {
            getAdInterceptParent().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }
}
