/*
 * Shows a new-car block on a trade detail page when the bound header bean has both a title and a
 * content string. Otherwise the block is hidden. bind fills the title and turns the content into a
 * row of small text views. It also attaches a LookDetailListener built from this view and the
 * bean. openNewCarSchema sends a click event and routes to the bean's schema, but only when the
 * constructor context is an Activity. All child lookups go through getMainView, which inflates the
 * layout once.
 */
package com.ralvadex.taoche.widget.taoche;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.carmodel.utils.EventTracker;

public class NewCarTradeDetailView extends FrameLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {

    private View mainView;
    private Context context;
    private LinearLayout contentLayout;

    public NewCarTradeDetailView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bind(String tradeId, final TaoCheTradeDetailHeaderBean bean) {
        // A null bean hides the whole block and skips any listener or text setup.
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        // Title and content must both be non-empty to show. If either is missing, the view is
        // hidden and no earlier listener or content is reset.
        if ((!StringUtils.isEmpty(bean.getNewCarTitle())) && (!StringUtils.isEmpty(bean.getNewCarContent()))) {
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
            return;
        }
        getMainView().findViewById(R.id.taoche_look_detail).setOnClickListener(new LookDetailListener(this, bean));
        TextView tvTitle = (TextView) getMainView().findViewById(R.id.taoche_title);
        tvTitle.setText(bean.getNewCarTitle());
        if(bean.getNewCarContent() != null) {
            // Comma-separated items, with a divider line between neighbours
            String[] split = bean.getNewCarContent().split(",");
            LinearLayout contentLayout = (LinearLayout) getMainView().findViewById(R.id.taoche_ll_content);
            // Clears the items from a previous bind so that rebinding does not add duplicates.
            contentLayout.removeAllViews();

            // Java's split drops trailing empty strings. So "a,b," yields two items and one
            // divider, while "a,,b" keeps an empty middle item.
            for (int i = 0; i < split.length; i++) {
                String item = split[i];
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                tv.setTextColor(DensityUtils2.getColor(R.color.taoche_c_222222));
                tv.setText(item);
                View line = new View(getContext());
                // Each divider is 1dp wide and as tall as the row, with 4dp of margin on each
                // side.
                LinearLayout.LayoutParams l_params = new LinearLayout.LayoutParams(DensityUtils2.dp2px(1.0f), LinearLayout.LayoutParams.MATCH_PARENT);
                l_params.setMarginStart(DensityUtils2.dp2px(4.0f));
                l_params.setMarginEnd(DensityUtils2.dp2px(4.0f));
                line.setLayoutParams(l_params);
                line.setBackgroundColor(DensityUtils2.getColor(R.color.taoche_c_EEEEEE));

                contentLayout.addView(tv);
                // No divider is added after the last item. For three items: text, line, text,
                // line, text.
                if (i < split.length - 1) {
                    contentLayout.addView(line);
                }
            }
        }
    }

    final void openNewCarSchema(TaoCheTradeDetailHeaderBean bean, View v) {
        // A non-Activity context makes the click do nothing, so no event is sent and no routing
        // happens.
        if (context instanceof Activity) {
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .setPosition("tongjiaxinche")
                    .setSerialId(bean.getSerialId())
                    .setItemId(bean.getuCarId())
                    .setSourceType("second")
                    .setPageType("car_model")
                    .build()
                    .send();
            Router2.build(bean.getNewCarSchema()).go(context);
        }
    }

    /**
     * The layout is inflated into this view on the first call only. Later calls reuse it, so bind
     * can run repeatedly without inflating again.
     */
    public View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.taoche_view_taoche_trade_detail_new_car, this);
        }
        return mainView;
    }

}
