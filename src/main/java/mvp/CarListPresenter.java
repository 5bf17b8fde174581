package mvp;

import com.google.gson.reflect.TypeToken;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libinteraction_community.model.TopicCarModel;

import java.util.List;

import presenter.BasePresenter5;
import presenter.CachePolicy;
import presenter.ForumApi;
import presenter.ForumConfig;
import presenter.ForumKeys;
import presenter.RequestCallback;

/**
 * Loads the car list of the forum's car picker, cached under ForumKeys.CAR_LIST_KEY as the tag
 * list is under its key (TagListLoader).
 */
public class CarListPresenter extends BasePresenter5 {

    private final CarListContract.IView view;
    private final ForumApi service = HttpClient.create(ForumApi.class);

    public CarListPresenter(CarListContract.IView view) {
        this.view = view;
    }

    public void loadData() {
        add(NetRequestHelper.requestWithCache("getCarList", service.getTopicCarList(ForumConfig.carListUrl), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
                view.showLoading();
            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                List<TopicCarModel> cars = data == null ? null
                        : (List<TopicCarModel>) ((HttpResult) ((CacheResult) data).getData()).data;
                if (CollectionUtils.isEmpty(cars)) {
                    view.showEmpty();
                } else {
                    view.showSuccess();
                    view.showCarList(cars);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showError();
            }

            @Override
            public boolean canReceive() {
                return view != null && view.isActive();
            }
        }, ForumKeys.CAR_LIST_KEY, new TypeToken<HttpResult<List<TopicCarModel>>>() {
        }.getType(), CachePolicy.defaultPolicy()));
    }
}
