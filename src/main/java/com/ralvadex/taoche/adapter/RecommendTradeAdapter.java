/*
 * Binds a recommended used-car trade row: cover image, name, price, labels, a date and mileage
 * line, and a bottom divider. A row click tracks an event and opens the trade detail page. The
 * ask-price button tracks a separate event and shows an ask-price dialog built from the same bean.
 * The constructor's pageType decides label visibility, which event a row click sends, and the
 * dialog's source info.
 */
package com.ralvadex.taoche.adapter;

import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.ralvadex.taoche.widget.dialog.TaoCheAskPriceDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.usedcar.view.TaoCheLabelView;

public class RecommendTradeAdapter extends BaseMultiTypeAdapter<TaoCheRecommendTradeSourceBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Set only in the constructor, so every row of one adapter takes the same cheyuanliebiao or
     * non-cheyuanliebiao branches.
     */
    private String pageType;
    /**
     * Dialog button text, passed through TextUtil.orDefault with 立即询价 as the default.
     */
    private String buttonLabel;
    /**
     * Ask-price button text, with 询底价 as the TextUtil.orDefault default.
     */
    private String askPriceHint;

    public RecommendTradeAdapter(Context context, String pageType, String buttonLabel, String askPriceHint) {
        super(context);
        this.pageType = pageType;
        this.buttonLabel = buttonLabel;
        this.askPriceHint = askPriceHint;
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_recommend_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull final TaoCheRecommendTradeSourceBean bean) {
        // Kept final because the ask-price dialog reuses this URL.
        final String imageUrl = bean.coverUrl;
        ImageLoader.load(TextUtil.orEmpty(imageUrl))
                .setCornerRadius(DensityUtils2.dp2px(8.0F))
                .into((ImageView) viewHolder.getView(R.id.taoche_image));

        ((TextView) viewHolder.getView(R.id.taoche_name)).setText(TextUtil.orEmpty(bean.carName));

        // financialPrice wins when it is non-empty. Example: an empty financialPrice with
        // displayPrice 8.98 gives 8.98万, while financialPrice 7.5 gives 7.5万 whatever displayPrice
        // holds.
        final String price;
        if (TextUtils.isEmpty(bean.financialPrice)) {
            price = bean.displayPrice;
        } else {
            price = bean.financialPrice;
        }
        if (TextUtils.isEmpty(price)) {
            ((TextView) viewHolder.getView(R.id.taoche_price)).setVisibility(View.GONE);
        } else {
            ((TextView) viewHolder.getView(R.id.taoche_price)).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.taoche_price)).setText(price + "万");
        }

        // For cheyuanliebiao the label view is hidden; other page types fill it with the bean's
        // labels without changing its visibility.
        if ("cheyuanliebiao".equals(pageType)) {
            viewHolder.getView(R.id.taoche_label_view).setVisibility(View.GONE);
        } else {
            ((TaoCheLabelView) viewHolder.getView(R.id.taoche_label_view)).setLabels(bean.labels);
        }

        String date = bean.licenseDate;
        String mileage = bean.drivingMileage;
        ((TextView) viewHolder.getView(R.id.taoche_info)).setText(buildInfoText(date, mileage));

        // Captured by both click handlers below, together with price and imageUrl.
        final String carId = bean.uCarId;

        viewHolder.getView(R.id.taoche_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tracking event is sent before navigation; the cheyuanliebiao event carries
                // no car or serial id.
                if ("cheyuanliebiao".equals(pageType)) {
                    new EventTracker.EventBuilder().eventName("shoumaicheyuan").build().track();
                } else {
                    new EventTracker.EventBuilder()
                            .objectId(carId).pageType(pageType).objectType("car_model").serialId(bean.serialId).type("second")
                            .build().track();
                }

                // This cast requires the adapter's context to be an Activity.
                TaoCheNavigator.openTradeDetail((Activity) getContext(), carId, bean);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((TextView) viewHolder.getView(R.id.taoche_ask_price)).setText(TextUtil.orDefault(askPriceHint, "询底价"));
        viewHolder.getView(R.id.taoche_ask_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // setDialogFlag is called only when the host is a TaoCheTradeDetailActivity, and
                // before the dialog is created.
                if (getContext() != null && getContext() instanceof TaoCheTradeDetailActivity) {
                    ((TaoCheTradeDetailActivity) getContext()).setDialogFlag();
                }

                new EventTracker.EventBuilder().eventName("ershoucheyuyuekanche")
                        .serialId(bean.serialId)
                        .pageType(pageType)
                        .objectType("car_model")
                        .source(bean.source)
                        .build().track();
                // The chosen display price and the raw financialPrice go in as separate arguments,
                // so the dialog receives both.
                TaoCheAskPriceDialog dialog = TaoCheNavigator.createAskPriceDialog(
                        (Activity) getContext(), carId, price, imageUrl,
                        bean.carName, "", bean.serialId, "",
                        bean.financialPrice, TextUtil.orDefault(buttonLabel, "立即询价"),
                        bean.source, "");
                // A null dialog means nothing is shown and no source info is set.
                if (null != dialog) {
                    if ("cheyuanliebiao".equals(pageType)) {
                        dialog.setSourceInfo("ershoucheshangjiadianpuxiangqingye", "ershoucheyuyuekanche", pageType);
                    } else {
                        dialog.setSourceInfo("cheyuanxiangqingye", "ershoucheyuyuekanche", pageType);
                    }
                    dialog.show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height
        // whether or not the line shows.
        viewHolder.getView(R.id.taoche_line).setVisibility(bean.isShowBottomLine() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Joins date and mileage with a slash. Example: 2019-05 and 3.2 give 2019-05/3.2, and an empty
     * date gives only the mileage text.
     */
    private String buildInfoText(String date, String mileage) {
        StringBuilder infoBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(date)) {
            infoBuilder.append(date + "/");
        }
        infoBuilder.append(TextUtil.orEmpty(mileage));
        return infoBuilder.toString();
    }
}
