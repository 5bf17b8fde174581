/*
 * Shows a full-screen dialog with a car cover image, a logo, a coupon name and an amount, plus
 * views that open the coupon's link or close the dialog. The constructor sets up the window and
 * inflates and binds the layout at once, so the view fields are ready before showCoupon fills
 * them. showCoupon also reports a content event and stores the link and ref id that the click
 * handler reads later, so it should run before any click. Every bound click dismisses the dialog,
 * and two of the clickable views first log a click and open the link.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.YchCouponBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;

public class YchCouponDialog extends Dialog {

    @BindView(2131494698)
    ImageView mIvCarCover;

    @BindView(2131494700)
    ImageView mIvCarIcon;

    @BindView(2131495110)
    TextView mTvCouponMoney;

    @BindView(2131495111)
    TextView mTvCouponName;
    /**
     * Set from the bean's murl by showCoupon; it is null until then and is passed unchanged to
     * openLink.
     */
    private String targetUrl;
    /**
     * Used both in the content report and in click tracking, so both events carry the same id.
     */
    private String refId;
    /**
     * Kept so the click handler can cast it to Activity; opening the link therefore requires the
     * dialog to be built with an Activity context.
     */
    private Context context = null;

    public YchCouponDialog(@NonNull Context context) {
        super(context, R.style.carmodel_dialog_guide);
        this.context = context;
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        // With no window the method returns before inflating, so nothing is bound and showCoupon
        // would find its view fields null.
        if (window == null) {
            return;
        }
        // Removing the decor view's padding lets the full-size content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The flags are assigned, not OR-ed, so they replace any flags the window already had.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attributes);
        // setClipToOutline exists only from Lollipop onward, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setClipToOutline(false);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C9F8F8F8")));
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        // The content size is the default display's pixel width and height, read once here at
        // construction.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(defaultDisplay.getWidth(), defaultDisplay.getHeight());
        View inflate = View.inflate(this.context, R.layout.carmodel_ych_coupon_dialog, null);
        setContentView(inflate, layoutParams);
        // Binding must follow inflation, because the @BindView fields are looked up in the
        // inflated view.
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(true);
    }

    public void showCoupon(YchCouponBean ychCouponBean, String refId) {
        this.refId = refId;
        // The content report ties this event to refId and uses fixed reftype and cttitle values.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("refid", this.refId);
        hashMap.put("reftype", "car_model");
        hashMap.put("cttitle", "yichehuihongbao");
        Eventor.report(Eventor.Type.CONTENT, hashMap);
        this.mTvCouponName.setText(ychCouponBean.pbName);
        ImageLoader.load(ImageUrlUtils.getImageUrl(ychCouponBean.logo)).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(this.mIvCarIcon);
        ImageLoader.load(ychCouponBean.pimg).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(this.mIvCarCover);
        // When amount is null or empty, the money view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(ychCouponBean.amount)) {
            // the trailing currency unit is drawn at a fixed size
            String amountText = ychCouponBean.amount + "元";
            // For example, amount "50" gives "50元" of length 3, so the size span covers only index
            // 2 up to 3, the unit character, at 18dp converted to pixels.
            SpannableString absoluteSize = SpanUtils.setAbsoluteSize(amountText, amountText.length() - 1, amountText.length(), DensityUtils.dp2px(getContext(), 18.0f));
            this.mTvCouponMoney.setText(absoluteSize);
        }
        this.targetUrl = ychCouponBean.murl;
    }

    @OnClick({2131494724, 2131495117, 2131494706})
    public void onViewClicked(View view) {
        // Only iv_open and tv_detail open the link; any other bound id, such as the close view,
        // falls through and just dismisses.
        int id = view.getId();
        if (id == R.id.iv_open || id == R.id.tv_detail) {
            EventTracker.trackClick("dakaihongbao", "yichehuihongbaotanchuang", "", this.refId, "car_model", "");
            CarModelUtils.openLink((Activity) this.context, this.targetUrl);
        }
        // Dismissal runs after openLink for the open paths, and it runs for every click.
        dismiss();
    }
}
