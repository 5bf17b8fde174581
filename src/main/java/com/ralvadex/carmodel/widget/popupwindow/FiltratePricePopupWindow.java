/*
 * Shows a drop-down price filter in which a grid of preset price options and a 0–100 range bar
 * edit one shared option list. That list comes from index 1 of the CarParamManager list for the
 * filter type, or from the config passed to showWithConfig. Bar movements go through
 * applyPriceRange, which selects a matching preset or rewrites the last option as a custom range;
 * tapping a preset or the all-price link confirms at once. A copy of the config is kept, and
 * dismiss hands it back unless onFinish set mConfirmed first. Each showing and each finished drag
 * request a count of matching cars, which sets the confirm button's state.
 */
package com.ralvadex.carmodel.widget.popupwindow;

import presenter.FiltratePricePresenter;
import presenter.RequestCallback;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.FiltratePriceAdapter;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.widget.RangeSeekBar;
import com.ralvadex.carmodel.widget.StateSelectCarLayout;

import java.util.List;

/**
 * Acts as the callback for the count request, the adapter's price clicks and the confirm button's
 * state, so all three feed back into the same mConfig.
 */
public class FiltratePricePopupWindow extends PopupWindow implements RequestCallback,
        FiltratePriceAdapter.OnPriceClickListener,StateSelectCarLayout.StateSelectListener {
    /**
     * Only onFinish sets this, and dismiss reads it to decide whether to restore the backup.
     * showWithConfig clears it for each new showing.
     */
    public boolean mConfirmed = false;
    private final int TAG_MODEL_PARAMS=0;
    private final int EXTRA=0;
    private Context mContext;
    /**
     * Chooses which CarParamManager list loadConfig reads (1 to 6) and which one dismiss restores
     * into, and is sent with every count request.
     */
    private int mFilterType;
    private FiltrateLevelPopupWindow.OnFilterChangeListener mLevelCallback;
    /**
     * Selection flags, tips and values are changed in place on this object; row EXTRA (0) of its
     * option list holds the price options.
     */
    private ConfigBean mConfig;

    @BindView(R2.id.carmodel_rlv_sel_config_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.rangebar)
    RangeSeekBar mRangebar;
    @BindView((R2.id.tv_all_price))
    TextView mTvAllPrice;
    @BindView(R2.id.carmodel_btn_sel_car_config_confrim)
    StateSelectCarLayout mButton;
    @BindView(R2.id.carmodel_fl_config_confrim)
    FrameLayout mFlConfigConfrim;
    @BindView(R2.id.tv_show_price)
    TextView mTvShowPrice;
    //记录变化配置信息，用于取消操作
    private ConfigBean mBackupConfig;

    private FiltratePriceAdapter mAdapter;
    private FiltratePricePresenter mRequester;
    /**
     * Static final, so it can serve as a switch case label in the request callbacks.
     */
    private static final String TAG_SELNUM="S_TAG_SELNUM";

    /**
     * Order matters: views must be bound before initView and bindOptions touch them, and
     * loadConfig must set mConfig before bindOptions reads its options.
     */
    public FiltratePricePopupWindow(Context context, int filterType) {
        mContext = context;
        mFilterType = filterType;
        mRequester = new FiltratePricePresenter(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.carmodel_popup_filtrate_price, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        loadConfig();
        initView();
        bindOptions();
    }

    /**
     * Filter types 1 to 6 each take element 1 of their own CarParamManager list; any other value
     * matches no case and leaves mConfig unchanged. The backup copy is made right away so later
     * edits can be undone by dismiss.
     */
    private void loadConfig() {
        switch (mFilterType) {
            case 1:
                mConfig = CarParamManager.getInstance().mainConfigList.get(1);
                break;
            case 2:
                mConfig = CarParamManager.getInstance().secondConfigList.get(1);
                break;
            case 3:
                mConfig = CarParamManager.getInstance().thirdConfigList.get(1);
                break;
            case 4:
                mConfig = CarParamManager.getInstance().fourthConfigList.get(1);
                break;
            case 5:
                mConfig = CarParamManager.getInstance().fifthConfigList.get(1);
                break;
            case 6:
                mConfig = CarParamManager.getInstance().sixthConfigList.get(1);
                break;
        }
        mBackupConfig = CarParamManager.copyConfigBean(mConfig);
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.carmodel_ranklist_popmenu_animation);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.carmodel_c_00_000000)));
        setOutsideTouchable(false);
        setFocusable(true);
        // 100 at the top of the bar stands for no upper limit, written as 9999 in option values
        // and mapped back to 100 wherever a value is parsed.
        mRangebar.setRange(0, 100);
        mRangebar.setOnTouchStateListener(new RangeSeekBar.OnTouchStateListener() {
            @Override
            public void onTouchStart() {

            }

            @Override
            public void onTouchEnd(float minValue, float maxValue) {
                applyPriceRange(java.lang.Math.round(minValue), java.lang.Math
                        .round(maxValue), true,"");
            }

        });
        mRangebar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {

            @Override
            public void onRangeChanged(RangeSeekBar seekBar, float minValue, float maxValue) {
                // Keeps a minimum band at either end: min 0 with max 3 is pushed to max 5, and min
                // 85 with max 100 is pulled to min 80. The corrected values are written back to
                // the bar before the range is applied.
                if (minValue == 0 && maxValue < 5) {
                    maxValue = 5;
                    mRangebar.setValue(minValue, maxValue);
                } else if (maxValue == 100 && minValue > 80) {
                    minValue = 80;
                    mRangebar.setValue(minValue, maxValue);
                }
                applyPriceRange(java.lang.Math.round(minValue),
                        java.lang.Math.round(maxValue), false, "");
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mButton.setStateSelectListener(this);
    }

    /**
     * The adapter is built once; later calls, made from showWithConfig, refresh its items from row
     * EXTRA. The loop then restores the bar and the label from whichever option is already
     * selected.
     */
    private void bindOptions() {
        if (mAdapter == null) {
            mAdapter = new FiltratePriceAdapter(mContext, mConfig.optionList);
            mAdapter.setClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setItems(mConfig.optionList.get(EXTRA).optionDetailBeans);
            mAdapter.notifyDataSetChanged();
        }
        List<ConfigBean.CarOptionDetailBean> optionDetailBeans = mConfig.optionList.get(EXTRA).optionDetailBeans;
        for (int i=0;i<optionDetailBeans.size();i++){
            ConfigBean.CarOptionDetailBean carOptionDetailBean=optionDetailBeans.get(i);
            // A selected second-to-last option puts the bar and the selection back to the full
            // 0–100 range through applyPriceRange.
            if (carOptionDetailBean.isSetelect&&i==optionDetailBeans.size()-2){
                applyPriceRange(0,100,false, "");
                mRangebar.setValue(0,100);
            }else if (carOptionDetailBean.isSetelect&&i==optionDetailBeans.size()-1){
                String[] longprice = carOptionDetailBean.value.split("-");
                int lowPrice=Integer.parseInt(longprice[0]);
                int heightPrice=Integer.parseInt(longprice[1]);
                if (heightPrice==9999){
                    heightPrice=100;
                }
                mRangebar.setValue(lowPrice,heightPrice);
                applyPriceRange(lowPrice,heightPrice,false, carOptionDetailBean.tip);
            }else if (carOptionDetailBean.isSetelect&&!carOptionDetailBean.value.equals("")){
                String[] longprice = carOptionDetailBean.value.split("-");
                int lowPrice=Integer.parseInt(longprice[0]);
                int heightPrice=Integer.parseInt(longprice[1]);
                if (heightPrice==9999){
                    heightPrice=100;
                }
                mRangebar.setValue(lowPrice,heightPrice);
                mTvAllPrice.setVisibility(View.VISIBLE);
                mTvShowPrice.setText(carOptionDetailBean.tip);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 按价格区间更新选中项和显示文字
     * @param prop 为 true 时查询符合条件的车款数
     */
    private void applyPriceRange(int lowPrice,int price, boolean prop,String tip) {
        String text = "不限价格";
        String value;
        List<ConfigBean.CarOptionDetailBean> optionDetailBeans = mConfig.optionList.get(EXTRA).optionDetailBeans;

        // The full range selects only the options whose tip is the unlimited text, and hides the
        // all-price link.
        if (lowPrice == 0 && price == 100) {
            text = "不限价格";
            mTvAllPrice.setVisibility(View.GONE);
            for (int i=0;i<optionDetailBeans.size();i++){
                ConfigBean.CarOptionDetailBean carOptionDetailBean=optionDetailBeans.get(i);
                carOptionDetailBean.isSetelect="不限价格".equals(carOptionDetailBean.tip);
            }
        } else if (lowPrice == 0) {
            text = price + "万以下";
            value = "0-" + price;
            boolean presetMatched=false;
            for (int i=0;i<optionDetailBeans.size();i++){
                ConfigBean.CarOptionDetailBean carOptionDetailBean=optionDetailBeans.get(i);
                // If no earlier option's value equals the computed value, the last option becomes
                // a custom slot: it is selected and its tip and value are overwritten. An earlier
                // match instead leaves the last option to the ordinary comparison.
                if (i==optionDetailBeans.size()-1&&presetMatched==false){
                    carOptionDetailBean.isSetelect=true;
                    carOptionDetailBean.tip=text;
                    carOptionDetailBean.value=value;
                }else if (carOptionDetailBean.value!=null&&carOptionDetailBean.value.equals(value)){
                    carOptionDetailBean.isSetelect=true;
                    presetMatched=true;
                }else {
                    carOptionDetailBean.isSetelect=false;
                }
            }
            mTvAllPrice.setVisibility(View.VISIBLE);
        } else if (price == 100) {
            text = lowPrice + "万以上";
            value = lowPrice + "-9999";
            boolean presetMatched=false;
            for (int i=0;i<optionDetailBeans.size();i++){
                ConfigBean.CarOptionDetailBean carOptionDetailBean=optionDetailBeans.get(i);
                // Same preset-or-custom-slot matching as in the branch for a lower bound of zero.
                if (i==optionDetailBeans.size()-1&&presetMatched==false){
                    carOptionDetailBean.isSetelect=true;
                    carOptionDetailBean.tip=text;
                    carOptionDetailBean.value=value;
                }else if (carOptionDetailBean.value!=null&&carOptionDetailBean.value.equals(value)){
                    carOptionDetailBean.isSetelect=true;
                    presetMatched=true;
                }else {
                    carOptionDetailBean.isSetelect=false;
                }
            }
            mTvAllPrice.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(tip)){
                text = lowPrice + "万-" + price + "万";
            }else {
                text = lowPrice + "-" + price + "万";
            }
            value = lowPrice + "-" + price;
            boolean presetMatched=false;
            for (int i=0;i<optionDetailBeans.size();i++){
                ConfigBean.CarOptionDetailBean carOptionDetailBean=optionDetailBeans.get(i);
                 // Same preset-or-custom-slot matching as in the branches above.
                 if (i==optionDetailBeans.size()-1&&presetMatched==false){
                    carOptionDetailBean.isSetelect=true;
                    carOptionDetailBean.tip=text;
                    carOptionDetailBean.value=value;
                }else if (carOptionDetailBean.value!=null&&carOptionDetailBean.value.equals(value)){
                    carOptionDetailBean.isSetelect=true;
                    presetMatched=true;
                }else {
                    carOptionDetailBean.isSetelect=false;
                }
            }
            mTvAllPrice.setVisibility(View.VISIBLE);
        }
        // Points the adapter at the edited list so the grid shows the new selection.
        mAdapter.setItems(optionDetailBeans);
        mAdapter.notifyDataSetChanged();
        mTvShowPrice.setText(text);
         // Only when prop is true is the button put into its querying state and a count request
         // sent; the result arrives in onRequestSuccess or onRequestFail.
         if (prop) {
             mButton.setStart("正在查询中...");
             mRequester.requestCarCount(TAG_SELNUM,0,0,mFilterType);
        }
    }

    @Override
    public void onClick(int whichRow, int rowType, int optionPostion) {
        List<ConfigBean.CarOptionDetailBean> optionDetailBeans = mConfig.optionList.get(rowType).optionDetailBeans;
        for (int i=0;i<optionDetailBeans.size();i++){
            ConfigBean.CarOptionDetailBean carOptionDetailBean=optionDetailBeans.get(i);
            if (i!=optionPostion){
                carOptionDetailBean.isSetelect=false;
            }else {
                carOptionDetailBean.isSetelect=true;
                String[] longprice = carOptionDetailBean.value.split("-");
                int b=Integer.parseInt(longprice[0]);
                int c=Integer.parseInt(longprice[1]);
                if (c==9999){
                    c=100;
                }
                mRangebar.setValue(b,c);
                mTvShowPrice.setText(carOptionDetailBean.tip);
                mAdapter.notifyDataSetChanged();
            }
        }
        onFinish();
    }

    @Override
    public void onFinish() {
        mConfirmed = true;
        dismiss();

        if (mLevelCallback != null) {
            mLevelCallback.onChanged();
        }
    }

    /**
     * Every showing resets the button to querying and asks for the count for mFilterType.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        mButton.setStart("正在查询中...");
        mRequester.requestCarCount(TAG_SELNUM,0,0,mFilterType);
    }

    /**
     * Replaces the edited config, clears the confirmation flag and snapshots a fresh backup before
     * rebinding. A later cancel then restores this config rather than the one loaded in the
     * constructor.
     */
    public void showWithConfig(View anchor, ConfigBean config) {
        mConfig = config;
        mConfirmed = false;
        mBackupConfig = CarParamManager.copyConfigBean(mConfig);
        bindOptions();
        showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //取消刷新配置信息
        if (!mConfirmed ) {
            CarParamManager.replaceConfig(mFilterType, 1, mBackupConfig);
        }
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    @Override
    public void onRequestStart(String requestTag) {

    }

    @Override
    public void onRequestSuccess(String requestTag, Object object) {
        // A count of 0 shows the no-match error; any other count is shown in the finished state,
        // so 12 gives "有12款车符合条件". mButton is checked because unbind in the binding class sets it
        // to null.
        switch (requestTag) {
            case TAG_SELNUM:
                CarSelectConditionListBean jsonCarSlelctNum = (CarSelectConditionListBean) object;
                if (mButton != null){
                    if (jsonCarSlelctNum.count == 0) {
                        mButton.setError("暂无符合条件车款");
                    } else {
                        mButton.setFinish("有"+jsonCarSlelctNum.count+"款车符合条件");
                    }
                }
                break;
        }

    }

    @Override
    public void onRequestFail(String requestTag, Throwable e) {
        switch (requestTag) {
            case TAG_SELNUM:
                if (mButton != null) {
                    mButton.setError("网络异常");
                }
                break;
        }
    }

    public void setLevelCallback(FiltrateLevelPopupWindow.OnFilterChangeListener levelCallback) {
        this.mLevelCallback = levelCallback;
    }

    @OnClick(R2.id.tv_all_price)
    public void onViewClicked() {
        mRangebar.setValue(0,100);
        applyPriceRange(0,100,true, "");
        onFinish();
    }

    public interface OnPriceConfirmListener {
        void onConfirm();
    }
}
