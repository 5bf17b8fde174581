package com.ralvadex.news.widget.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.NewsRouter;

/**
 * Card of the car series a live is about: picture, name and guide price. A tap opens the car's
 * page (its schema, else the series summary).
 */
public class LiveCarModelCard extends LinearLayout implements View.OnClickListener {
    private ImageView carImage;
    private TextView carName;
    private TextView carPrice;
    private RelevantCarNewModel carModel;
    private LiveCallback callback;
    private int refId;

    public LiveCarModelCard(Context context) {
        super(context);
        initView(context);
    }

    public LiveCarModelCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils2.dp2px(6.0F);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0x99000000);
        carImage = new ImageView(context);
        carImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(carImage, new LayoutParams(DensityUtils2.dp2px(60.0F), DensityUtils2.dp2px(40.0F)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        carName = new TextView(context);
        carName.setTextColor(0xFFFFFFFF);
        texts.addView(carName);
        carPrice = new TextView(context);
        carPrice.setTextColor(0xFFFE4B3B);
        texts.addView(carPrice);
        addView(texts);
        setOnClickListener(this);
        setVisibility(GONE);
    }

    public void bind(RelevantCarNewModel carModel, LiveCallback callback) {
        this.carModel = carModel;
        this.callback = callback;
        if (carModel == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.loadImage(carModel.whiteImg, carImage);
        carName.setText(carModel.serialName);
        carPrice.setText(TextUtils.isEmpty(carModel.referPrice) ? "暂无" : carModel.referPrice);
    }

    /**
     * The series id that the show and click events refer to.
     */
    public void setRefid(int serialId) {
        this.refId = serialId;
        AnalyticsTracker.getInstance().showEvent("chexingkapian").refId(refId).refType("live").trackShow();
    }

    @Override
    public void onClick(View v) {
        if (carModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(carModel.schema)) {
            NewsRouter.openUrlWithContext(carModel.schema, getContext());
        } else {
            NewsRouter.openSummarize(getContext(), String.valueOf(carModel.serialId), carModel.serialName);
        }
        AnalyticsTracker.getInstance().setEventName("chexingkapian").setSerialId(refId).send();
    }
}
