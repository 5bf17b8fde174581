/*
 * Two calls on the inherited mRetrofit service run through HttpClient with the caller's callback,
 * and each returns a Disposable.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.msgcenter.model.XiaoAiStatusModel;

import io.reactivex.disposables.Disposable;

public class XiaoAiStatusApi extends ApiHolder<MessageApi> {

    public XiaoAiStatusApi(Class<MessageApi> tClass) {
        super(tClass);
    }

    public  Disposable queryXiaoAiStatus(ResultCallback<HttpResult<XiaoAiStatusModel>> resultCallback,String carSerialId){

        return HttpClient.request(mRetrofit.getXiaoAiStatus("https://gw.carapp.example/provider-rong-cloud/Group/QueryXiaoAiStatus"))
                .tag(carSerialId)
                .callback(resultCallback)
                .execute();
    }

    public  Disposable sendAppUpdateMessage(ResultCallback<HttpResult<Object>> resultCallback,String token,int version,String url ){
        return HttpClient.request(mRetrofit.postPlatformVersion("https://appapi-gw.example/msg-svc/userMessage/sendAppUpdateMsg", version,url))
                .tag(token)
                .callback(resultCallback)
                .execute();
    }
}
