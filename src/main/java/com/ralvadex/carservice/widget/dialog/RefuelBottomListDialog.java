/*
 * Builds a dialog anchored to the bottom of the screen that shows a title, a message, a back
 * button and a list of strings. ListDialogBuilder gathers the items, texts and listeners. Its
 * create method sets the key listener on the dialog, then calls bindData once to set the texts,
 * wire the back button and, when there are items, install an ArrayAdapter with an item-click
 * handler. Tapping the back button or any row notifies the caller and then dismisses.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.library.ylog.YLog;

public class RefuelBottomListDialog extends Dialog {
    private FrameLayout rootLayout;
    private TextView titleView;
    private TextView messageView;
    private ImageView backButton;
    private ListView fuelDateList;

    public RefuelBottomListDialog(@NonNull Context context) {
        super(context, R.style.carservice_common_dialog);
        initView();
    }

    private void initView() {
        rootLayout = (FrameLayout) DensityUtils2.inflate(this.getContext(), R.layout.carservice_dialog_list_bottom_ui, null);
        this.setContentView(rootLayout);
        fuelDateList = (ListView) rootLayout.findViewById(R.id.lv_fuel_date);
        messageView = (TextView) rootLayout.findViewById(R.id.tv_dialog_msg);
        backButton = (ImageView) rootLayout.findViewById(R.id.iv_dialog_back);
        titleView = (TextView) rootLayout.findViewById(R.id.tv_dialog_title);
        Window window = this.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        this.setCancelable(true);
        // Taps outside are ignored, but setCancelable(true) still lets the back key cancel unless
        // the key listener consumes it.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * An empty title or message leaves the text the layout already holds. An empty items array
     * leaves the list with no adapter or item listener, so only the back button or the back key
     * can close the dialog.
     */
    private void bindData(String[] items, final View.OnClickListener backListener, final ItemClickListener listener, String title, String message, DialogInterface.OnKeyListener cancelLister) {
        // 处理返回点击/关闭点击
        backButton.setOnClickListener(new RefuelListClickListener(this, backListener));
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // 绑定数据
        if (!CollectionUtils.isEmpty(items)) {
            // Rows are inflated from the item layout and filled with each string's text; the
            // position later passed to ItemClickListener is the index into items, so tapping the
            // second row gives 1.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getContext(), R.layout.carservice_dialog_list_bottom_ui_item, items);
            fuelDateList.setAdapter(adapter);
            fuelDateList.setOnItemClickListener(new RefuelListItemClickListener(this, listener));
        }
    }

    public static class ListDialogBuilder {
        private String[] items;
        private String title;
        private String message;
        private View.OnClickListener backListener;
        private DialogInterface.OnKeyListener keyListener;
        private ItemClickListener itemClickListener;

        public ListDialogBuilder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public ListDialogBuilder setItems(String... items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ListDialogBuilder setBackListener(View.OnClickListener listener) {
            backListener = listener;
            return this;
        }

        public ListDialogBuilder setKeyListener(DialogInterface.OnKeyListener listener) {
            keyListener = listener;
            return this;
        }

        public ListDialogBuilder setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        /**
         * When items were never set, create only writes a debug log and goes on building the
         * dialog.
         */
        public Dialog create(Context context) {
            if (items == null) {
                YLog.d("u need call contents() at least,");
            }
            RefuelBottomListDialog dialog = new RefuelBottomListDialog(context);
            dialog.setOnKeyListener(keyListener);
            dialog.bindData(items, backListener, itemClickListener, message, title, keyListener);
            return dialog;
        }
    }

    /**
     * Package-private. The back listener runs first and the dialog dismisses afterwards; a null
     * listener only skips the callback.
     */
    final void onBackClick(View.OnClickListener listener, View v) {
        if (null != listener) {
            listener.onClick(v);
        }
        this.dismiss();
    }

    /**
     * Only the row view and its position reach the caller; parent and id are dropped, and the
     * dialog dismisses after every row tap.
     */
    final void onItemClick(RefuelBottomListDialog.ItemClickListener listener, AdapterView<?> parent, View view, int position, long id) {
        if (null != listener) {
            listener.onItemClick(view, position);
        }
        this.dismiss();
    }


    /**
     * Callback for row taps, where position is the zero-based index of the tapped item.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
