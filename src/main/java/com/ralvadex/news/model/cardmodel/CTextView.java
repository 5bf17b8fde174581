package com.ralvadex.news.model.cardmodel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * A paragraph of an article body. A long press copies its text when copy support is on (the
 * default); text inside list items turns it off.
 */
public class CTextView extends TextView implements View.OnLongClickListener {

    private boolean newsSupportCopy = true;

    public CTextView(Context context) {
        super(context);
        setOnLongClickListener(this);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(this);
    }

    public void setNewsSupportCopy(boolean newsSupportCopy) {
        this.newsSupportCopy = newsSupportCopy;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!newsSupportCopy || getText() == null || getText().length() == 0) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, getText().toString()));
        ToastUtils.show("已复制");
        return true;
    }
}
