/*
 * Shows a full-width drop-down for picking a car price range, either from a four-column grid of
 * preset ranges or with a range seek bar, plus a label and a confirm button. Seek-bar values run
 * from 0 to MAX_PRICE_INDEX. updateRangeText turns them into a label, stores minPrice and
 * maxPrice, and then highlights the grid entry whose value equals that min-max string.
 * showWithPriceRange reloads the presets, applies a given range and shows the window. A grid click
 * reports that preset's name and value straight to the listener, while confirm reports the label
 * and the current min-max pair.
 */
package com.ralvadex.taoche.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.TaoCheCarFilterPriceAdapter;
import com.ralvadex.taoche.bean.TaoCheFilterHolder;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.widget.seekbar.OnRangeChangeListener;
import com.ralvadex.taoche.widget.seekbar.RangeSeekBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class PriceFilterPopupWindow extends PopupWindow implements TaoCheCarFilterPriceAdapter.OnPriceClickListener {
    private Context context;
    private List<TaoCheSelectBean> priceList;
    private TaoCheCarFilterPriceAdapter adapter;
    private OnSelectedListener listener;

    /**
     * This is the top of the slider scale. As an upper bound it means no upper limit, and an
     * incoming upper bound of 99999 is mapped to it.
     */
    private static final int MAX_PRICE_INDEX = 51;

    RecyclerView recyclerView;
    TextView priceText;
    TextView confirmButton;
    RangeSeekBar rangeBar;

    /**
     * Slider bounds as last set by updateRangeText; they are sent as min-max on confirm.
     */
    int minPrice = 0;
    int maxPrice = MAX_PRICE_INDEX;

    public PriceFilterPopupWindow(Context context) {
        // This must be assigned before setupViews runs. Its setRange call already reaches
        // selectByValue and setPriceList, which iterate this list and create the adapter.
        this.priceList = TaoCheFilterHolder.getCarPriceList();

        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.taoche_popup_taoche_car_filter_price, null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.taoche_rlv_car_filter_price);
        priceText = (TextView) view.findViewById(R.id.taoche_tv_show_price);
        confirmButton = (TextView) view.findViewById(R.id.taoche_tv_confirm);
        rangeBar = (RangeSeekBar) view.findViewById(R.id.taoche_price_rangebar);
        setupViews();
        setPriceList(this.priceList);
    }

    private void setupViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.taoche_ranklist_popmenu_animation);
        ColorDrawable dw = new ColorDrawable(DensityUtils2.getResources().getColor(R.color.taoche_c_00_000000));
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.priceText.setText("不限");
        // The initial full range shows the unlimited label with bounds 0-51 and highlights any
        // preset whose value is 0-51.
        this.setRange(0, MAX_PRICE_INDEX);
        this.rangeBar.setOnRangeChangedListener(new OnRangeChangeListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The floats are rounded rather than truncated, so 9.6 becomes 10.
                int leftValues = Math.round(leftValue);
                int rightValues = Math.round(rightValue);
                updateRangeText(leftValues, rightValues);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.onEvent("jiagefanweiqueren");
                if (listener != null) {
                    // Sends the slider bounds; for the unlimited case this is 0-51, not 99999.
                    listener.onSelected(priceText.getText().toString(), minPrice + "-" + maxPrice);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void selectByValue(String value) {
        // value must not be null. Every item is either set or cleared, so if no preset matches,
        // none stays highlighted.
        for (TaoCheSelectBean bean : priceList) {
            if (value.equals(bean.getValue())) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
        // Rebinds the adapter so the new flags are drawn.
        setPriceList(priceList);
    }

    private void updateRangeText(int leftValue, int rightValue) {
        String text = "";
        // There are four cases. (10, 51) gives 10万以上, (10, 20) gives 10-20万, (0, 20) gives 20万以下,
        // and (0, 51) gives the unlimited label. In each case, minPrice and maxPrice end up equal
        // to the shown bounds.
        if (leftValue > 0) {
            if (rightValue == MAX_PRICE_INDEX) {//万以上
                text = leftValue + "万以上";
                minPrice = leftValue;
                maxPrice = MAX_PRICE_INDEX;
            } else {//万
                text = leftValue + "-" + rightValue + "万";
                minPrice = leftValue;
                maxPrice = rightValue;
            }
        } else {
            if (rightValue < MAX_PRICE_INDEX) {//万以下
                text = rightValue + "万以下";
                minPrice = 0;
                maxPrice = rightValue;

            } else {//不限
                text = "不限";
                minPrice = 0;
                maxPrice = MAX_PRICE_INDEX;
            }
        }
        this.priceText.setText(text);
        // Keeps the grid in step with the slider, so dragging to 10-20 highlights a preset valued
        // 10-20 if one exists.
        this.selectByValue(minPrice + "-" + maxPrice);

    }

    public void setPriceList(List<TaoCheSelectBean> list) {
        // A new four-column layout manager is set on every call. The adapter and its click
        // listener are set up only the first time.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        if (adapter == null) {
            adapter = new TaoCheCarFilterPriceAdapter(context, list);
            adapter.setOnPriceClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    public void showWithPriceRange(View anchor, String range) {
        // Each showing starts from the list TaoCheFilterHolder returns at that moment, so the
        // selection is redone against it.
        priceList = TaoCheFilterHolder.getCarPriceList();
        if (TextUtils.isEmpty(range)) {
            // A null or empty range means the full span.
            range = "0-51";
        }
        selectByValue(range);
        // Moving the slider reruns updateRangeText, which selects again by the slider's min-max
        // string. The final highlight follows that string; for example, 10-99999 ends up matched
        // as 10-51.
        applyPriceRange(range);
        setPriceList(priceList);
        super.showAsDropDown(anchor);
    }

    private void applyPriceRange(String range) {
        try {
            // range must have the form min-max. If either part is not a number, the exception is
            // swallowed and the slider keeps its previous values.
            String[] values = range.split("-");
            int leftValue = Integer.parseInt(values[0]);
            int rightValue = Integer.parseInt(values[1]);
            if (rightValue == 99999) {
                rightValue = MAX_PRICE_INDEX;
            }
            setRange(leftValue, rightValue);
        } catch (NumberFormatException e) {

        }
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int position) {
        // A preset click changes only the selection flags and calls the listener; the slider,
        // label and stored bounds stay as they were.
        int size = priceList.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                priceList.get(i).setSelect(true);
            } else {
                priceList.get(i).setSelect(false);
            }
        }
        EventTracker.onEvent("jiagefanwei");
        if (listener != null) {
            listener.onSelected(priceList.get(position).getName(), priceList.get(position).getValue());
        }
    }

    public static interface OnSelectedListener {
        void onSelected(String name, String value);
    }
    /**
     * Does nothing while rangeBar is null. Otherwise, the label, the stored bounds and the grid
     * highlight all follow the new values.
     */
    public void setRange(int minValue,int maxValue) {
        if (this.rangeBar != null) {
            this.rangeBar.setValue((float) minValue, (float) maxValue);
            this.updateRangeText(minValue, maxValue);
        }
    }
}
