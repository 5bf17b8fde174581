package presenter;

import com.ralvadex.carmodel.bean.RankBrandConditionBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.RankBrandConditionModel;
import com.ralvadex.carmodel.utils.RequestParams;
import com.ralvadex.carmodel.view.activity.RankBrandConditionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the brand rank condition screen. model is obtained from
 * RankBrandConditionModel.getsInstance().
 */
public class RankBrandConditionPresenter extends BasePresenter<RankBrandConditionActivity> {
    RankBrandConditionModel model = RankBrandConditionModel.getsInstance();

    public RankBrandConditionPresenter(RankBrandConditionActivity mvpView) {
        super(mvpView);
    }

    /**
     * 加载品牌排行条件
     */
    public void loadMasterBrands(String tag) {
        RequestParams map = new RequestParams();
        // The returned subscription goes through addDisposable so it is tracked with this
        // presenter's other requests.
        addDisposable(model.getMasterBrandAndBrand4SaleRank(tag, ApiUrls5.masterBrandSaleRankUrl, map.getParams(), view));
    }

    /**
     * Builds index letters with one entry per run of equal consecutive initials, prefixed with "#"
     * when any exist. Example: initials A, A, B, A give ["#", "A", "B", "A"], so the input must be
     * sorted by initial to avoid repeats. Entries without an initial are skipped. Null input or
     * only null entries give an empty array.
     */
    public String[] buildInitials(List<RankBrandConditionBean> dataSeries) {


        if (null == dataSeries) {
            return new String[0];
        }

        String finalLabel = "";
        List<String> initials = new ArrayList<>();
        for (RankBrandConditionBean entity : dataSeries) {
            if (null == entity || null == entity.getInitial()) {
                continue;
            }
            if (finalLabel.equals(entity.getInitial())) {
                continue;
            }
            finalLabel = entity.getInitial();
            initials.add(finalLabel);
        }
        if (!initials.isEmpty()) {
            initials.add(0, "#");
        }
        return initials.toArray(new String[initials.size()]);
    }

    /**
     * flatten brands into adapter-friendly rows
     */
    public List<RankBrandConditionBean.Brand4SaleRanksBean> flattenBrands(List<RankBrandConditionBean> dataSeries) {
        // Interleaves one header row per master brand (last constructor argument true) with that
        // master's brands. Example: master X with brands b1, b2 gives [X header, b1, b2].
        List<RankBrandConditionBean.Brand4SaleRanksBean> rows = new ArrayList<>();
        if (null == dataSeries) {
            return rows;
        }
        for (RankBrandConditionBean entity : dataSeries) {
            if (null == entity) {
                continue;
            }
            rows.add(new RankBrandConditionBean.Brand4SaleRanksBean(entity.getMasterId(), entity.getMasterName(),
                    entity.getLogoUrl(), entity.getInitial(), true));
            List<RankBrandConditionBean.Brand4SaleRanksBean> brandList = entity.getBrand4SaleRanks();
            if (null == brandList || brandList.isEmpty()) {
                continue;
            }
            for (RankBrandConditionBean.Brand4SaleRanksBean brand : brandList) {
                if (null == brand) {
                    continue;
                }
                // Changes the brand objects in place so each row carries its master's id, name and
                // initial.
                brand.setMasterId(entity.getMasterId());
                brand.setMasterName(entity.getMasterName());
                brand.setInitial(entity.getInitial());
            }
            rows.addAll(brandList);
        }
        return rows;
    }

}
