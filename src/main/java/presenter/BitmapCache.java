/*
 * Process-wide in-memory bitmap cache keyed by strings, created lazily through a holder class and
 * bounded by total bitmap bytes with least-recently-used eviction.
 */
package presenter;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 
 * <p>功能：网络图片缓存 </p>  
 *
 */
public class BitmapCache {

	private static Logger log = Logger.getLogger(BitmapCache.class
			.getName());
	
	private static class SingletonHolder {
		private static final BitmapCache INSTANCE = new BitmapCache();
	}

	public static BitmapCache getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private LruCache<String, Bitmap> cache = null;
	
	
	/**
	 * Byte budget of 2 × 1024 × 1024 = 2,097,152; a 512×512 bitmap at 4 bytes per pixel uses
	 * 1,048,576, so two fill it. Field initializers run before the constructor body, so initCache
	 * sees this value.
	 */
	int cacheSize = 1024*1024*2;
	private BitmapCache() {
		initCache();
	}
	
	
	private void initCache(){
		cache = new LruCache<String,Bitmap>(cacheSize){
			protected int byteCountOf(String key, Bitmap value) { 
				return value.getByteCount(); 
			} 

			@Override
			protected int sizeOf(String key, Bitmap value) { 
				return byteCountOf(key, value); 
			}
		};
	}
	
	/**
	 * LruCache rejects null keys, so a null key is answered with null here instead of reaching it.
	 */
	public Bitmap getBitmap(String key){
		if(key != null){
			return cache.get(key);
		}
		
		return null;
	}
	
	public void putBitmap(String key,Bitmap bitmap){
		if(key != null && bitmap != null){
			cache.put(key, bitmap);
		}
	}

}
