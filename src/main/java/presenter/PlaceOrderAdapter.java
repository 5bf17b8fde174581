/*
 * Item binder for the place-order card of the payment screen: it wires the name and mobile inputs,
 * the colour, city, dealer and coupon rows, the purchase-notice checkbox and the confirm button.
 * Each picker row opens YCHPaymentBottomDialogActivity with a different numeric argument. When the
 * dialog returns, the row reads the choice back from CarPaymentModel.getsInstance() and copies its
 * name into the row's TextView, so that model is the state shared with the dialog and the
 * activity. The host context must be a YCHPaymentDetailActivity, because clicks cast it to call
 * refreshOrder, createOrder and setScrollEnabled. The last bound holder is cached so that
 * selectCoupon, fillSavedContact and clearCoupon can reach the views later.
 */
package presenter;

import com.ralvadex.clues.utils.LoginHelper;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.bean.PlaceOrderBean;
import com.ralvadex.ych.model.CarPaymentModel;
import com.ralvadex.ych.view.activity.YCHPaymentBottomDialogActivity;
import com.ralvadex.ych.view.activity.YCHPaymentDetailActivity;
import com.drarono.router.Router;

/**
 * @Description 下单
 */
public class PlaceOrderAdapter extends BaseWrapperItemViewBinder<PlaceOrderBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Holder from the most recent onBindViewHolder; selectCoupon, fillSavedContact and clearCoupon
     * dereference it, so they may only run after at least one bind.
     */
    private BaseWrapperMultiTypeViewHolder holder;
    /**
     * Per adapter instance, becomes true after the first bind has prefilled the contact fields.
     */
    private boolean contactFilled = false;

    public PlaceOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_place_order;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull PlaceOrderBean item) {
        // Cached before anything else, because fillSavedContact further down reads the views
        // through this field rather than through the parameter.
        this.holder = holder;

        EditText nameEdit = holder.findView(R.id.ych_edittext_name);
        EditText mobileEdit = holder.findView(R.id.ych_edittext_mobile);
        ImageView nameClear = holder.findView(R.id.ych_iv_name_close);
        ImageView phoneClear = holder.findView(R.id.ych_iv_phone_close);
        InputFieldBinder.bindClearableInputs(nameEdit, mobileEdit, nameClear, phoneClear);
        // Each input gets its own focus listener that toggles only its matching clear icon and
        // adjusts list scrolling around this item.
        setupFocusListener(nameEdit, nameClear, holder);
        setupFocusListener(mobileEdit, phoneClear, holder);

        // 回显联系人信息（仅首次 bind 时执行）
        if (!contactFilled) {
            fillSavedContact();
            // Set after filling so that later rebinds of the same item, such as after scrolling,
            // do not overwrite what the user has typed since.
            contactFilled = true;
        }

        // An empty colour name leaves whatever the colour TextView already shows.
        if (!StringUtils.isEmpty(item.colorName)) {
            TextView textView = holder.findView(R.id.ych_textview_color);
            textView.setText(item.colorName);
        }
        View colorView = holder.findView(R.id.ych_ll_color);
        colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开弹窗前清除输入框焦点
                nameEdit.clearFocus();
                mobileEdit.clearFocus();
                // Focus is cleared before the dialog opens and again on its result; failures from
                // the dialog observable are swallowed, leaving the row unchanged.
                ActivityLauncher.startActivityForResult((Activity) getContext(), YCHPaymentBottomDialogActivity.newIntent(getContext(), 2)).subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        nameEdit.clearFocus();
                        mobileEdit.clearFocus();
                        // The dialog itself stores the chosen colour in CarPaymentModel; only its
                        // name is read back here.
                        String color = CarPaymentModel.getsInstance().getSelectorColor().getColorName();
                        TextView textView = holder.findView(R.id.ych_textview_color);
                        textView.setText(color);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
            }
        });
        View cityView = holder.findView(R.id.ych_ll_city_item);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.clearFocus();
                mobileEdit.clearFocus();
                // The city picker opens the dialog with argument 4, and its result handler resets
                // dependent selections.
                ActivityLauncher.startActivityForResult((Activity) getContext(), YCHPaymentBottomDialogActivity.newIntent(getContext(), 4)).subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        nameEdit.clearFocus();
                        mobileEdit.clearFocus();
                        String city = CarPaymentModel.getsInstance().getSelectorCity().cityName;
                        TextView textView = holder.findView(R.id.ych_textview_city);
                        textView.setText(city);
                        // Dealer and coupon are cleared in both the model and the UI after every
                        // city pick, because both pickers refuse to open without a city and a
                        // previous choice would otherwise survive the change.
                        CarPaymentModel.getsInstance().selectorDealer(null);
                        CarPaymentModel.getsInstance().selectorCoupon(null);
                        textView = holder.findView(R.id.ych_textview_dealer);
                        textView.setText("");
                        textView = holder.findView(R.id.ych_textview_coupon);
                        textView.setText("");

                        // Only when the product's area promotion flag equals 1 does a city change
                        // trigger the activity to refresh the order.
                        if (CarPaymentModel.getsInstance().getDetail().getProduct().getAreaPromotion() == 1) {
                            ((YCHPaymentDetailActivity) getContext()).refreshOrder();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
            }
        });

        View dealerView = holder.findView(R.id.ych_ll_dealer_item);
        dealerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.clearFocus();
                mobileEdit.clearFocus();
                // Guard: without a selected city a toast is shown and no dialog opens.
                if (CarPaymentModel.getsInstance().getSelectorCity() == null) {
                    ToastUtils.show("请选择城市");
                    return;
                }
                ActivityLauncher.startActivityForResult((Activity) getContext(), YCHPaymentBottomDialogActivity.newIntent(getContext(), 3)).subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        // Unlike the colour and city handlers, this result handler does not clear
                        // focus again before updating the dealer text.
                        String dealer = CarPaymentModel.getsInstance().getSelectorDealer().dealerName;
                        TextView textView = holder.findView(R.id.ych_textview_dealer);
                        textView.setText(dealer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
            }
        });
        FormProtocolCheckBox checkBox = holder.findView(R.id.ych_textview_confrim_tip);
        // The notice URL comes from the payment detail; tapping the link opens it in
        // BPWebViewActivity.
        checkBox.appendLink("《购买须知》", CarPaymentModel.getsInstance().getDetail().getNotice(), new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View view, String url) {
                BPWebViewActivity.open((Activity) getContext(), url);
            }

            @Override
            public void onCheckedChange(View view, boolean isChecked) {
                // The checked state is written straight to the model, so the order flow reads the
                // agreement from CarPaymentModel; unchecking also shows a reminder toast.
                CarPaymentModel.getsInstance().setAgree(isChecked);
                if (!isChecked) {
                    ToastUtils.show("请同意购买须知");
                }
            }
        });

        View confirm = holder.findView(R.id.ych_textview_confrim);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click event is tracked with the product's pbId before order creation starts,
                // so it is recorded even if creation then fails its checks.
                new EventTracker.Builder().setCtitle("lijixiadan")
                        .setRefid("" + CarPaymentModel.getsInstance().getDetail().getProduct().getPbId())
                        .setCrgn("middle")
                        .setRefType("car_model")
                        .setType(Eventor.Type.CLICK)
                        .build().track();

                ((YCHPaymentDetailActivity) getContext()).createOrder("middle", new CarPaymentPresenter.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        // If createOrder needed a login, the contact fields are refilled, because
                        // a login can supply a mobile number and name that were missing before.
                        fillSavedContact();
                    }

                    @Override
                    public void onCheckFailed() {
                    }
                });
            }
        });
        // The coupon row and its divider are made visible only for product type 21; for other
        // types their visibility stays as the layout defines it.
        if (CarPaymentModel.getsInstance().getDetail().getProduct().getTypeId() == 21) {
            holder.findView(R.id.ych_ll_coupon_item).setVisibility(View.VISIBLE);
            holder.findView(R.id.ych_item_coupon_line).setVisibility(View.VISIBLE);
            holder.findView(R.id.ych_ll_coupon_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nameEdit.clearFocus();
                    mobileEdit.clearFocus();
                    // A logged-out user is sent to login first, and selectCoupon runs only if the
                    // login observable emits a result.
                    if (LoginHelper.isLoggedIn()) {
                        selectCoupon();
                    } else {
                        LoginHelper.startLogin((Activity) getContext()).subscribe(new Consumer<Intent>() {
                            @Override
                            public void accept(Intent intent) throws Exception {
                                selectCoupon();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Opens the coupon dialog with argument 5 and mirrors the chosen coupon in the coupon row;
     * like the dealer row, it requires a selected city.
     */
    public void selectCoupon() {
        if (CarPaymentModel.getsInstance().getSelectorCity() == null) {
            ToastUtils.show("请选择城市");
            return;
        }
        ActivityLauncher.startActivityForResult((Activity) getContext(), YCHPaymentBottomDialogActivity.newIntent(getContext(), 5)).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {

                CouponBean.CouPon coupon = CarPaymentModel.getsInstance().getSelectorCoupon();
                TextView textView;
                // A null selection, for example when no coupon was picked, blanks the row rather
                // than leaving an earlier coupon name.
                if (coupon == null) {
                    textView = holder.findView(R.id.ych_textview_coupon);
                    textView.setText("");

                } else {
                    textView = holder.findView(R.id.ych_textview_coupon);
                    textView.setText(coupon.getCouponName());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 回显联系人信息
     */
    public void fillSavedContact() {
        // Views are looked up through the cached holder, so this only works after a bind.
        EditText nameEdit = holder.findView(R.id.ych_edittext_name);
        EditText mobileEdit = holder.findView(R.id.ych_edittext_mobile);
        ImageView nameClear = holder.findView(R.id.ych_iv_name_close);
        ImageView phoneClear = holder.findView(R.id.ych_iv_phone_close);

        // 手机号：优先已保存的手机号，其次登录用户手机号
        String savedMobile = getSavedMobile();
        // Order of preference: a saved mobile wins; only when it is empty and the user is logged
        // in is the login mobile used, and an empty login mobile leaves the field untouched.
        if (!StringUtils.isEmpty(savedMobile)) {
            mobileEdit.setText(savedMobile);
        } else if (LoginHelper.isLoggedIn()) {
            String loginMobile = LoginHelper.getMobile();
            if (!StringUtils.isEmpty(loginMobile)) {
                mobileEdit.setText(loginMobile);
            }
        }

        // 姓名：优先已保存的姓名，其次登录用户姓名
        String savedUserName = getSavedUserName();
        // Same rule for the name: e.g. saved name empty, logged in with login name "Li" gives
        // "Li".
        if (!StringUtils.isEmpty(savedUserName)) {
            nameEdit.setText(savedUserName);
        } else if (LoginHelper.isLoggedIn()) {
            String loginName = LoginHelper.getUserName();
            if (!StringUtils.isEmpty(loginName)) {
                nameEdit.setText(loginName);
            }
        }

        // After the programmatic fill, focus is dropped and both clear icons are hidden so no icon
        // stays visible on a field the user is not editing.
        nameEdit.clearFocus();
        mobileEdit.clearFocus();
        nameClear.setVisibility(View.GONE);
        phoneClear.setVisibility(View.GONE);
    }

    /**
     * Attaches a focus listener that manages scrolling and the clear icon for one input; the
     * activity's recycler_view must exist when this is called.
     */
    private void setupFocusListener(EditText editText, View clear, BaseWrapperMultiTypeViewHolder holder) {
        // Looked up once per call and captured by the listener, so it assumes the list view is not
        // replaced while this item is bound.
        final RecyclerView recyclerView = ((Activity) getContext()).findViewById(R.id.recycler_view);

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // If this item is the first visible one, scrolling of the activity is disabled;
                // otherwise gaining focus scrolls the list by the item's top offset.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Read at focus time and captured for the posted scroll, e.g. an item 300 px below
                // the list top scrolls up by 300 px, aligning it with the top.
                int holderTop = holder.itemView.getTop(); // 获取 holder.itemView 的 top 位置
                boolean condition = firstVisibleItemPosition == holder .getAdapterPosition();
                if(condition){
                    ((YCHPaymentDetailActivity) getContext()).setScrollEnabled(false);
                }else if (hasFocus){
                    // Posted so the scroll runs after the current focus change has been processed
                    // rather than inside it.
                    recyclerView.post(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            recyclerView.smoothScrollBy(0, holderTop);
                        }
                    });
                }
                // The clear icon appears only on a focused field with text and is always hidden on
                // focus loss.
                if(hasFocus){
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        clear.setVisibility(View.VISIBLE);
                    }
                }else{
                    clear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets the coupon row text and the model's coupon selection together; like the other public
     * methods it needs a prior bind.
     */
    public void clearCoupon() {
        TextView textView = holder.findView(R.id.ych_textview_coupon);
        textView.setText("");
        CarPaymentModel.getsInstance().selectorCoupon(null);
    }

    /**
     * Fetched through the Router service path with the activity as a parameter, and the result is
     * cast to String; fillSavedContact checks it with StringUtils.isEmpty.
     */
    private String getSavedMobile() {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveMobile")
                .addMethodParams("key_activity", (Activity)getContext())
                .execute();
    }

    /**
     * Same Router call as getSavedMobile but asking for the saved user name; protected rather than
     * private, so subclasses can reach or override it.
     */
    protected String getSavedUserName() {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("getCluesSaveUserName")
                .addMethodParams("key_activity", (Activity) getContext())
                .execute();
    }




}
