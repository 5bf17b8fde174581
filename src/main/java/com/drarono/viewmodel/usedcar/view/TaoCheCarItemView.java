/*
 * Card view for one used-car list entry. The constructors inflate the card layout into this
 * FrameLayout and cache its child views. setData binds a bean to those views and picks the price
 * area from an active promotion, or else from financial or display price plus the first highlight.
 * updateAskPriceButton styles the ask-price button by type and also writes the type and text back
 * into the bound bean, so a later rebind shows the same state. The listener fields are read only
 * when a click happens, so they can be set before or after setData.
 */
package com.drarono.viewmodel.usedcar.view;

import presenter.OnAskPriceClickListener;
import presenter.StrUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.R;
import com.drarono.viewmodel.usedcar.model.CarLabelsBean;
import com.drarono.viewmodel.usedcar.model.TaoChePromotionBean;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 车源列表卡片
 */

public class TaoCheCarItemView extends FrameLayout {

    private ImageView carImage;
    private ImageView videoIcon;
    private TextView carName;
    private TextView infoText;
    private TextView priceText;
    private TextView downPaymentText;
    private TextView labelText;
    private TextView askPriceText;
    private View underline;
    private TaoCheLabelView labelView;

    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnAskPriceClickListener onAskPriceBtnClickListener;
    /**
     * Last bean passed to setData; the ask-price click handler reads it at click time, and
     * updateAskPriceButton writes into it.
     */
    private TaoCheUsedCarListBean data;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAskPriceBtnClickListener(OnAskPriceClickListener onAskPriceBtnClickListener) {
        this.onAskPriceBtnClickListener = onAskPriceBtnClickListener;
    }

    public TaoCheCarItemView(@NonNull Context context) {
        this(context, null);
    }

    public TaoCheCarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaoCheCarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated children to this view, so the lookups below
        // find them in the card itself.
        View root = inflate(getContext(), R.layout.viewmodel_view_taoche_usedcar,this);
        carImage = root.findViewById(R.id.viewmodel_taoche_car_image);
        labelText = root.findViewById(R.id.viewmodel_taoche_label);
        videoIcon = root.findViewById(R.id.viewmodel_taoche_video_icon);
        carName = root.findViewById(R.id.viewmodel_taoche_car_name);
        infoText = root.findViewById(R.id.viewmodel_taoche_info);
        priceText = root.findViewById(R.id.viewmodel_taoche_car_price);
        downPaymentText = root.findViewById(R.id.viewmodel_taoche_down_payment);
        underline = root.findViewById(R.id.viewmodel_taoche_underline);
        labelView = root.findViewById(R.id.viewmodel_taoche_label_view);
        askPriceText = root.findViewById(R.id.viewmodel_taoche_ask_price_text);
    }

    /**
     * A null bean returns at once and the view keeps whatever it showed before.
     */
    public void setData(final TaoCheUsedCarListBean bean) {
        if (bean == null) {
            return;
        }

        this.data = bean;

        //车辆名称
        carName.setText(StrUtils.nullToEmpty(bean.carName));

        //载入图片
        ImageLoader.load(StrUtils.nullToEmpty(bean.coverUrl)).into(carImage);

        //video标记
        videoIcon.setVisibility(bean.videoCount > 0 ? VISIBLE : GONE);

        //上牌日期、里程、城市
        if (!StringUtils.isEmpty(bean.licenseDate) && !StringUtils.isEmpty(bean.drivingMileage) && !StringUtils.isEmpty(bean.cityName)) {
            // Shown only when all three parts are non-empty; licenseDate "A", drivingMileage "B"
            // and cityName "C" give "A/B/C".
            infoText.setVisibility(VISIBLE);
            infoText.setText(bean.licenseDate + "/" + bean.drivingMileage + "/" + bean.cityName);
        }else {
            infoText.setVisibility(GONE);
        }

        //底部分割线
        if (bean.isShowBottomDivider()) {
            underline.setVisibility(VISIBLE);
        }else {
            underline.setVisibility(INVISIBLE);
        }

        //标签
        List<CarLabelsBean> labels = bean.labels;

        // labelView hides itself when labels is null or empty.
        labelView.setLabels(labels);

        //首付语句
        if (StringUtils.isEmpty(bean.downPayment)) {
            downPaymentText.setVisibility(GONE);
        }else {
            downPaymentText.setVisibility(VISIBLE);
            // The value is shown after the fixed prefix "首付"; an empty value hides the row.
            downPaymentText.setText("首付" + bean.downPayment);
        }

        //价格区域
        if (getPromotionRemainingMillis(bean.getPromotion()) > 0) {
            TaoChePromotionBean taoCheCarPromotionModel = bean.getPromotion();
            String promotionPrice = taoCheCarPromotionModel.getPrice();
            priceText.setText(StrUtils.defaultIfEmpty(promotionPrice, "暂无价格"));
            String promotionLabel = taoCheCarPromotionModel.getLabelText();
            if (StringUtils.isEmpty(promotionLabel)) {
                labelText.setVisibility(View.GONE);
            } else {
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(promotionLabel);
            }
        } else {
            //金融价格-原价-空
            if (!StringUtils.isEmpty(bean.financialPrice)) {
                // Financial price wins over display price, and "万" is appended; with
                // financialPrice empty and displayPrice "12.5" the text is "12.5万".
                priceText.setText(bean.financialPrice + "万");
            } else if (!StringUtils.isEmpty(bean.displayPrice)) {
                priceText.setText(bean.displayPrice + "万");
            } else {
                priceText.setText("暂无价格");
            }

            // Only the first highlight's name is shown.
            if (!CollectionUtils.isEmpty(bean.highlights)) {
                labelText.setVisibility(VISIBLE);
                labelText.setText(StrUtils.nullToEmpty(bean.highlights.get(0).name));
            } else {
                labelText.setVisibility(GONE);
            }
        }

        //询价按钮及事件
        updateAskPriceButton(bean.showAskPriceBtnType, bean.showAskPriceBtnText);

        //点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, bean);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Can be called after binding to switch the button state, for example after the user has
     * asked. It returns early if the button view was not found.
     */
    public void updateAskPriceButton(int showAskPriceBtnType, String showAskPriceBtnText) {
        if (askPriceText == null) {
            return;
        }

        if (data != null) {
            data.showAskPriceBtnType = showAskPriceBtnType;
            data.showAskPriceBtnText = showAskPriceBtnText;
        }

        // Type 1 is a clickable red button with default text "我要优惠". The handler checks both
        // onAskPriceBtnClickListener and data at click time and passes data, not the arguments of
        // this call.
        if (TaoCheUsedCarListBean.BTN_TYPE_VISIBLE == showAskPriceBtnType) {
            askPriceText.setVisibility(VISIBLE);
            askPriceText.setText(StrUtils.defaultIfEmpty(showAskPriceBtnText, "我要优惠"));
            askPriceText.setBackgroundResource(R.drawable.viewmodel_shape_ff4b3b_round_16);
            askPriceText.setTextColor(ContextCompat.getColor(context, R.color.viewmodel_c_FFFFFF));
            askPriceText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onAskPriceBtnClickListener != null && data != null) {
                        onAskPriceBtnClickListener.onClick(v, data);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else if (TaoCheUsedCarListBean.BTN_TYPE_VISIBLE_NO_CLICK == showAskPriceBtnType) {
            askPriceText.setVisibility(View.VISIBLE);
            askPriceText.setOnClickListener(null);
            askPriceText.setText(StrUtils.defaultIfEmpty(showAskPriceBtnText, "已咨询"));
            askPriceText.setBackgroundResource(R.drawable.viewmodel_shape_eeeeee_round_16);
            askPriceText.setTextColor(ContextCompat.getColor(context, R.color.viewmodel_c_CCCCCC));
        } else {
            // BTN_TYPE_GONE 及其他类型
            askPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns milliseconds left only when both times parse to positive values, end is after start,
     * and now is strictly between them; otherwise -1. With start = now - 1000 and end = now + 5000
     * it returns 5000. Any exception while reading or parsing the times is swallowed and also
     * yields -1.
     */
    public static long getPromotionRemainingMillis(TaoChePromotionBean carPromotionModel) {
        if (carPromotionModel != null) {
            try {
                long currentTime = System.currentTimeMillis();
                long promotionStartTime = parseDateToMillis(carPromotionModel.getStartTime());
                long promotionEndTime = parseDateToMillis(carPromotionModel.getEndTime());
                if (promotionStartTime > 0L && promotionEndTime > 0L && promotionEndTime > promotionStartTime) {
                    //活动开始且未结束时才有效
                    if (currentTime > promotionStartTime && currentTime < promotionEndTime) {
                        return promotionEndTime - currentTime;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        return -1L;
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe. Parses
     * "yyyy-MM-dd HH:mm:ss" in the default time zone; a ParseException gives -1, and other
     * exceptions reach the caller.
     */
    public static long parseDateToMillis(String date) {
        SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = DEFAULT_FORMAT.parse(date);
            return d.getTime();
        }catch (ParseException e) {
            return -1L;
        }
    }
}
