/*
 * Builds one header cell for a car parameter table. The cell shows the car's name beside the
 * previous car's name, its reference price, the price difference from the previous car, and an
 * add-to-compare button. bind fills the cell from two CarSummary objects and a list of fixed car
 * ids. onClick turns taps into ParamHeadListener calls carrying the cell's index, and the compare
 * button also adds the car to the shared CarCompareManager. compareMode, fixed at construction,
 * decides whether the compare button appears at all.
 */
package com.ralvadex.carmodel.widget.param.cellview;

import presenter.CarCompareManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.widget.CompareTextView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.util.List;

@NBSInstrumented
public class CarParamTitleItemView extends FrameLayout implements View.OnClickListener {

    private CompareTextView carNameText;
    private ImageView carImage;
    private TextView priceText;
    private TextView addCompareBtn;
    private TextView diffPriceText;//差价
    private View rootView;
    private TextView fixedText;
    /**
     * Set only by the three-argument constructor. The layout constructor leaves it false and
     * leaves listener null, so that cell hides the button and ignores taps.
     */
    private boolean compareMode = false;

    private CarSummary carSummary;
    private ImageView deleteIcon;
    /**
     * Passed back with every listener call. It is -1 until setIndexInHead is called.
     */
    private int indexInHead = -1;
    private ParamHeadListener listener;

    public CarParamTitleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarParamTitleItemView(@NonNull Context context, boolean compareMode, ParamHeadListener listener) {
        super(context);
        this.compareMode = compareMode;
        this.listener = listener;
        initView();
    }


    /**
     * Returns a minus new_price exactly. Both strings must be plain decimals, or the BigDecimal
     * constructor throws NumberFormatException. The scale follows the operands, so "12.58" minus
     * "10.98" gives 1.60, and "13" minus "12.5" gives 0.5.
     */
    public static BigDecimal subtractPrice(String a, String new_price) {
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bignew_price = new BigDecimal(new_price);
        return bigA.subtract(bignew_price);
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_adapter_header_car_param, this, true);
        carNameText = (CompareTextView) findViewById(R.id.car_txt);
        diffPriceText = (TextView) findViewById(R.id.tv_diff_price);
        carImage = (ImageView) findViewById(R.id.car_image);
        priceText = (TextView) findViewById(R.id.param_car_price);
        deleteIcon = (ImageView) findViewById(R.id.delete_car);
        addCompareBtn = (TextView) findViewById(R.id.add_compare);
        fixedText = (TextView) findViewById(R.id.tv_fixed);
    }

    /**
     * @param mFixedCarIds   车型对比时静止对比的车款
     * @param previousCar    车款对比时传入的车前面一款车
     * @param isInCompareCar 当时的车辆是否是车款对比的车辆   显示车款对比
     */
    public void bind(CarSummary carSummary, List<String> mFixedCarIds, CarSummary previousCar, boolean isInCompareCar) {
        if (carSummary == null) {
            return;
        }
        this.carSummary = carSummary;

        // The first "20" is removed from the year, e.g. year "2018" gives "18款 Name".
        String carName = carSummary.getYear().replaceFirst("20", "") + "款 " + carSummary.getName();
        // replaceFirst drops the first "20" wherever it occurs, so year "2020" gives "20款".
        // previousCar's title is built the same way and passed to CompareTextView alongside this
        // car's title.
        String previousCarName = previousCar.getYear().replaceFirst("20", "") + "款 " + previousCar.getName();
        carNameText.setTitles(previousCarName, carName);

        if (TextUtils.isEmpty(carSummary.getReferPrice())) {
            priceText.setVisibility(INVISIBLE);
        } else {
            priceText.setVisibility(VISIBLE);
            priceText.setText(carSummary.getReferPrice());
        }

        String price = carSummary.getReferPrice();
        String previousPrice = previousCar.getReferPrice();
        // Visibility depends only on isInCompareCar. The difference text below is computed in both
        // cases.
        if (isInCompareCar) {
            showDiffPrice();
        } else {
            hideDiffPrice();
        }

        // Cleared first, so equal prices, a missing price or a parse failure leave no text from an
        // earlier bind.
        diffPriceText.setText("");
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(previousPrice)) {
            // 万 is stripped so BigDecimal can parse, e.g. "12.58万" becomes "12.58". A positive
            // difference gives "贵1.60万", a negative one "少…万", and equal prices leave the text
            // empty.
            price = price.replace("万", "");
            previousPrice = previousPrice.replace("万", "");

            try {
                BigDecimal subtractPrice = subtractPrice(price, previousPrice);
                int result = subtractPrice.compareTo(BigDecimal.ZERO);
                if (result > 0) {
                    previousPrice = "贵" + subtractPrice.abs().toString() + "万";
                    diffPriceText.setText(previousPrice);
                } else if (result < 0) {
                    previousPrice = "少" + subtractPrice.abs().toString() + "万";
                    diffPriceText.setText(previousPrice);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The tag carries the bound summary, so the delete icon holds the car it belongs to after
        // a rebind.
        deleteIcon.setTag(carSummary);
        deleteIcon.setOnClickListener(this);

        fixedText.setOnClickListener(this);
        updateCompareBtn(carSummary, mFixedCarIds);
    }

    /**
     * In compare mode the button reads "已加" when the car's id is in mFixedCarIds. Otherwise,
     * including when the list is null or empty, it reads "对比".
     */
    private void updateCompareBtn(CarSummary carSummary, List<String> mFixedCarIds) {
        if (!compareMode) {
            addCompareBtn.setVisibility(GONE);
            return;
        }

        addCompareBtn.setVisibility(VISIBLE);
        setCompareBtn(!CollectionUtils.isEmpty(mFixedCarIds) && mFixedCarIds.contains(carSummary.getCarId()));
    }

    private void setCompareBtn(boolean alreadyIn) {
        String text = "对比";
        if (alreadyIn) {
            text = "已加";
            Drawable compareAddicon = DensityUtils2.getDrawable(R.drawable.carmodel_icon_param_already_add);
            // setCompoundDrawables draws a drawable with the bounds already set on it, so each
            // icon is sized to 8 by 8 dp before use.
            compareAddicon.setBounds(0, 0, DensityUtils2.dp2px(8f), DensityUtils2.dp2px(8f));
            addCompareBtn.setCompoundDrawables(compareAddicon, null, null, null);
            addCompareBtn.setTextColor(ResourceUtils.getColor(R.color.carmodel_c_A7A7A7));
            addCompareBtn.setAlpha(0.5f);
            // This stops taps on the button. The other branch makes it clickable again, because
            // setOnClickListener turns clickability back on.
            addCompareBtn.setClickable(false);
        } else {
            Drawable compareAddicon = DensityUtils2.getDrawable(R.drawable.carmodel_icon_param_add);
            compareAddicon.setBounds(0, 0, DensityUtils2.dp2px(8f), DensityUtils2.dp2px(8f));
            addCompareBtn.setCompoundDrawables(compareAddicon, null, null, null);
            addCompareBtn.setTextColor(ResourceUtils.getColor(R.color.carmodel_c_3377FF));
            addCompareBtn.setAlpha(1);
            addCompareBtn.setOnClickListener(this);
        }
        addCompareBtn.setText(text);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == deleteIcon) {
            if (carSummary != null && listener != null) {
                listener.onDeleteClick(getIndexInHeadLayout(), carSummary);
            }
        } else if (v == this) {
            if (carSummary != null && listener != null) {
                listener.onViewClick(getIndexInHeadLayout(), carSummary);
            }
        } else if (v == addCompareBtn) {
            if (carSummary == null) {
                // Exit is called before each early return, so the instrumentation enter and exit
                // calls stay paired.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The second argument is whether CarCompareManager counts fewer than 10 cars for
            // countCars(true) before this add. The button then switches to the added state at
            // once, whatever addCar did.
            CarCompareManager.getInstance().addCar(carSummary.getCarId(), CarCompareManager.getInstance().countCars(true) < 10);
            setCompareBtn(true);
            if (listener != null) {
                listener.onCompareClick(getIndexInHeadLayout(), v, carSummary);
            }
        } else if (v == fixedText) {
            if (carSummary == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (listener != null) {
                listener.onFixedClick(getIndexInHeadLayout(), carSummary);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setIndexInHead(int i) {
        indexInHead = i;
    }

    public int getIndexInHeadLayout() {
        return indexInHead;
    }

    public void showDiffPrice() {
        diffPriceText.setVisibility(VISIBLE);
    }

    public void hideDiffPrice() {
        diffPriceText.setVisibility(GONE);
    }

    public interface ParamHeadListener {
        void onDeleteClick(int indexInHead, CarSummary carSummary);

        void onCompareClick(int indexInHead, View v, CarSummary carSummary);

        void onFixedClick(int indexInHead, CarSummary carSummary);

        void onViewClick(int indexInHead, CarSummary carSummary);
    }
}
