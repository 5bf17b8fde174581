package presenter;

import com.ralvadex.carmodel.bean.PromotionDetailResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarPromotionDetailHeaderBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleHeight50TextBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypePromotionDetailCarItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarPromotionDetailFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a dealer's promotion: it loads the promotion and turns it into the rows of the
 * page (the promotion and its dealer, then the cars on offer).
 */
public class CarPromotionDetailPresenter extends BasePresenter<CarPromotionDetailFragment> {

    private final List<Object> items = new ArrayList<>();
    private PromotionDetailResponseBean promotionDetail;

    public CarPromotionDetailPresenter(CarPromotionDetailFragment view) {
        super(view);
    }

    public List<Object> getItems() {
        return items;
    }

    public PromotionDetailResponseBean getPromotionDetail() {
        return promotionDetail;
    }

    /** The promotion (a PromotionDetailResponseBean). */
    public void loadData(String tag, String newsId) {
        StringParams params = new StringParams()
                .put("newsId", newsId)
                .put("cityId", CityHelper.getCityId());
        addDisposable(CarDealerModel.getsInstance().getPromotionDetail(tag, params.getParams(), view));
    }

    /** Rebuilds the rows from the promotion; a promotion without a header shows the empty state. */
    public void bindData(Loading loading, PromotionDetailResponseBean detail, MultiTypeAdapter adapter) {
        promotionDetail = detail;
        items.clear();
        if (detail == null || detail.getNewsInfo() == null) {
            loading.setStatus(Loading.Status.EMPTY);
            adapter.notifyDataSetChanged();
            return;
        }
        MultiTypeCarPromotionDetailHeaderBean header = new MultiTypeCarPromotionDetailHeaderBean();
        header.setNewsInfo(detail.getNewsInfo());
        header.setVendorBean(detail.getVendorInfo());
        items.add(header);
        if (detail.getCarList() != null && !detail.getCarList().isEmpty()) {
            MultiTypeCommonTitleHeight50TextBean title = new MultiTypeCommonTitleHeight50TextBean();
            title.setTitle("促销车型");
            items.add(title);
            for (PromotionDetailResponseBean.CarListBean car : detail.getCarList()) {
                MultiTypePromotionDetailCarItemBean row = new MultiTypePromotionDetailCarItemBean();
                row.setBean(car);
                items.add(row);
            }
        }
        loading.setStatus(Loading.Status.SUCCESS);
        adapter.notifyDataSetChanged();
    }
}
