/*
 * Shows a full-width dialog at the bottom of the screen for one sales consultant. It displays the
 * avatar, name and dealer, rating, and reply and online durations. It offers actions to open the
 * dealer map, start a chat, dial the consultant or close. onCreate sets up the window, then
 * initData puts the dealer's detail record into mDealerDetailInfo, from the local database or else
 * the network. initView then fills the views and attaches the shared mListener. The map action
 * needs that record, so it does nothing until the lookup has produced one, and every action
 * launches from the owner activity given to the constructor.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.DealerController;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.model.DealerSingle;
import com.drarono.autoeasy.model.SalesConsultant;
import com.drarono.autoeasy.module.cartype.ConcreDealerMapNewActivity;
import com.drarono.autoeasy.module.cartype.chat.ConversationActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.DealerDetailDao;
import com.drarono.ycbaselib.datebase.model.DealerDetailInfo;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.NumberFormat;

public class SalesConsultantDialog extends Dialog {


    /**
     * Consultant whose details are shown; it is set at construction and read by initData, initView
     * and every click path, so it must be non-null before onCreate runs.
     */
    private SalesConsultant mSalesConsultant;
    /**
     * Dealer detail record for the consultant's VendorId; it stays null until the database lookup
     * or the network callback fills it, and the dealer-address click is ignored while it is null.
     */
    private DealerDetailInfo mDealerDetailInfo;

    public SalesConsultantDialog(Activity activity, SalesConsultant salesConsultant) {
        // The owner activity is stored because the listeners use getOwnerActivity() to start
        // activities and to show or dismiss dialogs; the second super argument is a theme resource
        // id.
        super(activity, 2131427575);
        this.setOwnerActivity(activity);
        this.mSalesConsultant = salesConsultant;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise the platform throws;
        // here it removes the title bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(2130969020);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Bottom gravity together with the MATCH_PARENT width set on the window attributes below
        // lays the dialog out as a full-width sheet at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        // initData runs before initView, so a record found in the database is already in place
        // when the views get their listeners; a network result only arrives later through the
        // callback.
        initData();
        initView();
    }

    private void initData() {

        //查询数据库，若存在则直接从数据库读取，否则请求网络。
        DealerDetailInfo dealerDetailInfo = DealerDetailDao.getInstance().findByVendorId("" + mSalesConsultant.VendorId);

        if (dealerDetailInfo != null) {
            mDealerDetailInfo = dealerDetailInfo;
        } else {
            DealerController.getDealerDetailInfo("" + mSalesConsultant.VendorId, new NetCallback<DealerDetailInfo>() {
                @Override
                public void onSuccess(final DealerDetailInfo result) {
                    // A null network result leaves mDealerDetailInfo null and saves nothing, so
                    // the address click keeps doing nothing; no failure callback is overridden
                    // here.
                    if (result != null) {
                        mDealerDetailInfo = result;
                        //保存数据库
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                DealerDetailDao.getInstance().save(result);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * One listener shared by every clickable view, dispatching on view id; each exit path,
     * including the early return, calls the tracing exit hook to pair with the enter hook at the
     * top.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                //经销商地址
                case R.id.dealerAddress:
                    if (mDealerDetailInfo == null){
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    Analytics3.analytics.trackConsultantId(mSalesConsultant.SCId);
                    // Map coordinates come from the dealer record, while address, business mode
                    // and name come from the consultant; the DealerSingle travels as a
                    // Serializable inside a nested bundle under "mydealer".
                    DealerSingle dealerSingle = new DealerSingle();
                    dealerSingle.setBaiduMapLn(String.valueOf(mDealerDetailInfo.BaiduMapLng));
                    dealerSingle.setBaiduMapLat(String.valueOf(mDealerDetailInfo.BaiduMapLat));
                    dealerSingle.setDealerSaleAddr(mSalesConsultant.VendorAdr);
                    dealerSingle.setDealerBizMod(mSalesConsultant.VendorBizMode + "");

                    Intent intent = new Intent(getOwnerActivity(), ConcreDealerMapNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dealer", dealerSingle);
                    intent.putExtra("mydealer", bundle);
                    intent.putExtra("fullname", mSalesConsultant.VendorName);
                    intent.putExtra("dealername", mSalesConsultant.VendorName);
                    getOwnerActivity().startActivity(intent);
                    break;

                //聊天
                case R.id.chat:
                    Analytics3.analytics.trackConsultant(mSalesConsultant, 5,1);
                    // Chat goes through the login flow: the Runnable given as its first callback
                    // opens the conversation and then dismisses this dialog, and the second
                    // callback is null.
                    LoginActivity.builder().build()
                            .setCallbacks(new Runnable() {
                                @Override
                                public void run() {
                                    ConversationActivity.start(getOwnerActivity(), mSalesConsultant);
                                    ResourceUtils.dismissDialog(getOwnerActivity(), SalesConsultantDialog.this);
                                }
                            }, null)
                            .start(getOwnerActivity());
                    break;

                //电话
                case R.id.phone:
                    Analytics3.analytics.trackConsultant(mSalesConsultant, 5,2);
                    // A confirmation dialog shows the mobile number as its first button; only the
                    // CHOSED choice dials, and any choice dismisses the confirmation afterwards.
                    final Choose2BtnDialogForCheyouDetail choose2BtnDialogForCheyouDetail = new Choose2BtnDialogForCheyouDetail(getOwnerActivity());
                    choose2BtnDialogForCheyouDetail.setFristBtnTxt(mSalesConsultant.SCMobile);
                    choose2BtnDialogForCheyouDetail.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
                        @Override
                        public void onChooseOnClick(int which) {
                            switch (which) {
                                case Choose2BtnDialogForCheyouDetail.CHOSED://呼叫
                                    Analytics3.analytics.trackConsultantCall(mSalesConsultant);
                                    Uri uri;
                                    try {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // rather than placing the call; any exception from parsing
                                        // or starting the activity is printed and reported with a
                                        // toast.
                                        uri = Uri.parse("tel:" + mSalesConsultant.SCMobile);
                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                        getOwnerActivity().startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.show(2131363736);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            ResourceUtils.dismissDialog(getOwnerActivity(), choose2BtnDialogForCheyouDetail);
                        }
                    });
                    ResourceUtils.showDialog(getOwnerActivity(), choose2BtnDialogForCheyouDetail);
                    break;
                //关闭
                case R.id.close_tv:
                    ResourceUtils.dismissDialog(getOwnerActivity(), SalesConsultantDialog.this);
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private void initView() {
        //头像
        CircleImageView avatar = (CircleImageView) findViewById(R.id.avatar);

        ImageLoader2.getInstance().displayImage(mSalesConsultant.SCPic, avatar);
        ((TextView) findViewById(R.id.title_tv)).setText(mSalesConsultant.SCName + "-" + mSalesConsultant.VendorName);

        TextView dealerAddressTV = (TextView) findViewById(R.id.dealerAddress);
        dealerAddressTV.setText(mSalesConsultant.VendorAdr);
        dealerAddressTV.setOnClickListener(mListener);

        //评分
        TextView num = (TextView) findViewById(R.id.num);

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        // The score is shown with at most one fractional digit in the default locale, e.g. 4.56 is
        // shown as "4.6", while the rating bar below gets the raw value.
        String score = numberFormat.format(mSalesConsultant.saleEvaluateScore);
        num.setText(score + "评分");

        RatingBar ratingBar = (RatingBar) findViewById(R.id.star);
        ratingBar.setRating(mSalesConsultant.saleEvaluateScore);

        TextView replyTime = (TextView) findViewById(R.id.replyTime);
        replyTime.setText(getFormatTime(mSalesConsultant.replyDuration));

        TextView onlineTime = (TextView) findViewById(R.id.onlineTime);
        onlineTime.setText(getFormatTime(mSalesConsultant.onlineDuration));

        View chat = findViewById(R.id.chat);
        // The chat button is shown and wired only when isim equals 1; otherwise it is removed from
        // layout with GONE and never receives the listener.
        if (mSalesConsultant.isim == 1) {
            chat.setVisibility(View.VISIBLE);
            chat.setOnClickListener(mListener);
        } else {
            chat.setVisibility(View.GONE);
        }
        findViewById(R.id.phone).setOnClickListener(mListener);
        TextView closeTv = (TextView) findViewById(R.id.close_tv);
        closeTv.setOnClickListener(mListener);
    }

    /**
     * Turns a duration in seconds into text. 3600 and up becomes hours with at most one decimal,
     * e.g. 5400 gives "1.5小时". 60 and up becomes whole minutes by integer division, e.g. 150 gives
     * "2分钟". 1 to 59 stays as seconds, and zero or negative gives "0小时".
     */
    private String getFormatTime(int Duration) {
        String duration = "";
        if (Duration >= 3600) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            String hours = numberFormat.format(Duration / 3600F);
            duration = hours + "小时";
        } else if (Duration >= 60) {
            duration = Duration / 60 + "分钟";
        } else if (Duration > 0) {
            duration = Duration + "秒";
        } else {
            duration = "0小时";
        }
        return duration;
    }
}
