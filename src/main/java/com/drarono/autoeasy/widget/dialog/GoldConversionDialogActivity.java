package com.drarono.autoeasy.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The notice that coins were converted: its link opens the notice page, a tap anywhere else
 * confirms. The listener is set on the instance the caller holds and kept for the screen that
 * openActivity starts.
 */
public class GoldConversionDialogActivity extends Activity {

    private static GoldConversionClickListener sListener;

    @BindView(R.id.dialog_url_tv)
    TextView mDialogUrlTv;

    public void openActivity(Context context) {
        Intent intent = new Intent(context, GoldConversionDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setListener(GoldConversionClickListener listener) {
        sListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gold_conversion);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.dialog_url_tv, R.id.root_dialog_ll})
    public void onViewClicked(View view) {
        GoldConversionClickListener listener = sListener;
        sListener = null;
        if (listener != null) {
            if (view.getId() == R.id.dialog_url_tv) {
                listener.onUrlClick();
            } else {
                listener.onConfirmClick();
            }
        }
        finish();
    }

    public interface GoldConversionClickListener {
        void onUrlClick();

        void onConfirmClick();
    }
}
