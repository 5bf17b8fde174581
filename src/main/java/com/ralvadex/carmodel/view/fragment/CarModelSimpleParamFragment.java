/*
 * Shows a car series' short parameter list in a RecyclerView, with a Loading overlay and an
 * ask-price button. On lazy load it first binds placeholder JSON from assets, then asks the
 * presenter for the real parameters, while the series' car list goes into carInfoList. Replies
 * come back through onRequestSuccess and onRequestFail, keyed by SIMPLE_PARAM_KEY, CAR_PRICE_KEY
 * or ENQUIRY_KEY. When CarEventNotifier passes an ItemsBeen to update, its car ids are matched
 * against carInfoList and the matches fill and show SimpleParamDialog. The adapter and lists live
 * as long as the fragment, while the observer and the dialog are tied to each view.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarEventNotifier;
import presenter.CarSimpleParamPresenter;
import presenter.CollectionUtils;
import presenter.GsonProvider2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SimpleParamAdapter;
import com.ralvadex.carmodel.adapter.SimpleParamPopCarPriceAdapter;
import com.ralvadex.carmodel.bean.BottomPriceBean;
import com.ralvadex.carmodel.bean.CarInfo;
import com.ralvadex.carmodel.bean.carsimpleparam.CarSimpleParamBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.DataBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemsBeen;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.widget.dialog.SimpleParamDialog;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 简版fragment
 */
@NBSInstrumented
public class CarModelSimpleParamFragment extends BaseLazyFragment implements Loading.LoadingListener, Observer {

    public NBSTraceUnit traceFragment;
    /**
     * 数据key
     */
    public static final String SIMPLE_PARAM_KEY = "simple_param";
    /**
     * Request keys passed to the presenter and matched again in onRequestSuccess and onRequestFail
     * to tell the responses apart.
     */
    public static final String ENQUIRY_KEY = "GET_YICHEHUI_ENQUIRY";
    public static final String CAR_PRICE_KEY = "simple_param_car_price";

    /**
     * 车系信息
     */
    @IntentParam("serialId")
    String serialId;
    /**
     * Read from the arguments in onViewCreated and handed to the dialog along with the matched car
     * ids.
     */
    private String serialName;
    /**
     * Comma-separated ids of the cars matched in update, for example "5,9". It is reset to empty
     * on each match run.
     */
    private String selectedCarIds;
    /**
     * 布局相关控件
     */
    private RecyclerView recyclerView;
    private Loading loadingView;
    private ImageView askPriceView;
    private RelativeLayout contentLayout;

    /**
     * Made once in initAdapter and reused by every view the fragment creates.
     */
    private SimpleParamAdapter paramAdapter;
    /**
     * Cleared before each bind and passed to buildItemList, which fills it.
     */
    private ArrayList<IBaseBean> itemList = new ArrayList<>();
    /**
     * Cars from the CAR_PRICE_KEY reply, each given type_id 1. It is replaced only when a
     * non-empty list arrives.
     */
    private ArrayList<IBaseBean> carInfoList = new ArrayList<>();
    /**
     * Cars from carInfoList whose ids match the tapped group. They are loaded into the dialog's
     * price adapter.
     */
    private ArrayList<IBaseBean> matchedCars = new ArrayList<>();

    /**
     * 已添加有效数据的车系dialog
     */
    private SimpleParamDialog paramDialog;
    /**
     * Set in onAttach. The dialog and the ask-price intent are built with it.
     */
    private Activity hostActivity;
    /**
     * Set to true by setUserVisibleHint after it sends the view event; onViewCreated then skips
     * its own copy of the event.
     */
    private boolean eventSent;//是否发送了埋点


    @Override
    public BasePresenter createPresenter() {
        return createController();
    }

    /**
     * Builds a new CarSimpleParamPresenter on every call, as createPresenter does.
     */
    @Override
    public Object getPresenter() {
        return createController();
    }

    /**
     * 创建带车系参数的实例
     */
    public static CarModelSimpleParamFragment newInstance(String serialId, String serialName) {

        // serialId and serialName travel in the arguments Bundle, and onViewCreated reads them
        // back.
        CarModelSimpleParamFragment fragment = new CarModelSimpleParamFragment();
        Bundle arguments = new Bundle();
        arguments.putString("serialId", serialId);
        arguments.putString("serialName", serialName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS trace calls wrap the lifecycle callbacks with start and end markers for the
        // tracing library.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment", container);
        final View view = View.inflate(getContext(), R.layout.carmodel_fragment_simple_param, null);
        // A view made again shows the status and ask-price button of the view before it.
        Loading.Status lastStatus = loadingView == null ? Loading.Status.START : loadingView.getStatus();
        int askPriceVisibility = askPriceView == null ? View.GONE : askPriceView.getVisibility();
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_view);
        contentLayout = (RelativeLayout) view.findViewById(R.id.fl_content);
        askPriceView = (ImageView) view.findViewById(R.id.carmodel_iv_ask_price);
        // Restores the visibility saved from the earlier view; on the first view it is GONE until
        // bindParams decides.
        askPriceView.setVisibility(askPriceVisibility);
        //先显示加载状态
        loadingView = Loading.create(getContext(), contentLayout);
        loadingView.setStatus(lastStatus);
        loadingView.setLoadingListener(this);
        // Paired with deleteObserver in onDestroyView, so group taps reach update only while a
        // view exists.
        CarEventNotifier.getInstance().addObserver(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取经销商dialog所需要传入的参数
        Bundle bundle = getArguments();
        // With no arguments, serialId keeps any value it already had.
        if (bundle != null) {
            serialId = bundle.getString("serialId");
            serialName = bundle.getString("serialName");
        }
        // Order matters: the dialog needs hostActivity from onAttach, and bindListeners needs
        // serialId and the presenter.
        initAdapter();
        initDialog();
        bindListeners();

        // Sends the view event only if the fragment is visible and setUserVisibleHint has not sent
        // it. For example, if the hint came while serialId was still empty, eventSent is false and
        // the event goes out here.
        if (!eventSent && getUserVisibleHint()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("refid", serialId);
            hashMap.put("pid", serialId);
            hashMap.put("ptitle", "jianbancanpeiye");
            hashMap.put("dtype", "car_params");
            hashMap.put("reftype", "car_model");
            Eventor.addCommonParams(hashMap);
            Eventor.track(Eventor.Type.VIEW, hashMap, "SimpleParamFragment");
        }
    }

    /**
     * The enquiry reply comes back under ENQUIRY_KEY and updates PriceAskRouter.priceTypeMap for
     * this series.
     */
    private void bindListeners() {
        ((CarSimpleParamPresenter) presenter).loadYichehuiEnquiry(ENQUIRY_KEY, serialId);
        askPriceView.setOnClickListener(new CarModelSimpleParamClickListener(this));
    }

    /**
     * Opens the price-ask screen for serialId from hostActivity, then reports the click.
     */
    final void onAskPriceClick(View view) {
        startActivity(PriceAskRouter.createPriceAskIntentWithSource(hostActivity, serialId, "", "xundijia", "jianbancanpeiye", "jianbancanpei", 0));
        new EventTracker.EventBuilder()
                .withType(Eventor.Type.CLICK).withTitle("xundijia").withRegion("jianbancanpei").withPage("jianbancanpei").withRefId(serialId).withRefType("car_model")
                .build()
                .report();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured before onViewCreated runs, because initDialog builds the dialog with it.
        hostActivity = getActivity();
        Logger.log("df,简版：", "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log("df,简版：", "onDetach");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment");
        super.onResume();
        SystemClock.currentThreadTimeMillis();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible hint changes eventSent; an empty serialId clears it so that onViewCreated
        // can send the event later.
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(serialId)) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("refid", serialId);
                hashMap.put("pid", serialId);
                hashMap.put("ptitle", "jianbancanpeiye");
                hashMap.put("dtype", "car_params");
                hashMap.put("reftype", "car_model");
                Eventor.addCommonParams(hashMap);
                Eventor.track(Eventor.Type.VIEW, hashMap, "SimpleParamFragment");
                eventSent = true;
            } else {
                eventSent = false;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment");
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void lazyLoad() {
        // The placeholder is bound first so rows show at once; the server reply later replaces
        // them through bindParams.
        loadLocalParams();
        requestData();
    }

    private void loadLocalParams() {
        Context context = getActivity();
        CarSimpleParamBeen simpleParamBeen = readPlaceholderJson(context);
        bindParams(simpleParamBeen);
    }


    /**
     * 读取assets中的占位json
     */
    public CarSimpleParamBeen readPlaceholderJson(Context context) {
        // Stays null if the asset cannot be opened or read.
        CarSimpleParamBeen simpleParamBeen = null;
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("carmodel_simple_param_placeholder.json"));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            // Lines are joined without newline characters, which the JSON parser does not need.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            //json串
            String json = stringBuilder.toString();
            Gson gson = GsonProvider2.getGson();
            simpleParamBeen = (!(gson instanceof Gson)
                    ? gson.fromJson(json, CarSimpleParamBeen.class)
                    : NBSGsonInstrumentation.fromJson(gson, json, CarSimpleParamBeen.class));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the reader whether or not reading succeeded.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return simpleParamBeen;
    }

    @Override
    public void reload(Loading.Status status) {
        // Any status the overlay reports leads to the same full re-request.
        requestData();
    }

    private void initDialog() {
        // Built only when absent; onDestroyView sets it to null, so each new view gets a fresh
        // dialog.
        if (paramDialog == null) {
            paramDialog = new SimpleParamDialog(hostActivity);
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // With a null serialId nothing is requested, and the placeholder stays shown.
        if (serialId != null) {
            // A non-numeric serialId such as "abc" makes parseInt throw before either call, so
            // neither request is sent, and the exception is only printed.
            try {
                ((CarSimpleParamPresenter) presenter).loadSimpleParams(SIMPLE_PARAM_KEY, Integer.parseInt(serialId), this);
                //根据平台获取环境
                ((CarSimpleParamPresenter) presenter).loadCarList(CAR_PRICE_KEY, this, serialId, ServerConfig.getCityId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAdapter() {
        // The adapter is made on the first call and kept; each view, made again or not, gets it
        // and a layout manager.
        if (paramAdapter == null) {
            paramAdapter = new SimpleParamAdapter(getContext());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(paramAdapter);
    }

    @Override
    public void onRequestStart(String key) {

    }

    /**
     * Every call returns a new presenter bound to this fragment as its view.
     */
    public CarSimpleParamPresenter createController() {
        return new CarSimpleParamPresenter(this);
    }

    @Override
    public void onRequestSuccess(String key, Object data) {
        // Keys not listed here are ignored.
        switch (key) {
            case SIMPLE_PARAM_KEY: {
                // Anything other than a CarSimpleParamBeen, null included, shows the empty state
                // over the list.
                if (data instanceof CarSimpleParamBeen) {
                    bindParams((CarSimpleParamBeen) data);
                } else {
                    loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
                }
                break;
            }
            case CAR_PRICE_KEY: {
                // A null or empty list leaves the earlier carInfoList as it was.
                if (data != null && !CollectionUtils.isEmpty((Collection) data)) {
                    //填充数据
                    carInfoList.clear();
                    // The elements are taken to be CarInfo; update casts them back when matching
                    // ids.
                    List<CarInfo> list = (List<CarInfo>) data;
                    for (int i = 0; i < list.size(); i++) {
                        CarInfo carInfo = list.get(i);
                        carInfo.type_id = 1;
                        carInfoList.add(carInfo);
                    }
                }
                break;
            }
            case ENQUIRY_KEY: {

                if (data != null && data instanceof BottomPriceBean) {
                    BottomPriceBean priceBean = (BottomPriceBean) data;

                    String crdId = priceBean.crdId;
                    // A non-empty crdId is stored for the series. An empty one blanks an existing
                    // entry but adds none, so a series not yet in the map stays absent.
                    if (!StringUtils.isEmpty(crdId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, crdId);
                    } else if (PriceAskRouter.priceTypeMap.containsKey(serialId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, "");
                    }
                }


                break;
            }
        }

    }

    /**
     * Rebuilds the rows from the bean and shows the ask-price button only when saleStatus is
     * exactly "1". "0" or null hides it. Both the placeholder and the server reply pass through
     * here.
     */
    private void bindParams(CarSimpleParamBeen simpleParamBeen) {
        // Emptied first, because the presenter fills this list and returns the rows to show.
        itemList.clear();
        ArrayList<IBaseBean> lists = ((CarSimpleParamPresenter) presenter).buildItemList(simpleParamBeen, itemList);

        // The adapter's contents are replaced as a whole rather than merged.
        paramAdapter.clearData();
        paramAdapter.addData(lists);
        paramAdapter.notifyDataSetChanged();
        loadingView.setStatus(Loading.Status.SUCCESS);
        //取得汽车的状态 如果sale_status = 1 显示列表中询底价列表 0 则不显示
        String saleStatus = simpleParamBeen.saleStatus;
        //显示询底价
        askPriceView.setVisibility(!TextUtils.isEmpty(saleStatus) && saleStatus.equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestFail(String key, Throwable e) {
        switch (key) {
            case SIMPLE_PARAM_KEY: {
                // Only a parameter failure shows the error state. A failed car list keeps the old
                // carInfoList, and other keys are ignored.
                loadingView.setStatus(Loading.Status.ERROR);
                break;
            }
            case CAR_PRICE_KEY: {
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops update from running once this view is gone.
        CarEventNotifier.getInstance().deleteObserver(this);
        // An open dialog is dismissed before its reference is dropped.
        if (paramDialog.isShowing()) {
            paramDialog.dismiss();
        }
        paramDialog = null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only ItemsBeen arguments are handled; any other notification is ignored.
        if (arg != null && arg instanceof ItemsBeen) {
            EventTracker.trackClick("zhankaichekuan");
            ItemsBeen itemsBeen = (ItemsBeen) arg;
            String groupName = itemsBeen.groupName;
            // The dialog title shows the group name, or empty text when it has none.
            TextView titleView = paramDialog.titleView;
            if (titleView != null) {
                titleView.setText(TextUtils.isEmpty(groupName) ? "" : groupName);
            }
            DataBeen data = itemsBeen.data;

            if (data != null) {
                List<Integer> ids = data.carIds;
                // An empty id list does nothing: no toast and no dialog.
                if (!CollectionUtils.isEmpty((Collection) ids)) {
                    //填充数据
                    matchedCars.clear();
                    // Both results are reset so that a new tap does not carry over matches from
                    // the one before.
                    selectedCarIds = "";
                    // Each id is checked against every car, and matches follow the order of ids.
                    // For example, ids [5, 9] against cars "9" and "5" give matchedCars [car 5,
                    // car 9] and selectedCarIds "5,9". A repeated id adds its car twice.
                    for (int i = 0; i < ids.size(); i++) {
                        Integer id = ids.get(i);
                        for (int j = 0; j < carInfoList.size(); j++) {
                            CarInfo carInfo = (CarInfo) carInfoList.get(j);
                            String carId = carInfo.carId;
                            // carId is parsed on every comparison, and a non-numeric carId throws
                            // NumberFormatException out of update.
                            if (id.equals(Integer.parseInt(carId))) {

                                matchedCars.add(carInfo);
                                if (TextUtils.isEmpty(selectedCarIds)) {
                                    selectedCarIds = carId;
                                } else {
                                    selectedCarIds += "," + carId;
                                }
                            }
                        }
                    }
                    // Without a match the user sees a toast and the dialog stays closed.
                    if (CollectionUtils.isEmpty((Collection) matchedCars)) {
                        ToastUtils.show("未匹配到");
                        return;
                    }
                    // The params are set before show, and the price rows are loaded after it.
                    paramDialog.setParams(serialId, serialName, selectedCarIds);
                    paramDialog.show();
                    SimpleParamPopCarPriceAdapter priceAdapter = paramDialog.priceAdapter;
                    if (priceAdapter != null) {
                        priceAdapter.clearData();
                        priceAdapter.addData(matchedCars);
                    }
                }
            }
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

}
