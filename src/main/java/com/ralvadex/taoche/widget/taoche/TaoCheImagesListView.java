package com.ralvadex.taoche.widget.taoche;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheCarImageBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * The pictures of a used car, one under another with their captions. The first few show at
 * first; "查看全部" shows the rest and reports the height change. A tap on a picture opens the
 * viewer at it.
 */
public class TaoCheImagesListView extends LinearLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {
    private static final int FOLDED_COUNT = 3;
    private final LinearLayout imagesLayout;
    private final TextView moreText;
    private TaoCheTradeDetailHeaderBean bean;
    private OnHeightChangeListener heightChangeListener;

    public TaoCheImagesListView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        imagesLayout = new LinearLayout(context);
        imagesLayout.setOrientation(VERTICAL);
        addView(imagesLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moreText = new TextView(context);
        moreText.setGravity(Gravity.CENTER);
        moreText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_646464));
        int padding = DensityUtils2.dp2px(12.0F);
        moreText.setPadding(0, padding, 0, padding);
        addView(moreText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showAll();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void bind(String tag, TaoCheTradeDetailHeaderBean bean) {
        this.bean = bean;
        List<TaoCheCarImageBean> images = bean == null ? null : bean.getImages();
        if (CollectionUtils.isEmpty(images)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        showImages(Math.min(FOLDED_COUNT, images.size()));
    }

    private void showImages(int count) {
        List<TaoCheCarImageBean> images = bean.getImages();
        imagesLayout.removeAllViews();
        int margin = DensityUtils2.dp2px(15.0F);
        for (int i = 0; i < count; i++) {
            TaoCheCarImageBean image = images.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(230.0F));
            params.setMargins(margin, margin, margin, 0);
            imagesLayout.addView(imageView, params);
            ImageLoader.load(image.getImgUrl()).into(imageView);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (getContext() instanceof Activity) {
                        TaoCheNavigator.openImageVideo((Activity) getContext(), index, bean, bean.getImages().size(), 0);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (!StringUtils.isEmpty(image.getImgText())) {
                TextView captionText = new TextView(getContext());
                captionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                captionText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_646464));
                captionText.setText(image.getImgText());
                captionText.setPadding(margin, DensityUtils2.dp2px(5.0F), margin, 0);
                imagesLayout.addView(captionText);
            }
        }
        if (count < images.size()) {
            moreText.setVisibility(VISIBLE);
            moreText.setText("查看全部" + images.size() + "张图片");
        } else {
            moreText.setVisibility(GONE);
        }
    }

    private void showAll() {
        if (bean == null || CollectionUtils.isEmpty(bean.getImages())) {
            return;
        }
        final int oldHeight = getHeight();
        showImages(bean.getImages().size());
        post(new Runnable() {
            @Override
            public void run() {
                if (heightChangeListener != null) {
                    heightChangeListener.onHeightChange(getHeight() - oldHeight);
                }
            }
        });
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        this.heightChangeListener = listener;
    }

    public interface OnHeightChangeListener {
        void onHeightChange(int delta);
    }
}
