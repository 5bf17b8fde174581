/*
 * Shows a 50dp strip below a 10dp top margin, holding a logo and a ViewFlipper that cycles through
 * SheQuTop titles; taps are reported to the ActivityAreaClickListener passed in. init registers
 * the view with SkinManager, so the constructing context must implement ISkinChangedListener, and
 * apply() re-reads the skin colours and the logo. setData builds one TextView per item and keeps
 * both the list and the views so that the logo click and apply() can use them. The strip stays
 * hidden until non-empty data arrives.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class StickView extends RelativeLayout implements SkinApplyImp {

    private static final long ANIM_DELAY = 3000;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.vf_titles)
    ViewFlipper mVfTitles;
    /**
     * Set only by a non-empty setData call; the logo click maps the flipper's displayed child
     * index into it.
     */
    List<SheQuTop> mSheQuTops;
    /**
     * Kept so that apply() can recolour the titles after a skin change.
     */
    private List<TextView> mTextViews;
    /**
     * May be null; both click paths check it before calling.
     */
    private final ActivityAreaClickListener mListener;

    public StickView(Context context, ActivityAreaClickListener listener) {
        super(context);
        mListener = listener;
        init();
    }

    private void init() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(50));
        layoutParams.topMargin = ResourceUtils.dp2px(10);
        this.setLayoutParams(layoutParams);
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.block_background));
        // The cast throws ClassCastException unless the context implements ISkinChangedListener.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_view_stickfloating, this, true);
        ButterKnife.bind(this);
        mIvLogo.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.car_union_day));
        mVfTitles.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
        mVfTitles.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));

        mIvLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the logo reports the title currently on screen; the index check drops
                // the click when the displayed child has no matching entry.
                if (mListener != null && !CollectionUtils.isEmpty(mSheQuTops)) {
                    int currentIndex = mVfTitles.getDisplayedChild();

                    if (currentIndex < mSheQuTops.size() && currentIndex >= 0) {
                        mListener.onItemClick(mSheQuTops.get(currentIndex), currentIndex);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Hidden until setData brings at least one item.
        this.setVisibility(GONE);
    }

    /**
     * 为ViewFlipper设置数据
     */
    public void setData(final List<SheQuTop> data) {
        // A null or empty list stops flipping and hides the strip but keeps the previous
        // mSheQuTops and text views.
        if (CollectionUtils.isEmpty(data)) {
            mVfTitles.stopFlipping();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mSheQuTops = data;
            // Old titles are removed first so that repeated calls do not pile up children.
            mVfTitles.removeAllViews();
            mTextViews = new ArrayList<>(data.size());
            int size = data.size();
            for (int i = 0; i < size; i++) {
                final SheQuTop item = data.get(i);
                TextView textView = createTextView(item.title);
                // Captured per item so that each title reports its own index; e.g. the third title
                // reports position 2.
                final int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (mListener != null) {
                            mListener.onItemClick(item, finalI);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mTextViews.add(textView);
                mVfTitles.addView(textView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            // A single title is shown without flipping.
            if (data.size() > 1) {
                mVfTitles.startFlipping();
            }
        }
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.main_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setPadding(0, 0, 0, 6);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Re-reads the skin's background colour, logo and title colour; this also replaces a
     * transparent background set by setNoBG.
     */
    @Override
    public void apply() {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.block_background));
        mIvLogo.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.car_union_day));
        if (!CollectionUtils.isEmpty(mTextViews)) {
            int size = mTextViews.size();
            for (int i = 0; i < size; i++) {
                mTextViews.get(i).setTextColor(SkinManager.getInstance().getColor(R.color.main_text_color));
            }
        }
    }

    public void setNoBG() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Receives the tapped SheQuTop and its position in the list passed to setData.
     */
    public interface ActivityAreaClickListener {
        void onItemClick(SheQuTop data, int position);
    }
}
