/*
 * Shows one grid of up to five columns that lists service shortcuts first and then a fixed row of
 * five order slots, and routes taps on either kind. Each constructor creates the shared item list
 * and calls initView, which sets up the RecyclerView, layout manager and adapter. After that,
 * setService and loadOrders feed data in. loadOrders runs an async config check that may remove an
 * order entry before the result lands on the main thread. refreshItems then rebuilds the adapter's
 * list from the stored service and padded order lists. Subscriptions made by the check are kept
 * until disposeSubscriptions is called.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;
import com.ralvadex.personalcenter.adapter.CollectAndOrderAdapter;
import com.ralvadex.personalcenter.model.CollectOrOrderBean;
import com.ralvadex.personalcenter.model.LoanShownBean;
import com.ralvadex.personalcenter.model.MyOrder;
import com.ralvadex.personalcenter.model.SuggerBeanItem;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.widgets.FullyGridLayoutManager;
import com.ralvadex.personalcenter.widgets.RowItemDecoration;
import com.drarono.router.Router;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CandyFiveView extends FrameLayout {
    private CollectAndOrderAdapter adapter;
    /**
     * Full order list passed to PersonalMyOrderActivity on every order tap; it is filled by the
     * requestLoanCheck call with all=true and is never padded.
     */
    private ArrayList<MyOrder.OrderItem> orderItems;
    private List<SuggerBeanItem> serviceItems;
    /**
     * One list instance that refreshItems clears and refills on every rebuild, and then hands to
     * the adapter each time.
     */
    private List<CollectOrOrderBean> items;
    /**
     * Serves as both the grid span count and the exact length of the padded order row, so the
     * order row always fills one grid line.
     */
    private static final int ORDER_SLOT_COUNT = 5;
    /**
     * Order entries actually displayed: the "personal" list from loadOrders, cut or padded to
     * ORDER_SLOT_COUNT by padOrderList.
     */
    private ArrayList<MyOrder.OrderItem> paddedOrderItems;

    @BindView(R2.id.rv_collect_and_order)
    RecyclerView mRecyclerView;
    /**
     * Holds every subscription started by requestLoanCheck so that disposeSubscriptions can cancel
     * the pending ones.
     */
    private List<Disposable> subscriptions = new ArrayList<>();

    public CandyFiveView(Context context) {
        super(context);
        items = new ArrayList<>();
        initView(context);
    }

    public CandyFiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
        initView(context);
    }

    public CandyFiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        initView(context);
    }

    /**
     * Replaces the service entries and rebuilds at once; a null or empty list simply leaves no
     * service cells.
     */
    public void setService(List<SuggerBeanItem> items) {
        serviceItems = items;
        refreshItems();
    }

    /**
     * Two separate checks start here. A non-empty personal list becomes the displayed row. The
     * items list, replaced by an empty list when null or empty, becomes the list for the order
     * page. An empty personal list leaves the displayed row as it was.
     */
    public void loadOrders(@Nullable ArrayList<MyOrder.OrderItem> personal, @Nullable ArrayList<MyOrder.OrderItem> items) {
        if (!CollectionUtils.isEmpty(personal)) {
            requestLoanCheck(personal, false);
        }
        orderItems = items;
        if (CollectionUtils.isEmpty(orderItems)) {
            orderItems = new ArrayList<>();
        }
        requestLoanCheck(orderItems, true);
    }

    /**
     * The map step edits the passed list in place, so the caller's list loses the entry as well.
     * For all=true the result only updates orderItems and no rebuild happens. For all=false it is
     * padded and shown.
     */
    private void requestLoanCheck(ArrayList<MyOrder.OrderItem> items, boolean all) {
        subscriptions.add(AppConfigManager.getAppConfigAsync("iOSAppStore", LoanShownBean.class)
                .map(loanShownBean -> {
                    // A missing config, a missing iOSLoan part or shown=false removes only the
                    // first entry with id 5; the break also stops iteration right after the
                    // removal.
                    if (loanShownBean == null || loanShownBean.iOSLoan == null || !loanShownBean.iOSLoan.shown) {
                        for (MyOrder.OrderItem item : items) {
                            if (item.id == 5) {
                                items.remove(item);
                                break;
                            }
                        }
                    }
                    return items;
                })
                .observeOn(SchedulerUtils.mainThread())
                .subscribe((ArrayList<MyOrder.OrderItem> orderItems) -> {
                    if (all) {
                        this.orderItems = orderItems;
                    } else {
                        paddedOrderItems = padOrderList(orderItems);
                        refreshItems();
                    }
                }, (Throwable throwable) -> {
                    // If the config fetch fails, the input list is used as it stands, so the
                    // display still updates.
                    if (all) {
                        this.orderItems = items;
                    } else {
                        paddedOrderItems = padOrderList(items);
                        refreshItems();
                    }
                }));
    }


    /**
     * Keeps the first four input entries, fills any gap with new empty items, and always adds an
     * empty item last. For example, [a, b] gives [a, b, empty, empty, empty], and six items give
     * [1st, 2nd, 3rd, 4th, empty].
     */
    private ArrayList<MyOrder.OrderItem> padOrderList(ArrayList<MyOrder.OrderItem> orderItems) {
        ArrayList<MyOrder.OrderItem> paddedOrderItemsList = new ArrayList<>();
        for (int i = 0; i < ORDER_SLOT_COUNT; i++) {
            // The last slot never takes an input entry, even when the input has five or more.
            if (i == ORDER_SLOT_COUNT - 1) {
                paddedOrderItemsList.add(new MyOrder.OrderItem());
            } else if (!CollectionUtils.isEmpty(orderItems) && orderItems.size() > i) {
                paddedOrderItemsList.add(orderItems.get(i));
            } else {
                paddedOrderItemsList.add(new MyOrder.OrderItem());
            }
        }
        return paddedOrderItemsList;
    }


    /**
     * Service cells always come before order cells. A cell's type later decides which open method
     * a tap calls.
     */
    private void refreshItems() {
        items.clear();
        // 填充服务
        if (!CollectionUtils.isEmpty(serviceItems)) {
            for (SuggerBeanItem service : serviceItems) {
                CollectOrOrderBean tempBean = new CollectOrOrderBean();
                tempBean.collectItem = service;
                tempBean.type = CollectOrOrderBean.Type.TYPE_COLLECT;
                items.add(tempBean);
            }
        }

        // 填充订单
        if (!CollectionUtils.isEmpty(paddedOrderItems)) {
            for (MyOrder.OrderItem orderItem : paddedOrderItems) {
                CollectOrOrderBean tempOneOrder = new CollectOrOrderBean();
                tempOneOrder.orderItem = orderItem;
                tempOneOrder.type = CollectOrOrderBean.Type.TYPE_ORDER;
                items.add(tempOneOrder);
            }
        }
        // Needs the adapter created in initView, which every constructor runs before any public
        // setter can be called.
        adapter.setData(items);
    }

    /**
     * The grid layout manager reports measured heights, and the listener copies each height into
     * the RecyclerView's own layout params so the list takes its full height.
     */
    private void initView(Context context) {
        View displayView = DensityUtils2.inflate(context, R.layout.personcenter_view_service_with_order, this, true);
        ButterKnife.bind(displayView);

        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getContext(), ORDER_SLOT_COUNT);
        fullyGridLayoutManager.setOnHeightChangedListener((position, height) -> {
            ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
            lp.height = height;
            mRecyclerView.setLayoutParams(lp);
        });
        mRecyclerView.setLayoutManager(fullyGridLayoutManager);
        mRecyclerView.addItemDecoration(new RowItemDecoration(DensityUtils2.dp2px(24)));
        adapter = new CollectAndOrderAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, actionId, position) -> {
            // Ignores taps whose adapter position has no valid row.
            if (position < 0) return;
            CollectOrOrderBean item = adapter.getData().get(position);
            if (item.type == CollectOrOrderBean.Type.TYPE_COLLECT) {
                openCollectItem(item);
            } else {
                openOrderItem(item);
            }
        });
    }

    /**
     * An item with id 0 opens the order page on tab 0. A logged-out user gets the login flow
     * first, and the page opens once it returns. Any other id is tracked and opens on the item's
     * own tab, but only when the user is logged in.
     */
    private void openOrderItem(CollectOrOrderBean bean) {
        MyOrder.OrderItem item = bean.getOrderItem();
        if (item.id == 0) {
            if (AppRouter.isLoggedIn()) {
                PersonalMyOrderActivity.startWithTabItems(getContext(), 0, orderItems);
            } else {
                // Casts the context to Activity without checking, unlike the branch below.
                AppRouter.loginGuideForResult((Activity) getContext(), (intent) -> PersonalMyOrderActivity.startWithTabItems(getContext(), 0, orderItems));
            }
        } else {
            ClickTracker.trackHorizontalTangdouClick(item.id, item.button);
            // A logged-out tap here only shows the login guide, and only from an Activity context.
            // No page opens after login.
            if (!AppRouter.isLoggedIn()) {
                if (getContext() instanceof Activity) {
                    AppRouter.goLoginGuide((Activity) getContext());
                }
            } else {
                int id = item.tab;
                PersonalMyOrderActivity.startWithTabItems(getContext(), id, orderItems);
            }
        }
    }

    private void openCollectItem(CollectOrOrderBean item) {
        SuggerBeanItem beanItem = item.getCollectItem();
        ClickTracker.trackSimpleTitleClick(beanItem.getButton());
        String schemaUrl = beanItem.getUrlschema();
        String[] split = schemaUrl.split("\\?");
        String string = split[0];
        boolean isFromPersonalHomepage = string.equals("autoclient.app://client.example/personalhomepage");
        if (isFromPersonalHomepage) {
            if (AppRouter.isLoggedIn()) {
                openSchema(schemaUrl);
            } else {
                AppRouter.loginGuideForResult((Activity) getContext(), (intent) -> openSchema(schemaUrl));
            }
        } else {
            Router.buildWithUri(schemaUrl).go(getContext());
        }
    }

    /**
     * Puts the user id after each "id=" in the string, so "...personalhomepage?id=" with user 42
     * becomes "...personalhomepage?id=42".
     */
    private void openSchema(String schemaUrl) {
        String finalUrl = schemaUrl.replace("id=", "id=" + AppRouter.getUserId());
        Router.buildWithUri(finalUrl).go(getContext());
    }

    /**
     * Disposes each subscription still active; entries stay in the list, and already-disposed or
     * null ones are skipped.
     */
    public void disposeSubscriptions() {
        if (!CollectionUtils.isEmpty(subscriptions)) {
            for (Disposable subscription : subscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
        }
    }
}
