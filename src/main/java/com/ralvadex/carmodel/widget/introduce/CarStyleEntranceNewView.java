/*
 * Renders one summary entrance and opens its target when tapped. The extraData string carries the
 * number of entrances in the row. It drives both the layout, chosen once on the first inflation,
 * and the title text size. bind fills two text views and installs a click handler that records a
 * tracking event keyed on the bean's tag, then routes by the bean's id to a web page or an in-app
 * route. The view getters take extraData only so they can inflate on demand.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.StringUtils2;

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarStyleEntranceNewView extends FrameLayout implements DataBinder<SummarizeCarCardEntranceBean> {

    private View mainView;
    private TextView titleView;
    private TextView contentView;
    private View rightTipView;

    public CarStyleEntranceNewView(@NonNull Context context) {
        super(context);
    }

    public CarStyleEntranceNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarStyleEntranceNewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // A single entrance uses its own layout
    private View inflateMainView(String extraData) {
        if (mainView == null) {
            // The layout is fixed by the first caller. A later call with a different count reuses
            // the view already inflated.
            if ("1".equalsIgnoreCase(extraData))
                mainView = inflate(getContext(), R.layout.carmodel_view_style_introduce_entrance_one_view, this);
            else
                mainView = inflate(getContext(), R.layout.carmodel_view_style_introduce_entrance_view, this);
        }
        return mainView;
    }

    /**
     * The tip view lives in the inflated layout. Calling this before bind inflates with this
     * call's extraData and fixes the layout choice.
     */
    public void setRightTipVisible(boolean visible, String extraData) {
        if (visible)
            getRightTipView(extraData).setVisibility(VISIBLE);
        else
            getRightTipView(extraData).setVisibility(GONE);
    }

    private TextView getTitleView(String extraData) {
        if (titleView == null) {
            titleView = (TextView) inflateMainView(extraData).findViewById(R.id.carmodel_title);
        }
        return titleView;
    }

    private TextView getContentView(String extraData) {
        if (contentView == null) {
            contentView = (TextView) inflateMainView(extraData).findViewById(R.id.carmodel_content);
        }
        return contentView;
    }

    private View getRightTipView(String extraData) {
        if (rightTipView == null) {
            rightTipView = inflateMainView(extraData).findViewById(R.id.carmodel_right_tip);
        }
        return rightTipView;
    }

    @Override
    public void bind(String extraData, final SummarizeCarCardEntranceBean data) {
        if (data != null) {
            // Title size follows the row count: "1" gives 16sp, "4" gives 13sp, and any other
            // value, such as "2" or "3", gives 14sp.
            if (("" + 1).equalsIgnoreCase(extraData)) {
                getTitleView(extraData).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                getTitleView(extraData).setText(StringUtils2.safeString(data.getContent()));
            } else if (("" + 4).equalsIgnoreCase(extraData)) {
                getTitleView(extraData).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                getTitleView(extraData).setText(StringUtils2.safeString(data.getContent()));
            } else {
                getTitleView(extraData).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                getTitleView(extraData).setText(StringUtils2.safeString(data.getContent()));
            }
            // The bean's content fills the title view and its title fills the content view.
            getContentView(extraData).setText(StringUtils2.safeString(data.getTitle()));
            // The listener goes on the inflated root, which is this view itself, so the whole
            // entrance is clickable. A null bean sets no listener.
            inflateMainView(extraData).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instrumentation enter and exit calls bracket the handler body.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    trackClick(data);
                    if (data.getId() == 1) {
                        // The Activity cast requires this view to be created with an Activity
                        // context.
                        if (!TextUtils.isEmpty(data.getUrl()))
                            WebViewLauncher.open((Activity) getContext(), data.getUrl());
                    } else if (data.getId() == 2) {
                        if (!TextUtils.isEmpty(data.getUrl())) {
                            // The parameters are appended with a leading &, so the route url is
                            // expected to already have a query string. The page title is
                            // URI-encoded so spaces or symbols stay inside the parameter value.
                            String url = data.getUrl() + "&crgn=toubushangjikapian&ptitle=" + Uri.encode(StringUtils2.safeString(Eventor.getPageTitle()));
                            Router2.build(url).go(getContext());
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void trackClick(SummarizeCarCardEntranceBean bean) {
        // Tag 1 picks its event name from loanType, and loan types outside 0 to 2 send nothing.
        // Tags 2 to 5 send their own event with the same position label, and tags 6 and 7 omit
        // that label. Any other tag sends no event.
        int tag = bean.getTag();
        if (1 == tag) {
            switch (bean.loanType) {
                case 0:
                    // Tag 1 builds the serial id by string concatenation, while the other tags
                    // pass it through StringUtils2.safeString.
                    EventTracker.track("yipaidaikuanmaiche", "" + bean.getSerialId(), "car_model", "toubushangjikapian");
                    break;
                case 1:
                    EventTracker.track("yichehuidaikuanmaiche", "" + bean.getSerialId(), "car_model", "toubushangjikapian");
                    break;
                case 2:
                    EventTracker.track("daikuan", "" + bean.getSerialId(), "car_model", "toubushangjikapian");
                    break;
                default:
                    break;
            }
        } else if (2 == tag) {
            EventTracker.track("yichehui", StringUtils2.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (3 == tag) {
            EventTracker.track("ershouche", StringUtils2.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (4 == tag) {
            EventTracker.track("xianshiqiangrukou", StringUtils2.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (5 == tag) {
            EventTracker.track("jingxiaoshangditu", StringUtils2.safeString(bean.getSerialId()), "car_model", "toubushangjikapian");
        } else if (6 == tag) {
            EventTracker.track("chezhujiagerukou", StringUtils2.safeString(bean.getSerialId()), "car_model");
        } else if (7 == tag) {
            EventTracker.track("shijia", StringUtils2.safeString(bean.getSerialId()), "car_model");
        }
    }
}
