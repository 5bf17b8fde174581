/*
 * A header cell for a car comparison row that shows one car's name, reference price and optionally
 * its series picture, with a delete icon and an optional compare button. setCarParamData fills
 * name and price and sets the compare button's state from a list of car ids. setCarCompareData
 * shows the car-info block, fills a longer name on both name views and loads the series picture.
 * Clicks on the cell, the delete icon and the compare button all go through onClick to the
 * ItemClickEvent callback, together with the index set by setIndexInHead.
 */
package com.drarono.autoeasy.module.cartype.view;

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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

@NBSInstrumented
public class CarComparesTitleItem extends FrameLayout implements View.OnClickListener {

    private CarSummary        mCarSummary;

    private TextView          mCarNameTxt;
    private TextView          mCarNameTxt2;
    private ImageView         mCarImage;
    private TextView          mCarPrice;
    private ImageView         mDeleleImgTxt;

    private TextView          mCompare;
    private View              carInfo;
    private View              llAddcar;

    /**
     * Fixed at construction: only the three-argument constructor can turn it on, so items built
     * from XML never show the compare button.
     */
    private boolean           mIsShowCompare = false;
    private ItemClickEvent    mCallBack;
    private int               mIndexInHeadLayout = -1;

    public CarComparesTitleItem(@NonNull Context context, boolean isShowCompare, ItemClickEvent callBack)
    {
        super(context);
        mIsShowCompare = isShowCompare;
        mCallBack = callBack;
        init();
    }

    /**
     * This constructor leaves mCallBack null, so clicks on such an item reach no callback.
     */
    public CarComparesTitleItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_carcompare_titile, this, true);
        mCarNameTxt = (TextView) findViewById(R.id.tv_car_name);
        mCarNameTxt2 = (TextView) findViewById(R.id.tv_car_name_2);
        mCarImage = (ImageView) findViewById(R.id.img_car);
        mCarPrice = (TextView) findViewById(R.id.tv_car_price);
        mDeleleImgTxt = (ImageView) findViewById(R.id.iv_delete);
        mCompare = (TextView) findViewById(R.id.tv_compare);
        carInfo = findViewById(R.id.ll_car_info);
        llAddcar = findViewById(R.id.ll_add_car);
    }

    public void setCarParamData(CarSummary data, List<String> compareCars) {
        if (data == null)
            return;
        mCarSummary = data;
        // Example: year type Y and name N give "Y款 N".
        mCarNameTxt.setText(data.getCar_YearType() + "款 " + data.getCar_Name());
        // INVISIBLE rather than GONE keeps the price's space, so the layout does not shift when a
        // car has no reference price.
        if (TextUtils.isEmpty(data.getReferPrice())) {
            mCarPrice.setVisibility(View.INVISIBLE);
        } else {
            mCarPrice.setVisibility(View.VISIBLE);
            mCarPrice.setText(data.getReferPrice());
        }

        mDeleleImgTxt.setTag(data);
        mDeleleImgTxt.setOnClickListener(this);
        showCompare(data, compareCars);
    }

    public void setCarCompareData(CarSummary data) {
        if (data == null)
            return;
        // Registering on the cell itself makes the whole item clickable; onClick reports this
        // through onViewClick.
        setOnClickListener(this);
        showCarInfo(true);
        mCarSummary = data;
        // Joins series name, car name and year type with spaces, e.g. "S N Y款", and the same text
        // goes to both name views.
        String carName = data.getmSeriesName() + " " + data.getCar_Name() + " " + data.getCar_YearType() + "款";
        mCarNameTxt.setText(carName);
        mCarNameTxt2.setText(carName);
        if (TextUtils.isEmpty(data.getReferPrice())) {
            mCarPrice.setVisibility(View.INVISIBLE);
        } else {
            mCarPrice.setVisibility(View.VISIBLE);
            mCarPrice.setText(data.getReferPrice());
        }

        String serialId = data.getmSerierId();
        // The picture is requested only when the car has a series id and the local serial lookup
        // finds a record. Otherwise the image view keeps its current content.
        if (!TextUtils.isEmpty(serialId)) {
            Serial serial = SerialDao.getInstance().getSerial(serialId);
            if (serial != null) {
                ImageLoader2.getInstance().displayImage(ResourceUtils.resizeImage(serial.Picture, "1"), mCarImage);
            }
        }

        mDeleleImgTxt.setOnClickListener(this);
    }

    /**
     * 展示车型信息
     *
     * @param isShow true 显示车型信息，false 加车
     */
    private void showCarInfo(boolean isShow) {
        carInfo.setVisibility(isShow ? VISIBLE : GONE);
        llAddcar.setVisibility(!isShow ? VISIBLE : GONE);
    }

    private void showCompare(CarSummary info, List<String> compareCars) {
        if (!mIsShowCompare) {
            mCompare.setVisibility(View.GONE);
        } else {
            mCompare.setVisibility(View.VISIBLE);
            // The added state is shown only when the list is non-empty and contains this car's id.
            // A null or empty list always gives the addable state.
            setCompareBtn(!CollectionUtils.isEmpty(compareCars) && compareCars.contains(info.getCar_ID()));
        }
    }

    /**
     * true gives "已加" with the added icon, color_2, half alpha and no clicks; false gives "对比"
     * with the add icon, color_1, full alpha and a click listener. Bounds are set by hand because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without bounds.
     */
    private void setCompareBtn(boolean isDisable) {

        String text = "";
        if (isDisable) {
            text = "已加";
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_car_compare_added);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCompare.setCompoundDrawables(drawable, null, null, null);
            mCompare.setTextColor(SkinManager.getInstance().getColor(R.color.color_2));
            mCompare.setAlpha(0.5f);
            mCompare.setClickable(false);
        } else {
            text = "对比";
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_car_compare_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCompare.setCompoundDrawables(drawable, null, null, null);
            mCompare.setTextColor(SkinManager.getInstance().getColor(R.color.color_1));
            mCompare.setAlpha(1.0f);
            // setOnClickListener also makes the view clickable again, undoing setClickable(false)
            // from the added state.
            mCompare.setOnClickListener(this);

        }
        mCompare.setText(text);

    }

    @Override
    public void onClick(View v) {
        // Each exit from this method must call onClickEventExit to pair with this enter, including
        // the early return below.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == mDeleleImgTxt) {
            if (mCarSummary != null && mCallBack != null) {
                mCallBack.deleteCar(getIndexInHeadLayout(), mCarSummary);
            }
        } else if (v == this) {
            if (mCarSummary != null && mCallBack != null) {
                mCallBack.onViewClick(getIndexInHeadLayout(), mCarSummary);
            }
        } else if (v == mCompare) {
            if (mCarSummary == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Stores the car id as a compare car, passing whether the count from
            // getCompareCarCount(true) is below 10. The button then switches to the added state
            // before the callback is told.
            CarDao.getInstance().addCompareCar(mCarSummary.getCar_ID(), CarDao.getInstance().getCompareCarCount(true) < 10);
            setCompareBtn(true);
            if (mCallBack != null) {
                mCallBack.addCarToCompareList(getIndexInHeadLayout());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置item在头部列表中的位置
     */
    public void setIndexInHead(int index) {
        this.mIndexInHeadLayout = index;
    }

    public int getIndexInHeadLayout() {
        return mIndexInHeadLayout;
    }

    public CarSummary getCarSummary()
    {
        return mCarSummary;
    }

    /**
     *
     * @param isShowCarInfo 显示文本模式
     */
    public void showTextOrImg(boolean isShowCarInfo) {
        // true hides the car-info block and shows the add-car block; false does the opposite.
        if (isShowCarInfo) {
            showCarInfo(false);
        } else {
            showCarInfo(true);
        }
    }

    /**
     * Implemented by the owner of the header row. Each method gets this cell's head index, which
     * stays -1 if setIndexInHead was never called.
     */
    public interface ItemClickEvent {
        void deleteCar(int index, CarSummary info);

        void onViewClick(int index, CarSummary info);

        void addCarToCompareList(int index);
    }
}
