/*
 * Dialog shown after a price-drop subscription succeeds. It lists up to two dealers with name,
 * address and optional discount, offers a call to each through the router's callPhone method, and
 * prompts for push permission when push is off. setData stores the first two list entries plus the
 * ids used in tracking and calls, then fills the rows. show reads serialId, so setData should run
 * before show. Clicks are bound by ButterKnife to onViewClicked.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.ReduceSubscribeBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.data.Eventor;
import com.drarono.router.Router;

import java.util.HashMap;
import java.util.List;

public class SubscribeReducePriceSuccessDialog extends Dialog {


    @BindView(R2.id.carmodel_dialog_title)
    TextView mTvTitle;
    @BindView(R2.id.carmodel_fl_open_push)
    FrameLayout mFlOpen;
    @BindView(R2.id.carmodel_tv_top_car_name)
    TextView mTvTopCarName;
    @BindView(R2.id.carmodel_tv_top_car_price)
    TextView mTvTopCarPrice;
    @BindView(R2.id.carmodel_tv_bottom_car_name)
    TextView mTvBottomCarName;
    @BindView(R2.id.carmodel_tv_bottom_car_price)
    TextView mTvBottomCarPrice;
    @BindView(R2.id.carmodel_tv_top_reduce_price)
    TextView mTvTopReducePrice;
    @BindView(R2.id.carmodel_tv_bottom_reduce_price)
    TextView mTvBottomReducePrice;
    @BindView(R2.id.carmodel_tv_open)
    TextView mTvOepn;
    private final String pageTag = "SubscribeReducePriceSuc";
    private ReduceSubscribeBean.ListBean topVendor;
    private ReduceSubscribeBean.ListBean bottomVendor;
    private final Activity activity;
    private String serialId;
    private String carId;

    public SubscribeReducePriceSuccessDialog(@NonNull Activity activity) {
        super(activity, R.style.carmodel_dialog);
        this.activity = activity;
        initView();
    }

    @Override
    public void show() {
        super.show();
        // The exposure event and prompt appear only when push is disabled; serialId is null here
        // if setData has not been called yet.
        if (!ModuleRouter.isPushEnabled((Context) activity)) {
            HashMap<String, Object> pageNbsMap = new HashMap<>();
            pageNbsMap.put("refid", serialId);
            pageNbsMap.put("reftype", "car_model");
            pageNbsMap.put("cttitle", "jiangjiatixingkaipushtanchuang");
            Eventor.report(Eventor.Type.CONTENT, pageNbsMap);
            mFlOpen.setVisibility(View.VISIBLE);
            // This replaces the listener ButterKnife attached to the same view, so clicks go to
            // onSettingsClick rather than onViewClicked.
            mTvOepn.setOnClickListener(this::onSettingsClick);
        } else {
            mFlOpen.setVisibility(View.GONE);
        }
    }

    final void onSettingsClick(View view) {
        EventTracker.trackClick("shezhiquanxian", serialId, "car_model");
        ModuleRouter.requestPushSetting(activity, activity);
        dismiss();
    }

    private void initView() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.carmodel_dialog_subscribe_reduce_success, null, true));
        // Binding follows setContentView because both the bound fields and the click targets are
        // found in that content.
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) getContext().getResources().getDimension(R.dimen.x295);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void dismiss() {
        try {
            // Exceptions from the base dismiss are printed and swallowed, so callers such as
            // onSettingsClick and the close button never see them.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(List<ReduceSubscribeBean.ListBean> list, String serialId, String carId) {
        // Only the first two entries are used: one entry fills the top row only, and three or more
        // drop the rest. A null or empty list, or a one-entry list for the bottom, leaves the
        // earlier vendor value in place because nothing is cleared.
        if (!CollectionUtils.isEmpty(list)) {
            topVendor = list.get(0);
            if (list.size() > 1) {
                bottomVendor = list.get(1);
            }
        }
        this.serialId = serialId;
        this.carId = carId;
        // Writes into the bound row views, which the constructor has already bound.
        refreshVendorViews();
    }

    @OnClick({R2.id.carmodel_tv_open, R2.id.carmodel_rl_top_vend, R2.id.carmodel_tv_top_ask_price, R2.id.carmodel_rl_bottom_vend, R2.id.carmodel_tv_bottom_ask_price, R2.id.carmodel_iv_close})
    public void onViewClicked(View view) {
        // A row and its ask-price button share a branch, so tapping either places the same call.
        // The open-push id is listed in the click binding but has no branch, so a click routed
        // here for it does nothing.
        int id = view.getId();
        if (id == R.id.carmodel_rl_top_vend || id == R.id.carmodel_tv_top_ask_price) {
            // A missing vendor makes the tap do nothing, with no tracking.
            if (topVendor != null) {
                EventTracker.trackClick("400dianhua", serialId, "car_model", "jiangjiatanceng");
                // The call goes to the clues service's callPhone method with the vendor id and
                // tel400 number. String values pass through safeString, and the saler id is sent
                // empty.
                Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                        .setMethodValue("callPhone")
                        .addMethodParams("key_activity", activity)
                        .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                        .addMethodParams("key_carId", StringUtils2.safeString(carId))
                        .addMethodParams("key_type", 1)
                        .addMethodParams("key_id", StringUtils2.safeString(topVendor.id))
                        .addMethodParams("key_salerId", "")
                        .addMethodParams("key_phone", StringUtils2.safeString(topVendor.tel400))
                        .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                        .addMethodParams("key_crgn", StringUtils2.safeString("jiangjiatanceng"))
                        .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle())).execute();
            }
        } else if (id == R.id.carmodel_rl_bottom_vend || id == R.id.carmodel_tv_bottom_ask_price) {
            if (bottomVendor != null) {
                EventTracker.trackClick("400dianhua", serialId, "car_model", "jiangjiatanceng");
                Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                        .setMethodValue("callPhone")
                        .addMethodParams("key_activity", activity)
                        .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                        .addMethodParams("key_carId", StringUtils2.safeString(carId))
                        .addMethodParams("key_type", 1)
                        .addMethodParams("key_id", StringUtils2.safeString(bottomVendor.id))
                        .addMethodParams("key_salerId", "")
                        .addMethodParams("key_phone", StringUtils2.safeString(bottomVendor.tel400))
                        .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                        .addMethodParams("key_crgn", StringUtils2.safeString("jiangjiatanceng"))
                        .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle())).execute();
            }
        } else if (id == R.id.carmodel_iv_close) {
            EventTracker.trackClose("jingxiaoshangtuijiantanchuangguanbi");
            dismiss();
        }
    }

    private void refreshVendorViews() {
        // A null name or address shows as empty text. An empty discount makes its view INVISIBLE,
        // which, unlike GONE, keeps its space in the row.
        if (topVendor != null) {
            String venderName = topVendor.venderName;
            String adress = topVendor.addr;
            mTvTopCarName.setText(venderName == null ? "" : venderName);
            mTvTopCarPrice.setText(adress == null ? "" : adress);
            if (TextUtils.isEmpty(topVendor.downPrice)) {
                mTvTopReducePrice.setVisibility(View.INVISIBLE);
            } else {
                mTvTopReducePrice.setVisibility(View.VISIBLE);
                mTvTopReducePrice.setText(topVendor.downPrice);
            }
        }
        // With no bottom vendor, its row views are left untouched.
        if (bottomVendor != null) {
            String venderName = bottomVendor.venderName;
            String adress = bottomVendor.addr;
            mTvBottomCarName.setText(venderName == null ? "" : venderName);
            mTvBottomCarPrice.setText(adress == null ? "" : adress);
            if (TextUtils.isEmpty(bottomVendor.downPrice)) {
                mTvBottomReducePrice.setVisibility(View.INVISIBLE);
            } else {
                mTvBottomReducePrice.setVisibility(View.VISIBLE);
                mTvBottomReducePrice.setText(bottomVendor.downPrice);
            }
        }
    }
}
