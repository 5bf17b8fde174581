/*
 * Turns the ad server's JSON reply into an AdResponse. The top-level code and msg become the
 * response's error code and string, and only when code is 2000 are the device id m1 and the result
 * array read. Each array entry whose statusCode is 3000 becomes an AdBean filled from its nested
 * result object and optional extData; other entries are skipped. The parser keeps no state between
 * calls.
 */
package presenter;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.ExtData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * 功能：网络响应的JSON解析器.
 * </p>
 * 
 */
@NBSInstrumented
public final class AdResponseParser {

	public AdResponse parseResponse(String jsonstr) throws JSONException {
		AdResponse response = new AdResponse();
		// 解析响应数据
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonstr);
		// optInt and optString give 0 and an empty string for missing keys, so a reply without
		// code skips the content block and carries no ads.
		final int responseCode = jsonObject.optInt("code");
		final String responseMsg = jsonObject.optString("msg");
		response.setErrorCode(responseCode);
		response.setErrorString(responseMsg);

		if (2000 == responseCode) {
			JSONObject content = jsonObject.optJSONObject("content");
			// 本设备标识
			final String dvid = content.optString("m1");
			response.setDvid(dvid);
			// 广告请求返回的结果content列表
			JSONArray list = content.optJSONArray("result");
			// With an empty result array the ads list is never set, so getAds returns null rather
			// than an empty list.
			if (list.length() > 0) {
				List<AdBean> adList = new ArrayList<AdBean>();
				for (int index = 0; index < list.length(); index++) {
					JSONObject tmp = (JSONObject) list.get(index);
					// 广告结果状态码(3000：广告下发成功，其他：失败)
					int adStatus = tmp.optInt("statusCode");
					// 广告下发标识
					if (adStatus == 3000) {
						AdBean adBean = new AdBean();
						// 状态代码
						adBean.setErrorCode(adStatus);
						// 状态信息
						adBean.setErrorString(tmp.optString("statusMsg"));
						// 本设备标识
						adBean.setDvid(dvid);
						// 广告位标识
						adBean.setPid(tmp.optInt("pid"));
						// 广告样式标示常量
						adBean.setType(tmp.optInt("type"));
						// 广告内容
						JSONObject result = tmp.optJSONObject("result");
						adBean.setCreativeId(result.optInt("creativeid"));
						// 标题
						adBean.setTitle(result.optString("title"));
						// 广告URL
						adBean.setUrl(result.optString("url"));
						// 曝光回传地址
						adBean.setExposureTp(result.optString("exposureTp"));
						// 点击回传地址
						adBean.setClickTp(result.optString("clickTp"));
						// 点击跟踪地址
						adBean.setClickTrack(result.optString("clickTrack"));
						// 广告图片地址，逗号分隔
						String picurls = result.optString("picUrl");
						// An empty picUrl leaves picUrls unset; "a.jpg,b.jpg" becomes a
						// two-element array.
						if(!TextUtils.isEmpty(picurls)){
							adBean.setPicUrls(picurls.split(","));
						}
						// The resource id is the MD5 of nanoTime plus the entry index, so entries
						// 0 and 1 hash different numbers even if nanoTime returns the same value
						// for both.
						adBean.setResourceId(DeviceUtil.md5(String.valueOf(System.nanoTime()+index)));

						// 广告样式扩展属性
						JSONObject extData = result.optJSONObject("extData");

						if (extData != null) {
							ExtData extDatas = new ExtData();
							extDatas.setDealerPhone(extData.optString("dealerPhone"));
							// Unlike the other extData fields, btnLinkUrl and dealerName use
							// getString, so an extData object lacking either key throws
							// JSONException out of parseResponse.
							extDatas.setBtnLinkUrl(extData.getString("btnLinkUrl"));
							extDatas.setDealerName(extData.getString("dealerName"));
							extDatas.setBigimgLinkUrl(extData.optString("bigimgLinkUrl"));
							extDatas.setBigimgUrl(extData.optString("bigimgUrl"));
							extDatas.setBtnUrl(extData.optString("btnUrl"));

							adBean.setExtData(extDatas);
						}
						// 内容
						adBean.setContent(result.optString("content"));
						// 广告摘要
						adBean.setSummary(result.optString("summary"));
						// 广告显示时长
						adBean.setShowTime(result.optString("showtime"));
						// APP应用的ID
						adBean.setAppId(result.optString("appId"));
						// APP应用包地址
						adBean.setPackUrl(result.optString("packUrl"));
						// APP应用包名
						adBean.setPackName(result.optString("packName"));
						// 第三方监测类型
						adBean.setEvtType(result.optInt("evtType"));
						// 品牌ID
						adBean.setBrandId(result.optInt("brandId"));
						// 车系ID
						adBean.setSerialId(result.optInt("serialId"));
						adBean.setTempId(result.optInt("tempId"));
						// 视频的URL，视频广告
						adBean.setVideoUrl(result.optString("videoUrl"));
						adBean.setCarid(result.optString("carid"));

						adList.add(adBean);
					}
					// The same list is set on every pass, so after the loop the response holds
					// every accepted bean; if no entry had status 3000 the list is empty but not
					// null.
					response.setAds(adList);
				}
			}
		}

		return response;
	}
}
