/*
 * Renders state type 2 items that are SalesPromotionInfo as a loan row. If the info carries a
 * yixin summary, the row is shown with its title and content, and a click records an event and
 * opens a loan page. Otherwise the row is hidden. The page is opened by asking Router for an
 * Intent, passing the stored context and the item's serial id, and starting it with that same
 * context.
 */
package com.ralvadex.carmodel.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SalesPromotionInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SummarizeBeen;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

import presenter.StringUtils2;

public class SalesPromotionDelegate implements ItemDelegate<IBaseBean> {

    private Context context;

    public SalesPromotionDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_list_sales_promotion;
    }

    @Override
    public boolean isForViewType(IBaseBean data, int position) {
        // SimpleSpaceDelegate matches the same state type 2, so convert here acts only when the
        // bean is a SalesPromotionInfo.
        return data.getStateType() == 2;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, int position) {
        // A null or foreign bean returns before the row's visibility is set, so the row keeps
        // whatever state it already had.
        if (item == null || !(item instanceof SalesPromotionInfo)) {
            return;
        }
        final SalesPromotionInfo info = (SalesPromotionInfo) item;
        SummarizeBeen yixin = info.yixin;
        View rlyiXin = holder.getView(R.id.rl_chedai);
        if (yixin != null) {
            // Visibility is set on both branches, so a recycled holder shows or hides the row to
            // match the item now bound.
            rlyiXin.setVisibility(View.VISIBLE);
            String title = yixin.title;
            String content = yixin.content;
            TextView textView = (TextView) holder.getView(R.id.tv_chedai);
            // A null or empty title or content is written as "", which clears text left from an
            // earlier item.
            textView.setText(TextUtils.isEmpty(title) ? "" : title);
            TextView textView1 = (TextView) holder.getView(R.id.tv_chedai_content);
            textView1.setText(TextUtils.isEmpty(content) ? "" : content);
            rlyiXin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.trackEvent("youhuigouchekapian", "yunyingwei");
                    // The router call returns an Object that is cast to Intent; nullToEmpty turns
                    // a null serialId into "" before it is passed as key_serialId.
                    Intent intent = (Intent) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("openPriceLoanActivity")
                            .addMethodParams("key_activity", context)
                            .addMethodParams("key_serialId", StringUtils2.nullToEmpty(info.serialId))
                            .execute();
                    context.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            rlyiXin.setVisibility(View.GONE);
        }
    }
}
