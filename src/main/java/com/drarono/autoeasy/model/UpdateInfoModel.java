/*
 * Holds an update notice: id, image, title, description, button text, target platforms and a
 * supported version string, the modify time and creator, a force flag, a link, and two display
 * counters. Two more lower-case fields, remindTimes and remindUpadeTime, follow. The trailing
 * comments show sample values, and toString prints every field by name.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

public class UpdateInfoModel implements Serializable {
    public int Id;/*1*/
    public String Image;
    public String Title;/*"标题"*/
    public String Description;/*"更新描述"*/
    public String ButtonText;/*"立即更新"*/
    public int Platforms;/*1*/
    public String SurportVersions;/*"1.1.1"*/
    public String ModifyTime;/*"2015-07-30T01:40:15"*/
    public String CreateBy;/*"1"*/
    
    public boolean ForceUpdate;
    public String Link ;/*跳转链接*/

    public int DailyPlayCount;/*每日首页弹出*/
    public int LimitedPlayCount;/*每日点击弹出*/
    
    
    /**
     * Lower-case, unlike the capitalized fields above; a long is used for remindUpadeTime.
     */
    public int remindTimes;
    public long remindUpadeTime;

    @Override
    public String toString() {
        return "UpdateInfoModel{" +
                "Id=" + Id +
                ", Image='" + Image + '\'' +
                ", Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                ", ButtonText='" + ButtonText + '\'' +
                ", Platforms=" + Platforms +
                ", SurportVersions='" + SurportVersions + '\'' +
                ", ModifyTime='" + ModifyTime + '\'' +
                ", CreateBy='" + CreateBy + '\'' +
                ", ForceUpdate=" + ForceUpdate +
                ", Link='" + Link + '\'' +
                ", DailyPlayCount='" + DailyPlayCount + '\'' +
                ", LimitedPlayCount='" + LimitedPlayCount + '\'' +
                ", remindTimes=" + remindTimes +
                ", remindUpadeTime=" + remindUpadeTime +
                '}';
    }
}
