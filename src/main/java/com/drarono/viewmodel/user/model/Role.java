package com.drarono.viewmodel.user.model;

import java.io.Serializable;

/**
 * 角色对象
 */
public class Role implements Serializable {
    // 是否身份认证
    public int state;
    // 描述
    public String description;
    // 身份类型 0:普通用户 1:车主 2:媒体 3:官方
    public int type;
    // 默认身份信息
    public IdentifyCar defaultcar;
    // 扩展信息
    public String extendinfo;
}
