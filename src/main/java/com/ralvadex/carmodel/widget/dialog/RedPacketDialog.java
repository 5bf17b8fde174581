/*
 * Shows a coupon dialog: a list of coupons taken from a MultiTypeRedPacketBean, a title carrying
 * the pay amount, a got button and a close icon. The constructor inflates the layout and binds the
 * annotated views through ButterKnife. It then sets the window width from a dimension resource and
 * only then fills in the data, so the views exist before bindData writes to them. A tap on the got
 * button goes to an optional OnGotClickListener, while the close icon dismisses and reports a
 * tracking event tagged with the page name.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.RedPacketAdapter;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;

import java.util.List;

public class RedPacketDialog extends Dialog implements RedPacketAdapter.OnCouponClickListener {
    private final Context context;
    @BindView(R.id.carmodel_recycler_veiw)
    RecyclerView mRecyclerVeiw;
    @BindView(R.id.carmodel_tv_immediately_got)
    TextView mTvImmediatelyGot;
    @BindView(R.id.carmodel_iv_close)
    ImageView mIvClose;
    @BindView(R.id.carmodel_paytitle)
    TextView mPayTitle;
    private RedPacketAdapter adapter;
    private View contentView;
    private MultiTypeRedPacketBean bean;
    private List<MultiTypeRedPacketBean.CouponListBean> couponList;
    private OnGotClickListener gotListener;
    /**
     * This value is read only when the close-click tracking event is built.
     */
    private final String pageName;

    public RedPacketDialog(@NonNull Context context, String pageName, MultiTypeRedPacketBean bean) {
        super(context, R.style.carmodel_dialog);
        this.context = context;
        this.bean = bean;
        this.pageName = pageName;
        initView();
        // bindData must run after initView, because it writes to mPayTitle and mRecyclerVeiw,
        // which ButterKnife.bind fills in.
        bindData();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_dialog_red_packet, null, true);
        setContentView(contentView);
        // Binding must follow setContentView, since the views are looked up in the dialog's
        // content, which does not exist before that call.
        ButterKnife.bind(this);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // getDimension returns a float in pixels and the cast truncates it; for example, 295.75
        // becomes 295.
        attributes.width = (int) getContext().getResources().getDimension(R.dimen.x295);
        // The changed attributes are written back to the window so the new width takes effect.
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        // A LinearLayoutManager created with only a context lays out the coupons in a vertical
        // list.
        mRecyclerVeiw.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindData() {
        // With a null bean the title keeps its layout text and the list gets no adapter, so it
        // shows nothing.
        if (null == bean) return;
        couponList = bean.getCouponList();
        // The pay amount replaces the %s in the title; for example, an amount of 9.9 produces
        // 支付9.9元即可领取.
        mPayTitle.setText(String.format("支付%s元即可领取", bean.getPayAmount()));
        // The dialog passes itself as the adapter's coupon-click callback, so coupon taps arrive
        // at onCouponClick.
        adapter = new RedPacketAdapter(context, couponList, this);
        mRecyclerVeiw.setAdapter(adapter);
    }

    @Override
    public void onCouponClick(int position, MultiTypeRedPacketBean.CouponListBean bean) {

    }

    /**
     * The caller supplies the listener. Until it is set, or if it is set to null, taps on the got
     * button do nothing.
     */
    public void setOnGotClickListener(OnGotClickListener listener) {
        this.gotListener = listener;
    }

    @OnClick(R.id.carmodel_tv_immediately_got)
    public void onGotClick() {
        // This handler does not dismiss the dialog; any dismissal is left to the listener.
        if (gotListener != null) {
            gotListener.onGot();
        }
    }

    @OnClick(R.id.carmodel_iv_close)
    public void onCloseClick() {
        // dismiss catches its own exceptions, so the tracking report below still runs even if the
        // dismissal fails.
        dismiss();
        // The event is reported with fixed name, position and module strings, plus this dialog's
        // page name.
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setName("guanbi").setPosition("hongbaotanchuang").setPageName(pageName).setModule("car_model").build().report();
    }

    /**
     * This is the callback for the got button. It takes no arguments, so a receiver that needs the
     * bean must get it some other way.
     */
    public interface OnGotClickListener {
        public void onGot();
    }


}
