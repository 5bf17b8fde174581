package com.ralvadex.guide;

/**
 * Holds the intent action that opens the app's main page; the launch screen sets it before it
 * goes on.
 */
public class AppLauncher {

    private static final AppLauncher INSTANCE = new AppLauncher();

    private String mainAction;

    private AppLauncher() {
    }

    public static AppLauncher getInstance() {
        return INSTANCE;
    }

    public void setMainAction(String mainAction) {
        this.mainAction = mainAction;
    }

    public String getMainAction() {
        return mainAction;
    }
}
