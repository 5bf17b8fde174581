/*
 * Collects analytics parameters in a HashMap through chained setters, then passes that map to
 * Eventor under one event type. Each withX method writes one fixed key, while with and put write
 * any key. Instances come only from create or createWithCapacity. The send methods leave the map
 * as it is, so a builder reused after sending still carries its earlier keys unless clear is
 * called in between.
 */
package presenter;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

public class EventParamsBuilder2 {

    /**
     * Assigned only in the two constructors, so with, put and the send methods always see a map.
     */
    private HashMap<String, Object> params;

    /**
     * Both constructors are private, which forces callers through the static factories.
     */
    private EventParamsBuilder2() {
        params = new HashMap<>();
    }

    private EventParamsBuilder2(int initialCapacity) {
        params = new HashMap<>(initialCapacity);
    }

    public static EventParamsBuilder2 create() {
        return new EventParamsBuilder2();
    }

    /**
     * The capacity goes straight to HashMap, which throws IllegalArgumentException for a negative
     * value.
     */
    public static EventParamsBuilder2 createWithCapacity(int capacity) {
        return new EventParamsBuilder2(capacity);
    }

    public void clear() {
        if (params != null) params.clear();
    }

    public EventParamsBuilder2 with(String key, Object value) {
        // A repeated key overwrites the earlier value; HashMap accepts null keys and null values.
        params.put(key, value);
        return this;
    }

    // Chain methods
    public EventParamsBuilder2 withPfromRgn(Object pfromRgn) {
        params.put("pfrom_rgn", pfromRgn);
        return this;
    }

    public EventParamsBuilder2 withPfromPos(Object pfromPos) {
        params.put("pfrom_pos", pfromPos);
        return this;
    }

    public EventParamsBuilder2 withPfromType(Object pfromType) {
        params.put("pfrom_type", pfromType);
        return this;
    }

    public EventParamsBuilder2 withPfromId(Object pfromId) {
        params.put("pfrom_id", pfromId);
        return this;
    }

    public EventParamsBuilder2 withPid(Object pid) {
        params.put("pid", pid);
        return this;
    }

    public EventParamsBuilder2 withCid(Object cid) {
        params.put("cid", cid);
        return this;
    }

    public EventParamsBuilder2 withCtid(Object ctid) {
        params.put("ctid", ctid);
        return this;
    }

    public EventParamsBuilder2 withCtitle(Object ctitle) {
        params.put("ctitle", ctitle);
        return this;
    }

    public EventParamsBuilder2 withCttitle(Object cttitle) {
        params.put("cttitle", cttitle);
        return this;
    }

    public EventParamsBuilder2 withCrgn(Object crgn) {
        params.put("crgn", crgn);
        return this;
    }

    public EventParamsBuilder2 withCpos(Object cpos) {
        params.put("cpos", cpos);
        return this;
    }

    public EventParamsBuilder2 withCtpos(Object ctpos) {
        params.put("ctpos", ctpos);
        return this;
    }

    public EventParamsBuilder2 withRefid(Object refid) {
        params.put("refid", refid);
        return this;
    }

    public EventParamsBuilder2 withReftitle(Object reftitle) {
        params.put("reftitle", reftitle);
        return this;
    }

    public EventParamsBuilder2 withReftype(Object reftype) {
        params.put("reftype", reftype);
        return this;
    }

    public EventParamsBuilder2 withDtype(Object dtype) {
        params.put("dtype", dtype);
        return this;
    }

    public EventParamsBuilder2 withCtrgn(Object ctrgn) {
        params.put("ctrgn", ctrgn);
        return this;
    }

    public EventParamsBuilder2 withTlscDur(Object tlscDur) {
        params.put("tlsc_dur", tlscDur);
        return this;
    }

    public EventParamsBuilder2 withVid(Object vid) {
        params.put("vid", vid);
        return this;
    }

    public EventParamsBuilder2 withPtitle(Object ptitle) {
        params.put("ptitle", ptitle);
        return this;
    }

    public EventParamsBuilder2 withPfrom(Object pfrom) {
        params.put("pfrom", pfrom);
        return this;
    }

    public EventParamsBuilder2 withViewLength(Object viewLength) {
        params.put("view_length", viewLength);
        return this;
    }

    public EventParamsBuilder2 withPlayLength(Object playLength) {
        params.put("play_length", playLength);
        return this;
    }

    public EventParamsBuilder2 withRcPara(Object rcPara) {
        params.put("rc_para", rcPara);
        return this;
    }

    public EventParamsBuilder2 withProgress(Object progress) {
        params.put("progress", progress);
        return this;
    }

    public EventParamsBuilder2 withAutoPlay(Object autoPlay) {
        params.put("auto_play", autoPlay);
        return this;
    }

    /**
     * Behaves exactly like with: it stores under any key and returns this builder for chaining.
     */
    public EventParamsBuilder2 put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    // Send methods
    public void sendClick() {
        // Sends the map exactly as built so far, including keys left from earlier sends.
        Eventor.track(Eventor.Type.CLICK, params);
    }

    public void sendView() {
        Eventor.track(Eventor.Type.VIEW, params);
    }

    public void sendTlsc() {
        Eventor.track(Eventor.Type.TLSC, params);
    }

    public void sendPlay() {
        // Play events go through Eventor.trackPlay; sendPlayLegacy sends the same map through the
        // generic track instead.
        Eventor.trackPlay(Eventor.Type.PLAY, params);
    }

    @Deprecated
    public void sendPlayLegacy() {
        Eventor.track(Eventor.Type.PLAY, params);
    }

    public void sendContent() {
        Eventor.track(Eventor.Type.CONTENT, params);
    }

    /**
     * The int is autoboxed to Integer when it is stored in the map.
     */
    public EventParamsBuilder2 withPlayType(int type) {
        params.put("play_type", type);
        return this;
    }
}
