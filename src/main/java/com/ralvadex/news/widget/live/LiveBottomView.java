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

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.adapter.RelevantCarLivePopAdapter;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.untils.NewsRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of a live room: the cars of the live (a tap lists them) and the share button.
 */
public class LiveBottomView extends LinearLayout implements View.OnClickListener {
    private TextView carsView;
    private ImageView shareView;
    private LiveModel liveModel;
    private LiveCallback callback;
    private final List<RelevantCarNewModel> cars = new ArrayList<>();

    public LiveBottomView(Context context) {
        super(context);
        initView(context);
    }

    public LiveBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        int padding = DensityUtils2.dp2px(10.0F);
        setPadding(padding, padding, padding, padding);
        carsView = new TextView(context);
        carsView.setTextColor(0xFFFFFFFF);
        carsView.setPadding(padding, 0, padding, 0);
        carsView.setVisibility(GONE);
        carsView.setOnClickListener(this);
        addView(carsView);
        shareView = new ImageView(context);
        shareView.setImageResource(android.R.drawable.ic_menu_share);
        shareView.setOnClickListener(this);
        addView(shareView);
    }

    public void bindData(LiveModel liveModel, LiveCallback callback) {
        this.liveModel = liveModel;
        this.callback = callback;
    }

    public void setCarData(List<RelevantCarNewModel> models) {
        cars.clear();
        if (!CollectionUtils.isEmpty(models)) {
            cars.addAll(models);
        }
        carsView.setText("车型(" + cars.size() + ")");
        carsView.setVisibility(cars.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == shareView) {
            if (callback != null) {
                callback.onShareClicked();
            }
        } else if (v == carsView && !cars.isEmpty()) {
            final LiveRelevantCarPopDialog dialog = new LiveRelevantCarPopDialog(getContext());
            dialog.setRelevantCars(cars);
            dialog.setItemClickListener(new RelevantCarLivePopAdapter.OnCarClickListener() {
                @Override
                public void onAskPriceClick(RelevantCarNewModel model) {
                    openCar(model);
                }

                @Override
                public void onCarClick(RelevantCarNewModel model) {
                    openCar(model);
                }
            });
            dialog.show();
        }
    }

    private void openCar(RelevantCarNewModel model) {
        if (!TextUtils.isEmpty(model.schema)) {
            NewsRouter.openUrlWithContext(model.schema, getContext());
        } else {
            NewsRouter.openSummarize(getContext(), String.valueOf(model.serialId), model.serialName);
        }
    }
}
