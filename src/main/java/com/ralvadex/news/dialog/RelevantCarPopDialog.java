/*
 * Shows a bottom-anchored dialog that lists related car series, and builds its window and list at
 * construction. Callers pass raw RelevantCar entries to setCarList. It turns each entry into a
 * WrapperRelevantCar with an HTML-colored level string and a separate tag list, then gives the
 * finished list to the adapter. Tapping a card, the close icon or the outside area dismisses the
 * dialog.
 */
package com.ralvadex.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.RelevantCarPopAdapter;
import com.ralvadex.news.model.WrapperRelevantCar;
import com.ralvadex.news.model.itemmodel.RelevantCar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RelevantCarPopDialog extends Dialog {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private Context context;
    private RelevantCarPopAdapter adapter;

    public RelevantCarPopDialog(@NonNull Context context) {
        super(context, R.style.news_comm_dialog_app_compat);
        this.context = context;
        initWindow(context);
    }

    private void initWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.news_activity_relevant_car_pop, null);
        // The height is the screen height less 247 dp, the same as the program list dialog, with
        // the window anchored to the bottom.
        int wHeight = DensityUtils2.getScreenHeight() - DensityUtils2.dp2px(247.0F);
        setContentView(contentView);
        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = wHeight;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.news_comm_bottom_enter_exit_animation);
        window.setAttributes(lp);
        ButterKnife.bind(this, contentView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new RelevantCarPopAdapter();
        // A card tap only dismisses the dialog; this listener receives no car data.
        adapter.setClickListener(new RelevantCarPopAdapter.CardClickListener() {
            @Override
            public void onClick() {
              dismiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty input still reaches the adapter as an empty list, which replaces any cars
     * shown before.
     */
    public void setCarList(List<RelevantCar> cars) {
        List<WrapperRelevantCar> wrappers = new ArrayList<>();
        if (!CollectionUtils.isEmpty(cars)) {
            for (RelevantCar car : cars) {
                WrapperRelevantCar wrapper = new WrapperRelevantCar();
                wrapper.setImageUrl(car.imageUrl)
                        .setPriceRange(car.priceRange)
                        .setReducePrice(car.reducePrice)
                        .setSerialId(car.serialId + "")
                        .setCarMarket(car.carMarket)
                        .setSerialName(car.serialName)
                        .setSaleState(car.saleState);

                List<RelevantCar.ModelTag> modelTags = car.modelTags;
                // Sorts the car's own modelTags list in place by ascending type. Collections.sort
                // is stable, so tags of equal type keep their original relative order.
                Collections.sort(modelTags, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareTags((RelevantCar.ModelTag) o1, (RelevantCar.ModelTag) o2);
                    }

                    public int compareTags(RelevantCar.ModelTag tag1, RelevantCar.ModelTag tag2) {
                        if (tag1.type < tag2.type) {
                            return -1;
                        } else if (tag1.type == tag2.type) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                StringBuilder builder = new StringBuilder();
                List<RelevantCar.ModelTag> tags = new ArrayList<>();
                // Tags with id 7, 8 or 9 are collected into tags. Every other tag adds its value
                // to builder as a font span colored by type, with slashes between spans. Example:
                // values A (type 1) then B (type 2) give A in #222222, a slash, then B in #0ECCB0.
                for (RelevantCar.ModelTag tagx : modelTags) {
                    if (tagx.id == 7 || tagx.id == 8 || tagx.id == 9) {
                        tags.add(tagx);
                    } else {
                        if (builder.length() > 0) {
                            builder.append("/");
                        }
                        if (tagx.type == 2) {
                            builder.append("<font color='#0ECCB0'>" + tagx.value + "</font>");
                        } else if (tagx.type == 3) {
                            builder.append("<font color='#C09603'>" + tagx.value + "</font>");
                        } else {
                            builder.append("<font color='#222222'>" + tagx.value + "</font>");
                        }
                        // carLevel is set again after each such tag, so the last write holds the
                        // full joined string.
                        String level = builder.toString();
                        if (level.endsWith("/")) {
                            level = level.substring(0, level.length() - 1);
                        }
                        wrapper.setCarLevel(level);
                        wrapper.setTagList(tags);
                    }
                }
                wrappers.add(wrapper);
            }
        }
        adapter.setCars(wrappers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R2.id.iv_close, R2.id.view_other})
    public void onViewClicked() {
        // Unlike the program list dialog, this close path calls dismiss without catching
        // exceptions.
        dismiss();
    }
}
