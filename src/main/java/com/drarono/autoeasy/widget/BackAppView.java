package com.drarono.autoeasy.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.launch.LaunchConfig;

/**
 * "Back" button shown on the main page when the app was opened from another app that passed a
 * link back to itself. A click opens that link and hides the button.
 */
public class BackAppView extends TextView implements View.OnClickListener {
    private String uri;

    public BackAppView(Context context) {
        this(context, null);
    }

    public BackAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText("返回");
        }
        setOnClickListener(this);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        setVisibility(View.GONE);
        LaunchConfig.getInstance().onBackAppHidden();
    }
}
