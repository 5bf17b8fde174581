/*
 * Bottom-anchored dialog that lists related car series in a RecyclerView. The constructor inflates
 * the layout, sizes and positions the window, binds views and creates the adapter, so
 * setRelevantCars can be called any time after construction. setRelevantCars turns each
 * RelevantCar into a WrapperRelevantCar, builds a coloured HTML tag line from its model tags and
 * hands the list to the adapter. The dialog is dismissed by a tap on an adapter item, on
 * view_other or on iv_close.
 */
package com.ralvadex.news.activity;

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
        // Runs in the constructor so that mRecyclerView and adapter exist before any caller
        // reaches setRelevantCars.
        setUpView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setUpView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_activity_relevant_car_pop, null);
        // The window height is the screen height less DensityUtils2.dp2px(247.0F); with bottom
        // gravity, that strip of the screen above the dialog stays uncovered.
        int height = DensityUtils2.getScreenHeight() - DensityUtils2.dp2px(247.0F);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.news_comm_bottom_enter_exit_animation);
        // The width, height and gravity changes take effect only once the modified attributes are
        // set back on the window.
        window.setAttributes(layoutParams);
        // Binding has to come before initRecyclerView, which dereferences the bound mRecyclerView.
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new RelevantCarPopAdapter();
        // An item tap closes the dialog, in the same way as the close views.
        adapter.setClickListener(new RelevantCarPopAdapter.ClickListener() {
            @Override
            public void onClick() {
                dismiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    public void setRelevantCars(List<RelevantCar> relevantCarList) {
        ArrayList<WrapperRelevantCar> wrapperRelevantCarList = new ArrayList<>();
        // A null or empty input skips the loop, so the adapter receives an empty list and the
        // dialog shows no rows.
        if (!CollectionUtils.isEmpty(relevantCarList)) {
            for (RelevantCar relevantCar : relevantCarList) {
                WrapperRelevantCar wrapperRelevantCar = new WrapperRelevantCar();
                wrapperRelevantCar
                        .setImageUrl(relevantCar.imageUrl)
                        .setPriceRange(relevantCar.priceRange)
                        .setReducePrice(relevantCar.reducePrice)
                        .setSerialId("" + relevantCar.serialId)
                        .setCarMarket(relevantCar.carMarket)
                        .setSerialName(relevantCar.serialName)
                        .setSaleState(relevantCar.saleState);
                List<RelevantCar.ModelTag> modelTags = relevantCar.modelTags;
                // Sorts the caller's list in place by ascending type; Collections.sort is stable,
                // so tags of equal type keep their input order.
                Collections.sort(modelTags, new Comparator<RelevantCar.ModelTag>() {
                    @Override
                    public int compare(RelevantCar.ModelTag o1, RelevantCar.ModelTag o2) {
                        if (o1.type < o2.type) {
                            return -1;
                        } else if (o1.type == o2.type) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                StringBuilder carLevel = new StringBuilder();
                ArrayList<RelevantCar.ModelTag> modelTags1 = new ArrayList<>();
                for (RelevantCar.ModelTag modelTag : modelTags) {
                    // Tags with id 7, 8 or 9 go to the separate tag list and are left out of the
                    // level text. Example: tags (id 7, type 1), (id 1, type 3, "SUV") and (id 2,
                    // type 2, "Hybrid") sort to the id 7 tag, then Hybrid, then SUV. The id 7 tag
                    // is set aside, and the level becomes Hybrid in #0ECCB0, a slash, then SUV in
                    // #C09603.
                    if (modelTag.id == 7 || modelTag.id == 8 || modelTag.id == 9) {
                        modelTags1.add(modelTag);
                        continue;
                    }
                    // A separator is inserted only between entries, so the first tag has no
                    // leading slash.
                    if (carLevel.length() > 0) {
                        carLevel.append("/");
                    }
                    // Type 2 and type 3 get their own colours; any other type falls back to
                    // #222222.
                    if (modelTag.type == 2) {
                        carLevel.append("<font color='#0ECCB0'>" + modelTag.value + "</font>");
                    } else if (modelTag.type == 3) {
                        carLevel.append("<font color='#C09603'>" + modelTag.value + "</font>");
                    } else {
                        carLevel.append("<font color='#222222'>" + modelTag.value + "</font>");
                    }
                    String tempLevel = carLevel.toString();
                    if (tempLevel.endsWith("/")) {
                        tempLevel = tempLevel.substring(0, tempLevel.length() - 1);
                    }
                    // Both setters run on each non-excluded tag, so the final values are those
                    // after the last such tag; if every tag has id 7, 8 or 9, neither setter is
                    // called for this car.
                    wrapperRelevantCar.setCarLevel(tempLevel);
                    wrapperRelevantCar.setTagList(modelTags1);
                }
                wrapperRelevantCarList.add(wrapperRelevantCar);
            }
        }
        // Replaces the adapter's data with the new list, including an empty one.
        adapter.setData(wrapperRelevantCarList);
    }

    /**
     * Both views share one handler that only dismisses the dialog.
     */
    @OnClick({R2.id.view_other, R2.id.iv_close})
    public void onViewClicked() {
        dismiss();
    }
}
