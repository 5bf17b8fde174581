/*
 * Shows a two-column grid of a car model's exterior and interior colors and returns the user's
 * pick to the caller as a result map. The caller's map arrives as the "extra_data" extra and is
 * kept in extraData with the model id added. The presenter is then asked for the color list. Its
 * reply comes back through onRequestSuccess, which rebuilds the presenter's item list that both
 * the adapter and the span-size lookup read. Halted colors sit behind expand rows that splice
 * their cells into that list on click. Tapping a color, or the all-colors text, writes the choice
 * into extraData, sets it as the RESULT_OK data and finishes.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarImageColorPickPresenter;
import presenter.CollectionUtils;
import presenter.ParamKeys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ColorTagAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ColorTipTitleAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ColorTitleAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.MoreColorTitleAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.MoreInnerColorTitleAdapter;
import com.ralvadex.carmodel.bean.ColorTagBean;
import com.ralvadex.carmodel.bean.ImageColorListBean;
import com.ralvadex.carmodel.bean.MultiTypeImageColorTipTitleBean;
import com.ralvadex.carmodel.bean.MultiTypeImageMoreColorTitleBean;
import com.ralvadex.carmodel.bean.MultiTypeImageMoreInnerColorTitleBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择颜色
 */
@NBSInstrumented
public class CarImageColorPickActivity extends BaseCarModelActivity implements Loading.LoadingListener {

    private static final String TAG = "CarImageColorPickActivi";

    /**
     * Shows the start, success and error states over the empty-content view, and calls reload on
     * this activity as its listener.
     */
    Loading loadingView;
    public NBSTraceUnit traceUnit;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created lazily by getAdapter. The expand callbacks call notifyDataSetChanged on this field
     * directly, which needs initRecyclerView to have built it before any row can be clicked.
     */
    private MultiTypeAdapter adapter;

    /**
     * Callers should pass a HashMap: the map is cast to Serializable here and read back as a
     * HashMap in initData.
     */
    public static Intent createFilterIntent(Context context, String modelId, Map<String, String> extraData) {
        Intent intent = new Intent(context, CarImageColorPickActivity.class);
        intent.putExtra("extra_data", (Serializable) extraData);
        intent.putExtra("ModelId", modelId);
        return intent;
    }

    /**
     * Intent with no extras: initData then starts from an empty map, and modelId is null, which is
     * still stored under MODEL_ID.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context,CarImageColorPickActivity.class);
    }


    /**
     * Working copy of the caller's filter map. initData adds the model id and app version, the
     * color rows and onConfirmClick change it, and it is returned as the result data.
     */
    private HashMap<String, String> extraData;
    private String modelId;
    /**
     * Request tag passed to the presenter; onRequestSuccess ignores replies with any other tag.
     */
    private static final String TAG_GET_COLOR_LIST = "TAG_GET_COLOR_LIST";

    private Items items = new Items();
    /**
     * Incoming COLOR_ID from the filter map. It decides whether hasShowAllColorText shows, is
     * resent on reload, and is the only key onConfirmClick keeps.
     */
    private String selectedColorId;


    public static final String TAG_GET_CAR_CONDITION_LIST = "S_TAG_GET_CAR_CONDITION_LIST";

    public static final String TAG_OUT_GET_CAR_SCREEN_CONDITION = "S_TAG_OUT_GET_CAR_SCREEN_CONDITION";
    public static final String TAG_INNER_GET_CAR_SCREEN_CONDITION = "S_TAG_INNER_GET_CAR_SCREEN_CONDITION";
    public static final String TAG_STATUS_GET_CAR_SCREEN_CONDITION = "S_TAG_STATUS_GET_CAR_SCREEN_CONDITION";
    public static final String TAG_STYLE_GET_CAR_SCREEN_CONDITION = "S_TAG_STYLE_GET_CAR_SCREEN_CONDITION";



    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete presenter bound to this activity; createPresenter hands it to the base
     * class.
     */
    public CarImageColorPickPresenter newPresenter() {
        return new CarImageColorPickPresenter(this);
    }

    private TextView allColorText;
    private TextView hasShowAllColorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark is the last step, so the measured
        // span covers layout inflation and the first load request.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_image_color_pick);

        // initView must run first: initData sets the visibility of hasShowAllColorText, which is
        // only looked up in initView.
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initData() {
        // The cast assumes the extra was stored as a HashMap. A missing extra yields null and is
        // replaced below.
        extraData = (HashMap<String, String>) getIntent().getSerializableExtra("extra_data");
        if (extraData==null){
            extraData = new HashMap<>();
        }
        modelId = getIntent().getStringExtra("ModelId");
        extraData.put(ParamKeys.MODEL_ID,modelId);
        extraData.put("App_Ver", AppInfo2.getInstance().getVersionName());
        // COLOR_ID comes only from the caller's map; an empty or missing value hides the hint
        // text.
        selectedColorId = extraData.get(ParamKeys.COLOR_ID);
        if (StringUtils.isEmpty(selectedColorId)) {
            hasShowAllColorText.setVisibility(View.GONE);
        } else {
            hasShowAllColorText.setVisibility(View.VISIBLE);
        }
        ((CarImageColorPickPresenter) presenter).loadColorList(TAG_GET_COLOR_LIST,modelId,selectedColorId);
    }

    private void initView() {
        recyclerView = findViewById(R.id.carmodel_rv_colors);
        // Loading wraps the empty-content view and reports retries through this activity's reload.
        loadingView = Loading.create(this, findViewById(R.id.carmodel_empty_content));
        loadingView.setLoadingListener(this);
        allColorText =  findViewById(R.id.carmodel_tv_all_color);
        hasShowAllColorText = findViewById(R.id.carmodel_tv_has_show_all_color);

        initRecyclerView();
        initListeners();
    }

    /**
     * Wires the grid: layout manager, adapter fed with the presenter's item list, and per-column
     * gutters. onRequestSuccess later refills that same presenter list and calls
     * notifyDataSetChanged rather than setting items again.
     */
    private void initRecyclerView() {

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            // Must match the 2 spans given to the GridLayoutManager, since it is used to work out
            // each item's column.
            private int spanCount = 2;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);



                GridLayoutManager layoutManager = getGridLayoutManager();

                int position = parent.getChildLayoutPosition(view);

                GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();

                int spanSize = lookup.getSpanSize(position);

                int spanIndex = lookup.getSpanIndex(position, spanCount);

                // Only single-span color cells get gutters; full-width rows keep zero offsets. The
                // left column gets 20dp outside and 7dp inside, and the right column the mirror,
                // so two cells side by side are 14dp apart.
                if (spanSize == 1) {
                    if (spanIndex == 0) {
                        outRect.left = DensityUtils2.dp2px(20.0F);
                        outRect.right = DensityUtils2.dp2px(7.0F);
                    } else if (spanIndex == 1) {
                        outRect.right = DensityUtils2.dp2px(20.0F);
                        outRect.left = DensityUtils2.dp2px(7.0F);
                    }
                }



            }
        };

        // getGridLayoutManager creates the manager once; the decoration above calls it again for
        // each item and gets the same instance.
        recyclerView.setLayoutManager(getGridLayoutManager());
        getAdapter().setItems(((CarImageColorPickPresenter) presenter).getItems());
        recyclerView.setAdapter(getAdapter());
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * The all-colors text confirms with no specific exterior or interior color. The cancel icon
     * just closes.
     */
    private void initListeners() {
        allColorText.setOnClickListener((v)->{
            onConfirmClick(v);
        });
        findViewById(R.id.carmodel_iv_cancel).setOnClickListener((v)->{
            onCancelClick(v);
        });
    }

    /**
     * 清空颜色选择后返回，只保留当前的 COLOR_ID
     */
    final void onConfirmClick(View v) {
        // Every key, including the model id, app version and any exterior or interior color id, is
        // removed from extraData. Only COLOR_ID is left, and only when selectedColorId is
        // non-empty. The intent was given this same map object just above.
        Intent intent = new Intent();
        intent.putExtra("extra_data", extraData);
        extraData.clear();
        if (!StringUtils.isEmpty(selectedColorId)) {
            extraData.put(ParamKeys.COLOR_ID, selectedColorId);
        }
        setResult(RESULT_OK, intent);

        finish();
    }




    /**
     * Finishes without setResult, so the caller gets the default canceled result with no data.
     */
    final void onCancelClick(View v) {
        finish();
    }


    /**
     * Built once; both initRecyclerView and the item decoration go through here.
     */
    private GridLayoutManager getGridLayoutManager() {
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the presenter's item list by adapter position, so that list must be
                    // the one the adapter is showing.
                    Object object = ((CarImageColorPickPresenter) presenter).getItems().get(position);
                    // Section headers (plain Strings), the two expand rows and the halted-color
                    // tip span both columns; every other item takes one column.
                    if (object instanceof String || object instanceof MultiTypeImageMoreColorTitleBean ||
                            object instanceof MultiTypeImageMoreInnerColorTitleBean || object instanceof MultiTypeImageColorTipTitleBean) {
                        return 2;
                    } else {

                        return 1;
                    }
                }
            });
        }
        return gridLayoutManager;
    }

    /**
     * Maps each item class to its row binder. These types must match the ones getSpanSize treats
     * as full width.
     */
    private MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(String.class, new ColorTitleAdapter(this));

            adapter.register(MultiTypeImageMoreColorTitleBean.class, new MoreColorTitleAdapter(this));

            adapter.register(MultiTypeImageMoreInnerColorTitleBean.class, new MoreInnerColorTitleAdapter(this));

            adapter.register(MultiTypeImageColorTipTitleBean.class, new ColorTipTitleAdapter(this));

            // Color tap: tag 0 marks an exterior color, anything else an interior one. The chosen
            // id is written as a string and the other side is blanked, so at most one of
            // OUTER_COLOR_ID and INNER_COLOR_ID is non-empty. Example: tapping interior color 12
            // gives INNER_COLOR_ID "12" and OUTER_COLOR_ID "".
            adapter.register(ColorTagBean.class, new ColorTagAdapter(this, (position, item, itemView, way) -> {

                EventTracker.trackEvent("yansexuanzhong","",modelId);

                if (item.tag == 0) {
                    extraData.put(ParamKeys.OUTER_COLOR_ID, "" + item.colorId);
                    extraData.put(ParamKeys.INNER_COLOR_ID,"");
                } else {
                    extraData.put(ParamKeys.INNER_COLOR_ID, "" + item.colorId);
                    extraData.put(ParamKeys.OUTER_COLOR_ID,"");
                }

                // Returns at once on tap, with the whole updated map, still holding the model id
                // and any COLOR_ID, as the result.
                Intent intent = new Intent();
                intent.putExtra("extra_data", extraData);
                setResult(RESULT_OK, intent);
                finish();
            }));


        }
        return adapter;
    }

    @Override
    public void onRequestStart(String TAG) {
        // Any request start shows the loading state, whatever its tag.
        loadingView.setStatus(Loading.Status.START);
    }

    @Override
    public void onRequestSuccess(String TAG, Object data) {

        // Only the color-list reply is handled. The item list is cleared and rebuilt from scratch,
        // so a reload does not duplicate rows.
        if(TAG_GET_COLOR_LIST.equals(TAG)){
            loadingView.setStatus(Loading.Status.SUCCESS);

            if (presenter != null && ((CarImageColorPickPresenter) presenter).getItems() != null) {
                ((CarImageColorPickPresenter) presenter).getItems().clear();
            }

            // The reply is expected as a CacheResult holding an HttpResult whose data is an
            // ImageColorListBean. For any other data the list stays empty, though success has
            // already been shown.
            if (data instanceof CacheResult) {
                HttpResult entity = (HttpResult) ((CacheResult) data).getData();
                if (entity.data instanceof ImageColorListBean) {
                    ImageColorListBean bean = (ImageColorListBean) entity.data;

                    List<ImageColorListBean.ColorListBean> colorList = bean.getColorList();
                    List<ImageColorListBean.ColorListBean> haltColorList = bean.getHaltColorList();
                    List<ImageColorListBean.InnerColorListBean> innerColorList = bean.getInnerColorList();
                    List<ImageColorListBean.InnerColorListBean> haltInnerColorList = bean.getHaltInnerColorList();

                    CarImageColorPickPresenter presenter = (CarImageColorPickPresenter) this.presenter;

                    // Selection ids are read from extraData, that is, from the caller's map, so
                    // the current choice is ticked.
                    String selectedOuterColorId = extraData.get(ParamKeys.OUTER_COLOR_ID);
                    //外观颜色
                    if (!CollectionUtils.isEmpty(colorList)) {
                        // Layout this builds: the exterior header at index 0 (the list was just
                        // cleared), one cell per colorList entry at 1..n, then the optional expand
                        // row at n+1. The expand callback relies on these positions.
                        presenter.getItems().add("外观");
                        for (int i = 0; i < colorList.size(); i++) {
                            ImageColorListBean.ColorListBean colorListBean = colorList.get(i);
                            ColorTagBean tagBean = new ColorTagBean(colorListBean.colorId, colorListBean.colorName, colorListBean.colorRgb, 0);

                            if (selectedOuterColorId != null && selectedOuterColorId.equals(colorListBean.colorId)) {
                                tagBean.isSelected = true;
                            } else {
                                tagBean.isSelected = false;
                            }

                            presenter.getItems().add(tagBean);
                        }

                        //外观停售色
                        if (!CollectionUtils.isEmpty(haltColorList)) {
                            // On click, the tip is inserted at n+1, pushing the expand row to n+2.
                            // Halted colors then go in at n+2..n+h+1, pushing the expand row to
                            // n+h+2, where it is removed. Example with n=3 and h=2: tip at 4,
                            // halted cells at 5 and 6, expand row removed from 7. Indexes count
                            // from the list start, so this holds whether or not the interior
                            // section was expanded first.
                            MultiTypeImageMoreColorTitleBean moreColorTitleBean = new MultiTypeImageMoreColorTitleBean(() -> {
                                //更多外观颜色点击事件
                                EventTracker.trackClick("gengduowaiguanyanse",modelId,"car_model");

                                presenter.getItems().add(colorList.size() + 1, new MultiTypeImageColorTipTitleBean("以下外观颜色已停售"));
                                for (int i = 0; i < haltColorList.size(); i++) {
                                    ImageColorListBean.ColorListBean colorListBean = haltColorList.get(i);
                                    ColorTagBean tagBean = new ColorTagBean(colorListBean.colorId, colorListBean.colorName, colorListBean.colorRgb, 0);
                                    if (selectedOuterColorId != null && selectedOuterColorId.equals(colorListBean.colorId)) {
                                        tagBean.isSelected = true;
                                    } else {
                                        tagBean.isSelected = false;
                                    }
                                    presenter.getItems().add(colorList.size() + i + 2, tagBean);
                                }
                                presenter.getItems().remove(colorList.size() + haltColorList.size() + 2);
                                adapter.notifyDataSetChanged();
                            }, "更多外观颜色");
                            presenter.getItems().add(moreColorTitleBean);
                        }
                    } else {
                        // With no current exterior colors, halted ones are listed at once under
                        // the tip, without the exterior header.
                        if (!CollectionUtils.isEmpty(haltColorList)) {
                            presenter.getItems().add(new MultiTypeImageColorTipTitleBean("以下外观颜色已停售"));
                            for (int i = 0; i < haltColorList.size(); i++) {
                                ImageColorListBean.ColorListBean colorListBean = haltColorList.get(i);
                                ColorTagBean tagBean = new ColorTagBean(colorListBean.colorId, colorListBean.colorName, colorListBean.colorRgb, 0);
                                if (selectedOuterColorId != null && selectedOuterColorId.equals(colorListBean.colorId)) {
                                    tagBean.isSelected = true;
                                } else {
                                    tagBean.isSelected = false;
                                }
                                presenter.getItems().add(tagBean);
                            }
                        }
                    }


                    String selectedInnerColorId = extraData.get(ParamKeys.INNER_COLOR_ID);
                    //内饰颜色
                    if (!CollectionUtils.isEmpty(innerColorList)) {
                        presenter.getItems().add("内饰");
                        for (int i = 0; i < innerColorList.size(); i++) {
                            ImageColorListBean.InnerColorListBean innerColorListBean = innerColorList.get(i);
                            // Interior cells use tag 1, which the color-tap handler reads as an
                            // interior choice.
                            ColorTagBean tagBean = new ColorTagBean(innerColorListBean.colorId, innerColorListBean.colorName, innerColorListBean.colorRgb, 1);
                            if (selectedInnerColorId != null && selectedInnerColorId.equals(innerColorListBean.colorId)) {
                                tagBean.isSelected = true;
                            } else {
                                tagBean.isSelected = false;
                            }
                            presenter.getItems().add(tagBean);
                        }

                        //内饰停售色
                        if (!CollectionUtils.isEmpty(haltInnerColorList)) {
                            // The interior expand row is the last item when added, and stays last
                            // because nothing is appended after it. On click, appending the tip
                            // puts the expand row at size-2, where it is removed; halted interior
                            // colors are then appended after the tip. Example: 10 items with the
                            // expand row at 9; the tip makes 11, index 9 is removed, and the tip
                            // is now at 9.
                            MultiTypeImageMoreInnerColorTitleBean moreInnerColorTitleBean = new MultiTypeImageMoreInnerColorTitleBean(() -> {
                                //更多内饰颜色点击事件
                                EventTracker.trackClick("gengduoneishiyanse",modelId,"car_model");

                                presenter.getItems().add(new MultiTypeImageColorTipTitleBean("以下内饰颜色已停售"));
                                presenter.getItems().remove(presenter.getItems().size() - 2);
                                for (int i = 0; i < haltInnerColorList.size(); i++) {
                                    ImageColorListBean.InnerColorListBean innerColorListBean = haltInnerColorList.get(i);
                                    ColorTagBean tagBean = new ColorTagBean(innerColorListBean.colorId, innerColorListBean.colorName, innerColorListBean.colorRgb, 1);
                                    // Same selection test as the other loops, written as one
                                    // boolean expression.
                                    tagBean.isSelected = selectedInnerColorId != null && selectedInnerColorId.equals(innerColorListBean.colorId);
                                    presenter.getItems().add(tagBean);
                                }
                                adapter.notifyDataSetChanged();
                            }, "更多内饰颜色");
                            presenter.getItems().add(moreInnerColorTitleBean);

                        }
                    } else {
                        // As with exterior colors, halted interior colors appear directly under
                        // the tip when there are no current ones.
                        if (!CollectionUtils.isEmpty(haltInnerColorList)) {
                            presenter.getItems().add(new MultiTypeImageColorTipTitleBean("以下内饰颜色已停售"));
                            for (int i = 0; i < haltInnerColorList.size(); i++) {
                                ImageColorListBean.InnerColorListBean innerColorBean = haltInnerColorList.get(i);
                                ColorTagBean tagBean = new ColorTagBean(innerColorBean.colorId, innerColorBean.colorName, innerColorBean.colorRgb, 1);
                                if (selectedInnerColorId != null && selectedInnerColorId.equals(innerColorBean.colorId)) {
                                    tagBean.isSelected = true;
                                } else {
                                    tagBean.isSelected = false;
                                }
                                presenter.getItems().add(tagBean);
                            }
                        }
                    }

                    //全部颜色
                    if (StringUtils.isEmpty(selectedOuterColorId) && StringUtils.isEmpty(selectedInnerColorId)) {
                        allColorText.setBackgroundResource(R.drawable.carmodel_shape_c_0cff4b3b_round_7);
                        allColorText.setTextColor(getResources().getColor(R.color.carmodel_c_ffff4b3b));
                    } else {
                        allColorText.setBackgroundResource(R.drawable.carmodel_shape_c_f8f8f8_round_7);
                        allColorText.setTextColor(getResources().getColor(R.color.carmodel_c_222222));
                    }
                    // One full refresh after the rebuild, since every position may have changed.
                    getAdapter().notifyDataSetChanged();
                }
            }
        }


    }

    @Override
    public void onRequestFail(String TAG, Throwable error) {
        // Shows the error state for any failed request; a retry from there reaches reload.
        loadingView.setStatus(Loading.Status.ERROR);
    }

    /**
     * Repeats the first request with the same tag, model id and COLOR_ID, so its reply again goes
     * through the list rebuild in onRequestSuccess.
     */
    @Override
    public void reload(Loading.Status status) {
        ((CarImageColorPickPresenter) presenter).loadColorList(TAG_GET_COLOR_LIST,modelId,selectedColorId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only report to the monitoring agent and then
        // defer to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end marks bracket super.onRestart so the agent times the call itself.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported before super.onStart, and the end mark follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the agent before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
