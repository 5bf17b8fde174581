/*
 * Static entry points that wrap a bitmap download or an HTTP request in a Runnable and hand it to
 * TaskExecutor; each task's constructor, including the URL rewrite, runs on the caller's thread.
 */
package presenter;

import com.drarono.ssp.ad.BitmapListener;

/**
 * 
 * <p>功能：发送网络请求的工具类 </p>  
 *
 */
public class RequestLauncher {

	
	public static void loadBitmap(int requestCode,String url,BitmapListener listener){
		TaskExecutor.execute(new BitmapLoader(requestCode,url, listener));
	}

	public static void sendRequest(int requestMethod,String url, String requestBody,final HttpCallback callback){
		TaskExecutor.execute(new HttpRequestTask(requestMethod,url,requestBody,callback));
	}
	
}
