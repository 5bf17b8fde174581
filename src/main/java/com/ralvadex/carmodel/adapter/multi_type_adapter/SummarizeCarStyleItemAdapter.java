/*
 * Binds one car-style row of a multi-type list. convert reads the row's CarListBean and fills in
 * the title, the attention percentage, the tags and the prices. It then wires the calculator,
 * compare and status-specific bottom buttons, and finally sizes the content area from whichever
 * views ended up visible, so bindBottomButtons must run before adjustItemHeight. The
 * package-visible final methods hold the event tracking and screen launches for the row's clicks.
 * State shared across rows lives in the cached maxTextWidth and in the CarCompareManager
 * singleton, which decides each row's compare button look.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.CarCompareManager;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean;
import com.ralvadex.carmodel.bean.CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean.CarTagsBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.DialogLauncher;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.PriceLabelUtils;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.view.activity.CarCalculatorActivity;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

import java.util.List;

/**
 * Rows are recycled, so every bind explicitly sets each view's visibility, text and text size
 * instead of relying on layout defaults.
 */
public class SummarizeCarStyleItemAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeCarStyleItemBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Receives detail and compare events. onCompareClick checks it for null, but
     * reportCarItemClick calls it directly.
     */
    private IntroduceItemCallback actionListener;
    /**
     * Title width limit in pixels, computed once by getMaxTextWidth and reused for every later
     * row; zero or below means not yet computed.
     */
    private int maxTextWidth;

    public SummarizeCarStyleItemAdapter(Context context, IntroduceItemCallback actionListener) {
        super(context);
        this.actionListener = actionListener;

    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_car_style_item_view;
    }

    /**
     * Fills every view of a row; the bean comes from item.getmSaleStatusListBean() and is treated
     * as non-null throughout.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull MultiTypeSummarizeCarStyleItemBean item) {

        final CarListBean carListBean = item.getmSaleStatusListBean();

        View horizatonLine = helper.getView(R.id.carmodel_view_line);
        // The divider becomes INVISIBLE, not GONE, so it keeps its space and the row height stays
        // the same.
        if (carListBean.isRemoveLine()) {

            horizatonLine.setVisibility(View.INVISIBLE);

        } else {

            horizatonLine.setVisibility(View.VISIBLE);

        }

        View rlContent = helper.getView(R.id.carmodel_rl_content);
        rlContent.setOnClickListener(new CarClickListener(this, carListBean, item));

        TextView tvCarYearName = helper.getView(R.id.tv_car_year_name);
        String title = "";
        // With an empty car name the title text is left untouched, so a recycled row keeps its
        // previous title.
        if (!StringUtils.isEmpty(carListBean.carName)) {
            title = carListBean.year + "款 " + carListBean.carName;
            tvCarYearName.setText(title);
        }
        TextView mAD = helper.getView(R.id.carmodel_tv_attetion_rate);
        int hot = 0;
        // Attention is shown only for a non-empty pvPercent on rows whose status is not "2". A
        // fraction is scaled to a whole percent, e.g. "0.35" gives 35, displayed as "35%".
        if (!StringUtils.isEmpty(carListBean.pvPercent) && !"2".equals(carListBean.saleStatus)) {
            try {
                float pvRate = Float.parseFloat(carListBean.pvPercent);
                hot = (int) (pvRate * 100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (hot == 0) {
                helper.getView(R.id.carmodel_ll_attention).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.carmodel_ll_attention).setVisibility(View.VISIBLE);
                mAD.setText(String.format("%s%%", hot));
            }
        } else {
            helper.getView(R.id.carmodel_ll_attention).setVisibility(View.GONE);
        }

        TextView tagFirst = helper.getView(R.id.carmodel_tv_tag_first);
        TextView tagSecond = helper.getView(R.id.carmodel_tag_seconde);

        // The first tag appears whenever the list is non-empty; the second appears only when the
        // list has exactly two entries.
        List<CarTagsBean> tags = carListBean.carTags;
        if (!CollectionUtils.isEmpty(tags)) {
            tagFirst.setVisibility(View.VISIBLE);
            bindTag(tags.get(0), tagFirst);
            if (2 == tags.size()) {
                tagSecond.setVisibility(View.VISIBLE);
                bindTag(tags.get(1), tagSecond);
            } else {
                tagSecond.setVisibility(View.GONE);
            }
        } else {
            tagFirst.setVisibility(View.GONE);
            tagSecond.setVisibility(View.GONE);
        }
        TextView carEv = helper.getView(R.id.tv_car_ev);
        if (carListBean.hunDongCar) {
            carEv.setVisibility(View.VISIBLE);
        } else {
            carEv.setVisibility(View.GONE);
        }
        TextView carPriceNow = helper.getView(R.id.tv_car_price_now);
        TextView carPriceBefore = helper.getView(R.id.tv_car_price_before);
        TextView carHelpPrice = helper.getView(R.id.carmodel_tv_car_help_price);
        String carNewPrice = carListBean.minPrice;
        String dealerCount = carListBean.dealerCount;
        //指导价
        String carOldPrice = carListBean.referPrice;
        // A reference price that already carries the label prefix is shown without it; any other
        // value gets the label for the row's sale status prepended.
        if (carOldPrice.contains("指导价：")) {
            carOldPrice = carOldPrice.replace("指导价：", "");
        } else {
            carOldPrice = PriceLabelUtils.getPriceTypeLabel(carListBean.saleStatus) + "：" + carOldPrice;
        }
        if (!StringUtils.isEmpty(carOldPrice)) {
            carPriceBefore.setText(carOldPrice);
        }
        // Visibility is decided from the raw referPrice, not from the relabelled text built above.
        if (StringUtils.isEmpty(carListBean.referPrice)) {
            carPriceBefore.setVisibility(View.GONE);
        } else {
            carPriceBefore.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(carNewPrice)) {
            // Text with the placeholder prefix is shown as is; any other price gets 24sp text with
            // styled spans.
            if (carNewPrice.startsWith("暂无")) {
                carPriceNow.setText(carNewPrice);
            } else {
                carPriceNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                SpannableStringBuilder ssbCarPrice = new SpannableStringBuilder(carNewPrice);
                // The last two characters get a dark color and 12sp size and the rest is bold;
                // e.g. a 7-character price string has characters 0–4 bold and 5–6 small. Strings
                // of two characters or fewer get no spans.
                if (carNewPrice.length() > 2) {
                    ssbCarPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.carmodel_c_101010)), carNewPrice.length() - 2, carNewPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ssbCarPrice.setSpan(new AbsoluteSizeSpan(12, true), carNewPrice.length() - 2, carNewPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssbCarPrice.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, carNewPrice.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                carPriceNow.setText(ssbCarPrice);
            }
        }

        // Runs after the span code and overrides it for empty or placeholder prices, fixing the
        // text and resetting the size to 16sp so a recycled 24sp size does not carry over.
        if (StringUtils.isEmpty(carListBean.minPrice) || carListBean.minPrice.startsWith("暂无")) {
            carPriceNow.setText("暂无报价");
            carPriceNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            carPriceNow.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(carListBean.subsidizedReferPrice)) {
            carHelpPrice.setVisibility(View.GONE);
        } else {
            carHelpPrice.setVisibility(View.VISIBLE);
            carHelpPrice.setText(String.format("补贴后售价：%s", carListBean.subsidizedReferPrice));
        }

        // These bindings come before the height step because bindBottomButtons may show or hide
        // carPriceNow and carPriceBefore, and adjustItemHeight reads their final visibility.
        bindCalculatorClick(helper, carListBean);
        bindCompareButton(helper, item, carListBean);


        String saleStatus = carListBean.saleStatus;

        bindBottomButtons(helper, item, carListBean, carPriceNow, carPriceBefore, dealerCount, saleStatus, carListBean.present, carListBean.presentText);
        adjustItemHeight(rlContent, tvCarYearName, carPriceNow, carPriceBefore, carHelpPrice, saleStatus, helper.getView(R.id.carmodel_ll_attention), tagFirst, tagSecond, carEv);


    }

    /**
     * Sends the detail event code 1107 with the car id, the row position and a display name built
     * as serial name, year and car name, plus dealer count, prices and sale status.
     */
    final void reportCarItemClick(CarListBean carListBean, MultiTypeSummarizeCarStyleItemBean item, View view) {

        actionListener.onItemDetail(1107, carListBean.carId, item.getPos(), carListBean.getSerialName() + " " + carListBean.year + "款 " + carListBean.carName, carListBean.dealerCount, carListBean.minPrice, carListBean.referPrice, carListBean.saleStatus);

    }

    /**
     * Cached on first use: screen width minus the title's start and end margins and its compound
     * padding. For example, 1080 − 30 − 30 − 0 gives 1020. The layout params must be
     * ConstraintLayout params or the cast fails.
     */
    private int getMaxTextWidth(TextView textView) {
        if (maxTextWidth <= 0) {
            int screenWidth = DensityUtils2.getScreenWidth();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            int result = screenWidth - params.getMarginStart() - params.getMarginEnd() - (textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight());
            maxTextWidth = result;
        }
        return maxTextWidth;
    }


    /**
     * 根据特殊情况，重新设置高度，用于适配数据条目
     */
    private void adjustItemHeight(View rlContent, TextView tvCarYearName, TextView carPriceNow, TextView carPriceBefore, TextView carHelpPrice, String saleStatus, View llAtention, View tagFirst, View tagSecond, View carEv) {

        int LHeight176 = 0;
        int LHeight153 = 0;
        int LHeight128 = 0;
        // For status "4", an empty or no-data current price switches to a smaller set of heights,
        // matching the hidden bottom bar that bindBottomButtons sets for that case.
        if ("4".equals(saleStatus)) {
            if (carPriceNow.getText() == null || PriceLabelUtils.isEmptyOrNoData(carPriceNow.getText().toString())) {
                LHeight176 = DensityUtils2.getDimensionPixelSize(R.dimen.y114);
                LHeight153 = DensityUtils2.getDimensionPixelSize(R.dimen.y90);
                LHeight128 = DensityUtils2.getDimensionPixelSize(R.dimen.y65);
            } else {
                LHeight176 = DensityUtils2.getDimensionPixelSize(R.dimen.y170);
                LHeight153 = DensityUtils2.getDimensionPixelSize(R.dimen.y146);
                LHeight128 = DensityUtils2.getDimensionPixelSize(R.dimen.y121);
            }
        } else {
            LHeight176 = DensityUtils2.getDimensionPixelSize(R.dimen.y170);
            LHeight153 = DensityUtils2.getDimensionPixelSize(R.dimen.y146);
            LHeight128 = DensityUtils2.getDimensionPixelSize(R.dimen.y121);
        }

        // VISIBLE is 0 and GONE is 8, and these four views are only set to one of those two here.
        // The sum therefore equals 32 only when all four are gone.
        boolean isTagAllHide = (TextView.GONE + TextView.GONE + TextView.GONE + View.GONE) == (tagFirst.getVisibility() + tagSecond.getVisibility() + carEv.getVisibility() + llAtention.getVisibility());

        // Any failure while measuring or resizing is printed and leaves the row's current height
        // unchanged.
        try {
            // The line count is measured against the cached width, so the result depends on the
            // title text already set in convert.
            int textLine = CarModelUtils.getLineCountLimited(tvCarYearName, getMaxTextWidth(tvCarYearName));
            ViewGroup.LayoutParams params = rlContent.getLayoutParams();
            // A sum of 0 means all three price lines are visible, which always takes the tallest
            // height.
            if ((carPriceNow.getVisibility() + carHelpPrice.getVisibility() + carPriceBefore.getVisibility()) == 0) {
                params.height = LHeight176;
            } else if ((carPriceNow.getVisibility() + carHelpPrice.getVisibility() + carPriceBefore.getVisibility()) > 8) {
                if (textLine == 1) {
                    if (isTagAllHide) {
                        params.height = LHeight128;
                    } else {
                        params.height = LHeight153;
                    }
                } else {
                    if (isTagAllHide) {
                        params.height = LHeight153;
                    } else {
                        params.height = LHeight176;
                    }
                }
            } else if ((carPriceNow.getVisibility() + carHelpPrice.getVisibility() + carPriceBefore.getVisibility()) == 8) {
                if (textLine == 1) {
                    params.height = LHeight153;
                } else {
                    if (isTagAllHide) {
                        params.height = LHeight153;
                    } else {
                        params.height = LHeight176;
                    }
                }
            } else {
                if (textLine == 1) {
                    if (isTagAllHide) {
                        params.height = LHeight128;
                    } else {
                        params.height = LHeight153;
                    }
                } else {
                    if (isTagAllHide) {
                        params.height = LHeight153;
                    } else {
                        params.height = LHeight176;
                    }
                }
            }

            // Height changes only take effect once the params are set back on the view.
            rlContent.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 根据销售状态设置底部按钮
     *
     * @param dealerCount    直降，
     */
    private void bindBottomButtons(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeCarStyleItemBean item, CarListBean carListBean, TextView carPriceNow, TextView carPriceBefore, String dealerCount, String saleStatus, int present, String presentText) {


        View llBottom = holder.getView(R.id.rl_bottom);
        View llFenqi = holder.getView(R.id.ll_fenqi);
        holder.getView(R.id.tv_ask_price).setOnClickListener(new CarStyleCarClickListener2(this, carListBean, dealerCount, present, presentText));
        // Status "1" shows the full bottom bar. The loan entry appears only while
        // PriceAskRouter.priceAskEnabled is set.
        if ("1".equals(saleStatus)) {


            //分期付款
            if (PriceAskRouter.priceAskEnabled) {
                llFenqi.setVisibility(View.VISIBLE);
                llFenqi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        EventTracker.trackEvent("yipaidaikuanmaiche", "chekuankapian", carListBean.serialId, "car_model", "", "");
                        // The cast requires the adapter's context to be an Activity; the loan
                        // intent is started only when the router returns one.
                        Activity activity = (Activity) getContext();
                        Intent intent = PriceAskRouter.createDealerLoanDialogIntent(activity, StringUtils.isEmpty(carListBean.serialId) ? "" : carListBean.serialId, StringUtils.isEmpty(carListBean.carId) ? "" : carListBean.carId, "yipaidaikuanmaiche", "chexingzongshuyejieshao", "chekuankapian");
                        if (null != intent)
                            getContext().startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();

                    }
                });
            } else {
                llFenqi.setVisibility(View.GONE);

            }

            TextView tvInquiryPrice = holder.getView(R.id.tv_ask_price);
            String askPrice = PriceAskRouter.getPriceText(item.getMasterId());
            // The ask label gets a second line at 9sp: "直降" plus the dealer count when that is
            // present, otherwise the present text when present is 1. E.g. dealerCount "2万" yields
            // askPrice, a newline, then "直降2万", with the span starting at that second part.
            if (StringUtils.isEmpty(dealerCount)) {
                if (present == 1 && !StringUtils.isEmpty(presentText)) {
                    String inquiry = askPrice + "\n" + presentText;
                    tvInquiryPrice.setText(SpanUtils.setAbsoluteSize(inquiry, inquiry.indexOf(presentText), inquiry.length(), DensityUtils2.sp2px(getContext(), 9)));
                } else {

                    tvInquiryPrice.setText(askPrice);
                }
            } else {
                String dealerCountDown = "直降" + dealerCount;
                String inquiry = askPrice + "\n" + dealerCountDown;
                tvInquiryPrice.setText(SpanUtils.setAbsoluteSize(inquiry, inquiry.indexOf(dealerCountDown), inquiry.length(), DensityUtils2.sp2px(getContext(), 9)));

            }

            llBottom.setVisibility(View.VISIBLE);

            holder.getView(R.id.ll_jisuan).setVisibility(View.VISIBLE);
            carPriceNow.setVisibility(View.VISIBLE);

            holder.getView(R.id.tv_ask_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.carmodel_tv_go_ershouche).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_tv_online_reminder).setVisibility(View.GONE);

        } else if ("4".equals(saleStatus)) {

            llFenqi.setVisibility(View.GONE);
            carPriceNow.setVisibility(View.VISIBLE);

            holder.getView(R.id.tv_ask_price).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_ask_price)).setText(PriceAskRouter.getPriceText(item.getMasterId()));
            holder.getView(R.id.carmodel_tv_go_ershouche).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_tv_online_reminder).setVisibility(View.GONE);
            holder.getView(R.id.ll_jisuan).setVisibility(View.VISIBLE);

            if (carPriceNow.getText() == null || PriceLabelUtils.isEmptyOrNoData(carPriceNow.getText().toString())) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
        } else if ("8".equals(saleStatus)) {
            llFenqi.setVisibility(View.GONE);
            carPriceNow.setVisibility(View.VISIBLE);

            holder.getView(R.id.carmodel_tv_go_ershouche).setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);

            if (carPriceNow.getText() == null || PriceLabelUtils.isEmptyOrNoData(carPriceNow.getText().toString())) {
                holder.getView(R.id.tv_ask_price).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_online_reminder).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_tv_online_reminder).setOnClickListener(new CarStyleCarClickListener(this, carListBean));
                holder.getView(R.id.ll_jisuan).setVisibility(View.GONE);
            } else {
                //展示询价和计算器
                holder.getView(R.id.ll_jisuan).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_ask_price).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_ask_price)).setText(PriceAskRouter.getPriceText(item.getMasterId()));
                holder.getView(R.id.carmodel_tv_online_reminder).setVisibility(View.GONE);

            }
        } else if ("2".equals(saleStatus)) {

            llBottom.setVisibility(View.VISIBLE);
            llFenqi.setVisibility(View.GONE);
            holder.getView(R.id.ll_jisuan).setVisibility(View.GONE);
            holder.getView(R.id.tv_ask_price).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_tv_online_reminder).setVisibility(View.GONE);

            holder.getView(R.id.carmodel_tv_go_ershouche).setVisibility(View.VISIBLE);
            carPriceNow.setVisibility(View.GONE);
            //指导价
            if (!StringUtils.isEmpty(carListBean.referPrice)) {
                carPriceBefore.setVisibility(View.VISIBLE);
                carPriceBefore.setText(String.format("%s: %s", PriceLabelUtils.getPriceTypeLabelExtended(carListBean.saleStatus), carListBean.referPrice));
            } else {
                carPriceBefore.setVisibility(View.GONE);
            }
            holder.getView(R.id.carmodel_tv_go_ershouche).setOnClickListener(new CarStyleItemBeanClickListener(this, carListBean, item));
        }
    }


    /**
     * Tracking runs only for a non-null bean with a serial id, and the intent is started in every
     * case. The fifth event argument is "2" for a dealer discount, "3" for a present and "1"
     * otherwise. The sixth is "2" when PriceAskRouter.isPriceTypeSet holds for the serial and "1"
     * otherwise.
     */
    final void trackAndOpenConsult(CarListBean carListBean, String dealerCount, int present, String presentText, View view) {
        if (null != carListBean && !StringUtils.isEmpty(carListBean.serialId)) {
            if (!StringUtils.isEmpty(dealerCount)) {
                if (PriceAskRouter.isPriceTypeSet(carListBean.serialId)) {
                    EventTracker.trackEvent("xundijia", "chekuanliebiao", carListBean.serialId, "car_model", "2", "2");
                } else {
                    EventTracker.trackEvent("xundijia", "chekuanliebiao", carListBean.serialId, "car_model", "2", "1");
                }
            } else if (present == 1 && !StringUtils.isEmpty(presentText)) {
                if (PriceAskRouter.isPriceTypeSet(carListBean.serialId)) {
                    EventTracker.trackEvent("xundijia", "chekuanliebiao", carListBean.serialId, "car_model", "3", "2");
                } else {
                    EventTracker.trackEvent("xundijia", "chekuanliebiao", carListBean.serialId, "car_model", "3", "1");
                }
            } else {
                if (PriceAskRouter.isPriceTypeSet(carListBean.serialId)) {
                    EventTracker.trackEvent("xundijia", "chekuanliebiao", carListBean.serialId, "car_model", "1", "2");
                } else {
                    EventTracker.trackEvent("xundijia", "chekuanliebiao", carListBean.serialId, "car_model", "1", "1");
                }
            }
        }

        // The page title from Eventor goes through StringUtils2.safeString before being passed as
        // the source, and the trailing argument is a fixed 1.
        Intent intent = PriceAskRouter.createPriceAskIntentWithSource(getContext(),
                carListBean.serialId, carListBean.carId,
                "xundijia",
                StringUtils2.safeString(Eventor.getPageTitle()),
                "chekuanliebiao", 1);
        getContext().startActivity(intent);

    }

    /**
     * Tracks the event, then builds the reminder screen intent through the router by service path
     * and method name with the context, serial id, car id and a fixed source. The router's return
     * value is cast to Intent.
     */
    final void openMarketRemind(CarListBean mSaleStatusListBean, View view) {
        EventTracker.track("shangshitixing", mSaleStatusListBean.serialId, "car_model");
        Intent intent = (Intent) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("openCarOnMarketRemindActivity")
                .addMethodParams("key_activity", getContext())
                .addMethodParams("key_serialId", mSaleStatusListBean.serialId)
                .addMethodParams("key_carId", mSaleStatusListBean.carId)
                .addMethodParams("key_from", "chekuanye")
                .execute();
        getContext().startActivity(intent);
    }

    /**
     * Shows a dialog for the serial rather than starting an activity. The context must be an
     * Activity, and a null serial name goes through StringUtils2.safeString.
     */
    final void openUsedCarDetail(CarListBean carListBean, MultiTypeSummarizeCarStyleItemBean item, View view) {
        EventTracker.track("ershouche", "", carListBean.serialId);
        DialogLauncher.showDialog((Activity) getContext(), carListBean.serialId, item.getMasterId(), StringUtils2.safeString(carListBean.getSerialName()));

    }


    /**
     * 计算器事件
     */
    private void bindCalculatorClick(@NonNull BaseWrapperMultiTypeViewHolder helper, CarListBean carListBean) {
        // Attached on every bind, even when ll_jisuan is hidden by bindBottomButtons.
        helper.getView(R.id.ll_jisuan).setOnClickListener(new CarStyleClickListener(this, carListBean));
    }

    /**
     * Builds the calculator title the same way as the detail event name.
     */
    final void openCalculator(CarListBean carListBean, View view) {
        EventTracker.track("jisuanqi", carListBean.serialId, "car_model");
        String carName = carListBean.getSerialName() + " " + carListBean.year + "款 " + carListBean.carName;
        // Prices reach the calculator as whole numbers: the parsed value times 10000, truncated.
        // E.g. 12.58 becomes 125800. The reference price is passed as the maximum.
        int minPrice = (int) (CarModelUtils.parseWanDouble(carListBean.minPrice) * 10000);
        int maxPrice = (int) (CarModelUtils.parseWanDouble(carListBean.referPrice) * 10000);
        Intent intent = CarCalculatorActivity.buildIntentWithPrices(getContext(), "", carListBean.carId, carListBean.serialId, carName, 0, minPrice, maxPrice);
        getContext().startActivity(intent);
    }

    private void bindCompareButton(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull MultiTypeSummarizeCarStyleItemBean item, CarListBean carListBean) {
        LinearLayout llDuibi = (LinearLayout) helper.getView(R.id.ll_duibi);

        TextView tvDuibi = (TextView) helper.getView(R.id.tv_car_duibi);
        ImageView ivDuibi = (ImageView) helper.getView(R.id.iv_car_duibi);

        // The listener is set first so that setCompareAdded can clear it for cars already in the
        // compare list. Only rows not yet added stay clickable.
        llDuibi.setOnClickListener(new CarStyleItemClickListener(this, carListBean, item, tvDuibi, ivDuibi, llDuibi, helper));

        if (CarCompareManager.getInstance().containsCar(carListBean.carId)) {
            setCompareAdded(tvDuibi, ivDuibi, llDuibi);
        } else {
            setCompareDefault(tvDuibi, ivDuibi);
        }
    }

    /**
     * Does nothing for a car without an id. Otherwise it sends a click event with a 1-based
     * position, marks the button as added and adds the car to CarCompareManager. The callback gets
     * event code 1101 with the row's adapter position.
     */
    final void onCompareClick(CarListBean carListBean, MultiTypeSummarizeCarStyleItemBean item, TextView tvDuibi, ImageView ivDuibi, LinearLayout llDuibi, BaseWrapperMultiTypeViewHolder helper, View view) {
        String carId = carListBean.carId;
        if (StringUtils.isEmpty(carId))
            return;
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setEventName("duibi")
                .setPosition(item.getPos() + 1 + "")
                .setSerialId(carListBean.serialId)
                .setObjectType("car_model")
                .build()
                .send();
        setCompareAdded(tvDuibi, ivDuibi, llDuibi);
        // hasRoom is true while countCars(true) is below 10, e.g. 9 gives true and 10 gives false.
        // It is passed to addCar, and the car is added in both cases.
        final boolean hasRoom = CarCompareManager.getInstance().countCars(true) < 10;
        CarCompareManager.getInstance().addCar(carId, hasRoom);
        if (null != actionListener) {


            actionListener.onItemAction(1101, item, llDuibi, getPosition(helper));
        }
    }

    /**
     * Clearing the click listener blocks a second add until the row is bound again.
     */
    private void setCompareAdded(TextView tvDuibi, ImageView ivDuibi, LinearLayout llDuibi) {

        tvDuibi.setText("已加");
        tvDuibi.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_CCCCCC));
        ivDuibi.setImageResource(R.drawable.carmodel_yijia);
        llDuibi.setOnClickListener(null);
    }

    /**
     * Leaves the click listener alone, so the one set in bindCompareButton stays active.
     */
    private void setCompareDefault(TextView tvDuibi, ImageView ivDuibi) {
        tvDuibi.setText("对比");
        tvDuibi.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_494949));
        ivDuibi.setImageResource(R.drawable.carmodel_duibi);

    }

    /**
     * A null bean gives an empty CarSummary. Otherwise the sale status is copied into both the old
     * and the new status fields, and the group name is left empty.
     */
    private CarSummary toCarSummary(CarListBean itemBean) {
        if (itemBean != null) {
            CarSummary car = new CarSummary();
            car.setmGroupName("");
            car.setName(itemBean.carName);
            car.setmSerierId(itemBean.serialId);
            car.setmSeriesName(itemBean.getSerialName());
            car.serialPicture = itemBean.getSerialPicture();
            car.setYear(itemBean.year);
            car.setCarId(itemBean.carId);
            car.setReferPrice(itemBean.referPrice);
            car.setMinPrice(itemBean.minPrice);
            car.setTrans(itemBean.tranAndGearNum);
            car.setSaleState(itemBean.saleStatus);
            car.setNewSaleStatus(itemBean.saleStatus);
            car.setIsTax(itemBean.getIsTax());
            return car;
        }
        return new CarSummary();
    }


    /**
     * Style type is matched case-insensitively: "2" and "3" give the same red text and pink
     * background, and "1" gives gray. Any other value leaves the text color and background as they
     * were on the view.
     */
    public void bindTag(CarTagsBean carTags, TextView tvTag) {
        tvTag.setText(carTags.getValue());
        String styleType = carTags.getStyleType();

        if ("3".equalsIgnoreCase(styleType)) {
            tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_FF4B3B));
            tvTag.setBackgroundResource(R.drawable.carmodel_shape_car_ask_price_tab_pink);
        }
        if ("1".equalsIgnoreCase(styleType)) {
            tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_646464));
            tvTag.setBackgroundResource(R.drawable.carmodel_shape_car_ask_price_tab_gray);
        }
        if ("2".equalsIgnoreCase(styleType)) {

            tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_FF4B3B));
            tvTag.setBackgroundResource(R.drawable.carmodel_shape_car_ask_price_tab_pink);
        }
    }

}
