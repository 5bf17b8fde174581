/*
 * Static UI helpers for forum post screens: image URL fixes, gallery launching, the follow-button
 * display, number and text formatting, share, report and tag dialogs, API error messages, and
 * locating the reply section in a PostDetailAdapter list. The three updateConcernButton overloads
 * apply identical rules to different models, reading followType and clickConcern and writing
 * clickConcern back to 0 once a followed button has collapsed. The class holds no state of its
 * own; everything flows through the arguments and the ModuleRouter, ToastUtils and QaNavigator
 * calls.
 */
package com.ralvadex.interaction.forum.utils;

import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.QaNavigator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.funcanim.PraiseAnimation;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.PostDetailAdapter;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.libinteraction_community.model.InteractionCommunityMultiDetailTopBean;
import com.ralvadex.interaction.forum.model.PostDetailUserInfoModel;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.ralvadex.libgallery.imp.ImageInfoImp;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ForumHelper {


    /**
     * Replaces every "_9_" segment of the default logo address with the brand id, so brandId "26"
     * gives "_26_"; a null or empty id returns the default unchanged.
     */
    public static String getBrandLogoUrl(String brandId) {
        String url = "https://image.bitautoimg.com/bt/car/default/images/logo/masterbrand/png/100/m_9_100.png";
        if (!StringUtils.isEmpty(brandId)) {
            url = url.replace("_9_", "_" + brandId + "_");
        }
        return url;
    }

    /**
     * A protocol-relative value starting with "//" gets "https:" prepended, and every "{0}"
     * placeholder becomes 120; null or empty input comes back unchanged.
     */
    public static String fixImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            if (url.contains("{0}")) {
                url = url.replace("{0}", "120");
            }
        }
        return url;
    }

    /**
     * Both gallery helpers pass their arguments straight through, with index selecting the image
     * shown first.
     */
    public static void openGallery(Activity activity, ArrayList<String> urls, int index, boolean showDownload) {
        BpGalleryActivity.startWithUrls(activity, urls, index, showDownload);
    }

    public static void openGalleryWithInfo(Activity activity, ArrayList<ImageInfoImp> infos, int index, boolean showDownload) {
        BpGalleryActivity.startWithInfos(activity, infos, index, showDownload);
    }

    /**
     * 根据关注状态更新关注按钮：0 未关注，1 已关注，其他显示加载中
     */
    public static void updateConcernButton(View view, TextView tvConcern, ProgressBar progressBar, ImageView ivConcerned,
                                           InteractionCommunityMultiDetailTopBean concernBean) {
        // A missing user is treated as not followed (status 0); the viewer's own post is caught
        // first and hides the whole control.
        final int concernStatus = concernBean.user == null ? 0 : concernBean.user.followType;
        final int clickConcern = concernBean.clickConcern;
        // The cast assumes the container sits in a RelativeLayout; the same params object is
        // reused by the delayed runnables below.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (concernBean.user != null && ModuleRouter.isCurrentUser(concernBean.user.uid)) {
            tvConcern.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            ivConcerned.setVisibility(View.GONE);
            // Zero width and zero margin collapse the container so it takes no horizontal space.
            params.width = 0;
            params.leftMargin = 0;
            view.setLayoutParams(params);
        } else if (concernStatus == 0) {
            //没有关注，显示关注
            params.width = DensityUtils2.dp2px(68);
            // The unfollowed state restores 68dp width and 12dp margin, since an earlier followed
            // state may have collapsed the container to zero.
            params.leftMargin = DensityUtils2.dp2px(12);
            view.setLayoutParams(params);
            tvConcern.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ivConcerned.setVisibility(View.GONE);
            tvConcern.setEnabled(true);
        } else if (concernStatus == 1) {
            //已关注，显示已关注
            tvConcern.setEnabled(false);
            // Disabling the text first stops further taps while the followed state is animating
            // in.
            tvConcern.setVisibility(View.GONE);
            // The collapse waits 1000 ms when clickConcern is 1 and runs on the next post
            // otherwise; resetting clickConcern means later rebinds of the same bean collapse with
            // no delay.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    params.width = 0;
                    params.leftMargin = 0;
                    view.setLayoutParams(params);
                    concernBean.clickConcern = 0;//重置
                }
            }, clickConcern == 1 ? 1000 : 0);
            // The check icon shows after 200 ms regardless of the collapse delay, so with
            // clickConcern 1 it appears at 200 ms and the container collapses at 1000 ms, while
            // with 0 the collapse runs first.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivConcerned.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            // Any status other than 0 or 1 keeps the full-size container and shows the progress
            // bar with the follow text disabled.
            params.width = DensityUtils2.dp2px(68);
            params.leftMargin = DensityUtils2.dp2px(12);
            view.setLayoutParams(params);
            //显示加载进度
            tvConcern.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ivConcerned.setVisibility(View.GONE);
            tvConcern.setEnabled(false);
        }
    }

    /**
     * Same rules as the InteractionCommunityMultiDetailTopBean overload, except that the collapse
     * after a fresh click waits the caller-supplied playDuration in milliseconds instead of a
     * fixed 1000.
     */
    public static void updateConcernButton(View view, TextView tvConcern, ProgressBar progressBar, ImageView ivConcerned,
                                           PostDetailUserInfoModel concernBean, int playDuration) {
        final int concernStatus = concernBean.user == null ? 0 : concernBean.user.followType;
        final int clickConcern = concernBean.clickConcern;
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (concernBean.user != null && ModuleRouter.isCurrentUser(concernBean.user.uid)) {
            tvConcern.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            ivConcerned.setVisibility(View.GONE);
            params.width = 0;
            params.leftMargin = 0;
            view.setLayoutParams(params);
        } else if (concernStatus == 0) {
            //没有关注，显示关注
            params.width = DensityUtils2.dp2px(68);
            params.leftMargin = DensityUtils2.dp2px(12);
            view.setLayoutParams(params);
            tvConcern.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ivConcerned.setVisibility(View.GONE);
            tvConcern.setEnabled(true);
        } else if (concernStatus == 1) {
            //已关注，显示已关注
            tvConcern.setEnabled(false);
            tvConcern.setVisibility(View.GONE);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {//延时折叠动画
                    params.width = 0;
                    params.leftMargin = 0;
                    view.setLayoutParams(params);
                    concernBean.clickConcern = 0;//重置
                }
            }, clickConcern == 1 ? playDuration : 0);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivConcerned.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            params.width = DensityUtils2.dp2px(68);
            params.leftMargin = DensityUtils2.dp2px(12);
            view.setLayoutParams(params);
            //显示加载进度
            tvConcern.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ivConcerned.setVisibility(View.GONE);
            tvConcern.setEnabled(false);
        }
    }

    /**
     * Same rules and playDuration delay as the PostDetailUserInfoModel overload, applied to a
     * PostDetail; the delayed runnable resets clickConcern on this bean.
     */
    public static void updateConcernButton(View view, TextView tvConcern, ProgressBar progressBar, ImageView ivConcerned,
                                           PostDetail concernBean, int playDuration) {
        final int concernStatus = concernBean.user == null ? 0 : concernBean.user.followType;
        final int clickConcern = concernBean.clickConcern;
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (concernBean.user != null && ModuleRouter.isCurrentUser(concernBean.user.uid)) {
            tvConcern.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            ivConcerned.setVisibility(View.GONE);
            params.width = 0;
            params.leftMargin = 0;
            view.setLayoutParams(params);
        } else if (concernStatus == 0) {
            //没有关注，显示关注
            params.width = DensityUtils2.dp2px(68);
            params.leftMargin = DensityUtils2.dp2px(12);
            view.setLayoutParams(params);
            tvConcern.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ivConcerned.setVisibility(View.GONE);
            tvConcern.setEnabled(true);
        } else if (concernStatus == 1) {
            //已关注，显示已关注
            tvConcern.setEnabled(false);
            tvConcern.setVisibility(View.GONE);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {//延时折叠动画
                    params.width = 0;
                    params.leftMargin = 0;
                    view.setLayoutParams(params);
                    concernBean.clickConcern = 0;//重置
                }
            }, clickConcern == 1 ? playDuration : 0);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivConcerned.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            params.width = DensityUtils2.dp2px(68);
            params.leftMargin = DensityUtils2.dp2px(12);
            view.setLayoutParams(params);
            //显示加载进度
            tvConcern.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ivConcerned.setVisibility(View.GONE);
            tvConcern.setEnabled(false);
        }
    }

    //保留两位小数
    public static float divideRounded(float divideValue1, float divideValue2) {
        // Stays 1 if formatting or parsing throws, for example when dividing by zero gives
        // infinity, whose formatted text does not parse as a float.
        float fDivide = 1;
        try {
            // Locale.US fixes the decimal separator to '.' and grouping is turned off, so
            // Float.parseFloat can read the result; 1234.5 stays "1234.5" rather than "1,234.5".
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            // At most two fraction digits are kept using NumberFormat's default rounding, so 2 / 3
            // formats as "0.67" and returns 0.67f.
            fDivide = Float.parseFloat(nf.format(divideValue1 / divideValue2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fDivide;
    }

    /**
     * 压缩空行
     *
     * @param s 文本
     * @return 压缩后的文本
     */
    public static String compressBlankLines(String s) {
        // Matches a line break followed by one or more lines holding only whitespace and their
        // breaks, replacing each run with a single "\r\n"; "a\n\n\nb" becomes "a\r\nb", a lone
        // "\n" is left alone, and null gives an empty string.
        return s != null ? Pattern.compile("(\r?\n(\\s*\r?\n)+)").matcher(s).replaceAll("\r\n") : "";
    }

    public static void playHighlight(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        try {
            // The vertical offset comes from the x6 dimension resource; any exception from loading
            // it or playing the animation is swallowed, so the caller continues unaffected.
            int offset = (int) context.getResources().getDimension(R.dimen.x6);
            new PraiseAnimation(context).play(view, 0, offset);
        } catch (Exception e) {
        }

    }

    /**
     * 生成回帖提示
     */
    public static String buildReplyHint(String parentName, String createName) {
        // Both names must be present for the targeted hint; parentName only gates the choice, and
        // only createName appears in the returned text.
        if (TextUtils.isEmpty(parentName)) {
            return "我来说说";
        }
        if (TextUtils.isEmpty(createName)) {
            return "我来说说";
        }
        return "对 " + createName + "说:";
    }

    /**
     * Receives the id of the TagBean whose button was tapped in a dialog from buildTagButtons.
     */
    public interface TagSelectListener {
        void onSelected(int tagId);
    }

    public static void share(String pageId,
                             String position,
                             String shareTitle,
                             String shareTxt,
                             String shareImgPath,
                             String shareURL,
                             Activity activity,
                             IndexCallback mListener,
                             ExtraBtnListener mExtraListener,
                             ExtraBtnType... type) {
        // Fills the share request's title, text, image, link, click listener, statistics page and
        // position, and result listener before showing it from the activity.
        ShareRequest request = QaNavigator.dialogShare();
        request.title(shareTitle).content(shareTxt).imgUrl(shareImgPath).link(shareURL)
                .shareDialogClick(mListener)
                .staticsInfo(new StaticsInfo(pageId, position))
                .shareResult(mExtraListener);
        // Extra buttons are added only when the varargs array is non-empty and its first element
        // is non-null, so passing a single null skips them.
        if (type != null && type.length > 0) {
            if (type[0] != null) {
                request.customBtn(type);
            }
        }
        request.excute(activity);
    }

    /**
     * Builds five report buttons whose positions map to report codes 1 to 5 in array order; each
     * tap reports its code, if a listener was given, and then dismisses the dialog.
     */
    public static DialogButton[] buildReportButtons(ReportListener listener) {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog) {
                                if (listener != null) {
                                    listener.onReport(1);
                                }
                                mDialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "非法广告";
                    }
                },
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog) {
                                if (listener != null) {
                                    listener.onReport(2);
                                }
                                mDialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "内容低俗";
                    }
                },
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog) {
                                if (listener != null) {
                                    listener.onReport(3);
                                }
                                mDialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "血腥暴力";
                    }
                },
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog) {
                                if (listener != null) {
                                    listener.onReport(4);
                                }
                                mDialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "其它问题";
                    }
                },

                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog) {
                                if (listener != null) {
                                    listener.onReport(5);
                                }
                                mDialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "反动言论";
                    }
                }
        };
    }

    /**
     * 举报
     */
    public interface ReportListener {
        /**
         * 举报点击回调
         *
         * @param postion 举报类型：1~5
         */
        void onReport(int postion);
    }

    /**
     * Builds one button per tag, in list order, labelled with showName; a tap sends that tag's id
     * and dismisses the dialog. An empty list gives an empty array.
     */
    public static DialogButton[] buildTagButtons(List<TagBean> tagBeans, TagSelectListener listener) {
        DialogButton[] btns = new DialogButton[tagBeans.size()];
        for (int i = 0; i < tagBeans.size(); i++) {
            // Capturing the bean in a final local gives each anonymous button its own tag.
            final TagBean bean = tagBeans.get(i);
            btns[i] = new DialogButton() {
                @Override
                public String text() {
                    return bean.showName;
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog mDialog) {
                            if (listener != null) {
                                listener.onSelected(bean.id);
                            }
                            mDialog.dismiss();
                        }
                    };
                }
            };
        }

        return btns;
    }

    /**
     * Toasts the server message of an APIRuntimeError when it is non-empty and defaultTips
     * otherwise; a null or any other throwable fails the instanceof check and also gets
     * defaultTips.
     */
    public static void showApiError(Throwable throwable, String defaultTips) {
        if (throwable instanceof YCCallAdapter.APIRuntimeError) {
            YCCallAdapter.APIRuntimeError apiRuntimeError = (YCCallAdapter.APIRuntimeError) throwable;
            if (!StringUtils.isEmpty(apiRuntimeError.getMessage())) {
                ToastUtils.show(apiRuntimeError.getMessage());
            } else {
                ToastUtils.show(defaultTips);
            }

        } else {
            ToastUtils.show(defaultTips);
        }

    }

    /**
     * Chooses the message with the same rules as showApiError but returns it instead of showing a
     * toast.
     */
    public static String getApiErrorMessage(Throwable throwable, String defaultTips) {
        if (throwable instanceof YCCallAdapter.APIRuntimeError) {
            YCCallAdapter.APIRuntimeError apiRuntimeError = (YCCallAdapter.APIRuntimeError) throwable;
            if (!StringUtils.isEmpty(apiRuntimeError.getMessage())) {
                return apiRuntimeError.getMessage();
            } else {
                return defaultTips;
            }

        } else {
            return defaultTips;
        }
    }

    /**
     * Visible means the last visible position has reached or passed the reply title, so it also
     * stays true after the title scrolls above the screen: title index 5 with last position 7
     * gives true, with last position 3 false.
     */
    public static boolean isReplyHeaderVisible(PostDetailAdapter tryAdapter, WrapContentLinearLayoutManager linearLayoutManager) {
        if (tryAdapter == null || linearLayoutManager == null)
            return false;
        int index = tryAdapter.findReplyTitleIndex();
        int lastPos = linearLayoutManager.findLastVisibleItemPosition();
        // Either lookup returning -1 (no reply title or no visible items) counts as not visible.
        if (index == -1 || lastPos == -1) {
            return false;
        }
        return lastPos >= index;
    }

    /**
     * 滚动到回帖
     */
    public static void scrollToReplyTitle(RecyclerView recyclerView, int dis) {
        // Places the reply title dis pixels below the list's top edge; nothing happens if the
        // adapter is not a PostDetailAdapter, no reply title exists, or the layout manager is not
        // a LinearLayoutManager.
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PostDetailAdapter) {
                int index = ((PostDetailAdapter) adapter).findReplyTitleIndex();
                if (index != -1) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, dis);
                    }
                }
            }
        }
    }

    /**
     * 缩略名字
     */
    public static String abbreviateName(String userName) {
        // Names of up to 4 characters are returned as is and longer ones are cut to 4 plus "...",
        // so "abcdefg" becomes "abcd..."; an empty name uses the first 4 characters of the
        // placeholder text plus "...".
        if (TextUtils.isEmpty(userName)) {
            return "未获取到用户信息".substring(0, 4) + "...";
        }
        if (userName.length() <= 4) {
            return userName;
        }
        return userName.substring(0, 4) + "...";
    }
}
