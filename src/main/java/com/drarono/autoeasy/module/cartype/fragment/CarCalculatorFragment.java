/*
 * Shows a car purchase cost calculator: an expandable list of fee groups, a header view holding
 * the car price and loan terms, a sticky summary bar, and a subsidy footer. initData reads the app
 * config JSON from preferences and the car data from the arguments, then calls changeToDataView.
 * That method fills the adapter and header, restores saved expansion and selection state,
 * recalculates the totals, and requests subsidy info. EventBus events from the header and list
 * items, the mode radio buttons, and the option dialog all lead to updateCalculation.
 * updateCalculation reads the header price and the adapter fees and fills either the full-price
 * totals or the loan totals. Event delivery runs from onCreateView to onDestroyView.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.LoanAnalytics;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.model.CarCalculatorDataCenter;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.module.cartype.AskPriceActivity;
import com.drarono.autoeasy.module.cartype.loan.LoanActivity;
import com.drarono.autoeasy.module.cheyou.adapter.CarCalculatorAdapter;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.accounts.CarDataNotifier;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.widget.CarCalculatorHeadView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.item.CarCalCulatorItem;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the checked-change listener for the two mode radio buttons and, through the overridden
 * onClick, as the click listener for the back and ask-price buttons.
 */
@NBSInstrumented
public class CarCalculatorFragment extends NewBaseFragment implements CompoundButton.OnCheckedChangeListener {
    private ExpandableListView listView;
    /**
     * The adapter holds the current calculator data and supplies the other fees and loan fees that
     * updateCalculation totals.
     */
    private CarCalculatorAdapter adapter;

    /**
     * Shown only while the header anchor has scrolled to or above the top of the window; see the
     * scroll listener in initView.
     */
    private View stickyBar;
    private TextView fullPayText;
    private TextView askPriceButton;
    private TextView downPerText;
    private TextView firstPayText;
    private TextView monthlyPayText;
    private TextView monthTermText;
    private TextView interestText;
    private TextView allPriceText;

    private View fullPayLayout;
    private View loanLayout;

    private View headerAnchor;

    /**
     * Toggles a group's expansion. The group position is read from the clicked view's tag, which
     * must be a Map holding an Integer under "groupPosition".
     */
    private View.OnClickListener groupClickListener;

    /**
     * Replaced in changeToDataView and again after subsidy info loads, each time from trans of the
     * car data.
     */
    private CarCalculatorModel.CarCalculatorData calcData;
    private View butieLayout;
    private TextView butieTitle;
    private TextView butieDesc;
    /**
     * Taken from the subsidy message; tapping the footer opens it only when it is non-empty.
     */
    private String butieUrl;
    private TextView butieTag;

    /**
     * Captured from the adapter only when changeToDataView runs with saveState true, then
     * reapplied after each later setData there and after the subsidy load.
     */
    private Map<Integer, Boolean> expandStates;
    private ImageView backButton;
    ///////////////////////////////////////////////////////////////////////////
    // 对话框
    ///////////////////////////////////////////////////////////////////////////
    private int pendingSelection = -1;
    /**
     * Built lazily on first use and reused afterwards, with its list adapter refilled on each
     * opening.
     */
    private AlertDialog choiceDialog;
    /**
     * Kept in fields rather than captured because the reused dialog's listeners must act on the
     * row from the latest opening, not the first.
     */
    private List<CarCalculatorModel.CarCalculatorData.ChildData> currentChildren;
    private CarCalculatorModel.CarCalculatorData.ChildData currentChild;
    /**
     * 对话框中的列表数据展示适配器对象
     */
    private ArrayAdapter<String> choiceAdapter;
    private static String MESSAGE_KEY = "car_message";
    /**
     * Key under which newInstance stores the serialized car data and initData reads it back.
     */
    private static String DATA_KEY = "car_data";
    /**
     * 标记两个group的展开与收起情况
     */
    private boolean group0Expanded;
    private boolean group1Expanded;

    private CarCalculatorHeadView headView;

    private CarCalculatorDataCenter dataCenter;

    /**
     * Starts true, matching initView checking the full-price button.
     */
    private boolean isFullPriceMode = true;

    private CarSummary carSummary;

    /**
     * When carData is null, no arguments are set. getArguments() then returns null in initData,
     * and the resulting exception is caught there, leaving carData null.
     */
    public static CarCalculatorFragment newInstance(CarCalculatorModel.CarCalculatorCarData carData) {
        CarCalculatorFragment fragment = new CarCalculatorFragment();
        if (null != carData) {
            Bundle args = new Bundle();
            args.putSerializable(DATA_KEY, carData);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration must be paired with the unregister in onDestroyView, or the bus keeps
        // delivering onEvent calls to a fragment without views.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A group change needs no data rebuild, only a fresh total.
     */
    public void onEvent(CarCalculatorModel.CarCalculatorData.GroupData groupData) {
        updateCalculation();
    }

    @Override
    protected void initData() {
        // 获取App层的数据
        CarCalculatorModel.CarCalculatorAppConfig appConfig = null;

        // The config supplies the loan rates used by updateCalculation. If parsing throws,
        // appConfig keeps its earlier value, and with null no rates are set on the calculator.
        String data = PreferenceUtil.getString("gou_che_ji_suanqi_config");

        try {
            appConfig = JSON.parseObject(data, CarCalculatorModel.CarCalculatorAppConfig.class);
            this.appConfig = appConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }

        CarCalculatorModel.CarCalculatorCarData carData = null;

        try {
            carData = (CarCalculatorModel.CarCalculatorCarData) getArguments().getSerializable(DATA_KEY);
        } catch (Exception ignored) {
        }

        // saveState is false because the list holds no earlier state to keep on first load.
        changeToDataView(carData, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!pendingRefresh) {
        }
    }


    private CarCalculatorModel.CarCalculatorAppConfig appConfig;

    /**
     * Cleared at the start of every changeToDataView.
     */
    private boolean pendingRefresh = false;

    /**
     * Replaces the shown car. With saveState true it first snapshots group 0/1 expansion, the
     * selected index and the expand states from the current list, so listView and adapter from
     * initView must already exist. It then rebuilds the adapter and header, restores that state,
     * recalculates, and loads subsidy info for a non-null car.
     */
    public void changeToDataView(CarCalculatorModel.CarCalculatorCarData carData, boolean saveState) {
        pendingRefresh = false;
        logWarnMsg("changeToDataView isCalled");
        if (saveState) {
            group0Expanded = listView.isGroupExpanded(0);
            group1Expanded = listView.isGroupExpanded(1);
            selectedChildIndex = adapter.getSelectedIndex();
            expandStates = adapter.getExpandStates();
        }

        // carSummary and dataCenter are replaced only for a non-null car, so a null car keeps the
        // previous ones.
        if (carData != null) {
            carSummary = CarDao.getInstance().queryCarSummary(carData.carID);
            dataCenter = new CarCalculatorDataCenter(carData).initData();
        }

        // trans runs even for a null car. In that case the price passed to the adapter stays 0.
        calcData = CarCalculatorModel.CarCalculatorData.trans(carData);
        int carPrice = 0;
        if (null != carData) {
            carPrice = carData.price;
        }
        adapter.setData(calcData, carPrice);
        listView.setAdapter(adapter);
        headView.setData(carData);

        // Groups are reopened only with a non-zero header price. This matches the
        // CarPriceChangedEvent handler, which collapses every group when the price drops to 0.
        if (group0Expanded && headView.getOnlyCarPrice() != 0) {
            listView.expandGroup(0);
            adapter.markGroupExpanded(0);
        }
        if (group1Expanded && headView.getOnlyCarPrice() != 0) {
            listView.expandGroup(1);
            adapter.markGroupExpanded(1);
        }

        // -1 means no selection was saved, so the adapter's own selection is left as set by
        // setData.
        if (selectedChildIndex != -1) {
            adapter.setSelectedIndex(selectedChildIndex);
        }
        if (expandStates != null) {
            adapter.setExpandStates(expandStates);
        }
        // Runs after both the adapter and the header hold the new data, since it reads the price
        // from the header and the fees from the adapter.
        updateCalculation();

        if (carData != null) {
            loadButieMessage(carData.carID);
        }
    }

    /**
     * Does nothing for an empty id. Otherwise it shows a progress dialog that is dismissed on
     * error, or on success with a non-null message, in both cases only while the fragment is
     * added.
     */
    private void loadButieMessage(String carId) {
        if (!TextUtils.isEmpty(carId)) {
            EasyProgressDialog.show(mActivity, "获取补贴信息中...");
            UserController.getCarCalculatorButie2(carId, new NetCallback<CarCalculatorModel.CarMessage>() {
                @Override
                public void onSuccess(CarCalculatorModel.CarMessage carMessage) {
                    onButieLoaded(carMessage);
                }

                // Merges the message into the adapter's current car data and marks hasGetButieMsg.
                // It then re-converts the data and sets it again, reapplies the saved selection
                // and expand states in the same order as changeToDataView, recalculates, and fills
                // the footer.
                public void onButieLoaded(CarCalculatorModel.CarMessage carMessage) {
                    // The response can arrive after the fragment is detached; the check skips all
                    // dialog and view work then.
                    if (isAdded()) {
                        if (null != carMessage) {
                            EasyProgressDialog.dismiss(mActivity);
                            CarCalculatorModel.CarCalculatorData data = adapter.getCalculatorData();
                            CarCalculatorModel.CarCalculatorCarData carData = data.getCarCalculatorData();
                            carData.updateCarMessage(carMessage);
                            carData.hasGetButieMsg = true;
                            calcData = CarCalculatorModel.CarCalculatorData.trans(carData);
                            adapter.setData(calcData, carData.price);
                            if (selectedChildIndex != -1) {
                                adapter.setSelectedIndex(selectedChildIndex);
                            }
                            if (expandStates != null) {
                                adapter.setExpandStates(expandStates);
                            }
                            updateCalculation();
                            showButieInfo(carMessage);
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    if (isAdded()) {
                        EasyProgressDialog.dismiss(mActivity);
                        // The callback's default error handling runs only while the fragment is
                        // added.
                        super.onError(e);
                    }
                }
            });
        }
    }

    /**
     * The footer stays hidden unless BsName is non-empty. The title joins three names with two
     * spaces, e.g. "A", "B", "C" gives "A  B  C".
     */
    private void showButieInfo(CarCalculatorModel.CarMessage msg) {
        if (msg != null && !StringUtils.isEmpty(msg.BsName)) {
            butieLayout.setVisibility(View.VISIBLE);
            // 5dp is converted to pixels for the tag's top padding.
            butieTag.setPadding(0, ResourceUtils.dp2px(5f), 0, 0);
            butieUrl = msg.PbUrlM;
            butieTitle.setText(msg.BsName + "  " + msg.SerName + "  " + msg.CsName);
            butieDesc.setText(msg.PreferentialDesc);
        }
    }

    @Override
    protected void initView() {
        listView = (ExpandableListView) findViewById(R.id.listview);
        groupClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tag that is not such a Map, or lacks the key, throws here.
                Map<String, Object> map = (Map<String, Object>) v.getTag();
                int position = (int) map.get("groupPosition");
                if (listView.isGroupExpanded(position)) {
                    listView.collapseGroup(position);
                } else {
                    listView.expandGroup(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        adapter = new CarCalculatorAdapter(mActivity , groupClickListener);

        stickyBar = findViewById(R.id.sticky);
        fullPayLayout = stickyBar.findViewById(R.id.full_pay_layout);
        fullPayText = (TextView) stickyBar.findViewById(R.id.full_pay_text);
        downPerText = (TextView) stickyBar.findViewById(R.id.down_per);
        firstPayText = (TextView) stickyBar.findViewById(R.id.first_pay);
        monthlyPayText = (TextView) stickyBar.findViewById(R.id.monthly_pay);
        monthTermText = (TextView) stickyBar.findViewById(R.id.month_term);
        interestText = (TextView) stickyBar.findViewById(R.id.interest);
        allPriceText = (TextView) stickyBar.findViewById(R.id.all_price);
        loanLayout = stickyBar.findViewById(R.id.loan_layout);
        askPriceButton = (TextView) findViewById(R.id.ask_price);
        backButton = (ImageView) findViewById(R.id.ibtn_back);

        modeGroup = (RadioGroup) findViewById(R.id.mode_group);
        fullPriceModeButton = (RadioButton) findViewById(R.id.change_to_full_price);
        loanModeButton = (RadioButton) findViewById(R.id.change_to_loan);

        // Both clicks go to this fragment's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        askPriceButton.setOnClickListener(this);

        headView = new CarCalculatorHeadView(mActivity);
        listView.addHeaderView(headView);
        headerAnchor = headView.findViewById(R.id.header_anchor);

        // Listeners are attached before the check below, so a change of the checked button runs
        // onCheckedChanged and sets the matching mode.
        loanModeButton.setOnCheckedChangeListener(this);
        fullPriceModeButton.setOnCheckedChangeListener(this);

        modeGroup.check(R.id.change_to_full_price);

        // The butie footer is placed above the placeholder footer in the order of the
        // addFooterView calls.
        View butieFooterView = LayoutInflater.from(getContext()).inflate(R.layout.car_calculator_footer_butie, null);
        View placeholderFooterView = LayoutInflater.from(getContext()).inflate(R.layout.car_calculator_footer_butie_place, null);

        butieLayout = butieFooterView.findViewById(R.id.layout_butie);
        butieTitle = (TextView) butieFooterView.findViewById(R.id.butie_message);
        butieTag = (TextView) butieFooterView.findViewById(R.id.tv_tag);
        butieDesc = (TextView) butieFooterView.findViewById(R.id.desc_message);

        // setElevation exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            butieTitle.setElevation(8);

        }
        butieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!StringUtils.isEmpty(butieUrl))
                    Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity")
                            .with("url", butieUrl)
                            .go(mActivity);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The subsidy footer is added first and so sits above the placeholder footer.
        listView.addFooterView(butieFooterView);
        listView.addFooterView(placeholderFooterView);

        // 绑定ListView的滚动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback. An anchor window y of 0 or less means the
                // header's anchor has reached the top, so the sticky bar takes over showing the
                // totals.
                int[] location = new int[2];
                headerAnchor.getLocationInWindow(location);
                if (location[1] <= 0) {
                    stickyBar.setVisibility(View.VISIBLE);
                } else {
                    stickyBar.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 禁止分组父节点收放
         */
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                return true;
            }
        });
        /**
         * 子节点点击事件
         */
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                CarCalculatorModel.CarCalculatorData.ChildData child = adapter.getChildData(groupPosition, childPosition);
                // Only selectable rows with options open the dialog. Returning true consumes every
                // child click either way.
                if (child.hasChild() && child.selectable) {
                    showChoiceDialog(child, child.children);
                }
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.ibtn_back) {
            this.getActivity().finish();
        } else if (v.getId() == R.id.ask_price) {
            if (isFullPriceMode) {
                // Without a car summary the full-price button does nothing beyond the click trace.
                if (carSummary != null) {
                    String iconUrl;
                    if (ResourceUtils.isEmpty(carSummary.getCarImg())) {
                        iconUrl = "";
                    } else {
                        String baseUrl = ResourceUtils.resizeImage(carSummary.getCarImg(), "1");
                        // Every "autoalbum" in the resized URL gets a path segment in front, e.g.
                        // ".../autoalbum/x.jpg" becomes ".../wapimg-550-0/autoalbum/x.jpg".
                        iconUrl = baseUrl.replace("autoalbum", "wapimg-550-0/autoalbum");
                    }
                    String carId = carSummary.getCar_ID();
                    String carName = carSummary.getCar_Name();
                    String carYear = carSummary.getCar_YearType();
                    // The year string is suffixed with the year resource text.
                    carYear = carYear + ResourceUtils.getString(R.string.year);
                    String serialId = carSummary.getmSerierId();
                    String serialName = carSummary.getmSeriesName();
                    AskPriceActivity.start(mActivity, iconUrl, carId, carName, carYear, serialId, serialName,
                            "FROM_CALCULATOR_PARAM",
                            "y011001");
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("page", "car_models_summary_calculate");
                    attributes.put("objecttype", "other");
                    attributes.put("viewtype", "button");
                    AnalyticsTracker.trackEvent("car_models_summary_askprice", attributes);
                }
            } else {
                // The province comes from CarDataNotifier with a null argument. The context is
                // cast to Activity to start the loan screen.
                String provinceId = CarDataNotifier.getProvinceId(null);
                String provinceName = CarDataNotifier.getProvinceName(null);
                EventTracker.onEvent(getContext(), "tool_loan_click");
                LoanAnalytics.record(provinceId, provinceName, 19);
                LoanActivity.openActivity((Activity) getContext(), provinceId, provinceName, "YCA10");
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("page", "car_models_summary_calculate");
                attributes.put("objecttype", "other");
                attributes.put("viewtype", "button");
                attributes.put("name", "汇通贷款商机");
                AnalyticsTracker.trackEvent("click", attributes);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_car_calculator, container, false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件通信
    ///////////////////////////////////////////////////////////////////////////
    public void onEvent(CarCalCulatorItem.CarCalculatorShowChooiceDialogEvent event) {
    }

    // 保险类型变化
    public void onEvent(CarCalCulatorItem.CarCalculatorBaoXianTypeChangedEvent event) {
        // Forwarded to the data center with no recalculation here. It relies on dataCenter, which
        // is set only once a non-null car was shown.
        dataCenter.carDataChanged(event);
        logWarnMsg("CarCalculatorBaoXianTypeChangedEvent---->");
    }

    // 车型价格修改
    public void onEvent(CarCalculatorHeadView.CarPriceChangedEvent event) {
        logWarnMsg("CarPriceChangedEvent---->");
        // Writes the header price into the adapter's car data and rebuilds the adapter with it. At
        // price 0 every expanded group is collapsed and marked collapsed, so the adapter's record
        // agrees with the list.
        CarCalculatorModel.CarCalculatorCarData carData = adapter.getCalculatorData().getCarCalculatorData();
        carData.price = headView.getOnlyCarPrice();
        adapter.setData(CarCalculatorModel.CarCalculatorData.trans(carData), headView.getOnlyCarPrice());
        if (carData.price == 0) {
            for (int i = 0; i < adapter.getCalculatorData().groups.size(); i++) {
                if (listView.isGroupExpanded(i)) {
                    listView.collapseGroup(i);
                    adapter.markGroupCollapsed(i);
                }
            }
        }
        updateCalculation();
    }

    // 全险选择状态发生变化
    public void onEvent(CarCalCulatorItem.CarCalculatorAllBaoXianChangedEvent event) {
        logWarnMsg("CarCalculatorAllBaoXianChangedEvent---->");
        dataCenter.allBaoXianChanged();
    }

    public void onEvent(CarCalculatorHeadView.DaikuanChangedEvent event) {
        updateCalculation();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 对话框
    ///////////////////////////////////////////////////////////////////////////
    private int selectedChildIndex = -1;
    private RadioGroup modeGroup;
    private RadioButton fullPriceModeButton;
    private RadioButton loanModeButton;

    // 弹出对话框
    private void showChoiceDialog(final CarCalculatorModel.CarCalculatorData.ChildData child, List<CarCalculatorModel.CarCalculatorData.ChildData> children) {
        pendingSelection = -1;
        currentChildren = children;
        currentChild = child;
        if (null == choiceDialog) {
            choiceAdapter = new ArrayAdapter<>(getContext(), R.layout.gc_small_checked_text_view, R.id.choice_text);
            choiceDialog = new AlertDialog.Builder(getContext())
                    .setSingleChoiceItems(choiceAdapter, child.childSelected, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is an index into choiceAdapter, which toNameList fills in the
                            // same order as children, so it indexes currentChildren directly.
                            pendingSelection = which;
                            Log.i("nextSelected", String.valueOf(pendingSelection) + " selectsSize = " + currentChildren.size());
                        }
                    }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Confirming without tapping an option leaves -1, and nothing
                                // changes.
                                if (pendingSelection != -1) {
                                    currentChild.childSelected = pendingSelection;
                                    currentChild.price = currentChildren.get(pendingSelection).price;
                                    CarCalculatorModel.CarCalculatorData data = adapter.getCalculatorData();
                                    int groupPosition = 0;
                                    // Finds the position of the group whose id matches the child's
                                    // groupId. It falls back to 0 if none matches.
                                    for (int i = 0; i < data.groups.size(); i++) {
                                        CarCalculatorModel.CarCalculatorData.GroupData group = data.groups.get(i);
                                        if (currentChild.groupId == group.getId()) {
                                            groupPosition = i;
                                            break;
                                        }
                                    }
                                    // The round trip through transBack and trans with the header
                                    // price rebuilds the adapter data so the child's new price
                                    // reaches the fee totals. The group is then expanded so the
                                    // changed row stays visible.
                                    CarCalculatorModel.CarCalculatorCarData carData = CarCalculatorModel.CarCalculatorData.transBack(adapter.getCalculatorData(), headView.getOnlyCarPrice());
                                    adapter.setData(CarCalculatorModel.CarCalculatorData.trans(carData), headView.getOnlyCarPrice());
                                    listView.expandGroup(groupPosition);
                                    updateCalculation();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
        }

        // Refilled on every opening because the dialog is shared by all option rows.
        choiceAdapter.clear();
        choiceAdapter.addAll(toNameList(children));
        choiceDialog.getListView().setItemChecked(child.childSelected, true);
        ResourceUtils.showDialog(mActivity, choiceDialog);
    }

    /**
     * Keeps the order and size of children, which the dialog's index-based selection depends on.
     */
    private List<String> toNameList(List<CarCalculatorModel.CarCalculatorData.ChildData> children) {
        List<String> list = new ArrayList<>(children.size());
        for (CarCalculatorModel.CarCalculatorData.ChildData child : children) {
            list.add(child.name);
        }
        return list;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 计算最终价钱
    ///////////////////////////////////////////////////////////////////////////
    private void updateCalculation() {
        int carPrice = headView.getOnlyCarPrice();

        CarCalculatorModel.DaiKuanCalculator calculator = new CarCalculatorModel.DaiKuanCalculator();
        if (null != appConfig) {
            calculator.setLilvs(appConfig.LoanRates);
        }
        if (isFullPriceMode) {
            int fullPay = 0;
            if (carPrice != 0) {
                fullPay = adapter.getOtherFees() + carPrice;
            }
            fullPayLayout.setVisibility(carPrice == 0 ? View.GONE : View.VISIBLE);
            fullPayText.setText(ResourceUtils.formatPrice(fullPay));
            headView.setFullPay(ResourceUtils.formatPrice(fullPay));
            askPriceButton.setText(R.string.to_part_send_check_price);
            if (carSummary != null) {
                int visibility = TextUtils.equals(carSummary.getmSaleState(), "待销") ? View.GONE : View.VISIBLE;
                askPriceButton.setVisibility(visibility);
            }
        } else {
            loanLayout.setVisibility(carPrice == 0 ? View.GONE : View.VISIBLE);
            Map<String, Integer> daikuan = adapter.getLoanFees();
            // The adapter's loan map must hold both keys; a missing one unboxes null and throws.
            int carFirstPay = daikuan.get("first_pay");
            int carMonthPay = daikuan.get("for_month");
            calculator.setMonthsAndShoufuRate(headView.getMonthTerm(), headView.getDownPer());
            calculator.priceUpdate(carPrice, carFirstPay, carMonthPay);
            // A price of 0 forces all four outputs to 0, while the loan layout and button are
            // hidden above and below.
            carFirstPay = carPrice == 0 ? 0 : calculator.getShoufu();
            carMonthPay = carPrice == 0 ? 0 : calculator.getYueGong();
            int carInterest = carPrice == 0 ? 0 : calculator.getAllLixi();
            int carAllPrice = carPrice == 0 ? 0 : calculator.getZongJia();
            // The four results go to the header under the same keys as the sticky bar fields.
            Map<String, Integer> fullDaikuan = new HashMap<>(4);
            fullDaikuan.put("first_pay", carFirstPay);
            fullDaikuan.put("for_month", carMonthPay);
            fullDaikuan.put("interest", carInterest);
            fullDaikuan.put("all_price", carAllPrice);
            downPerText.setText(String.format(ResourceUtils.getString(R.string.calculator_down_per), headView.getDownPerStr()));
            monthTermText.setText(String.format(ResourceUtils.getString(R.string.calculator_month_term), headView.getMonthTermStr()));
            firstPayText.setText(ResourceUtils.formatPrice(carFirstPay));
            monthlyPayText.setText(ResourceUtils.formatPrice(carMonthPay));
            interestText.setText(ResourceUtils.formatPrice(carInterest));
            allPriceText.setText(String.format(ResourceUtils.getString(R.string.calculator_all_price), ResourceUtils.formatPrice(carAllPrice)));
            headView.setLoanPay(fullDaikuan);
            askPriceButton.setText(R.string.to_part_send_loan);
            askPriceButton.setVisibility(carPrice == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        if (selected) {
            compoundButton.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            compoundButton.setTypeface(Typeface.DEFAULT);
            return;
        }
        int radioId = compoundButton.getId();
        switch (radioId) {
            case R.id.change_to_full_price: {
                isFullPriceMode = true;
                switchToFullPriceMode();
                break;
            }
            case R.id.change_to_loan: {
                isFullPriceMode = false;
                switchToLoanMode();
                break;
            }
        }
    }

    private void switchToLoanMode() {
        // The header switches mode and the layouts swap visibility before the totals are
        // recomputed for the new mode.
        headView.changeToDaiKuan();
        fullPayLayout.setVisibility(View.GONE);
        loanLayout.setVisibility(View.VISIBLE);
        updateCalculation();
    }

    private void switchToFullPriceMode() {
        // Mirrors switchToLoanMode for the full-price mode.
        headView.changeToFullPrice();
        fullPayLayout.setVisibility(View.VISIBLE);
        loanLayout.setVisibility(View.GONE);
        updateCalculation();
    }
}
