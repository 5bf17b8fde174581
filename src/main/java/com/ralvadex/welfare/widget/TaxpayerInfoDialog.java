package com.ralvadex.welfare.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.R;

/**
 * 纳税人信息：填写姓名和身份证号，确认后交给OnIdentityCheckListener做实名校验
 */
public class TaxpayerInfoDialog extends Dialog {

    private OnIdentityCheckListener listener;

    public TaxpayerInfoDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.welfare_dialog_taxpayer_info);
        final EditText etName = findViewById(R.id.et_taxpayer_name);
        final EditText etNumber = findViewById(R.id.et_taxpayer_id);
        findViewById(R.id.tv_taxpayer_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_taxpayer_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String numberID = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(numberID)) {
                    ToastUtils.show("请填写姓名和身份证号");
                    return;
                }
                if (listener != null) {
                    listener.onClick(name, numberID);
                }
            }
        });
    }

    public void setOnIdentityCheckListener(OnIdentityCheckListener listener) {
        this.listener = listener;
    }

    public interface OnIdentityCheckListener {
        void onClick(String name, String numberID);
    }
}
