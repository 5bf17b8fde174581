/*
 * Item binder that shows ProcessBean entries with the ych_view_payment_process layout returned
 * from getLayoutId; onBindViewHolder sets nothing, so every item shows the layout exactly as
 * inflated, whatever the bean holds.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.ProcessBean;

/**
 * @Description 流程
 */
public class ProcessAdapter extends BaseWrapperItemViewBinder<ProcessBean, BaseWrapperMultiTypeViewHolder> {

    public ProcessAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_process;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ProcessBean item) {
        

    }


}
