/*
 * Collects analytics parameters into one HashMap through chained setters and hands that map to
 * Eventor with an event type. Instances come only from the two static factories. Each setter
 * writes one fixed key, or a key the caller gives, and returns the same builder. The send methods
 * report the map as it stands and do not empty it, so its values stay for later sends until clear
 * is called.
 */
package presenter;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

/**
 * 打点参数统一封装类
 */
public class EventParamsBuilder {
    /**
     * This map is passed as is to every send method; a repeated key keeps only the last value, and
     * HashMap accepts null keys and values.
     */
    private HashMap<String, Object> params;

    private EventParamsBuilder() {
        params = new HashMap<>();
    }

    private EventParamsBuilder(int capacity) {
        this.params = new HashMap<>(capacity);
    }

    public static EventParamsBuilder create() {
        return new EventParamsBuilder();
    }

    /**
     * The capacity goes straight to HashMap, so a negative value throws IllegalArgumentException.
     */
    public static EventParamsBuilder createWithCapacity(int capacity) {
        return new EventParamsBuilder(capacity);
    }

    /**
     * Empties the map but keeps the builder usable, so one instance can report several events in
     * turn.
     */
    public void clear() {

        if (this.params != null) {
            this.params.clear();
        }
    }

    /**
     * Takes a free-form key and behaves the same as setParamPair.
     */
    public EventParamsBuilder setParam(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * The fixed-key setters below differ only in the key they write; for example,
     * setPfromRegion("top") stores pfrom_rgn=top.
     */
    public EventParamsBuilder setPfromRegion(Object value) {
        this.params.put("pfrom_rgn", value);
        return this;
    }

    public EventParamsBuilder setPfromPosition(Object value) {
        this.params.put("pfrom_pos", value);
        return this;
    }

    public EventParamsBuilder setPfromType(Object value) {
        this.params.put("pfrom_type", value);
        return this;
    }

    public EventParamsBuilder setPfromId(Object value) {
        this.params.put("pfrom_id", value);
        return this;
    }

    public EventParamsBuilder setPid(Object value) {
        this.params.put("pid", value);
        return this;
    }

    public EventParamsBuilder setCid(Object value) {
        this.params.put("cid", value);
        return this;
    }

    public EventParamsBuilder setCtid(Object value) {
        this.params.put("ctid", value);
        return this;
    }

    public EventParamsBuilder setCtitle(Object value) {
        this.params.put("ctitle", value);
        return this;
    }

    public EventParamsBuilder setCtTitle(Object value) {
        this.params.put("cttitle", value);
        return this;
    }

    public EventParamsBuilder setCRegion(Object value) {
        this.params.put("crgn", value);
        return this;
    }

    public EventParamsBuilder setCPosition(Object value) {
        this.params.put("cpos", value);
        return this;
    }

    public EventParamsBuilder setCtPosition(Object value) {
        this.params.put("ctpos", value);
        return this;
    }

    public EventParamsBuilder setRefId(Object value) {
        this.params.put("refid", value);
        return this;
    }

    public EventParamsBuilder setRefTitle(Object value) {
        this.params.put("reftitle", value);
        return this;
    }

    public EventParamsBuilder setRefType(Object value) {
        this.params.put("reftype", value);
        return this;
    }

    public EventParamsBuilder setDtype(Object value) {
        this.params.put("dtype", value);
        return this;
    }

    public EventParamsBuilder setCtRegion(Object value) {
        this.params.put("ctrgn", value);
        return this;
    }

    public EventParamsBuilder setTlscDuration(Object value) {
        this.params.put("tlsc_dur", value);
        return this;
    }

    public EventParamsBuilder setVid(Object value) {
        this.params.put("vid", value);
        return this;
    }

    public EventParamsBuilder setPtitle(Object value) {
        this.params.put("ptitle", value);
        return this;
    }

    public EventParamsBuilder setPfrom(Object value) {
        this.params.put("pfrom", value);
        return this;
    }

    public EventParamsBuilder setViewLength(Object value) {
        this.params.put("view_length", value);
        return this;
    }

    public EventParamsBuilder setPlayLength(Object value) {
        this.params.put("play_length", value);
        return this;
    }

    public EventParamsBuilder setRcPara(Object value) {
        this.params.put("rc_para", value);
        return this;
    }

    public EventParamsBuilder setProgress(Object value) {
        this.params.put("progress", value);
        return this;
    }

    public EventParamsBuilder setAutoPlay(Object value) {
        this.params.put("auto_play", value);
        return this;
    }

    /**
     * Same effect as setParam; an existing key is overwritten.
     */
    public EventParamsBuilder setParamPair(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * Each send method reports the current map with its own Eventor.Type, and the map is not
     * cleared afterwards.
     */
    public void sendClick() {
        Eventor.report(Eventor.Type.CLICK, this.params);
    }

    public void sendView() {
        Eventor.report(Eventor.Type.VIEW, this.params);
    }

    public void sendTlsc() {
        Eventor.report(Eventor.Type.TLSC, this.params);
    }

    /**
     * Uses reportImmediately rather than report for the PLAY type; every other send method,
     * sendPlay included, goes through report.
     */
    public void sendPlayImmediate() {
        Eventor.reportImmediately(Eventor.Type.PLAY, this.params);
    }

    public void sendPlay() {
        Eventor.report(Eventor.Type.PLAY, this.params);
    }

    public void sendContent() {
        Eventor.report(Eventor.Type.CONTENT, this.params);
    }

    /**
     * Takes an int and stores it under play_type, so the value is boxed to an Integer in the map.
     */
    public EventParamsBuilder setPlayType(int cateId) {
        this.params.put("play_type", cateId);
        return this;
    }
}
