/*
 * Runs a chat screen where questions from voice input, suggestion tags and a choice dialog go
 * through a ChatPresenter, and the JSON replies come back to the registered ChatCallback. That
 * callback parses a VoiceModel and branches on its type code: it shows the reply as a spoken hint
 * with new tags, fills the entry page (date, welcome text, banner), or passes the raw JSON to
 * another activity. A BasementView layers a scrolling front view over a basement view, and the
 * scroll offset drives fades and a card-list request whose result becomes a vertical pager of card
 * fragments. One Handler runs two self-rescheduling countdowns that hide the hint and the
 * recognition text. The lifecycle methods re-register the callback, resend the entry query while
 * no date is shown, and restore the default tags when the tag list is empty.
 */
package com.drarono.elita_lib.ui.main;

import share.AiHomeNavigator;
import share.AppState;
import share.CameraSupport;
import share.CardStackListener;
import share.ChatCallback;
import share.ChatEventListener;
import share.ChatPresenter;
import share.ComponentClickListener;
import presenter.DensityUtils;
import share.EncyclopediaViewCallback;
import share.ItemClickHost;
import share.LogUtils;
import com.ralvadex.rongyun.util.LoginChecker;
import share.PermissionChecker;
import share.PrefsHelper;
import share.SoftKeyboardListener;
import com.ralvadex.libcommon.tools.ToastUtils;
import share.VoiceAvailability;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.point.PointTracker;
import com.drarono.elita_lib.common.service.VoiceCallbackService;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.CardStackBean;
import com.drarono.elita_lib.model.NewUserParam;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.appearance.AppearanceContrastActivity;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.camera.ElitaAiCameraActivity;
import com.drarono.elita_lib.ui.configure.a.TagAdapter;
import com.drarono.elita_lib.ui.encyclopedia.EncyclopediaActivity;
import com.drarono.elita_lib.ui.main.banner.ElitaBanner;
import com.drarono.elita_lib.ui.main.banner.BannerStyle;
import com.drarono.elita_lib.ui.sticker.StickerJigsawActivity;
import com.drarono.elita_lib.ui.video.a.CardPagerAdapter;
import com.drarono.elita_lib.ui.video.b.CardViewFactory;
import com.drarono.elita_lib.ui.video.card.OrientedViewPager;
import com.drarono.elita_lib.ui.video.card.a.CardPageTransformer;
import com.drarono.elita_lib.ui.widget.BasementView;
import com.drarono.elita_lib.ui.widget.ItemSpaceDecoration;
import com.drarono.elita_lib.ui.widget.PopupListener;
import com.drarono.elita_lib.ui.widget.VoiceView;
import com.drarono.elita_lib.ui.widget.c.CarChoiceDialog;
import com.drarono.elita_lib.ui.widget.c.FirstGuideDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Main chat screen: voice input, suggestion tags, banner and swipeable content cards.
 */
@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)

public class MainChatActivity extends ElitaBaseActivity implements CardStackListener, EncyclopediaViewCallback, ItemClickHost.ItemClickListener, ChatEventListener {
    private static final String TAG4="MainChatActivity";

    @BindView(R2.id.elita_main_top_avatar)
    ImageView mElitaAvatar;

    @BindView(R2.id.elita_ip_logo)
    ImageView mIpContentLogo;

    @BindView(R2.id.elita_ip_tv)
    TextView mIpContentTv;

    @BindView(R2.id.elita_layout_xiao_ai_hint)
    TextView mXiaoAiHint;

    @BindView(R2.id.elita_bv)
    BasementView mElitaBv;

    @BindView(R2.id.elita_rl_main)
    RelativeLayout mMainRl;

    /**
     * Vertical card pager. It is visible only while the front layer's offset is above 300, and
     * setupCardPager fills it each time a card list arrives.
     */
    @BindView(R2.id.elita_rl_rcv_card)
    OrientedViewPager mOrientedViewPager;
    /**
     * Offline panel. onError shows it when the no-network message arrives before any response has
     * been parsed, and a type "28" response that has banner components hides it again.
     */
    @BindView(R2.id.elita_is_not_net_ll)
    LinearLayout mElitaIsNotNetLl;

    @BindView(R2.id.elita_is_not_net_btn)
    Button mElitaIsNotNetBtn;

    @BindView(R2.id.elita_rl_pic)
    RelativeLayout relativeLayoutPic;
    /**
     * Type code of the latest response whose type was non-empty. onSelect keeps it across
     * responses that have no type, and the value "41" makes tag queries carry a prefix.
     */
    private String lastType;

    /**
     * Last parsed response. It is null until the first onSuccess, and onError relies on that null
     * to decide whether to show the offline panel.
     */
    private VoiceModel voiceModel;
    /**
     * Used only as a one-shot latch. While it is empty, the next offset in 0..255 requests the
     * card list; an offset above 300 clears it again.
     */
    private List<Double> scrollOffsets = new ArrayList<>();
    private String replyText;
    /**
     * Set to 2 every time before being passed to the encyclopedia or appearance screens.
     */
    private int openMode = 0;
    private String selectedTag;
    TextView dateText;
    private ImageView avatarImage;
    RecyclerView recyclerView;
    private List<String> tagNames = new ArrayList<>();
    TextView welcomeText;
    /**
     * Loading popup created in setupVoice. onLoadStart shows it and onLoadFinish dismisses it; the
     * null checks cover calls made before setupVoice has run.
     */
    private PopupListener voiceController;
    ElitaBanner banner;
    private ImageView scrollArrow;
    /**
     * Ticks left before the hint hides. restartHintCountdown resets it to 10, and each HINT_HIDE
     * message, one second apart, decrements it.
     */
    private int hintCountdown = 10;
    /**
     * Ticks left before the recognition text hides. restartResultCountdown resets it to 2, and
     * each RESULT_HIDE message decrements it.
     */
    private int resultCountdown = 2;
    /**
     * Toggle state for avatar clicks. When true, the next click hides the hint; when false, the
     * next click shows it again. showReply sets it to true and onPause sets it to false.
     */
    private boolean hintShown = true;
    private TagAdapter tagAdapter;
    private VoiceView topVoiceView;
    private boolean voiceEnabled;
    /**
     * Both permissions are requested together under code 101. onRequestPermissionsResult checks
     * only grantResults[0], so RECORD_AUDIO must stay first in this array.
     */
    String[] permissions = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };
    @BindView(R2.id.elita_main_voice)
    VoiceView voiceView;
    /**
     * Camera mode, "1" or "2", kept across a permission request so that the code-2 result can
     * reopen the camera in the same mode.
     */
    private String pendingType = "";
    @BindView(R2.id.elita_main_tool_bar)
    TitleBar titleBar;
    @BindView(R2.id.elita_tv_result)
    TextView tvResult;
    private CardPagerAdapter cardPagerAdapter;
    /**
     * Pages given to CardPagerAdapter. They are rebuilt for each card list with one fragment per
     * card plus a trailing end page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * JSON form of NewUserParam, sent with every type-11 entry query. initView builds it and
     * onNewIntent rebuilds it.
     */
    private String newUserParamJson;
    /**
     * "1" only on the launch that first writes the new_user preference; "0" otherwise.
     */
    private String newUserFlag = "";
    private ChatPresenter chatPresenter;
    @BindView(R2.id.elita_voice_btn)
    ImageView voiceBtn;

    /**
     * Starts the screen with a plain intent; nothing in this class reads intent extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainChatActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elita_activity_chat;
    }

    /**
     * Builds the two-layer layout and wires scrolling, voice, clicks and tags. It then creates the
     * presenter, checks the microphone permission, may show the first-run guide and sets the voice
     * icon from the stored flag.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initView() {

        //新用户标识
        if (!PrefsHelper.getFlag(getApplication(), "new_user")) {
            // The first launch stores the flag and reports "1". Later launches find it stored and
            // report "0" until the preference is cleared.
            PrefsHelper.putBoolean(getApplication(), "new_user",true);
            newUserFlag = "1";
        } else {
            newUserFlag = "0";
        }


        // The first entry query carries "10000". onNewIntent resends with flag "0" and "11000".
        NewUserParam newUserParam = new NewUserParam(newUserFlag, "10000");
        Gson gson = new Gson();
        newUserParamJson = gson.toJson(newUserParam);
        // The basement layer holds the top layout with avatarImage, and the front layer holds the
        // scrolling content on a white background.
        RelativeLayout footView = (RelativeLayout) mElitaBv.getBasementLayout();
        footView.setBackgroundColor(getResources().getColor(R.color.elita_color_00000000));

        RelativeLayout frontView = (RelativeLayout) mElitaBv.getCurrentLayout();

        final LayoutInflater inflater = LayoutInflater.from(this);
        frontView.setBackgroundColor(getResources().getColor(R.color.elita_white));
        // The mMainRl parent is used only for layout params because attach is false. The view is
        // added to frontView further down.
        final RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.elita_main_scroller_layout, mMainRl, false);
        contentView.setBackground(getResources().getDrawable(R.drawable.elita_shape_main_list_bg));
        LinearLayout topView = (LinearLayout) inflater.inflate(R.layout.elita_main_top_layout, mMainRl, false);
        frontView.addView(contentView);
        footView.addView(topView);

        // Must run before the listeners and Glide loads below. It assigns avatarImage,
        // scrollArrow, recyclerView and other fields from the inflated layouts and overwrites
        // several @BindView fields, such as tvResult, voiceBtn, mElitaAvatar and mXiaoAiHint.
        bindTopViews(contentView, topView);

        //头像初始化
        Glide.with(this).load(R.drawable.elita_avatar).into(avatarImage);
        mElitaBv.watchScroll(contentView);
        // The arrow animates from the start. Only onPositionChanged reaching 0 stops and hides it.
        startArrowAnimation(scrollArrow);
        mElitaBv.setOnScrollListener(new BasementView.BasementScrollListener() {
            // Position 0 hides the arrow and any other position shows it. The visibility checks
            // make each branch act only on a change, so the animation is not restarted on every
            // callback.
            @Override
            public void onPositionChanged(int currentPosition) {
                if (currentPosition == 0) {
                    if (scrollArrow.getVisibility() == View.VISIBLE) {
                        scrollArrow.clearAnimation();
                        scrollArrow.setVisibility(View.GONE);
                    }
                } else {
                    if (scrollArrow.getVisibility() == View.GONE) {
                        scrollArrow.setVisibility(View.VISIBLE);
                        startArrowAnimation(scrollArrow);
                    }
                }
            }

            // Any positive offset hides the voice bar until onEdgeReached reports the top. Above
            // 300, the cards and avatar replace the logo. At or below 300, the logo fades in as
            // offset/300 (offset 150 gives alpha 0.5) and the cards are hidden.
            @Override
            public void onOffsetChanged(double offset) {
                if (offset > 0) {
                    voiceView.setVisibility(View.GONE);
                }
                if (offset > 300) {
                    // Clearing the latch lets the next drop below 256 request a fresh card list.
                    if (scrollOffsets != null) {
                        scrollOffsets.clear();
                    }
                    mIpContentLogo.setVisibility(View.GONE);
                    mIpContentTv.setVisibility(View.GONE);
                    mOrientedViewPager.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.VISIBLE);
                } else {
                    mIpContentTv.setVisibility(View.VISIBLE);
                    // Offsets 0..255 map directly onto the alpha range; offset 128, for example,
                    // makes both the background and the text half transparent. Between 256 and 300
                    // the last alpha set here stays.
                    if (offset < 256 && offset >= 0) {
                        // Only the first in-range offset after a reset sends the request, so
                        // scrolling through this band sends one request instead of one per
                        // callback.
                        if (scrollOffsets.size() == 0) {
                            LogUtils.d("我添加了");
                            scrollOffsets.add(offset);
                            chatPresenter.requestCardList("http://ai.chatcar.example/bot/ipcontent/getList");
                        }
                        mIpContentTv.getBackground().setAlpha((int) offset);
                        mIpContentTv.setTextColor(Color.argb((int) offset, 0, 0, 0));
                    }
                    avatarImage.setVisibility(View.GONE);
                    mIpContentLogo.setVisibility(View.VISIBLE);
                    mOrientedViewPager.setVisibility(View.GONE);
                    mIpContentLogo.setAlpha((float) (offset / 300));
                }
            }

            // Reaching the top edge brings back the voice bar that positive offsets hid.
            @Override
            public void onEdgeReached(boolean isTop) {
                if (isTop) {
                    voiceView.setVisibility(View.VISIBLE);
                }
            }
        });
        // 设置语音

        setupVoice();
        // setupVoice must come first because it creates voiceController and registers the
        // callback. These listeners and the tag strip use the views that bindTopViews resolved.
        setupClickListeners();
        setupRecycler();

        // The presenter is created after the listeners that call it are installed; those listeners
        // read the field only when they fire.
        chatPresenter = new ChatPresenter();
        chatPresenter.attachView(this);
        requestVoicePermission();
        // Shown on every start until first_main_guide is stored as true; this class never writes
        // that key.
        if (!PrefsHelper.getBoolean(this, "first_main_guide", false)) {
            new FirstGuideDialog().show(getSupportFragmentManager(), "");
        }
        // The icon follows the stored VOICE flag, the same key that voiceBtn's click handler
        // flips.
        if (PrefsHelper.getBoolean(this, "VOICE", false)) {
            voiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.elita_voice_open));
        } else {
            voiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.elita_voice_close));
        }
    }

    /**
     * Looks up views in the inflated layouts, which the bound fields do not reach. avatarImage
     * comes from topView; every other field comes from contentView.
     */
    private void bindTopViews(RelativeLayout contentView, LinearLayout topView) {
        avatarImage = topView.findViewById(R.id.elita_main_top_avatar);
        dateText = contentView.findViewById(R.id.elita_date);
        RelativeLayout voiceLayout = contentView.findViewById(R.id.elita_rl_volice);
        welcomeText = contentView.findViewById(R.id.elita_tv_welcome);
        banner = contentView.findViewById(R.id.elita_pic_banner);
        topVoiceView = contentView.findViewById(R.id.elita_voiceview);
        tvResult = contentView.findViewById(R.id.elita_tv_result);
        voiceBtn = contentView.findViewById(R.id.elita_voice_btn);
        mElitaAvatar = contentView.findViewById(R.id.elita_xiao_ai_avatar);
        mXiaoAiHint = contentView.findViewById(R.id.elita_xiao_ai_hint);
        recyclerView = contentView.findViewById(R.id.elita_rcy);
        scrollArrow = contentView.findViewById(R.id.elita_main_scroller_arrow_down_img);
    }

    /**
     * Slides the arrow from 50 px above down to its place over 2 s, restarting forever. Only
     * clearAnimation in onPositionChanged stops it.
     */
    private void startArrowAnimation(ImageView scrollArrow) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, -50, 0);
        animation.setDuration(2000);
        scrollArrow.setAnimation(animation);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.startNow();
    }

    /**
     * Below API 23, speech is enabled at once. On 23 and later, speech stays disabled until the
     * microphone is granted, and code 101 in onRequestPermissionsResult then turns it on. Devices
     * flagged by CameraSupport.isSpecialDevice are checked through PermissionChecker rather than
     * ContextCompat.
     */
    private void requestVoicePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CameraSupport.isSpecialDevice()) {
                if (PermissionChecker.hasAudioPermission(MainChatActivity.this)) {
                    voiceView.setCanSpeech(true);
                } else {
                    ActivityCompat.requestPermissions(MainChatActivity.this, permissions, 101);
                    voiceView.setCanSpeech(false);
                }
            } else {
                int permission = android.support.v4.content.ContextCompat.checkSelfPermission(MainChatActivity.this, Manifest.permission.RECORD_AUDIO);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    voiceView.setCanSpeech(false);
                    ActivityCompat.requestPermissions(MainChatActivity.this, permissions, 101);
                } else {
                    voiceView.setCanSpeech(true);
                }
            }

        } else {
            voiceView.setCanSpeech(true);
        }
    }

    /**
     * A horizontal strip backed by the shared tagNames list. Changing that list and calling
     * notifyDataSetChanged is how every other method updates the strip, and clicks arrive in
     * onItemClick.
     */
    private void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagAdapter = new TagAdapter(this, R.layout.elita_mark_item, tagNames);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.O000000o(new ItemSpaceDecoration(45, DensityUtils.dp2px(15, this)));
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(this);
    }

    private void setupClickListeners() {
        // Both title-bar buttons leave through AiHomeNavigator.backToHome.
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiHomeNavigator.getInstance().backToHome();
            }
        });
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiHomeNavigator.getInstance().backToHome();
            }
        });
        //弹出提示词
        mElitaAvatar.setOnClickListener(new View.OnClickListener() {
            // Hiding the hint cancels its countdown. Showing it again happens only when hint text
            // exists, and restarts the roughly 10 s countdown.
            @Override
            public void onClick(View v) {
                if (hintShown) {
                    hintShown = false;
                    if (hintHandler != null) {
                        // Passing null removes every pending message, so a pending
                        // recognition-text hide is cancelled as well.
                        hintHandler.removeCallbacksAndMessages(null);
                    }
                    mXiaoAiHint.setVisibility(View.GONE);
                } else {
                    hintShown = true;
                    if (!TextUtils.isEmpty(mXiaoAiHint.getText())) {
                        mXiaoAiHint.setVisibility(View.VISIBLE);
                        restartHintCountdown();
                    }
                }
            }
        });

        voiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read from the preference rather than from voiceEnabled, so the
                // toggle always flips the stored value. Turning voice off also stops any current
                // speech.
                voiceEnabled = PrefsHelper.getFlag(MainChatActivity.this, "VOICE");
                if (voiceEnabled) {
                    voiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.elita_voice_close));
                    voiceEnabled = false;
                    VoiceAvailability.setEnabled(voiceEnabled);
                    voiceView.stopSpeech();
                    PrefsHelper.putBoolean(MainChatActivity.this, "VOICE", false);
                } else {
                    voiceEnabled = true;
                    VoiceAvailability.setEnabled(voiceEnabled);
                    voiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.elita_voice_open));
                    PrefsHelper.putBoolean(MainChatActivity.this, "VOICE", true);
                }
            }
        });
        //选择车型弹框
        final CarChoiceDialog carChoiceDialog = new CarChoiceDialog();
        // Each option closes the dialog. The two camera labels set pendingType ("1" or "2") before
        // openCamera so that a later permission result can reuse it. "拼图选车" opens the jigsaw
        // screen, and any other label is sent as an ordinary query.
        carChoiceDialog.setOnChoiceListener(new CarChoiceDialog.CarChoiceListener() {
            @Override
            public void onChoice(View v, int p, String content) {
                if (content.equals("拍照识车") || content.equals("颜值选车")) {
                    if (content.equals("拍照识车")) {
                        pendingType = "1";
                    } else if (content.equals("颜值选车")) {
                        pendingType = "2";
                    }
                    openCamera(MainChatActivity.this, pendingType);

                } else if (content.equals("拼图选车")) {
                    StickerJigsawActivity.start(MainChatActivity.this);
                }else {
                    chatPresenter.sendQuery(content, 0, "");
                }
                carChoiceDialog.dismiss();
            }
        });
        voiceView.setOnVoiceListener(new VoiceView.VoiceCallback() {
            // State 0 is interim text, shown in the light-blue color. Any other state is final,
            // shown in white and hidden after about 2 s by the result countdown. Both paths push
            // the hint's hide time back by restarting its countdown.
            @Override
            public void onMessage(String content, int voiceState) {
                //0 是未结束语音问询 1是结束语音问询
                if (voiceState != 0) {
                    tvResult.setText(content);
                    tvResult.setTextColor(getResources().getColor(R.color.elita_color_white));
                    restartResultCountdown();
                } else {
                    tvResult.setTextColor(getResources().getColor(R.color.elita_color_A1D6FC));
                    tvResult.setText(content);
                }
                restartHintCountdown();
            }

            // A result of exactly "1" only re-runs the microphone permission check and shows
            // nothing. Any other result stops speech and is shown as text, without a hide
            // countdown.
            @Override
            public void onRecognized(String result) {
                if (result.equals("1")) {
                    requestVoicePermission();
                    return;
                }
                voiceView.stopSpeech();
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setText(result);
                tvResult.setTextColor(getResources().getColor(R.color.elita_color_white));
            }

            @Override
            public void onMoreClicked() {
                LogUtils.i("aaas", "我展示出来了");
                carChoiceDialog.show(getSupportFragmentManager(), "");
            }


            // Shows the text as is, keeping whatever color the last onMessage or onRecognized set.
            @Override
            public void onVoiceText(String voiceText) {
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setText(voiceText);
            }
        });

        mElitaIsNotNetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resends the same entry query as onResume, with the current
                // newUserParamJson.
                chatPresenter.sendQuery("", 11,newUserParamJson);
            }
        });
    }

    /**
     * Posts the count string together with the card's id, type and version. It is called with "1"
     * for the first card when a list loads and for each card page selected later.
     */
    private void reportCardClick(CardStackBean.DataBean dataBean, String viewCount) {
        chatPresenter.postCardClick("http://ai.chatcar.example/bot/ipcontent/skimClickCard", viewCount, dataBean.getId(), dataBean.getType(), dataBean.getVersion());
    }

    /**
     * Flagged devices start the camera directly. Other devices need both CAMERA and
     * WRITE_EXTERNAL_STORAGE; otherwise the two are requested under code 2, and a full grant
     * brings control back here with the stored pendingType.
     */
    private void openCamera(Activity context, String type) {
        if (CameraSupport.isSpecialDevice()) {
            ElitaAiCameraActivity.start(context, type);
        } else {
            int cameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int writePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                ElitaAiCameraActivity.start(context, type);
            } else {
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(context, permissions, 2);
            }
        }
    }

    /**
     * Must run before onLoadStart or onLoadFinish can show the popup. It also loads the avatar,
     * registers voiceCallback so query results reach this screen, and styles the title bar.
     */
    private void setupVoice() {
        voiceController = new PopupListener(this);
        voiceView.init(getApplication());
        voiceView.setPopupListener(voiceController);
        voiceView.setSoftListener(new SoftKeyboardListener() {
            // Remembers whether the hint was showing when the keyboard opened, so it is restored
            // only in that case.
            private boolean hintWasVisible;

            @Override
            public void onKeyboardShow() {
                hintWasVisible = mXiaoAiHint.getVisibility() == View.VISIBLE;
                mElitaAvatar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                mXiaoAiHint.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                // The 100 ms delay lets the keyboard finish closing before the avatar, the tag
                // strip and possibly the hint come back; a restored hint gets a fresh 10 s
                // countdown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hintWasVisible) {
                            mXiaoAiHint.setVisibility(View.VISIBLE);
                            restartHintCountdown();
                        }
                        mElitaAvatar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }, 100);

            }
        });

        Glide.with(this).load(R.drawable.elita_avatar).into(mElitaAvatar);
        VoiceCallbackService.getInstance().register(voiceCallback);
        setupTitleBar();
    }

    private void setupTitleBar() {
        titleBar.setLefeBackgroundImage(R.drawable.elita_ic_back);
        titleBar.setRightImage(R.drawable.elita_encyclopedia_finish);
        titleBar.setBgColor(getResources().getColor(R.color.elita_color_white));
        titleBar.setMiddleTitleText(getResources().getString(R.string.elita_name_hint));
        titleBar.setMiddleTitleTextColor(getResources().getColor(R.color.elita_color_0F1D37));
    }


    /**
     * Dismisses the loading popup, cancels both countdowns, hides the recognition text, stops
     * speech and detaches the callback; onResume attaches the callback again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onLoadFinish();
        if (hintHandler != null) {
            hintHandler.removeCallbacksAndMessages(null);
        }
        tvResult.setVisibility(View.GONE);
        voiceView.stopSpeech();
        // Setting hintShown to false makes the first avatar click after returning show the hint
        // instead of hiding it.
        hintShown = false;
        VoiceCallbackService.getInstance().unregister(voiceCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only when both checks pass are the tags and hint text cleared. The empty tagNames then
        // makes onResume load the default tags.
        if (AppState.isBackground()) {
            if (isScreenOn2()) {
                tagNames.clear();
                recyclerView.removeAllViews();
                tagAdapter.notifyDataSetChanged();
                mXiaoAiHint.setText("");
            }
        }

        mXiaoAiHint.setVisibility(View.GONE);
    }

    /**
     * Restores the default tags if the list is empty and repeats the entry query while no date has
     * been shown. A type "28" reply fills dateText, so the entry query is sent only until one such
     * reply has been shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 给默认的标签赋值

        if (tagNames.size() == 0) {
            showDefaultTags();
        }
        if (TextUtils.isEmpty(dateText.getText().toString())) {
            chatPresenter.sendQuery("", 11,newUserParamJson);
        }
        boolean isPermissionChanged = PrefsHelper.getFlag(this, "IS_COLLECT");
        // The IS_COLLECT preference is passed to the voice view on every resume, so the voice view
        // picks up changes made while the screen was away.
        voiceView.updateNewTag(isPermissionChanged);
        VoiceCallbackService.getInstance().register(voiceCallback);
        // The callback registered here is the one onPause removes.
        voiceView.onSpeechReset();

    }

    /**
     * A relaunch of the running screen always reports flag "0" with "11000", rebuilds the stored
     * JSON and re-sends the entry query.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newUserFlag  = "0";
        NewUserParam newUserParam = new NewUserParam(newUserFlag, "11000");
        Gson gson = new Gson();
        newUserParamJson = gson.toJson(newUserParam);
        chatPresenter.sendQuery("", 11,newUserParamJson);

    }


    /**
     * Receives every query result. Both paths first call onLoadFinish so the loading popup closes
     * whatever the outcome.
     */
    ChatCallback voiceCallback = new ChatCallback() {

        @Override
        public void onError(String error) {
            onLoadFinish();
            // An empty error only closes the popup. Only the no-network message is shown as a
            // toast.
            if (TextUtils.isEmpty(error)) {
                return;
            } else {

                if (error.equals("当前无网络")) {
                    ToastUtils.show(MainChatActivity.this, error);
                }
            }

            // The offline panel appears only if no response has been parsed yet. For example, a
            // first request that fails with "当前无网络" shows the panel, while the same failure after
            // an earlier success only shows the toast.
            if (error.equals("当前无网络") && voiceModel == null) {
                mElitaIsNotNetLl.setVisibility(View.VISIBLE);

            }
        }

        // Parses the JSON into voiceModel, which replaces the previous value even when the result
        // is null. A missing model, data or type becomes "", which falls through to default and
        // does nothing beyond stopping speech.
        @Override
        public void onSuccess(String data) {
            onLoadFinish();
            Gson gson = new Gson();
            voiceModel = gson.fromJson(data, VoiceModel.class);

            String voiceType;
            if (voiceModel != null && voiceModel.getData() != null && !TextUtils.isEmpty(voiceModel.getData().getType())) {
                voiceType = voiceModel.getData().getType();
            } else {
                voiceType = "";
            }
            // Speech is stopped before the new response is handled; showReply may then start
            // speaking the new reply.
            voiceView.stopSpeech();

            switch (voiceType) {
                // Shows content, or the prompt when content is null. An empty but non-null content
                // hides the hint without falling back.
                case "1":
                    replyText = voiceModel.getData().getContent();
                    if (null == replyText) {
                        replyText = voiceModel.getData().getPrompt();
                    }
                    showReply(voiceModel, replyText);
                    break;
                // "31" and "33" go through openEncyclopedia, which launches the same screen with
                // mode 2 as the inline cases.
                case "31":
                    openEncyclopedia(data);
                    break;
                case "25":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "43":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "42":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "2":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "11":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "12":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "10":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "33":
                    openEncyclopedia(data);
                    break;
                case "35":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                case "36":
                    openMode = 2;
                    EncyclopediaActivity.launchWithCode(MainChatActivity.this, data, openMode);
                    break;
                // The only type handled by the appearance comparison screen; like the others, it
                // receives the raw JSON and mode 2.
                case "32":
                    openMode = 2;
                    AppearanceContrastActivity.start(MainChatActivity.this, data, openMode);
                    break;
                // Shows content with no prompt fallback. A stored type of "41" also makes later
                // tag clicks send "帮我选车" plus the tag name.
                case "41":
                    showReply(voiceModel, voiceModel.getData().getContent());
                    break;
                // Entry-page reply. It sets the date, reply, welcome text and banner, and each
                // step runs only when the nested result objects are present.
                case "28":
                    if (voiceModel != null && voiceModel.getData() != null && voiceModel.getData().getAbstractContent() != null) {
                        if (voiceModel.getData().getAbstractContent().getEntryPageResult() != null) {

                            SpannableString styledDate = new SpannableString(voiceModel.getData().getAbstractContent().getEntryPageResult().getCurrentDateTime());
                            // The last three characters use 10dp and the rest use 12dp. A
                            // ten-character date, for example, gets 12dp on characters 0–6 and
                            // 10dp on 7–9.
                            styledDate.setSpan(new AbsoluteSizeSpan(12, true), 0, styledDate.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            styledDate.setSpan(new AbsoluteSizeSpan(10, true), styledDate.length() - 3, styledDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            dateText.setText(styledDate);
                            String content = voiceModel.getData().getContent();
                            showReply(voiceModel, content);
                            welcomeText.setText(voiceModel.getData().getAbstractContent().getEntryPageResult().getWelcoming());
                            // This return also skips the offline-panel hide at the end of the
                            // case, so an entry page without components leaves the panel as it
                            // was.
                            if (voiceModel.getData().getAbstractContent().getEntryPageResult().getComponents() == null || voiceModel.getData().getAbstractContent().getEntryPageResult().getComponents().size() == 0) {
                                return;
                            }
                            // Each component supplies one banner image, in list order, so banner
                            // position n matches components.get(n) in the click handler.
                            List<String> list1 = new ArrayList<>();
                            final List<VoiceModel.DataBean.AbstractContentBean.EntryPageResultBean.ComponentsBean> components = voiceModel.getData().getAbstractContent().getEntryPageResult().getComponents();
                            for (VoiceModel.DataBean.AbstractContentBean.EntryPageResultBean.ComponentsBean component : components) {
                                list1.add(component.getComPicture());
                            }
                            banner.setOnBannerClickListener(new ComponentClickListener() {
                                @Override
                                public void onComponentClick(int position) {
                                    String type = components.get(position).getType();
                                    // Clicks do nothing unless the user is logged in and the
                                    // component has a type. "10001" and "10003" open the camera in
                                    // modes "2" and "1", "10002" opens the jigsaw screen and
                                    // "10004" opens its H5 page.
                                    if (LoginChecker.isLoggedIn() && !TextUtils.isEmpty(type)) {
                                        switch (type) {
                                            case "10001":
                                                pendingType = "2";
                                                openCamera(MainChatActivity.this, pendingType);
                                                break;
                                            case "10002":
                                                StickerJigsawActivity.start(MainChatActivity.this);
                                                break;
                                            case "10003":
                                                pendingType = "1";
                                                openCamera(MainChatActivity.this, pendingType);
                                                break;
                                            case "10004":
                                                if (components != null) {
                                                    String h5Url = components.get(position).getH5url();
                                                    // Returning here also skips the tracking event
                                                    // below, so a "10004" component without a URL is not
                                                    // tracked.
                                                    if (TextUtils.isEmpty(h5Url)) {
                                                        return;
                                                    }
                                                    ElitaCommonHtmlActivity.start(MainChatActivity.this,h5Url);
                                                }
                                                break;
                                        }
                                        // Runs for every logged-in click with a type, including
                                        // types not listed above.
                                        PointTracker.trackEvent(type);
                                    }
                                }
                            });
                            banner.setBannerStyle(new BannerStyle());
                            banner.setImages(list1);
                            // Auto-play is turned off, so the banner changes only when the user
                            // swipes.
                            banner.setAutoPlay(false);
                            banner.start();
                            mElitaIsNotNetLl.setVisibility(View.GONE);
                        }

                    }


                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Releases the voice view, cancels pending countdown messages and closes the popup before
     * clearing AppState.isChatActive.
     */
    @Override
    protected void onDestroy() {
        if (voiceView != null) {
            voiceView.release();
        }
        if (hintHandler != null) {
            hintHandler.removeCallbacksAndMessages(null);
        }
        onLoadFinish();
        AppState.isChatActive = false;
        super.onDestroy();
    }

    /**
     * Tracks known tag labels, then sends the tag text with code "1001" and opens the loading
     * popup. When the last response type was "41", the text is prefixed, so the tag "智能选车" is sent
     * as "帮我选车智能选车".
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        String type = "";
        // The type is read from the last response itself, unlike onSelect, which uses the
        // remembered lastType.
        if (voiceModel != null && voiceModel.getData() != null && voiceModel.getData().getType() != null) {
            type = voiceModel.getData().getType();
        }
        if (tagNames != null) {
            selectedTag = tagNames.get(position).toString();
            if (selectedTag != null) {
                switch (selectedTag) {
                    case "智能选车":
                        PointTracker.trackEvent("1001");
                        break;
                    case "车型对比":
                        PointTracker.trackEvent("1003");
                        break;
                    case "讲段子":
                        PointTracker.trackEvent("1002");
                        break;
                    case "参数配置":
                        PointTracker.trackEvent("1005");
                        break;
                }
            }
        }
        switch (type) {
            case "41":
                selectedTag = "帮我选车" + tagNames.get(position).toString();
                break;
        }

        // Shows the loading popup, which onLoadFinish in the callback dismisses when the answer
        // arrives.
        onLoadStart();
        chatPresenter.sendTagQuery(selectedTag, 0, "1001");
    }

    /**
     * Extends the base loading state so that the voice popup closes together with it.
     */
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        if (voiceController != null) {
            voiceController.dismiss();
        }
    }

    /**
     * Extends the base loading state so that the voice popup opens together with it.
     */
    @Override
    public void onLoadStart() {
        super.onLoadStart();
        if (voiceController != null) {
            voiceController.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 comes from openCamera and needs both camera and storage granted to retry. Code
        // 101 comes from requestVoicePermission and needs only the first result, RECORD_AUDIO.
        if (requestCode == 2) {
            //拍照跳转，权限检测
            if (grantResults != null && grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera(MainChatActivity.this, pendingType);
            }
        } else {
            try {
                //语音权限检测
                if (requestCode == 101
                        && grantResults != null
                        && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    voiceView.setCanSpeech(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A non-empty reply hides the recognition text, shows and speaks the hint and starts its 10 s
     * countdown. Tags are replaced only when the reply brings a non-empty group, so an empty group
     * keeps the current tags.
     */
    private void showReply(VoiceModel voiceModel, String reply) {
        List<VoiceModel.DataBean.TagsGroupBean> tagsGroup = voiceModel.getData().getTagsGroup();
        if (!TextUtils.isEmpty(reply)) {
            hintShown = true;
            tvResult.setVisibility(View.GONE);
            // The hint must be visible before restartHintCountdown runs, because that method
            // schedules nothing for a hidden hint.
            mXiaoAiHint.setVisibility(View.VISIBLE);
            mXiaoAiHint.setText(reply);
            voiceView.speak(reply);
            restartHintCountdown();
        } else {
            mXiaoAiHint.setVisibility(View.GONE);
        }

        if (tagsGroup != null) {
            if (tagsGroup.size() != 0) {
                tagNames.clear();
                // The list and the recycler's child views are cleared before refilling, so the old
                // tags are replaced rather than extended.
                recyclerView.removeAllViews();
                for (int i = 0; i < tagsGroup.size(); i++) {
                    tagNames.add(tagsGroup.get(i).getTagName());
                }
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Same launch as the inline encyclopedia cases: the raw JSON with mode 2.
     */
    private void openEncyclopedia(String data) {
        openMode = 2;
        EncyclopediaActivity.launchWithCode(this, data, openMode);
    }

    /**
     * Runs two independent countdowns on one handler. Each message either re-posts itself one
     * second later and counts down, or hides its view when the count reaches 0.
     */
    private Handler hintHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // After a restart with a count of 2, messages at 0 s and 1 s count down and the
                // one at 2 s hides tvResult.
                case 0:
                    if (resultCountdown > 0) {
                        sendEmptyMessageForResultDelay(RESULT_HIDE, 1000);
                        resultCountdown--;
                    } else {
                        tvResult.setVisibility(View.GONE);
                    }
                    break;
                // After a restart with a count of 10, ten one-second ticks count down and the
                // message at about 10 s hides the hint.
                case 1:
                    if (hintCountdown > 0) {
                        sendEmptyMessageForHintDelay(HINT_HIDE, 1000);
                        hintCountdown--;
                    } else {
                        mXiaoAiHint.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets Handler's own handleMessage run afterwards; a plain Handler
            // does nothing there.
            return false;
        }
    });
    /**
     * These values must match the case labels above and the literals 0 and 1 in removeMessages;
     * otherwise the countdowns would not be cancelled or matched.
     */
    private static final int RESULT_HIDE = 0;
    private static final int HINT_HIDE = 1;

    private void sendEmptyMessageForHintDelay(int what, int delayed) {
        Message msg = new Message();
        msg.what = what;
        hintHandler.sendMessageDelayed(msg, delayed);
    }

    /**
     * Removing pending hint messages first keeps a single countdown chain running. The new chain
     * starts at once with a count of 10, but only if the hint is visible.
     */
    private void restartHintCountdown() {
        if (hintHandler != null) {
            hintHandler.removeMessages(1);
        }
        if (mXiaoAiHint.getVisibility() == View.VISIBLE) {
            hintCountdown = 10;
            sendEmptyMessageForHintDelay(HINT_HIDE, 0);
        }
    }

    /**
     * Same pattern for tvResult, with a count of 2. A hidden tvResult starts no countdown.
     */
    private void restartResultCountdown() {
        if (hintHandler != null) {
            hintHandler.removeMessages(0);
        }
        if (tvResult.getVisibility() == View.VISIBLE) {
            resultCountdown = 2;
            sendEmptyMessageForResultDelay(RESULT_HIDE, 0);
        }
    }

    /**
     * Loads the three built-in tags. onResume calls this whenever tagNames is empty, which happens
     * on first resume and after onStop clears the list.
     */
    private void showDefaultTags() {
        tagNames.clear();
        recyclerView.removeAllViews();
        tagNames.add("智能选车");
        tagNames.add("车型对比");
        tagNames.add("参数配置");
        tagAdapter.notifyDataSetChanged();
    }

    private void sendEmptyMessageForResultDelay(int what, int delayed) {
        Message msg = new Message();
        msg.what = what;
        hintHandler.sendMessageDelayed(msg, delayed);
    }

    /**
     * Tracks the chosen label, then sends it with code "1001". When lastType is "41", the text is
     * built as "帮我选车" plus tagNames at the given position rather than from content.
     */
    @Override
    public void onSelect(int position, String content) {
        if (voiceModel != null && voiceModel.getData() != null && !TextUtils.isEmpty(voiceModel.getData().getType())) {
            lastType = voiceModel.getData().getType();
        }

        if (tagNames != null) {
            if (content != null) {
                switch (content) {
                    case "智能选车":
                        PointTracker.trackEvent("1001");
                        break;
                    case "车型对比":
                        PointTracker.trackEvent("1003");
                        break;
                    case "讲段子":
                        PointTracker.trackEvent("1002");
                        break;
                    case "参数配置":
                        PointTracker.trackEvent("1005");
                        break;
                }
            }

            if (TextUtils.isEmpty(lastType)) {
                chatPresenter.sendTagQuery(content, 0, "1001");
            } else {

                switch (lastType) {
                    case "41":
                        chatPresenter.sendTagQuery("帮我选车" + tagNames.get(position).toString(), 0, "1001");
                        break;
                    default:
                        chatPresenter.sendTagQuery(content, 0, "1001");
                        break;
                }
            }
        }
        // Unlike onItemClick, the popup is opened after the query is sent.
        onLoadStart();

    }

    /**
     * A null data list is treated as empty, and the first card, if any, is reported at once with
     * count "1". The fragments are built on the UI thread.
     */
    @Override
    public void onCardsLoaded(Object o) {
        CardStackBean cardStackBean = (CardStackBean) o;
        List<CardStackBean.DataBean> cards;
        cards = cardStackBean.getData();
        if (cards == null) {
            cards = new ArrayList<>();
        }
        if (fragments != null && fragments.size() != 0) {
            fragments.clear();
        }
        if (!cards.isEmpty()) {
            reportCardClick(cards.get(0), "1");
        }
        final List<CardStackBean.DataBean> finalCards = cards;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // one fragment per card plus a trailing end page
                for (int i = 0; i <= finalCards.size(); i++) {
                    // With three cards, i runs from 0 to 3: pages 0–2 hold the cards and page 3 is
                    // the empty card created with -1, so the pager always has one more page than
                    // there are cards.
                    if (i < finalCards.size()) {
                        fragments.add(CardViewFactory.createCard(finalCards.get(i)));
                    } else if (i == finalCards.size()) {
                        fragments.add(CardViewFactory.createEmptyCard(-1));
                    }
                }
                setupCardPager(finalCards);
            }
        });
    }

    /**
     * Creates a new adapter over the rebuilt fragments and sets up the vertical pager with its
     * transformer. Page selection reports card views with count "1".
     */
    private void setupCardPager(final List<?> cards) {
        try {
            cardPagerAdapter = new CardPagerAdapter(getSupportFragmentManager(), fragments);
            if (mOrientedViewPager != null) {
                mOrientedViewPager.setOrientation(OrientedViewPager.Orientation.VERTICAL);
            }
            // Keeps up to three pages on each side of the current one alive.
            mOrientedViewPager.setOffscreenPageLimit(3);
            mOrientedViewPager.setPageTransformer(true, new CardPageTransformer(getApplicationContext()));
            mOrientedViewPager.setAdapter(cardPagerAdapter);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cardPagerAdapter.notifyDataSetChanged();
                }
            });
            mOrientedViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The trailing end page has no card, so this bound keeps it from being
                    // reported.
                    if (position < cards.size()) {
                        reportCardClick((CardStackBean.DataBean) cards.get(position), "1");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Required by the listener interfaces; this screen ignores both events.
     */
    @Override
    public void onStateChanged(int error) {

    }

    @Override
    public void onMessage(String error) {

    }

}
