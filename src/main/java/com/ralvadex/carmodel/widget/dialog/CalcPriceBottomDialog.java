/*
 * Shows a bottom input sheet where the user enters a price or picks from a dealer list, reporting
 * the choice through PriceInputListener. The constructor sets the content view and window layout
 * first, then finds views, installs the dealer adapter and starts loading a text that is handed to
 * the adapter. Dealer row actions reach the listener only after setListener installs the adapter's
 * callbacks. Touches that no view consumes, and dealer detail actions, hide the soft keyboard;
 * resetInput cancels the text load and clears the field.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CalcDealerListAdapter;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.utils.HuadanTextLoader;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class CalcPriceBottomDialog extends Dialog {
    private ImageView closeView;
    private EditText priceInput;
    private TextView confirmView;
    private RecyclerView dealerRecyclerView;
    /**
     * Receives confirmed prices and dealer choices; while null, confirm does nothing.
     */
    private PriceInputListener listener;
    private CalcDealerListAdapter dealerAdapter;
    private List<CarModelCommonVendorBean> dealers;
    /**
     * Subscription of the text load started in initViews, disposed by resetInput.
     */
    private Disposable priceDisposable;
    private Context context;

    public CalcPriceBottomDialog(@NonNull Context context) {
        // Theme 0 makes Dialog use the default dialog theme from the context.
        this(context, 0);
    }

    public CalcPriceBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // configureWindow sets the content view, so it must run before initViews, whose
        // findViewById calls read that content.
        configureWindow();
        initViews();
    }

    private void configureWindow() {
        setContentView(getLayoutInflater().inflate(R.layout.carmodel_car_calculator_naked_input, null));
        if (getWindow() != null) {
            // ADJUST_RESIZE makes the window resize when the keyboard shows, rather than the
            // keyboard covering the bottom-anchored sheet.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getWindow().setBackgroundDrawable(null);
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams mParams = window.getAttributes();
            // Full width and content height; setMinimumWidth with the display width keeps the
            // decor view from being narrower than the screen.
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(mParams);
            window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
            window.setWindowAnimations(R.style.carmodel_input_car_price_pop_style);
        }
    }

    private void initViews() {
        closeView = findViewById(R.id.carmodel_iv_close);
        priceInput = findViewById(R.id.carmodel_et_naked_price);
        confirmView = findViewById(R.id.carmodel_btn_naked_price_confirm);
        dealerRecyclerView = findViewById(R.id.carmodel_recyclerview_dealer);
        confirmView.setOnClickListener(v -> onConfirmClick(v));
        dealerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        dealerAdapter = new CalcDealerListAdapter(context);
        // Each text the loader emits is pushed into the adapter.
        priceDisposable = HuadanTextLoader.getInstance().loadHuadanText(text ->
                dealerAdapter.setCallCenterText(text)
        );
        dealerRecyclerView.setAdapter(dealerAdapter);
        closeView.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Does nothing without a listener or with trimmed empty input. Otherwise the text is parsed as
     * a decimal int; text that does not parse is ignored, else it is reported and the dialog closes.
     */
    final void onConfirmClick(View v) {
        if (listener != null) {
            String text = priceInput.getText().toString().trim();
            if (StringUtils.isEmpty(text)) {
                return;
            }
            int price;
            try {
                // e.g. " 1500 " trims to 1500 and is reported; "15.5" or "abc" fails to parse and
                // is ignored, leaving the dialog open.
                price = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return;
            }
            listener.onPriceConfirmed(price);
            dismiss();
        }
    }


    final void onCloseClick(View v) {
        dismiss();
    }

    public void resetInput() {
        // Cancels the text load, which is not restarted, so later emissions no longer reach the
        // adapter.
        if (priceDisposable != null && !priceDisposable.isDisposed()) {
            priceDisposable.dispose();
        }
        if (priceInput != null && priceInput.getText() != null) {
            priceInput.getText().clear();
        }
    }

    @Override
    public void show() {
        super.show();
        // Moves focus to the dealer list after showing, away from the price field.
        if (dealerRecyclerView != null) {
            dealerRecyclerView.setFocusable(true);
            dealerRecyclerView.requestFocus();
        }
    }

    public void setDealers(List<CarModelCommonVendorBean> dealers) {
        this.dealers = dealers;
        // The new list goes to the adapter and the whole list is redrawn.
        dealerAdapter.setDealers(dealers);
        dealerAdapter.notifyDataSetChanged();
    }

    public PriceInputListener getListener() {
        return listener;
    }

    public void setListener(PriceInputListener listener) {
        this.listener = listener;
        // dealerAdapter exists once the constructor has run, so this installs the row callbacks;
        // until the first setListener call, row actions reach no listener.
        if (dealerAdapter != null) {
            dealerAdapter.setListener(new CalcDealerListAdapter.DealerActionListener() {
                @Override
                public void onCalcPriceChanged(int pos) {
                    if (CalcPriceBottomDialog.this.listener != null) {
                        CalcPriceBottomDialog.this.listener.onDealerIndexSelected(pos);
                    }
                    CalcPriceBottomDialog.this.dismiss();
                }

                @Override
                public void onCallDealer(CarModelCommonVendorBean bean) {
                    if (CalcPriceBottomDialog.this.listener != null) {
                        CalcPriceBottomDialog.this.listener.onDealerSelected(bean);
                    }
                }

                @Override
                public void onDetail() {
                    // Hides the keyboard from the focused view; with no focused view or no window
                    // token, nothing happens.
                    View v = CalcPriceBottomDialog.this.getCurrentFocus();
                    InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (v != null && v.getWindowToken() != null && m != null) {
                        m.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog receives touches that no view consumed; on ACTION_DOWN the keyboard is hidden,
        // and the event always passes on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (context == null) {
                return super.onTouchEvent(event);
            }
            InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v != null && v.getWindowToken() != null && mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callbacks for a parsed price from confirm, a dealer bean from a call action, and a row index
     * from the price-change action.
     */
    public interface PriceInputListener {
        void onPriceConfirmed(int price);

        void onDealerSelected(CarModelCommonVendorBean dealerBean);

        void onDealerIndexSelected(int dealerIndex);
    }
}
