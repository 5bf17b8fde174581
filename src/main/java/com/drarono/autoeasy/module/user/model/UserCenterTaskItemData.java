/*
 * A user-center task with colour and gray icons, name, done and award flags, progress, gold
 * reward, repeat limit and a schema string. The getters choose the state text and the icon from
 * the done flag.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.autoeasy.AutoEasyApplication;

import java.io.Serializable;

public class UserCenterTaskItemData implements Serializable {
    public int id;
    public String taskIcon;
    public String taskGrayIcon;
    public String taskName;
    /**
     * 是否完成
     */
    public boolean done;

    /**
     *奖励是否已经领取
     */
    public boolean award;
    public int progress;

    public int reward;

    /**
     * 这个任务可以执行的最大次数
     */
    public int repeatCount;

    public String schema;

    public String getTaskName() {
        return taskName;
    }

    public int getTaskGolds() {
        return reward;
    }

    public boolean hasTaskFinished() {
        return done;
    }

    /**
     * An unfinished task gets one string resource. A finished task whose name equals a particular
     * string resource gets its own text, and any other finished task gets a shared text; a null
     * taskName never matches, so it gets the shared one.
     */
    public String getTaskStateDesc() {
        if (!done) {
            return AutoEasyApplication.getInstance().getString(2131362485);
        } else if (AutoEasyApplication.getInstance().getString(2131363536).equals(taskName)) {
            return AutoEasyApplication.getInstance().getString(2131363533);
        } else {
            return AutoEasyApplication.getInstance().getString(2131362600);
        }
    }

    /**
     * A finished task shows the gray icon, and any other task shows the normal icon.
     */
    public String getTaskIcon() {
        return done ? taskGrayIcon : taskIcon;
    }
}
