/*
 * Requests one page of the gift-coupon order list through the clues model for a fragment; each
 * call sends the given page index with a fixed page size of 20, and the presenter's callback
 * receives the result.
 */
package presenter;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.BaseCluesFragment;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;

/**
 * 订单有礼列表
 */

public class CouponOrderPresenter extends CluesPresenter<BaseCluesFragment> {

    CluesModel cluesModel = CluesModel.getsInstance();

    public CouponOrderPresenter(BaseCluesFragment callback) {
        super(callback);
    }

    public void loadCouponOrders(String tag, int page){
        RequestParams2 params = new RequestParams2();
        params.put("pageIndex",page)
                .put("pageSize",20);
        cluesModel.getGiftCouponOrderList(tag,params.build(),callback);
    }
}
