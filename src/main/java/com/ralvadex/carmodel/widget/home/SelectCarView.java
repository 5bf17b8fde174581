/*
 * Shows a five-column grid of preset car-selection shortcuts and turns a tapped shortcut's
 * condition into selections on shared filter configuration before opening the selection screen.
 * setCars merges two lists into the view's own list, and it reveals the view only when the merge
 * is non-empty. The adapter is built on the first such call, and later calls hand it the new data.
 * A tap splits the shortcut's condition at '=' and marks matching option details in the
 * configuration list held by CarParamManager, which is state shared beyond this view. The handler
 * applies the selection first, then tracks the click, then launches the screen.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.HomeSelCarViewAdapter;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCarView extends LinearLayout {
    private RecyclerView selCarRecycler;
    private HomeSelCarViewAdapter adapter;
    /**
     * The one list instance given to the adapter. setCars refills it in place rather than
     * replacing it.
     */
    private List<NewCarHomePageBean.SelectCarsBean> selCars = new ArrayList<>();

    private Context context;

    public SelectCarView(@NonNull Context context) {
        this(context, null);
    }

    public SelectCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Starts hidden; only a setCars call with at least one shortcut makes it visible.
        setVisibility(GONE);
        inflate(getContext(), R.layout.carmodel_view_homeheader_item_select_car, this);
        selCarRecycler = (RecyclerView) findViewById(R.id.carmodel_rlv_sel_car);
        // Five items per row. Nested scrolling is off so the grid does not scroll on its own
        // inside an outer scrolling parent.
        selCarRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        selCarRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Either list may be null. Example: cars with 3 entries and cars2 null give a merged list of 3
     * and a visible view. Both null or empty return early, leaving visibility and current data
     * untouched, so an earlier grid stays on screen.
     */
    public void setCars(List<NewCarHomePageBean.SelectCarsBean> cars, List<NewCarHomePageBean.SelectCarsBean> cars2) {
        List<NewCarHomePageBean.SelectCarsBean> carList = new ArrayList<>();
        if (null != cars) {
            carList.addAll(cars);
        }
        if (null != cars2) {
            carList.addAll(cars2);
        }
        if (carList.isEmpty()) {
            return;
        }
        setVisibility(VISIBLE);
        selCars.clear();
        selCars.addAll(carList);
        // The adapter and its click listener are created only on the first non-empty call. Later
        // calls reuse both and just pass the refilled list.
        if (null == adapter) {
            adapter = new HomeSelCarViewAdapter(context, selCars);
            adapter.setOnSelCarClickListener(new HomeSelCarViewAdapter.OnSelCarClickListener() {
                @Override
                public void onClick(NewCarHomePageBean.SelectCarsBean selCarBean, String clickTag) {
                    String condition = selCarBean.getCondition();
                    // A shortcut without a condition does nothing on tap: no tracking and no
                    // navigation.
                    if (condition == null) {
                        return;
                    }
                    // Example: "p=5" splits into "p" and "5". A condition with no '=' gives a
                    // single element, which applyCondition ignores, yet the tap still tracks and
                    // opens the screen. Any parts after the second are unused.
                    String[] split = condition.split("=");

                    applyCondition(split);

                    EventTracker.trackClick(clickTag);

                    Intent intent = new Intent(context, FiltrateSelectCarActivity.class);
                    // The where extra is always 1 from this view.
                    intent.putExtra("S_KEY_WHERE", 1);
                    context.startActivity(intent);
                }
            });
            selCarRecycler.setAdapter(adapter);
        } else {
            adapter.setData(selCars);
        }
    }

    /**
     * Walks every option of every config group and updates detail flags in place on each option
     * whose key equals split[0]. Nothing is returned. Fewer than two parts, or a null or empty
     * config list, leave everything unchanged.
     */
    private void applyCondition(String[] split) {
        if (split != null && split.length >= 2) {
            //是否是自定义的
            boolean isDefine = false;
            //自定义的就是价格，取第二个
            String tistInfo = "";
            if ("p".equals(split[0])) {
                isDefine = true;
                tistInfo = split[1];
            }
            List<ConfigBean> conditions = CarParamManager.getInstance().mainConfigList;
            if (conditions != null && conditions.size() > 0) {
                for (ConfigBean configBean : conditions) {
                    List<ConfigBean.CarOptionBean> carOptionBeans = configBean.optionList;
                    if (carOptionBeans == null || carOptionBeans.size() <= 0) {
                        continue;
                    }
                    for (ConfigBean.CarOptionBean carOptionBean : carOptionBeans) {

                        if (split[0].equals(carOptionBean.key)) {
                            //命中
                            List<ConfigBean.CarOptionDetailBean> carOptionDetails = carOptionBean.optionDetailBeans;
                            // For key p the selection is exclusive: the detail whose value matches
                            // is selected and every other detail of that option is cleared.
                            if (isDefine) {
                                boolean isHint = false;
                                for (ConfigBean.CarOptionDetailBean carOptionDetail : carOptionDetails) {
                                    if (split[1].equals(carOptionDetail.value)) {
                                        carOptionDetail.isSetelect = true;
                                        isHint = true;
                                    } else {
                                        carOptionDetail.isSetelect = false;
                                    }
                                }
                                // If no preset detail matched, the last detail of the list is
                                // reused to hold the given value, with its tip set to the same
                                // string, and is selected. Example: details with values a, b and c
                                // and condition p=x leave a and b cleared and turn c into value x,
                                // selected.
                                if (carOptionBean.key.equals("p") & !isHint) {
                                    ConfigBean.CarOptionDetailBean carOptionDetail = carOptionDetails.get(carOptionDetails.size() - 1);
                                    carOptionDetail.value = split[1];
                                    carOptionDetail.tip = tistInfo;
                                    carOptionDetail.isSetelect = true;
                                }
                            } else {
                                // Other keys only add selections: matching details are set, and
                                // details already selected in that option keep their flags.
                                for (ConfigBean.CarOptionDetailBean carOptionDetail : carOptionDetails) {
                                    if (split[1].equals(carOptionDetail.value)) {
                                        carOptionDetail.isSetelect = true;
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }


    }
}
