/*
 * Shows one car's violation summary: setData fills the brand logo, a series/plate line and an
 * optional car name from a CheckViolationInfo, and setViolationCounts fills three counters given
 * as plain numbers. The two setters are independent and may be called in either order, but only
 * after construction, because the child views are looked up in the constructor. Taps on the arrow
 * go to an optional ViolationActionListener and are ignored when none is set.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CarViolationInfoView extends LinearLayout {

    private CircleImageView logoView;
    private TextView serialPlateText;
    private TextView carNameText;
    private ImageView arrowImage;
    private View scaleView;

    private TextView pendingCountText;
    private TextView pointsText;
    private TextView fineText;

    private CheckViolationInfo violationInfo;


    /**
     * The click handler reads this field at tap time, so a new listener takes effect on the next
     * tap, and null turns taps into no-ops.
     */
    public void setListener(ViolationActionListener listener) {
        this.listener = listener;
    }

    private ViolationActionListener listener;



    public CarViolationInfoView(Context context) {
        super(context);
        initViews();
    }

    public CarViolationInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so children are bound before any setter runs; a lookup placed
     * above the inflate call would return null.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_carviolationinfo, this);
        serialPlateText = (TextView) findViewById(R.id.tv_serial_name);
        carNameText = (TextView) findViewById(R.id.tv_car_name);
        pendingCountText = (TextView) findViewById(R.id.tv_pending_count);
        pointsText = (TextView) findViewById(R.id.tv_points);
        fineText = (TextView) findViewById(R.id.tv_fine);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow_right);
        arrowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit tracing calls bracket the handler body; new logic belongs
                // between them so the pair stays balanced.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onArrowClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        logoView = (CircleImageView) findViewById(R.id.iv_carlogo);
        scaleView = findViewById(R.id.view_car_check_scale);
    }

    public View getScaleView() {
        return scaleView;
    }

    /**
     * A null record is ignored and the previous content stays on screen.
     */
    public void setData(CheckViolationInfo info) {
        if (info == null) {
            return;
        }
        this.violationInfo = info;
        String logoUrl = ResourceUtils.getMasterImageUrl(this.violationInfo.getMasterId());
        // With an empty logo URL the image is not cleared, so a reused view keeps the last logo it
        // loaded.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader2.getInstance().displayImage(logoUrl, logoView);
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(this.violationInfo.getSerialName())) {
            stringBuilder.append(this.violationInfo.getSerialName());
        }

        // The separator is added only when both parts exist: serial "S" with plate "P" gives "S |
        // P", plate alone gives "P", and both empty give an empty line.
        if(!TextUtils.isEmpty(this.violationInfo.getSerialName()) && !TextUtils.isEmpty(this.violationInfo.getPlateNumber())) {
            stringBuilder.append(" | ");
        }
        if (!TextUtils.isEmpty(this.violationInfo.getPlateNumber())) {
            stringBuilder.append(this.violationInfo.getPlateNumber());
        }
        serialPlateText.setText(stringBuilder.toString());

        if (!TextUtils.isEmpty(this.violationInfo.getCarName())) {
            carNameText.setText(this.violationInfo.getCarName());
            carNameText.setVisibility(VISIBLE);
        } else {
            // GONE rather than empty text, so the rows below move up instead of leaving a blank
            // line.
            carNameText.setVisibility(GONE);
        }
    }

    /**
     * Numbers are shown as given after a fixed label and a space, so 3 pending shows the label
     * then " 3"; no range check is made and negatives display unchanged.
     */
    public void setViolationCounts(int pendingCount, int pointsCount, int fineCount) {
        pendingCountText.setText("待处理 " + pendingCount);
        pointsText.setText("记分 " + pointsCount);
        fineText.setText("罚款 " + fineCount);
    }

    public interface ViolationActionListener {

        void onArrowClick();
    }
}
