/*
 * Header of a post detail screen that binds a GeneralModel into the author avatar and name, VIP
 * summary, publish time, follow button, text content, an image grid or an embedded forwarded item,
 * and the forward, like and comment counts. setData caches the model in mDetailModel, which the
 * click handlers, the like counter and the follow callbacks later read and change. Following is a
 * round trip: a click branches on the stored followType, sets the button to state 2 and posts to
 * CheyouHomeController. FocusCallBack then writes the returned followType back and redraws the
 * button. Comment taps pass a login check and are announced on EventBus.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.html2local.widget.LEmptyCommentView;
import com.drarono.autoeasy.model.ContentDynamicDesc;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.module.news.source.NewsSourceTracker;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInForWordItemView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.CheyouDetailAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.NineImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 动态详情
 */
public class DynamicDetailHeaderView extends BaseItemView<GeneralModel> implements LEmptyCommentView.onCommentListener, NineImageView.OnImageClickListener {
  @BindView(R.id.item_module_head_icon)
  CircleImageView mHeaderPic;
  @BindView(R.id.item_user_name)
  ScaledNameView mNameView;
  @BindView(R.id.item_user_vip)
  TextView mVipSummary;
  @BindView(R.id.item_attention)
  CheyouDetailAttentionView mAttentionView;
  @BindView(R.id.item_time)
  TextView mPublishTime;
  @BindView(R.id.item_article_content)
  EmojiconTextView mContent;
  @BindView(R.id.content_background)
  LinearLayout mContentBackgrand;
  @BindView(R.id.pic_box)
  NineImageView mImageBox;
  @BindView(R.id.item_operation_comment_count)
  TextView mCommentCount;
  @BindView(R.id.item_operation_transmit_count)
  TextView mTransmitCount;
  @BindView(R.id.item_operation_follow_count)
  TextView mFollowCount;

  @BindView(R.id.empty_comment)
  LEmptyCommentView mEmptyComment;

  /**
   * Null until setData receives a non-null model; it is reused across binds.
   */
  private GeneralModel mDetailModel;
  /**
   * Compared against user.followType. For any other value dofocus does nothing and
   * processFocusState hides the button.
   */
  public static final int NOT_FOCUS = 0; // 未关注
  public static final int HAS_FOCUS = 1; // 已关注
  public static final int ALL_FOCUS = 2; // 互相关注

  public DynamicDetailHeaderView(Context context) {
    super(context);
  }

  protected int getLayoutID() {
    return R.layout.item_dynamic_detail_head_layout;
  }

  /**
   * ButterKnife.bind fills the fields, so it must run before any listener is registered on them.
   */
  @Override
  protected void findViews() {
    super.findViews();
    ButterKnife.bind(this);
    mHeaderPic.setOnClickListener(this);
    mNameView.setOnClickListener(this);
    mAttentionView.setOnClickListener(this);
    mImageBox.registerClickListener(this);
    mEmptyComment.setOnCommentListener(this);
    // Lets clickable spans in the content text respond to taps.
    mContent.setMovementMethod(new LinkMovementMethod());
  }


  @Override
  public BaseItemView<GeneralModel> newView(final Context context) {
    return new DynamicDetailHeaderView(context);
  }


  @Override
  protected void setData(GeneralModel model, int position) {
    // A null model is ignored, leaving the previous content on screen.
    if (model != null) {
      mDetailModel = model;
      setUserMsg(mDetailModel.user);
      String vip = "";
      // The VIP text is set on every bind, to two spaces plus the summary or to an empty string,
      // so a stale badge from an earlier model is cleared.
      if (mDetailModel.user != null && mDetailModel.user.vip != null && mDetailModel.user.vip.realVip()) {
        vip = "  " + mDetailModel.user.vip.summary;
      }
      mVipSummary.setText(vip); //VIP标识显示
      // When createTime is empty, the time view keeps whatever visibility and text an earlier bind
      // left.
      if (!TextUtils.isEmpty(mDetailModel.createTime)) {
        mPublishTime.setVisibility(View.VISIBLE);
        mPublishTime.setText(TimeFormatter.formatTime(mDetailModel.createTime));
      }
      if (mDetailModel.user != null) {
        processFocusState(mDetailModel.user.followType);
      }
      setContentText();
      // A plain post uses a transparent background and the image grid. A forwarded post clears the
      // container, sets the c27 background and adds a new forwarded-item view bound to the same
      // model.
      if (!mDetailModel.isForward) {
        //普通动态处理 图文
        mContentBackgrand.setBackgroundColor(SkinManager.getInstance().getColor(R.color.clr_transparent));
        setImages();
      } else {
        //显示转发动态
        mContentBackgrand.removeAllViews();
        mContentBackgrand.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c27));
        YCMediaInForWordItemView mediaInForWordItemView = new YCMediaInForWordItemView(getContext(), 1001, true);
        mediaInForWordItemView.setData(mDetailModel, position);
        mContentBackgrand.addView(mediaInForWordItemView);
      }
      // Each count is formatted by ResourceUtils and then suffixed with its label string.
      String forwardCount = ResourceUtils.formatCount(mDetailModel.forwardCount) + ResourceUtils.getString(R.string.forward);
      String agreeCount = ResourceUtils.formatCount(mDetailModel.agreeCount) + ResourceUtils.getString(R.string.zan);
      mTransmitCount.setText(forwardCount);
      mFollowCount.setText(agreeCount);
    }
  }

  /**
   * A count of zero or less shows the empty-comment placeholder; example: 3 hides it and shows
   * "(3)".
   */
  public void setCommentCount(int count) {
    mEmptyComment.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    mCommentCount.setText("(" + count + ")");
  }

  /**
   * Only the local count and label change here. true adds one; false subtracts one and floors at
   * zero, so 0 stays 0.
   */
  public void setZanCount(boolean flag) {
    if (mDetailModel != null) {
      if (flag) {
        mDetailModel.agreeCount++;
      } else {
        mDetailModel.agreeCount--;
        if (mDetailModel.agreeCount < 0) {
          mDetailModel.agreeCount = 0;
        }
      }
      String agreeCount = ResourceUtils.formatCount(mDetailModel.agreeCount) + ResourceUtils.getString(R.string.zan);
      mFollowCount.setText(agreeCount);
    }
  }

  /**
   * 设置多图
   */
  private void setImages() {
    // A null or empty image list hides the grid; imageCount is passed on separately from the list.
    if (!CollectionUtils.isEmpty(mDetailModel.images)) {
      mImageBox.setVisibility(View.VISIBLE);
      mImageBox.setImages(mDetailModel.images, mDetailModel.imageCount);
    } else {
      mImageBox.setVisibility(View.GONE);
    }
  }

  /**
   * 文本内容
   */
  private void setContentText() {
    // The raw content and its mentioned users are combined into the displayed text by
    // ContentDynamicDesc.
    if (!TextUtils.isEmpty(mDetailModel.content)) {
      mContent.setVisibility(View.VISIBLE);
      mContent.setText(ContentDynamicDesc.getDynamicTextContent(mDetailModel.content, mDetailModel.contentUsers));
    } else {
      mContent.setVisibility(View.GONE);
    }
  }

  /**
   * 设置头像和姓名
   */
  private void setUserMsg(UserMsg msg) {
    // A null user leaves the avatar and name from any earlier bind.
    if (msg != null) {
      ImageLoader2.getInstance().displayCircle(msg.userAvatar, mHeaderPic);
      mHeaderPic.setData(msg);
      mNameView.setData(msg);
    }
  }


  /**
   * An avatar tap is tracked and then opens the author's profile. A follow tap first requires
   * login and opens the login screen when logged out. Other views go only to the superclass.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v == mHeaderPic) {
      if (mDetailModel != null && mDetailModel.user != null) {
        NewsSourceTracker.track("click",
            "trend_detail", "", "icon",
            "动态头像", "dynamic");

        PersonalCenterActivity.start(getContext(), mDetailModel.user);
      }
    } else if (v == mAttentionView) {
      if (!ResourceUtils.isLogin()) {
        LoginActivity.builder().build().start((Activity) getContext());
        return;
      } else {
        if (mDetailModel != null && mDetailModel.user != null)
          dofocus(mDetailModel.user.followType);
      }
    }
  }


  /**
   * NOT_FOCUS sends "0" with a follow callback; HAS_FOCUS and ALL_FOCUS send "1" with an unfollow
   * callback. Both set the button to state 2 before the request. mDetailModel.user must be
   * non-null, which onClick checks.
   */
  private void dofocus(int status) {
    switch (status) {
      case NOT_FOCUS:
        mAttentionView.setState(2);
        CheyouHomeController.postFollow(new FocusCallBack(true), mDetailModel.user.userId, "0", mDetailModel.user.followType);
        break;
      case HAS_FOCUS:
      case ALL_FOCUS:
        mAttentionView.setState(2);
        CheyouHomeController.postFollow(new FocusCallBack(false), mDetailModel.user.userId, "1", mDetailModel.user.followType);
        break;
      default:
        break;
    }
  }


  /**
   * Runs the login check and, once logged in, posts a DynamicCommentEvent for another component to
   * open the comment input.
   */
  @Override
  public void onCommnet() {
    LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
      @Override
      public void onSuccessLoginListener() {
        EventBus.getDefault().post(new NewsEvent.DynamicCommentEvent());
      }
    });
  }


  public void showEmptyComment(boolean show) {
    mEmptyComment.setVisibility(show ? View.VISIBLE : View.GONE);
  }


  /**
   * 关注控件显示状态
   */
  protected void processFocusState(int followType) {
    // Requires mDetailModel.user to be non-null. The button is hidden on the current user's own
    // post. NOT_FOCUS shows it in state 0; following or mutual hides it after setting state 1.
    if (ResourceUtils.isCurrentUser(mDetailModel.user.userId)) {
      mAttentionView.setVisibility(View.GONE);
    } else if (followType == NOT_FOCUS) {
      mAttentionView.setVisibility(View.VISIBLE);
      mAttentionView.setState(0);
    } else {
      mAttentionView.setVisibility(View.GONE);
      mAttentionView.setState(1);
    }
  }


  /**
   * A tap on the image grid opens the large-image viewer at the tapped index.
   */
  @Override
  public void onClick(ArrayList<String> urls, int position, View view) {
    BigPicActivity.startBigPic(getContext(), urls, position, "from_dynamic");
  }

  /**
   * itemListener is read when the callback is built, so setItemListener must run before the follow
   * click for it to be passed on. The add or remove tip string is set through setEm.
   */
  public class FocusCallBack extends NetCallback<CheyouParseModel.FollowState> {
    boolean focus;

    public FocusCallBack(boolean focus) {
      super(itemListener);
      this.focus = focus;
      String mTips = focus ? ResourceUtils.getString(R.string.add_focus) : ResourceUtils.getString(R.string.remove_focus);
      setEm(HttpParamsBuilder.getInstance().build(mTips));
    }

    @Override
    public void onSuccess(CheyouParseModel.FollowState state) {
      super.onSuccess(state);
      if (mDetailModel != null && mDetailModel.user != null) {
        // The followType from the server replaces the local one, so a follow can come back as
        // mutual and the button is then hidden.
        mDetailModel.user.followType = state.followType;
        processFocusState(mDetailModel.user.followType);
        ToastUtil.show(focus ? ResourceUtils.getString(R.string.focus) : ResourceUtils.getString(R.string.remove_focus_2));
      }
    }

    @Override
    public void onError(Throwable e) {
      // On failure the button is redrawn from the unchanged followType, which replaces the state 2
      // set before the request.
      super.onError(e);
      if (mDetailModel != null && mDetailModel.user != null) {
        processFocusState(mDetailModel.user.followType);
      }
    }
  }

  protected CallBacackAvailableListener itemListener;

  public void setItemListener(CallBacackAvailableListener itemListener) {
    this.itemListener = itemListener;
  }

  /**
   * Goes through onClick, so the login check and the followType branching still apply.
   */
  public void performAttentionClick() {
    mAttentionView.performClick();
  }
}
