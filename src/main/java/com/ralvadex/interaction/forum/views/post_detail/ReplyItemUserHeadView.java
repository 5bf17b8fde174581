/*
 * Renders the author header of one reply in a post-detail list: avatar, name and badges, a
 * level-and-city subtitle, publish time, like state and count, and a menu icon. bind() fills child
 * views that are inflated and looked up lazily, then wires the like icon and the menu icon to a
 * PostDetailAdapter.ActionListener, passing back the caller's list position. The menu offers edit,
 * report, delete and ban buttons according to permission flags on the model. The static helpers
 * chain the follow-up dialogs: report runs through showMenuAfterLogin and showMenu to
 * notifyAction, while delete and ban run through showConfirmDialog and createDialogButtons.
 */
package com.ralvadex.interaction.forum.views.post_detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PublicReplyPostActivity;
import com.ralvadex.interaction.forum.adapter.PostDetailAdapter;
import com.ralvadex.interaction.forum.adapter.PostUserInfoBinder;
import com.ralvadex.interaction.forum.adapter.UserInfoBinder;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostItemModel;
import com.ralvadex.interaction.forum.utils.DateFormatUtils;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * None of the constructors inflate anything; the layout is inflated on the first call to
 * getMainView, which every child getter goes through.
 */
public class ReplyItemUserHeadView extends FrameLayout {

    /**
     * View.inflate with a non-null root attaches the layout to this view and returns that root, so
     * mainView ends up being this view itself; the null check keeps the layout from being inflated
     * a second time.
     */
    private View mainView;
    /**
     * Each child view field starts null and is cached by its getter after the first findViewById,
     * so later binds skip the lookup.
     */
    private ImageView headIv;
    private TextView nickName;
    private TextView carOwner;
    private TextView landLord;
    private TextView floor;
    private TextView publishTime;
    private ImageView praiseIv;
    private ImageView replyIcon;
    private TextView praiseCount;
    private TextView forumIdentification;

    public ReplyItemUserHeadView(@NonNull Context context) {
        super(context);
    }

    public ReplyItemUserHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplyItemUserHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.interaction_forum_post_header, this);
        }
        return mainView;
    }


    /**
     * position is handed back unchanged to every listener callback, isCaptain is forwarded to
     * bindUserInfo, and fromPage is used for event tracking and for the edit screen; a null model
     * returns early and leaves whatever the views showed before.
     */
    public void bind(final PostDetailReplyPostItemModel model,
                     final PostDetailAdapter.ActionListener listener,
                     final int position, boolean isCaptain, final String fromPage) {

        if (model == null) return;

        // The user counts as banned if either flag is set; the same test drives the ban button's
        // label and action further down.
        boolean isBaned = model.bannedAll ||model.banned;
        // When model.user is null these defaults stand, so the subtitle is built from level 0 and
        // an empty city.
        int level = 0;
        String city = "";
        if (model.user != null) {
            level = model.user.getLevel();
            city = TextSanitizer.sanitize(model.user.cityname);
        }
        getFloor().setText(UserInfoBinder.buildUserSubtitle("", level, city));
        // createTime is sanitized before formatting, so the formatter receives the sanitized
        // string rather than the raw value.
        String publishTimeStr = DateFormatUtils.formatSmartTime(TextSanitizer.sanitize(model.createTime));
        getPublishTime().setText(publishTimeStr);
        UserInfoBinder.bindUserInfo(getContext(), model.user, getHeadIv(), getNickName(), getCarOwner(), "", getLandLord(), isCaptain,isBaned);

        PostUserInfoBinder.bindRoleTag(model.user, getForumIdentification());
        
        UserInfoBinder.setLikeIcon(getPraiseIv(), model.liked);

        getPraiseCount().setText(String.valueOf(model.likeNum));
        // Liking only works one way here: once model.liked is true, later taps do nothing, so this
        // icon gives no way to unlike.
        getPraiseIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.liked) {
                    ForumHelper.playHighlight(getContext(), getPraiseIv());
                    // The model is updated in place before the listener is told, so the UI changes
                    // even when listener or user is null and no request is sent; for example,
                    // likeNum 4 becomes 5 and shows "5" straight away.
                    model.liked = !model.liked;
                    UserInfoBinder.setLikeIcon(getPraiseIv(), model.liked);
                    model.likeNum++;
                    getPraiseCount().setText(String.valueOf(model.likeNum));
                    // The listener receives the reply id and the author's uid converted to a
                    // string; without a user, only the local count changes.
                    if (listener != null && model.user != null) {
                        listener.onIdPairAction(position, model.id, model.user.uid + "");
                    }
                }
            }
        });

        // the reply menu is only available for approved replies
        if (model.verifyStatus == 1) {
            // Each tap first checks the login state, so logging in later takes effect on the next
            // tap without rebinding; the context casts assume this view sits in an Activity.
            getReplyIcon().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ModuleRouter.isLoggedIn()) {
                        ModuleRouter.showGoLoginDialog((Activity) getContext());
                        return;
                    }
                    // Report closes the sheet and then goes through showMenuAfterLogin, which
                    // checks the login state again before it shows the report-type sheet.
                    DialogButton reportButton = new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    EventTracker.trackEvent("jubao", "huitiegongnengqu", fromPage, "post");
                                    dialog.dismiss();
                                    showMenuAfterLogin(getContext(), model, listener);
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "举报";
                        }
                    };
                    // Delete asks for confirmation with type 1, which createDialogButtons maps to
                    // onIdAction.
                    DialogButton deleteButton = new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    EventTracker.trackEvent("shanchu", "huitiegongnengqu", fromPage, "post");
                                    dialog.dismiss();
                                    showConfirmDialog(getContext(), position, model, 1, "确定删除该条回帖信息?", listener);
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "删除回帖";
                        }
                    };

                    // The label is chosen each time text() is called, from the same two ban flags,
                    // so it reflects the model state at the moment the sheet is built.
                    DialogButton banButton = new DialogButton() {
                        @Override
                        public String text() {
                            return model.bannedAll||model.banned ? "解封用户" : "封禁用户";
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    // A banned user is unbanned directly through
                                    // onPostOpenReplyUser with both flags and no confirmation;
                                    // banning goes through a type 2 confirmation instead.
                                    if(model.bannedAll||model.banned) {
                                        EventTracker.trackEvent("jiefengjin", "huitiegongnengqu", fromPage, "post");
                                        if(model.user!=null) {
                                            listener.onPostOpenReplyUser(position, model.user.uid, model.banned, model.bannedAll);
                                        }
                                    } else {
                                        EventTracker.trackEvent("fengjin", "huitiegongnengqu", fromPage, "post");
                                        showConfirmDialog(getContext(), position, model, 2, "确定封禁该用户?", listener);
                                    }
                                }
                            };
                        }
                    };

                    // Edit opens PublicReplyPostActivity with the reply id and its current
                    // contentList so the existing content can be edited; if the context is not an
                    // Activity, the tap only closes the sheet.
                    DialogButton editButton=new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    if (getContext() instanceof Activity) {                                    
                                        PublicReplyPostActivity.startReply((Activity) getContext(), fromPage, 0, 0L, model.id, model.contentList);
                                    }
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "修改回帖";
                        }
                    };

                    boolean canCloseUser = model.canCloseUser;
                    boolean canRemove = model.canDelPost;
                    List<DialogButton> dialogButtons = new ArrayList<DialogButton>();
                    // Replies flagged as digest or verifyPlay never get the edit button, whatever
                    // the permissions.
                    boolean bdigest = model.digestReply || model.verifyPlayReply;
                    // Because && binds tighter than ||, this reads as (author is the current user
                    // and canModifySelfReply) or canModifyReply, and either way not bdigest. For
                    // example, an author with canModifySelfReply on a digest reply gets no edit
                    // button, while a moderator with canModifyReply on a normal reply does; a null
                    // user is compared as uid 0.
                    if ((ModuleRouter.isCurrentUser(model.user == null ? 0 : model.user.uid)&&model.canModifySelfReply||model.canModifyReply)&&!bdigest) {
                        dialogButtons.add(editButton);
                    }dialogButtons.add(reportButton);
                    // The button order is fixed: edit if allowed, report always, then delete and
                    // ban according to canDelPost and canCloseUser, so the sheet always has at
                    // least the report button.
                    if (canRemove) {
                        dialogButtons.add(deleteButton);
                    }
                    if (canCloseUser) {
                        dialogButtons.add(banButton);
                    }
                    // The list is copied into an array because the sheet builder takes
                    // DialogButton varargs; the text call sets the sheet's closing label and style
                    // 6 picks its look.
                    DialogBuilder.sheet()
                            .buttons(dialogButtons.toArray(new DialogButton[0]))
                            .text("关闭")
                            .style(6)
                            .build((Activity) getContext())
                            .show();
                }
            });
        } else {
            // Unapproved replies get no menu, and the listener is cleared so a handler set by an
            // earlier bind of this same view cannot open a menu for this reply.
            getReplyIcon().setOnClickListener(null);
        }
    }

    /**
     * Every getter below follows the same pattern: inflate through getMainView if needed, find the
     * view by id once, and cache it in its field.
     */
    public TextView getFloor() {
        if (floor == null) {
            floor = (TextView) getMainView().findViewById(R.id.forum_tv_floor);
        }
        return floor;
    }

    public TextView getLandLord() {
        if (landLord == null) {
            landLord = (TextView) getMainView().findViewById(R.id.forum_tv_landlord);
        }
        return landLord;
    }

    public TextView getPublishTime() {
        if (publishTime == null) {
            publishTime = (TextView) getMainView().findViewById(R.id.forum_tv_publish_time);
        }
        return publishTime;
    }

    public ImageView getHeadIv() {
        if (headIv == null) {
            headIv = (ImageView) getMainView().findViewById(R.id.forum_iv_head);
        }
        return headIv;
    }

    public ImageView getPraiseIv() {
        if (praiseIv == null) {
            praiseIv = (ImageView) getMainView().findViewById(R.id.forum_iv_praise_icon);
        }
        return praiseIv;
    }

    public ImageView getReplyIcon() {
        if (replyIcon == null) {
            replyIcon = (ImageView) getMainView().findViewById(R.id.forum_reply_icon);
        }
        return replyIcon;
    }

    public TextView getPraiseCount() {
        if (praiseCount == null) {
            praiseCount = (TextView) getMainView().findViewById(R.id.forum_tv_praise_count);
        }
        return praiseCount;
    }

    public TextView getNickName() {
        if (nickName == null) {
            nickName = (TextView) getMainView().findViewById(R.id.forum_tv_nick_name);
        }
        return nickName;
    }

    public TextView getCarOwner() {
        if (carOwner == null) {
            carOwner = (TextView) getMainView().findViewById(R.id.forum_tv_owner);
        }
        return carOwner;
    }

    public TextView getForumIdentification() {
        if (forumIdentification == null) {
            forumIdentification = (TextView) getMainView().findViewById(R.id.forum_header_identification);
        }
        return forumIdentification;
    }

    /**
     * When logged out, the login prompt's Observable is subscribed and the menu is shown for each
     * Intent it emits; a null Observable ends the flow silently, and errors and completion are
     * ignored.
     */
    public static void showMenuAfterLogin(final Context context, final PostDetailReplyPostItemModel model, final PostDetailAdapter.ActionListener listener) {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult((Activity) context);
            if (observable == null) return;

            observable.subscribe(new Observer<Intent>() {
                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onNext(Intent intent) {
                    onLoginResult(intent);
                }

                @Override public void onError(Throwable e) {

                }

                @Override public void onComplete() {

                }

                // onLoginResult is an extra method on the anonymous observer, reached only through
                // onNext.
                public void onLoginResult(Intent intent) {
                    showMenu(context, model, listener);
                }
            });
            return;
        }

        // When already logged in, control passes straight to showMenu, which checks the login
        // state once more.
        showMenu(context, model, listener);
    }

    /**
     * This method repeats the login check, so if it is called after a login result that has not
     * yet registered, the user is prompted again rather than shown the sheet.
     */
    public static void showMenu(final Context context, final PostDetailReplyPostItemModel model, final PostDetailAdapter.ActionListener listener) {
        if (ModuleRouter.isLoggedIn()) {
            // The sheet's buttons come from ForumHelper.buildReportButtons, and the report type
            // the user picks is passed on to notifyAction.
            DensityUtils2.showDialog(DialogBuilder.sheet()
                    .buttons(ForumHelper.buildReportButtons(new ForumHelper.ReportListener() {
                        @Override
                        public void onReport(int type) {
                            notifyAction(model, type, listener);
                        }
                    }))
                    .build((Activity) context));
        } else {
            // Unlike the logged-in branch, a null Observable here means nothing is shown at all.
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult((Activity) context);
            if (observable == null) return;
            observable.subscribe(new Observer<Intent>() {
                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onNext(Intent intent) {
                    onLoginResult(intent);
                }

                @Override public void onError(Throwable e) {

                }

                @Override public void onComplete() {

                }

                // After a login result, the report sheet is shown without checking the login state
                // again.
                public void onLoginResult(Intent intent) {
                    DensityUtils2.showDialog(DialogBuilder.sheet()
                            .buttons(ForumHelper.buildReportButtons(new ForumHelper.ReportListener() {
                                @Override
                                public void onReport(int type) {
                                    notifyAction(model, type, listener);
                                }
                            }))
                            .build((Activity) context));
                }
            });
        }
    }

    /**
     * The report is sent to onShareRequested with the reply id, guid, author uid (0 when there is
     * no user), the chosen type and the reply message; with a null listener the choice is dropped.
     */
    public static void notifyAction(PostDetailReplyPostItemModel model, int type, PostDetailAdapter.ActionListener listener) {
        if (listener != null) {
            listener.onShareRequested(model.id, model.guid, model.user == null ? 0 : model.user.uid, type, model.message);
        }
    }

    /**
     * A non-Activity context makes this a no-op, because the dialog builder and dismiss helper
     * both need an Activity.
     */
    public static void showConfirmDialog(Context context, int position, PostDetailReplyPostItemModel model, int type, String tip, PostDetailAdapter.ActionListener listener) {
        if (context instanceof Activity) {
            DensityUtils2.showDialog(DialogBuilder.alert()
                    .text(tip)
                    .buttons(createDialogButtons(context, position, model, type, listener))
                    .build((Activity) context)
            );
        }
    }

    /**
     * Returns the cancel and confirm buttons in that order; both dismiss through DensityUtils2
     * with the context cast to Activity, which showConfirmDialog has already checked.
     */
    public static DialogButton[] createDialogButtons(final Context context,
                                                     final int position,
                                                     final PostDetailReplyPostItemModel model,
                                                     final int type,
                                                     final PostDetailAdapter.ActionListener listener) {
        return new DialogButton[]{new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DensityUtils2.dismissDialog((Activity) context, dialog);
                    }
                };
            }

            @Override
            public String text() {
                return "取消";
            }
        }, new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DensityUtils2.dismissDialog((Activity) context, dialog);
                        if (listener != null) {
                            // Type 1 deletes the reply through onIdAction; type 2 bans the author
                            // through onReplyAction with forumId, uid and showname, and is skipped
                            // when there is no user. Any other type, or a null listener, only
                            // closes the dialog.
                            if (type == 1) {
                                listener.onIdAction(position, model.id);
                            } else if (type == 2 && model.user != null) {
                                listener.onReplyAction(position, model.forumId, model.user.uid, model.user.showname);
                            }
                        }
                    }
                };
            }

            @Override
            public String text() {
                return "确认";
            }
        }};
    }

}
