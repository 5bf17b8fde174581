/*
 * Turns a review-detail response into a flat list of IBaseBean rows for a multi-type list, and
 * forwards the load, follow and vote requests to the two models. Each of those requests passes the
 * bound view along so that results reach the activity. refreshItems clears the rows, rebuilds them
 * and then stores the response. After that, getItems and getDescriptionDetail describe the same
 * data. updateVoteUp edits the stored response in place, so refreshItems must have run with a
 * non-null response before it is called.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.carmodel.bean.CarDescriptionDetailResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonStyleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionDetailStyleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarListDetailCarFeatureItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarListDetailItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarDescriptionListModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.utils.UserInfoHelper;
import com.ralvadex.carmodel.view.activity.CarDescriptionListDetailActivity;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑详情
 */
public class CarDescriptionDetailPresenter extends BasePresenter<CarDescriptionListDetailActivity> {
    // 列表的数据，存放的是父类对象
    private List<IBaseBean> items = new ArrayList<>();
    /**
     * Obtained through getsInstance rather than constructed, unlike summarizeModel below, which
     * each presenter creates for itself.
     */
    private final CarDescriptionListModel listModel = CarDescriptionListModel.getsInstance();
    private final SummarizeModel summarizeModel = new SummarizeModel();
    /**
     * Last response passed to refreshItems; it stays null until the first refresh and is read back
     * by updateVoteUp.
     */
    private CarDescriptionDetailResponseBean descriptionDetail;

    public CarDescriptionDetailPresenter(CarDescriptionListDetailActivity carDescriptionListDetailActivity) {
        super(carDescriptionListDetailActivity);

    }

    /**
     * The view goes straight to the model so the result returns to the activity; unlike the other
     * two requests, nothing here is handed to addDisposable.
     */
    public void loadAllData(String productId, String imei) {
        listModel.getAllData(productId, imei, view);
    }

    public void followUser(String uId, Activity activity, int sourceType) {
        // The request returned by the model is registered through addDisposable, tying it to this
        // presenter's lifetime.
        addDisposable(summarizeModel.concernUser(uId, sourceType, activity, view));
    }

    /**
     * 数据更新，整理各项元素
     *
     * @param descriptionDetailResponseBean 口碑详情model
     */
    public void refreshItems(CarDescriptionDetailResponseBean descriptionDetailResponseBean) {
        // Clearing first keeps a repeated refresh from appending a second copy of every row.
        items.clear();
        buildItems(descriptionDetailResponseBean);
        // Stored after the rows are built, so getItems and getDescriptionDetail always reflect the
        // same response.
        setDescriptionDetail(descriptionDetailResponseBean);

    }

    /**
     * 子类元素添加到父类中
     */
    private void buildItems(CarDescriptionDetailResponseBean descriptionDetailResponseBean) {
        // The header row is added even when the response is null, so after any refresh the list
        // holds at least one item.
        MultiTypeCarListDetailItemBean headerItem = new MultiTypeCarListDetailItemBean();
        headerItem.descriptionDetailResponseBean = descriptionDetailResponseBean;
        items.add(headerItem);

        // Null-safe read: a null response or null content yields null here, and the loop below is
        // then skipped.
        List<CarDescriptionDetailResponseBean.ContentBean.ListBean> contentListBean = descriptionDetailResponseBean != null
                && descriptionDetailResponseBean.getContent() != null
                ? descriptionDetailResponseBean.getContent().getList()
                : null;
        if (descriptionDetailResponseBean != null
                && descriptionDetailResponseBean.getContent() != null
                && contentListBean != null
                && contentListBean.size() > 0) {
            // Each entry yields two rows in order, a remark row and then a style row carrying its
            // car info; three entries give 1 + 3 × 2 = 7 items.
            for (int i = 0; i < contentListBean.size(); i++) {
                CarDescriptionDetailResponseBean.ContentBean.ListBean listBean = contentListBean.get(i);
                MultiTypeCarListDetailCarFeatureItemBean itemBean = new MultiTypeCarListDetailCarFeatureItemBean();
                MultiTypeCarDescriptionDetailStyleBean carDescriptionDetailStyleBean = new MultiTypeCarDescriptionDetailStyleBean();
                String remark = listBean.getRemark();
                CarModelCommonStyleBean carInfo = listBean.getCarInfo();
                itemBean.remark = remark;
                carDescriptionDetailStyleBean.carInfo = carInfo;
                items.add(itemBean);
                items.add(carDescriptionDetailStyleBean);
            }
        }


    }

    /**
     * Returns the field itself rather than a copy, so a held reference sees the next refreshItems
     * clear and refill it.
     */
    public List<IBaseBean> getItems() {
        return items;
    }

    public CarDescriptionDetailResponseBean getDescriptionDetail() {
        return descriptionDetail;
    }

    /**
     * 保存口碑详情数据
     */
    private void setDescriptionDetail(CarDescriptionDetailResponseBean descriptionDetail) {
        this.descriptionDetail = descriptionDetail;
    }

    /**
     * 提交 赞或踩 数据
     */
    public void submitPraiseOrTread(String productId, int praiseType, int isUserPhone, int isCancel, String opDesc) {
        StringParams paramsBean = new StringParams();
        paramsBean.put(ParamKeys.KEY_PRAISE_TYPE, praiseType);
        paramsBean.put(ParamKeys.KEY_IS_USER_PHONE, isUserPhone);
        paramsBean.put("userId", UserInfoHelper.getUserType());
        paramsBean.put("UserName", UserInfoHelper.getUserName());
        // Client type is sent as the fixed value 3 on every submit.
        paramsBean.put(ParamKeys.KEY_CLIENT_TYPE, 3);
        paramsBean.put(ParamKeys.KEY_IS_CANCEL, isCancel);
        // Milliseconds since the epoch, taken when the vote is submitted.
        paramsBean.put(ParamKeys.KEY_TIMESTAMP, System.currentTimeMillis());
        paramsBean.put(ParamKeys.KEY_OP_DESC, opDesc);
        // Posts the assembled parameters for productId; the view receives the outcome, and
        // addDisposable tracks the request.
        addDisposable(listModel.setPraiseAndTread(productId,
                ApiUrls.uzanEstimateSetUrl,
                paramsBean.getParams(),
                view));
    }


    /**
     * 更新点赞数，图标点亮
     */
    public void updateVoteUp(boolean isPraise) {
        // Requires an earlier refreshItems with a non-null response; otherwise
        // getDescriptionDetail returns null and this line throws NullPointerException.
        CarDescriptionDetailResponseBean.DynamicData dynamicData = getDescriptionDetail().getDynamicData();
        if (dynamicData != null) {
            // Updates the stored counts in place: with 10 ups, a praise gives 11 and voteUp true,
            // and a cancel gives 9 and voteUp false.
            int up = dynamicData.getUps();
            if (isPraise) {
                dynamicData.setVoteUp(true);
                up++;
            } else {
                dynamicData.setVoteUp(false);
                up--;
            }
            dynamicData.setUps(up);
        }
    }
}
