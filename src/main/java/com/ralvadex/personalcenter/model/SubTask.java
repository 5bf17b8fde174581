package com.ralvadex.personalcenter.model;

/**
 * A task of a welfare package. taskType: 1 one-time, 2 daily, 3 other; prizeType 1 is coins.
 */
public class SubTask {
    public int taskId;
    public int taskType;
    public String taskName;
    public int prizeType;
    public int prizeClass;
    public int prizeCount;
    public float ratio;
    public String schemaUrl;
    public boolean done;
    public boolean award;
    public boolean pkgTurnOn;

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getPrizeClass() {
        return prizeClass;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public float getRatio() {
        return ratio;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isAward() {
        return award;
    }

    public void setAward(boolean award) {
        this.award = award;
    }

    public boolean isPkgTurnOn() {
        return pkgTurnOn;
    }

    public void setPkgTurnOn(boolean pkgTurnOn) {
        this.pkgTurnOn = pkgTurnOn;
    }

    public boolean isOneTask() {
        return taskType == 1;
    }

    public boolean isDalyTask() {
        return taskType == 2;
    }

    public boolean isOtherTask() {
        return taskType == 3;
    }

    public boolean isCoinPriceType() {
        return prizeType == 1;
    }
}
