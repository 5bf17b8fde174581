/*
 * Lays out a news headline horizontally: a fixed 113×75dp cover image pinned right, a small label
 * badge at the image's bottom-right corner, and a collapsible two-line title on the left. Children
 * are created on the first setData with non-null data and reused afterwards, so later calls only
 * refresh the image and text. When a UserMsg with a nickname is given, "nickname: " is put before
 * the title as a clickable span. Taps elsewhere on the title, or on the collapse tips, reach
 * OnTitleClickListener, but only while the last setData call passed clickable as true.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.ContentDynamicDesc;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.news.view.CollapsedTextView;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class YCMediaInNewsItemHView extends RelativeLayout implements CollapsedTextView.OnClickTipsListener, CallBacackAvailableListener {
    private RatioImageView mSinglePic;
    /**
     * Set in init to a third of (screen width in px minus 30); for example, a 1080px-wide screen
     * gives (1080 - 30) / 3 = 350.
     */
    private int mSinglePicW;
    private TextView mIcon;
    private CollapsedTextView mTitle;
    private OnTitleClickListener mOnTitleClickListener;
    /**
     * Gate for every title-click callback. It is rewritten on each setData, so clickability
     * follows the latest binding.
     */
    private boolean mClickable;

    public YCMediaInNewsItemHView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaInNewsItemHView(Context context, OnTitleClickListener listener) {
        super(context);
        // Only this constructor stores a listener. Views built with the others have a null
        // listener, so title taps do nothing.
        mOnTitleClickListener = listener;
        init(context);
    }

    public YCMediaInNewsItemHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInNewsItemHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSinglePicW = (int) ((AutoEasyApplication.getDisplayMetrics2().widthPixels - 30) / 3f);
    }

    public void setData(@NonNull HeadNews data, boolean clickable) {
        // Binds with no user, so the title is shown as plain text with no nickname prefix.
        setData(data, null, clickable);
    }

    public void setData(@NonNull HeadNews data, UserMsg userMsg, boolean clickable) {
        // Stored before the null check, so even a null data call changes clickability.
        mClickable = clickable;
        if (data != null) {
            // The image is created once and given the big_image id. addIcon anchors the badge to
            // that id, so the image must be added before the badge.
            if (mSinglePic == null) {
                mSinglePic = new RatioImageView(getContext());
                mSinglePic.setId(R.id.big_image);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.width = ResourceUtils.dp2px(113);
                params.height = ResourceUtils.dp2px(75);
                addView(mSinglePic, params);
            }
            if (mTitle == null) {
                mTitle = new CollapsedTextView(getContext());
                // The text is measured against screen width minus 155dp, while the layout reserves
                // a 125dp right margin. For example, a 1080px screen at density 3 gives 1080 - 465
                // = 615px.
                mTitle.setShowWidth(ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(155));
                mTitle.setOnClickTipsListener(this);
                mTitle.setCollapsedLines(2);
                mTitle.setExpandedText("");
                mTitle.setTextColor(SkinManager.getInstance().getColor(2131624661));
                mTitle.setTipsColor(SkinManager.getInstance().getColor(2131624664));
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.rightMargin = ResourceUtils.dp2px(125);
                addView(mTitle, params);
            }
            if (mIcon == null) {
                // Runs after the image exists, so the badge's ALIGN_BOTTOM rule can find the
                // big_image anchor.
                addIcon();
            }
            // An empty cover URL skips loading, so on a rebind the previous image stays visible.
            if (!StringUtils.isEmpty(data.getPicCover()) && mSinglePic != null) {
                ImageLoader2.getInstance().displayImage(data.getPicCover(), mSinglePic);
            }
            // An empty title leaves the previous text and movement method untouched.
            if (!StringUtils.isEmpty(data.getTitle()) && mTitle != null) {
                if (userMsg != null && !TextUtils.isEmpty(userMsg.nickName)) {
                    // Example: nickname "Amy" and title "New car" give "Amy: New car", with the
                    // span covering the first 5 characters.
                    SpannableString ss = new SpannableString(userMsg.nickName + ": " + data.getTitle());
                    Map<String, String> uids = new HashMap<String, String>();
                    // The map key is the exact prefix text, including ": ", and its value is the
                    // user id; the span also receives the current mClickable.
                    uids.put(userMsg.nickName + ": ", userMsg.userId);
                    ss.setSpan(new ContentDynamicDesc.DynamicUserClickableSpan(userMsg.nickName + ": ", uids, mClickable),
                            0, (userMsg.nickName + ": ").length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTitle.setText(ss);
                    // A new movement method is made on each bind. Its callback reads mClickable
                    // and the listener when the tap happens, not when it was bound.
                    mTitle.setMovementMethod(new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                        @Override
                        public void onClickNoSpan() {
                            if (mClickable && mOnTitleClickListener != null) {
                                mOnTitleClickListener.onTitleClick();
                            }
                        }
                    }));
                } else {
                    mTitle.setText(data.getTitle());
                    // The plain-title path gets the same tap handling for touches outside any
                    // span.
                    mTitle.setMovementMethod(new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                        @Override
                        public void onClickNoSpan() {
                            if (mClickable && mOnTitleClickListener != null) {
                                mOnTitleClickListener.onTitleClick();
                            }
                        }
                    }));
                }
            }
        }
    }

    private void addIcon() {
        // The 3dp vertical padding also serves as the gap between the badge's drawable and its
        // text.
        int vPadding = ResourceUtils.dp2px(3);
        int hPadding = ResourceUtils.dp2px(10);
        mIcon = new TextView(getContext());
        mIcon.setPadding(hPadding, vPadding, hPadding, vPadding);
        mIcon.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840409));
        Drawable drawable = getResources().getDrawable(2130840346);
        // Explicit bounds are required by setCompoundDrawables; the drawable's minimum size is
        // used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mIcon.setCompoundDrawablePadding(vPadding);
        mIcon.setCompoundDrawables(drawable, null, null, null);
        mIcon.setText("文章");
        mIcon.setTextColor(SkinManager.getInstance().getColor(2131624693));
        mIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Aligns the badge's bottom with the cover image through the big_image id set in setData.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.big_image);
        params.rightMargin = params.bottomMargin = ResourceUtils.dp2px(5);
        addView(mIcon, params);
    }

    @Override
    public boolean isAvailable() {
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    @Override
    public void onTipsClick() {
        // Uses the same gate as title taps: it fires only when clickable was true on the last bind
        // and a listener exists.
        if (mClickable && mOnTitleClickListener != null) {
            mOnTitleClickListener.onTitleClick();
        }
    }

    /**
     * Receives taps on the title outside the nickname span and taps on the collapse tips.
     */
    public interface OnTitleClickListener {
        void onTitleClick();
    }
}
