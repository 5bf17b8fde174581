/*
 * Item binder that shows ProcessBean2 entries with the ych_view_payment_process2 layout returned
 * from getLayoutId; onBindViewHolder sets no views, so each item displays that layout unchanged,
 * independent of the bean's contents.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.ProcessBean2;

/**
 * @Description 流程
 */
public class ProcessTwoAdapter extends BaseWrapperItemViewBinder<ProcessBean2, BaseWrapperMultiTypeViewHolder> {

    public ProcessTwoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_process2;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ProcessBean2 item) {
        

    }


}
