/*
 * Collects analytics parameters into a key-value map through chained setters, then reports the map
 * through Eventor under one of several event types. Each named setter writes a fixed key, so
 * setting the same key twice keeps only the last value. setParam and setNamedParam take the key
 * from the caller instead. Nothing empties the map after sending, so a builder reused for several
 * events sends every earlier parameter again unless clear() is called in between.
 */
package presenter;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

public class EventBuilder {
    /**
     * Both constructors create this map, so it is non-null on every instance. Values may be any
     * Object, including null, which HashMap accepts.
     */
    private HashMap<String, Object> params;

    private EventBuilder() {
        this.params = new HashMap<>();
    }

    /**
     * The capacity goes straight to HashMap, which throws IllegalArgumentException when it is
     * negative.
     */
    private EventBuilder(int capacity) {
        this.params = new HashMap<>(capacity);
    }

    /**
     * The constructors are private, so this factory and createWithCapacity are the only ways to
     * obtain a builder.
     */
    public static EventBuilder create() {
        return new EventBuilder();
    }

    public static EventBuilder createWithCapacity(int capacity) {
        return new EventBuilder(capacity);
    }

    /**
     * Empties the map but keeps the same instance, so the builder can be reused for the next event
     * without old keys leaking into it.
     */
    public void clear() {
        if (params != null) {
            params.clear();
        }
    }

    /**
     * Has the same effect as setNamedParam; both return this so calls can be chained.
     */
    public EventBuilder setParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Each setter from here stores its value under the literal key shown, so renaming a key
     * changes what the reporting side receives.
     */
    public EventBuilder setPfromRgn(Object value) {
        params.put("pfrom_rgn", value);
        return this;
    }

    public EventBuilder setPfromPos(Object value) {
        params.put("pfrom_pos", value);
        return this;
    }

    public EventBuilder setPfromType(Object value) {
        params.put("pfrom_type", value);
        return this;
    }

    public EventBuilder setPfromId(Object value) {
        params.put("pfrom_id", value);
        return this;
    }

    public EventBuilder setPid(Object value) {
        params.put("pid", value);
        return this;
    }

    public EventBuilder setCid(Object value) {
        params.put("cid", value);
        return this;
    }

    public EventBuilder setCtid(Object value) {
        params.put("ctid", value);
        return this;
    }

    public EventBuilder setCtitle(Object value) {
        params.put("ctitle", value);
        return this;
    }

    public EventBuilder setCttitle(Object value) {
        params.put("cttitle", value);
        return this;
    }

    public EventBuilder setCrgn(Object value) {
        params.put("crgn", value);
        return this;
    }

    public EventBuilder setCpos(Object value) {
        params.put("cpos", value);
        return this;
    }

    public EventBuilder setCtpos(Object value) {
        params.put("ctpos", value);
        return this;
    }

    public EventBuilder setRefid(Object value) {
        params.put("refid", value);
        return this;
    }

    public EventBuilder setReftitle(Object value) {
        params.put("reftitle", value);
        return this;
    }

    public EventBuilder setReftype(Object value) {
        params.put("reftype", value);
        return this;
    }

    public EventBuilder setDtype(Object value) {
        params.put("dtype", value);
        return this;
    }

    public EventBuilder setCtrgn(Object value) {
        params.put("ctrgn", value);
        return this;
    }

    public EventBuilder setTlscDur(Object value) {
        params.put("tlsc_dur", value);
        return this;
    }

    public EventBuilder setVid(Object value) {
        params.put("vid", value);
        return this;
    }

    public EventBuilder setPtitle(Object value) {
        params.put("ptitle", value);
        return this;
    }

    public EventBuilder setPfrom(Object value) {
        params.put("pfrom", value);
        return this;
    }

    public EventBuilder setViewLength(Object value) {
        params.put("view_length", value);
        return this;
    }

    public EventBuilder setPlayLength(Object value) {
        params.put("play_length", value);
        return this;
    }

    public EventBuilder setRcPara(Object value) {
        params.put("rc_para", value);
        return this;
    }

    public EventBuilder setProgress(Object value) {
        params.put("progress", value);
        return this;
    }

    public EventBuilder setAutoPlay(Object value) {
        params.put("auto_play", value);
        return this;
    }

    public EventBuilder setNamedParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Passes the builder's own map object to Eventor.report; no copy is made here.
     */
    public void sendClick() {
        Eventor.report(Eventor.Type.CLICK, params);
    }

    public void sendView() {
        Eventor.report(Eventor.Type.VIEW, params);
    }

    public void sendTlsc() {
        Eventor.report(Eventor.Type.TLSC, params);
    }

    /**
     * Goes through Eventor.reportEvent, whereas sendPlayLegacy sends the same PLAY type through
     * Eventor.report.
     */
    public void sendPlay() {
        Eventor.reportEvent(Eventor.Type.PLAY, params);
    }

    @Deprecated
    public void sendPlayLegacy() {
        Eventor.report(Eventor.Type.PLAY, params);
    }

    public void sendContent() {
        Eventor.report(Eventor.Type.CONTENT, params);
    }

    /**
     * Takes an int, which autoboxes to Integer when stored, unlike the Object-typed setters.
     */
    public EventBuilder setPlayType(int playType) {
        params.put("play_type", playType);
        return this;
    }
}
