package presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.taoche.TaoCheTradeDetailItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.DialogLauncher;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

/**
 * One used car of a car style's used-car list, shown in a TaoCheCarItemView; a tap opens the
 * ask-price dialog for that car, as the summary page's recommended used cars do.
 */
public class TradeDetailItemViewBinder extends BaseMultiTypeAdapter<TaoCheTradeDetailItemBean, BaseWrapperMultiTypeViewHolder> {

    public TradeDetailItemViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_adapter_tuijian_used_car_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull TaoCheTradeDetailItemBean bean) {
        TaoCheUsedCarListBean car = bean.getmTaoCheScreenCar();
        TaoCheCarItemView usedCarView = holder.getView(R.id.carmodel_taoche_usedcar);
        usedCarView.setOnItemClickListener((view, clicked) -> {
            if (getContext() instanceof Activity) {
                DialogLauncher.showDialogWithExtras((Activity) getContext(),
                        StringUtils2.nullToEmpty(clicked.uCarId), StringUtils2.nullToEmpty(clicked.coverUrl),
                        StringUtils2.nullToEmpty(clicked.carName), StringUtils2.nullToEmpty(clicked.displayPrice),
                        clicked.financialPrice, StringUtils2.nullToEmpty(clicked.source));
            }
        });
        usedCarView.setData(car);
    }
}
