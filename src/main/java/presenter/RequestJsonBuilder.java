/*
 * Builds the JSON body of an ad request: device, app, network and screen details at the top level,
 * slot ids in pids, and one object per AdRequest in adsize, both arrays in list order. Device
 * identifiers and the uid pass through CryptoUtil.encrypt before being added. An exception while
 * filling stops the build, and the partly filled object is still returned.
 */
package presenter;

import android.content.Context;
import android.os.Build;

import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 功能：网络请求的JSON串数据器
 * </p>
 * 
 */
public final class RequestJsonBuilder {
	
	private static Logger log = Logger.getLogger(HttpRequestTask.class.getName());
	
	public JSONObject buildJson(Context appContext, String pubid, List<AdRequest> adrequests){
		JSONObject json = new JSONObject();
		// One timestamp is taken up front so ts and the token below are built from the same value.
		long timestamp = System.currentTimeMillis();
		
		JSONArray adsize = new JSONArray();
		// An empty list gives empty pids and adsize arrays; a null list throws here, before the
		// try block.
		for(int index = 0; index < adrequests.size(); index ++){
			adsize.put(adrequests.get(index).getPid());
		}
		
		// When AdManager.imei is null or empty a fixed value is used, so m1 and the token are
		// always computed from a non-empty string.
		String imei = "";
		if(AdManager.imei != null && AdManager.imei.length() > 0){
			imei = AdManager.imei;
		}else{
			imei = "353114085114314";
		}
		String m2 = AdManager.androidId;
		String m3 = AdManager.oaid;
		String uid = AdManager.uid;
		
		try {
			// 基本数据
			json.put("pubid", pubid);
			// 广告位Id数组
			json.put("pids", adsize);
			// 用户uid
			json.put("uid", CryptoUtil.encrypt("YOUR_CRYPTO_KEY", uid));
			//m2：android ID
			json.put("m2", CryptoUtil.encrypt("YOUR_CRYPTO_KEY", m2));
			//m3：Oaid
			json.put("m3", CryptoUtil.encrypt("YOUR_CRYPTO_KEY", m3));
			// 运行平台 安卓的话传 2
			json.put("os", "2");
			// 应用版本
			json.put("appver", DeviceUtil.getAppVersion(appContext));
			// 设备类型
			json.put("dvtype", DeviceUtil.getDeviceType(appContext));
			// 联网类型
			json.put("nettype", NetworkUtil.getNetworkType(appContext));
			// 设备标识
			json.put("m0", CryptoUtil.encrypt("YOUR_CRYPTO_KEY",  DeviceUtil.getDeviceId()));
			// 手机的user-agent
			json.put("ua", DeviceUtil.getUserAgent(appContext));
			// 安卓系统版本号
			json.put("osvs", Build.VERSION.RELEASE);
			// 时间戳
			json.put("ts", timestamp);
			// 设备IMEI
			json.put("m1", CryptoUtil.encrypt("YOUR_CRYPTO_KEY",  imei));
			// 密钥
			json.put("key", "YOUR_AUTH_KEY");
			// 用来验证请求合法性的字段
			json.put("token", DeviceUtil.createToken(pubid, CryptoUtil.encrypt("YOUR_CRYPTO_KEY", imei),  timestamp, "YOUR_AUTH_KEY"));
			// 设备型号
			json.put("model", Build.MODEL);
			// 分辨率
			json.put("res", DeviceUtil.getResolution(appContext));
			// 手机设备的制造商
			json.put("manu", Build.MANUFACTURER);
			// 屏幕宽高
			json.put("scrw", ScreenUtil.getScreenWidth(appContext));
			json.put("scrh", ScreenUtil.getScreenHeight(appContext));
			// 设备像素比 
			json.put("pxratio", ScreenUtil.getPixelRatio(appContext));
			
			// Each slot object carries its pid with the size, area, brand, model, geo, search,
			// page and dtype values of its AdRequest.
			JSONArray adsizearray = new JSONArray();
			for(int index = 0; index < adrequests.size(); index ++){
				JSONObject adsizejson = new JSONObject();
				// 广告位id
				adsizejson.put("pid", adrequests.get(index).getPid());
				// 广告位宽
				adsizejson.put("adw", adrequests.get(index).getAdw());
				// 广告位高
				adsizejson.put("adh", adrequests.get(index).getAdh());
				// 广告位所属地区ID
				adsizejson.put("areaId", adrequests.get(index).getAreaId());
				// 广告位所属品牌ID
				adsizejson.put("brandId", adrequests.get(index).getBrandId());
				// 广告位所属车型ID
				adsizejson.put("modelId", adrequests.get(index).getModelId());
				// 广告位所属页面地理位置
				adsizejson.put("geo", adrequests.get(index).getGeo());
				// 广告位所属页面搜索关键字
				adsizejson.put("search", adrequests.get(index).getSearch());
				// 广告位所在页面的搜索关键字
				adsizejson.put("search", adrequests.get(index).getSearch());
				// 广告位所属的页面的标识常量
				adsizejson.put("pageId", adrequests.get(index).getPageId());
				adsizejson.put("dtype", adrequests.get(index).getDtype());
				// 广告位所属页面新闻关键字，逗号分隔
					String keyword = adrequests.get(index).getKeyword();
					// A null or "0" keyword omits the keyword key; otherwise "a,b" becomes
					// ["a","b"], and since String.split drops trailing empty parts, "a,b," gives
					// the same two entries.
					if(keyword != null && !keyword.equals("0")) {
						String[] keywordStr = keyword.split(",");
						JSONArray keywordarray = new JSONArray();
						for(int keywordindex = 0; keywordindex < keywordStr.length; keywordindex ++){
							keywordarray.put(keywordStr[keywordindex]);
						}
						adsizejson.put("keyword", keywordarray);
					}
					
				adsizearray.put(adsizejson);
			}
			
			// adsize is added last, so a failure in any slot leaves the whole array out.
			json.put("adsize", adsizearray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	
}
