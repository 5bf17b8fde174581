/*
 * Implements the personal zone presenter. It builds a parameter map, sends it through ZoneService
 * and routes the HttpClient callbacks to the view. Each callback's isAvailable returns isSelected,
 * which holds only while the view is non-null and reports a selection. The list load is cached
 * under a key built from the user trend list URL and the same parameters. The delete request sets
 * no cache policy, and the estimate request's disposable is handed to add for tracking.
 */
package presenter;

import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_zone.model.LikeBean;
import com.ralvadex.libinteraction_zone.model.PersonalZoneResponse;
import com.ralvadex.interaction.forum.utils.CacheKeyUtil;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;

import java.util.HashMap;

public class PersonalZonePresenterImpl extends BasePresenter5 implements PersonalZoneContract.PersonalZonePresenter {

    private final PersonalZoneContract.PersonalZoneView view;
    private final ZoneService zoneApi;

    public PersonalZonePresenterImpl(PersonalZoneContract.PersonalZoneView view){
        this.view = view;
        this.zoneApi = new ZoneService();
    }

    /**
     * Returns false for a null view, so any callback that checks it does nothing in that case.
     */
    @Override
    public boolean isSelected() {
        return view!=null && view.hasSelection();
    }

    @Override
    public void toggle() {

    }

    @Override
    public void loadZoneList(String tag,String userId, String minId, int pageSize, boolean isClear) {
        // The same map feeds both getPersonalZone and CacheKeyUtil.buildKey, so userId, minId and
        // pageSize all go into the cache key.
        HashMap<String,Object> params=new HashMap<>();
        params.put("userId",userId);
        params.put("minId",minId);
        params.put("pageSize",pageSize);


        Observable<HttpResult<PersonalZoneResponse>> observable = this.zoneApi.getPersonalZone(params);
        HttpClient.request(observable)
                .tag(tag)
                .callback(new LoadingCallback<HttpResult<PersonalZoneResponse>>() {

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    // Only the tag "S_TAG_INIT", compared ignoring case, triggers
                    // showInitialState, and only while isSelected holds. Loading under any other
                    // tag shows nothing.
                    @Override
                    public void onLoading(String tag){
                        if ("S_TAG_INIT".equalsIgnoreCase(tag)) {
                            if (isSelected()) view.showInitialState();
                        }
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<PersonalZoneResponse> data) {
                        handleResult(tag, data);
                    }

                    @Override
                    public void deliver(String tag,HttpResult<PersonalZoneResponse> result){
                        handleMoreResult(tag,result);
                    }

                    public void handleMoreResult(String tag, HttpResult<PersonalZoneResponse> result){
                        view.hideLoading();
                        if (result.data!=null) {
                            view.showMoreZoneList(tag,result.data.list);
                        }
                    }

                    // Hides loading and always calls showZoneList, passing null when the response
                    // has no data. handleMoreResult, reached through deliver, skips
                    // showMoreZoneList in that case instead.
                    public void handleResult(String tag, HttpResult<PersonalZoneResponse> result){
                        view.hideLoading();
                        if (result.data!=null) {
                            view.showZoneList(tag,result.data.list);
                        } else {
                            view.showZoneList(tag,null);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        // A failure reaches the view only while isSelected holds.
                        if (isSelected()) view.showFailure(tag,e);
                    }
                })
                .cachePolicy(isClear?CachePolicy.cacheAndNetwork(): CachePolicy.networkOnly())
                .type(new TypeToken<HttpResult<PersonalZoneResponse>>() {}.getType())
                .cacheKey(CacheKeyUtil.buildKey(ZoneApi2.userTrendListUrl,params))
                .execute();
    }

    /**
     * Sends the trend id under the key "id" through getZoneText. position is final so the
     * anonymous callback can capture it. The callback reports it back through showErrorCode on
     * success or showErrorCodeCause on failure.
     */
    @Override
    public void deleteTrend(final int position, String trendId) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("id",trendId);

        Observable<HttpResult<String>> observable = zoneApi.getZoneText(params);

        HttpClient.request(observable)
                .tag("")
                .callback(new LoadingCallback<HttpResult<String>>() {
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onLoading(String tag) {

                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<String> data) {
                        handleSuccess(tag,data);
                    }

                    @Override
                    public void deliver(String tag,HttpResult<String> result){
                        handleEmptyResult(tag,result);
                    }


                    // Success passes the list position to showErrorCode, not the response body,
                    // and only while isSelected holds.
                    public void handleSuccess(String tag,HttpResult<String> data){
                        if(isSelected())
                          view.showErrorCode(tag,position);
                    }

                    public void handleEmptyResult(String tag,HttpResult<String> result){

                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        if (isSelected())
                            view.showErrorCodeCause(tag,position,e);
                    }
                })
                .execute();

    }

    /**
     * When ModuleRouter reports a login, the user fields come from it. Otherwise userId "0" and an
     * empty userName are sent. bizId carries the trend id, authorId carries the userId argument,
     * and occurTime is the current epoch milliseconds as a string. bizType and client are fixed
     * values.
     */
    @Override
    public void addEstimate(String tag, String trendId, String emoticonsCode, String userId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("bizId",trendId);
        params.put("bizType","62");
        if (ModuleRouter.isLoggedIn()) {
            params.put("userId", ModuleRouter.getUserId());
            params.put("userName", ModuleRouter.getUserName());
        } else {
            params.put("userId", "0");
            params.put("userName", "");
        }
        params.put("client","3");
        params.put("estimate",emoticonsCode);
        params.put("occurTime",""+System.currentTimeMillis());
        params.put("authorId",userId);

        Observable<HttpResult<LikeBean>> observable = this.zoneApi.like(params);

        // The returned disposable goes to the inherited add. Neither callback passes anything to
        // the view.
        add(HttpClient.request(observable)
            .callback(new ResultCallback<HttpResult<LikeBean>>() {
                @Override
                public boolean isAvailable() {
                    return isSelected();
                }

                @Override
                public void onSuccess(String tag, HttpResult<LikeBean> data) {
                    handleLikeResult( tag,data);
                }

                public void handleLikeResult(String tag, HttpResult<LikeBean> result){

                }

                @Override
                public void onFail(String tag, Throwable e) {

                }
            })
            .execute()
        );
    }

}
