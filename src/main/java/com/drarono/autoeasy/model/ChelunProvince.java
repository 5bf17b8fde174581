/*
 * Province record holding its list of cities and a few string settings. It implements Groupable so
 * that lists can bucket provinces by a group label.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.Groupable;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ChelunProvince implements Groupable {
    public List<ChelunCity> subcities;
    public String name;
    public String provinceId;
    public String needcap;
    public String apikey;
    private String groupName;

    public ChelunProvince() {
        subcities = new ArrayList<>();
    }

    @Override
    public String getGroupName() {
        // The label is the first character of apikey when apikey is non-empty, otherwise the name
        // set through setGroupName, otherwise "#". For example, apikey "abc" gives "a".
        if(!ResourceUtils.isEmpty(apikey)) {
            return String.valueOf(apikey.charAt(0));
        }else if(!ResourceUtils.isEmpty(groupName)) {
            return groupName;
        }
        return "#";
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
