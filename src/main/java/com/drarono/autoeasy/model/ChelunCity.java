/*
 * Serializable city record with numeric ids, a name, several string settings and a
 * string-to-string params map. The constructor starts params as an empty HashMap, so a newly built
 * city never has null params.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChelunCity implements Serializable {
    public int cid;
    public int cityid;
    public String name;
    public String requestdata;
    public String needcap;
    public String apikey;
    public Map<String, String> params;

    public ChelunCity() {
        params = new HashMap<>();
    }
}
