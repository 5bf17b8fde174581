/*
 * Process-wide holder for the Application that resolves drawables, color state lists and colors
 * from its Resources. The instance is created eagerly, but init must run before any getter, or the
 * getters throw NullPointerException on the null application.
 */
package presenter;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class AppContext2 {
    private static AppContext2 instance = new AppContext2();

    public static AppContext2 getInstance() {
        return instance;
    }

    Application application;
    boolean debug;

    public void init(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }

    public Drawable getDrawable2(int res) {
        return application.getResources().getDrawable(res);
    }

    public ColorStateList getColorStateList2(int res) {
        return application.getResources().getColorStateList(res);
    }

    public int getColor2(int res) {
        return application.getResources().getColor(res);
    }
}
