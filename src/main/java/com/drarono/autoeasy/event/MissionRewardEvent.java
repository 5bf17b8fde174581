/*
 * Event carrying a mission reward and an optional description. ignoreProgress and ignoreReward
 * start false and no constructor sets them, so senders assign them after creation.
 */
package com.drarono.autoeasy.event;

import com.drarono.ycbaselib.model.network.MissionReward;

public class MissionRewardEvent {
    public MissionReward mMissionReward;
    public String desc;
    public boolean ignoreProgress, ignoreReward;

    public MissionRewardEvent(MissionReward missionReward) {
        mMissionReward = missionReward;
    }

    public MissionRewardEvent(MissionReward missionReward, String desc) {
        this.mMissionReward = missionReward;
        this.desc = desc;
    }
}
