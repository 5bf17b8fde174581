package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * A task package of the welfare centre and its sub tasks.
 */
public class WelfareCenter {
    public int taskId;
    public int packageId;
    public int status;
    public int needOpen;
    public String imgUrl;
    public String description;
    public int process;
    public int prizeClass;
    public int openCondition;
    public List<SubTask> subTasks;

    public int getTaskId() {
        return taskId;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getProcess() {
        return process;
    }

    public int getPrizeClass() {
        return prizeClass;
    }

    public int getOpenCondition() {
        return openCondition;
    }

    public List<SubTask> getSubTasks() {
        return subTasks;
    }

    public boolean isNeedOpen() {
        return needOpen == 1;
    }
}
