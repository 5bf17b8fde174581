/*
 * Item binder for TitleBean entries: it inflates the ych_view_payment_title layout and puts each
 * bean's title into its tv_title TextView.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.TitleBean;

public class TitleAdapter extends BaseWrapperItemViewBinder<TitleBean, BaseWrapperMultiTypeViewHolder> {

    public TitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_title;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull TitleBean item) {
        // The view is looked up on every bind, so a recycled holder always receives the current
        // bean's title.
        TextView textView = holder.findView(R.id.tv_title);
        textView.setText(item.title);
    }


}
