/*
 * Builds a vertical "further reading" block from a HeadNews list: a header line, one row per item
 * and a bottom spacer. Each row is a single-news view or a multi-image view, chosen by
 * getItemViewType. On construction the view registers with SkinManager, casting its context to
 * ISkinChangedListener, and apply recolors the header and spacer when the skin changes. setData
 * fills the block only while nothing has been stored yet; once a non-empty list is kept, later
 * calls return at once.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.module.news.view.RelativeSingleMutiNews;
import com.drarono.autoeasy.module.news.view.RelativeSingleNormalNews;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class LRelativeNewsView extends LinearLayout implements SkinApplyImp {

    private List<HeadNews> mData;

    private View bottomRect;
    private View brickLine;
    private TextView desc;

    public static final int TYPE_NORMAL_NEWS = 1;
    public static final int TYPE_MUTIL_NEWS = TYPE_NORMAL_NEWS + 1;

    public LRelativeNewsView(Context context) {
        super(context);
        init();
    }

    public LRelativeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LRelativeNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The context must implement ISkinChangedListener, otherwise the cast throws during
     * construction.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    public void setData(List<HeadNews> data, int consultantType) {
        // only filled once
        if (!CollectionUtils.isEmpty(mData))
            return;
        // The top padding is applied even when data is null or empty, in which case no child views
        // are added.
        setPadding(0, ResourceUtils.dp2px(10.0F), 0, 0);
        mData = data;
        if (!CollectionUtils.isEmpty(mData)) {
            desc = new HeaderText(getContext());
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            desc.setTextColor(SkinManager.getInstance().getColor(R.color.c3));
            desc.setPadding(Center.LEFT_MARIGN, 0, 0, 0);
            desc.setGravity(Gravity.CENTER_VERTICAL);
            desc.setText("延伸阅读");
            ParamsBuilder.newLP().setHeight(Center.dip2px(50.0F)).setTo(desc);

            addView(desc);

            int size = mData.size();
            // Items are numbered from 1 by position and each row gets the same left margin of five
            // ResourceUtils units.
            for (int i = 0; i < size; i++) {
                HeadNews n = mData.get(i);
                if (getItemViewType(n) == TYPE_NORMAL_NEWS) {
                    RelativeSingleNormalNews ni = new RelativeSingleNormalNews(getContext(), 15, consultantType);
                    ni.setData(n, i + 1);
                    ni.setType(n.getType());
                    ParamsBuilder.newLP().marign(5 * ResourceUtils.getUnitPx(), 0, 0, 0).setTo(ni);
                    this.addView(ni);
                } else {
                    RelativeSingleMutiNews mn = new RelativeSingleMutiNews(getContext(), 15, consultantType);
                    mn.setData(n, -1, i + 1);
                    ParamsBuilder.newLP().marign(5 * ResourceUtils.getUnitPx(), 0, 0, 0).setTo(mn);
                    this.addView(mn);
                }
            }
            bottomRect = new View(getContext());
            bottomRect.setBackgroundColor(SkinManager.getInstance().getColor(2131624491));
            ParamsBuilder.newLP().setHeight(Center.dip2px(10.0F)).setTo(bottomRect);
            addView(bottomRect);
        }

    }

    /**
     * Null data, an empty type or an unlisted type gives the single-news layout; "3", "23", "102"
     * and "103" give the multi-image layout.
     */
    public int getItemViewType(HeadNews data) {
        if (data != null) {
            String type = data.getType();
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "3":
                    case "23":
                    case "102":
                    case "103":
                        return TYPE_MUTIL_NEWS;

                    // Type "21" is multi-image only when picCover holds a ';', as in
                    // "a.jpg;b.jpg"; otherwise it falls through to the single-news return.
                    case "21":
                        if (!TextUtils.isEmpty(data.getPicCover())) {
                            String picCover = data.getPicCover();
                            if (picCover.contains(";")) return TYPE_MUTIL_NEWS;
                        }
                    default:
                    case "1":
                    case "2":
                    case "4":
                    case "20":
                    case "22":
                        return TYPE_NORMAL_NEWS;
                }
            }
        }
        return TYPE_NORMAL_NEWS;
    }

    @Override
    public void apply() {
        // views exist only after setData with items; brickLine is never created
        if (desc != null) {
            desc.setTextColor(SkinManager.getInstance().getColor(R.color.c3));
        }
        if (bottomRect != null) {
            bottomRect.setBackgroundColor(SkinManager.getInstance().getColor(2131624491));
        }
        if (brickLine != null) {
            brickLine.setBackgroundColor(SkinManager.getInstance().getColor(2131624600));
        }
    }

}
