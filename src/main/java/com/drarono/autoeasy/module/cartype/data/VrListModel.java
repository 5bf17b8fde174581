/*
 * Plain data holder: a total, a flag, and a list of VR items, each with ids, a type, a name, a
 * photo URL and a link URL.
 */
package com.drarono.autoeasy.module.cartype.data;

import java.util.List;

public class VrListModel {

    public int Total;
    public boolean ShowNew;
    public List<VrBean> DataList;

    public static class VrBean {
        public String PhotoUrl;
        public int type;
        public String StyleId;
        public String Url;
        public String Name;
        public String Id;
    }
}
