package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaocheCarConfigDetailActivity;
import com.drarono.viewmodel.usedcar.model.TaoChePromotionBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

/**
 * The presenter of a used car's configuration page: the car that the page shows (the header bean
 * the page was opened with) and what its compare and ask-price actions read from it.
 */
public class CarConfigParams extends BasePresenter<TaocheCarConfigDetailActivity> {

    public TaoCheTradeDetailHeaderBean headerBean;

    public CarConfigParams(TaocheCarConfigDetailActivity view) {
        super(view);
    }

    public String getFirstCarId() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getCarId());
    }

    public String getSerialId() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getSerialId());
    }

    public String getSerialName() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getSerialName());
    }

    public String getCarName() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getCarName());
    }

    public String getCarPrice() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getDisplayPrice());
    }

    public String getCityName() {
        return AppConfigStrings.getCityName();
    }

    /** The car's source, which the ask-price dialog and the tracking take as the page source. */
    public String getPageSource() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getSource());
    }

    /** The promotion price while the promotion still runs, else "". */
    public String getActivityPrice() {
        if (headerBean == null || headerBean.getPromotion() == null) {
            return "";
        }
        TaoChePromotionBean promotion = headerBean.getPromotion();
        return TaoCheCarItemView.getPromotionRemainingMillis(promotion) > 0 ? TextUtil.orEmpty(promotion.getPrice()) : "";
    }
}
