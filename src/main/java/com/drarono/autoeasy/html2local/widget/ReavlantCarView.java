/*
 * Shows one related car series as a card. setDataToView fills the cover image, name and guide
 * price from a RelevantCar and stores the series id and name; every later click hands those two
 * values to BrandActivity or ShowAllPictureActivity. init inflates the layout into this view,
 * binds the fields through ButterKnife and registers with SkinManager, so apply repaints the card
 * background and divider whenever the skin changes. The center area is wired once at bind time,
 * while the four text links get this as their listener only inside setDataToView.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.model.RelevantCar;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.ShowAllPictureActivity;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class ReavlantCarView extends LinearLayout implements View.OnClickListener, SkinApplyImp {


    /**
     * Bound by ButterKnife in init; apply null-checks this field and mLine because unbind sets
     * both to null.
     */
    @BindView(R.id.layout)
    protected LinearLayout mLayout;
    @BindView(R.id.line)
    protected TextView mLine;
    private Context mContext;
    @BindView(R.id.pic_cover)
    protected ImageView mPicCover;
    @BindView(R.id.serial_name_txt)
    protected TextView mSerialNameTxt;
    @BindView(R.id.sale_price_txt)
    protected TextView mSalePrice;
    @BindView(R.id.paramete_txt)
    protected TextView mParameTxt;
    @BindView(R.id.video_txt)
    protected TextView mVideoTxt;
    @BindView(R.id.picture_txt)
    protected TextView mPictureTxt;
    @BindView(R.id.repulation_txt)
    protected TextView mRepulationTxt;

    /**
     * Holds the values from the last setDataToView call, which every navigation reads, so both
     * stay null until data has been set.
     */
    private String mSerialId;
    private String mSerialName;

    public void setDataToView(RelevantCar data) {
        if (data != null) {
            // Concatenating with an empty string turns serialid into its string form.
            mSerialId = data.serialid + "";
            mSerialName = data.name;
            ImageLoader2.getInstance().displayImage(data.coverurl, mPicCover);
            mSerialNameTxt.setText(data.name);
            mSalePrice.setText(data.priceGuide);
            // Listeners are attached only when data arrives, so before that the four text links
            // ignore taps while the center area already responds.
            mParameTxt.setOnClickListener(this);
            mRepulationTxt.setOnClickListener(this);
            mVideoTxt.setOnClickListener(this);
            mPictureTxt.setOnClickListener(this);
        }
    }

    public ReavlantCarView(Context context) {
        super(context);
        init(context);
    }

    public ReavlantCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with attach set to true makes the layout's views children of this
        // LinearLayout, which ButterKnife.bind(this) then searches; binding before inflating would
        // find nothing.
        ResourceUtils.inflate(mContext, R.layout.reavlact_car_view, this, true);
        ButterKnife.bind(this);
        // The cast requires the hosting context to implement ISkinChangedListener; any other
        // context throws ClassCastException while this view is built.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    /**
     * Reached through the view binding's debouncing listener rather than through onClick below.
     */
    @OnClick(R.id.center_rect_area)
    public void onCenterAreaClicked() {
        BrandActivity.startWithTab(mContext, mSerialId, mSerialName, "综述");
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch, so each tracked click is closed even
        // when no case matches.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.paramete_txt:
                BrandActivity.startWithTab(mContext, mSerialId, mSerialName, "参数");
                break;

            case R.id.video_txt:
                BrandActivity.startWithTab(mContext, mSerialId, mSerialName, "视频");
                break;

            case R.id.picture_txt:
                // Unlike the other three links, the picture link opens the all-pictures screen
                // instead of a BrandActivity tab, passing the literal "-1" as its last argument.
                ShowAllPictureActivity.start(mContext, mSerialId, mSerialName, "-1");
                break;

            case R.id.repulation_txt:
                BrandActivity.startWithTab(mContext, mSerialId, mSerialName, "口碑");
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void apply() {
        if (mLayout != null)
            mLayout.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.selector_commond_bg1));
        if (mLine != null)
            mLine.setBackgroundColor(SkinManager.getInstance().getColor(R.color.block_line));
    }
}
