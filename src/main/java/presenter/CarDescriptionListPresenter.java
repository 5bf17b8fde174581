/*
 * Presenter for a list of car description items. It requests pages of the list and sends praise,
 * follow and unfollow requests, registering each Disposable with the base presenter. When an event
 * comes back, it identifies the row by a pathId made of a type prefix followed by the row
 * position. parseItemPosition recovers that position. updateItemState and notifyFollowedItem then
 * update the matching row through notifyItemChanged with a payload, and updateItemState also edits
 * the bean first.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.carmodel.adapter.multi_type_adapter.CarDescriptionListAdapter;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionListItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarDescriptionListModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.utils.UserInfoHelper;
import com.ralvadex.carmodel.view.fragment.CarDescriptionListFragment;

import io.reactivex.disposables.Disposable;

/**
 * 车型描述列表
 */

public class CarDescriptionListPresenter extends BasePresenter<CarDescriptionListFragment> {

    private final CarDescriptionListModel model = CarDescriptionListModel.getsInstance();
    private final SummarizeModel summarizeModel = new SummarizeModel();

    public CarDescriptionListPresenter(CarDescriptionListFragment view) {
        super(view);
    }

    /**
     * 请求数据接口方法
     */
    public void loadCarList(String serielId, int page, int size, boolean isPageChange) {
        // The series id is passed to the model as its first argument; only page and size go into
        // the request parameters.
        StringParams params = new StringParams();
        params.put("page", page);
        params.put("size", size);
        Disposable subscription = model.getCarListData(serielId, ApiUrls5.newsCarListUrl, params.getParams(), view, isPageChange);
        addDisposable(subscription);
    }

    /**
     * 提交点赞、点踩请求
     */
    public void submitPraise(String cache, int objectType, int objectId, int praiseAction, String ip) {
        StringParams params = new StringParams();
        params.put(ParamKeys.objectType, objectType);
        params.put(ParamKeys.objectId, objectId);
        params.put("userId", UserInfoHelper.getUserType());
        params.put("UserName", UserInfoHelper.getUserName());
        // praiseType is fixed at 3. The timestamp is the current time in milliseconds, and the ip
        // argument travels as the remark.
        params.put(ParamKeys.praiseType, 3);
        params.put(ParamKeys.praiseAction, praiseAction);
        params.put(ParamKeys.timestamp, System.currentTimeMillis());
        params.put(ParamKeys.remark, ip);

        Disposable subscription = model.setPraiseAndTread(cache, ApiUrls5.uzanEstimateSetUrl, params.getParams(), view);
        addDisposable(subscription);
    }

    /**
     * 关注通用接口
     */
    public void followUser(String pathId, Activity activity, int userCategory) {
        Disposable subscription = summarizeModel.concernUser(pathId, userCategory, activity, view);
        addDisposable(subscription);
    }

    /**
     * 取消关注通用接口
     */
    public void unfollowUser(String pathId, int userCategory, Activity activity) {
        Disposable subscription = summarizeModel.unConcernUser(pathId, userCategory, activity, view);
        addDisposable(subscription);
    }

    /**
     * 根据pathId解析出当前item的位置
     */
    public int parseItemPosition(String pathId, String type) {
        // Uses contains rather than startsWith, then cuts off the first type.length() characters,
        // so the type must be the prefix. For example, pathId "praise12" with type "praise" gives
        // 12. If the type is not found, the result is -1. A remainder that is not an integer makes
        // Integer.valueOf throw NumberFormatException, which is not caught here.
        int position = -1;
        if (pathId.contains(type)) {
            String value = pathId.substring(type.length(), pathId.length());
            position = Integer.valueOf(value);
        }
        return position;
    }

    /**
     * 根据事件更新点赞、点踩、关注的状态
     */
    public void updateItemState(int from, String pathId, String type, MultiTypeAdapter adapter) {
        int position = parseItemPosition(pathId, type);
        // Drops events whose position is not a valid index of the adapter's current items.
        if (position == -1 || adapter == null || adapter.getItems() == null || adapter.getItems().size() <= position) {
            return;
        }
        // The cast assumes the row at that position is a description item; any other row type
        // throws ClassCastException.
        MultiTypeCarDescriptionListItemBean itemBean = (MultiTypeCarDescriptionListItemBean) adapter.getItems().get(position);
        // Any code other than 1, 2 or 3 changes nothing.
        switch (from) {
            case 1:// 根据用户操作，更新当前item。点赞数+1，更新当前view状态为已点赞
                itemBean.setSupportCount(itemBean.getSupportCount() + 1);
                itemBean.setSupportStatus(1);
                adapter.notifyItemChanged(position, CarDescriptionListAdapter.PRAISE_UPDATE_PAYLOAD);
                break;
            case 2:// 根据用户操作，更新当前item。点赞数-1，更新当前view状态为取消点赞
                itemBean.setSupportCount(itemBean.getSupportCount() - 1);
                itemBean.setSupportStatus(0);
                adapter.notifyItemChanged(position, CarDescriptionListAdapter.PRAISE_UNDO_PAYLOAD);
                break;
            case 3:// 根据用户操作，更新当前列表状态，更新当前作者已关注
                CarCommonUserBean author = itemBean.getUser();

                // Marks every row written by the same author, not just the row that was tapped. An
                // id of 0 on either side never matches, so rows without a known author id are
                // skipped.
                if (author != null) {
                    int uId = author.getUid();
                    for (int index = 0; index < adapter.getItems().size(); index++) {
                        Object object = adapter.getItems().get(index);
                        if (object == null || !(object instanceof MultiTypeCarDescriptionListItemBean)) {
                            continue;
                        }
                        MultiTypeCarDescriptionListItemBean item = (MultiTypeCarDescriptionListItemBean) object;
                        CarCommonUserBean user = item.getUser();
                        if (user != null && user.getUid() != 0 && uId != 0 && user.getUid() == uId) {
                            adapter.notifyItemChanged(index, CarDescriptionListAdapter.FOLLOW_PAYLOAD);
                            item.setFollowed(true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 根据用户操作，更新当前item。更新当前列表状态，更新当前作者已取消关注
     */
    public void notifyFollowedItem(String pathId, int from, String type, MultiTypeAdapter adapter) {
        int position = parseItemPosition(pathId, type);
        // Only code 3 acts. It sends the unfollow payload for that one row and does not change any
        // bean's followed flag.
        if (position == -1 || adapter == null || adapter.getItems().size() <= position) {
            return;
        }
        if (from == 3) {// 根据用户操作，更新当前列表状态，更新当前作者已取消关注
            adapter.notifyItemChanged(position, CarDescriptionListAdapter.UNFOLLOW_PAYLOAD);
        }
    }
}
