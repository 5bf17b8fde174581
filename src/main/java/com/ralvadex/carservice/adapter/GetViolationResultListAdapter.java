/*
 * Lists GetViolationModel items in a recycler view and forwards taps on a row and on its action
 * button to a listener. Holders come from onCreateViewHolder through createHolder and are bound
 * through bindItemViewHolder and bindItem, which sets the click listeners and then lets the holder
 * fill its views. Each bind first resets the action button to the defaults captured from the
 * layout, because recycled holders keep the previous row's state. processUrl makes sure the user
 * is logged in and then opens a web page with the user id and an encrypted token appended, in one
 * of two URL formats.
 */
package com.ralvadex.carservice.adapter;

import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.LoginHelper;
import com.ralvadex.carmodel.utils.ModuleRouter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.drarono.autoeasy.model.GetViolationModel;
import com.ralvadex.carservice.widget.DateUtils2;
import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.libcommon.tools.LogUtil;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GetViolationResultListAdapter extends BaseRecyclerAdapter {
    /**
     * Null until setListener is called, and both kinds of click are ignored while it is null.
     */
    private ItemActionListener listener;
    public interface ItemActionListener{
        void onActionClick(GetViolationModel data);
        void onItemClick(GetViolationModel data);
    }
    private Activity activity;
    /**
     * setViolations stores the caller's list itself, so clearViolations also empties that list;
     * getItemCount treats a null list as empty.
     */
    private List<GetViolationModel> violations = new ArrayList<GetViolationModel>();

    public GetViolationResultListAdapter(Activity context){
        this.activity = context;
    }

    public void setViolations(List<GetViolationModel> models){
        this.violations = models;
    }

    public void clearViolations() {
        violations.clear();
    }

    public GetViolationModel getViolation(int position) {
        return violations.get(position);
    }

    /**
     * The position is fixed when the row is bound, and each click looks the item up at that index
     * when it happens.
     */
    public void bindItem(GetViolationViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(violations.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.agentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onActionClick(violations.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.bind(violations.get(position));
    }

    public GetViolationViewHolder createHolder(ViewGroup parent, int viewType) {
        View mHeaderView = LayoutInflater.from(activity).inflate(R.layout.carservice_adapter_get_violation_result_item_new, parent, false);
        return new GetViolationViewHolder(mHeaderView);
    }

    public GetViolationViewHolder createPlaceholderHolder(ViewGroup parent,int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return violations == null ? 0 : violations.size();
    }

    /**
     * An empty or null URL does nothing. A logged-in user gets the page at once; otherwise the
     * page opens when the login result arrives, and a login error is swallowed. The flag picks the
     * user_id format or the encrykey format.
     */
    public  void processUrl(final String url, final boolean isUsedForCrash) {
        if (!StringUtils.isEmpty(url)) {
            LogUtil.debug("mylog", "processURL    " + url);
            if (LoginHelper.isLoggedIn()) {
                if (isUsedForCrash) {
                    openUserUrl(url);
                } else {
                    openEncryptedUrl(url);
                }
            } else {
                LoginHelper.login(activity).subscribe(intent -> {
                    if (isUsedForCrash) {
                        openUserUrl(url);
                    } else {
                        openEncryptedUrl(url);
                    }
                }, throwable -> {
                });


            }
        }
    }

    /**
     * Everything from the first "user_id=" on is dropped, then user_id, a fixed user_from and a
     * token are appended, so "page?a=1&user_id=5" becomes
     * "page?a=1&user_id=<id>&user_from=...&token=...". A URL without "user_id=" is kept whole, and
     * "user_id=" is added right after it with no separator. The token is the user id joined to
     * user_from, encrypted with a fixed key and URL-encoded. Any exception is printed and no page
     * is opened.
     */
    private void openUserUrl(String url) {
        try {
            url = url.split("user_id=")[0];
            StringBuilder builder = new StringBuilder(url);
            int userId = ModuleRouter.getUserId();
            String userFrom = "YCWYY2017";
            String token = "";
            String plainStr = userId + userFrom;
            String aesKey = "AES_KEY_16_BYTES";
            token = URLEncoder.encode(CryptoUtils.encrypt(plainStr, aesKey), "UTF-8");
            builder.append("user_id=").append(userId).append("&user_from=").append(userFrom)
                    .append("&token=").append(token);
            url = builder.toString();
            WebViewLauncher.open(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key comes from decrypting the encrykey parameter, and the token encrypts user id,
     * user_from and carnumber joined together. Without an encrykey the token stays empty and is
     * sent as "token=". The URL is cut at the first "&encrykey", so
     * "page?user_from=X&carnumber=Y&encrykey=K&z=1" becomes
     * "page?user_from=X&carnumber=Y&user_id=<id>&token=<token>", and any parameter after encrykey
     * is lost.
     */
    private void openEncryptedUrl(String url) {
        try {
            Uri baseUri = Uri.parse(url);
            //加密信息
            String encrykey = baseUri.getQueryParameter("encrykey");
            String decodeKey = "";
            if (!StringUtils.isEmpty(encrykey)) {
                decodeKey = CryptoUtils.decrypt(encrykey);
            }
            String token = "";
            String user_from = baseUri.getQueryParameter("user_from");
            String carnumber = Uri.decode(baseUri.getQueryParameter("carnumber"));
            String plainStr = "";
            int userId = ModuleRouter.getUserId();
            plainStr = userId + user_from + carnumber;
            if (!StringUtils.isEmpty(decodeKey)) {
                token = CryptoUtils.encrypt(plainStr, decodeKey);
            }
            token = URLEncoder.encode(token, "UTF-8");
            url = url.split("&encrykey")[0];
            StringBuilder builder = new StringBuilder(url);
            builder.append("&user_id=").append(userId).append("&token=").append(token);
            url = builder.toString();
            WebViewLauncher.open(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views once; the agent button's layout text and colors are saved here so
     * bind can restore them on each reuse.
     */
    class GetViolationViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView reasonView;
        TextView locationView;
        TextView agentView;
        TextView pointView;
        TextView pointCharView;
        TextView fineView;
        TextView canProcessMsgView;
        TextView archiveView;
        CharSequence defaultAgentText;
        ColorStateList defaultAgentColors;

        GetViolationViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        public void findViews(View itemView) {
            dateView = itemView.findViewById(R.id.carservice_txt_date);
            reasonView = itemView.findViewById(R.id.carservice_txt_reason);
            locationView = itemView.findViewById(R.id.carservice_txt_location);
            agentView = itemView.findViewById(R.id.carservice_txt_agent);
            pointView = itemView.findViewById(R.id.carservice_txt_point);
            pointCharView = itemView.findViewById(R.id.carservice_txt_point_char);
            fineView = itemView.findViewById(R.id.carservice_txt_fine);
            canProcessMsgView = itemView.findViewById(R.id.tv_canprocessmsg);
            archiveView = itemView.findViewById(R.id.tv_archive);
            defaultAgentText = agentView.getText();
            defaultAgentColors = agentView.getTextColors();

        }

        public void bind(GetViolationModel data) {

            dateView.setText(DateUtils2.formatDate(data.vdate));
            reasonView.setText(data.detail);
            locationView.setText(data.address);
            // Zero or negative points blank the number and hide its unit label.
            if (data.point > 0) {
                pointView.setText(String.valueOf(data.point));
                pointCharView.setVisibility(View.VISIBLE);
            } else {
                pointView.setText("");
                pointCharView.setVisibility(View.GONE);
            }
            fineView.setText(String.valueOf(data.money));
            // The button is reset to enabled, its layout text and colors and the blue background
            // before any status styling, so a row recycled from a disabled one works again.
            agentView.setEnabled(true);
            agentView.setText(defaultAgentText);
            agentView.setTextColor(defaultAgentColors);
            agentView.setBackgroundResource(R.drawable.carservice_3377ff_corner_100);
            // Only status 0 changes the button. A canprocess of 1 shows the help-pay label, a
            // non-empty archive shows a white action label, and anything else greys the button out
            // and disables it. Other statuses keep the defaults.
            if (data.status == 0) {
                if (data.canprocess == 1) {
                    agentView.setText(R.string.carservice_can_help_pay);
                    agentView.setTextColor(activity.getResources().getColor(R.color.carservice_c_ffffff));
                } else {
                    if (!StringUtils.isEmpty(data.archive)) {
                        agentView.setTextColor(activity.getResources().getColor(R.color.carservice_c_ffffff));
                        agentView.setText("立即处理");
                    } else {
                        agentView.setBackgroundResource(R.drawable.carservice_f8f8f8_corner_100);
                        agentView.setTextColor(activity.getResources().getColor(R.color.carservice_c_cccccc));
                        agentView.setText("不可办理");
                        agentView.setEnabled(false);
                    }
                }
            }
            if (!StringUtils.isEmpty(data.archive)) {
                final String archiveText = data.archive;
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                // The span covers the last two characters, the trailing copy word of the format
                // string. A tap copies only the archive number to the clipboard, shows a toast and
                // records an event.
                spannableString.append(String.format("决定书编号: %s  复制", data.archive));
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(archiveText);
                        ToastUtils.show("复制");
                        EventTracker.track("fuzhifadanbianhao");
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Keeps the link color fixed and removes the underline that ClickableSpan
                        // draws by default.
                        super.updateDrawState(ds);
                        ds.setColor(activity.getResources().getColor(R.color.carservice_c_3377FF));
                        ds.setUnderlineText(false);
                    }
                }, spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                archiveView.setText(spannableString);
                // Without a LinkMovementMethod the ClickableSpan would not receive taps.
                archiveView.setMovementMethod(LinkMovementMethod.getInstance());
                archiveView.setVisibility(View.VISIBLE);
            } else {
                archiveView.setVisibility(View.GONE);
            }
            // The message line is shown only when the model carries one and is hidden otherwise,
            // so a recycled row drops an old message.
            if (!StringUtils.isEmpty(data.canprocessmsg)) {
                canProcessMsgView.setText(data.canprocessmsg);
                canProcessMsgView.setVisibility(View.VISIBLE);
            } else {
                canProcessMsgView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return createPlaceholderHolder(viewGroup, i);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast needs holders built by createHolder, which is what onCreateViewHolder returns.
        bindItem((GetViolationViewHolder)viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
