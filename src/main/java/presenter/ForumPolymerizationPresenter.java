/*
 * Loads the forum polymerization screen. It fetches a paged list of collected items through
 * refresh and loadMore, and a type-keyed list of polymerization details through
 * loadPolymerizationList, then pushes results to a CollectCarsView. refresh and loadMore share
 * pageIndex, so refresh must run before loadMore for the pages to start at 1. Cached requests have
 * two paths. The deliver path only shows non-empty data, while onSuccess also reports an empty
 * result. Every callback uses isSelected as its availability, and every request's disposable is
 * handed to add.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumCollectBean;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ForumPolymerizationPresenter extends BasePresenter5 implements CollectCarsContract.CollectCarsModel
{
    /**
     * Public and static, so it is shared by every instance. Both refresh and loadMore send it,
     * which means changing it changes the page size of all later requests.
     */
    public static int pageSize = 20;
    /**
     * Holds the page most recently requested. refresh resets it to 1, and loadMore raises it
     * before sending. A failed loadMore lowers it again, so a retry asks for the same page. For
     * example, after refresh it is 1; loadMore sends 2, fails and returns to 1; the next loadMore
     * sends 2 again. An empty but successful page leaves it raised.
     */
    private int pageIndex = 1;
    private ForumApi2 requestParams = new ForumApi2();

    private CollectCarsContract.CollectCarsView view;

    public ForumPolymerizationPresenter(CollectCarsContract.CollectCarsView collectCarView)
    {
        view = collectCarView;
    }

    /**
     * refreshTag is also used as the cache key, so calls with different tags read and write
     * separate cached copies of page 1.
     */
    public void refresh(String refreshTag)
    {
        pageIndex = 1;
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);

        Disposable disposable = HttpClient.request(requestParams.fetchCollects(param))
                .cacheKey(refreshTag)
                .type(new TypeToken<HttpResult<ForumCollectBean>>()
                {
                }.getType())
                .cachePolicy(CachePolicy.cacheAndRemote())
                .callback(new DataCallback<HttpResult<ForumCollectBean>>()
                {
                    @Override
                    public void deliver(String requestTag,
                                        HttpResult<ForumCollectBean> struct)
                    {
                        handleCollectData(requestTag, struct);
                    }

                    @Override
                    public void onSuccess(String requestTag,
                                          HttpResult<ForumCollectBean> struct)
                    {
                        handleCollectSuccess(requestTag, struct);
                    }

                    // Used by deliver. It shows the list only when the result, its data and its
                    // list are all present and non-empty, and otherwise stays silent.
                    // handleCollectSuccess, used by onSuccess, runs the same check but reports an
                    // error when it fails.
                    public void handleCollectData(String requestTag, HttpResult<ForumCollectBean> struct)
                    {
                        if (struct != null && struct.data != null
                                && !CollectionUtils.isEmpty(struct.data.list))
                        {
                            view.showCollectCars(struct.data.list);
                        }
                    }
                    public void handleCollectSuccess(String requestTag, HttpResult<ForumCollectBean> struct)
                    {
                        if (struct != null && struct.data != null && !CollectionUtils.isEmpty(struct.data.list))
                        {
                            view.showCollectCars(struct.data.list);
                        }
                        else
                        {
                            // Error code 0 marks a response that arrived with no usable list.
                            // onFail passes code 1 together with the real throwable, which lets
                            // the view tell an empty result from a failed request.
                            view.showError(new Throwable(), 0);
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable e)
                    {
                        view.showError(e, 1);
                    }

                    @Override
                    public boolean isAvailable()
                    {
                        // The callback's availability is whatever isSelected reports, so it
                        // depends on the view being non-null and having a selection.
                        return isSelected();
                    }
                })
                .execute();
        // The disposable is registered through add from BasePresenter5.
        add(disposable);
    }

    public void loadMore(String loadMoreTag)
    {
        // The page is raised before the parameters are built, so the request carries the next
        // page. From pageIndex 1, the request sends pageIndex 2 with pageSize 20.
        pageIndex++;
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);
        Disposable disposable = HttpClient.request(requestParams.fetchCollects(param))
                .callback(new ResultCallback<HttpResult<ForumCollectBean>>()
        {
            @Override
            public void onSuccess(String requestTag, HttpResult<ForumCollectBean> struct)
            {
                handleMoreCollects(requestTag, struct);
            }

            // A non-empty list is appended through showMoreCollectCars. A null or empty result
            // goes to showCollectError with code 0, separate from the refresh error path.
            public void handleMoreCollects(String requestTag, HttpResult<ForumCollectBean> struct)
            {
                if (struct != null && struct.data != null
                        && !CollectionUtils.isEmpty(struct.data.list))
                {
                    view.showMoreCollectCars(struct.data.list);
                }
                else
                {
                    view.showCollectError(new Throwable(), 0);
                }
            }

            @Override
            public void onFail(String requestTag, Throwable e)
            {
                view.showCollectError(e, 1);
                // The page is lowered only after the error is shown, undoing the earlier increment
                // so the failed page can be requested again.
                pageIndex--;
            }

            @Override
            public boolean isAvailable()
            {
                return isSelected();
            }
        }).execute();
        add(disposable);
    }

    /**
     * Builds one request from type plus the user id, the city id, latitude and longitude, device
     * model, network type and fixed os and source values. Nothing here pages the request.
     */
    public void loadPolymerizationList(int type)
    {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("type", type);
        param.put("uid", ModuleRouter.getUserId());
        param.put("cityId", CityLocator.getCityId());
        param.put("lat", CityLocator.getLatitudeCity());
        param.put("lng", CityLocator.getLongitudeCity());
        param.put("model", DeviceInfo.getModel());
        param.put("brand", DeviceInfo.getModel());
        param.put("netType", CommonUtils.getNetworkType());
        param.put("os", "Android");
        param.put("source", "2");
        // The cache key ends with type, so each type has its own cached list. For example, type 3
        // is stored under a key ending in "list3" and never mixes with type 4.
        Disposable disposable = HttpClient.request(requestParams.fetchPolymerizationDetail(param, ForumConfig.recommendForumsByTypeUrl))
                .cacheKey("com.ralvadex.interaction.forum.fragment.ForumPolymerizationFragment.others.list" + type)
                .type(new TypeToken<HttpResult<List<PolymerizationDetailBean>>>()
                {
                }.getType())
                .cachePolicy(CachePolicy.cacheAndRemote())
                .callback(new DataCallback<HttpResult<List<PolymerizationDetailBean>>>()
                {
                    @Override
                    public void deliver(String requestTag,
                                        HttpResult<List<PolymerizationDetailBean>> struct)
                    {
                        handlePolymerizationData(requestTag, struct);
                    }

                    @Override
                    public void onSuccess(String requestTag,
                                          HttpResult<List<PolymerizationDetailBean>> struct)
                    {
                        handlePolymerizationSuccess(requestTag, struct);
                    }


                    public void handlePolymerizationData(String requestTag, HttpResult<List<PolymerizationDetailBean>> struct)
                    {
                        // Here data is the list itself, so only the result and the list's
                        // emptiness are checked. There is no inner list field.
                        if (struct != null && !CollectionUtils.isEmpty(struct.data))
                        {
                            view.showPolymerizationDetails(struct.data);
                        }
                    }
                    public void handlePolymerizationSuccess(String requestTag, HttpResult<List<PolymerizationDetailBean>> struct)
                    {
                        if (struct != null && !CollectionUtils.isEmpty(struct.data))
                        {
                            view.showPolymerizationDetails(struct.data);
                        }
                        else
                        {
                            // Empty or missing data gives code 0, the same code the collect
                            // refresh uses for an empty result. onFail below uses code 1.
                            view.showError(new Throwable(), 0);
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable e)
                    {
                        view.showError(e, 1);
                    }

                    @Override
                    public boolean isAvailable()
                    {
                        return isSelected();
                    }
                })
                .execute();
        add(disposable);
    }

    @Override
    public void toggle()
    {

    }

    @Override
    public boolean isSelected()
    {
        // Null-safe: with no view it returns false rather than calling hasSelection.
        return view != null && view.hasSelection();
    }
}
