/*
 * Full-screen layout with a main area that scrolls sideways, a menu built from ConfigureMenuModel
 * entries, and two frame containers that host fragments. The menu icon toggles the menu, but when
 * the main area is scrolled the first tap only scrolls it back. The icon handler, openMenu,
 * closeMenu and the scroll methods all share the scroll state and the menu state. Tapping a menu
 * item marks that model selected, rebuilds every item view, then calls the listener from
 * setMenuCallback, which must be set before the first tap.
 */
package com.drarono.elita_lib.ui.widget;

import share.ActivityNavigator;
import presenter.DensityUtils;
import share.LogUtils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.model.ConfigureMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的横向滚动布局
 */

public class HorizontalLayout extends LinearLayout {

    private final static String TAG = "HorizontalLayout";

    /**
     * Values for scrollState, while MENU_CLOSED and MENU_OPEN are the values for menuState. Each
     * field only ever moves between its own pair.
     */
    public static final int SCROLL_START = 0;
    public static final int MENU_CLOSED = 1;
    public static final int MENU_OPEN = 2;
    public static final int SCROLLED = 3;

    ImageView menuIcon;
    FrameLayout parameterContainer;
    private FrameLayout garageContainer;
    LinearLayout mainLayout;
    LinearLayout menuLayout;

    private int scrollState = SCROLL_START;
    private int menuState = MENU_CLOSED;

    public int scrollOffset;
    /**
     * Full display width in pixels, read once in the constructor; it sizes both the scroll offset
     * and the parameter container.
     */
    int screenWidth;
    /**
     * Holds the very list passed to setMenuItems, so the selection flags written by selectMenuItem
     * land in the caller's models.
     */
    List<ConfigureMenuModel> menuModels = new ArrayList<>();
    private Fragment parameterFragment;
    private Fragment garageFragment;
    private OnMenuItemClickListener menuCallback;
    private Context context;
    LayoutInflater inflater;

    public HorizontalLayout(Context context) {
        this(context, null);
    }

    public HorizontalLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.elita_horizontalayout, this, true);
        inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        // Must follow the inflate above, because initViews finds its children by id in the
        // inflated layout.
        initViews();
    }
    public void initViews(){

        menuIcon=(ImageView)findViewById(R.id.iv_menu);
        parameterContainer=(FrameLayout)findViewById(R.id.fl_parameter_container);
        garageContainer=(FrameLayout)findViewById(R.id.fl_garage_container);
        mainLayout=(LinearLayout)findViewById(R.id.LinearLayout_main);
        menuLayout=(LinearLayout)findViewById(R.id.LinearLayout_menu);

        setAdapterStatusBar(menuIcon);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // If closed, show the menu with the open animation. If open while the main area is
                // scrolled, only scroll back, so a further tap is needed to close. If open and not
                // scrolled, clear all selections, hide the menu and mark it closed.
                if (menuState == MENU_CLOSED) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.elita_anim_menu_open));
                    menuState = MENU_OPEN;
                } else if (menuState == MENU_OPEN) {
                    if (scrollState == SCROLLED) {
                        scrollMainToStart();
                    } else {
                        // Passing false clears every selection flag and rebuilds the item views;
                        // closeMenu skips this step and keeps the selection.
                        selectMenuItem(0, false);
                        menuLayout.setVisibility(View.GONE);
                        menuState = MENU_CLOSED;
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setAdapterStatusBar(View view) {
        ActivityNavigator.adaptStatusBar(view,getContext());
    }

    public void showGarageFragment(Fragment fragment, FragmentManager fragmentManager) {
        // A null fragment is ignored; showParameterFragment repeats these calls with only the
        // container id changed.
        if (fragment != null) {
            fragmentManager.O000000o().O00000Oo(R.id.fl_garage_container, fragment,"a").O0000Oo();
            fragmentManager.O00000o0();
        }
    }

    public void showParameterFragment(Fragment fragment, FragmentManager fragmentManager) {
        if (fragment != null) {
            fragmentManager.O000000o().O00000Oo(R.id.fl_parameter_container, fragment,"a").O0000Oo();
            fragmentManager.O00000o0();
        }
    }

    public void switchGarageFragment(Fragment fragment, FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.O000000o();
        // 先判断是否被add过
        if (!fragment.isAdded()) {
            // 隐藏当前的fragment，add下一个
            if (garageFragment != null) {
                ft.O00000Oo(garageFragment);
            }
            ft.O000000o(R.id.fl_garage_container, fragment, fragment.getClass().getName());
        } else {
            // 隐藏当前的fragment，显示下一个
            if (garageFragment != null) {
                ft.O00000Oo(garageFragment);
            }
            ft.O00000o0(fragment);
        }
        // Remembered so that the next switch treats this fragment as the previous one.
        garageFragment = fragment;
        ft.O0000Oo();
    }

    public void switchMenuContents(Fragment fragment, FragmentManager fragmentManager) {

        //Menu可视化部分打开后更改ParameterContainer的长度
        ViewGroup.LayoutParams lp = parameterContainer.getLayoutParams();

        // Reads the menu width from its last layout, which is 0 if the menu has never been laid
        // out. Example: on a 1080 px screen with a 300 px menu and dp2px(20) giving 60, the
        // container becomes 720 px wide.
        int menuWidth = menuLayout.getWidth();
        LogUtils.d("--->switchMenuContents" + menuWidth);
        lp.width = screenWidth - menuWidth - DensityUtils.dp2px(20, context);
        parameterContainer.setLayoutParams(lp);

        FragmentTransaction ft = fragmentManager.O000000o();
        // 先判断是否被add过
        if (!fragment.isAdded()) {
            // 隐藏当前的fragment，add下一个
            if (parameterFragment != null) {
                ft.O00000Oo(parameterFragment);
            }
            ft.O000000o(R.id.fl_parameter_container, fragment, fragment.getClass().getName());
        } else {
            // 隐藏当前的fragment，显示下一个
            if (parameterFragment != null) {
                ft.O00000Oo(parameterFragment);
            }
            ft.O00000o0(fragment);
        }
        parameterFragment = fragment;
        ft.O0000Oo();
    }



    public void openMenu(){
        if (menuState == MENU_CLOSED) {
            menuLayout.setVisibility(View.VISIBLE);
            menuLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.elita_anim_menu_open));
            menuState = MENU_OPEN;
        }
    }
    public void closeMenu(){
        // Unlike the icon handler, closing from the unscrolled state keeps item selection. From
        // the scrolled state it only scrolls back and leaves the menu open.
        if (menuState == MENU_OPEN) {
            if (scrollState == SCROLLED) {
                scrollMainToStart();
            } else {
                menuLayout.setVisibility(View.GONE);
                menuState = MENU_CLOSED;
            }
        }
    }
    public void scrollMainToEnd(){
        // Recomputed even when the state check skips the scroll. Example: on a 1080 px screen, if
        // dp2px(69) gives 207, the main layout scrolls by 873 px.
        scrollOffset = screenWidth - DensityUtils.dp2px(69, context);
        if (scrollState == SCROLL_START) {
            mainLayout.scrollTo(scrollOffset, 0);
            scrollState = SCROLLED;
        }
    }
    public void scrollMainToStart(){
        if (scrollState == SCROLLED) {
            mainLayout.scrollTo(0, 0);
            scrollState = SCROLL_START;
        }
    }
    /**
     * Flips between the two scroll states, using the same offset as scrollMainToEnd and the same
     * reset as scrollMainToStart.
     */
    public void toggleScroll() {
        scrollOffset = screenWidth - DensityUtils.dp2px(69, context);
        if (scrollState == SCROLL_START) {
            mainLayout.scrollTo(scrollOffset, 0);
            scrollState = SCROLLED;
        } else if (scrollState == SCROLLED) {
            mainLayout.scrollTo(0, 0);
            scrollState = SCROLL_START;
        }
    }

    /**
     * Rebuilds all item views on each call. Each model gets a fresh view whose icon, text colour
     * and background follow its selected flag.
     */
    public void setMenuItems(List<ConfigureMenuModel> menus) {
        menuModels = menus;
        menuLayout.removeAllViews();
        for (int i = 0; i < menus.size(); i++) {
            View item = inflater.inflate(R.layout.elita_item_menu, null);
            ImageView icon = (ImageView) item.findViewById(R.id.ImageView_icon);
            TextView str = (TextView) item.findViewById(R.id.TextView_str);

            final int position = i;

            if (!menus.get(i).getSelected()) {
                icon.setBackgroundResource(menus.get(i).getIconNormal());
                str.setText(menus.get(i).getValue());
                str.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.elita_white));
                item.setBackgroundResource(menus.get(i).getBgNormal());
            } else {
                icon.setBackgroundResource(menus.get(i).getIconClick());
                str.setText(menus.get(i).getValue());
                str.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.elita_color_3C7DF7));
                item.setBackgroundResource(menus.get(i).getBgClick());
            }

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The rebuild removes every old item view before the listener runs, so v is no
                    // longer in the menu when onItemClick receives it.
                    selectMenuItem(position, true);
                    menuCallback.onItemClick(v, position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            menuLayout.addView(item);
        }
    }
    /**
     * Clears every flag and then sets only the given position, so at most one item is selected and
     * false leaves none. position must index into menuModels.
     */
    public void selectMenuItem(int position, boolean selected) {
        for (int i = 0; i < menuModels.size(); i++) {
            menuModels.get(i).setSelected(false);
        }
        menuModels.get(position).setSelected(selected);
        setMenuItems(menuModels);
    }

    public void setMenuCallback(OnMenuItemClickListener listener) {
        menuCallback = listener;
    }

    public interface OnMenuItemClickListener{
        void onItemClick(View view, int position);
    }
}
