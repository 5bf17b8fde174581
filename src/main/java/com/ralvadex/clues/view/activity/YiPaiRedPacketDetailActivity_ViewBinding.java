/*
 * Binds the red packet detail screen's views into the activity's fields and later releases them.
 * The constructor finds each of the 44 views by id inside the given root and assigns it to the
 * matching field of the target. unbind sets those same fields back to null and drops the target
 * reference, so it can succeed only once per binding. The binding writes the target's fields
 * directly, so those fields must be reachable from this package.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

/**
 * Generic over the activity type so a subclass of the activity can be bound by this same class.
 */
public class YiPaiRedPacketDetailActivity_ViewBinding<T extends YiPaiRedPacketDetailActivity> implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread, with view being a root that contains every id below. Each lookup
     * is required, so a missing id or a view of the wrong type stops the binding with an error
     * that names the field.
     */
    @UiThread
    public YiPaiRedPacketDetailActivity_ViewBinding(T t, View view) {
        this.target = t;
        // The third argument only describes the field in the error raised when the lookup fails.
        t.cluesIvback = Utils.findRequiredViewAsType(view, R.id.clues_iv_back, "field 'cluesIvback'", ImageView.class);
        t.cluesTvPayStatus = Utils.findRequiredViewAsType(view, R.id.clues_tv_pay_status, "field 'cluesTvPayStatus'", TextView.class);
        t.cluesTvPayStatusTips = Utils.findRequiredViewAsType(view, R.id.clues_tv_pay_status_tips, "field 'cluesTvPayStatusTips'", TextView.class);
        t.cluesIvCarPhoto = Utils.findRequiredViewAsType(view, R.id.clues_iv_car_photo, "field 'cluesIvCarPhoto'", ImageView.class);
        t.cluesTvCarName = Utils.findRequiredViewAsType(view, R.id.clues_tv_car_name, "field 'cluesTvCarName'", TextView.class);
        t.cluesDingjinMoney = Utils.findRequiredViewAsType(view, R.id.clues_dingjin_money, "field 'cluesDingjinMoney'", TextView.class);
        t.cluesLlRedPacketContainer = Utils.findRequiredViewAsType(view, R.id.clues_ll_red_packet_container, "field 'cluesLlRedPacketContainer'", LinearLayout.class);
        t.cluesIvQrcodeImage = Utils.findRequiredViewAsType(view, R.id.clues_iv_qrcode_image, "field 'cluesIvQrcodeImage'", ImageView.class);
        t.cluesTvDingdanbianhao = Utils.findRequiredViewAsType(view, R.id.clues_tv_dingdanbianhao, "field 'cluesTvDingdanbianhao'", TextView.class);
        t.cluesTvXiadanshijian = Utils.findRequiredViewAsType(view, R.id.clues_tv_xiadanshijian, "field 'cluesTvXiadanshijian'", TextView.class);
        t.cluesTvHuodongqixian = Utils.findRequiredViewAsType(view, R.id.clues_tv_huodongqixian, "field 'cluesTvHuodongqixian'", TextView.class);
        t.cluesTvDealerTitle = Utils.findRequiredViewAsType(view, R.id.clues_tv_dealer_title, "field 'cluesTvDealerTitle'", TextView.class);
        t.cluesIvLogo = Utils.findRequiredViewAsType(view, R.id.clues_iv_logo, "field 'cluesIvLogo'", ImageView.class);
        t.cluesTvsyqtcx = Utils.findRequiredViewAsType(view, R.id.clues_tv_syqtcx, "field 'cluesTvsyqtcx'", TextView.class);
        t.cluesTvPayNow = Utils.findRequiredViewAsType(view, R.id.clues_tv_pay_now, "field 'cluesTvPayNow'", TextView.class);
        t.cluesTvUploadInvoice = Utils.findRequiredViewAsType(view, R.id.clues_tv_upload_invoice, "field 'cluesTvUploadInvoice'", TextView.class);
        t.cluesTvWxtixian = Utils.findRequiredViewAsType(view, R.id.clues_tv_wxtixian, "field 'cluesTvWxtixian'", TextView.class);
        t.cluesTvAgainUploadInvoice = Utils.findRequiredViewAsType(view, R.id.clues_tv_again_upload_invoice, "field 'cluesTvAgainUploadInvoice'", TextView.class);
        t.cluesTvTuikuan = Utils.findRequiredViewAsType(view, R.id.clues_tv_tuikuan, "field 'cluesTvTuikuan'", TextView.class);
        t.cluesLlPayStatusButton = Utils.findRequiredViewAsType(view, R.id.clues_pay_status_button, "field 'cluesLlPayStatusButton'", LinearLayout.class);
        // The class given must match the widget inflated for the id; this title container must be
        // a RelativeLayout, so a FrameLayout here would fail the lookup.
        t.cluesRlTitle = Utils.findRequiredViewAsType(view, R.id.clues_rl_title, "field 'cluesRlTitle'", RelativeLayout.class);
        t.cluesLlActive = Utils.findRequiredViewAsType(view, R.id.clues_ll_active, "field 'cluesLlActive'", LinearLayout.class);
        t.cluesMapGuide = Utils.findRequiredViewAsType(view, R.id.clues_map_guide, "field 'cluesMapGuide'", TextView.class);
        t.cluesFlQrCode = Utils.findRequiredViewAsType(view, R.id.clues_fl_qr_code, "field 'cluesFlQrCode'", FrameLayout.class);
        t.cluesLlUserinfo = Utils.findRequiredViewAsType(view, R.id.clues_ll_userinfo, "field 'cluesLlUserinfo'", LinearLayout.class);
        t.cluesUserName = Utils.findRequiredViewAsType(view, R.id.clues_username, "field 'cluesUserName'", TextView.class);
        t.cluesUserPhone = Utils.findRequiredViewAsType(view, R.id.clues_userPhone, "field 'cluesUserPhone'", TextView.class);
        t.cluesRlRoot = Utils.findRequiredViewAsType(view, R.id.clues_fl_root, "field 'cluesRlRoot'", FrameLayout.class);
        // The refresh container is typed as the common library's refresh widget, so the layout
        // must inflate that class for this id.
        t.cluesBpRefresh = Utils.findRequiredViewAsType(view, R.id.clues_bp_refresh, "field 'cluesBpRefresh'", BPRefreshLayout.class);
        t.cluesTvDealerTitleShop = Utils.findRequiredViewAsType(view, R.id.clues_tv_dealer_title_shop, "field 'cluesTvDealerTitleShop'", TextView.class);
        t.cluesTvDaodianma = Utils.findRequiredViewAsType(view, R.id.clues_tv_daodianma, "field 'cluesTvDaodianma'", TextView.class);
        t.cluesTvNoused = Utils.findRequiredViewAsType(view, R.id.clues_tv_noused, "field 'cluesTvNoused'", TextView.class);
        t.cluesMap400 = Utils.findRequiredViewAsType(view, R.id.clues_map_400, "field 'cluesMap400'", TextView.class);
        t.cluesShopRecy = Utils.findRequiredViewAsType(view, R.id.clues_shop_recy, "field 'cluesShopRecy'", RecyclerView.class);
        t.cluesShopPush = Utils.findRequiredViewAsType(view, R.id.clues_ll_shop_push, "field 'cluesShopPush'", LinearLayout.class);
        t.cluesLlMap = Utils.findRequiredViewAsType(view, R.id.clues_ll_map, "field 'cluesLlMap'", LinearLayout.class);
        t.cluesRlCarInfo = Utils.findRequiredViewAsType(view, R.id.clues_rl_car_info, "field 'cluesRlCarInfo'", RelativeLayout.class);
        t.cluesShopNum = Utils.findRequiredViewAsType(view, R.id.clues_shop_num, "field 'cluesShopNum'", TextView.class);
        t.cluesTvPayCancel = Utils.findRequiredViewAsType(view, R.id.clues_tv_pay_cancel, "field 'cluesTvPayCancel'", TextView.class);
        t.cluesLlDis = Utils.findRequiredViewAsType(view, R.id.clues_ll_dis, "field 'cluesLlDis'", LinearLayout.class);
        t.cluesTvDestance = Utils.findRequiredViewAsType(view, R.id.clues_tv_destance, "field 'cluesTvDestance'", TextView.class);
        // This divider is found without a type check, so the field receives it as a plain View.
        t.cluesViewLine = Utils.findRequiredView(view, R.id.clues_view_line, "field 'cluesViewLine'");
        t.cluesTvDealerAddress = Utils.findRequiredViewAsType(view, R.id.clues_tv_dealer_address, "field 'cluesTvDealerAddress'", TextView.class);
        t.cluesTvMoka = Utils.findRequiredViewAsType(view, R.id.clues_tv_moka, "field 'cluesTvMoka'", TextView.class);
    }

    /**
     * Requires any overriding version to call this one, so a subclass binding still clears these
     * fields.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is nulled at the end of this method, so a second call throws
        // IllegalStateException here.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears every field set in the constructor so the activity no longer holds its views; a
        // field added to the constructor needs a matching line here.
        t.cluesIvback = null;
        t.cluesTvPayStatus = null;
        t.cluesTvPayStatusTips = null;
        t.cluesIvCarPhoto = null;
        t.cluesTvCarName = null;
        t.cluesDingjinMoney = null;
        t.cluesLlRedPacketContainer = null;
        t.cluesIvQrcodeImage = null;
        t.cluesTvDingdanbianhao = null;
        t.cluesTvXiadanshijian = null;
        t.cluesTvHuodongqixian = null;
        t.cluesTvDealerTitle = null;
        t.cluesIvLogo = null;
        t.cluesTvsyqtcx = null;
        t.cluesTvPayNow = null;
        t.cluesTvUploadInvoice = null;
        t.cluesTvWxtixian = null;
        t.cluesTvAgainUploadInvoice = null;
        t.cluesTvTuikuan = null;
        t.cluesLlPayStatusButton = null;
        t.cluesRlTitle = null;
        t.cluesLlActive = null;
        t.cluesMapGuide = null;
        t.cluesFlQrCode = null;
        t.cluesLlUserinfo = null;
        t.cluesUserName = null;
        t.cluesUserPhone = null;
        t.cluesRlRoot = null;
        t.cluesBpRefresh = null;
        t.cluesTvDealerTitleShop = null;
        t.cluesTvDaodianma = null;
        t.cluesTvNoused = null;
        t.cluesMap400 = null;
        t.cluesShopRecy = null;
        t.cluesShopPush = null;
        t.cluesLlMap = null;
        t.cluesRlCarInfo = null;
        t.cluesShopNum = null;
        t.cluesTvPayCancel = null;
        t.cluesLlDis = null;
        t.cluesTvDestance = null;
        t.cluesViewLine = null;
        t.cluesTvDealerAddress = null;
        t.cluesTvMoka = null;
        // Dropped last, so the guard above catches any later call.
        this.target = null;
    }
}
