/*
 * Holds one process-wide on/off flag in an eagerly created singleton; it reads false until
 * setEnabled changes it.
 */
package presenter;

public class ForumFlag {

    private static final ForumFlag INSTANCE = new ForumFlag();

    private boolean enabled;

    public static ForumFlag getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
