package com.ralvadex.libcommon.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A picture dialog: the image (a resource or a URL), an optional title, text and button, and a
 * close mark below. RECT is a card of four fifths of the screen width, HALF_WINDWO a sheet at the
 * bottom, FUll_WINDOW the whole screen.
 */
public class BpImageDialog extends Dialog {

    public enum ImageType {
        RECT, HALF_WINDWO, FUll_WINDOW
    }

    private final LinearLayout content;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView buttonView;
    private final TextView closeView;
    private ImageType imageType = ImageType.RECT;

    public BpImageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        titleView = text(context, 17, 0xFF222222);
        messageView = text(context, 14, 0xFF666666);
        buttonView = text(context, 16, 0xFFFF4B3B);
        int pad = (int) (12 * density);
        buttonView.setPadding(pad, pad, pad, pad);
        content.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(titleView);
        content.addView(messageView);
        content.addView(buttonView);
        closeView = text(context, 22, Color.WHITE);
        closeView.setText("×");
        closeView.setVisibility(View.VISIBLE);
        closeView.setPadding(pad, pad, pad, pad);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(closeView);
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        return view;
    }

    public void setImageType(ImageType type) {
        imageType = type == null ? ImageType.RECT : type;
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) Glide.with(getContext()).load(url).into(imageView);
    }

    public void setOnImageClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * The button under the text; a click runs listener, or only closes the dialog.
     */
    public void setButton(CharSequence text, final View.OnClickListener listener) {
        buttonView.setText(text);
        buttonView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        buttonView.setOnClickListener(listener instanceof DialogClickListener
                ? ((DialogClickListener) listener).bind(this)
                : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dismiss();
            }
        });
    }

    /**
     * A click on the close mark runs listener and closes the dialog.
     */
    public void setOnCloseListener(final View.OnClickListener listener) {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof DialogClickListener) {
                    ((DialogClickListener) listener).bind(BpImageDialog.this);
                }
                if (listener != null) listener.onClick(v);
                dismiss();
            }
        });
    }

    public void setShowClose(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null) return;
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        switch (imageType) {
            case HALF_WINDWO:
                params.width = width;
                params.gravity = Gravity.BOTTOM;
                break;
            case FUll_WINDOW:
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                break;
            default:
                params.width = width * 4 / 5;
                params.gravity = Gravity.CENTER;
                break;
        }
        window.setAttributes(params);
    }
}
