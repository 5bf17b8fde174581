/*
 * Scrollable panel that shows a description text with a close icon. Every constructor inflates the
 * layout into this view and looks up the close button and the text view. Clicking the close icon
 * hands this view to the registered OnCloseBtnClickListener, which decides how to hide or remove
 * it. setDesc keeps the text both in a field and on screen.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DetailDescView extends ScrollView {

    private String desc;
    private TextView descView;
    private OnCloseBtnClickListener closeListener;

    public DetailDescView(Context context) {
        super(context);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Attaches the inflated layout root to this ScrollView as its child.
        LayoutInflater.from(context).inflate(R.layout.shortvideo_view_video_desc, this, true);
        bindListeners();
    }

    public DetailDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public DetailDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void bindListeners() {
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks made before a listener is set are ignored.
                if (closeListener != null) {
                    closeListener.onCloseClick(DetailDescView.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
        // descView is found during construction, so setDesc works right after any constructor.
        descView.setText(desc);
    }

    public String getDesc() {
        return desc;
    }

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener l) {
        this.closeListener = l;
    }

}
