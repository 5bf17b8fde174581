/*
 * Holds one lazily created RequestJsonBuilder and AdResponseParser behind static accessors, so
 * every caller of getRequestBuilder or getResponseParser gets the same two objects. getInstance is
 * synchronized, so concurrent first calls still create just one manager.
 */
package presenter;

public class AdRequestManager {

    //请求对象build
    private RequestJsonBuilder requestBuilder = null;

    //响应对象解析器
    private AdResponseParser responseParser = null;

    private static AdRequestManager instance;

    private AdRequestManager(){
        requestBuilder = new RequestJsonBuilder();
        responseParser = new AdResponseParser();
    }

    private static synchronized AdRequestManager getInstance(){
        if(instance == null){
            instance = new AdRequestManager();
        }
        return instance;
    }

    public static RequestJsonBuilder getRequestBuilder(){
        return getInstance().getBuilder();
    }

    public static AdResponseParser getResponseParser(){
        return getInstance().getParser();
    }


    private RequestJsonBuilder getBuilder(){
        return requestBuilder;
    }

    private AdResponseParser getParser(){
        return responseParser;
    }


}
