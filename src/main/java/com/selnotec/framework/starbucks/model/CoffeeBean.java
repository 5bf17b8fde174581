/*
 * Holds one network-request or error record as public string fields, recycles instances through a
 * bounded static pool, and flattens the fields into a map for JSON upload. Callers take a bean
 * from obtain, fill fields directly or through collectCosts and setLgout, serialize it with
 * toString or toJsonString, and hand it back with recycle. The map is shared state: custom
 * parameters that callers place in it sit beside the entries putToMap copies in, and only clean
 * empties it. Timing fields are strings, with "-1" meaning not measured.
 */
package com.selnotec.framework.starbucks.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.selnotec.framework.starbucks.services.CollectService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

@NBSInstrumented
public class CoffeeBean {
    /**
     * reqhdr
     * 请求头
     */
    public String mdl;
    public String reqhdr;
    public String reqpara;//请求参数
    public String rpshdr;//响应头内容
    public String nt;//网络类型
    public String itime;//应用/网络请求发起时间
    public String uri;//请求的资源路径(域名下)
    public String method;//请求方式(GET/POST等)
    public String appver;//应用版本号
    public String osl;//操作系统
    public String osvl;//操作系统版本
    public String hst;//根域名
    public String lgtp;//日志类型
    /**
     * Starts as "0" and clean restores it. transferToCallerData sets it to null, so it stops
     * appearing in the map output.
     */
    public String ercd = "0";//响应码
    public String ltilng;//经纬度
    /**
     * "-1" is the default for every duration field here. collectCosts either overwrites all of
     * them or resets all of them together.
     */
    public String dur = "-1";//响应时间，单位：毫秒
    public Integer ltype;// 数据类型


    public long outbyte;//请求发送字节数
    public long inbyte;//接收字节数
    /**
     * transient only affects Java serialization of the bean object itself. putToMap still copies
     * lgout into map, so it appears in the JSON.
     */
    public transient String lgout;//错误响应信息

    public String ntst;//网络状态
    public String dns_dur = "-1";//DNS时间耗时
    public String conn_dur = "-1";//connect耗时
    public String hand_dur = "-1";//SSL耗时
    public String req_dur = "-1";//请求耗时
    public String rep_dur = "-1";//body耗时，含接收数据
    private String first_dur = "-1";//第一片耗时
    private String queue_dur = "-1";//队列等待耗时
    public String msg;//错误信息
    public String lgin;//请求body


    //缓存对象池
    private static final int MAX_POOL_SIZE = 20; //最大数量
    public static final String KEY_TYPE_CRASH = "100_0000:10101";
    public static final String KEY_TYPE_IO_ERR = "100_0000:10102";
    public static final String KEY_TYPE_PARSE_ERR = "100_0000:10106";
    public static final String KEY_TYPE_RESP_ERR = "100_0000:10105";
    public static final String KEY_TYPE_IMAGE_ERR = "100_0000:10111";
    public static final String KEY_TYPE_OTHER = "100_0000:10114";
    public static final String KEY_TYPE_ERCD = "100_0000:10116";
    public static final String KEY_TYPE_THIRDSDK_ERR = "100_0000:10115";
    public static final String KEY_TYPE_WEBVIEW_ERR = "100_0000:10117";
    public static final String KEY_TYPE_PROCESS_IN_ERR = "100_0000:10118";
    /**
     * Bounded to MAX_POOL_SIZE. obtain and recycle use the non-blocking poll and offer, so neither
     * waits on the queue.
     */
    private static final LinkedBlockingQueue<CoffeeBean> sPool = new LinkedBlockingQueue<>(MAX_POOL_SIZE);
    /**
     * Each bean owns its own formatter, and a pooled bean keeps it across reuse because clean does
     * not touch it.
     */
    private SimpleDateFormat SF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 添加用于自定义参数上传
     */
    public final Map<String, Object> map = new ArrayMap<>(32);

    /**
     * Reuses a pooled bean when one is available and allocates one otherwise. clean runs in both
     * cases, so a fresh bean also gets ntst "-1" instead of its initial null.
     */
    public static CoffeeBean obtain() {
        CoffeeBean cpb = sPool.poll();
        if (cpb == null) {
            cpb = new CoffeeBean();
        }
        cpb.clean();
        return cpb;
    }

    public void recycle() {
        clean();
        // clean runs before the bean re-enters the pool, so obtain never sees old data. When 20
        // beans are already pooled, offer returns false and this bean is just left for garbage
        // collection. Callers must not keep using a recycled bean, because a later obtain may hand
        // it out again.
        sPool.offer(this);
    }

    public void clean() {
        mdl = null;
        reqhdr = null;
        reqpara = null;
        rpshdr = null;
        nt = null;
        itime = null;
        uri = null;
        method = null;
        appver = null;
        osl = null;
        osvl = null;
        hst = null;
        lgtp = null;
        ercd = "0";
        msg = null;
        ltilng = null;
        dur = "-1";
        ltype = null;
        inbyte = 0;
        outbyte = 0;
        lgout = null;
        ntst = "-1";
        dns_dur = "-1";
        conn_dur = "-1";
        hand_dur = "-1";
        req_dur = "-1";
        rep_dur = "-1";

        first_dur = "-1";
        queue_dur = "-1";
        lgin = null;
        // This is the only place that removes stale entries, including custom parameters, because
        // putToMap adds entries but never deletes them.
        map.clear();
    }

    /**
     * Gives the same output as toString; both refresh map from the fields first.
     */
    public String toJsonString() {
        return NBSJSONObjectInstrumentation.toString(new JSONObject(getFullMap()));
    }

    @Override
    public String toString() {
        putToMap();
        return NBSJSONObjectInstrumentation.toString(new JSONObject(map));
    }

    public Map<String, Object> getFullMap() {
        putToMap();
        return map;
    }

    /**
     * Copies each non-null field into map under its own name and overwrites any custom entry with
     * the same key. A null field leaves whatever the map already holds for that key. inbyte,
     * outbyte and ltype are written every time: the byte counts as strings, and ltype even when it
     * is null.
     */
    private void putToMap() {
        if (mdl != null)
            map.put("mdl", mdl);
        if (reqhdr != null)
            map.put("reqhdr", reqhdr);
        // reqpara is stored after passing through CollectService.replace, not raw.
        if (reqpara != null)
            map.put("reqpara", CollectService.replace(reqpara));
        if (rpshdr != null)
            map.put("rpshdr", rpshdr);
        if (nt != null)
            map.put("nt", nt);
        if (itime != null)
            map.put("itime", itime);
        if (uri != null)
            map.put("uri", uri);
        if (method != null)
            map.put("method", method);
        if (appver != null)
            map.put("appver", appver);
        if (osl != null)
            map.put("osl", osl);
        if (osvl != null)
            map.put("osvl", osvl);
        if (hst != null)
            map.put("hst", hst);
        if (lgtp != null)
            map.put("lgtp", lgtp);
        if (ercd != null)
            map.put("ercd", ercd);
        if (ltilng != null)
            map.put("ltilng", ltilng);
        if (dur != null)
            map.put("dur", dur);
        if (msg != null)
            map.put("msg", msg);
        if (lgout != null)
            map.put("lgout", lgout);
        if (ntst != null)
            map.put("ntst", ntst);
        if (dns_dur != null)
            map.put("dns_dur", String.valueOf(dns_dur));
        if (conn_dur != null)
            map.put("conn_dur", String.valueOf(conn_dur));
        if (hand_dur != null)
            map.put("hand_dur", String.valueOf(hand_dur));
        if (req_dur != null)
            map.put("req_dur", String.valueOf(req_dur));
        if (rep_dur != null)
            map.put("rep_dur", String.valueOf(rep_dur));
        if (first_dur != null)
            map.put("first_dur", String.valueOf(first_dur));
        if (queue_dur != null)
            map.put("queue_dur", String.valueOf(queue_dur));
        if (lgin != null)
            map.put("lgin", lgin);
        map.put("inbyte", String.valueOf(inbyte));
        map.put("outbyte", String.valueOf(outbyte));

        map.put("ltype", ltype);
    }

    public String formatTime(long time) {
        // A non-positive time, such as an unset 0, gives a fixed placeholder string instead of a
        // formatted date.
        if (time <= 0) return "2000 00:00:00";
        return SF.format(time);
    }

    public void setExtra(String msg) {
        this.msg = msg;
    }

    /**
     * 设置lgout
     */
    public void setLgout(String ercd, String msg) {
        // If building the JSON throws, lgout keeps its previous value. The msg key is left out
        // when msg is null or empty; for example, ("500", "") gives {"ercd":"500"}.
        JSONObject json = new JSONObject();
        try {
            json.put("ercd", ercd);
            if (!TextUtils.isEmpty(msg))
                json.put("msg", msg);
            lgout = NBSJSONObjectInstrumentation.toString(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置时间
    public void collectCosts(ConnectInfo connectInfo) {
        // checkAvailable decides between copying every cost, including the total into dur, and
        // resetting all of them. The durations therefore never mix values from two measurements.
        if (connectInfo.checkAvailable()) {
            dns_dur = connectInfo.getDnsCost();
            conn_dur = connectInfo.getConnectCost();
            hand_dur = connectInfo.getHandCost();
            req_dur = connectInfo.getRequestCost();
            rep_dur = connectInfo.getResponseCost();
            dur = connectInfo.getAllCost();
            first_dur = connectInfo.getFirstPacCost();
            queue_dur = connectInfo.getQueueWaitCost();
        } else {
            resetConnDurs();
        }
    }

    /**
     * 如果checkAvailable为false则需要重置数据为默认值，否则数值会错误，且与实际不符
     */
    public void resetConnDurs() {
        dns_dur = "-1";
        conn_dur = "-1";
        hand_dur = "-1";
        req_dur = "-1";
        rep_dur = "-1";
        first_dur = "-1";
        // dur is reset too, because collectCosts sets it from getAllCost. ntst is not touched.
        dur = "-1";
        queue_dur = "-1";
    }

    /**
     * Turns the bean into a type-6 caller record in place. Error-related fields are set to null
     * and their map entries removed, because putToMap would otherwise keep the stale values
     * already in map.
     */
    public void transferToCallerData() {
        msg = null;
        lgtp = null;
        ercd = null;
        ltype = 6;//调用方数据类型为6
        reqhdr = null;
        lgout = null;
        lgin = null;

        //已经有一份在 coffeeBean 中，删掉一份减少容量
        map.remove("lgout");
        map.remove("lgin");
        //上面置空
        map.remove("msg");
        map.remove("lgtp");
        map.remove("ercd");
        map.remove("reqhdr");
        map.remove("rpshdr");

        //请求参数最多保留200个字符
        if (reqpara != null && reqpara.length() > 200) {
            // Example: a 350-character reqpara keeps its first 200 characters, and one of exactly
            // 200 is unchanged. The map's reqpara entry is not removed here, so it keeps the older
            // value until the next putToMap overwrites it.
            reqpara = reqpara.substring(0, 200);
        }
        // rpshdr is set to null after its map entry was removed above, so a later putToMap will
        // not restore it.
        rpshdr = null;
    }
}
