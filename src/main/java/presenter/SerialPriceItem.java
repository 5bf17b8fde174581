/*
 * Binds the series price row, chosen by state type 607. It copies SerialPriceInfoBean fields into
 * a ClueCarBean and CarBean and hands them to a ClueCarView with the tag "dianping". A tap on the
 * view logs a series click and opens the series introduction screen. The last bound ClueCarView is
 * kept in a field so that setSecureHintVisible can toggle its phone hint later.
 */
package presenter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.carmodel.bean.SerialPriceInfoBean;
import com.ralvadex.interactionbase.model.CarBean;
import com.ralvadex.interactionbase.model.ClueCarBean;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.view.ClueCarView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SerialPriceItem implements IRecycleItemView<Object> {

    private Activity activity;

    public SerialPriceItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindData(holder, (IBaseBean) item, position);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesBean((IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_kobei_serial_info_item;
    }

    public boolean matchesBean(IBaseBean bean, int position) {
        // State type 607 routes a row to this price card.
        return bean.getStateType() == 607;
    }

    /**
     * Holds only the most recently bound view, so with several price rows on screen only the last
     * one bound is reached.
     */
    private ClueCarView clueCarView;

    /**
     * Does nothing before the first bindData call because the field is still null.
     */
    public void setSecureHintVisible(boolean flag) {
        if (clueCarView != null) {
            clueCarView.setPhoneSecureHintVisible(flag);
        }
    }

    public void bindData(RecycleViewHolder holder, IBaseBean tempBean, int position) {
        if (tempBean != null && tempBean instanceof SerialPriceInfoBean) {
            final SerialPriceInfoBean serialPriceInfoBean = (SerialPriceInfoBean) tempBean;
            // referPriceRange maps to referPrice and cutPrice maps to downPrice; the image becomes
            // the car's whiteImg.
            ClueCarBean clueCarBean = new ClueCarBean();
            clueCarBean.referPrice = serialPriceInfoBean.referPriceRange;
            clueCarBean.downPrice = serialPriceInfoBean.cutPrice;
            clueCarBean.showEnquiry = serialPriceInfoBean.showEnquiry;
            CarBean carBean = new CarBean();
            carBean.serialId = serialPriceInfoBean.serialId;
            carBean.serialName = serialPriceInfoBean.serialName;
            carBean.whiteImg = serialPriceInfoBean.image;
            clueCarBean.car = carBean;
            // A market block is built only when the source has one, so clueCarBean.carMarket stays
            // unset otherwise.
            if (serialPriceInfoBean.carMarket != null) {
                ClueCarBean.CarMarketBean carMarketBean = new ClueCarBean.CarMarketBean();
                carMarketBean.value = serialPriceInfoBean.carMarket.value;
                carMarketBean.type = serialPriceInfoBean.carMarket.type;
                clueCarBean.carMarket = carMarketBean;
            }
            // The field is overwritten on every bind, pointing setSecureHintVisible at this
            // holder's view.
            clueCarView = (ClueCarView) holder.getView(R.id.qa_clue_car);
            // The ClueCarBean is filled before bindData is called so the view reads a complete
            // object.
            clueCarView.bindData("dianping", clueCarBean);
            clueCarView.setInterface(new ClueCarView.EnquiryCallback() {
                @Override
                public void onEnquiry(String clueId) {

                }
            });

            clueCarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The click is logged with a position of 0 and the "xiangguanchexi" tag before
                    // the introduction screen is opened.
                    EventTracker.trackSerialClick(serialPriceInfoBean.serialId, 0, "xiangguanchexi", "car_model");
                    ModuleRouter.openIntroduceActivity(activity,
                            serialPriceInfoBean.serialId, serialPriceInfoBean.serialName, "", "CarModel_Summarize");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public View getItemView() {
        return null;
    }
}
