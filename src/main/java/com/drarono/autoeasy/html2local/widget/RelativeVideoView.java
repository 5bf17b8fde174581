/*
 * Builds a vertical related-videos block in code rather than from a layout. setData adds, in
 * order, a header text, a divider, one RelativeVideoItemView per entry and a bottom spacer. The
 * header, divider and spacer are kept in fields so that apply, called by SkinManager on a skin
 * change, can recolor them with the current skin colors. Nothing is built until setData receives a
 * non-null list.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.model.RelativeVideo;
import com.drarono.autoeasy.module.news.view.RelativeVideoItemView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;

import java.util.List;

public class RelativeVideoView extends LinearLayout implements SkinApplyImp {

    private View brickLine;
    private TextView desc;

    private View bottomRect;
    private List<RelativeVideo> mData;

    public RelativeVideoView(Context context) {
        super(context);
        init();
    }


    public RelativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RelativeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */

    private void init() {
        // The hosting context must implement ISkinChangedListener, or the cast throws.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        setOrientation(VERTICAL);
    }

    /**
     * Each call appends a fresh header, divider, items and spacer after any children already
     * present.
     */
    public void setData(List<RelativeVideo> data, int newsid) {
        if (data != null) {
            mData = data;
            // Failures while building the header are printed and swallowed, so desc can stay null,
            // and apply then returns before touching the other views.
            try {
                desc = new HeaderText(getContext(), SkinManager.getInstance().getColor(R.color.bk_dark));
                desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                desc.setTextColor(SkinManager.getInstance().getColor(R.color.text_text_color));
                desc.setPadding(Center.LEFT_MARIGN, 0, 0, 0);
                desc.setGravity(Gravity.CENTER_VERTICAL);
                desc.setText("相关视频");
                // The header height is 50 dp, converted to pixels by Center.dip2px.
                ParamsBuilder.newLP().setHeight(Center.dip2px(50f)).setTo(desc);
                addView(desc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            brickLine = createLine(getContext());
            addView(brickLine);
            // An empty list still produces the header, divider and spacer, just with no items
            // between them.
            if (!CollectionUtils.isEmpty(mData)) {
                int m = mData.size();
                for (int i = 0; i < m; i++) {
                    RelativeVideo relativeVideo = mData.get(i);
                    // Items are numbered from 1, so the first video gets position 1 both in the
                    // constructor and in setData.
                    View relativeVideoItemView = new RelativeVideoItemView(getContext(), 15, newsid, i + 1);
                    ((RelativeVideoItemView) relativeVideoItemView).setData(relativeVideo, i + 1);
                    addView(relativeVideoItemView);
                }
            }

            bottomRect = new View(getContext());
            bottomRect.setBackgroundColor(SkinManager.getInstance().getColor(R.color.bk_dark));
            ParamsBuilder.newLP().setHeight(Center.dip2px(10f)).setTo(bottomRect);
            addView(bottomRect);
        }

    }

    /**
     * 创建分隔线
     */

    public static View createLine(Context context) {
        // Static so other views can build the same divider; its height is a raw 1 with no dip2px
        // conversion, unlike the 50 dp header and the 10 dp spacer.
        View line = new View(context);
        line.setBackgroundColor(SkinManager.getInstance().getColor(R.color.block_line));
        ParamsBuilder.newLP().mw().setHeight(1).setTo(line);
        return line;
    }

    @Override
    public void apply() {
        // Both guards cover the time before setData has built the views; once desc exists, setData
        // has gone on to create bottomRect and brickLine as well.
        if (mData == null)
            return;
        if (null == desc)
            return;
        desc.setTextColor(SkinManager.getInstance().getColor(R.color.text_text_color));
        bottomRect.setBackgroundColor(SkinManager.getInstance().getColor(R.color.bk_dark));
        brickLine.setBackgroundColor(SkinManager.getInstance().getColor(R.color.block_line));
    }
}
