/*
 * Wraps message-center endpoints on the inherited mRetrofit service. Three methods build a
 * request, attach the caller's callback and start it through HttpClient, returning a Disposable
 * the caller can use to cancel it. addReply instead returns an Observable, which does nothing
 * until the caller subscribes.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.msgcenter.model.UserMessagesModel;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class UserMessageApi extends ApiHolder<MessageApi> {

    public UserMessageApi(Class<MessageApi> tClass) {
        super(tClass);
    }

    public Disposable getUserMessageList(ResultCallback<HttpResult<List<UserMessagesModel>>> callback, int pageNo, int userId){
        // The page size is fixed at 20; pageNo and userId pass through unchanged.
        return HttpClient.request(mRetrofit.getMessagesPage("https://mapi.example/app_forum/api/userMessage/getUserMessageList" , pageNo,userId, 20))
                .callback(callback)
                .execute();
    }

    public Disposable getForumNoReplyMessageList(ResultCallback<HttpResult<List<UserMessagesModel>>> callback){
        return HttpClient.request(mRetrofit.getMessages("https://mapi.example/app_forum/api/userMessage/getForumNoReplieMessageList"))
                .callback(callback)
                .execute();
    }

    public Disposable getUserMessageListCached(ResultCallback<HttpResult<List<UserMessagesModel>>> callback, int pageNo, int userId){
        return HttpClient.request(mRetrofit.getMessagesPage("https://mapi.example/app_forum/api/userMessage/getUserMessageList" , pageNo,userId, 20))
                .cacheKey("com.ralvadex.msgcenter.datasource.MsgListDataSource:getMsgListWithCache_" + pageNo + "_" + userId)
                .type(new TypeToken<HttpResult<List<UserMessagesModel>>>(){}.getType())
                .cachePolicy(CachePolicy.defaultPolicy())
                .callback(callback)
                .execute();
    }

    public Observable<HttpResult<Object>> addReply(HashMap<String ,Object> params){
        return mRetrofit.postFields("https://mapi.example/app_forum/api/reply/add" ,  params)
                .compose(SchedulerUtils.applySchedulers());
    }
}
