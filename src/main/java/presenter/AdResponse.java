package presenter;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * 
 * <p>
 * 功能：平台广告请求的响应数据，实际上是一个平台广告列表，还有一个ssp告知的[设备标识码]
 * </p>
 * 
 */
public class AdResponse extends BaseResponse {

	
	// 广告内容列表
	private List<AdBean> ads;

	// 本设备标识
	private String dvid;
	
	/**
	 * @return the ads
	 */
	public List<AdBean> getAds() {
		// Null unless setAds has been called.
		return ads;
	}

	/**
	 * @param dvid the dvid to set
	 */
	public void setDvid(String dvid) {
		this.dvid = dvid;
	}
	
	public void setAds(List<AdBean> ads){
		this.ads = ads;
	}
}
