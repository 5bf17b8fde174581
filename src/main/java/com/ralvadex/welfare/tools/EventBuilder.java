/*
 * A fluent builder that collects analytics parameters into a map and reports them through Eventor.
 * Callers obtain an instance from create(), chain setters that each write a fixed key, and finish
 * with one of the send methods. Setting the same key twice keeps the last value. The send methods
 * do not clear the map, so a builder that sends twice reports the same parameters both times.
 */
package com.ralvadex.welfare.tools;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

public class EventBuilder {

    /**
     * One map per builder, filled by every setter and handed as-is to Eventor.report.
     */
    private HashMap<String, Object> params;

    /**
     * The constructor is private, so create() is the only way to get a builder.
     */
    private EventBuilder() {
        params = new HashMap<>();
    }

    public static EventBuilder create() {
        return new EventBuilder();
    }

    /**
     * For keys that have no dedicated setter. It also overwrites a value that a named setter
     * stored under the same key.
     */
    public EventBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * The four setPfrom* methods write the pfrom_rgn, pfrom_pos, pfrom_type and pfrom_id keys.
     */
    public EventBuilder setPfromRgn(Object pfromRgnValue) {
        params.put("pfrom_rgn", pfromRgnValue);
        return this;
    }

    public EventBuilder setPfromPos(Object pfromPosValue) {
        params.put("pfrom_pos", pfromPosValue);
        return this;
    }

    public EventBuilder setPfromType(Object pfromTypeValue) {
        params.put("pfrom_type", pfromTypeValue);
        return this;
    }

    public EventBuilder setPfromId(Object pfromIdValue) {
        params.put("pfrom_id", pfromIdValue);
        return this;
    }

    //================ 当前页面信息 ================

    public EventBuilder setPid(Object pidValue) {
        params.put("pid", pidValue);
        return this;
    }

    public EventBuilder setCid(Object cidValue) {
        params.put("cid", cidValue);
        return this;
    }

    public EventBuilder setCtitle(Object ctitleValue) {
        params.put("ctitle", ctitleValue);
        return this;
    }

    public EventBuilder setCrgn(Object crgnValue) {
        params.put("crgn", crgnValue);
        return this;
    }

    public EventBuilder setCpos(Object cposValue) {
        params.put("cpos", cposValue);
        return this;
    }

    public EventBuilder setRefid(Object refidValue) {
        params.put("refid", refidValue);
        return this;
    }

    public EventBuilder setReftitle(Object reftitleValue) {
        params.put("reftitle", reftitleValue);
        return this;
    }

    //================ 当前点击信息 ================

    public EventBuilder setDtype(Object dtypeValue) {
        params.put("dtype", dtypeValue);
        return this;
    }

    public EventBuilder setCtrgn(Object ctrgnValue) {
        params.put("ctrgn", ctrgnValue);
        return this;
    }

    public EventBuilder setTlscDur(Object tlscDurValue) {
        params.put("tlsc_dur", tlscDurValue);
        return this;
    }

    public EventBuilder setRcPara(Object rcParaValue) {
        params.put("rc_para", rcParaValue);
        return this;
    }

    public EventBuilder setProgress(Object progressValue) {
        params.put("progress", progressValue);
        return this;
    }

    public EventBuilder setAutoPlay(Object autoPlayValue) {
        params.put("auto_play", autoPlayValue);
        return this;
    }

    public EventBuilder setPtitle(Object ptitleValue) {
        params.put("ptitle", ptitleValue);
        return this;
    }

    /**
     * sendClick and sendView differ only in the event type passed to Eventor.
     */
    public void sendClick() {
        Eventor.report(Eventor.Type.CLICK, params);
    }


    public void sendView() {
        Eventor.report(Eventor.Type.VIEW, params);
    }

    /**
     * Overwrites any ctitle set earlier with a fixed value, then reports a CLICK.
     * sendViewOrderClick and sendPayAction follow the same pattern with their own values.
     */
    public void sendPayClick() {
        setCtitle("lijizhifu");
        Eventor.report(Eventor.Type.CLICK, params);
    }

    public void sendViewOrderClick() {
        setCtitle("chakandingdan");
        Eventor.report(Eventor.Type.CLICK, params);
    }

    /**
     * Only delegates, so it has exactly the same effect as sendPayClick.
     */
    public void sendPayClickDefault() {
        sendPayClick();
    }

    public void sendPayAction() {
        setCtitle("zhifu");
        Eventor.report(Eventor.Type.CLICK, params);
    }
}
