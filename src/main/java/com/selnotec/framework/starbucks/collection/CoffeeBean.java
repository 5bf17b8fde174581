/*
 * Represents one log record as public string fields plus an extras map, recycled through a static
 * pool of at most 20 instances. obtain takes a pooled bean or makes a new one, and always resets
 * it with clean. recycle resets the bean and offers it back; when the pool is full, offer simply
 * drops it. toString copies each non-null field into that same map under short keys and serializes
 * it to JSON, so extras and fields end up in one flat object. setLgout builds a nested JSON string
 * in lgout, which is then emitted like any other field.
 */
package com.selnotec.framework.starbucks.collection;

import android.util.ArrayMap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CoffeeBean
{
    /**
     * One formatter per bean, used only by formatTime.
     */
    private SimpleDateFormat SF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int MAX_POOL_SIZE = 20;
    /**
     * Bounded by MAX_POOL_SIZE. poll returns null when the pool is empty and offer returns false
     * when it is full, so neither call blocks.
     */
    private static final LinkedBlockingQueue<CoffeeBean> sPool = new LinkedBlockingQueue(MAX_POOL_SIZE);
    
    // 用户请求头
    public String reqhdr;
    // POST 用户请求数据
    public String reqpara;
    // 用户响应头
    public String rpshdr;
    // 用户客户端版本，如：iphone v3.1.1
    public String appver;
    // 操作系统类型，如：ios、android、symbian、winphone
    public String osl;
    // 操作系统版本，如：ios v4.0.1、android v5.6、symbian v2.1、winphone v7.5
    public String osvl;
    // 服务提供商域名
    public String hst;
    // 日志类型，如：crash、netfail、bizfail
    public String lgtp;
    // 二级错误编码，app 层定义的业务级错误编码（失败才有值，成功默认填 0）
    public String ercd = "0";
    // 错误信息 或 一级错误编码值
    public String msg;
    // 本地地址，经度，纬度
    public String ltilng;
    // 操作系统网络接口，本地 IP 地址
    public String nt;
    public String itime;
    // API 路径
    public String uri;
    // 请求类型，GET、POST
    public String method;
    // 数据请求耗时，单位：毫秒
    public String dur;
    //设备型号
    public String mdl;
    // 日志发送上报类型，如：now、idle、vip（即时、快速、重点）
    public String ltype;
    // 请求字节数，单位：bytes
    public long inbyte;
    // 响应字节数，单位：bytes
    public long outbyte;

    //错误信息
    public String lgout;

    // 可用网络，如：wi_fi、2g、3g、4g
    public String ntst;

    public String dns_dur = "-1";    //DNS耗时(解析IP)
    public String conn_dur = "-1";    //连接耗时(连接上IP所在服务器)
    public String hand_dur = "-1";    //握手耗时(https事件)
    public String req_dur = "-1";    //请求耗时(连接上服务器，到开始发送请求)
    public String rep_dur = "-1";    //响应耗时(开始收到Response到结束)

    // 扩展字段
    public final Map<String, String> map = new ArrayMap(32);


    public static CoffeeBean obtain()
    {
        CoffeeBean coffeeBean = sPool.poll();
        if (coffeeBean == null)
        {
            coffeeBean = new CoffeeBean();
        }
        // Called even on a new instance, because clean sets ntst to "-1" while the field
        // initializer leaves it null. This way pooled and new beans start identical.
        coffeeBean.clean();
        return coffeeBean;
    }


    public void recycle()
    {
        clean();
        // Cleaned before pooling, so a pooled bean carries no data from its last use.
        sPool.offer(this);
    }

    public void clean()
    {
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
        dur = null;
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
        // Also empties the extras, including the keys that toString wrote into the map.
        map.clear();
    }

    private String toJsonString(Map<String, String> map)
    {
        JSONObject json = new JSONObject(map);
        return NBSJSONObjectInstrumentation.toString(json);
    }

    @Override
    public String toString()
    {
        // putToMap writes into the map itself, so the fields stay there until clean. A non-null
        // field overwrites an extra stored under the same key; for example, an extra "uri" loses
        // to a set uri.
        putToMap();
        JSONObject json = new JSONObject(map);
        return NBSJSONObjectInstrumentation.toString(json);
    }

    private void putToMap()
    {
        if (mdl != null)
        {
            this.map.put("mdl", mdl);
        }

        if (reqhdr != null)
        {
            this.map.put("reqhdr", reqhdr);
        }

        if (reqpara != null)
        {
            // reqpara is stored as an escaped, quoted JSON string literal, so the map value holds
            // those quotes and backslashes as text.
            this.map.put("reqpara", toJsonString(reqpara));
        }

        if (rpshdr != null)
        {
            this.map.put("rpshdr", rpshdr);
        }

        if (nt != null)
        {
            this.map.put("nt", nt);
        }

        if (itime != null)
        {
            this.map.put("itime", itime);
        }

        if (uri != null)
        {
            this.map.put("uri", uri);
        }

        if (method != null)
        {
            this.map.put("method", method);
        }

        if (appver != null)
        {
            this.map.put("appver", appver);
        }

        if (osl != null)
        {
            this.map.put("osl", osl);
        }

        if (osvl != null)
        {
            this.map.put("osvl", osvl);
        }

        if (hst != null)
        {
            this.map.put("hst", hst);
        }

        if (lgtp != null)
        {
            this.map.put("lgtp", lgtp);
        }

        if (ercd != null)
        {
            this.map.put("ercd", ercd);
        }

        if (ltilng != null)
        {
            this.map.put("ltilng", ltilng);
        }

        if (dur != null)
        {
            this.map.put("dur", dur);
        }

        if (msg != null)
        {
            // Double quotes are removed rather than escaped: a msg of say "ok" becomes say ok.
            // lgout below is treated the same way.
            this.map.put("msg", msg.replaceAll("\"", ""));
        }

        if (lgout != null)
        {
            this.map.put("lgout", lgout.replaceAll("\"", ""));
        }

        if (ntst != null)
        {
            this.map.put("ntst", ntst);
        }

        if (dns_dur != null)
        {
            this.map.put("dns_dur", String.valueOf(dns_dur));
        }

        if (conn_dur != null)
        {
            this.map.put("conn_dur", String.valueOf(conn_dur));
        }

        if (hand_dur != null)
        {
            this.map.put("hand_dur", String.valueOf(hand_dur));
        }

        if (req_dur != null)
        {
            this.map.put("req_dur", String.valueOf(req_dur));
        }

        if (rep_dur != null)
        {
            this.map.put("rep_dur", String.valueOf(rep_dur));
        }

        // inbyte, outbyte and ltype are written unconditionally; on a cleaned bean the byte counts
        // appear as "0".
        this.map.put("inbyte", String.valueOf(inbyte));
        this.map.put("outbyte", String.valueOf(outbyte));
        this.map.put("ltype", ltype);
    }

    private String toJsonString(String src)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\"");
        char c = 0;
        String hhhh;
        int i;
        int len = src.length();
        for (i = 0; i < len; i += 1)
        {
            c = src.charAt(i);
            switch (c)
            {
                case '\\':
                case '\"':
                case '/':
                    sb.append('\\');
                    sb.append(c);
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < ' ')
                    {
                        hhhh = String.format("\\u%04x", (int) c);
                        sb.append(hhhh);
                    }
                    else
                    {
                        sb.append(c);
                    }
            }
        }
        sb.append("\"");
        return sb.toString();
    }


    /**
     * A time of zero or less gives a fixed placeholder string. Otherwise the long is boxed, and
     * DateFormat.format treats a Number as epoch milliseconds in the default time zone.
     */
    public String formatTime(long time)
    {
        if (time <= 0)
        {
            return "2000 00:00:00";
        }
        else
        {
            return SF.format(time);
        }
    }


    /**
     * If JSONObject.put throws, the stack trace is printed and lgout keeps its previous value.
     */
    public void setLgout(String ercd, String msg)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("ercd", ercd);
            jsonObject.put("msg", msg);

            lgout = NBSJSONObjectInstrumentation.toString(jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setLgout(String ercd, String status, String msg, String data)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("ercd", ercd);
            jsonObject.put("status", status);
            jsonObject.put("msg", msg);
            // Only the first 100 characters of data are kept; for example, a 250-character body is
            // cut to characters 0 through 99.
            if (data.length() > 100)
            {
                String str = data.substring(0, 100);
                jsonObject.put("data", str);
            }
            else
            {
                jsonObject.put("data", data);
            }
            lgout = NBSJSONObjectInstrumentation.toString(jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
