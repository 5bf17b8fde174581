/*
 * A ConstraintLayout header that shows one car's plate, its model name and its certification
 * status. It also shows three violation statistics and an optional banner. setCarInfoData stores
 * the car and formats its fields, and the stored car supplies the owner id that onCertClick passes
 * to the registered HeaderClickListener. setStatistics writes its strings as given. setBanner
 * loads the first service's image, and a click on the banner records a tracking event before
 * routing to the service's urlschema.
 */
package com.ralvadex.carservice.view;

import presenter.EventParamsBuilder2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ViolationResultHeaderView extends ConstraintLayout {

    private TextView plateText, nameText, unhandleText,
            pointsText, fineText, certStatusText;// 车牌，车型，未处理罚单，扣分，罚款，认证状态

    private ImageView bannerImage;// 活动运营

    /**
     * The last car passed to setCarInfoData. It stays null until that call, and onCertClick reads
     * it.
     */
    private CheckViolationInfo carInfo;

    public ViolationResultHeaderView(Context context) {
        this(context, null);
    }

    public ViolationResultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Full width, wrap-content height, with a 12dp gap below the header.
     */
    private void initView(Context context) {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils2.dp2px(12.0F);
        setLayoutParams(params);

        DensityUtils2.inflate(context, R.layout.carservice_violation_result_list_header, this, true);
        plateText = findViewById(R.id.carservice_car_plate);
        nameText = findViewById(R.id.carservice_car_name);
        certStatusText = findViewById(R.id.carservice_cert_status);
        unhandleText = findViewById(R.id.carservice_tv_unhandle);
        pointsText = findViewById(R.id.carservice_tv_points);
        fineText = findViewById(R.id.carservice_tv_fine);
        bannerImage = findViewById(R.id.iv_banner);
        // The status text gets its click handler here. In states 2 and 3 setCarInfoData disables
        // the text, so taps are not delivered there.
        certStatusText.setOnClickListener(new OwnerId(this));
    }

    /**
     * Does nothing when no listener is set. Reports owner id 0 when setCarInfoData has not yet
     * been called.
     */
    final void onCertClick(View v) {
        if (headerClickListener != null) {
            headerClickListener.onOwnerClick(carInfo != null ? carInfo.getOwner_id() : 0);
        }
    }

    /**
     * Writes the three strings unchanged, so the caller supplies any units or formatting.
     */
    public void setStatistics(String unhandle, String points, String fine) {
        unhandleText.setText(unhandle);
        pointsText.setText(points);
        fineText.setText(fine);
    }

    /**
     * 设置车辆信息
     */
    public void setCarInfoData(CheckViolationInfo carInfo) {
        // carInfo must be non-null because its getters are called right away. It is stored first
        // so that a later onCertClick sees this car's owner id.
        this.carInfo = carInfo;
        if (!StringUtils.isEmpty(carInfo.getPlateNumber())){
            String plate = carInfo.getPlateNumber();
            int length = plate.length();
            // Plates longer than two characters get a middle dot after the second one, so AB12345
            // becomes AB·12345. Plates of one or two characters are shown unchanged.
            if (length>2){
                plate = plate.substring(0,2)+"·"+plate.substring(2);
            }
            plateText.setText(plate);
        }else {
            plateText.setText("暂无车牌");
        }

        // Joins the master name, a space plus the serial name, and a space plus the car name,
        // skipping empty parts. A missing car name still appends one space, so master A, serial B
        // and no car name give "A B ".
        String carStyle = (StringUtils.isEmpty(carInfo.getMasterName()) ? "" : carInfo.getMasterName())
                + (StringUtils.isEmpty(carInfo.getSerialName()) ? ""
                : " " + carInfo.getSerialName())
                + (StringUtils.isEmpty(carInfo.getCarName()) ? " " : " " + carInfo.getCarName());
        nameText.setText(carStyle);
        nameText.setVisibility(StringUtils.isEmpty(carStyle) ? GONE : VISIBLE);
        // Status 2 shows an in-progress badge on a grey background with no icon, and the view is
        // disabled.
        if (carInfo.getStatus() == 2) {

            certStatusText.setText("认证中");
            certStatusText.setTextColor(DensityUtils2.getColor(R.color.carservice_c_222222));
            certStatusText.setBackgroundResource(R.drawable.carservice_f8f8f8_corner_6);
            certStatusText.setCompoundDrawables(null,null,null,null);
            certStatusText.setEnabled(false);
        } else if (carInfo.getStatus() == 3) {

            // Status 3 shows a certified badge on the same grey background with a leading icon,
            // and it is also disabled.
            certStatusText.setText("已认证");
            certStatusText.setTextColor(DensityUtils2.getColor(R.color.carservice_c_222222));
            certStatusText.setBackgroundResource(R.drawable.carservice_f8f8f8_corner_6);
            Drawable drawableLeft = DensityUtils2.getDrawable(R.drawable.carservice_car_renzheng);
            // setCompoundDrawables uses the drawable's own bounds, so without this the icon would
            // have zero size and not draw.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            certStatusText.setCompoundDrawables(drawableLeft, null, null, null);
            // The padding is in pixels, not dp.
            certStatusText.setCompoundDrawablePadding(4);
            certStatusText.setEnabled(false);
        } else {

            // Any other status shows an enabled blue call-to-action, the only state in which the
            // status text can be clicked.
            certStatusText.setText("去认证");
            certStatusText.setBackgroundResource(R.drawable.carservice_2e8cff_corner_6);
            certStatusText.setTextColor(DensityUtils2.getColor(R.color.carservice_c_3377FF));
            certStatusText.setCompoundDrawables(null,null,null,null);
            certStatusText.setEnabled(true);
        }
    }


    /**
     * 点击认证状态时回调车主id
     */
    public interface HeaderClickListener {
        /**
         * Receives the stored car's owner id, or 0 when no car has been set.
         */
        void onOwnerClick(int ownerId);
    }

    /**
     * Null until setHeaderOnCLickListener is called. While it is null, clicks on the status text
     * are dropped.
     */
    private HeaderClickListener headerClickListener;

    public void setHeaderOnCLickListener(HeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    /**
     * A null or empty list changes nothing, so a banner shown earlier stays as it is.
     */
    public void setBanner(List<FullServiceBean> bean) {

        if (!CollectionUtils.isEmpty(bean)) {
            bannerImage.setVisibility(View.VISIBLE);

            // Only the first service is shown. It is captured as final so the click listener can
            // read it later.
            final FullServiceBean achieveService = bean.get(0);
            // The image is loaded with 6dp rounded corners.
            ImageLoader.load(achieveService.getImage()).setCornerRadius(
                    DensityUtils2.dp2px(6.0F)).into(
                    bannerImage);

            bannerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String aUrl = achieveService.getUrlschema();
                    // A null urlschema ends the click with no tracking and no routing. The exit
                    // call still runs first so the monitoring bracket is closed.
                    if (aUrl == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    Uri mUri = Uri.parse(aUrl);
                    // The button query parameter names the tracking title, so a urlschema ending
                    // in ?button=wash sends the title button_wash.
                    String cn = mUri.getQueryParameter("button");
                    EventParamsBuilder2.create()
                          .withCtitle("button_"+cn)
                          .sendClick();
                    Router2.build(achieveService.getUrlschema()).go(
                            v.getContext());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

}
