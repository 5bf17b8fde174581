/*
 * Binds a "more" entry whose bean data is not used for display. A tap logs a click event tied to
 * the current product and then opens that product's shop URL in a web view activity. Both actions
 * read the product from the detail held by the CarPaymentModel singleton.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.MoreBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MoreAdapter extends BaseWrapperItemViewBinder<MoreBean, BaseWrapperMultiTypeViewHolder> {
    public MoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_sale_more;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MoreBean bean) {
        // Only the click listener is set; the row's content comes entirely from the layout.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The event's refid is the product's pbId concatenated with "" to form a string,
                // with refType "car_model" and type CLICK. getDetail() and getProduct() must both
                // be non-null here, or a NullPointerException is thrown.
                new EventTracker.Builder().setCtitle("qijiandian")
                        .setRefid(CarPaymentModel.getsInstance().getDetail().getProduct().getPbId() + "").setRefType("car_model")
                        .setType(Eventor.Type.CLICK).build().track();
                // The same product is read again to get its shop URL; the context must be an
                // Activity for the cast.
                BPWebViewActivity.open((Activity) getContext(), CarPaymentModel.getsInstance().getDetail().getProduct().getShopUrl());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
