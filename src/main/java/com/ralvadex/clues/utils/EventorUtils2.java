/*
 * Reports analytics events to Eventor, each as a map from short field keys to values plus an event
 * type of click, content or view. Most callers use the static helpers, each of which fills a fresh
 * HashMap with a fixed set of keys taken from its arguments or from literals and passes it
 * straight to Eventor.track. For events with many optional fields, a Builder collects values,
 * build() copies them into an instance, and send() drops null or empty values, merges the extra
 * map, then tracks. Every path catches any Exception thrown while building or tracking and only
 * logs it, so a failed report never reaches the caller.
 */
package com.ralvadex.clues.utils;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds one event's fields; instances come only from Builder.build() because the constructor is
 * private. send() reads the fields without changing them, so calling it twice on one instance
 * reports the same event twice.
 */
public class EventorUtils2 {
    /**
     * Tag passed to Logger.error by every catch block in this class, in the static helpers and in
     * send() alike.
     */
    private static final String LOG_TAG = "EventorUtils";
    /**
     * 内容-标题
     */
    private String contentTitle;
    /**
     * 内容-版块
     */
    private String contentRegion;
    /**
     * 内容-位置
     */
    private String contentPosition;
    /**
     * 引用-ID
     */
    private String refId;
    /**
     * 引用-标题
     */
    private String refTitle;
    /**
     * 引用-类型
     */
    private String refType;
    /**
     * 数据点-类型（埋点请求字段名为dtype）
     */
    private String dataType;
    /**
     * 模型-名称
     */
    private String rcPara;
    /**
     * 页面-标题
     */
    private String pageTitle;
    /**
     * 入口信息-标题
     */
    private String pageFrom;
    /**
     * 入口信息-主内容区域
     */
    private String pageFromRegion;
    /**
     * 入口信息-主内容位置
     */
    private String pageFromPosition;
    /**
     * 入口信息-类型
     */
    private String pageFromType;
    /**
     * 入口信息-ID
     */
    private String pageFromId;
    /**
     * 内容-ID
     */
    private String contentId;
    /**
     * 页面-ID
     */
    private String pageId;
    /**
     * 事件类型
     */
    private Eventor.Type eventType;

    /**
     * 额外的参数
     */
    private HashMap<String, String> extraParams;

    /**
     * Copies every Builder field by plain assignment. extraParams ends up as the same map object
     * the Builder holds, so entries a caller adds to that map after build() and before send() are
     * included in what send() reports.
     */
    private EventorUtils2(Builder builder) {
        contentTitle = builder.contentTitle;
        contentRegion = builder.contentRegion;
        contentPosition = builder.contentPosition;
        refId = builder.refId;
        refTitle = builder.refTitle;
        dataType = builder.dataType;
        rcPara = builder.rcPara;
        pageTitle = builder.pageTitle;
        pageFrom = builder.pageFrom;
        pageFromRegion = builder.pageFromRegion;
        pageFromPosition = builder.pageFromPosition;
        pageFromType = builder.pageFromType;
        pageFromId = builder.pageFromId;
        contentId = builder.contentId;
        pageId = builder.pageId;
        eventType = builder.eventType;
        refType = builder.refType;
        extraParams = builder.extraParams;
    }

    /**
     * Smallest click event: only ctitle is set. Like every static helper here, a null argument is
     * still stored under its key, because none of them filter values the way send() does.
     */
    public static void trackClick(String pageContentTitle) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            // Concatenating the exception uses its toString, so the log line holds the exception
            // class and message but no stack trace.
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Adds the entry id under pfrom_id and a fixed reftype literal written without an underscore,
     * so it reports a different reftype value from the car_model literal used by
     * trackClickCarModel and trackContentRef.
     */
    public static void trackClickWithRef(String pageContentTitle, String pageFromId, String refId) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("pfrom_id", pageFromId);
            params.put("refid", refId);
            params.put("reftype", "carmodel");
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * position is stored as the given String under cpos; trackClickIndex is the variant that
     * stores an int under the same key.
     */
    public static void trackClickPosition(String pageContentTitle, String position) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("cpos", position);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Two keys only, with no reftype, so the receiver gets a refid without knowing what kind of
     * reference it is.
     */
    public static void trackClickRef(String pageContentTitle, String refId) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("refid", refId);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Produces the same three keys from the same argument order as trackClickTypeRef, so the two
     * give identical events.
     */
    public static void trackClickRefType(String pageContentTitle, String refId, String refType) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("refid", refId);
            params.put("reftype", refType);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Same four keys as trackClickRefRegionType, but here refType is the third argument and the
     * region the fourth. Swapping the two methods silently swaps the crgn and reftype values,
     * since every argument is a String.
     */
    public static void trackClickRefRegion(String pageContentTitle, String refId, String refType, String pageContentRegion) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("refid", refId);
            params.put("reftype", refType);
            params.put("crgn", pageContentRegion);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }


    /**
     * Arguments are stored by position, not by their names: pfrom goes to ptitle, id to pfrom,
     * title to ctitle, reftype to crgn, refid to refid and retype to reftype. For example
     * trackPageClick("P", "7", "C", "R", "9", "T") sends ptitle=P, pfrom=7, ctitle=C, crgn=R,
     * refid=9, reftype=T.
     */
    public static void trackPageClick(String pfrom, String id, String title, String reftype, String refid, String retype) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ptitle", pfrom);
            params.put("pfrom", id);
            params.put("ctitle", title);
            params.put("crgn", reftype);
            params.put("refid", refid);
            params.put("reftype", retype);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Same two keys as trackClickDataContent, with the arguments in the opposite order: cid first
     * here, dtype first there.
     */
    public static void trackClickContentType(String cid, String data_type) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cid", cid);
            params.put("dtype", data_type);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Adds cid and dtype to the title, which identifies both the item and its data-point type in
     * one click.
     */
    public static void trackClickContent(String pageContentTitle, String cid, String dtype) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("cid", cid);
            params.put("dtype", dtype);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Describes where in a list the clicked item sat, through the region under crgn and the
     * position under cpos, together with its id and title.
     */
    public static void trackClickContentPosition(String pageContentTitle, String cid, String region, String position) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("cid", cid);
            params.put("crgn", region);
            params.put("cpos", position);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * The reftype is the fixed literal car_model, so callers pass only the title, region and
     * reference id.
     */
    public static void trackClickCarModel(String pageContentTitle, String contentRegion, String refId) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("crgn", contentRegion);
            params.put("refid", refId);
            params.put("reftype", "car_model");
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * The only click helper that combines region, reference id and dtype without any ctitle.
     */
    public static void trackClickRegionRef(String pageContentRegion, String refId, String dataType) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("crgn", pageContentRegion);
            params.put("refid", refId);
            params.put("dtype", dataType);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * carModelChooseParams is stored verbatim under carmodel_choose_params; any joining of several
     * choices into one string has to happen before this call.
     */
    public static void trackClickCarParams(String pageContentTitle, String pageTitle, String carModelChooseParams,String pcRegion) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("ptitle", pageTitle);
            params.put("carmodel_choose_params", carModelChooseParams);
            params.put("crgn", pcRegion);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Title and region only; no ids are sent.
     */
    public static void trackClickRegion(String pageContentTitle, String pageContentRegion) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("crgn", pageContentRegion);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * The ctpos argument goes under cpos and title under ctitle, so argument names and keys differ
     * here.
     */
    public static void trackClickPositionType(String cid, String ctpos, String title, String dtype) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cid", cid);
            params.put("cpos", ctpos);
            params.put("ctitle", title);
            params.put("dtype", dtype);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * cpos is an int, which autoboxes to an Integer in the map, so this event carries a number
     * under cpos while the other helpers store a String there.
     */
    public static void trackClickIndex(String cid, int cpos, String region, String dtype){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cid", cid);
            params.put("cpos", cpos);
            params.put("crgn", region);
            params.put("dtype", dtype);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Identical output to trackClickRefType: the same keys filled from the same argument order.
     */
    public static void trackClickTypeRef(String pageContentTitle, String refId, String refType) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("refid", refId);
            params.put("reftype", refType);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Region is the third argument and refType the fourth, the reverse of trackClickRefRegion.
     */
    public static void trackClickRefRegionType(String pageContentTitle, String refId, String contentRegion, String refType) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("refid", refId);
            params.put("reftype", refType);
            params.put("crgn", contentRegion);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Sends only the title and the carmodel_choose_params value, without ptitle or crgn.
     */
    public static void trackClickCarParamsOnly(String pageContentTitle, String carModelChooseParams) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("carmodel_choose_params", carModelChooseParams);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    //内容曝光
    public static void trackContentShow(String cid, String dtype, String crgn, String cpos){
        // Content exposure uses the ct-prefixed keys ctid, ctpos and ctrgn instead of the cid,
        // cpos and crgn of click events, while dtype keeps its name. Arguments arrive as cid,
        // dtype, crgn, cpos, so each is matched to its key by name rather than by order.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctid", cid);
            params.put("ctpos", cpos);
            params.put("dtype", dtype);
            params.put("ctrgn", crgn);
            Eventor.track(Eventor.Type.CONTENT, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    //点击事件
    public static void trackClickFull(String pageContentTitle, String crgn, String refId, String refType, String pfromId){
        // Reports the widest fixed set of the click helpers: title, region, reference id and type,
        // and the entry id under pfrom_id.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", pageContentTitle);
            params.put("crgn", crgn);
            params.put("refid", refId);
            params.put("reftype", refType);
            params.put("pfrom_id", pfromId);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * 发送埋点事件
     */
    public void send() {
        try {
            // All sixteen fixed keys are put even when unset, in which case their value is null at
            // this point; the filter below removes those before tracking.
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", contentTitle);
            params.put("crgn", contentRegion);
            params.put("cpos", contentPosition);
            params.put("refid", refId);
            params.put("reftitle", refTitle);
            params.put("dtype", dataType);
            params.put("rc_para", rcPara);
            params.put("ptitle", pageTitle);
            params.put("pfrom", pageFrom);
            params.put("pfrom_rgn", pageFromRegion);
            params.put("pfrom_pos", pageFromPosition);
            params.put("pfrom_type", pageFromType);
            params.put("pfrom_id", pageFromId);
            params.put("cid", contentId);
            params.put("pid", pageId);
            params.put("reftype", refType);

            // Removal goes through the iterator because calling params.remove while looping over
            // entrySet would throw ConcurrentModificationException. A value is dropped when null
            // or when its toString is empty by StringUtils.isEmpty; for example contentTitle "A",
            // contentRegion "" and nothing else set leave only ctitle=A.
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                if (entry.getValue() == null || StringUtils.isEmpty(entry.getValue().toString())) {
                    it.remove();
                }
            }
            // Extras are merged after filtering, so they are not filtered themselves and override
            // fixed keys of the same name: contentRegion "X" with extras {crgn: "Y"} sends crgn=Y.
            // The null check covers setExtraParams(null), and the size test skips the empty
            // default map.
            if (extraParams != null && extraParams.size() > 0) {
                params.putAll(extraParams);
            }
            // eventType is CLICK unless the Builder's setEventType changed it.
            Eventor.track(eventType, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * The refType argument is stored under dtype, and no reftype key is sent, so the value reaches
     * the receiver as a data type.
     */
    public static void trackClickFullDetail(String cid, String ctitle, String crgn, String cpos, String refId, String refType){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("refid", refId);
            params.put("dtype", refType);
            params.put("cid", cid);
            params.put("ctitle", ctitle);
            params.put("crgn", crgn);
            params.put("cpos", cpos);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Same keys as trackClickFullDetail minus refid, with dataType passed directly under dtype.
     */
    public static void trackClickDetail(String ctitle, String cid, String dataType, String crgn, String cpos){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("dtype", dataType);
            params.put("cid", cid);
            params.put("ctitle", ctitle);
            params.put("crgn", crgn);
            params.put("cpos", cpos);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * dtype and crgn are fixed literals and the type is CONTENT, yet the keys are cid and cpos
     * rather than the ctid and cpos-style ct keys of trackContentShow.
     */
    public static void trackVoiceContent(String cid, String cpos){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cid", cid);
            params.put("dtype", "koubei_voice");
            params.put("crgn", "zongshuye");
            params.put("cpos", cpos);
            Eventor.track(Eventor.Type.CONTENT, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * ctid is a long and ctpos an int, both autoboxed, and dtype and ctrgn are fixed literals, so
     * callers supply only the id and position of a view event.
     */
    public static void trackView(long ctid, int ctpos){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctid", ctid);
            params.put("dtype", "chexingwenda");
            params.put("ctpos", ctpos);
            params.put("ctrgn", "chexingzongshu");
            Eventor.track(Eventor.Type.VIEW, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * View event identifying one content item by id, title and dtype.
     */
    public static void trackViewContent(String cid, String ctitle, String dtype){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cid", cid);
            params.put("ctitle", ctitle);
            params.put("dtype", dtype);
            Eventor.track(Eventor.Type.VIEW, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Page view with the page title and the reference it is about.
     */
    public static void trackViewPage(String pageTitle, String refId, String refType){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ptitle", pageTitle);
            params.put("refid", refId);
            params.put("reftype", refType);
            Eventor.track(Eventor.Type.VIEW, params);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * The caller's map is merged last, so its entries override ptitle, refid, reftype or pfrom_rgn
     * when they share a key; with null params only the four fixed keys are sent. putAll copies
     * entries into param, and the caller's map is not modified.
     */
    public static void trackViewPageWithParams(String pageTitle, String refId, String refType, String pfromRgn, HashMap<String, Object> params){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ptitle", pageTitle);
            param.put("refid", refId);
            param.put("reftype", refType);
            param.put("pfrom_rgn", pfromRgn);
            if (params != null) {
                param.putAll(params);
            }
            Eventor.track(Eventor.Type.VIEW, param);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Same as trackViewPageWithParams plus pfrom_type; caller entries are merged last and win on
     * any shared key.
     */
    public static void trackViewPageTypeWithParams(String pageTitle, String refId, String refType, String pfromRgn, String pfromType, HashMap<String, Object> params){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ptitle", pageTitle);
            param.put("refid", refId);
            param.put("reftype", refType);
            param.put("pfrom_rgn", pfromRgn);
            param.put("pfrom_type", pfromType);
            if (params != null) {
                param.putAll(params);
            }
            Eventor.track(Eventor.Type.VIEW, param);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Page view that records where the user came from by region and entry id, with no caller map.
     */
    public static void trackViewPageFrom(String pageTitle, String refId, String refType, String pfromRgn, String pfromId){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ptitle", pageTitle);
            param.put("refid", refId);
            param.put("reftype", refType);
            param.put("pfrom_rgn", pfromRgn);
            param.put("pfrom_id", pfromId);
            Eventor.track(Eventor.Type.VIEW, param);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Like trackViewPageFrom but reports the entry's type under pfrom_type instead of its id.
     */
    public static void trackViewPageFromType(String pageTitle, String refId, String refType, String pfromRgn, String pfromType){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ptitle", pageTitle);
            param.put("refid", refId);
            param.put("reftype", refType);
            param.put("pfrom_rgn", pfromRgn);
            param.put("pfrom_type", pfromType);
            Eventor.track(Eventor.Type.VIEW, param);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "===埋点失败===" + e);
        }
    }

    /**
     * Uses the key cttitle, not ctitle, with CONTENT as the event type.
     */
    public static void trackContentTitle(String cttitle, String refId, String refType){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("cttitle", cttitle);
            param.put("refid", refId);
            param.put("reftype", refType);
            Eventor.track(Eventor.Type.CONTENT, param);
        } catch (Exception ingore) {
            Logger.error(LOG_TAG, "===埋点失败===" + ingore);
        }
    }

    /**
     * The reftype is the fixed car_model literal; ctid uses the ct-prefixed key of content events.
     */
    public static void trackContentRef(String ctid, String dtype, String refid){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ctid", ctid);
            param.put("dtype", dtype);
            param.put("refid", refid);
            param.put("reftype", "car_model");
            Eventor.track(Eventor.Type.CONTENT, param);
        } catch (Exception ingore) {
            Logger.error(LOG_TAG, "===埋点失败===" + ingore);
        }
    }

    /**
     * View event keyed by page id under pid plus dtype, with no title.
     */
    public static void trackViewPid(String pid, String dtype){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("pid", pid);
            param.put("dtype", dtype);
            Eventor.track(Eventor.Type.VIEW, param);
        } catch (Exception ingore) {
            Logger.error(LOG_TAG, "===埋点失败===" + ingore);
        }
    }

    /**
     * Same keys as trackClickContentType, with dtype first in the argument list.
     */
    public static void trackClickDataContent(String dtype, String cid){
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("dtype", dtype);
            param.put("cid", cid);
            Eventor.track(Eventor.Type.CLICK, param);
        } catch (Exception ingore) {
            Logger.error(LOG_TAG, "===埋点失败===" + ingore);
        }
    }

    /**
     * Fields are package-private and default to null; each setter returns this for chaining, and
     * any String left unset or set to empty is dropped by send().
     */
    public static class Builder {
        String contentTitle;
        String contentRegion;
        String contentPosition;
        String refId;
        String refTitle;
        String dataType;
        String rcPara;
        String refType;
        String pageTitle;
        String pageFrom;
        String pageFromRegion;
        String pageFromPosition;
        String pageFromType;
        String pageFromId;
        String contentId;
        String pageId;
        /**
         * Starts as an empty map so send() can merge it without extra setup; it becomes null only
         * if setExtraParams(null) is called.
         */
        HashMap<String, String> extraParams = new HashMap<>();
        /**
         * 事件类型
         */
        Eventor.Type eventType = Eventor.Type.CLICK;

        /**
         * Replaces the default map by reference instead of copying entries, so the caller's map is
         * the one send() later reads; send() tolerates null here.
         */
        public Builder setExtraParams(HashMap<String, String> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        /**
         * Chooses which Eventor type send() reports; when never called, the event stays a click.
         */
        public Builder setEventType(Eventor.Type eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentRegion(String contentRegion) {
            this.contentRegion = contentRegion;
            return this;
        }

        public Builder setContentPosition(String contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }

        public Builder setRefId(String refId) {
            this.refId = refId;
            return this;
        }

        public Builder setRefTitle(String refTitle) {
            this.refTitle = refTitle;
            return this;
        }

        public Builder setDataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setRcPara(String rcPara) {
            this.rcPara = rcPara;
            return this;
        }

        public Builder setRefType(String refType) {
            this.refType = refType;
            return this;
        }

        public Builder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        public Builder setPageFrom(String pageFrom) {
            this.pageFrom = pageFrom;
            return this;
        }

        public Builder setPageFromRegion(String pageFromRegion) {
            this.pageFromRegion = pageFromRegion;
            return this;
        }

        public Builder setPageFromPosition(String pageFromPosition) {
            this.pageFromPosition = pageFromPosition;
            return this;
        }

        public Builder setPageFromType(String pageFromType) {
            this.pageFromType = pageFromType;
            return this;
        }

        public Builder setPageFromId(String pageFromId) {
            this.pageFromId = pageFromId;
            return this;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        /**
         * Can be called repeatedly; every instance built from one Builder shares its extraParams
         * map, so a change to that map shows up in all of them.
         */
        public EventorUtils2 build() {
            return new EventorUtils2(this);
        }
    }
}
