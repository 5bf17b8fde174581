/*
 * Shows one entrance cell with a title, a second text line and a right-side tip, and turns a tap
 * into tracking and navigation. The string model chooses both the inflated layout and, in bind,
 * the title size and text. Every lazy view getter goes through inflateRoot, so whichever call
 * comes first fixes the layout for the view's lifetime. onItemClick first records an event keyed
 * by the bean's tag and subTag. It then opens a web page or a routed screen, depending on the
 * bean's id.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.AdPlacementMapper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.summarize.SummarizeCarCardEntranceBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;

public class CarModelIntroduceEntranceView extends FrameLayout implements DataBinder<SummarizeCarCardEntranceBean> {

    private TextView titleView;
    private TextView contentView;
    private View rightTipView;
    private View rootView;

    public CarModelIntroduceEntranceView(@NonNull Context context) {
        super(context);
    }

    public CarModelIntroduceEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarModelIntroduceEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Model "1" selects the single-entry layout, and any other value selects the regular one. The
     * root is cached, so a later call with a different model returns the first layout unchanged.
     */
    private View inflateRoot(String model) {
        if (null == rootView) {
            if ("1".equalsIgnoreCase(model)) {
                rootView = inflate(getContext(), R.layout.carmodel_view_introduce_entrance_one_view, this);
            } else {
                rootView = inflate(getContext(), R.layout.carmodel_view_introduce_entrance_view, this);
            }
        }
        return rootView;
    }

    /**
     * GONE also frees the tip's space, unlike INVISIBLE. The model only matters if this runs
     * before bind has inflated the root.
     */
    public void setRightTipVisible(boolean visible, String model) {
        if (visible) {
            getRightTipView(model).setVisibility(VISIBLE);
        } else {
            getRightTipView(model).setVisibility(GONE);
        }
    }

    private TextView getTitleView(String model) {
        if (null == titleView) {
            titleView = (TextView) inflateRoot(model).findViewById(R.id.carmodel_title);
        }
        return titleView;
    }


    private TextView getContentView(String model) {
        if (null == contentView) {
            contentView = (TextView) inflateRoot(model).findViewById(R.id.carmodel_content);
        }
        return contentView;
    }

    private View getRightTipView(String model) {
        if (null == rightTipView) {
            rightTipView = inflateRoot(model).findViewById(R.id.carmodel_right_tip);
        }
        return rightTipView;
    }

    @Override
    public void bind(String model, SummarizeCarCardEntranceBean bean) {
        if (null != bean) {
            // Model "1" shows getFullContent at 16sp, "4" shows getContent at 13sp, and any other
            // model shows getContent at 14sp. So with two entries the title is 14sp.
            if ("1".equalsIgnoreCase(model)) {
                getTitleView(model).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                getTitleView(model).setText(AdPlacementMapper.safeString(bean.getFullContent()));
            } else if ("4".equalsIgnoreCase(model)) {
                getTitleView(model).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                getTitleView(model).setText(AdPlacementMapper.safeString(bean.getContent()));
            } else {
                getTitleView(model).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                getTitleView(model).setText(AdPlacementMapper.safeString(bean.getContent()));
            }
            // The second text view always shows the bean's title, whatever the model.
            getContentView(model).setText(AdPlacementMapper.safeString(bean.getTitle()));
            // The listener goes on the inflated root and holds both this view and the bound bean.
            // A rebind replaces it with one for the new bean.
            inflateRoot(model).setOnClickListener(new EntranceClickListener(this, bean));
        }
    }

    /**
     * Tracking runs before navigation, so a tap is recorded even when the url is empty or the id
     * is neither 1 nor 2 and nothing opens.
     */
    final void onItemClick(SummarizeCarCardEntranceBean bean, View view) {
        trackClick(bean);

        if (bean.getId() == 1) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                // The context is cast to Activity, so this path requires the view to be built with
                // an Activity context.
                WebViewLauncher.open((Activity) getContext(), bean.getUrl());
            }
        } else if (bean.getId() == 2) {
            String url = bean.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // The source and page-title parameters are appended with '&'. The current page
                // title is URI-encoded so that spaces or symbols in it cannot break the query.
                Router2.build(url+"&crgn=toubushangjikapian&ptitle="+Uri.encode(AdPlacementMapper.safeString(Eventor.getPageTitle()))).go(getContext());
            }
        }
    }

    private void trackClick(SummarizeCarCardEntranceBean bean) {
        // Tag 1 is split further by subTag 1 to 3. Any other subTag, and any tag outside 1 to 7,
        // records nothing.
        int tag = bean.getTag();
        if (1 == tag) {
            switch (bean.getSubTag()) {
                case 1:
                    EventTracker.track("yichehuidaikuanmaiche", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
                    break;
                case 2:
                    EventTracker.track("daikuan", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
                    break;

                case 3:
                    EventTracker.track("yipaidaikuanmaiche", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
                    break;
            }
        } else if (2 == tag) {
            EventTracker.track("yichehui", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (3 == tag) {
            EventTracker.track("ershouche", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (4 == tag) {
            // Tag 4 is the only case whose final argument differs from the one shared by the other
            // tags.
            EventTracker.track("xianshiqiangrukou", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "xianshiqiang");
        } else if (5 == tag) {
            EventTracker.track("jingxiaoshangditu", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (6 == tag) {
            EventTracker.track("jieqian", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (7 == tag) {
            EventTracker.track("shijia", AdPlacementMapper.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        }
    }
}
