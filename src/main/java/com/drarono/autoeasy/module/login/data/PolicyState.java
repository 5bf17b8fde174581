package com.drarono.autoeasy.module.login.data;

/**
 * App config "tickSwitch": whether the privacy-policy box of the login page starts ticked.
 */
public class PolicyState {
    public TickSwitch tickSwitch;

    public static class TickSwitch {
        public boolean checked;

        public boolean isChecked() {
            return checked;
        }
    }
}
