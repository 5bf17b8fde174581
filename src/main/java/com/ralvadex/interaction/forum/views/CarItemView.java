/*
 * Custom card that shows one car entry from a post and sends the user to price-inquiry or loan
 * pages. Each constructor inflates the card layout into itself and binds the child views, so the
 * fields are usable once construction ends. setData passes a non-null model to setImage, which
 * fills the cover, name, prices and market tag. setImage also installs click handlers that send a
 * tracking event and then open a router URI built from the model's serialId and postId.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.model.PostDetailFromCarItemModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

public class CarItemView extends RelativeLayout {

    /**
     * These fields are filled by ButterKnife.bind in init from the inflated layout, and are null
     * before that.
     */
    @BindView(R2.id.forum_iv_car_covert)
    ImageView forumIvCarCovert;
    @BindView(R2.id.interaction_evaluation_tv_tag_go_public_serial_latest)
    TextView forumCarMarket;
    @BindView(R2.id.forum_tv_car_name)
    TextView forumTvCarName;
    @BindView(R2.id.forum_tv_car_price)
    TextView forumTvCarPrice;
    @BindView(R2.id.forum_tv_car_down_price)
    TextView forumTvCarDownPrice;
    @BindView(R2.id.forum_tv_phone)
    TextView forumTvPhone;
    @BindView(R2.id.forum_tv_ask_price)
    TextView forumTvAskPrice;
    @BindView(R2.id.forum_clue_content)
    LinearLayout forumClueContent;

    public CarItemView(Context context) {
        super(context);
        init(context);
    }

    public CarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from all three constructors. Inflating with this as root attaches the layout as
     * children of the card, and bind must follow inflate because it looks the views up among those
     * children.
     */
    private void init(Context context) {
        inflate(context, R.layout.interaction_forum_clue_card_item, this);
        ButterKnife.bind(this);
    }

    public void setData(final PostDetailFromCarItemModel carItemModel) {
        // A null model leaves the card showing whatever it showed before.
        if (carItemModel == null) {
            return;
        }
        setImage(carItemModel);

    }

    /**
     * Despite its name, this fills every field of the card and wires both click handlers. Each
     * call replaces the earlier listeners, so the view can be reused for another model.
     */
    private void setImage(final PostDetailFromCarItemModel carItemModel) {
        ImageLoader.load(carItemModel.image)
                .into(forumIvCarCovert);
        // A null serial name becomes empty text, so a value from an earlier model is cleared.
        forumTvCarName.setText(carItemModel.serialName == null ? "" : carItemModel.serialName);
        // An empty or null cut price hides the view with GONE, so the layout closes around it. The
        // price range below follows the same rule.
        if (!TextUtils.isEmpty(carItemModel.cutPrice)) {
            forumTvCarDownPrice.setVisibility(VISIBLE);
            forumTvCarDownPrice.setText(carItemModel.cutPrice);
        } else {
            forumTvCarDownPrice.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(carItemModel.referPriceRange)) {
            forumTvCarPrice.setVisibility(VISIBLE);
            forumTvCarPrice.setText(carItemModel.referPriceRange);
        } else {
            forumTvCarPrice.setVisibility(GONE);
        }
        // Only a null carMarket hides the tag. A non-null one is shown even if its value is null,
        // which displays as empty text.
        if (carItemModel.carMarket != null) {
            forumCarMarket.setVisibility(VISIBLE);
            forumCarMarket.setText(carItemModel.carMarket.value);
        } else {
            forumCarMarket.setVisibility(GONE);
        }
        forumTvAskPrice.setText(ModuleRouter.getInquiryPriceText());
        forumTvAskPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit instrumentation calls bracket the handler body and must stay
                // paired.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tracking event is sent before navigation, with the serial id as object id.
                new EventTracker.EventBuilder().setCtitle("xundijia")
                        .setCrgn("chexingkapian")
                        .setObjectId("" + carItemModel.serialId)
                        .setObjectType("car_model")
                        .build()
                        .send();
                // Builds the inquiry dialog URI by concatenation, leaving carId empty and putting
                // the post id in essayId. For example, serialId 123 and postId 45 give
                // "...serialId=123&carId=&ctitle=...&essayId=45&essayType=post&source=0".
                Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId="
                        .concat("" + carItemModel.serialId).concat("&carId=").concat("").concat("&")
                        .concat("ctitle=xundijia").concat("&").concat("ptitle=").concat("tiezixiangqingye").concat("&")
                        .concat("crgn=chexingkapian").concat("&").concat("essayId=").concat("" + carItemModel.postId)
                        .concat("&").concat("essayType=post").concat("&").concat("source=0"))
                        .go(getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // loanState 2 hides the phone entry with INVISIBLE, which keeps its space so the layout
        // does not shift.
        if (carItemModel.loanState != 2) {
            forumTvPhone.setVisibility(VISIBLE);
        } else {
            forumTvPhone.setVisibility(INVISIBLE);
        }
        forumTvPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The check is repeated here because the listener is attached whatever the
                // loanState. In state 2 a click only passes through the instrumentation calls.
                if (carItemModel.loanState != 2) {
                    new EventTracker.EventBuilder().setCtitle("yipaidiankuanmaiche")
                            .setCrgn("chexingkapian")
                            .setObjectId("" + carItemModel.serialId)
                            .setObjectType("car_model")
                            .build()
                            .send();
                    // Loan page URI with an empty carId. serialId is inserted as its plain decimal
                    // text.
                    Router.buildWithUri("ralvadex.yicheapp://draronoApp/xuanche/dealerLoan?serialId="
                            .concat("" + carItemModel.serialId).concat("&carId=").concat("")
                            .concat("&ctitle=yipaidaikuanmaiche").concat("&ptitle=tiezixiangqingye")
                            .concat("&crgn=chexingkapian")).go(getContext());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

}
