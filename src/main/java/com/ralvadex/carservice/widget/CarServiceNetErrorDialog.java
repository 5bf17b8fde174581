/*
 * A styled modal dialog that shows a message with one OK button. showMessage sets the text and
 * then shows the dialog, and the button only dismisses it.
 */
package com.ralvadex.carservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CarServiceNetErrorDialog extends Dialog implements View.OnClickListener{

    private Button okButton;
    private TextView messageView;
    public CarServiceNetErrorDialog(Context context) {
        super(context, R.style.carservice_base_neterrordialog);
        // The content view is set before initView so that its findViewById lookups find the
        // message and button.
        setContentView(R.layout.carservice_base_common_neterror_remind);
        initView();
    }

    /**
     * Use this rather than show() to update the text; a plain show() shows whatever message was
     * set last.
     */
    public void showMessage(String msg) {
        messageView.setText(msg);
        super.show();
    }

    private void initView() {
        messageView = (TextView) findViewById(R.id.carservice_message);
        okButton = (Button)findViewById(R.id.carservice_ok);
        okButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

}
