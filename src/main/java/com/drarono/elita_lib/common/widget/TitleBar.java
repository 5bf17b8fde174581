/*
 * A title bar split into left, middle and right areas, each taken from an inflated layout by id.
 * Setters fill in the text and images. Click setters attach listeners to a whole area's container,
 * so a tap anywhere in that area counts. The middle and right areas show either text or an icon:
 * setting one makes the other INVISIBLE, which keeps its space. Each constructor inflates first
 * and binds second, because bindViews looks views up among the children that inflateLayout adds.
 */
package com.drarono.elita_lib.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.elita_lib.R;

public class TitleBar extends RelativeLayout {
    private TextView         leftText;
    private ImageView        leftIcon;
    private RelativeLayout   leftContainer;
    private TextView         rightBtn;
    private ImageView        rightLeftSideIcon;
    private ImageView        rightIcon;
    private RelativeLayout   rightContainer;
    private ImageView        middleIcon;
    private TextView         middleTitle;
    private RelativeLayout   middleContainer;
    private RelativeLayout   titleBarRoot;


    public TitleBar(Context context) {
        super(context);
        inflateLayout();
        bindViews();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        bindViews();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        bindViews();
    }

    private void bindViews() {
        middleTitle = (TextView) findViewById(R.id.title_bar_title);
        leftText = (TextView) findViewById(R.id.title_bar_left_rigt_tv);
        leftIcon = (ImageView) findViewById(R.id.title_bar_leftiv);
        middleIcon = (ImageView) findViewById(R.id.title_bar_title_iv);
        rightBtn = (TextView) findViewById(R.id.title_bar_right_btn);
        rightLeftSideIcon = (ImageView) findViewById(R.id.title_bar_right_left_side);
        rightIcon = (ImageView) findViewById(R.id.title_bar_right_iv);
        // The layout's own root, nested inside this view. The background setters paint this root,
        // not the TitleBar itself.
        titleBarRoot = (RelativeLayout) findViewById(R.id.rl);
        rightContainer = (RelativeLayout) findViewById(R.id.title_bar_right_rl);
        leftContainer = (RelativeLayout) findViewById(R.id.title_bar_left_rl);
        middleContainer = (RelativeLayout) findViewById(R.id.title_bar_middle_rl);
    }

    private void inflateLayout() {
        // With attachToRoot true, the inflated hierarchy becomes a child of this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.elita_base_title_bar, this, true);
    }

    /**
     * Gives callers direct access to the right text view, for styling that has no setter here.
     */
    public TextView getTitle_bar_right() {
        return rightBtn;
    }

    public void setLefeImage(int eccentrieLeftImage) {
        leftIcon.setImageResource(eccentrieLeftImage);
    }

    public void setLefeBackgroundImage(int resid) {
        leftIcon.setBackgroundResource(resid);
    }

    public void setleftText(String text) {
        leftText.setText(text);
    }

    public void setleftText(int text) {
        leftText.setText(text);
    }

    public void setLefImageWithText(int eccentrieLeftImage) {
        // Sets a fixed label next to the given icon, whatever text was set before.
        leftText.setText("返回");
        leftIcon.setImageResource(eccentrieLeftImage);
    }

    public void setMiddleTitleText(String text) {
        middleTitle.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden icon's space, so the middle area keeps its
        // size when it switches between text and icon.
        middleIcon.setVisibility(View.INVISIBLE);
        middleTitle.setText(text);
    }

    public void setMiddleTitleText(int id) {
        middleTitle.setVisibility(View.VISIBLE);
        middleIcon.setVisibility(View.INVISIBLE);
        middleTitle.setText(id);
    }

    public void setMiddleTextSize(float size) {
        // TextView.setTextSize(float) reads the value as sp.
        middleTitle.setTextSize(size);
    }

    public void setMiddleTitleTextColor(int color) {
        // Switches the middle area to text mode even when only the colour is being changed.
        middleTitle.setVisibility(View.VISIBLE);
        middleIcon.setVisibility(View.INVISIBLE);
        middleTitle.setTextColor(color);
    }

    public void setMiddleImage(int resid) {
        middleTitle.setVisibility(View.INVISIBLE);
        middleIcon.setVisibility(View.VISIBLE);
        middleIcon.setImageResource(resid);
    }

    public void setRightBtnText(String resid) {
        rightBtn.setText(resid);
    }

    public void setRightBtnText(@NonNull int id) {
        rightBtn.setText(id);
    }


    public void setLeftClick(OnClickListener listener) {
        // The listener goes on the left container, not the icon, so taps on the text or the icon
        // both reach it.
        leftContainer.setOnClickListener(listener);
    }

    public void setMiddleClick(OnClickListener listener) {
        middleContainer.setOnClickListener(listener);
    }

    public void setLongMiddleClick(OnLongClickListener listener) {
        middleContainer.setOnLongClickListener(listener);
    }

    public void setRightClick(OnClickListener listener) {
        rightContainer.setOnClickListener(listener);
    }

    public void setRightSecondClick(OnClickListener listener) {
        // Uses the same right container as setRightClick, so whichever of the two is called last
        // keeps its listener.
        rightContainer.setOnClickListener(listener);
    }

    public void setRightLeftSideClick(OnClickListener listener) {
        // Only the icon gets this listener, so taps on it do not reach the right container's
        // listener.
        rightLeftSideIcon.setOnClickListener(listener);
    }

    public void setBgColor(int color) {
        titleBarRoot.setBackgroundColor(color);
    }

    public void setTitleBarBg(int resId) {
        titleBarRoot.setBackgroundResource(resId);
    }

    public void set_right_left_side(int resid) {
        rightLeftSideIcon.setImageResource(resid);
    }

    public void setLeftVisibility(int visibility) {
        // Changes only the left icon; the left text keeps its visibility.
        leftIcon.setVisibility(visibility);
    }

    public void setRightImage(int resid) {
        // Hides the text button. setRightBtnText does not make it visible again.
        rightBtn.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(resid);
    }

    public void setRightIsVis(int visibility) {
        // Hides or shows the whole right area, including its icons and text.
        rightContainer.setVisibility(visibility);
    }

    public void setEnableRight(boolean enable) {
        // A disabled container no longer performs clicks, but its children keep their own enabled
        // state.
        rightContainer.setEnabled(enable);
    }

}
