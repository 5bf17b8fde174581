package presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.CarStyleTaoCheEmptyBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

/**
 * The row shown when a car style has no used cars: the empty-state layout, nothing to bind.
 */
public class EmptyItemViewBinder extends BaseMultiTypeAdapter<CarStyleTaoCheEmptyBean, BaseWrapperMultiTypeViewHolder> {

    public EmptyItemViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_taoche_empty;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull CarStyleTaoCheEmptyBean bean) {
    }
}
