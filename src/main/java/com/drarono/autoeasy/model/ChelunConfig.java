/*
 * Four plain strings (key, name, hint, link) that ChelunProvinceWrapper stores in its string-keyed
 * config map.
 */
package com.drarono.autoeasy.model;

public class ChelunConfig {
    public String key;
    public String name;
    public String hint;
    public String link;
}
