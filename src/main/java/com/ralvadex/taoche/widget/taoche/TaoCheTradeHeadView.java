package com.ralvadex.taoche.widget.taoche;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

/**
 * The top of a used car's detail page: its first picture (a tap opens all pictures), name,
 * price, down payment and promotion label.
 */
public class TaoCheTradeHeadView extends LinearLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {
    private ImageView coverImage;
    private TextView nameText;
    private TextView priceText;
    private TextView financialText;
    private TextView promotionText;

    public TaoCheTradeHeadView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        addSubViews();
    }

    /** Builds the children; later calls find them built and do nothing. */
    public void addSubViews() {
        if (coverImage != null) {
            return;
        }
        int padding = DensityUtils2.dp2px(15.0F);
        coverImage = new ImageView(getContext());
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(250.0F)));
        nameText = newText(18, R.color.taoche_c_222222);
        nameText.setPadding(padding, padding, padding, 0);
        promotionText = newText(12, R.color.taoche_c_FF4B3B);
        promotionText.setPadding(padding, DensityUtils2.dp2px(5.0F), padding, 0);
        priceText = newText(20, R.color.taoche_c_FF4B3B);
        priceText.setPadding(padding, DensityUtils2.dp2px(8.0F), padding, 0);
        financialText = newText(12, R.color.taoche_c_A7A7A7);
        financialText.setPadding(padding, DensityUtils2.dp2px(5.0F), padding, padding);
    }

    private TextView newText(int sp, int colorId) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(DensityUtils2.getColor(colorId));
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public void bind(String tag, final TaoCheTradeDetailHeaderBean bean) {
        if (bean == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(bean.getImages())) {
            ImageLoader.load(bean.getImages().get(0).getImgUrl()).into(coverImage);
            coverImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (getContext() instanceof Activity) {
                        TaoCheNavigator.openImageVideo((Activity) getContext(), 0, bean, bean.getImages().size(), 0);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        nameText.setText(TextUtil.orEmpty(bean.getCarName()));
        priceText.setText(StringUtils.isEmpty(bean.getDisplayPrice()) ? "" : bean.getDisplayPrice() + "万");
        financialText.setText(StringUtils.isEmpty(bean.getFinancialPrice()) ? "" : "首付" + bean.getFinancialPrice() + "万");
        if (bean.getPromotion() != null && !StringUtils.isEmpty(bean.getPromotion().getLabelText())) {
            promotionText.setVisibility(VISIBLE);
            promotionText.setText(bean.getPromotion().getLabelText());
        } else {
            promotionText.setVisibility(GONE);
        }
    }
}
