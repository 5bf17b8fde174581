package com.drarono.viewmodel.user.model;

import java.io.Serializable;

/**
 * 小区对象
 */
public class Community implements Serializable {
    // 描述
    public String description;
    // 小区别名(播主)
    public String showForumName;
    //小区名
    public String forumName;
    //是否有小区版主标识
    public boolean isModerator;
    //是否有小区浏览权限
    public boolean viewFlag;
}
