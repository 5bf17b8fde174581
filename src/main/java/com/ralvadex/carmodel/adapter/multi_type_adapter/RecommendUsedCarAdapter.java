/*
 * Binds one recommended used-car row. It pulls the used-car bean out of the list item, gives it to
 * a car item view, and sets a listener on that view. A tap on the view sends a click event tagged
 * with the row position, then opens a dialog filled from the tapped car.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeTuiJianUsedCarItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.DialogLauncher;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

class RecommendUsedCarAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeTuiJianUsedCarItemBean, BaseWrapperMultiTypeViewHolder> {
    public RecommendUsedCarAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_adapter_tuijian_used_car_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder,
                           @NonNull MultiTypeSummarizeTuiJianUsedCarItemBean bean) {
        final TaoCheUsedCarListBean commendUsedCarBean = bean.getCommendUsedCarBean();
        TaoCheCarItemView usedCarView = (TaoCheCarItemView) holder.getView(R.id.carmodel_taoche_usedcar);
        // The listener is set before setData. A tap sends a click event and then shows the dialog.
        // tappedCar is the car the view hands back, while the event's serial id comes from the bound
        // commendUsedCarBean.
        usedCarView.setOnItemClickListener((view, tappedCar) -> {
            // The position is turned into a String by concatenation. The page and level tags are
            // the same for every row of this adapter.
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .setPage("car_model")
                    .setPosition(bean.getCPos() + "")
                    .setLevel("second")
                    .setSerialId(commendUsedCarBean.uCarId)
                    .build().send();
            // Each text field of the tapped car goes through nullToEmpty before it reaches the
            // dialog. financialPrice is passed on as it is.
            String id = StringUtils2.nullToEmpty(tappedCar.uCarId);
            String imageUrl = StringUtils2.nullToEmpty(tappedCar.coverUrl);
            String title = StringUtils2.nullToEmpty(tappedCar.carName);
            String price = StringUtils2.nullToEmpty(tappedCar.displayPrice);
            String vendor = StringUtils2.nullToEmpty(tappedCar.source);
            // The cast needs the adapter's context to be an Activity. No instanceof check is made
            // here.
            DialogLauncher.showDialogWithExtras((Activity) getContext(),
                    id, imageUrl, title, price, tappedCar.financialPrice, vendor);
        });
        // setData runs after the listener is attached.
        usedCarView.setData(commendUsedCarBean);
    }
}
