/*
 * Displays article body text whose size follows a global pixel text size kept by Center, and
 * offers copying on long press. A touch listener records the last raw touch point. In the news
 * copy mode, a long press passes that point and the list position to TextLocationHelper. A second
 * mode, off by default, tints the background and opens a confirm dialog that copies the whole
 * text. The size listener is registered at construction, renewed on attach and dropped on detach.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.TextSizeChangeListener;
import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.popup.TextLocationHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.ChooseDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 正文TextView, 字号跟随全局设置, 支持长按选择/复制文本
 */
@NBSInstrumented
public class CTextView extends EmojiconTextView implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, TextSizeChangeListener, FrameSelector.Copyable {

    /**
     * Row index in the containing list; frameSelector's header count is added to it on long press.
     */
    private int listIndex;
    private FrameSelector frameSelector;
    /**
     * Raw screen coordinates of the latest touch, read by onLongClick.
     */
    private float touchX, touchY;

    private boolean supportNewsCopy = true;

    public CTextView(Context context) {
        super(context);
        init(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        Center.registerTextSizeChangeListener(this);
        // LinkMovementMethod makes link spans in the text clickable; lines use a 1.3 spacing
        // multiplier with no added spacing.
        setMovementMethod(new LinkMovementMethod());
        setLineSpacing(0, 1.3f);
        setTextIsSelectable(false);
        setTextColor(SkinManager.getInstance().getColor(R.color.night_newscontent_text_night));
        // The size is applied in pixels, the same unit onTextSizeChanged uses for values from
        // Center.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Center.getNowTextSize());
        setOnLongClickListener(this);
        setOnTouchListener(this);
    }

    public void setText(LText localText) {
        setText(localText.text);
    }
    @Override
    public void onTextSizeChanged(int textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a re-attach from stacking a second registration on the one
        // made in init.
        Center.unregisterTextSizeChangeListener(this);
        Center.registerTextSizeChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Center.unregisterTextSizeChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onLongClick(View view) {
        // Both copy modes can run on one long press; news mode needs setFrameSelector called
        // first. Returning false leaves the long click unconsumed.
        if (supportNewsCopy) {
            EventTracker.onEvent(view.getContext(), "toutiao-article-changan-click");
            TextLocationHelper.showSelectionArea(CTextView.this, touchX, touchY, listIndex + frameSelector.getListViewHeadViewCount(), frameSelector);
        }
        if (supportShequCopy){
            shequCopy();
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Stores screen-relative coordinates and returns false, so the touch still reaches normal
        // handling and long clicks and links keep working.
        touchX = motionEvent.getRawX();
        touchY = motionEvent.getRawY();
        return false;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public void setFrameSelector(FrameSelector frameSelector) {
        this.frameSelector = frameSelector;
    }

    public void setNewsSupportCopy(boolean flag) {
        supportNewsCopy = flag;
    }

    public void setSupportShequCopy(boolean flag) {
        supportShequCopy = flag;
    }

    private boolean supportShequCopy = false;

    /**
     * Tints the view while the dialog is open; the dialog's dismiss listener restores a
     * transparent background.
     */
    private void shequCopy(){
        setBackgroundColor(ResourceUtils.getColor(R.color.syc_1));
        displayChoiseDialog(getText().toString());

    }


    /**
     * The dialog is built once and reused, and mCopyContent is refreshed on each call, so the
     * reused dialog copies the current text.
     */
    private void displayChoiseDialog(final String content) {
        mCopyContent = content;
        if (mChoose2BtnDialog == null) {
            mChoose2BtnDialog = new ChooseDialog(getContext(), ResourceUtils.getString(R.string.text_cope_sure));
            mChoose2BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                }
            });
            mChoose2BtnDialog.setChooseOnClickListener(new ChooseDialog.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int id, Dialog dialog) {
                    mChoose2BtnDialog.dismiss();
                    switch (id) {
                        case 0:
                            /*复制文本*/
                            if (!TextUtils.isEmpty(mCopyContent)) {
                                // Removes the listed substrings from the text before placing it on
                                // the clipboard.
                                String replaceStr = mCopyContent.replaceAll("s ", "").replaceAll(" sss", "").replaceAll("\uFFFC", "");
                                ResourceUtils.copyText(getContext(), replaceStr);
                                ToastUtil.show("内容已复制");
                            }
                            break;
                        // Any option other than id 0 only closes the dialog.
                        default:
                            break;
                    }
                }
            });
        }
        mChoose2BtnDialog.show();
    }

    private ChooseDialog mChoose2BtnDialog;

    private String mCopyContent;

}
