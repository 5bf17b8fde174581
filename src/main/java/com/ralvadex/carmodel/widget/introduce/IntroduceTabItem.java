/*
 * Plain holder for one tab: the title shown, the type key it was built from, and the fragment it
 * displays. The fields start null and are filled by the setters; IntroduceTabBuilder sets all
 * three right after creating an item.
 */
package com.ralvadex.carmodel.widget.introduce;

import com.ralvadex.carmodel.view.fragment.CarModelIntroduceBaseFragment;

public class IntroduceTabItem {
   private String title;
   private String type;
   private CarModelIntroduceBaseFragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CarModelIntroduceBaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(CarModelIntroduceBaseFragment fragment) {
        this.fragment = fragment;
    }
}
