/*
 * Collects analytics parameters into one HashMap through chained calls and hands that map to
 * Eventor under a chosen event type. A builder comes from create(), each setter stores its
 * argument under a fixed key and returns the same builder, and a send method ends the chain.
 * Sending does not empty the map, so a reused builder resends every earlier key unless clear()
 * runs in between.
 */
package com.ralvadex.carmodel.utils;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

public class EventBuilder {

    // 使用 private 修饰 EventBuilder 的构造器
    // 外部使用 static 方法获取一个 EventBuilder 实例
    private EventBuilder() {
        super();
    }

    /**
     * The field initializer has already run when this body executes, so this assignment replaces
     * the default map with one sized by capacity; a negative capacity makes the HashMap
     * constructor throw IllegalArgumentException.
     */
    private EventBuilder(int capacity) {
        super();
        params = new HashMap<>(capacity);
    }

    public static EventBuilder create() {
        return new EventBuilder();
    }

    public static EventBuilder create(final int capacity) {
        return new EventBuilder(capacity);
    }

    /**
     * Empties the map in place, so one builder can be reused for a new event without carrying over
     * keys from the last send.
     */
    public void clear() {
        if (params != null) {
            params.clear();
        }
    }

    /**
     * HashMap keeps one value per key, so calling put or any setter again with the same key
     * replaces the earlier value; null keys and values are accepted.
     */
    public EventBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Each setter writes under a fixed key whose spelling differs from the method name, e.g.
     * setPfromRegion stores under pfrom_rgn and setTlscDur under tlsc_dur; changing these strings
     * changes the keys Eventor receives.
     */
    public EventBuilder setPfromRegion(Object pfromRegion) {
        this.params.put("pfrom_rgn", pfromRegion);
        return this;
    }

    public EventBuilder setPfromPosition(Object pfromPosition) {
        this.params.put("pfrom_pos", pfromPosition);
        return this;
    }

    public EventBuilder setPfromType(Object pfromType) {
        this.params.put("pfrom_type", pfromType);
        return this;
    }

    public EventBuilder setPfromId(Object pfromId) {
        this.params.put("pfrom_id", pfromId);
        return this;
    }

    public EventBuilder setPid(Object pid) {
        this.params.put("pid", pid);
        return this;
    }

    public EventBuilder setCid(Object cid) {
        this.params.put("cid", cid);
        return this;
    }

    public EventBuilder setCtid(Object ctid) {
        this.params.put("ctid", ctid);
        return this;
    }

    public EventBuilder setCtitle(Object ctitle) {
        this.params.put("ctitle", ctitle);
        return this;
    }

    public EventBuilder setCttitle(Object cttitle) {
        this.params.put("cttitle", cttitle);
        return this;
    }

    public EventBuilder setCrgn(Object crgn) {
        this.params.put("crgn", crgn);
        return this;
    }

    public EventBuilder setCpos(Object cpos) {
        this.params.put("cpos", cpos);
        return this;
    }

    public EventBuilder setCtpos(Object ctpos) {
        this.params.put("ctpos", ctpos);
        return this;
    }

    public EventBuilder setRefid(Object refid) {
        this.params.put("refid", refid);
        return this;
    }

    public EventBuilder setReftitle(Object reftitle) {
        this.params.put("reftitle", reftitle);
        return this;
    }

    public EventBuilder setReftype(Object reftype) {
        this.params.put("reftype", reftype);
        return this;
    }

    public EventBuilder setDtype(Object dtype) {
        this.params.put("dtype", dtype);
        return this;
    }

    public EventBuilder setCtrgn(Object ctrgn) {
        this.params.put("ctrgn", ctrgn);
        return this;
    }

    public EventBuilder setTlscDur(Object tlscDur) {
        this.params.put("tlsc_dur", tlscDur);
        return this;
    }

    public EventBuilder setVid(Object vid) {
        this.params.put("vid", vid);
        return this;
    }

    public EventBuilder setPtitle(Object ptitle) {
        this.params.put("ptitle", ptitle);
        return this;
    }

    public EventBuilder setPfrom(Object pfrom) {
        this.params.put("pfrom", pfrom);
        return this;
    }

    public EventBuilder setViewLength(Object viewLength) {
        this.params.put("view_length", viewLength);
        return this;
    }

    public EventBuilder setPlayLength(Object playLength) {
        this.params.put("play_length", playLength);
        return this;
    }

    public EventBuilder setRcPara(Object rcPara) {
        this.params.put("rc_para", rcPara);
        return this;
    }

    public EventBuilder setProgress(Object progress) {
        this.params.put("progress", progress);
        return this;
    }

    public EventBuilder setAutoPlay(Object autoPlay) {
        this.params.put("auto_play", autoPlay);
        return this;
    }

    /**
     * Behaves exactly like put, storing the pair and returning this builder.
     */
    public EventBuilder put2(String key, Object value) {
        params.put(key, value);
        return this;
    }

    // 发送
    public void sendClick() {
        // Passes the builder's own map and leaves it filled afterwards.
        Eventor.onEvent(Eventor.Type.CLICK, this.params);
    }

    public void sendView() {
        Eventor.onEvent(Eventor.Type.VIEW, this.params);
    }

    public void sendTlsc() {
        Eventor.onEvent(Eventor.Type.TLSC, this.params);
    }

    /**
     * Unlike the other send methods this goes through Eventor.trackPlay instead of
     * Eventor.onEvent; sendPlayLegacy keeps the onEvent path for the same PLAY type.
     */
    public void sendPlay() {
        Eventor.trackPlay(Eventor.Type.PLAY, this.params);
    }

    @Deprecated
    public void sendPlayLegacy() {
        Eventor.onEvent(Eventor.Type.PLAY, this.params);
    }

    public void sendContent() {
        Eventor.onEvent(Eventor.Type.CONTENT, this.params);
    }

    /**
     * The int is autoboxed to Integer before it is stored under play_type.
     */
    public EventBuilder setPlayType(int type) {
        this.params.put("play_type", type);
        return this;
    }

    /**
     * Initialized here so the no-argument constructor gets a default-sized map; every setter and
     * send method works on this one instance.
     */
    private HashMap<String, Object> params = new HashMap<>();

}
