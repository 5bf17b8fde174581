/*
 * Shows one of three states for a car search: a searching row, a finish label, or a no-match/error
 * message. Each setter makes exactly one of these child views visible and hides the other two. A
 * click on the finish label is passed to the optional StateSelectListener.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;

/**
 * onClick below wraps its body in NBSActionInstrumentation enter and exit calls, which pair with
 * this annotation.
 */
@NBSInstrumented
public class StateSelectCarLayout extends FrameLayout implements View.OnClickListener {
    private TextView finishView;
    private TextView noMatchView;
    private LinearLayout searchingLayout;
    private TextView searchingTextView;

    public StateSelectCarLayout(Context context) {
        super(context);
        initView();
    }

    public StateSelectCarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StateSelectCarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The children are looked up only after inflating into this layout. The finish label is the
     * only child given a click listener.
     */
    private void initView () {
        inflate(getContext(), R.layout.carmodel_car_select_state_layout, this);
        YLog.d("StateSelectCarLayout","initView");
        finishView = (TextView)findViewById(R.id.state_finish);
        noMatchView = (TextView)findViewById(R.id.state_no_match);
        searchingLayout = (LinearLayout)findViewById(R.id.state_searching);
        searchingTextView = (TextView)findViewById(R.id.state_searching_text);
        finishView.setOnClickListener(this);
    }

    /**
     * A null or empty text keeps the previous searching message, so repeated calls without text
     * reuse it.
     */
    public void setStart (String text) {
        if ( !TextUtils.isEmpty(text)) {
            searchingTextView.setText(text);
        }
        searchingLayout.setVisibility(VISIBLE);
        finishView.setVisibility(GONE);
        noMatchView.setVisibility(GONE);
    }

    /**
     * Unlike setStart, the text is always overwritten, so null or empty text leaves the label
     * blank.
     */
    public void setFinish(String text) {
        finishView.setText(text);
        searchingLayout.setVisibility(GONE);
        finishView.setVisibility(VISIBLE);
        noMatchView.setVisibility(GONE);
    }

    public void setNoMatch(String text) {
        if ( !TextUtils.isEmpty(text)) {
            noMatchView.setText(text);
        }
        searchingLayout.setVisibility(GONE);
        finishView.setVisibility(GONE);
        noMatchView.setVisibility(VISIBLE);
    }

    /**
     * Uses the same view as setNoMatch but always overwrites the text. An empty string therefore
     * blanks the message, where setNoMatch would keep the old one.
     */
    public void setError (String text) {
        noMatchView.setText(text);
        searchingLayout.setVisibility(GONE);
        finishView.setVisibility(GONE);
        noMatchView.setVisibility(VISIBLE);
    }

    /**
     * Only the finish label triggers the callback, and nothing happens when no listener is set.
     * The exit call runs on every path.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if ( id == R.id.state_finish && stateSelectListener != null ) {
            stateSelectListener.onFinish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Names the four states that the setters above display.
     */
    public enum Status {
        Start, Finish, Error, NoMatch
    }

    public interface  StateSelectListener {
        void onFinish();
    }

    /**
     * Optional; onClick checks it for null.
     */
    private StateSelectListener stateSelectListener;

    public void setStateSelectListener(StateSelectListener stateSelectListener) {
        this.stateSelectListener = stateSelectListener;
    }
}
