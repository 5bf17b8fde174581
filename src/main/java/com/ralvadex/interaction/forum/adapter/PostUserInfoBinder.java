/*
 * Binds the author row of a post detail: avatar, name, car-owner tag, role tag and a subtitle of
 * time, level and city. It also handles the follow button, a verification stamp for type 5 posts,
 * and clicks on the avatar, name and subtitle. bindFollowButton first runs bindUserHeader and then
 * draws the follow button from the model. A follow click sets followType to -1, redraws the button
 * and reports the position and uid to the listener. When logged out, it first goes through the
 * login dialog's observable. The width helpers reserve more screen width when the follow button
 * can show, which happens for another user with followType 0.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailUserInfoModel;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.UserViewBinder;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PostUserInfoBinder {
    /**
     * Mutates model.user.followType on follow clicks; position and uid are handed to the listener
     * unchanged.
     */
    static void bindFollowButton(final Context context, CommonRecyclerViewHolder holder, final int position, final PostDetailUserInfoModel model, final PostDetailAdapter.ActionListener listener) {
        bindUserHeader(context, holder, model);
        final TextView notAttentionView = holder.getView(R.id.forum_not_attention);
        final FrameLayout concernLayout = holder.getView(R.id.forum_concern_fl);
        final ProgressBar progressBar = holder.getView(R.id.forum_pb_sd);
        final ImageView hasAttentionView = holder.getView(R.id.forum_has_attention);
        // Draws the button from the current model before the click listener below is attached.
        ForumHelper.updateConcernButton(concernLayout, notAttentionView, progressBar, hasAttentionView, model, 0);
        if (model.postType == 5) {
            if (model.verifyStatus == 0) {
                holder.getView(R.id.forum_iv_verify_stamp).setVisibility(View.VISIBLE);
                // Moves the stamp 70dp in from the right only for another user who is not yet
                // followed (followType 0), the only case where it gets that margin.
                // Any other case gets back the margin the stamp had before it was first moved.
                View stampView = holder.getView(R.id.forum_iv_verify_stamp);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stampView.getLayoutParams();
                // The tag key is the stamp's own id. The cached value is the boxed rightMargin
                // Integer, which the cast in the else branch relies on.
                Object baseMargin = stampView.getTag(R.id.forum_iv_verify_stamp);
                if (baseMargin == null) {
                    baseMargin = layoutParams.rightMargin;
                    stampView.setTag(R.id.forum_iv_verify_stamp, baseMargin);
                }
                if (model.user != null && !ModuleRouter.isCurrentUser(model.user.uid) && model.user.followType == 0) {
                    layoutParams.rightMargin = DensityUtils2.dp2px(70.0f);
                } else {
                    layoutParams.rightMargin = (Integer) baseMargin;
                }
                stampView.setLayoutParams(layoutParams);
            } else {
                holder.getView(R.id.forum_iv_verify_stamp).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.forum_iv_verify_stamp).setVisibility(View.GONE);
        }
        // Replaced on every bind so the handler captures this bind's model and position rather
        // than those of a recycled row.
        notAttentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener or a user the click does nothing.
                if (listener != null && model.user != null) {
                    if (ModuleRouter.isLoggedIn()) {
                        // Sets followType to -1 before calling the listener, so the button is
                        // redrawn from that state first.
                        model.user.followType = -1;
                        ForumHelper.updateConcernButton(concernLayout, notAttentionView, progressBar, hasAttentionView, model, 0);
                        listener.onItemPairSelected(position, model.user.uid);
                    } else {
                        // The login dialog needs an Activity; from any other context the click is
                        // ignored.
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        Observable<Intent> showGoLoginDialogResult = ModuleRouter.showGoLoginDialogResult((Activity) context);
                        // A null observable means nothing is subscribed. Each emitted Intent
                        // triggers a follow, its contents are not read, and errors and completion
                        // are ignored.
                        if (showGoLoginDialogResult != null) {
                            showGoLoginDialogResult.subscribe(new Observer<Intent>() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(Throwable th) {
                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                public void onNext(Intent intent) {
                                    followAfterLogin(intent);
                                }

                                public void followAfterLogin(Intent intent) {
                                    model.user.followType = -1;
                                    ForumHelper.updateConcernButton(concernLayout, notAttentionView, progressBar, hasAttentionView, model, 0);
                                    listener.onItemPairSelected(position, model.user.uid);
                                }
                            });
                        }
                    }
                }
            }
        });
        // Records the height with 0 extra, after the stamp and button have been set.
        ContentHeightHelper.recordContentHeight(holder.itemView, model, 0);
    }

    /**
     * Returns before touching any view when the model is null; a null user still binds, with level
     * 0 and an empty city.
     */
    static void bindUserHeader(final Context context, CommonRecyclerViewHolder holder, final PostDetailUserInfoModel model) {
        int level;
        String city = "";
        if (model == null) {
            return;
        }
        ImageView headerView = holder.getView(R.id.forum_header_iv);
        ImageView headerIconView = holder.getView(R.id.forum_header_icon_iv);
        LinearLayout nameLayout = holder.getView(R.id.forum_owner_ll);
        TextView nameView = holder.getView(R.id.forum_name_tv);
        TextView identificationView = holder.getView(R.id.forum_header_identification);
        TextView carIdentificationView = holder.getView(R.id.forum_owner_name);
        // Name and car-tag widths are capped before UserViewBinder fills those views.
        adjustNameWidth(model, nameView, carIdentificationView);
        bindRoleTag(model.user, identificationView);
        UserViewBinder.bindUserWithCarText(headerView, headerIconView, model.user, nameLayout, nameView, "", carIdentificationView);
        // Set after the shared binder, so the header icon ends up hidden whatever that binder
        // chose.
        headerIconView.setVisibility(View.GONE);
        final TextView dateView = holder.getView(R.id.forum_create_time);
        if (model.user != null) {
            // Reserves the x100 dimension when no follow button can show (followType not 0, or the
            // current user), otherwise x170, the same rule adjustNameWidth uses. The subtitle may
            // use the rest of the screen width.
            int roleTagWidth = (model.user.followType != 0 || ModuleRouter.isCurrentUser(model.user.uid)) ? DensityUtils2.getDimensionPixelSize(R.dimen.x100) : DensityUtils2.getDimensionPixelSize(R.dimen.x170);
            int screenWidth = DensityUtils2.getScreenWidth();
            if (dateView != null) {
                dateView.setMaxWidth(screenWidth - roleTagWidth);
            }
        }
        if (model.user != null) {
            level = model.user.getLevel();
        } else {
            level = 0;
        }
        if (model.user != null) {
            city = model.user.cityname;
        }
        if (dateView != null) {
            dateView.setText(buildUserSubtitle(model.createTime, level, city));
        }
        // The avatar, name and subtitle listeners behave the same: with from -1 they finish the
        // hosting Activity instead of opening the user's homepage.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.from == -1) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else if (model.user != null) {
                    ModuleRouter.openPersonalHomepage(context, 1, model.user.uid);
                }
            }
        });
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.from == -1) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else if (model.user != null) {
                    ModuleRouter.openPersonalHomepage(context, 1, model.user.uid);
                }
            }
        });
        if (dateView != null) {
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.from == -1) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else if (model.user != null) {
                        ModuleRouter.openPersonalHomepage(context, 1, model.user.uid);
                    }
                }
            });
        }
    }

    /**
     * Hides the tag for a null user, an empty role name, or one equal, ignoring case, to a fixed
     * default role name.
     */
    public static void bindRoleTag(InteractionBaseUser user, TextView identificationView) {
        if (user == null || StringUtils.isEmpty(user.getRoleName()) || "普通用户".equalsIgnoreCase(user.getRoleName())) {
            identificationView.setVisibility(View.GONE);
            return;
        }
        String roleName = TextSanitizer.sanitize(user.getRoleName());
        identificationView.setVisibility(View.VISIBLE);
        identificationView.setText(TextSanitizer.sanitize(roleName));
        // Lengths are taken from the sanitized name. One or two characters get 6dp padding on each
        // side; any other length, including 0, gets 4dp.
        if (roleName.length() > 0 && roleName.length() <= 2) {
            identificationView.setPadding(DensityUtils2.dp2px(6.0f), 0, DensityUtils2.dp2px(6.0f), 0);
        } else if (roleName.length() <= 2 || roleName.length() > 4) {
            identificationView.setPadding(DensityUtils2.dp2px(4.0f), 0, DensityUtils2.dp2px(4.0f), 0);
        } else {
            identificationView.setPadding(DensityUtils2.dp2px(4.0f), 0, DensityUtils2.dp2px(4.0f), 0);
        }
    }

    /**
     * Caps the name and car-tag widths so both fit in the screen width minus a reserved area. A
     * null user changes nothing, and any exception is swallowed, leaving the widths as they were.
     */
    public static void adjustNameWidth(PostDetailUserInfoModel model, TextView nameView, TextView carNameView) {
        int nameWidth;
        try {
            if (model.user != null) {
                int reservedWidth = DensityUtils2.getDimensionPixelSize(R.dimen.x170);
                int followedReservedWidth = DensityUtils2.getDimensionPixelSize(R.dimen.x100);
                int screenWidth = DensityUtils2.getScreenWidth();
                if (model.user.followType != 0 || ModuleRouter.isCurrentUser(model.user.uid)) {
                    reservedWidth = followedReservedWidth;
                }
                int availableWidth = screenWidth - reservedWidth;
                String showName = TextSanitizer.sanitize(model.user.showname);
                // The placeholder is five characters long, so names up to that length are measured
                // as they are. Longer names are measured as the placeholder, which caps nameWidth.
                if ("我是占位符".length() >= showName.length()) {
                    nameWidth = (int) nameView.getPaint().measureText(showName);
                } else {
                    nameWidth = (int) nameView.getPaint().measureText("我是占位符");
                }
                int remainingWidth = availableWidth - nameWidth;
                // The car tag is sized only when the whole roles chain is non-null, its state is 1
                // and the serial name is non-empty; otherwise carNameView's max width is left
                // alone.
                if (!(model.user.roles == null || model.user.roles.caridentification == null || model.user.roles.caridentification.defaultcar == null || model.user.roles.caridentification.state != 1 || StringUtils.isEmpty(model.user.roles.caridentification.defaultcar.serialname))) {
                    String serialName = model.user.roles.caridentification.defaultcar.serialname;
                    int measureText = (int) carNameView.getPaint().measureText(serialName + " 车主");
                    // The tag's width is the measured serial name plus a suffix, plus the view's
                    // left and right padding.
                    int tagWidth = measureText + carNameView.getPaddingLeft() + carNameView.getPaddingRight();
                    int gapWidth = DensityUtils2.dp2px(4.0f);
                    // Example: with a 200px tag, 300px left gives the tag 200px, 150px left gives
                    // it 150px, and -10px gives it 0.
                    if (remainingWidth > tagWidth) {
                        carNameView.setMaxWidth(tagWidth);
                    } else if (remainingWidth > 0) {
                        carNameView.setMaxWidth(remainingWidth);
                    } else {
                        carNameView.setMaxWidth(0);
                    }
                    // The tag and its 4dp gap are subtracted even when the tag was clipped, which
                    // can make remainingWidth negative.
                    remainingWidth -= tagWidth + gapWidth;
                }
                if (nameView != null) {
                    // The name gets its own width plus any leftover. Example: 600px available, a
                    // 200px name, a 150px tag and a 12px gap leave 238px, so the name's max is
                    // 438px. With no leftover it keeps just its measured width.
                    if (remainingWidth > 0) {
                        nameView.setMaxWidth(nameWidth + remainingWidth);
                    } else {
                        nameView.setMaxWidth(nameWidth);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Joins time, level text and city with two spaces, leaving out empty parts. Example: time "t",
     * level 3 and city "C" give "t  論壇-style level 3 text  C" in the form time, then LV text, then
     * city; with an empty time it starts at the level text.
     */
    public static String buildUserSubtitle(String time, int level, String city) {
        StringBuilder stringBuilder = new StringBuilder();
        String cityName = TextSanitizer.sanitize(city);
        // The sanitized city is dropped when it equals one fixed value, so that value never
        // appears in the subtitle.
        if ("全国".equalsIgnoreCase(cityName)) {
            cityName = "";
        }
        // A level of 0 or below adds no level text.
        String levelText = level > 0 ? "论坛LV" + level : "";
        if (!StringUtils.isEmpty(time)) {
            stringBuilder.append(time);
            if (!StringUtils.isEmpty(levelText)) {
                stringBuilder.append("  ").append(levelText);
            }
            if (!StringUtils.isEmpty(cityName)) {
                stringBuilder.append("  ").append(cityName);
            }
        } else if (!StringUtils.isEmpty(levelText)) {
            stringBuilder.append(levelText);
            if (!StringUtils.isEmpty(cityName)) {
                stringBuilder.append("  ").append(cityName);
            }
        } else if (!StringUtils.isEmpty(cityName)) {
            stringBuilder.append(cityName);
        }
        return stringBuilder.toString();
    }
}
