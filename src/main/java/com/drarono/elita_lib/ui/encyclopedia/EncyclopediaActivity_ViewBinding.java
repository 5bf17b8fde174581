/*
 * Binds the views of the encyclopedia activity's layout to fields of that activity, and later
 * releases them, following the Butter Knife Unbinder contract. A constructor looks up each
 * required view by resource id under a source view, casts it to the field's type and stores it
 * directly in the target activity's field. The one-argument constructor supplies the window's
 * decor view as that source. unbind() then drops the held target and nulls each of those same
 * fields, and it can run only once per binding. The only state this class keeps is the target
 * reference, which is set at construction and cleared by unbind().
 */
package com.drarono.elita_lib.ui.encyclopedia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.ui.widget.GradientTextView;
import com.drarono.elita_lib.ui.widget.MarqueeTextView;
import com.drarono.elita_lib.ui.widget.VoiceView;

/**
 * Holds no views itself: every lookup result is written into fields of the activity, so those
 * fields must stay reachable from this class and keep the exact types used below, or this class
 * stops compiling. When a view is added or removed, the assignments in the constructor and the
 * null assignments in unbind() must be changed together.
 */
public class EncyclopediaActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind() runs and null for good
   * afterwards, which is how a second unbind() call is detected.
   */
  private EncyclopediaActivity target;

  /**
   * Marked for the main thread because it reads the window and walks the view tree, which Android
   * lets only the UI thread touch.
   */
  @UiThread
  public EncyclopediaActivity_ViewBinding(EncyclopediaActivity target) {
    // Uses the decor view, the root of the whole window, as the search root, so each id below is
    // found anywhere in the activity's content. The content view must already be set when this
    // runs. If it is called before setContentView, the required lookups find nothing and the first
    // one throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same field assignments can run against any view that contains
   * the layout, not only the window's decor view. Every id below must exist somewhere inside
   * source.
   */
  @UiThread
  public EncyclopediaActivity_ViewBinding(EncyclopediaActivity target, View source) {
    // Stored before any lookup. If a later lookup throws, the constructor never returns, so no
    // binder exists to unbind and the fields already assigned stay set on the activity.
    this.target = target;

    // Each findRequiredViewAsType call finds the view with the given id under source and casts it
    // to the given class. A missing id or a view of another type raises IllegalStateException, and
    // the quoted field text names the failing field in that message. For example, if
    // elita_activity_encyclopedia_rl were absent, binding would stop here with an error naming
    // mActivityLayout.
    target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.elita_activity_encyclopedia_rl, "field 'mActivityLayout'", RelativeLayout.class);
    target.mElitaEncyclopediaFinishBtn = Utils.findRequiredViewAsType(source, R.id.elita_encyclopedia_finish_btn, "field 'mElitaEncyclopediaFinishBtn'", ImageView.class);
    target.mElitaEncyclopediaTitleTv = Utils.findRequiredViewAsType(source, R.id.elita_encyclopedia_title_tv, "field 'mElitaEncyclopediaTitleTv'", TextView.class);
    target.mElitaEncyclopediaLogoImg = Utils.findRequiredViewAsType(source, R.id.elita_encyclopedia_logo_img, "field 'mElitaEncyclopediaLogoImg'", ImageView.class);
    // Two separate RecyclerView fields come from two different ids, elita_encyclopedia_rcy and
    // elita_rcy, so changing one list's id leaves the other binding untouched.
    target.mElitaEncyclopediaRcy = Utils.findRequiredViewAsType(source, R.id.elita_encyclopedia_rcy, "field 'mElitaEncyclopediaRcy'", RecyclerView.class);
    target.mElitaRcy = Utils.findRequiredViewAsType(source, R.id.elita_rcy, "field 'mElitaRcy'", RecyclerView.class);
    target.mElitaTvResult = Utils.findRequiredViewAsType(source, R.id.elita_tv_result, "field 'mElitaTvResult'", TextView.class);
    // The hint group below binds an avatar, two hint rows, content, scroll and time text, and an
    // image, each from its own id. The scroll hint ids spell their middle segment without the
    // underscore the other hint ids use, so copy ids exactly when editing.
    target.mElitaXiaoAiAvatar = Utils.findRequiredViewAsType(source, R.id.elita_xiao_ai_avatar, "field 'mElitaXiaoAiAvatar'", ImageView.class);
    target.mElitaXiaoAiHintLl = Utils.findRequiredViewAsType(source, R.id.elita_xiao_ai_hint_ll, "field 'mElitaXiaoAiHintLl'", LinearLayout.class);
    target.mElitaXiaoAiScrollHintLl = Utils.findRequiredViewAsType(source, R.id.elita_xiaoai_scroll_hint_ll, "field 'mElitaXiaoAiScrollHintLl'", LinearLayout.class);
    target.mElitaXiaoAiHintContentTv = Utils.findRequiredViewAsType(source, R.id.elita_xiao_ai_hint_content_tv, "field 'mElitaXiaoAiHintContentTv'", TextView.class);
    // The class argument is the custom MarqueeTextView, so the element with this id must be that
    // widget or a subclass. A plain TextView there fails the cast check at bind time rather than
    // later.
    target.mElitaXiaoAiHintScrollHintTv = Utils.findRequiredViewAsType(source, R.id.elita_xiaoai_scroll_hint_tv, "field 'mElitaXiaoAiHintScrollHintTv'", MarqueeTextView.class);
    target.mElitaXiaoAiHintTimeTv = Utils.findRequiredViewAsType(source, R.id.elita_xiao_ai_hint_time_tv, "field 'mElitaXiaoAiHintTimeTv'", TextView.class);
    target.mElitaXiaoAiHintImg = Utils.findRequiredViewAsType(source, R.id.elita_xiao_ai_hint_img, "field 'mElitaXiaoAiHintImg'", ImageView.class);
    // The same rule applies to the custom VoiceView: the layout element with this id must be
    // declared as that type.
    target.mElitaVoiceview = Utils.findRequiredViewAsType(source, R.id.elita_voiceview, "field 'mElitaVoiceview'", VoiceView.class);
    target.mElitaDetailsTitleTv = Utils.findRequiredViewAsType(source, R.id.elita_details_title_tv, "field 'mElitaDetailsTitleTv'", TextView.class);
    target.mElitaDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.elita_details_content_tv, "field 'mElitaDetailsContentTv'", TextView.class);
    // Looks up elita_encyclopedia_rl, the same id already used for mActivityLayout. Both fields
    // therefore end up referring to the one view found for that id, and changes made through
    // either field show in the other.
    target.mElitaRl = Utils.findRequiredViewAsType(source, R.id.elita_encyclopedia_rl, "field 'mElitaRl'", RelativeLayout.class);
    target.mContrastLayout = Utils.findRequiredViewAsType(source, R.id.elita_contrast_layout, "field 'mContrastLayout'", RelativeLayout.class);
    target.mEncyclopediaLayout = Utils.findRequiredViewAsType(source, R.id.elita_encyclopedia_layout, "field 'mEncyclopediaLayout'", RelativeLayout.class);
    // The left and right groups bind matching win, car, model, brand and style views, each from
    // its own side-prefixed id. Only the left group also binds its containing layout,
    // elita_left_rl.
    target.mElitaLeftWinImg = Utils.findRequiredViewAsType(source, R.id.elita_left_win_img, "field 'mElitaLeftWinImg'", ImageView.class);
    target.mElitaLeftBottomCarImg = Utils.findRequiredViewAsType(source, R.id.elita_left_bottom_car_img, "field 'mElitaLeftBottomCarImg'", ImageView.class);
    target.mElitaLeftCarImg = Utils.findRequiredViewAsType(source, R.id.elita_left_car_img, "field 'mElitaLeftCarImg'", ImageView.class);
    target.mElitaLeftModelImg = Utils.findRequiredViewAsType(source, R.id.elita_left_model_img, "field 'mElitaLeftModelImg'", ImageView.class);
    target.mElitaLeftBrandImg = Utils.findRequiredViewAsType(source, R.id.elita_left_brand_img, "field 'mElitaLeftBrandImg'", ImageView.class);
    target.mElitaLeftModelTv = Utils.findRequiredViewAsType(source, R.id.elita_left_model_tv, "field 'mElitaLeftModelTv'", TextView.class);
    target.mElitaLeftStyleTv = Utils.findRequiredViewAsType(source, R.id.elita_left_style_tv, "field 'mElitaLeftStyleTv'", TextView.class);
    target.mElitaLeftRl = Utils.findRequiredViewAsType(source, R.id.elita_left_rl, "field 'mElitaLeftRl'", RelativeLayout.class);
    target.mElitaRightWinImg = Utils.findRequiredViewAsType(source, R.id.elita_right_win_img, "field 'mElitaRightWinImg'", ImageView.class);
    target.mElitaRightBottomCarImg = Utils.findRequiredViewAsType(source, R.id.elita_right_bottom_car_img, "field 'mElitaRightBottomCarImg'", ImageView.class);
    target.mElitaRightCarImg = Utils.findRequiredViewAsType(source, R.id.elita_right_car_img, "field 'mElitaRightCarImg'", ImageView.class);
    target.mElitaRightModelImg = Utils.findRequiredViewAsType(source, R.id.elita_right_model_img, "field 'mElitaRightModelImg'", ImageView.class);
    target.mElitaRightModelTv = Utils.findRequiredViewAsType(source, R.id.elita_right_model_tv, "field 'mElitaRightModelTv'", TextView.class);
    target.mElitaRightStyleTv = Utils.findRequiredViewAsType(source, R.id.elita_right_style_tv, "field 'mElitaRightStyleTv'", TextView.class);
    target.mElitaRightBrandImg = Utils.findRequiredViewAsType(source, R.id.elita_right_brand_img, "field 'mElitaRightBrandImg'", ImageView.class);
    // The lookups are independent of one another, so their order in this constructor only decides
    // which missing view is reported first.
    target.mElitaContrastRv = Utils.findRequiredViewAsType(source, R.id.elita_contrast_rv, "field 'mElitaContrastRv'", RecyclerView.class);
    target.mElitaLL = Utils.findRequiredViewAsType(source, R.id.elita_encyclopedia_ll, "field 'mElitaLL'", LinearLayout.class);
    target.mElitaParameterCarPicture = Utils.findRequiredViewAsType(source, R.id.elita_parameter_car_picture, "field 'mElitaParameterCarPicture'", ImageView.class);
    target.mElitaParameterTv = Utils.findRequiredViewAsType(source, R.id.elita_parameter_tv, "field 'mElitaParameterTv'", TextView.class);
    target.mElitaParameterName = Utils.findRequiredViewAsType(source, R.id.elita_parameter_name, "field 'mElitaParameterName'", TextView.class);
    target.mElitaParameterLevel = Utils.findRequiredViewAsType(source, R.id.elita_parameter_level, "field 'mElitaParameterLevel'", TextView.class);
    target.mElitaParameterStyle = Utils.findRequiredViewAsType(source, R.id.elita_parameter_style, "field 'mElitaParameterStyle'", TextView.class);
    // Bound as an ImageView, not a button class. This binder registers no listeners of any kind,
    // so taps on this or any other view are wired elsewhere.
    target.mElitaParameterChangeCarModel = Utils.findRequiredViewAsType(source, R.id.elita_parameter_change_car_model, "field 'mElitaParameterChangeCarModel'", ImageView.class);
    target.mElitaParameterRv = Utils.findRequiredViewAsType(source, R.id.elita_parameter_rv, "field 'mElitaParameterRv'", RecyclerView.class);
    target.mElitaParameterRl = Utils.findRequiredViewAsType(source, R.id.elita_parameter_rl, "field 'mElitaParameterRl'", RelativeLayout.class);
    // GradientTextView is another custom widget, so both price elements must be declared with that
    // type in the layout.
    target.mElitaGarageTopPrice = Utils.findRequiredViewAsType(source, R.id.elita_garage_top_price, "field 'mElitaGarageTopPrice'", GradientTextView.class);
    target.mElitaGaragePrice = Utils.findRequiredViewAsType(source, R.id.elita_garage_price, "field 'mElitaGaragePrice'", GradientTextView.class);
    target.mElitaGarageModelName = Utils.findRequiredViewAsType(source, R.id.elita_garage_model_name, "field 'mElitaGarageModelName'", TextView.class);
    target.mElitaGarageFuelTv = Utils.findRequiredViewAsType(source, R.id.elita_garage_fuel_tv, "field 'mElitaGarageFuelTv'", TextView.class);
    target.mElitaGarageBrandImg = Utils.findRequiredViewAsType(source, R.id.elita_garage_brand_img, "field 'mElitaGarageBrandImg'", ImageView.class);
    target.mElitaGarageLeftChangeImg = Utils.findRequiredViewAsType(source, R.id.elita_garage_left_change_img, "field 'mElitaGarageLeftChangeImg'", ImageView.class);
    target.mElitaGarageRightChangeImg = Utils.findRequiredViewAsType(source, R.id.elita_garage_right_change_img, "field 'mElitaGarageRightChangeImg'", ImageView.class);
    // The pager is only located here; this binder sets no adapter on it and does no page handling.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.elita_garage_pager, "field 'mViewPager'", ViewPager.class);
    target.mElitaGarageRl = Utils.findRequiredViewAsType(source, R.id.elita_garage_rl, "field 'mElitaGarageRl'", RelativeLayout.class);
    target.mElitaGarageBgRl = Utils.findRequiredViewAsType(source, R.id.elita_garage_bg_rl, "field 'mElitaGarageBgRl'", RelativeLayout.class);
    // Value and name views come in numbered pairs, 01 to 05, with each number used in both ids. A
    // sixth pair would need a new field, a lookup here and a null assignment in unbind().
    target.mElitaGarageValueTv01 = Utils.findRequiredViewAsType(source, R.id.elita_garage_value_tv_01, "field 'mElitaGarageValueTv01'", TextView.class);
    target.mElitaGarageNameTv01 = Utils.findRequiredViewAsType(source, R.id.elita_garage_name_tv_01, "field 'mElitaGarageNameTv01'", TextView.class);
    target.mElitaGarageValueTv02 = Utils.findRequiredViewAsType(source, R.id.elita_garage_value_tv_02, "field 'mElitaGarageValueTv02'", TextView.class);
    target.mElitaGarageNameTv02 = Utils.findRequiredViewAsType(source, R.id.elita_garage_name_tv_02, "field 'mElitaGarageNameTv02'", TextView.class);
    target.mElitaGarageValueTv03 = Utils.findRequiredViewAsType(source, R.id.elita_garage_value_tv_03, "field 'mElitaGarageValueTv03'", TextView.class);
    target.mElitaGarageNameTv03 = Utils.findRequiredViewAsType(source, R.id.elita_garage_name_tv_03, "field 'mElitaGarageNameTv03'", TextView.class);
    target.mElitaGarageCarImg = Utils.findRequiredViewAsType(source, R.id.elita_garage_car_img, "field 'mElitaGarageCarImg'", ImageView.class);
    target.mElitaGarageTopLl = Utils.findRequiredViewAsType(source, R.id.elita_garage_top_ll, "field 'mElitaGarageTopLl'", LinearLayout.class);
    target.mElitaGarageBottomLl = Utils.findRequiredViewAsType(source, R.id.elita_garage_bottom_ll, "field 'mElitaGarageBottomLl'", LinearLayout.class);
    // These two fields have Rl in their names but are bound as LinearLayout. The element with each
    // value_rl id must be a LinearLayout or a subclass, and the activity fields must accept one.
    target.mElitaGarageRl04 = Utils.findRequiredViewAsType(source, R.id.elita_garage_value_rl_04, "field 'mElitaGarageRl04'", LinearLayout.class);
    target.mElitaGarageRl05 = Utils.findRequiredViewAsType(source, R.id.elita_garage_value_rl_05, "field 'mElitaGarageRl05'", LinearLayout.class);
    target.mElitaGarageValueTv04 = Utils.findRequiredViewAsType(source, R.id.elita_garage_value_tv_04, "field 'mElitaGarageValueTv04'", TextView.class);
    target.mElitaGarageNameTv04 = Utils.findRequiredViewAsType(source, R.id.elita_garage_name_tv_04, "field 'mElitaGarageNameTv04'", TextView.class);
    target.mElitaGarageValueTv05 = Utils.findRequiredViewAsType(source, R.id.elita_garage_value_tv_05, "field 'mElitaGarageValueTv05'", TextView.class);
    target.mElitaGarageNameTv05 = Utils.findRequiredViewAsType(source, R.id.elita_garage_name_tv_05, "field 'mElitaGarageNameTv05'", TextView.class);
    target.mElitaGarageTypeTv = Utils.findRequiredViewAsType(source, R.id.elita_garage_type_tv, "field 'mElitaGarageTypeTv'", TextView.class);
    // Bound as a LinearLayout even though the field name ends in Tv. Go by the class argument, not
    // the name, when editing the layout.
    target.mElitaGarageSalesTypeTv = Utils.findRequiredViewAsType(source, R.id.elita_garage_sales_type_tv, "field 'mElitaGarageSalesTypeTv'", LinearLayout.class);
    target.mElitaGarageSalesTopTv = Utils.findRequiredViewAsType(source, R.id.elita_garage_sales_top_tv, "field 'mElitaGarageSalesTopTv'", TextView.class);
    target.mElitaGarageCollectImg = Utils.findRequiredViewAsType(source, R.id.elita_garage_collect_img, "field 'mElitaGarageCollectImg'", ImageView.class);
    target.mElitaGarageBottomRl = Utils.findRequiredViewAsType(source, R.id.elita_garage_bottom_rl, "field 'mElitaGarageBottomRl'", RelativeLayout.class);
    // Four size text views numbered 01 to 04, each bound on its own; there is no container field
    // for them.
    target.mElitaGarageSize01 = Utils.findRequiredViewAsType(source, R.id.elita_garage_size_01, "field 'mElitaGarageSize01'", TextView.class);
    target.mElitaGarageSize02 = Utils.findRequiredViewAsType(source, R.id.elita_garage_size_02, "field 'mElitaGarageSize02'", TextView.class);
    target.mElitaGarageSize03 = Utils.findRequiredViewAsType(source, R.id.elita_garage_size_03, "field 'mElitaGarageSize03'", TextView.class);
    target.mElitaGarageSize04 = Utils.findRequiredViewAsType(source, R.id.elita_garage_size_04, "field 'mElitaGarageSize04'", TextView.class);
    // The field is spelled mEliteGarageEmpty, with an e, unlike its id. The quoted text repeats
    // that spelling, so error messages name the real field.
    target.mEliteGarageEmpty = Utils.findRequiredViewAsType(source, R.id.elita_garage_empty, "field 'mEliteGarageEmpty'", TextView.class);
    // This id carries no elita_ prefix. Because the search covers the whole subtree under source,
    // the view is found even inside a nested custom widget, as long as that widget has already
    // inflated it when this lookup runs.
    target.mElitaCarbarnEditBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_right_second_btn, "field 'mElitaCarbarnEditBtn'", ImageView.class);
    target.mElitaCarbarnDelBtn = Utils.findRequiredViewAsType(source, R.id.elita_carbarn_del_btn, "field 'mElitaCarbarnDelBtn'", ImageView.class);
    // mCollectEmpty is a LinearLayout, while the similar mEliteGarageEmpty is a TextView. Each
    // element must match its own type.
    target.mCollectEmpty = Utils.findRequiredViewAsType(source, R.id.elita_collect_empty, "field 'mCollectEmpty'", LinearLayout.class);
    target.mElitaDealersCarPicture = Utils.findRequiredViewAsType(source, R.id.elita_dealers_car_picture, "field 'mElitaDealersCarPicture'", ImageView.class);
    target.mElitaDealersTv = Utils.findRequiredViewAsType(source, R.id.elita_dealers_tv, "field 'mElitaDealersTv'", TextView.class);
    target.mElitaDealersName = Utils.findRequiredViewAsType(source, R.id.elita_dealers_name, "field 'mElitaDealersName'", TextView.class);
    target.mElitaDealersLevel = Utils.findRequiredViewAsType(source, R.id.elita_dealers_level, "field 'mElitaDealersLevel'", TextView.class);
    target.mElitaDealersStyle = Utils.findRequiredViewAsType(source, R.id.elita_dealers_style, "field 'mElitaDealersStyle'", TextView.class);
    target.mElitaDealersChangeCarModel = Utils.findRequiredViewAsType(source, R.id.elita_dealers_change_car_model, "field 'mElitaDealersChangeCarModel'", ImageView.class);
    target.mElitaDealersRv = Utils.findRequiredViewAsType(source, R.id.elita_dealers_rv, "field 'mElitaDealersRv'", RecyclerView.class);
    target.mElitaDealersRl = Utils.findRequiredViewAsType(source, R.id.elita_dealers_rl, "field 'mElitaDealersRl'", RelativeLayout.class);
    // The kb group repeats the left and right pattern with its own ids, adding score, price and
    // dealer text views on each side. The two side scores are GradientTextView, while the middle
    // score, mElitaKbScoreTv, is a plain TextView.
    target.mElitaKbLeftWinImg = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_win_img, "field 'mElitaKbLeftWinImg'", ImageView.class);
    target.mElitaKbLeftScoreTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_score_tv, "field 'mElitaKbLeftScoreTv'", GradientTextView.class);
    target.mElitaKbLeftCarImg = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_car_img, "field 'mElitaKbLeftCarImg'", ImageView.class);
    target.mElitaKbLeftBrandImg = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_brand_img, "field 'mElitaKbLeftBrandImg'", ImageView.class);
    target.mElitaKbLeftModelTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_model_tv, "field 'mElitaKbLeftModelTv'", TextView.class);
    target.mElitaKbLeftStyleTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_style_tv, "field 'mElitaKbLeftStyleTv'", TextView.class);
    target.mElitaKbLeftPriceTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_price_tv, "field 'mElitaKbLeftPriceTv'", TextView.class);
    target.mElitaKbLeftDealerTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_dealer_tv, "field 'mElitaKbLeftDealerTv'", TextView.class);
    target.mElitaKbLeftRl = Utils.findRequiredViewAsType(source, R.id.elita_kb_left_rl, "field 'mElitaKbLeftRl'", RelativeLayout.class);
    target.mElitaKbScoreTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_score_tv, "field 'mElitaKbScoreTv'", TextView.class);
    target.mElitaKbRightScoreTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_score_tv, "field 'mElitaKbRightScoreTv'", GradientTextView.class);
    target.mElitaKbRightWinImg = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_win_img, "field 'mElitaKbRightWinImg'", ImageView.class);
    target.mElitaKbRightCarImg = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_car_img, "field 'mElitaKbRightCarImg'", ImageView.class);
    target.mElitaKbRightModelTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_model_tv, "field 'mElitaKbRightModelTv'", TextView.class);
    target.mElitaKbRightBrandImg = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_brand_img, "field 'mElitaKbRightBrandImg'", ImageView.class);
    target.mElitaKbRightStyleTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_style_tv, "field 'mElitaKbRightStyleTv'", TextView.class);
    target.mElitaKbRightPriceTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_price_tv, "field 'mElitaKbRightPriceTv'", TextView.class);
    target.mElitaKbRightDealerTv = Utils.findRequiredViewAsType(source, R.id.elita_kb_right_dealer_tv, "field 'mElitaKbRightDealerTv'", TextView.class);
    target.mElitaKbContrastRv = Utils.findRequiredViewAsType(source, R.id.elita_kb_contrast_rv, "field 'mElitaKbContrastRv'", RecyclerView.class);
    target.mElitaKbLayout = Utils.findRequiredViewAsType(source, R.id.elita_kb_layout, "field 'mElitaKbLayout'", RelativeLayout.class);
    // The sales group has the same shape as the parameter and dealers groups above: car picture,
    // text, name, level, style, change image, list and container layout, each from its own
    // prefixed ids.
    target.mElitaSalesCarPicture = Utils.findRequiredViewAsType(source, R.id.elita_sales_car_picture, "field 'mElitaSalesCarPicture'", ImageView.class);
    target.mElitaSalesTv = Utils.findRequiredViewAsType(source, R.id.elita_sales_tv, "field 'mElitaSalesTv'", TextView.class);
    target.mElitaSalesName = Utils.findRequiredViewAsType(source, R.id.elita_sales_name, "field 'mElitaSalesName'", TextView.class);
    target.mElitaSalesLevel = Utils.findRequiredViewAsType(source, R.id.elita_sales_level, "field 'mElitaSalesLevel'", TextView.class);
    target.mElitaSalesStyle = Utils.findRequiredViewAsType(source, R.id.elita_sales_style, "field 'mElitaSalesStyle'", TextView.class);
    target.mElitaSalesChangeCarModel = Utils.findRequiredViewAsType(source, R.id.elita_sales_change_car_model, "field 'mElitaSalesChangeCarModel'", ImageView.class);
    target.mElitaSalesRv = Utils.findRequiredViewAsType(source, R.id.elita_sales_rv, "field 'mElitaSalesRv'", RecyclerView.class);
    target.mElitaSalesRl = Utils.findRequiredViewAsType(source, R.id.elita_sales_rl, "field 'mElitaSalesRl'", RelativeLayout.class);
    // The appearance list and its LinearLayout container are the only two views bound for that
    // group.
    target.mElitaAppearanceRv = Utils.findRequiredViewAsType(source, R.id.elita_appearance_rv, "field 'mElitaAppearanceRv'", RecyclerView.class);
    target.mElitaAppearanceLl = Utils.findRequiredViewAsType(source, R.id.elita_appearance_ll, "field 'mElitaAppearanceLl'", LinearLayout.class);
    // A single ScrollView field. The binder only records it and adds no scroll listener.
    target.mElitaScroll = Utils.findRequiredViewAsType(source, R.id.elita_scroll, "field 'mElitaScroll'", ScrollView.class);
    // TitleBar is a custom widget, found by the camel-case id titleBar rather than a prefixed one.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // The joke views form one more group: a title, content text and their LinearLayout container.
    target.mElitaJokeTitle = Utils.findRequiredViewAsType(source, R.id.elita_joke_title_tv, "field 'mElitaJokeTitle'", TextView.class);
    target.mElitaJokeContent = Utils.findRequiredViewAsType(source, R.id.elita_joke_content_tv, "field 'mElitaJokeContent'", TextView.class);
    target.mElitaJokeLl = Utils.findRequiredViewAsType(source, R.id.elita_joke_layout, "field 'mElitaJokeLl'", LinearLayout.class);
    // The appointment group adds address, hint and model text, two input fields, and confirm and
    // submit controls to the usual picture, name, level and style views.
    target.mElitaAppointmentCarPicture = Utils.findRequiredViewAsType(source, R.id.elita_appointment_car_picture, "field 'mElitaAppointmentCarPicture'", ImageView.class);
    target.mElitaAppointmentTv = Utils.findRequiredViewAsType(source, R.id.elita_appointment_tv, "field 'mElitaAppointmentTv'", TextView.class);
    target.mElitaAppointmentName = Utils.findRequiredViewAsType(source, R.id.elita_appointment_name, "field 'mElitaAppointmentName'", TextView.class);
    target.mElitaAppointmentLevel = Utils.findRequiredViewAsType(source, R.id.elita_appointment_level, "field 'mElitaAppointmentLevel'", TextView.class);
    target.mElitaAppointmentStyle = Utils.findRequiredViewAsType(source, R.id.elita_appointment_style, "field 'mElitaAppointmentStyle'", TextView.class);
    target.mElitaAppointmentHint = Utils.findRequiredViewAsType(source, R.id.elita_appointment_hint, "field 'mElitaAppointmentHint'", TextView.class);
    target.mElitaAppointmentAddressTv = Utils.findRequiredViewAsType(source, R.id.elita_appointment_address_tv, "field 'mElitaAppointmentAddressTv'", TextView.class);
    target.mElitaAppointmentModelName = Utils.findRequiredViewAsType(source, R.id.elita_appointment_model_name, "field 'mElitaAppointmentModelName'", TextView.class);
    // The two EditText fields are where entered text is read from. After unbind() they are null,
    // so any code that reads them later must check for null first.
    target.mElitaAppointmentNameEdt = Utils.findRequiredViewAsType(source, R.id.elita_appointment_name_edt, "field 'mElitaAppointmentNameEdt'", EditText.class);
    target.mElitaAppointmentMobileEdt = Utils.findRequiredViewAsType(source, R.id.elita_appointment_mobile_edt, "field 'mElitaAppointmentMobileEdt'", EditText.class);
    // The confirm and submit controls are typed as TextView, so code using these fields sees only
    // TextView methods.
    target.mElitaAppointmentConfirmDealerBtn = Utils.findRequiredViewAsType(source, R.id.elita_appointment_confirm_dealer_btn, "field 'mElitaAppointmentConfirmDealerBtn'", TextView.class);
    target.mElitaAppointmentSubmitRv = Utils.findRequiredViewAsType(source, R.id.elita_appointment_submit_rv, "field 'mElitaAppointmentSubmitRv'", RecyclerView.class);
    target.mElitaAppointmentSubmitBtn = Utils.findRequiredViewAsType(source, R.id.elita_appointment_submit_btn, "field 'mElitaAppointmentSubmitBtn'", TextView.class);
    target.mElitaAppointmentLayout = Utils.findRequiredViewAsType(source, R.id.elita_appointment_layout, "field 'mElitaAppointmentLayout'", RelativeLayout.class);
    // These three use findRequiredView, which checks that the view exists but casts to nothing.
    // The fields receive a plain View, so any element type in the layout is accepted.
    target.mElitaAppointmentView01 = Utils.findRequiredView(source, R.id.elita_appointment_view_01, "field 'mElitaAppointmentView01'");
    target.mElitaAppointmentView02 = Utils.findRequiredView(source, R.id.elita_appointment_view_02, "field 'mElitaAppointmentView02'");
    target.mElitaAppointmentView03 = Utils.findRequiredView(source, R.id.elita_appointment_view_03, "field 'mElitaAppointmentView03'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the field can be cleared while the activity's fields are still
    // reachable for the resets below.
    EncyclopediaActivity target = this.target;
    // A second call finds null and throws, so each binding can be released only once. Keep one
    // Unbinder per bind and call it a single time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which drops the binder's own link to the activity and makes the check above
    // trip on any later call.
    this.target = null;

    // Each field set in the constructor is reset to null here, in the same order and covering the
    // same fields. After this, any access to them without a null check throws
    // NullPointerException. mActivityLayout and mElitaRl are nulled separately because both held
    // the same view.
    target.mActivityLayout = null;
    target.mElitaEncyclopediaFinishBtn = null;
    target.mElitaEncyclopediaTitleTv = null;
    target.mElitaEncyclopediaLogoImg = null;
    target.mElitaEncyclopediaRcy = null;
    target.mElitaRcy = null;
    target.mElitaTvResult = null;
    target.mElitaXiaoAiAvatar = null;
    target.mElitaXiaoAiHintLl = null;
    target.mElitaXiaoAiScrollHintLl = null;
    target.mElitaXiaoAiHintContentTv = null;
    target.mElitaXiaoAiHintScrollHintTv = null;
    target.mElitaXiaoAiHintTimeTv = null;
    target.mElitaXiaoAiHintImg = null;
    target.mElitaVoiceview = null;
    target.mElitaDetailsTitleTv = null;
    target.mElitaDetailsContentTv = null;
    target.mElitaRl = null;
    target.mContrastLayout = null;
    target.mEncyclopediaLayout = null;
    target.mElitaLeftWinImg = null;
    target.mElitaLeftBottomCarImg = null;
    target.mElitaLeftCarImg = null;
    target.mElitaLeftModelImg = null;
    target.mElitaLeftBrandImg = null;
    target.mElitaLeftModelTv = null;
    target.mElitaLeftStyleTv = null;
    target.mElitaLeftRl = null;
    target.mElitaRightWinImg = null;
    target.mElitaRightBottomCarImg = null;
    target.mElitaRightCarImg = null;
    target.mElitaRightModelImg = null;
    target.mElitaRightModelTv = null;
    target.mElitaRightStyleTv = null;
    target.mElitaRightBrandImg = null;
    target.mElitaContrastRv = null;
    target.mElitaLL = null;
    target.mElitaParameterCarPicture = null;
    target.mElitaParameterTv = null;
    target.mElitaParameterName = null;
    target.mElitaParameterLevel = null;
    target.mElitaParameterStyle = null;
    target.mElitaParameterChangeCarModel = null;
    target.mElitaParameterRv = null;
    target.mElitaParameterRl = null;
    target.mElitaGarageTopPrice = null;
    target.mElitaGaragePrice = null;
    target.mElitaGarageModelName = null;
    target.mElitaGarageFuelTv = null;
    target.mElitaGarageBrandImg = null;
    target.mElitaGarageLeftChangeImg = null;
    target.mElitaGarageRightChangeImg = null;
    // Nulling the pager field only drops the activity's reference; it does not detach the pager or
    // clear its adapter.
    target.mViewPager = null;
    target.mElitaGarageRl = null;
    target.mElitaGarageBgRl = null;
    target.mElitaGarageValueTv01 = null;
    target.mElitaGarageNameTv01 = null;
    target.mElitaGarageValueTv02 = null;
    target.mElitaGarageNameTv02 = null;
    target.mElitaGarageValueTv03 = null;
    target.mElitaGarageNameTv03 = null;
    target.mElitaGarageCarImg = null;
    target.mElitaGarageTopLl = null;
    target.mElitaGarageBottomLl = null;
    target.mElitaGarageRl04 = null;
    target.mElitaGarageRl05 = null;
    target.mElitaGarageValueTv04 = null;
    target.mElitaGarageNameTv04 = null;
    target.mElitaGarageValueTv05 = null;
    target.mElitaGarageNameTv05 = null;
    target.mElitaGarageTypeTv = null;
    target.mElitaGarageSalesTypeTv = null;
    target.mElitaGarageSalesTopTv = null;
    target.mElitaGarageCollectImg = null;
    target.mElitaGarageBottomRl = null;
    target.mElitaGarageSize01 = null;
    target.mElitaGarageSize02 = null;
    target.mElitaGarageSize03 = null;
    target.mElitaGarageSize04 = null;
    // Uses the same e spelling as the field assigned in the constructor; renaming one without the
    // other breaks compilation.
    target.mEliteGarageEmpty = null;
    target.mElitaCarbarnEditBtn = null;
    target.mElitaCarbarnDelBtn = null;
    target.mCollectEmpty = null;
    target.mElitaDealersCarPicture = null;
    target.mElitaDealersTv = null;
    target.mElitaDealersName = null;
    target.mElitaDealersLevel = null;
    target.mElitaDealersStyle = null;
    target.mElitaDealersChangeCarModel = null;
    target.mElitaDealersRv = null;
    target.mElitaDealersRl = null;
    target.mElitaKbLeftWinImg = null;
    target.mElitaKbLeftScoreTv = null;
    target.mElitaKbLeftCarImg = null;
    target.mElitaKbLeftBrandImg = null;
    target.mElitaKbLeftModelTv = null;
    target.mElitaKbLeftStyleTv = null;
    target.mElitaKbLeftPriceTv = null;
    target.mElitaKbLeftDealerTv = null;
    target.mElitaKbLeftRl = null;
    target.mElitaKbScoreTv = null;
    target.mElitaKbRightScoreTv = null;
    target.mElitaKbRightWinImg = null;
    target.mElitaKbRightCarImg = null;
    target.mElitaKbRightModelTv = null;
    target.mElitaKbRightBrandImg = null;
    target.mElitaKbRightStyleTv = null;
    target.mElitaKbRightPriceTv = null;
    target.mElitaKbRightDealerTv = null;
    target.mElitaKbContrastRv = null;
    target.mElitaKbLayout = null;
    target.mElitaSalesCarPicture = null;
    target.mElitaSalesTv = null;
    target.mElitaSalesName = null;
    target.mElitaSalesLevel = null;
    target.mElitaSalesStyle = null;
    target.mElitaSalesChangeCarModel = null;
    target.mElitaSalesRv = null;
    target.mElitaSalesRl = null;
    target.mElitaAppearanceRv = null;
    target.mElitaAppearanceLl = null;
    target.mElitaScroll = null;
    // Dropping the title bar field leaves the view itself and any listeners on it unchanged; only
    // the activity's reference is removed.
    target.mTitleBar = null;
    target.mElitaJokeTitle = null;
    target.mElitaJokeContent = null;
    target.mElitaJokeLl = null;
    target.mElitaAppointmentCarPicture = null;
    target.mElitaAppointmentTv = null;
    target.mElitaAppointmentName = null;
    target.mElitaAppointmentLevel = null;
    target.mElitaAppointmentStyle = null;
    target.mElitaAppointmentHint = null;
    target.mElitaAppointmentAddressTv = null;
    target.mElitaAppointmentModelName = null;
    target.mElitaAppointmentNameEdt = null;
    target.mElitaAppointmentMobileEdt = null;
    target.mElitaAppointmentConfirmDealerBtn = null;
    target.mElitaAppointmentSubmitRv = null;
    target.mElitaAppointmentSubmitBtn = null;
    target.mElitaAppointmentLayout = null;
    // The three plain View fields are cleared like the typed ones. unbind() never removes views
    // from the hierarchy; it only forgets the references.
    target.mElitaAppointmentView01 = null;
    target.mElitaAppointmentView02 = null;
    // This is the last field. A new binding added in the constructor needs a matching null
    // assignment here, or the activity keeps that view after unbind().
    target.mElitaAppointmentView03 = null;
  }
}
