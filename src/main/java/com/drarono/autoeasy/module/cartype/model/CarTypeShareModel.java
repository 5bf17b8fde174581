/*
 * Share data for a car series: id, name, several links and a cover image, plus appletid and
 * appletlink as received.
 */
package com.drarono.autoeasy.module.cartype.model;

/**
 * @ClassName CarTypeShareModel
 * @Description 车型分享信息
 */
public class CarTypeShareModel {
    public int csID;
    public String csName;
    public String serialLink;
    public String shareUrl;
    public String whiteCoverImg;
    public String serialParaUrl;
    public String appletid;
    public String appletlink;

}
