package com.ralvadex.libcommon.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A bottom sheet that opens a place in the map apps installed on the phone (Baidu, Amap, Tencent),
 * one row each, with a cancel row. Without a map app it says so.
 */
public class ExternalMapDialog extends Dialog {

    private static final String[][] MAPS = {
            {"百度地图", "com.baidu.BaiduMap"},
            {"高德地图", "com.autonavi.minimap"},
            {"腾讯地图", "com.tencent.map"},
    };

    private final double latitude;
    private final double longitude;
    private final String name;

    public ExternalMapDialog(Context context, double latitude, double longitude, String name) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name == null ? "" : name;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context));
        setCanceledOnTouchOutside(true);
    }

    public ExternalMapDialog(Context context, String latitude, String longitude, String name) {
        this(context, parse(latitude), parse(longitude), name);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private View buildContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        PackageManager pm = context.getPackageManager();
        boolean any = false;
        for (final String[] map : MAPS) {
            if (pm.getLaunchIntentForPackage(map[1]) == null) continue;
            any = true;
            layout.addView(row(context, map[0], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(map[1]);
                    dismiss();
                }
            }));
        }
        if (!any) layout.addView(row(context, "未安装地图应用", null));
        layout.addView(row(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        return layout;
    }

    private static TextView row(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF222222);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        return view;
    }

    private void open(String packageName) {
        String uri = String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude, Uri.encode(name));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
