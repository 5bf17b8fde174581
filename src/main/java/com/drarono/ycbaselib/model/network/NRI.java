package com.drarono.ycbaselib.model.network;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Base of the api's data models: any answer can carry the task rewards the action earned.
 */
@Keep
public class NRI {

    public List<MissionReward> tasks;

    public List<MissionReward> getTasks() {
        return tasks;
    }

    public void setTasks(List<MissionReward> tasks) {
        this.tasks = tasks;
    }
}
