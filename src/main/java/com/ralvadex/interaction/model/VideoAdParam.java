/*
 * Ad request parameters held as public strings, with fixed defaults of dvtype "1", ua "android"
 * and os "2", plus per-slot sizes in Adsize entries. The pids and adsize lists are null until
 * assigned.
 */
package com.ralvadex.interaction.model;

import java.util.List;

public class VideoAdParam {
    public String pubid;
    public List<String> pids;
    public List<Adsize> adsize;
    public String ip;
    public String dvid;
    public String key;
    public String token;
    public String res;
    public String nettype;
    public String appver;
    public String dvtype = "1"; //获取类型
    public String ua = "android";
    public String os = "2";


    /**
     * Inner rather than static, so creating one needs an enclosing instance, as in param.new
     * Adsize().
     */
    public class Adsize {
        public String pid;
        public String adw;
        public String adh;
        public String modelId;
        public String areaId;
        public String brandId;
    }
}
