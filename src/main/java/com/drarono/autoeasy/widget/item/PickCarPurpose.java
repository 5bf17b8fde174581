/*
 * Maps purchase-purpose codes "1" to "6" to their display labels; getPurposeString returns null
 * for any other code, as HashMap.get does.
 */
package com.drarono.autoeasy.widget.item;

import java.util.HashMap;

public class PickCarPurpose
{
    public static HashMap<String,String> map=new HashMap<>();
    static{
        map.put("1","日常代步");
        map.put("2","商务");
        map.put("3","旅游");
        map.put("4","越野");
        map.put("5","货运");
        map.put("6","赛车");
    }
    public static String getPurposeString(String query)
    {
        return map.get(query);
    }
}
