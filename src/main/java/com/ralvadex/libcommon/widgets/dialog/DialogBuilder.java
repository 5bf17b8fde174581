package com.ralvadex.libcommon.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the app's dialogs. Title, message and buttons make the standard MessageDialog; an image
 * (resource or URL) makes a BpImageDialog; a content view, a list of items or a sheet style
 * (the sheet builders, or type 6 and up) makes a simple dialog with the view and the buttons
 * stacked, and a cancel row for sheets.
 */
public class DialogBuilder {

    private String title;
    private CharSequence message;
    private View contentView;
    private final List<DialogButton> buttons = new ArrayList<>();
    private boolean cancelable = true;
    private boolean primary;
    private boolean sheet;
    private String cancelText;
    private View.OnClickListener cancelListener;
    private int imageRes;
    private String imageUrl;
    private BpImageDialog.ImageType imageType = BpImageDialog.ImageType.RECT;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener closeListener;
    private boolean showClose = true;
    private Activity activity;

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public static DialogBuilder newBuilder() {
        return new DialogBuilder();
    }

    public static DialogBuilder getInstance() {
        return new DialogBuilder();
    }

    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    public static DialogBuilder newInstance() {
        return new DialogBuilder();
    }

    public static DialogBuilder createAlert() {
        return new DialogBuilder();
    }

    public static DialogBuilder createCustom() {
        return new DialogBuilder();
    }

    public static DialogBuilder alert() {
        return new DialogBuilder();
    }

    public static DialogBuilder createDefault() {
        return new DialogBuilder();
    }

    public static DialogBuilder createWithButtons() {
        return new DialogBuilder();
    }

    public static DialogBuilder alertDialog() {
        return new DialogBuilder();
    }

    public static DialogBuilder commonBuilder() {
        return new DialogBuilder();
    }

    public static DialogBuilder imageBuilder() {
        return new DialogBuilder();
    }

    public static DialogBuilder newImageBuilder() {
        return new DialogBuilder();
    }

    public static DialogBuilder newDialog() {
        return new DialogBuilder();
    }

    public static DialogBuilder builderWithButtons() {
        return new DialogBuilder();
    }

    public static DialogBuilder confirm() {
        return new DialogBuilder();
    }

    public static DialogBuilder sheet() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }

    public static DialogBuilder options() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }

    public static DialogBuilder createBottomSheet() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }

    public static DialogBuilder createSheet() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }

    public static DialogBuilder createList() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }

    public static DialogBuilder listDialog() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }

    public static DialogBuilder actionList() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }

    public static DialogBuilder optionBuilder() {
        DialogBuilder builder = new DialogBuilder();
        builder.sheet = true;
        return builder;
    }


    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder message(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setContent(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder content(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setText(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder text(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setContent(View view) {
        this.contentView = view;
        return this;
    }

    public DialogBuilder setContentView(View view) {
        this.contentView = view;
        return this;
    }

    public DialogBuilder setView(View view) {
        this.contentView = view;
        return this;
    }

    public DialogBuilder setButtons(DialogButton... buttons) {
        if (buttons != null) this.buttons.addAll(Arrays.asList(buttons));
        return this;
    }

    public DialogBuilder buttons(DialogButton... buttons) {
        if (buttons != null) this.buttons.addAll(Arrays.asList(buttons));
        return this;
    }

    public DialogBuilder addButtons(DialogButton... buttons) {
        if (buttons != null) this.buttons.addAll(Arrays.asList(buttons));
        return this;
    }

    public DialogBuilder setActions(DialogButton... buttons) {
        if (buttons != null) this.buttons.addAll(Arrays.asList(buttons));
        return this;
    }

    public DialogBuilder setItems(DialogButton... buttons) {
        if (buttons != null) this.buttons.addAll(Arrays.asList(buttons));
        return this;
    }

    public DialogBuilder setButton(DialogButton button) {
        if (button != null) this.buttons.add(button);
        return this;
    }

    public DialogBuilder button(DialogButton button) {
        if (button != null) this.buttons.add(button);
        return this;
    }

    public DialogBuilder setConfirmButton(DialogButton button) {
        if (button != null) this.buttons.add(button);
        return this;
    }

    public DialogBuilder setPositiveButton(DialogButton button) {
        if (button != null) this.buttons.add(button);
        return this;
    }

    public DialogBuilder setTwoButtons(DialogButton first, DialogButton second) {
        return setButtons(first, second);
    }

    public DialogBuilder setThreeButtons(DialogButton first, DialogButton second, DialogButton third) {
        return setButtons(first, second, third);
    }

    public DialogBuilder singleButton() {
        this.primary = true;
        return this;
    }

    public DialogBuilder defaultStyle() {
        this.primary = true;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public DialogBuilder cancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        this.cancelText = text;
        return this;
    }

    public DialogBuilder setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public DialogBuilder cancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public DialogBuilder setCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Types 6 and up are bottom sheets.
     */
    public DialogBuilder setType(int type) {
        if (type >= 6) sheet = true;
        return this;
    }

    public DialogBuilder setStyle(int type) {
        setType(type);
        return this;
    }

    public DialogBuilder style(int type) {
        setType(type);
        return this;
    }

    public DialogBuilder setColumns(int columns) {
        sheet = true;
        return this;
    }

    public DialogBuilder setImage(int resId) {
        this.imageRes = resId;
        return this;
    }

    public DialogBuilder topImage(int resId) {
        this.imageRes = resId;
        return this;
    }

    public DialogBuilder setImage(String url) {
        this.imageUrl = url;
        return this;
    }

    public DialogBuilder setType(BpImageDialog.ImageType type) {
        this.imageType = type;
        return this;
    }

    /**
     * Ends the text settings; the builder goes on (buttons, then create or build(activity)).
     */
    public DialogBuilder build() {
        return this;
    }

    public DialogBuilder setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    public DialogBuilder setImageType(BpImageDialog.ImageType type) {
        this.imageType = type;
        return this;
    }

    public DialogBuilder imageType(BpImageDialog.ImageType type) {
        this.imageType = type;
        return this;
    }

    public DialogBuilder setContentUrl(String url) {
        
        return this;
    }

    public DialogBuilder setSchema(String url) {
        
        return this;
    }

    public DialogBuilder setClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public DialogBuilder setOnImageClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public DialogBuilder setButtonListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public DialogBuilder setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public DialogBuilder setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public DialogBuilder setShowClose(boolean show) {
        this.showClose = show;
        return this;
    }

    public DialogBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DialogBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DialogBuilder setOwner(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DialogBuilder setContext(Context context) {
        if (context instanceof Activity) this.activity = (Activity) context;
        return this;
    }

    public DialogBuilder context(Context context) {
        if (context instanceof Activity) this.activity = (Activity) context;
        return this;
    }

    public Dialog build(Activity activity) {
        this.activity = activity;
        if (imageRes != 0 || !TextUtils.isEmpty(imageUrl)) return buildImageDialog(activity);
        if (contentView != null || sheet) return buildStackDialog(activity);
        MessageDialog.Builder builder = new MessageDialog.Builder()
                .setTitle(title)
                .setMessage(message == null ? null : message.toString())
                .setButtons(buttons.toArray(new DialogButton[0]))
                .setCancelable(cancelable);
        if (primary) builder.setPrimary();
        return builder.build(activity);
    }

    public Dialog create(Activity activity) {
        return build(activity);
    }

    public Dialog attach(Activity activity) {
        return build(activity);
    }

    public Dialog attachTo(Activity activity) {
        return build(activity);
    }

    /**
     * Builds for the activity given to setActivity or setContext and shows the dialog.
     */
    public Dialog show() {
        return show(activity);
    }

    public Dialog show(Activity activity) {
        if (activity == null) return null;
        Dialog dialog = build(activity);
        if (activity != null && !activity.isFinishing()) dialog.show();
        return dialog;
    }

    private Dialog buildImageDialog(Activity activity) {
        BpImageDialog dialog = new BpImageDialog(activity);
        dialog.setImageType(imageType);
        if (imageRes != 0) dialog.setImage(imageRes);
        dialog.setImageUrl(imageUrl);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setOnImageClickListener(imageClickListener);
        if (!buttons.isEmpty()) {
            DialogButton button = buttons.get(0);
            dialog.setButton(button.text(), button.clickListener());
        }
        dialog.setOnCloseListener(closeListener);
        dialog.setShowClose(showClose);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private Dialog buildStackDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) layout.addView(row(activity, title, 17, 0xFF222222));
        if (!TextUtils.isEmpty(message)) layout.addView(row(activity, message, 14, 0xFF666666));
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            layout.addView(contentView);
        }
        for (DialogButton button : buttons) {
            TextView view = row(activity, button.text(), 16, button.textColor() != 0 ? button.textColor() : 0xFF222222);
            DialogClickListener listener = button.clickListener();
            view.setOnClickListener(listener != null ? listener.bind(dialog) : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.addView(view);
        }
        if (sheet || cancelText != null) {
            TextView cancel = row(activity, cancelText == null ? "取消" : cancelText, 16, 0xFF999999);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) cancelListener.onClick(v);
                    dialog.dismiss();
                }
            });
            layout.addView(cancel);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null && sheet) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        return dialog;
    }

    private static TextView row(Context context, CharSequence text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
