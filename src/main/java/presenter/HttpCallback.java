/*
 * Callback pair through which HttpRequestTask reports a response body or an error.
 */
package presenter;

/**
 * 
 * <p>功能：网络请求回调 </p>  
 *
 */
public interface HttpCallback {

	void onResponse(int responseCode, String response);
	
	void onError(String error,int errcode);
}
