/*
 * Delivers a bitmap for a URL to a listener, first from the shared BitmapCache and otherwise by
 * downloading and decoding it and then storing it in that cache. The listener is held weakly, so
 * one that has been collected gets no callback.
 */
package presenter;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.BitmapListener;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * <p>功能：下载图片的Runner. </p>  
 *
 */
@NBSInstrumented
public class BitmapLoader  implements Runnable {

	
	private static Logger log = Logger.getLogger(BitmapLoader.class
			.getName());
	
    WeakReference<BitmapListener> listenerRef = null;
	
    private String url;
    private int requestCode;
	public BitmapLoader(int requestCode,String url, BitmapListener listener) {
		listenerRef = new WeakReference<BitmapListener>(listener);
		this.url = url;
		this.requestCode = requestCode;
	}
	
	@Override
	public void run() {
		// 先查找缓存
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(url);
		// A cached bitmap is handed over only while the listener is still reachable; if it was
		// collected, run goes on to download anyway.
		if(null != bitmap && null!= listenerRef.get()){
			listenerRef.get().onResult(200, bitmap);
			return;
		}
		
		// 下载bitmap
		HttpURLConnection conn = null;
		try {
			URL url2 = new URL(url);
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
			
			// 6 × 1000 = 6000 ms connect timeout.
			conn.setConnectTimeout(6*1000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			
			conn.connect();
			
			InputStream input = conn.getInputStream();
			Bitmap data = NBSBitmapFactoryInstrumentation.decodeStream(input);
			input.close();
			// The listener is called before the cache put; a null decode result still reaches the
			// listener, but putBitmap ignores it.
			if(null != listenerRef.get()){
				listenerRef.get().onResult(200, data);
			}
			BitmapCache.getInstance().putBitmap(url, data);
		} catch (Exception e) {
			// Any failure, including a malformed URL, is reported through the one-argument
			// onResult with -1.
			log.log("error while fetch bitmap");
			if(null != listenerRef.get()){
				listenerRef.get().onResult(-1);
			}
		}finally{
			if(conn != null){
				try {
					conn.disconnect();
				} catch (Exception e) {
				}
			}
		}
	}
}
