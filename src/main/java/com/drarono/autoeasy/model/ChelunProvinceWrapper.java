/*
 * Top-level holder for a province list and a string-keyed config map. The constructor creates the
 * map empty, while list starts null.
 */
package com.drarono.autoeasy.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChelunProvinceWrapper {
    public List<ChelunProvince> list;
    public Map<String, ChelunConfig> config;

    public ChelunProvinceWrapper() {
        config = new HashMap<>();
    }
}
