package com.drarono.viewmodel.user.model;

import java.io.Serializable;

/**
 * 全部角色对象
 */
public class Roles implements Serializable {
    // 车主用户
    public Role caridentification;
    // 媒体用户
    public Role media;
    // 官方用户
    public Role organization;
    // VIP用户
    public Role vip;
    // 工匠用户
    public Role technician;
    // 一车账户
    public Role yicheaccount;
    // 一车号
    public Role yicheauthor;
    // 资深车主
    public Community community;
    //融合APP用户认证
    public Role appauthentication;

    /**
     * Same Role shape as the other entries, so state, type and defaultcar apply here too.
     */
    public Role liveanchor;
}
