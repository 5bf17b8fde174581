/*
 * Shows up to three hot car series side by side. Each slot has a logo, a name, a reference price
 * and an optional ask-price button. bindData fills the slots in list order. It gives each filled
 * slot an intro listener, plus an ask listener when the bean's sale status is "1". The small
 * listener classes call back into the package-private open*Introduce and ask*Price methods. Each
 * of those logs a tracking event and then starts an activity with the stored context. The
 * listeners exist only once bindData has run.
 */
package com.ralvadex.carmodel.widget.seriallist;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 热门车系
 */

public class HotSerialView extends LinearLayout {

    /**
     * Kept from the constructor. initViews uses it for dimension lookup, and every click callback
     * uses it to start activities.
     */
    private Context context;
    /**
     * Containers that receive the intro listeners. The image, name, price and ask-price fields
     * below are three per kind, one for each slot, all looked up by id in initViews.
     */
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout thirdLayout;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private TextView firstName;
    private TextView secondName;
    private TextView thirdName;
    private TextView firstPrice;
    private TextView secondPrice;
    private TextView thirdPrice;
    private TextView firstAskPrice;
    private TextView secondAskPrice;
    private TextView thirdAskPrice;
    /**
     * Set on every bindData call, including empty ones, and read later only by askFirstPrice.
     */
    private String sourceName;

    public HotSerialView(@NonNull Context context) {
        this(context, null);
    }

    public HotSerialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so the layout is inflated once whichever constructor
     * is used.
     */
    public HotSerialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Uses the x20 dimension as left and right padding and no vertical padding. getDimension
        // returns a float, which the int cast truncates.
        setPadding((int) context.getResources().getDimension(R.dimen.x20), 0, (int) context.getResources().getDimension(R.dimen.x20), 0);
        // Inflates into this view itself, so the findViewById lookups below search the children
        // just added and must come after this call.
        inflate(getContext(), R.layout.carmodel_view_car_brandlist_hot_brand, this);
        firstLayout = (LinearLayout) findViewById(R.id.carmodel_ll_one);
        secondLayout = (LinearLayout) findViewById(R.id.carmodel_ll_two);
        thirdLayout = (LinearLayout) findViewById(R.id.carmodel_ll_three);
        firstImage = (ImageView) findViewById(R.id.carmodel_hot_brands_one_img);
        secondImage = (ImageView) findViewById(R.id.carmodel_hot_brands_two_img);
        thirdImage = (ImageView) findViewById(R.id.carmodel_hot_brands_three_img);
        firstName = (TextView) findViewById(R.id.carmodel_hot_brands_one_carname);
        secondName = (TextView) findViewById(R.id.carmodel_hot_brands_two_carname);
        thirdName = (TextView) findViewById(R.id.carmodel_hot_brands_three_carname);
        firstPrice = (TextView) findViewById(R.id.carmodel_hot_brands_one_carprice);
        secondPrice = (TextView) findViewById(R.id.carmodel_hot_brands_two_carprice);
        thirdPrice = (TextView) findViewById(R.id.carmodel_hot_brands_three_carprice);
        firstAskPrice = (TextView) findViewById(R.id.carmodel_hot_brands_one_askprice);
        secondAskPrice = (TextView) findViewById(R.id.carmodel_hot_brands_two_askprice);
        thirdAskPrice = (TextView) findViewById(R.id.carmodel_hot_brands_three_askprice);
    }

    /**
     * Binds the list to the three slots. The slot number comes from count, which advances for
     * every entry, null or not. Slots that are not reached keep their earlier content and
     * listeners. Example: for [A, null, B, C], A fills slot 1, the null uses up slot 2 and leaves
     * it as it was, B fills slot 3 and the method returns, so C is never read.
     */
    public void bindData(List<SerialListBean> list, String sourceName){
        this.sourceName = sourceName;
        int count = 1;
        if(list == null || list.isEmpty()){
            // A null or empty list shrinks the view to a height of one pixel instead of hiding it,
            // and leaves visibility unchanged.
            getLayoutParams().height = 1;
            return;
        }
        // Restores natural height in case an earlier empty bind shrank the view to one pixel.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setVisibility(View.VISIBLE);
        for(int i=0; i<list.size(); i++){
            SerialListBean serialListBean = list.get(i);
            // A null entry still advances count, so it occupies a slot without touching that
            // slot's views.
            if(serialListBean == null){
                count++;
                continue;
            }
            final String serialName = serialListBean.getSerialName();
            String serialLogo = serialListBean.getWhiteImg();
            // If getSerialId yields a null reference, String.valueOf gives the text "null", which
            // the open*Introduce methods treat as no id.
            final String serialId = String.valueOf(serialListBean.getSerialId());
            String price = serialListBean.getReferPrice();
            // Replaces the "{0}" placeholder in the logo URL with "4". An empty logo skips this
            // and is passed to ImageLoader as it is.
            if (!StringUtils.isEmpty(serialLogo)) {
                serialLogo = serialLogo.replace("{0}", "4");
            }
            String saleStatus = serialListBean.getSaleStatus();
            if(count == 1){
                ImageLoader.load(serialLogo).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(firstImage);
                firstName.setText(StringUtils2.orDefault(serialName, ""));
                firstPrice.setText(StringUtils2.orDefault(price, ""));
                // setOnClickListener replaces the listener from any earlier bind, so a click acts
                // on the bean most recently bound to this slot.
                firstLayout.setOnClickListener(new FirstIntroListener(this, serialId, serialName, serialListBean));
                // Only a sale status of exactly "1" shows the button. Any other value, including
                // null, sets it to GONE so it gives up its space.
                if("1".equals(saleStatus)) {
                    firstAskPrice.setVisibility(View.VISIBLE);
                    firstAskPrice.setText(PriceAskRouter.getBottomPriceText());
                    firstAskPrice.setOnClickListener(new FirstAskListener(this, serialListBean));
                } else {
                    firstAskPrice.setVisibility(View.GONE);
                }
            }else if(count == 2){
                ImageLoader.load(serialLogo).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(secondImage);
                secondName.setText(StringUtils2.orDefault(serialName, ""));
                secondPrice.setText(StringUtils2.orDefault(price, ""));
                secondLayout.setOnClickListener(new SecondIntroListener(this, serialId, serialName, serialListBean));
                if("1".equals(saleStatus)) {
                    secondAskPrice.setVisibility(View.VISIBLE);
                    secondAskPrice.setText(PriceAskRouter.getBottomPriceText());
                    secondAskPrice.setOnClickListener(new SecondAskListener(this, serialListBean));
                } else {
                    secondAskPrice.setVisibility(View.GONE);
                }
            }else if (count == 3){
                ImageLoader.load(serialLogo).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(thirdImage);
                thirdName.setText(StringUtils2.orDefault(serialName, ""));
                thirdPrice.setText(StringUtils2.orDefault(price, ""));
                thirdLayout.setOnClickListener(new ThirdIntroListener(this, serialId, serialName, serialListBean));
                if("1".equals(saleStatus)) {
                    thirdAskPrice.setVisibility(View.VISIBLE);
                    thirdAskPrice.setText(PriceAskRouter.getBottomPriceText());
                    thirdAskPrice.setOnClickListener(new ThirdAskListener(this, serialListBean));
                } else {
                    thirdAskPrice.setVisibility(View.GONE);
                }
                // Returning here ends binding after the third slot, so later list entries are
                // never read.
                return;
            }
            // Reached only after filling slot one or two. The null branch above advances count on
            // its own before continuing.
            count++;
        }
    }


    /**
     * Opens the intro activity for slot one. It returns without tracking or navigating when
     * StringUtils.isEmpty accepts the id or the id equals "null" in any letter case. Otherwise it
     * logs an event with rank "1" and passes the name and several price and tag fields of the bean
     * to buildIntentWithTable.
     */
    final void openFirstIntroduce(String serialId, String serialName, SerialListBean serialListBean, View v)  {
        if (StringUtils.isEmpty(serialId) || "null".equalsIgnoreCase(serialId)) {
            return;
        }
        // The rank matches the slot, "1" to "3" across the three open methods, which lets tracking
        // tell the slots apart.
        new EventTracker.EventBuilder().serialId(serialId).block("remenchexing").rank("1")
                .module("car_model").build().track();
        context.startActivity(CarModelIntroduceActivity.buildIntentWithTable(context, serialId, serialName
                , serialListBean.localPriceRange, serialListBean.carOwnerPrice, serialListBean.summaryModelTagsDynamic,
                serialListBean.dealerCountUnit, serialListBean.getSubsidizedReferPrice(),serialListBean.getTable()));
    }


    /**
     * Logs the ask-price click with the serial id as target, then starts the intent from
     * createEssayIntent. This slot passes the sourceName stored by the last bindData, run through
     * nullToEmpty.
     */
    final void askFirstPrice(SerialListBean serialListBean, View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("xundijia").block("remen")
                .targetId(String.valueOf(serialListBean.getSerialId()))
                .pageModule("car_model").build().track();
        context.startActivity(
                PriceAskRouter.createEssayIntent(context, String.valueOf(serialListBean.getSerialId()), "",
                        "xundijia", "pinpaiye", "remen", "", StringUtils2.nullToEmpty(sourceName), "brand")
        );
    }

    /**
     * Same steps as openFirstIntroduce, except the tracked rank is "2".
     */
    final void openSecondIntroduce(String serialId, String serialName, SerialListBean serialListBean, View v)  {
        if (StringUtils.isEmpty(serialId) || "null".equalsIgnoreCase(serialId)) {
            return;
        }
        new EventTracker.EventBuilder().serialId(serialId).block("remenchexing").rank("2")
                .module("car_model").build().track();
        context.startActivity(CarModelIntroduceActivity.buildIntentWithTable(context, serialId, serialName, serialListBean.localPriceRange,
                serialListBean.carOwnerPrice, serialListBean.summaryModelTagsDynamic,
                serialListBean.dealerCountUnit, serialListBean.getSubsidizedReferPrice(),serialListBean.getTable()));
    }

    /**
     * Same tracking as askFirstPrice. In the argument position where askFirstPrice passes
     * sourceName, this method passes the bean's brand id turned into a string.
     */
    final void askSecondPrice(SerialListBean serialListBean, View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("xundijia").block("remen")
                .targetId(String.valueOf(serialListBean.getSerialId()))
                .pageModule("car_model").build().track();
        context.startActivity(
                PriceAskRouter.createEssayIntent(context, String.valueOf(serialListBean.getSerialId()), "",
                        "xundijia", "pinpaiye", "remen", "", serialListBean.getBrandId() + "", "brand")
        );
    }

    /**
     * Same steps as openFirstIntroduce, except the tracked rank is "3".
     */
    final void openThirdIntroduce(String serialId, String serialName, SerialListBean serialListBean, View v)  {
        if (StringUtils.isEmpty(serialId) || "null".equalsIgnoreCase(serialId)) {
            return;
        }
        new EventTracker.EventBuilder().serialId(serialId).block("remenchexing").rank("3")
                .module("car_model").build().track();
        context.startActivity(CarModelIntroduceActivity.buildIntentWithTable(context, serialId, serialName, serialListBean.localPriceRange,
                serialListBean.carOwnerPrice, serialListBean.summaryModelTagsDynamic,
                serialListBean.dealerCountUnit, serialListBean.getSubsidizedReferPrice(),serialListBean.getTable()));
    }

    /**
     * Same as askSecondPrice: it tracks the click and passes the brand id string, not sourceName,
     * to createEssayIntent.
     */
    final void askThirdPrice(SerialListBean serialListBean, View view) {
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("xundijia").block("remen")
                .targetId(String.valueOf(serialListBean.getSerialId()))
                .pageModule("car_model").build().track();
        context.startActivity(
                PriceAskRouter.createEssayIntent(context, String.valueOf(serialListBean.getSerialId()), "",
                        "xundijia", "pinpaiye", "remen", "", serialListBean.getBrandId() + "", "brand")
        );
    }

}
