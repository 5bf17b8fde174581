/*
 * Holds a name, a title and menu tip text on top of CachedModel.
 */
package com.drarono.autoeasy.db.model;

import com.drarono.ycbaselib.datebase.model.CachedModel;

public class MenuTipModel extends CachedModel {

    public String Name;
    public String Title;
    public String MenuTip;
}
