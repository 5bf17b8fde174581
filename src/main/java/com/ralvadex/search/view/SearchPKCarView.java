/*
 * Shows one car of a two-car comparison: its cover, series name, price range, an optional
 * cut-price tag and an action button. The button's label and target depend on the car's sale
 * state. bind stores the card and the page names. onClick serves both the button and the whole
 * view, and reads that stored state to track the tap and open a screen. Until a non-null card has
 * been bound, taps do nothing.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.VehiclePkModel;
import com.ralvadex.search.widget.CarSdCircleView;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

@NBSInstrumented
public class SearchPKCarView extends RelativeLayout implements OnClickListener {

    private ImageView coverImage;
    private TextView cutPriceView;
    private TextView nameView;
    private TextView inquireView;
    private TextView priceRangeView;
    /**
     * Null until the first non-null bind. A later null bind returns early, so the previous card
     * and labels stay in place.
     */
    private VehiclePkModel.CarCard card;
    private String pageName;
    private String fromPage;

    public SearchPKCarView(Context context) {
        this(context, null);
    }

    public SearchPKCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_view_pk_car, this, true);
        // The layout is inflated first, and then the view gets a fixed width of 114 dp converted
        // to pixels, with its height wrapping the content.
        setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils2.dp2px(114.0F), LayoutParams.WRAP_CONTENT));
        coverImage = (ImageView) findViewById(R.id.pk_car_cover);
        cutPriceView = (TextView) findViewById(R.id.pk_cut_price);
        nameView = (TextView) findViewById(R.id.pk_car_name);
        priceRangeView = (TextView) findViewById(R.id.pk_price_range);

        inquireView = (TextView) findViewById(R.id.pk_inquire_price);
        // The inquire button and the whole view share this listener; onClick tells them apart by
        // id and by identity.
        inquireView.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void bind(VehiclePkModel.CarCard model, String pageName, String fromPage) {
        if (null == model) {
            return;
        }
        this.pageName = pageName;
        this.fromPage = fromPage;
        card = model;
        // Stop-selling is tested before waiting-sale. A waiting-sale card whose price section is
        // empty or contains 暂无 gets the reminder label. A waiting-sale card with priceSection
        // "10-15", for example, falls to the last branch and uses SearchRouter.getLizText. onClick
        // repeats the same tests, so the two must change together.
        if (card.isStopSelling()) {
            inquireView.setText("买二手车");
        } else if (card.isWaitingSale() && (TextUtils.isEmpty(card.priceSection) || card.priceSection.contains("暂无"))) {
            inquireView.setText("上市提醒");
        } else {
            inquireView.setText(SearchRouter.getLizText());
        }

        // The tag is hidden when cutPrice is empty, so a rebound view does not keep an old value.
        if (TextUtils.isEmpty(card.cutPrice)) {
            cutPriceView.setVisibility(GONE);
        } else {
            cutPriceView.setText(card.cutPrice);
            cutPriceView.setVisibility(VISIBLE);
        }
        ImageLoader.load(card.coverPicture).into(coverImage);
        nameView.setText(card.carSeriesName);
        // An empty price section shows 暂无, the same text the waiting-sale test looks for.
        priceRangeView.setText(TextUtils.isEmpty(card.priceSection) ? "暂无" : card.priceSection);
    }

    @Override
    public void onClick(View v) {
        // Every return path calls onClickEventExit to close the bracket opened here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (null == card) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The id is checked first, so a tap on the button is never treated as a tap on the card;
        // the outer branch matches only v == this.
        int id = v.getId();
        if (id == R.id.pk_inquire_price) {
            if (card.isStopSelling()) {
                SearchEventTracker.trackSearchCard("ershouche", fromPage, pageName, card.carSeriesId,
                        DTypeEnum.SECOND.getValue(), 1, "chexingduibikapian");
                // getContext() is cast to Activity here and in the branches below. The view must
                // therefore be created with an Activity context, or these taps throw
                // ClassCastException.
                SearchRouter.openTradeFilter((Activity) getContext(), "brandid", String.valueOf(card.carSeriesId), card.carSeriesName);
            } else if (card.isWaitingSale() && (TextUtils.isEmpty(card.priceSection) || card.priceSection.contains("暂无"))) {
                SearchEventTracker.buildClickParams("shangshitixing", "chexingduibikapian", card.carSeriesId,
                        DTypeEnum.CAR_MODEL.getValue(), 1);
                SearchRouter.openSummarize((Activity) getContext(), String.valueOf(card.carSeriesId), "");
            } else {
                SearchEventTracker.buildClickParams("xundijia", "chexingduibikapian", card.carSeriesId,
                        DTypeEnum.CAR_MODEL.getValue(), 1);
                // The ask-price route is a URI string whose query carries the series id, the
                // current page title from Eventor, and fixed ctitle and crgn values.
                Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog"
                        + "?serialId=" + card.carSeriesId
                        + "&" + "ctitle=xundijia"
                        + "&" + "ptitle=" + Eventor.getPageTitle()
                        + "&" + "crgn=chexingduibikapian")
                        .go(getContext());
            }
        } else if (v == this) {
            // A tap anywhere else on the card tracks a card click and opens the series summary
            // with the series name.
            SearchEventTracker.trackSearchCard("chexingduibikapian", fromPage, pageName,
                    card.carSeriesId, DTypeEnum.CAR_MODEL.getValue(), 1, "chexingduibikapian");
            SearchRouter.openSummarize((Activity) getContext(), String.valueOf(card.carSeriesId), card.carSeriesName);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
