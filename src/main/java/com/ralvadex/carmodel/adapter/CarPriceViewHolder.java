/*
 * Renders one car-style row of a price list from a CarInfo and sends its taps to the detail,
 * inquiry, used-car, calculator, deal-price and compare screens. The constructor looks up each
 * view once. It also wires the calculator and deal-price areas to onClick. bind fills text, tags
 * and prices each time the row shows a new item, and creates per-item listener objects that
 * receive this holder. The current item is kept in carInfo, which onClick and onUsedCarClick read
 * later. Compare state is read from the shared CarCompareManager singleton on bind and changed on
 * tap.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CarCompareManager;
import presenter.CarEventNotifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarInfo;
import com.ralvadex.carmodel.bean.CarTag;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarCalculatorActivity;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.ralvadex.carmodel.view.activity.UsedCarListActivity;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class CarPriceViewHolder extends BaseCarViewHolder implements View.OnClickListener {
    private final RelativeLayout contentLayout;
    private final TextView     askPrice;
    private final ImageView    compareIcon;
    TextView   yearName;
    private TextView           carGrade;
    private TextView           carSides;
    private TextView           carUpdating;
    private TextView           priceNow;
    private TextView           priceBefore;
    private LinearLayout       compareLayout;
    private LinearLayout       calculatorLayout;
    private LinearLayout       dealLayout;
    private TextView           compareText;
    private CarInfo            carInfo;
    private Context            context;
    private View               dividerView;

    public CarPriceViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        contentLayout = itemView.findViewById(R.id.rl_content);
        yearName = itemView.findViewById(R.id.tv_car_year_name);

        carGrade = itemView.findViewById(R.id.tv_car_grade);
        carSides = itemView.findViewById(R.id.tv_car_sides);
        carUpdating = itemView.findViewById(R.id.tv_car_updating);

        priceNow = itemView.findViewById(R.id.tv_car_price_now);
        priceBefore = itemView.findViewById(R.id.tv_car_price_before);

        compareLayout = itemView.findViewById(R.id.ll_duibi);

        calculatorLayout = itemView.findViewById(R.id.ll_jisuan);
        dealLayout = itemView.findViewById(R.id.ll_chengjiao);

        askPrice = itemView.findViewById(R.id.tv_ask_price);

        compareText = (TextView) itemView.findViewById(R.id.tv_car_duibi);
        compareIcon = (ImageView) itemView.findViewById(R.id.iv_car_duibi);

        // Only these two areas are wired once here, because onClick reads the carInfo stored at
        // bind time. The other clickable views get new listeners for each item in bind.
        calculatorLayout.setOnClickListener(this);
        dealLayout.setOnClickListener(this);
        dividerView = itemView.findViewById(R.id.view_line);
    }

    @Override
    public void bind(CarInfo carInfo) {
        // The item is stored before the type check, so onClick and onUsedCarClick see the latest
        // item even when it is not rendered. A null or non-3 item leaves every view showing what
        // the previous item set.
        this.carInfo = carInfo;
        if (carInfo == null || carInfo.itemType != 3) {
            return;
        }
        contentLayout.setOnClickListener(new PriceInfoClickListener(this, carInfo));

        // key chooses the actions. "1" shows the deal-price area, and "2" turns the ask button
        // into a used-car entry. Any other value, including null, hides the deal area and keeps
        // the inquiry button.
        final String modelStyle = carInfo.key;
        if ("1".equals(modelStyle)) {
            dealLayout.setVisibility(View.VISIBLE);
        } else {
            dealLayout.setVisibility(View.GONE);
        }

        if ("2".equals(modelStyle)) {
            askPrice.setText("二手车");
            askPrice.setOnClickListener(new PriceHolderClickListener(this));
        } else {
            askPrice.setText("询价");
            askPrice.setOnClickListener(new PriceDetailClickListener(this, carInfo));
        }

        // When name is empty the title is not reset, so a recycled row keeps the previous item's
        // year and name.
        if (!StringUtils.isEmpty(carInfo.name)) {
            yearName.setText(carInfo.year + "款" + " " + carInfo.name);
        }

        if (carInfo.tranAndGearNum != null) {
            carGrade.setText(carInfo.tranAndGearNum);
        } else {
            carGrade.setText("");
        }
        if (carInfo.removeLine) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // At most two tags are shown. A list of exactly two fills both slots; one tag, or three or
        // more, shows only the first and hides the second slot.
        List<CarTag> carTags = carInfo.carTags;
        if (!CollectionUtils.isEmpty(carTags)) {
            carSides.setVisibility(View.VISIBLE);
            bindTag(carTags.get(0), carSides);
            if (2 == carTags.size()) {
                carUpdating.setVisibility(View.VISIBLE);
                bindTag(carTags.get(1), carUpdating);
            } else {
                carUpdating.setVisibility(View.GONE);
            }
        } else {
            carSides.setVisibility(View.GONE);
            carUpdating.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(carInfo.minPrice)) {
            //价格（24sp）、单位：万起（字号12sp）
            priceNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            // Example: minPrice "12.98" gives "12.98万起". Both spans cover the last two characters
            // (indices 5 to 7), so only the unit is recolored and shrunk to 12 density-independent
            // pixels, while the number keeps the 24sp set above.
            String priceChar = "万起";
            String priceNowStr = carInfo.minPrice + priceChar;
            SpannableStringBuilder priceSpanBuilder = new SpannableStringBuilder(priceNowStr);
            priceSpanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carmodel_c_101010)), priceNowStr.length() - priceChar.length(),
                    priceNowStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceSpanBuilder.setSpan(new AbsoluteSizeSpan(12, true), priceNowStr.length() - priceChar.length(),
                    priceNowStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceNow.setText(priceSpanBuilder);
        } else {
            priceNow.setText("暂无");
            priceNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        // The strike-through flag is added or cleared explicitly in both branches, because the
        // view may be reused for an item of the other kind.
        if (!StringUtils.isEmpty(carInfo.referPrice)) {
            priceBefore.setText(carInfo.referPrice + "万");
            priceBefore.setPaintFlags(priceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            priceBefore.setText("暂无指导价");
            priceBefore.setPaintFlags(priceBefore.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The listener is replaced on every bind. showAddedState below clears it again when the
        // car is already in the compare list, so a tap cannot add it twice.
        compareLayout.setOnClickListener(new CarPriceClickListener(this, carInfo));

        if (CarCompareManager.getInstance().containsCar(carInfo.carId)) {
            showAddedState();
        } else {
            showCompareState();
        }
    }

    /**
     * Opens the style detail screen for the given item, passing its car, series and sale state,
     * after recording the tracking event.
     */
    final void onStyleDetailClick(CarInfo carInfo, final View view) {
        EventTracker.track("chekuankapian");
        Intent intent = CarStyleDetailActivity.newIntentWithSerial(context, carInfo.carId, carInfo.serialId,
                carInfo.saleState);
        context.startActivity(intent);
    }

    /**
     * Reads the carInfo field from the last bind rather than a parameter. It casts context to
     * Activity, so the holder must be built with an Activity context or this tap throws
     * ClassCastException.
     */
    final void onUsedCarClick(View view) {
        Intent intent = UsedCarListActivity.newIntent((Activity) context, carInfo.serialId);
        context.startActivity(intent);
    }

    /**
     * Builds the price-inquiry intent from the item's series and car ids, passing empty strings
     * for the remaining arguments.
     */
    final void onInquiryClick(CarInfo carInfo, final View view) {
        EventTracker.track("xundijia");
        Intent intent = PriceAskRouter.createPriceAskIntentDefault(context, carInfo.serialId, carInfo.carId, "", "", "");
        context.startActivity(intent);
    }

    /**
     * A null or empty carId does nothing. Otherwise the row switches to the added state first,
     * which also removes the compare listener. The car is then added to the shared compare
     * manager, and the tapped view is posted to the event notifier.
     */
    final void onCompareClick(CarInfo carInfo, final View view) {
        String carId = carInfo.carId;
        if (!StringUtils.isEmpty(carId)) {
            EventTracker.track("jiaduibi");
            showAddedState();
            toCarSummary(carInfo);
            CarCompareManager.getInstance().addCar(carId, true);
            reportView(view);
        }
    }

    private void reportView(View view) {
        CarEventNotifier.getInstance().postEvent(view);
    }

    /**
     * Shows the added label, color and icon and drops the compare click listener. showCompareState
     * does not restore the listener, because bind installs a new one before choosing a state.
     */
    private void showAddedState() {
        compareText.setText("已加");
        compareText.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_CCCCCC));
        compareIcon.setImageResource(R.drawable.carmodel_yijia);
        compareLayout.setOnClickListener(null);
    }

    private void showCompareState() {
        compareText.setText("对比");
        compareText.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_494949));
        compareIcon.setImageResource(R.drawable.carmodel_duibi);
    }

    /**
     * NBSActionInstrumentation enter and exit are paired, so the early return below also calls
     * onClickEventExit.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vId = v.getId();
        if (vId == R.id.ll_jisuan) { //计算器
            if (carInfo != null && !StringUtils.isEmpty(carInfo.carId)) {
                EventTracker.track("jisuanqi");
                // Both prices are strings in units of ten thousand. parseWanDouble reads them, and
                // multiplying by 10000 then truncating gives whole units; for example "20.5"
                // becomes 205000.
                String name = carInfo.serialName + " " + carInfo.year + "款" + " " + carInfo.name;

                int minPrice = (int) (CarModelUtils.parseWanDouble(carInfo.minPrice) * 10000);
                int referPrice = (int) (CarModelUtils.parseWanDouble(carInfo.referPrice) * 10000);

                Intent intent = CarCalculatorActivity.buildIntentWithPrices(context, "", carInfo.carId, carInfo.serialId, name, 0, minPrice,
                        referPrice);
                context.startActivity(intent);
            }
        }

        // The deal-price tap needs a bound item. The display name passed on is the year, "款" and
        // the model name, without the series name that the calculator uses.
        if (vId == R.id.ll_chengjiao) { //成交价格
            if (carInfo == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            context.startActivity(InvoicePriceListActivity.newIntent(context, carInfo.serialId, carInfo.serialName, carInfo.carId,
                    carInfo.year + "款" + " " + carInfo.name));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Copies the item's fields into a CarSummary. A null input yields an empty CarSummary rather
     * than null, and supportType is turned into a string by concatenation.
     */
    private CarSummary toCarSummary(CarInfo carInfo) {
        if (carInfo != null) {
            CarSummary carSummary = new CarSummary();
            carSummary.setmGroupName("");
            carSummary.setName(carInfo.name);
            carSummary.setmSerierId(carInfo.serialId);
            carSummary.setmSeriesName(carInfo.serialName);
            carSummary.serialPicture = carInfo.serialPicture;
            carSummary.setYear(carInfo.year);
            carSummary.setCarId(carInfo.carId);
            carSummary.setReferPrice(carInfo.referPrice);
            carSummary.setMinPrice(carInfo.minPrice);
            carSummary.setIsSupport(carInfo.isSupport);
            carSummary.setTrans(carInfo.trans);
            carSummary.setCarImg(carInfo.carImg);
            carSummary.setSaleState(carInfo.saleState);
            carSummary.setNewSaleStatus(carInfo.newSaleStatus);
            carSummary.setCarLink(carInfo.carLink);
            carSummary.setSupportType(carInfo.supportType + "");
            carSummary.setImportType(carInfo.importType);
            carSummary.setmMallPrice(carInfo.mallPrice);
            carSummary.setCarPV(carInfo.carPV);
            carSummary.setIsTax(carInfo.isTax);
            carSummary.setTaxRelief(carInfo.taxRelief);
            return carSummary;
        }
        return new CarSummary();
    }

    /**
     * styleType "1", "2" and "3" select the gray, yellow and pink styles. Any other value sets
     * only the text and keeps colors from an earlier bind. tag must be non-null, because its value
     * is read first.
     */
    public void bindTag(CarTag tag, TextView textView) {
        textView.setText(tag.value);
        if ("3".equals(tag.styleType)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_FF4B3B));
            textView.setBackgroundResource(R.drawable.carmodel_shape_car_ask_price_tab_pink);
        }
        if ("1".equals(tag.styleType)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_646464));
            textView.setBackgroundResource(R.drawable.carmodel_shape_car_ask_price_tab_gray);
        }
        if ("2".equals(tag.styleType)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_F6AE21));
            textView.setBackgroundResource(R.drawable.carmodel_shape_car_ask_price_tab_yellow);
        }
    }
}
