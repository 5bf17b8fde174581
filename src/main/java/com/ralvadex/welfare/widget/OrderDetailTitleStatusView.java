/*
 * Fills an order-detail header from an OrderDetailModel. The constructor inflates a base layout
 * into the container. bindData then picks exactly one layout variant, chosen by the order's status
 * code (or by orderType when showStatus() is false), and inflates that variant's ViewStub. A
 * matching fillOrderStatus method writes the status text, background colour, icon, consignee,
 * address and express details into that variant. Only the status-101 variant starts a countdown,
 * which updates mRemainingTime each tick. The owner must call disponseCountDown to stop it.
 */
package com.ralvadex.welfare.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.FillExpressInfoActivity;
import com.ralvadex.welfare.model.DeliveryModel;
import com.ralvadex.welfare.model.ExchangeModel;
import com.ralvadex.welfare.model.OrderDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.ralvadex.welfare.tools.CountDownHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.observers.DisposableObserver;

/**
 * Each instance serves one order binding, because each variant's ViewStub is replaced by its
 * layout when inflated and cannot be inflated again from the same root.
 */
public class OrderDetailTitleStatusView {
    /**
     * Last value pushed by the countdown callback, in whatever unit CountDownHelper emits. It
     * stays 0 until the first tick or when no countdown runs.
     */
    private int mRemainingTime;
    private ViewGroup mContainer;
    private Context mContext;
    private View mRootView;
    /**
     * Set only by fillOrderStatus7 when a countdown starts. It stays null for every other status.
     */
    private DisposableObserver mDisposeable;

    public OrderDetailTitleStatusView(ViewGroup container) {
        mContainer = container;
        mContext = container.getContext();
        // Clears any earlier content so the container holds only this header's layout.
        mContainer.removeAllViews();
        // The variant stubs are looked up under whatever the inflate helper returns here. The
        // stored context comes from the container and is later cast to Activity for the
        // express-info buttons.
        mRootView = DensityUtils2.inflate(container.getContext(),
                R.layout.welfare_v_order_status_title_layout,
                container, true);
    }

    /**
     * A null model or null order returns without inflating any variant, leaving only the base
     * layout visible.
     */
    public void bindData(OrderDetailModel orderDetail) {
        if (orderDetail == null) {
            return;
        }
        ProductInfoItemModel order = orderDetail.order;
        if (order == null) {
            return;
        }
        int status = order.status;
        int orderType = order.orderType;
        String statusName = order.statusName;
        // Each status maps to a variant and styling. For example, status 7 uses the plain variant
        // with a red background and the reject icon. Statuses 5, 15 and 16 share variant 1. A
        // status not listed here inflates nothing.
        if (order.showStatus()) {
            if (status == 0) {
                fillOrderStatus2(orderDetail, statusName, 0, R.drawable.welfare_d_order_un_send_product);
            } else if (status == 1) {
                fillOrderStatus2(orderDetail, statusName, 0, R.drawable.welfare_d_order_send_product);
            } else if (status == 2) {
                fillOrderStatus2(orderDetail, statusName, R.color.welfare_c_bg_24E2FF, R.drawable.welfare_d_order_complete);
            } else if (status == 3) {
                fillOrderStatus2(orderDetail, statusName, 0, R.drawable.welfare_d_order_verify);
            } else if (status == 13) {
                // Statuses 13, 17, 18, 19 and 33 use variant 6, which shows only the status line
                // and takes no order data.
                fillOrderStatus6(statusName, 0, R.drawable.welfare_d_order_verify);
            } else if (status == 4) {
                fillOrderStatus4(orderDetail, statusName);
            } else if (status == 5 || status == 15) {
                fillOrderStatus1(orderDetail, statusName, R.drawable.welfare_d_order_exchange_product);
            } else if (status == 6) {
                fillOrderStatus3(orderDetail, statusName, R.drawable.welfare_d_order_exchange_product);
            } else if (status == 16) {
                fillOrderStatus1(orderDetail, statusName, R.drawable.welfare_d_order_exchange_product);
            } else if (status == 7) {
                fillOrderStatus2(orderDetail, statusName, R.color.welfare_c_bg_FF4B3B, R.drawable.welfare_d_order_reject);
            } else if (status == 14) {
                fillOrderStatus5(orderDetail, statusName);
            } else if (status == 17) {
                fillOrderStatus6(statusName, R.color.welfare_c_bg_FF4B3B, R.drawable.welfare_d_order_reject);
            } else if (status == 18) {
                fillOrderStatus6(statusName, R.color.welfare_c_bg_24E2FF, R.drawable.welfare_d_order_send_product);
            } else if (status == 19 || status == 33) {
                fillOrderStatus6(statusName, 0, R.drawable.welfare_d_order_un_send_product);
            } else if (status == 32) {
                fillOrderStatus2(orderDetail, statusName, R.color.welfare_c_tx_A7A7A7, R.drawable.welfare_d_order_cancel);
            } else if (status == 101) {
                fillOrderStatus7(orderDetail, statusName, R.color.welfare_c_bg_FF4B3B, R.drawable.welfare_d_order_un_send_product);
            }
        } else {
            // When showStatus() is false, the label text is fixed here instead of using
            // statusName, and an orderType other than 1 to 3 shows nothing.
            if (orderType == 1) {
                fillOrderStatus2(orderDetail, "预售中", R.color.welfare_c_bg_FF4B3B, R.drawable.welfare_d_order_un_send_product);
            } else if (orderType == 2) {
                fillOrderStatus2(orderDetail, "待发货", R.color.welfare_c_bg_24E2FF, R.drawable.welfare_d_order_send_product);
            } else if (orderType == 3) {
                fillOrderStatus2(orderDetail, "预售失败，车币已退还", R.color.welfare_c_tx_A7A7A7, R.drawable.welfare_d_order_exchange_product);
            }
        }
    }

    /**
     * Shows the status and an express line without consignee data. The express line always starts
     * with the label. "Name(number)" is appended only when both fields are non-empty: a name "SF"
     * with number "123" gives the label plus "SF(123)", while an empty number gives the label
     * alone.
     */
    private void fillOrderStatus1(OrderDetailModel orderDetail, String statusName, int statusIcon) {
        ((ViewStub) mRootView.findViewById(R.id.viewstub_title1)).inflate();

        ExchangeModel exchange = orderDetail.exchange;

        // Views such as tv_order_status reuse the same ids across variants. The lookup finds the
        // one in the stub just inflated, because only one variant is inflated per root.
        TextView orderStatusTv = mRootView.findViewById(R.id.tv_order_status);
        TextView expressInfoTv = mRootView.findViewById(R.id.tv_express_info);

        orderStatusTv.setText(statusName);

        StringBuilder sb = new StringBuilder();
        sb.append("快递单号：");
        if (exchange != null && !StringUtils.isEmpty(exchange.expressName)
                && !StringUtils.isEmpty(exchange.expressNo)) {
            sb.append(exchange.expressName)
                    .append("(")
                    .append(exchange.expressNo)
                    .append(")");
        }
        expressInfoTv.setText(sb);
        // A resource id of 0 means no icon, so the layout's default is kept. The same convention
        // applies to statusBg in the other methods.
        if (statusIcon != 0) {
            orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, statusIcon), null, null, null);
        }
    }

    /**
     * Variant 7 matches the plain variant in its consignee and address handling, and adds a
     * countdown. Its status container is a RelativeLayout, so the cast differs from variants 2 and
     * 6, which use a FrameLayout.
     */
    private void fillOrderStatus7(OrderDetailModel orderDetail, String statusName, int statusBg, int statusIcon) {
        ((ViewStub) mRootView.findViewById(R.id.viewstub_title7)).inflate();

        ProductInfoItemModel order = orderDetail.order;
        DeliveryModel delivery = orderDetail.delivery;

        RelativeLayout statusBgLayout = mRootView.findViewById(R.id.fl_order_status);

        TextView remainingTimePrefixTv = mRootView.findViewById(R.id.tv_remain_time_prefix);
        TextView remainingTimeTv = mRootView.findViewById(R.id.tv_remain_time);
        TextView orderStatusTv = mRootView.findViewById(R.id.tv_order_status);
        TextView consigneeInfoTv = mRootView.findViewById(R.id.tv_consignee_info);
        TextView addressDetailTv = mRootView.findViewById(R.id.tv_address_detail);

        // The countdown shows only when the order is not paid by car coin alone, its status is 101
        // and the remaining seconds are positive. Otherwise both time views are GONE.
        boolean showCountDown = orderDetail.order != null && !orderDetail.order.onlyCarCoinPay()
                && orderDetail.order.status == 101
                && orderDetail.order.getRemindTimeSecond() > 0;
        remainingTimeTv.setVisibility(showCountDown ? View.VISIBLE : View.GONE);
        remainingTimePrefixTv.setVisibility(showCountDown ? View.VISIBLE : View.GONE);
        if (showCountDown) {
            // Each tick stores the value and reformats the time text. The observer keeps a
            // reference to remainingTimeTv until it is disposed.
            mDisposeable = CountDownHelper.startCountDown(orderDetail.order.getRemindTimeSecond(), remainingTimeSecond -> {
                mRemainingTime = remainingTimeSecond.intValue();
                remainingTimeTv.setText(CountDownHelper.formatTime(mRemainingTime));
            });
        }

        if (order != null) {
            // A productType other than 1 is treated as virtual: only the receiving mobile is shown
            // and the address line is hidden. Type 1 shows the contact name, two spaces and the
            // mobile, then the delivery address if present.
            if (order.productType != 1) {
                consigneeInfoTv.setText(new StringBuilder().append("虚拟商品接收号码：").append(order.mobile));
                addressDetailTv.setVisibility(View.GONE);
            } else {
                consigneeInfoTv.setText(new StringBuilder().append(order.contactName).append("  ").append(order.mobile));
                if (delivery != null) {
                    addressDetailTv.setText(delivery.address);
                }
            }
        }
        orderStatusTv.setText(statusName);

        if (statusBg != 0) {
            statusBgLayout.setBackgroundColor(ContextCompat.getColor(mContext, statusBg));
        }
        if (statusIcon != 0) {
            orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, statusIcon), null, null, null);
        }
    }

    /**
     * This is the general variant used by most statuses and by every orderType branch. A null
     * order still sets the status text and styling but leaves the consignee views as laid out.
     */
    private void fillOrderStatus2(OrderDetailModel orderDetail, String statusName, int statusBg, int statusIcon) {
        ((ViewStub) mRootView.findViewById(R.id.viewstub_title2)).inflate();
        ProductInfoItemModel order = orderDetail.order;
        DeliveryModel delivery = orderDetail.delivery;

        FrameLayout statusBgLayout = mRootView.findViewById(R.id.fl_order_status);

        TextView orderStatusTv = mRootView.findViewById(R.id.tv_order_status);
        TextView consigneeInfoTv = mRootView.findViewById(R.id.tv_consignee_info);
        TextView addressDetailTv = mRootView.findViewById(R.id.tv_address_detail);

        if (order != null) {
            if (order.productType != 1) {
                consigneeInfoTv.setText(new StringBuilder().append("虚拟商品接收号码：").append(order.mobile));
                addressDetailTv.setVisibility(View.GONE);
            } else {
                consigneeInfoTv.setText(new StringBuilder().append(order.contactName).append("  ").append(order.mobile));
                if (delivery != null) {
                    addressDetailTv.setText(delivery.address);
                }
            }
        }
        orderStatusTv.setText(statusName);

        if (statusBg != 0) {
            statusBgLayout.setBackgroundColor(ContextCompat.getColor(mContext, statusBg));
        }

        if (statusIcon != 0) {
            orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, statusIcon), null, null, null);
        }
    }

    /**
     * Disposes the status-101 countdown if one was started. The owner should call this when the
     * header goes away so ticks stop writing to the view. Calling it when no countdown started
     * does nothing.
     */
    public void disponseCountDown() {
        if (mDisposeable != null) {
            mDisposeable.dispose();
        }
    }

    /**
     * Unlike variant 1, a null exchange leaves the express view as laid out instead of showing the
     * bare label. The consignee line here ignores productType.
     */
    private void fillOrderStatus3(OrderDetailModel orderDetail, String statusName, int statusIcon) {
        ((ViewStub) mRootView.findViewById(R.id.viewstub_title3)).inflate();

        ProductInfoItemModel order = orderDetail.order;
        DeliveryModel delivery = orderDetail.delivery;
        ExchangeModel exchange = orderDetail.exchange;

        TextView orderStatusTv = mRootView.findViewById(R.id.tv_order_status);
        TextView expressInfoTv = mRootView.findViewById(R.id.tv_order_express);
        TextView consigneeInfoTv = mRootView.findViewById(R.id.tv_consignee_info);
        TextView addressDetailTv = mRootView.findViewById(R.id.tv_address_detail);

        if (delivery != null) {
            addressDetailTv.setText(delivery.address);
        }

        if (exchange != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("快递单号：");
            if (!StringUtils.isEmpty(exchange.expressName)
                    && !StringUtils.isEmpty(exchange.expressNo)) {
                sb.append(exchange.expressName)
                        .append("(")
                        .append(exchange.expressNo)
                        .append(")");
            }
            expressInfoTv.setText(sb);
        }

        if (order != null) {
            consigneeInfoTv.setText(new StringBuilder().append(order.contactName).append("  ").append(order.mobile));
        }

        orderStatusTv.setText(statusName);

        if (statusIcon != 0) {
            orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, statusIcon), null, null, null);
        }
    }

    /**
     * Shows the return recipient, the user's own address and a button to enter the express info.
     */
    private void fillOrderStatus4(OrderDetailModel orderDetail, final String statusName) {
        ((ViewStub) mRootView.findViewById(R.id.viewstub_title4)).inflate();
        // These locals are final because the click listener below captures them.
        final ProductInfoItemModel order = orderDetail.order;
        DeliveryModel delivery = orderDetail.delivery;
        final ExchangeModel exchange = orderDetail.exchange;

        TextView orderStatusTv = mRootView.findViewById(R.id.tv_order_status);
        TextView recipientsNameTv = mRootView.findViewById(R.id.tv_recipients_name);
        TextView recipientsMobileTv = mRootView.findViewById(R.id.tv_recipients_mobile);
        TextView recipientsAddressDetailTv = mRootView.findViewById(R.id.tv_recipients_address_detail);
        TextView userConsigneeInfoTv = mRootView.findViewById(R.id.tv_user_consignee_info);
        TextView userAddressDetailTv = mRootView.findViewById(R.id.tv_user_address_detail);
        TextView inputExpressInfoTv = mRootView.findViewById(R.id.tv_input_express_info);

        // All text, the status line and the click listener are set only when both exchange and
        // order exist. With either one missing, the inflated variant keeps its layout defaults.
        if (exchange != null && order != null) {
            recipientsNameTv.setText(new StringBuilder().append("收件人：").append(exchange.contactName));
            recipientsMobileTv.setText(exchange.mobile);
            recipientsAddressDetailTv.setText(exchange.address);
            userConsigneeInfoTv.setText(new StringBuilder().append(order.contactName).append("  ").append(order.mobile));
            if (delivery != null) {
                userAddressDetailTv.setText(delivery.address);
            }
            orderStatusTv.setText(statusName);
            // The icon is fixed here rather than passed in, and it is resolved from the
            // container's context.
            orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContainer.getContext(), R.drawable.welfare_d_order_un_send_product), null, null, null);

            inputExpressInfoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Opens the express-entry screen pre-filled with the exchange recipient and
                    // this order's id. The context must be an Activity for this cast to succeed.
                    // This call and the one in fillOrderStatus5 differ only in the integer
                    // argument, 0 here and 1 there.
                    FillExpressInfoActivity.startWithAddress(((Activity) mContext), exchange.contactName, exchange.mobile, exchange.address, 0, order.orderId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }

    }

    /**
     * Shows the return recipient and a button to enter the express info.
     */
    private void fillOrderStatus5(OrderDetailModel orderDetail, final String statusName) {
        ((ViewStub) mRootView.findViewById(R.id.viewstub_title5)).inflate();
        final ProductInfoItemModel order = orderDetail.order;
        final ExchangeModel exchange = orderDetail.exchange;

        TextView orderStatusTv = mRootView.findViewById(R.id.tv_order_status);
        TextView recipientsNameTv = mRootView.findViewById(R.id.tv_recipients_name);
        TextView recipientsMobileTv = mRootView.findViewById(R.id.tv_recipients_mobile);
        TextView addressDetailTv = mRootView.findViewById(R.id.tv_address_detail);
        TextView inputExpressInfoTv = mRootView.findViewById(R.id.tv_input_express_info);

        // The recipient fields and button are wired only when both models exist. Unlike
        // fillOrderStatus4, the status text and icon below are set regardless.
        if (exchange != null && order != null) {
            addressDetailTv.setText(exchange.address);
            recipientsNameTv.setText(new StringBuilder().append("收件人：").append(exchange.contactName));
            recipientsMobileTv.setText(exchange.mobile);
            inputExpressInfoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The same cast precondition as in fillOrderStatus4 applies. The enter and
                    // exit instrumentation calls bracket the handler.
                    FillExpressInfoActivity.startWithAddress(((Activity) mContext), exchange.contactName, exchange.mobile, exchange.address, 1, order.orderId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        orderStatusTv.setText(statusName);
        orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContainer.getContext(), R.drawable.welfare_d_order_un_send_product), null, null, null);
    }

    /**
     * Takes no model, so it renders the same output for any order with these arguments.
     */
    private void fillOrderStatus6(String statusName, int statusBg, int statusIcon) {
        ((ViewStub) mRootView.findViewById(R.id.viewstub_title6)).inflate();
        TextView orderStatusTv = mRootView.findViewById(R.id.tv_order_status);
        FrameLayout statusBgLayout = mRootView.findViewById(R.id.fl_order_status);
        orderStatusTv.setText(statusName);
        if (statusBg != 0) {
            statusBgLayout.setBackgroundColor(ContextCompat.getColor(mContext, statusBg));
        }
        if (statusIcon != 0) {
            orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, statusIcon), null, null, null);
        }
    }

    /**
     * Returns whatever the inflate helper returned in the constructor.
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * Reads the countdown's latest tick. It is only meaningful after a status-101 binding with a
     * positive remaining time.
     */
    public int getRemainingTime() {
        return mRemainingTime;
    }
}
