/*
 * Builds a vertical card with a logo and a ViewFlipper that rotates one single-line title per tag
 * of the service model, and reports logo and title taps to a ServiceAreaListener. All setup runs
 * once from the constructor: layout params and background, registration with SkinManager,
 * inflation, view binding, then filling the flipper. When the skin changes, apply() recolors the
 * background and the title views kept in titleViews.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.usecar.model.UseCarServiceModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 买车服务 活动
 */
public class ServiceActivityAreaView extends LinearLayout implements SkinApplyImp {

    private static final long flipInterval = 3000;

    private final UseCarServiceModel serviceModel;
    private final ServiceAreaListener listener;

    @BindView(R.id.service_use_car_activity_logo)
    ImageView mIvLogo;
    @BindView(R.id.service_use_car_vf)
    ViewFlipper mVfTitles;

    /**
     * Stays null when the model has no tags; apply() checks it with CollectionUtils.isEmpty before
     * recoloring.
     */
    private List<TextView> titleViews;

    public ServiceActivityAreaView(Context context, UseCarServiceModel model, ServiceAreaListener aListener) {
        super(context);
        this.serviceModel = model;
        this.listener = aListener;
        setupViews();
    }

    private void setupViews() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.home_fragment_cardview_marginbottom);
        setLayoutParams(layoutParams);
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.cl_cardview_bg));
        // The cast means the hosting Context must implement ISkinChangedListener, otherwise
        // construction fails with a ClassCastException.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        ResourceUtils.inflate(getContext(), R.layout.view_service_activity_area, this);
        // Binding has to follow the inflate call, because the bound ids only exist once the layout
        // is attached to this view.
        ButterKnife.bind(this);

        mIvLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null listener the tap does nothing beyond the trace calls.
                if (listener != null) listener.onLogoClicked(serviceModel);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 下方ViewFlipper的初始化
        if (!CollectionUtils.isEmpty(serviceModel.tagslist)) {
            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
            Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
            mVfTitles.setInAnimation(in);
            mVfTitles.setOutAnimation(out);
            // Clears any children the layout put inside the flipper, so only the generated titles
            // take part in the rotation.
            mVfTitles.removeAllViews();

            int titleViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            titleViews = new ArrayList<>();
            for (int i = 0, size = serviceModel.tagslist.size(); i < size; i++) {
                final UseCarItem item = serviceModel.tagslist.get(i);
                // Copied into a final local so each listener reports its own index; for example,
                // the third tag reports 2.
                final int position = i;
                TextView titleView = createTitleView(item.title);
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null)
                            listener.onTagSelected(item, position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                titleViews.add(titleView);
                mVfTitles.addView(titleView);
            }

            // A single title stays still, and flipping only starts when there are two or more.
            if (serviceModel.tagslist.size() > 1) {
                mVfTitles.startFlipping();
            }
        }
    }

    /**
     * Takes the text color from the current skin at creation time, and apply() refreshes it later;
     * long titles are cut to one line with an ellipsis at the end.
     */
    private TextView createTitleView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.cl_cardview_primarytitle));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    public void apply() {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.cl_cardview_bg));
        if (!CollectionUtils.isEmpty(titleViews)) {
            for (int i = 0, size = titleViews.size(); i < size; i++) {
                titleViews.get(i).setTextColor(SkinManager.getInstance().getColor(R.color.cl_cardview_primarytitle));
            }
        }
    }

    /**
     * Callback for taps: the logo passes the whole model, a title passes its tag and that tag's
     * index in tagslist.
     */
    public interface ServiceAreaListener {

        void onLogoClicked(UseCarServiceModel model);

        void onTagSelected(UseCarItem item, int position);

    }

}
