/*
 * Helpers for ad requests: they fill a caller-supplied parameter map with device and screen data
 * and ad slot sizes, turn a response object into a flat list of ad details, and send exposure
 * reports through AdManager. The map is changed in place, so fillCommonParams and putParas can be
 * called on the same map to build one request. The detail beans returned by extractAdDetails carry
 * their slot pid, which reportTaoCheAd checks before reporting.
 */
package presenter;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.taoche.bean.TaoCheAdBean;
import com.ralvadex.taoche.bean.TaoCheAdDetailBean;
import com.ralvadex.taoche.bean.TaoCheAdResponseBean;
import com.ralvadex.taoche.bean.TaoCheParas;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdRequestHelper {

    public static void fillCommonParams(Map<String, Object> params) {
        // Keys are put in order and any exception is swallowed, so a failure part way leaves only
        // the keys put before it.
        try {
            params.put("dvtype", "1");
            params.put("nettype",
                    NetworkUtils.getNetworkType(com.ralvadex.taoche.TaoCheManager.getInstance().getContext()));
            params.put(ApiParams.ua, "");
            int screenWidth = DensityUtils2.getScreenWidth();
            int screenHeight = DensityUtils2.getScreenHeight();
            params.put("scrw", screenWidth);
            params.put(ApiParams.srch, screenHeight);
            // Width over height, e.g. 1080 by 1920 gives 0.5625.
            params.put(ApiParams.pxRatio, aspectRatio(screenWidth, screenHeight));
            // Height comes first, e.g. 1920*1080.
            params.put(ApiParams.res, screenHeight + "*" + screenWidth);
            params.put("androidID", AppInfo2.getInstance().getAndroidId());
            params.put("imei", AppInfo2.getInstance().getImei());
        } catch (Exception e) {
        }
    }

    public static void putParas(List<TaoCheParas> taoCheParas, Map<String, Object> params) {
        List<Integer> pidList = new ArrayList<>();
        // A null or empty list leaves params untouched; otherwise pids holds only the positive
        // ids, while adSize gets the full list, including entries whose pid is zero or negative.
        if (taoCheParas != null && taoCheParas.size() > 0) {
            for (int i = 0; i < taoCheParas.size(); i++) {
                TaoCheParas parasBean = taoCheParas.get(i);
                if (parasBean.pid > 0) {
                    pidList.add(parasBean.pid);
                }
            }
            params.put(ApiParams.pids, pidList);
            params.put(ApiParams.adSize, taoCheParas);
        }
    }

    public static List<TaoCheAdDetailBean> extractAdDetails(Object o) {
        List<TaoCheAdDetailBean> taoCheAdBeans = new ArrayList<>();
        // Anything that is not a response bean yields an empty list, never null.
        if (o == null || !(o instanceof TaoCheAdResponseBean)) {
            return taoCheAdBeans;
        }
        List<TaoCheAdBean> taoCheAdReportBeens = ((TaoCheAdResponseBean) o).getResult();
        if (taoCheAdReportBeens != null && taoCheAdReportBeens.size() > 0) {
            for (int i = 0; i < taoCheAdReportBeens.size(); i++) {
                TaoCheAdBean taoCheAdReportBean = taoCheAdReportBeens.get(i);
                // Keeps only entries with the OK status (3000), a positive pid and a non-null
                // detail.
                if (taoCheAdReportBean != null && taoCheAdReportBean.getStatusCode() == ResultCodes.STATUS_OK && taoCheAdReportBean.getPid() > 0) {
                    TaoCheAdDetailBean taoCheAdDetailBean = taoCheAdReportBean.getResult();
                    if (taoCheAdDetailBean != null) {
                        // Copies the outer pid onto the detail bean itself, so each returned
                        // detail carries its slot id.
                        taoCheAdDetailBean.setPid(taoCheAdReportBean.getPid());
                        taoCheAdBeans.add(taoCheAdDetailBean);
                    }
                }
            }
        }
        return taoCheAdBeans;
    }

    public static void reportAd(AdBean adBean) {
        // Any nonzero pid is reported, including negative ones.
        if (adBean != null && adBean.getPid() != 0) {
            AdManager.getInstance().sendExposure(adBean);
        }
    }

    public static void reportTaoCheAd(TaoCheAdDetailBean detailBean) {
        if (detailBean != null && detailBean.getPid() != 0) {
            AdManager.getInstance().onAdExposed(detailBean);
        }
    }

    private static float aspectRatio(int w, int h) {
        // Guards the division so a zero dimension gives 0 instead of infinity or NaN.
        if (w == 0 || h == 0) return 0.0f;
        return (float) w / h;
    }
}
