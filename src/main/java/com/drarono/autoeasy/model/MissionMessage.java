package com.drarono.autoeasy.model;

import java.io.Serializable;

/**
 * One task of the user's task list (daily or novice): its reward in coins, progress and the
 * link it opens. taskType and section are set on the device: 1 novice, 2 daily.
 */
public class MissionMessage implements Serializable {

    public int id;
    public String taskName;
    public int reward;
    public boolean done;
    public int progress;
    public int repeatCount;
    public String schema;

    public int taskType;
    private String section;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
