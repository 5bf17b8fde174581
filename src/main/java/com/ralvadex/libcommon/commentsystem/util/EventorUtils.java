/*
 * Sends analytics events through Eventor. Static helpers put their arguments under fixed keys in a
 * new map and pass it to Eventor.track with CLICK or CONTENT, or to Eventor.trackView. For events
 * with many fields, a Builder collects values and a type (CLICK unless set), and build() copies
 * them into an instance. That instance's event() drops null or empty values, merges custom
 * parameters and tracks the result. Every method catches any exception, and all but contentShow
 * log it, so a failed event never reaches the caller.
 */
package com.ralvadex.libcommon.commentsystem.util;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventorUtils {

    private static final String TAG = "EventorUtils";

    /**
     * Set only by the Builder-based constructor and read only by event(). Each field maps to the
     * key of the same name, and a null value leaves that key out.
     */
    private String ctitle;
    private String crgn;
    private String cpos;
    private String refid;
    private String reftitle;
    private String dtype;
    private String rc_para;
    private String ptitle;
    private String pfrom;
    private String pfrom_rgn;
    private String pfrom_pos;
    private String pfrom_type;
    private String pfrom_id;
    private String cid;
    private String pid;
    private Eventor.Type type;

    /**
     * Merged into the event after the empty-value filter, so these entries are sent even when
     * empty and replace any standard key with the same name.
     */
    private HashMap<String, String> customParams;

    /**
     * Unlike event(), the static helpers put arguments in as given, so a null or empty argument is
     * still sent under its key.
     */
    public static void pointClickCtitle(String ctitle) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }


    /**
     * Click event with ctitle and refid; the next method adds reftype to these.
     */
    public static void pointClickAndRefid(String ctitle, String refid) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("refid", refid);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    public static void pointClickAndRefidType(String ctitle, String refid, String reftype) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("refid", refid);
            param.put("reftype", reftype);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Overload of the one-argument form that adds cid and dtype.
     */
    public static void pointClickCtitle(String ctitle, String cid, String dtype) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("cid", cid);
            param.put("dtype", dtype);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Records a page view through trackView with ptitle, the reference id as pfrom_id and a
     * pfrom_type chosen from the numeric parent type; for example, "7" gives yichehao_video and
     * "16" gives question.
     */
    public static void pointScan(String ptitle, String parentDType, String refId) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ptitle", ptitle);
            param.put("pfrom_id", refId);
            String pfromType = "";
            // parseInt throws on null or non-numeric text; the catch then logs the error and no
            // view is sent at all.
            switch (Integer.parseInt(parentDType)) {
                case 1:
                    pfromType = "news";
                    break;
                case 2:
                    pfromType = "video";
                    break;
                case 3:
                    pfromType = "zhuanti";
                    break;
                case 4:
                    pfromType = "dongtai";
                    break;
                case 5:
                    pfromType = "pingce";
                    break;
                case 6:
                    pfromType = "koubei";
                    break;
                case 7:
                    pfromType = "yichehao_video";
                    break;
                case 8:
                    pfromType = "yichehao_news";
                    break;
                case 9:
                    pfromType = "small_video";
                    break;
                case 10:
                    pfromType = "live";
                    break;
                case 16:
                    pfromType = "question";
                    break;
            }
            // Codes with no matching case, such as 11 to 15, leave pfrom_type as an empty string,
            // and the view is still sent.
            param.put("pfrom_type", pfromType);
            Eventor.trackView(param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Sends cid together with the region and position keys; the three-argument pointClick below
     * leaves cid out.
     */
    public static void pointClick(String ctitle, String cid, String crgn, String cpos) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("cid", cid);
            param.put("crgn", crgn);
            param.put("cpos", cpos);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Sends a CONTENT event; unlike the other helpers, it discards an exception without logging
     * it.
     */
    public static void contentShow(String ctitle) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            Eventor.track(Eventor.Type.CONTENT, param);
        } catch (Exception e) {
        }
    }

    public static void pointClick(String ctitle, String crgn, String cpos) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("crgn", crgn);
            param.put("cpos", cpos);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * selectPageType is sent as ptitle and isHaveCarType as carmodel_choose_params.
     */
    public static void pointClickSelectCar(String ctitle, String selectPageType, String isHaveCarType, String crgn) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("ptitle", selectPageType);
            param.put("carmodel_choose_params", isHaveCarType);
            param.put("crgn", crgn);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    public static void pointClickCtitleAndCrgn(String ctitle, String crgn) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("crgn", crgn);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }


    /**
     * The id is sent under the key ctid here, not cid.
     */
    public static void pointClickHomeNewCarAd(String ctid, String cpos, String ctitle, String dtype) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctid", ctid);
            param.put("cpos", cpos);
            param.put("ctitle", ctitle);
            param.put("dtype", dtype);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Sends a CONTENT event; the keys ctid, ctpos and ctrng are sent exactly as spelled.
     */
    public static void pointViewRecyclerView(String ctid, String dtype, String ctrng, String ctpos) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctid", ctid);
            param.put("ctpos", ctpos);
            param.put("dtype", dtype);
            param.put("ctrng", ctrng);
            Eventor.track(Eventor.Type.CONTENT, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Copies references from the builder, so customParams is the same map object the builder
     * holds, not a copy.
     */
    private EventorUtils(Builder builder) {
        this.ctitle = builder.ctitle;
        this.crgn = builder.crgn;
        this.cpos = builder.cpos;
        this.refid = builder.refid;
        this.reftitle = builder.reftitle;
        this.dtype = builder.dtype;
        this.rc_para = builder.rc_para;
        this.ptitle = builder.ptitle;
        this.pfrom = builder.pfrom;
        this.pfrom_rgn = builder.pfrom_rgn;
        this.pfrom_pos = builder.pfrom_pos;
        this.pfrom_type = builder.pfrom_type;
        this.pfrom_id = builder.pfrom_id;
        this.cid = builder.cid;
        this.pid = builder.pid;
        this.type = builder.type;
        this.customParams = builder.customParams;
    }

    /**
     * Setters store a value and return the builder for chaining. Each build() creates a new
     * instance, and all instances from one builder share its customParams map.
     */
    public static class Builder {
        HashMap<String, String> customParams = new HashMap<>();
        Eventor.Type type = Eventor.Type.CLICK;
        String ctitle;
        String crgn;
        String cpos;
        String refid;
        String reftitle;
        String dtype;
        String rc_para;
        String ptitle;
        String pfrom;
        String pfrom_rgn;
        String pfrom_pos;
        String pfrom_type;
        String pfrom_id;
        String cid;
        String pid;

        /**
         * Stores the caller's map itself, so changes to that map before event() change what is
         * sent. null is allowed, because event() checks for it.
         */
        public Builder setCustomParams(HashMap<String, String> customParams) {
            this.customParams = customParams;
            return this;
        }

        public Builder setType(Eventor.Type type) {
            this.type = type;
            return this;
        }

        public Builder setCtitle(String ctitle) {
            this.ctitle = ctitle;
            return this;
        }

        public Builder setCrgn(String crgn) {
            this.crgn = crgn;
            return this;
        }

        public Builder setCpos(String cpos) {
            this.cpos = cpos;
            return this;
        }

        public Builder setRefid(String refid) {
            this.refid = refid;
            return this;
        }

        public Builder setReftitle(String reftitle) {
            this.reftitle = reftitle;
            return this;
        }

        public Builder setDtype(String dtype) {
            this.dtype = dtype;
            return this;
        }

        public Builder setRc_para(String rc_para) {
            this.rc_para = rc_para;
            return this;
        }

        public Builder setPtitle(String ptitle) {
            this.ptitle = ptitle;
            return this;
        }

        public Builder setPfrom(String pfrom) {
            this.pfrom = pfrom;
            return this;
        }

        public Builder setPfrom_rgn(String pfrom_rgn) {
            this.pfrom_rgn = pfrom_rgn;
            return this;
        }

        public Builder setPfrom_pos(String pfrom_pos) {
            this.pfrom_pos = pfrom_pos;
            return this;
        }

        public Builder setPfrom_type(String pfrom_type) {
            this.pfrom_type = pfrom_type;
            return this;
        }

        public Builder setPfrom_id(String pfrom_id) {
            this.pfrom_id = pfrom_id;
            return this;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public EventorUtils build() {
            return new EventorUtils(this);
        }
    }

    /**
     * Puts all fifteen standard fields, removes every entry whose value is null or empty, adds the
     * custom parameters and tracks with the stored type. For example, ctitle "share", crgn "" and
     * everything else unset send only ctitle plus any custom pairs.
     */
    public void event() {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctitle", ctitle);
            param.put("crgn", crgn);
            param.put("cpos", cpos);
            param.put("refid", refid);
            param.put("reftitle", reftitle);
            param.put("dtype", dtype);
            param.put("rc_para", rc_para);
            param.put("ptitle", ptitle);
            param.put("pfrom", pfrom);
            param.put("pfrom_rgn", pfrom_rgn);
            param.put("pfrom_pos", pfrom_pos);
            param.put("pfrom_type", pfrom_type);
            param.put("pfrom_id", pfrom_id);
            param.put("cid", cid);
            param.put("pid", pid);
            // Removal must go through the iterator; removing from the map inside this loop would
            // throw ConcurrentModificationException.
            Iterator<Map.Entry<String, Object>> it = param.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // A value is dropped when it is null or when StringUtils.isEmpty reports its text
                // as empty.
                if (entry.getValue() == null || StringUtils.isEmpty(entry.getValue().toString())) {
                    it.remove();
                }
            }
            if (customParams != null && customParams.size() > 0) {
                param.putAll(customParams);
            }
            // type is CLICK unless setType changed it.
            Eventor.track(type, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Click event with dtype, cid, ctitle, crgn and cpos: the keys of the four-argument pointClick
     * plus dtype.
     */
    public static void pointKobei(String ctitle, String cid, String dtype, String crgn, String cpos) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("dtype", dtype);
            param.put("cid", cid);
            param.put("ctitle", ctitle);
            param.put("crgn", crgn);
            param.put("cpos", cpos);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Content event with dtype fixed to koubei_voice and ctrgn fixed to zongshuye; cpos is sent
     * under the key ctpos.
     */
    public static void viewKobei(String ctid, String cpos) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctid", ctid);
            param.put("dtype", "koubei_voice");
            param.put("ctrgn", "zongshuye");
            param.put("ctpos", cpos);
            Eventor.track(Eventor.Type.CONTENT, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Goes through trackView rather than track, so no event type is passed.
     */
    public static void viewHomeNewCarAd(String ctid, String ctitle, String dtype) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("ctid", ctid);
            param.put("ctitle", ctitle);
            param.put("dtype", dtype);
            Eventor.trackView(param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Click event that carries only dtype and cid, with no ctitle.
     */
    public static void pointClickDtypeWithCid(String dtype, String cid) {
        try {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("dtype", dtype);
            param.put("cid", cid);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }
}
