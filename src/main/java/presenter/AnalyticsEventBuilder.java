/*
 * Collects click-event parameters into a map through chained calls and sends them as a CLICK event
 * through Eventor. Instances come only from create(), since the constructor is private. Each
 * with... method writes one fixed key and returns the same builder, so calls can be chained in any
 * order. Because keys in the HashMap are unique, setting a key twice keeps the last value.
 */
package presenter;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

public class AnalyticsEventBuilder {

    /**
     * Holds every parameter set so far. Insertion order isn't kept, and null values are stored as
     * given.
     */
    private HashMap<String, Object> params = new HashMap<>();

    private AnalyticsEventBuilder() {

    }

    public static AnalyticsEventBuilder create() {
        return new AnalyticsEventBuilder();
    }

    public AnalyticsEventBuilder withPfromRgn(Object value) {
        params.put("pfrom_rgn", value);
        return this;
    }

    /**
     * Generic setter for keys that have no named method. It can also overwrite a key set by a
     * named method: put("pid", 2) after withPid(1) leaves 2.
     */
    public AnalyticsEventBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public AnalyticsEventBuilder withPfromPos(Object value) {
        params.put("pfrom_pos", value);
        return this;
    }

    public AnalyticsEventBuilder withPfromType(Object value) {
        params.put("pfrom_type", value);
        return this;
    }

    public AnalyticsEventBuilder withPfromId(Object value) {
        params.put("pfrom_id", value);
        return this;
    }

    public AnalyticsEventBuilder withPid(Object value) {
        params.put("pid", value);
        return this;
    }

    public AnalyticsEventBuilder withCid(Object value) {
        params.put("cid", value);
        return this;
    }

    public AnalyticsEventBuilder withCtitle(Object value) {
        params.put("ctitle", value);
        return this;
    }

    public AnalyticsEventBuilder withCrgn(Object value) {
        params.put("crgn", value);
        return this;
    }

    public AnalyticsEventBuilder withCpos(Object value) {
        params.put("cpos", value);
        return this;
    }

    public AnalyticsEventBuilder withRefid(Object value) {
        params.put("refid", value);
        return this;
    }

    public AnalyticsEventBuilder withReftitle(Object value) {
        params.put("reftitle", value);
        return this;
    }

    public AnalyticsEventBuilder withDtype(Object value) {
        params.put("dtype", value);
        return this;
    }

    public AnalyticsEventBuilder withCtrgn(Object value) {
        params.put("ctrgn", value);
        return this;
    }

    public AnalyticsEventBuilder withTlscDur(Object value) {
        params.put("tlsc_dur", value);
        return this;
    }

    public AnalyticsEventBuilder withRcPara(Object value) {
        params.put("rc_para", value);
        return this;
    }

    public AnalyticsEventBuilder withProgress(Object value) {
        params.put("progress", value);
        return this;
    }

    public AnalyticsEventBuilder withAutoPlay(Object value) {
        params.put("auto_play", value);
        return this;
    }

    public AnalyticsEventBuilder withPtitle(Object value) {
        params.put("ptitle", value);
        return this;
    }

    public AnalyticsEventBuilder withReftype(Object value) {
        params.put("reftype", value);
        return this;
    }

    /**
     * Hands over this builder's own map rather than a copy. The builder isn't reset afterwards, so
     * send can run again with the same parameters.
     */
    public void send() {
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }
}
