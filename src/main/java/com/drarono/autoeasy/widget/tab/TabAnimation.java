package com.drarono.autoeasy.widget.tab;

/**
 * One look of a bottom tab: its title and the Lottie animation (a json file in assets) that plays
 * when the tab is selected.
 */
public class TabAnimation {
    public final String title;
    public final String lottie;

    public TabAnimation(String title, String lottie) {
        this.title = title;
        this.lottie = lottie;
    }
}
