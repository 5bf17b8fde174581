/*
 * Immutable event telling whether the user logged in or out, held as a final State value.
 */
package com.drarono.autoeasy.event;

public class LoginStateEvent {
    private final State mState;

    public LoginStateEvent(State mState) {
        this.mState = mState;
    }

    public State getState() {
        return mState;
    }

    public enum State {
        LOGIN, LOGOUT
    }
}
