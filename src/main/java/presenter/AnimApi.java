/*
 * Requests the animation resource group: getAnimResources builds group, platform and app-version
 * parameters and sends them through a NewsService created once per AnimApi instance, with the
 * shared schedulers applied.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.AnimModel;
import com.ralvadex.news.untils.ParamsBuilder;

public class AnimApi {
    private final NewsService service= ApiClient.create( NewsService.class );
    public io.reactivex.Observable<HttpResult<AnimModel>> getAnimResources() {
        ParamsBuilder params=new ParamsBuilder();
        params.put("groupnames", "draronoPlus")
                .put("platform", 1)
                .put("appver", AppInfo2.getInstance().getVersionName());
        // Same endpoint and parameters as NewsHomeApi.getResourceNews, but the response is read as
        // AnimModel.
        return service.getAnimGroups("https://api.carapp.example/yicheapp/getresourcebygroups", params.getParams()).compose( SchedulerUtils.<HttpResult<AnimModel>>applySchedulers() );
    }
}
