/*
 * Renders the header row of a news list: city label, greeting, weather line, avatar, a sign-in or
 * violation tip, a search box and an optional top ad. RecyclerView code hands it an
 * InteractionModel through bindData, which resets the per-bind state and then fills each part from
 * the model, user data and the ad config. signState, set while binding, decides what a tap on the
 * tip row does. Taps reach onViewClicked through the ButterKnife binding; the sign-in and city
 * flows call services asynchronously and update preferences, the city label or the EventBus. The
 * context must be an Activity, because several handlers cast it.
 */
package com.ralvadex.news.widget;

import common.ErrorLogger;
import com.drarono.root.image.ImageLoader;
import common.Consumer;
import common.LocationUtil;
import common.PrefsUtil;
import common.SignInService;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.CityService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.search.CustomSearchView;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.SignInDialogActivity;
import com.ralvadex.news.analytics.Analytics;
import com.ralvadex.news.analytics.EventTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.InteractionModel;
import com.ralvadex.news.model.NewsResConfig;
import com.ralvadex.news.model.SignInModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsUtil;
import com.ralvadex.news.untils.LoginJumper;
import com.ralvadex.news.untils.GreetingUtil;
import com.ralvadex.news.untils.UserManager;
import com.ralvadex.news.widget.item.DataBindingView;
import com.ralvadex.news.widget.item.ItemCallback;
import com.ralvadex.news.widget.view.CircleImageView;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The list adapter treats this header as a DataBindingView item and reuses it across binds, so
 * every bind must undo whatever layout changes the previous bind made.
 */
public class NewsHeadTabView extends LinearLayout implements DataBindingView {

    @BindView(R2.id.tv_cityname)
    TextView mCityName;
    @BindView(R2.id.tv_greet)
    TextView mGreetMessage;
    @BindView(R2.id.tv_weather)
    TextView mWeatherMessage;
    @BindView(R2.id.iv_userimage)
    CircleImageView mUserImage;
    @BindView(R2.id.lv_meassage)
    LinearLayout mLableLayout;
    @BindView(R2.id.tv_message)
    TextView mTipMeassge;
    @BindView(R2.id.tv_line)
    TextView mTipLine;
    @BindView(R2.id.tv_signin)
    TextView mTipSinin;
    @BindView(R2.id.searchview)
    CustomSearchView mCustomSearchView;
    @BindView(R2.id.headerTipTv)
    TextView mAdTipTv;
    @BindView(R2.id.headAdBgIv)
    ImageView mHeadAdIv;
    private SignInService signInService;
    private Context mContext;
    private ItemCallback itemCallback;
    /**
     * Tip-row mode read by onSignInClicked: 1 means a sign-in offer, 2 means a violation notice,
     * and 0 means taps do nothing. It is written by setSingin, setSinginInfo and showDefaultHead.
     */
    private int signState;
    /**
     * Model from the last InteractionModel bind. The delayed violation handler clears its
     * violation field, so the next bind no longer shows that tip.
     */
    private InteractionModel interactionModel;
    /**
     * Ad config taken from interactionModel on each bind. It is read by the ad-tip click,
     * showAdTip and the text colour logic.
     */
    private NewsResConfig newsResConfig;
    /**
     * The city label's top margin as inflated. showAdTip overrides this margin, and bindData uses
     * the saved value to restore it.
     */
    private int mCityNameTopMargin;

    @Override
    public View getView() {
        return this;
    }

    public NewsHeadTabView(Context context) {
        super(context);
        initView(context);
    }

    public NewsHeadTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsHeadTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. It must inflate before ButterKnife.bind so the bound ids
     * exist, and it must bind before any field below is touched.
     */
    private void initView(Context context) {
        // Gives the header full-width, wrap-height params suited to a RecyclerView child.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContext = context;
        inflate(mContext, R.layout.news_headtab_view, this);
        signInService = new SignInService();
        // Looks up the generated NewsHeadTabView_ViewBinding, fills the @BindView fields and
        // attaches the @OnClick listeners.
        ButterKnife.bind(this);
        // Captured before any bind changes the margin, so this is the layout's original value.
        mCityNameTopMargin = ((LayoutParams) mCityName.getLayoutParams()).topMargin;
        mLableLayout.setVisibility(GONE);
        String cityName = LocationUtil.getCityName();
        mCityName.setText(cityName);
        mUserImage.setBorderWidth(1);
        mUserImage.setBorderColor(DensityUtils2.getColor(R.color.news_light_gray_eeeeee));
        // The cached hot keys are a comma-separated string, and only the first entry becomes the
        // hint. For example, "suv,ev" gives the hint "suv". If nothing is cached, the hint is left
        // as it is.
        String hotKey = CacheManager.getInstance().getString("search_hot_key");
        if(!TextUtils.isEmpty(hotKey)){
            String[] keys = hotKey.split(",");
            if(keys.length > 0){
                mCustomSearchView.setHintText(keys[0]);
            }
        }
        // ButterKnife.bind has already attached the binding's click listener to this view, and
        // onViewClicked has no branch for the search view's id. Search handling therefore lives in
        // this listener, which casts the context to Activity.
        mCustomSearchView.setOnClickListener(v -> {
            //搜索按钮
            LoginJumper.openSearch((Activity) mContext,"");
            Analytics.onSearchClick();
        });


        // The right-hand icon opens a fixed recognition web page.
        mCustomSearchView.setOnRightClickListener(v -> {
            //扫描按钮
            LoginJumper.openWebPage(mContext,"https://car.m.carsite.example/recognition/?ref=app&isneedlogin=&downurl=&type=&isstat=&title=&imageurl=&content=&source=&isscreen=");
        });
    }

    /**
     * The ids are compared with R.id at runtime, while the annotation uses the matching R2 ids.
     * Both must name the same resources.
     */
    @OnClick({R2.id.searchview, R2.id.tv_cityname, R2.id.iv_userimage, R2.id.lv_meassage, R2.id.headerTipTv})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_cityname) {
            onCityClicked();
            trackClick("chengshi");
        } else if (viewId == R.id.iv_userimage) {
            // itemCallback is only set in bindData, so this branch relies on a bind having run
            // first.
            itemCallback.onUserImageClick();
            trackClick("touxiang");
        } else if (viewId == R.id.lv_meassage) {
            onSignInClicked();
        } else if (viewId == R.id.headerTipTv) {
            //广告栏
            if(newsResConfig != null && newsResConfig.topAd != null){
                // Forwarded only when the last bind carried a top ad. Taps on the tip are ignored
                // otherwise.
                itemCallback.onTopAdClick(newsResConfig.topAd);
            }
        }
    }

    /**
     * Sends a click event under the shared module name, with itemId as the event name.
     */
    private void trackClick(String itemId) {
        EventTracker.create().setName(itemId).setModule("gerenhudong").send();
    }

    /**
     * The action depends on signState. In mode 1 a logged-in user signs in directly; otherwise the
     * login screen opens, and sign-in runs once it returns a result. In mode 2 the violation page
     * opens. In mode 0 nothing happens.
     */
    @SuppressLint("CheckResult")
    private void onSignInClicked() {
        if (signState == 1) {
            if (UserManager.getInstance().isLogin()) {
                signIn(false);
                trackClick("qiandao");
            } else {
                // loginForResult may return null, and then the tap is dropped. When it returns an
                // Observable, each emitted Intent triggers signIn(true).
                Observable<Intent> maybe = LoginJumper.loginForResult((Activity) mContext);
                if (maybe != null) {
                    maybe.subscribe(new Consumer() {

                                        @Override
                                        public void accept(Object o) throws Exception {
                                            handleSignInResult((Intent) o);
                                        }

                                        public void handleSignInResult(Intent intent) throws Exception {
                                            signIn(true);

                                        }
                                    },
                            new Consumer() {


                                @Override
                                public void accept(Object o) throws Exception {
                                    handleSignInError((Throwable) o);
                                }

                                public void handleSignInError(Throwable throwable) throws Exception {


                                }

                            });
                }
            }
        } else if (signState == 2) {
            // The violation record is cleared and SignEvent posted after a 1000 ms delay on this
            // thread's looper. Until then, the tip stays in violation mode.
            LoginJumper.openViolation(mContext);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interactionModel.violation = null;
                    EventBus.getDefault().post(new NewsEvent.SignEvent());
                }
            }, 1000);
        }
    }

    /**
     * Only runs when UserService provides a city service. The picker result comes back through the
     * subscription, and the open animation is applied right after the picker is requested.
     */
    @SuppressLint("CheckResult")
    private void onCityClicked() {
        CityService cityService = UserService.getCityService();
        if (cityService != null) {
            cityService.selectCity((Activity) mContext, null, "city").subscribe(new Consumer() {
                                                                                 @Override
                                                                                 public void accept(Object o) throws Exception {
                                                                                     handleCityResult((Intent) o);
                                                                                 }

                                                                                 public void handleCityResult(Intent uIResult) throws Exception {
                                                                                     // The "city" extra is a JSON string. A null Intent
                                                                                     // or an empty extra leaves the label and preferences
                                                                                     // unchanged.
                                                                                     if (uIResult != null && !TextUtils.isEmpty(uIResult.getStringExtra("city"))) {
                                                                                         // The result saves cityId and shortName under the
                                                                                         // news preferences keys, applies them, and then
                                                                                         // shows shortName. A missing key yields an empty
                                                                                         // string from optString.
                                                                                         JSONObject jsonObject = new JSONObject(uIResult.getStringExtra("city"));
                                                                                         PrefsUtil.putString("news_cityid", jsonObject.optString("cityId"));
                                                                                         PrefsUtil.putString("news_city_name", jsonObject.optString("shortName"));
                                                                                         PrefsUtil.apply();
                                                                                         mCityName.setText(jsonObject.optString("shortName"));
                                                                                     }
                                                                                 }
                                                                             },
                            new Consumer() {


                                                @Override
                                                public void accept(Object o) throws Exception {
                                                    handleCityError((Throwable) o);
                                                }

                                                public void handleCityError(Throwable throwable) {
                                                }

                                            });
            NewsUtil.applyOpenAnimation((Activity) mContext);
        }
    }


    /**
     * isClick is passed unchanged to SignInDialogActivity.start or to the SignEvent. The direct
     * tap path passes false, and the path after login passes true.
     */
    @SuppressLint("CheckResult")
    private void signIn(boolean isClick) {
        signInService.requestSignIn().subscribe(new Consumer() {
                                              @Override
                                              public void accept(Object o) throws Exception {
                                                  handleSignResult((HttpResult<SignInModel>) o);
                                              }

                                              public void handleSignResult(HttpResult<SignInModel> result) throws Exception {
                                                  // A result counts only when result and data are
                                                  // non-null and status is 1. If tipTitle is present a
                                                  // dialog is shown; otherwise a SignEvent is posted.
                                                  // Any other status is ignored.
                                                  if (result != null && result.data != null) {
                                                      if (result.status == 1 && result.data != null) {
                                                          if (result.data.tipTitle != null) {
                                                              SignInDialogActivity.start(getContext(), result.data, isClick);
                                                          } else {
                                                              EventBus.getDefault().post(new NewsEvent.SignEvent(isClick));
                                                          }


                                                      }
                                                  }
                                              }
                                          },
                new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSignError((Throwable) o);
                    }

                    public void handleSignError(Throwable throwable) throws Exception {

                    }

                });
    }

    /**
     * Any data other than an InteractionModel leaves the view untouched. The ad tip is hidden and
     * the city margin restored first, so a recycled view does not keep the previous bind's ad
     * layout.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, INewsData data, ItemCallback itemCallback) {
        if (data instanceof InteractionModel) {
            mAdTipTv.setVisibility(GONE);
            ((LayoutParams) mCityName.getLayoutParams()).topMargin = mCityNameTopMargin;
            // This is the only place the callback used by the avatar and ad-tip clicks is set.
            this.itemCallback = itemCallback;
            String cityName = LocationUtil.getCityName();
            mCityName.setText(cityName);
            interactionModel = (InteractionModel) data;
            newsResConfig = interactionModel.newsResConfig;
            // When all four sections are null, the default avatar and greeting are shown instead.
            // In that case showAdTip is not reached, so the ad tip stays hidden.
            if (interactionModel.greeting == null && interactionModel.signed == null && interactionModel.violation == null && interactionModel.weather == null) {
                //显示默认的头像和文案
                showDefaultHead();
            } else {
                //头像变化
                if (!TextUtils.isEmpty(interactionModel.mUserImage)) {
                    // The model's avatar URL takes priority, with the user manager's avatar as the
                    // fallback. Both use a circular crop and the same placeholder.
                    ImageLoader.load(interactionModel.mUserImage).setCircleCrop(true).setHolderRes(R.drawable.news_image_shouye).into(mUserImage);
                } else {
                    ImageLoader.load(UserManager.getInstance().getAvatarUrl()).setCircleCrop(true).setHolderRes(R.drawable.news_image_shouye).into(mUserImage);

                }
                mUserImage.setIndentify(UserManager.getInstance().getIdentify());
                // An ad-supplied text colour, if any, recolours the greeting and city here and the
                // weather line in showWeather. If Color.parseColor rejects the string, the error
                // is logged and the previous colours stay.
                String textColor = "";
                if (newsResConfig != null && newsResConfig.topAd != null) {
                    textColor = newsResConfig.topAd.adTextColour;
                }
                if (!TextUtils.isEmpty(textColor)) {
                    try {
                        int color = Color.parseColor(textColor);
                        mGreetMessage.setTextColor(color);
                        mCityName.setTextColor(color);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
                mGreetMessage.setVisibility(VISIBLE);
                // With a server greeting, a logged-in user sees the greeting text, a comma and the
                // name (or the greeting alone if the name is empty). A logged-out user sees the
                // unlogin text instead.
                if (interactionModel.greeting != null) {
                    String partmessage = GreetingUtil.getGreeting(interactionModel.greeting);
                    if (UserManager.getInstance().isLogin()) {
                        String name = UserManager.getInstance().getUserName();
                        if (TextUtils.isEmpty(name)) {
                            mGreetMessage.setText(partmessage);
                        } else {
                            mGreetMessage.setText(partmessage + "," + name);
                        }
                    } else {
                        mGreetMessage.setText(interactionModel.greeting.unlogin);
                    }
                } else {
                    // Without a server greeting, the default greeting is used, and the user name
                    // is appended whenever it is non-empty, whether or not anyone is logged in.
                    String partmessage = GreetingUtil.getDefaultGreeting();
                    String name = UserManager.getInstance().getUserName();

                    if (TextUtils.isEmpty(name)) {
                        mGreetMessage.setText(partmessage);
                    } else {
                        mGreetMessage.setText(partmessage + "," + name);
                    }
                }


                //天气内容
                if (interactionModel.weather != null) {
                    showWeather(interactionModel.weather, textColor);
                } else {
                    mWeatherMessage.setVisibility(GONE);
                }
                // The tip row is set before the ad tip. Both read the model fields from this bind.
                setSingin(interactionModel);
                showAdTip();

            }
        }
    }

    /**
     * 广告栏
     */
    private void showAdTip() {
        // A null config, a null topAd or an empty adTitle leaves the tip hidden, as bindData set
        // it.
        if (newsResConfig == null || newsResConfig.topAd == null) return;
        String text = newsResConfig.topAd.adTitle;
        if (!TextUtils.isEmpty(text)) {
            // Showing the tip also sets the city label's top margin to 10 dp, converted to pixels.
            // The next bindData restores the saved margin. The background image is loaded from the
            // ad's image URL.
            mAdTipTv.setVisibility(VISIBLE);
            ((LayoutParams)mCityName.getLayoutParams()).setMargins(0, DensityUtils2.dp2px(10.0F), 0, 0);
            mAdTipTv.setText(text);
            com.ralvadex.news.comm.util.ImageLoader.loadImage(newsResConfig.topAd.adImageUrl, mHeadAdIv);
        }
    }

    /**
     * Mode 1 is used only when a signed record exists and isSigned is false. The tip then shows
     * the sign-in icon, the server description, and the divider and sign-in label.
     */
    private void setSinginInfo(InteractionModel interactionModel) {
        if (interactionModel != null) {
            if (interactionModel.signed != null && !interactionModel.signed.isSigned) {
                mLableLayout.setVisibility(VISIBLE);
                signState = 1;
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_tips_qiandao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTipMeassge.setCompoundDrawables(drawable, null, null, null);
                mTipMeassge.setText(interactionModel.signed.description);
                mTipLine.setVisibility(VISIBLE);
                mTipSinin.setVisibility(VISIBLE);
            } else {
                mLableLayout.setVisibility(GONE);
            }


        }
    }

    /**
     * Priority order: a positive violation count gives mode 2 with a fixed notice, hiding the
     * divider and sign-in label. An unsigned record falls through to setSinginInfo. Anything else
     * hides the row and sets mode 0.
     */
    private void setSingin(InteractionModel interactionModel) {
        if (interactionModel != null) {
            if (interactionModel.violation != null && interactionModel.violation.violationcount > 0) {
                mLableLayout.setVisibility(VISIBLE);
                signState = 2;
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_tips_weizhang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTipMeassge.setCompoundDrawables(drawable, null, null, null);
                mTipMeassge.setText("您有违章记录请查看");
                mTipLine.setVisibility(GONE);
                mTipSinin.setVisibility(GONE);
            } else if (interactionModel.signed != null && !interactionModel.signed.isSigned) {
                setSinginInfo(interactionModel);
            } else {
                // The signed-and-just-signed case measures the row before hiding it, then clears
                // hasSinged so later binds take the plain hide branch.
                if (interactionModel.signed != null && interactionModel.signed.isSigned && interactionModel.signed.hasSinged) {
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    mLableLayout.measure(widthMeasureSpec, heightMeasureSpec);
                    mLableLayout.getMeasuredWidth();
                    mLableLayout.setVisibility(View.GONE);
                    interactionModel.signed.hasSinged = false;
                } else {

                    mLableLayout.setVisibility(GONE);
                }
                signState = 0;
            }

        }
    }

    /**
     * Builds one HTML line from up to three optional parts: condition text (bold, monospace),
     * live-index status, and limit prompt. Empty parts are skipped. For example, "Sunny", "Good"
     * and "No limit" become the condition in bold, a non-breaking space, "Good", two non-breaking
     * spaces, then "No limit".
     */
    private void showWeather(InteractionModel.MyCarWeather weather, String textColor) {
        if (weather == null) {
            mWeatherMessage.setVisibility(GONE);
        } else {
            mWeatherMessage.setVisibility(VISIBLE);
            String temperature = null;
            if (weather.condition != null && !TextUtils.isEmpty(weather.condition.condition)) {
                temperature = weather.condition.condition;
            }

            String content = null;
            if (weather.liveIndex != null && !TextUtils.isEmpty(weather.liveIndex.status)) {
                content = weather.liveIndex.status;
            }

            String limitcontent = null;
            if (weather.limit != null && !TextUtils.isEmpty(weather.limit.prompt)) {
                limitcontent = weather.limit.prompt;
            }

            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(temperature)) {
                // Without an ad colour, the condition gets a fixed dark font colour. With one, the
                // plain font tag lets the TextView colour set below apply.
                if (TextUtils.isEmpty(textColor)) {
                    builder
                            .append("<font color='#101010'>")
                            .append("<b>")
                            .append("<tt>")
                            .append(temperature)
                            .append("</tt>")
                            .append("</b>")
                            .append("</font>");
                } else {
                    builder
                            .append("<font>")
                            .append("<b>")
                            .append("<tt>")
                            .append(temperature)
                            .append("</tt>")
                            .append("</b>")
                            .append("</font>");
                }
            }

            if (!TextUtils.isEmpty(content)) {
                // &#160; is used because Html.fromHtml collapses plain spaces.
                builder
                        .append("&#160;")
                        .append(content);
            }

            // Two non-breaking spaces separate the limit prompt from what precedes it, even when
            // it is the first part present.
            if (!TextUtils.isEmpty(limitcontent)) {
                builder
                        .append("&#160;")
                        .append("&#160;")
                        .append(limitcontent);
            }

            if (!TextUtils.isEmpty(textColor)) {
                try {
                    int color = Color.parseColor(textColor);
                    mWeatherMessage.setTextColor(color);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            // If all three parts are empty, this sets empty text while the line stays visible.
            mWeatherMessage.setText(Html.fromHtml(builder.toString()));
        }
    }

    /**
     * Public so callers can reset the header without a model. It shows the current user's avatar
     * and the default greeting (with the name if one is set), and hides the weather line and tip
     * row.
     */
    public void showDefaultHead() {
        mGreetMessage.setVisibility(VISIBLE);
        ImageLoader.load(UserManager.getInstance().getAvatarUrl()).setCircleCrop(true).setHolderRes(R.drawable.news_image_shouye).into(mUserImage);
        mUserImage.setIndentify(UserManager.getInstance().getIdentify());
        String partmessage = GreetingUtil.getDefaultGreeting();
        String name = UserManager.getInstance().getUserName();

        if (TextUtils.isEmpty(name)) {
            mGreetMessage.setText(partmessage);
        } else {
            mGreetMessage.setText(partmessage + "," + name);
        }
        mWeatherMessage.setVisibility(GONE);
        mLableLayout.setVisibility(GONE);
        // The tip content is prepared and signState set to 1 while the row is hidden. A later
        // setSingin decides visibility.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_tips_qiandao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTipMeassge.setCompoundDrawables(drawable, null, null, null);
        mTipMeassge.setText(DensityUtils2.getString(R.string.news_sigin_txt));
        signState = 1;
        mTipLine.setVisibility(VISIBLE);
        mTipSinin.setVisibility(VISIBLE);
    }
}
