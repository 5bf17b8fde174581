package com.drarono.ycbaselib.model.network;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One task reward that an answer carries (see NRI.tasks); it is passed on to the reward dialog
 * as it came.
 */
@Keep
public class MissionReward implements Serializable {
}
