/*
 * Event wrapping the invite code info passed to its constructor.
 */
package com.drarono.autoeasy.event;

import com.drarono.autoeasy.module.answer.model.InvitedCodeInfo;

public class GetInviteInfoEvent {
    public InvitedCodeInfo data;

    public GetInviteInfoEvent(InvitedCodeInfo d){
        this.data=d;
    }
}
