/*
 * Fills reused list rows on a car-model screen with two kinds of data. One is a user header:
 * avatar, nickname, a role badge, a brand logo for a car-verified user, and a click that opens
 * that user's personal homepage. The other is a dealer card: name, region, answer rate, address,
 * salesperson photos, distance, an order progress bar, a preferential label and prices. Each
 * public method is static and keeps no state: the caller passes a view holder or item view plus
 * one bean, and the method looks up children by id and sets their text, images, visibility and
 * listeners directly. The header binders differ mainly in how they find children (findChildView,
 * findViewById or getView) and in whether a source string or isSelf flag gates the click and the
 * writer icon; all of them get the car logo URL from buildImageUrl. A null user bean resets the
 * header to a placeholder, while a null dealer bean makes the dealer binders return without
 * touching any view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.ApiUrls;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.DealerListAdapter;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.widget.CarSellerImageLayout;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

/**
 * Has no fields, only static methods, and every method changes views directly, so callers must
 * invoke them on the UI thread that owns those views.
 */
public class DealerUserBinder {
    /**
     * Binds the user header inside a multi-type holder. A source equal to "1" makes the header
     * click do nothing, and any other value, null included, opens the homepage; isSelf only
     * affects the writer icon. context is cast to Activity when the header is clicked, so it must
     * be an Activity or that click throws ClassCastException.
     */
    public static void bindUserInfo(final BaseWrapperMultiTypeViewHolder holder, final CarCommonUserBean userBean, final Context context, final String source, boolean isSelf) {
        // A null bean shows the fixed placeholder nickname, loads an empty path into the avatar
        // and hides the badge, writer icon and car logo, so a reused row does not keep the
        // previous user's name or badges.
        if (userBean == null) {
            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText("未获取到用户信息");
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
            holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            // Dropping the listener stops a reused row from opening the homepage of the user it
            // showed before.
            holder.findChildView(R.id.car_header_item).setOnClickListener(null);
        } else {
            // The raw avatar path is first turned into a sized URL by ImageUrlUtils with
            // AVATAR_SIZE, then loaded with a circle crop.
            ImageLoader.load(ImageUrlUtils.getImageUrl(userBean.getAvatarpath(), ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));

            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText(StringUtils2.nullToEmpty(userBean.getShowname()));
            // Roles gates all three badges; when it is null the final else branch hides the badge,
            // the writer icon and the car logo together.
            CarCommonUserBean.Roles roles = userBean.getRoles();
            if (roles != null) {
                // Badge priority: a getYicheauthor() state of 1 wins and shows the big logo badge;
                // otherwise an organization or getYicheaccount() state of 1 shows the icon, and
                // anything else hides it. Only a state of exactly 1 counts, so 0, 2 or any other
                // value leaves that role out.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    holder.findChildView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
                } else if (roles.getOrganization() != null && roles.getOrganization().getState() == 1
                        || roles.getYicheaccount() != null && roles.getYicheaccount().getState() == 1) {
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.VISIBLE);
                    // Organization is checked again to pick the colour: with organization state 1
                    // and getYicheaccount() state 1 both present, the blue icon wins, and the
                    // yellow icon appears only when getYicheaccount() alone has state 1.
                    if (roles.getOrganization() != null && roles.getOrganization().getState() == 1) {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
                    } else {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                    }
                } else {
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                }
                // The car logo needs both a car identification with state 1 and a non-null default
                // car; if either is missing car_layout is hidden.
                if (roles.getCaridentification() != null && roles.getCaridentification().getState() == 1) { // 车认证
                    CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar = roles.getCaridentification().getDefaultcar();
                    if (defaultcar != null) {
                        // The logo URL comes from the default car's master brand id; an id of 0
                        // gives back the template URL unchanged, as traced in buildImageUrl.
                        String logoUrl = buildImageUrl(defaultcar.getMasterbrandid());
                        holder.findChildView(R.id.car_layout).setVisibility(View.VISIBLE);

                        ImageLoader.load(logoUrl).into((ImageView) holder.findChildView(R.id.car_image));
                    } else {
                        holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                    }
                } else {
                    holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                }
                // The writer icon is only ever hidden in this method: with isSelf true and an
                // author state of 1 its visibility is left as the layout or an earlier bind set
                // it, and in every other case it becomes GONE.
                if (isSelf) {
                    if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    } else {
                        holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                    }
                } else {
                    holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                }
            } else {
                ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            }

            // A fresh listener replaces the one from the row's previous item on every bind; it
            // captures userBean, source and context, so a click uses the values from this bind.
            holder.findChildView(R.id.car_header_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the click body for the instrumentation
                    // library, so any new click work belongs between them.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Calling equals on the literal avoids a NullPointerException when source is
                    // null, which means a null source still navigates.
                    if (!"1".equals(source)) {
                        // The cast to Activity happens at click time, not at bind time, so a
                        // non-Activity context only fails once the header is tapped; the user's
                        // uid is passed with the constant 1.
                        ModuleRouter.openPersonalHomepage((Activity) context, 1, userBean.getUid());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Same binding as bindUserInfo, except that a null bean also hides carmodel_attention_content.
     * With a non-null bean that view is not touched at all, so it keeps whatever visibility it had
     * before.
     */
    public static void bindUserInfoWithAttention(final BaseWrapperMultiTypeViewHolder holder, final CarCommonUserBean userBean, final Context context, final String source, boolean isSelf) {
        if (userBean == null) {
            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText("未获取到用户信息");
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
            holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            // Only this null path changes the attention content, hiding it together with the
            // badges.
            holder.findChildView(R.id.carmodel_attention_content).setVisibility(View.GONE);
            // Cleared so that a reused row cannot navigate to the user it showed before.
            holder.findChildView(R.id.car_header_item).setOnClickListener(null);
        } else {
            // From here on the steps match bindUserInfo: sized circle-cropped avatar, nickname
            // with null turned into empty text, then the role badges.
            ImageLoader.load(ImageUrlUtils.getImageUrl(userBean.getAvatarpath(), ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText(StringUtils2.nullToEmpty(userBean.getShowname()));
            CarCommonUserBean.Roles roles = userBean.getRoles();
            if (roles != null) {
                // Same badge priority as bindUserInfo: author state 1 first, then organization,
                // then getYicheaccount(), otherwise hidden.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    holder.findChildView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
                } else if (roles.getOrganization() != null && roles.getOrganization().getState() == 1
                        || roles.getYicheaccount() != null && roles.getYicheaccount().getState() == 1) {
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.VISIBLE);
                    // Organization state 1 picks the blue icon even when getYicheaccount() also
                    // has state 1.
                    if (roles.getOrganization() != null && roles.getOrganization().getState() == 1) {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
                    } else {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                    }
                } else {
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                }
                // Logo shown only for a car identification state of 1 with a non-null default car;
                // otherwise car_layout is GONE.
                if (roles.getCaridentification() != null && roles.getCaridentification().getState() == 1) { // 车认证
                    CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar = roles.getCaridentification().getDefaultcar();
                    if (defaultcar != null) {
                        String logoUrl = buildImageUrl(defaultcar.getMasterbrandid());
                        holder.findChildView(R.id.car_layout).setVisibility(View.VISIBLE);
                        ImageLoader.load(logoUrl).into((ImageView) holder.findChildView(R.id.car_image));
                    } else {
                        holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                    }
                } else {
                    holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                }
                // As in bindUserInfo, the writer icon can only be hidden here; isSelf with author
                // state 1 leaves it unchanged.
                if (isSelf) {
                    if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    } else {
                        holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                    }
                } else {
                    holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                }
            } else {
                ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            }
            // The listener captures source and context from this bind and replaces any earlier one
            // on the same view.
            holder.findChildView(R.id.car_header_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // source "1" suppresses navigation; null or any other value opens the
                    // homepage.
                    if (!"1".equals(source)) {
                        ModuleRouter.openPersonalHomepage((Activity) context, 1, userBean.getUid());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Header variant without source or isSelf: the writer icon depends only on the author state,
     * and the header click always opens the homepage. A null user resets the same views as
     * bindUserInfoWithAttention, attention content included.
     */
    public static void bindUserInfoAttention(final BaseWrapperMultiTypeViewHolder holder, final CarCommonUserBean user, final Context context) {
        if (user == null) {
            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText("未获取到用户信息");
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
            holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            // The attention content is hidden only on this null path; a non-null user leaves it as
            // it was.
            holder.findChildView(R.id.carmodel_attention_content).setVisibility(View.GONE);
            holder.findChildView(R.id.car_header_item).setOnClickListener(null);
        } else {
            ImageLoader.load(ImageUrlUtils.getImageUrl(user.getAvatarpath(), ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText(StringUtils2.nullToEmpty(user.getShowname()));
            // Null roles hides the badge, the writer icon and the car logo in the final else
            // branch.
            CarCommonUserBean.Roles roles = user.getRoles();
            if (roles != null) {
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    holder.findChildView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
                } else if (roles.getOrganization() != null && roles.getOrganization().getState() == 1
                        || roles.getYicheaccount() != null && roles.getYicheaccount().getState() == 1) {
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.VISIBLE);
                    if (roles.getOrganization() != null && roles.getOrganization().getState() == 1) {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
                    } else {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                    }
                } else {
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                }
                // Car logo rules match bindUserInfo: identification state 1 plus a non-null
                // default car, otherwise GONE.
                if (roles.getCaridentification() != null && roles.getCaridentification().getState() == 1) { // 车认证
                    CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar = roles.getCaridentification().getDefaultcar();
                    if (defaultcar != null) {
                        String logoUrl = buildImageUrl(defaultcar.getMasterbrandid());
                        holder.findChildView(R.id.car_layout).setVisibility(View.VISIBLE);
                        ImageLoader.load(logoUrl).into((ImageView) holder.findChildView(R.id.car_image));
                    } else {
                        holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                    }
                } else {
                    holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                }
                // With no isSelf flag the author state alone decides: state 1 leaves the writer
                // icon untouched, anything else hides it.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                } else {
                    holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                }
            } else {
                ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            }
            // Set on every bind, replacing the listener left by the row's previous user.
            holder.findChildView(R.id.car_header_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // No source gate here, so every click navigates; the Activity cast still
                    // happens at click time.
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Binds the same header to a plain item View, with the same rules as bindUserInfoAttention.
     * Each child is looked up again with findViewById on every access, so a view id used several
     * times is searched for several times.
     */
    public static void bindUserView(View itemView, final CarCommonUserBean user, final Context context) {
        // A null user shows the placeholder nickname and hides the badge, writer icon, car logo
        // and attention content.
        if (user == null) {
            ((TextView) itemView.findViewById(R.id.carmodel_user_nick_name)).setText("未获取到用户信息");
            ImageLoader.load("").setCircleCrop(true).into((ImageView) itemView.findViewById(R.id.carmodel_user_avatar));
            // Hidden without an ImageView cast, since setVisibility is declared on View.
            itemView.findViewById(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
            itemView.findViewById(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            itemView.findViewById(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) itemView.findViewById(R.id.carmodel_user_avatar));
            // As in the holder variants, only the null path changes the attention content.
            itemView.findViewById(R.id.carmodel_attention_content).setVisibility(View.GONE);
            itemView.findViewById(R.id.car_header_item).setOnClickListener(null);
        } else {
            ImageLoader.load(ImageUrlUtils.getImageUrl(user.getAvatarpath(), ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into((ImageView) itemView.findViewById(R.id.carmodel_user_avatar));
            ((TextView) itemView.findViewById(R.id.carmodel_user_nick_name)).setText(StringUtils2.nullToEmpty(user.getShowname()));
            // Roles decides the badge, the car logo and the writer icon; null roles hides all
            // three below.
            CarCommonUserBean.Roles roles = user.getRoles();
            if (roles != null) {
                // Author state 1 shows the big logo badge; otherwise organization (blue) outranks
                // getYicheaccount() (yellow), and with neither the badge is hidden.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    itemView.findViewById(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    ((ImageView) itemView.findViewById(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
                } else if (roles.getOrganization() != null && roles.getOrganization().getState() == 1
                        || roles.getYicheaccount() != null && roles.getYicheaccount().getState() == 1) {
                    itemView.findViewById(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    if (roles.getOrganization() != null && roles.getOrganization().getState() == 1) {
                        ((ImageView) itemView.findViewById(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
                    } else {
                        ((ImageView) itemView.findViewById(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                    }
                } else {
                    ((ImageView) itemView.findViewById(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                }
                // Logo only for identification state 1 with a non-null default car, built through
                // buildImageUrl.
                if (roles.getCaridentification() != null && roles.getCaridentification().getState() == 1) { // 车认证
                    CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar = roles.getCaridentification().getDefaultcar();
                    if (defaultcar != null) {
                        String logoUrl = buildImageUrl(defaultcar.getMasterbrandid());
                        itemView.findViewById(R.id.car_layout).setVisibility(View.VISIBLE);
                        ImageLoader.load(logoUrl).into((ImageView) itemView.findViewById(R.id.car_image));
                    } else {
                        itemView.findViewById(R.id.car_layout).setVisibility(View.GONE);
                    }
                } else {
                    itemView.findViewById(R.id.car_layout).setVisibility(View.GONE);
                }
                // The writer icon stays as it is for author state 1 and is hidden for any other
                // state.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                } else {
                    itemView.findViewById(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                }
            } else {
                itemView.findViewById(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
                itemView.findViewById(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                itemView.findViewById(R.id.car_layout).setVisibility(View.GONE);
            }
            // The click always navigates for this user and casts context to Activity when it
            // fires.
            itemView.findViewById(R.id.car_header_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Same header binding for the carmodel widget RecycleViewHolder, whose findChildView supplies
     * the children; the rules match bindUserView.
     */
    public static void bindUserLibHolder(RecycleViewHolder holder, final CarCommonUserBean user, final Context context) {
        // The placeholder path hides every badge and the attention content, and removes the click
        // listener.
        if (user == null) {
            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText("未获取到用户信息");
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            holder.findChildView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
            holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            // The attention content is only changed when the user is null.
            holder.findChildView(R.id.carmodel_attention_content).setVisibility(View.GONE);
            holder.findChildView(R.id.car_header_item).setOnClickListener(null);
        } else {
            ImageLoader.load(ImageUrlUtils.getImageUrl(user.getAvatarpath(), ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into((ImageView) holder.findChildView(R.id.carmodel_user_avatar));
            ((TextView) holder.findChildView(R.id.carmodel_user_nick_name)).setText(StringUtils2.nullToEmpty(user.getShowname()));
            // With roles present, each of the three badge views is decided separately below.
            CarCommonUserBean.Roles roles = user.getRoles();
            if (roles != null) {
                // Badge priority: author state 1, then organization state 1 (blue), then
                // getYicheaccount() state 1 (yellow), otherwise GONE.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    holder.findChildView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
                } else if (roles.getOrganization() != null && roles.getOrganization().getState() == 1
                        || roles.getYicheaccount() != null && roles.getYicheaccount().getState() == 1) {
                    holder.findChildView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    if (roles.getOrganization() != null && roles.getOrganization().getState() == 1) {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
                    } else {
                        ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                    }
                } else {
                    ((ImageView) holder.findChildView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                }
                // The car logo is shown only when the identification state is 1 and a default car
                // exists.
                if (roles.getCaridentification() != null && roles.getCaridentification().getState() == 1) { // 车认证
                    CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar = roles.getCaridentification().getDefaultcar();
                    if (defaultcar != null) {
                        String logoUrl = buildImageUrl(defaultcar.getMasterbrandid());
                        holder.findChildView(R.id.car_layout).setVisibility(View.VISIBLE);
                        ImageLoader.load(logoUrl).into((ImageView) holder.findChildView(R.id.car_image));
                    } else {
                        holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                    }
                } else {
                    holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
                }
                // Author state 1 leaves the writer icon as it was; any other state hides it.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                } else {
                    holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                }
            } else {
                holder.findChildView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
                holder.findChildView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                holder.findChildView(R.id.car_layout).setVisibility(View.GONE);
            }
            // A fresh listener per bind, so the click opens the homepage of the user bound last.
            holder.findChildView(R.id.car_header_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // context must be an Activity, since it is cast when the header is clicked.
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Binds the full dealer card: the compact fields plus the promotion tag and the city minimum
     * price. A null bean returns before any view is touched, so a reused row keeps the previous
     * dealer's content on screen.
     */
    public static void bindDealerInfo(BaseWrapperMultiTypeViewHolder holder, CarModelCommonVendorBean bean) {
        if (bean == null) {
            return;
        }
        ((TextView) holder.findChildView(R.id.carmodel_dealer_shop_name)).setText(StringUtils2.nullToEmpty(bean.getDealerName()));
        // An empty region makes the view INVISIBLE rather than GONE, so it still takes its space;
        // its old text is left in place but not drawn.
        if (!TextUtils.isEmpty(bean.getSaleRegion())) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setText(bean.getSaleRegion());
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setVisibility(View.INVISIBLE);
        }
        // isPromotionTag() picks between VISIBLE and GONE on every bind, so no tag is left over
        // from a reused row.
        holder.findChildView(R.id.carmodel_dealer_promotion_tag).setVisibility(bean.isPromotionTag() ? View.VISIBLE : View.GONE);
        // A null or empty minimum price hides the view; otherwise the text is shown exactly as the
        // bean gives it.
        if (TextUtils.isEmpty(bean.getMinPrice())) {
            ((TextView) holder.findChildView(R.id.carmodel_city_min_price)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.findChildView(R.id.carmodel_city_min_price)).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_city_min_price)).setText(bean.getMinPrice());
        }

        // The answer rate arrives as text; empty, null, or the word "null" in any letter case is
        // normalised to "0" before it is parsed.
        String answerRadio = bean.getAnswerRadio();
        if (TextUtils.isEmpty(answerRadio) || "null".equalsIgnoreCase(answerRadio)) {
            answerRadio = "0";
        }
        // Only a parsed value above 0 shows the rate and its separator line. The label then uses
        // the original text, not the parsed number, so an input "95.5" that parses above 0
        // displays as 接听率95.5%.
        if (CarModelUtils.parseWanDouble(answerRadio) <= 0) {
            holder.findChildView(R.id.carmodel_dealer_order_center_line).setVisibility(View.GONE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.GONE);
        } else {
            holder.findChildView(R.id.carmodel_dealer_order_center_line).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setText("接听率" + answerRadio + "%");
        }
        // A null address is shown as empty text rather than leaving the old one.
        String saleAddress = bean.getVendorSaleAddress();
        ((TextView) holder.findChildView(R.id.carmodel_dealer_address)).setText(StringUtils2.nullToEmpty(saleAddress));
        // Salesperson photos: a non-empty list shows the image strip and the ask-seller text,
        // while a null or empty list makes both INVISIBLE so they keep their space.
        List<String> sellerImage = bean.getSales();
        CarSellerImageLayout sellerImageLayout = (CarSellerImageLayout) holder.findChildView(R.id.carmodel_dealer_seller_image_content);
        TextView askSellerText = (TextView) holder.findChildView(R.id.carmodel_dealer_ask_seller);
        // A null lookup for either of these two views skips its step instead of throwing, unlike
        // the other views in this method.
        if (sellerImage != null && sellerImage.size() > 0) {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.VISIBLE);
                sellerImageLayout.setImageList(sellerImage);
            }
            if (askSellerText != null) {
                askSellerText.setVisibility(View.VISIBLE);
            }
        } else {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.INVISIBLE);
            }
            if (askSellerText != null) {
                askSellerText.setVisibility(View.INVISIBLE);
            }
        }

        // With a distance, the text, separator line and placeholder are shown. Without one, the
        // text is cleared and made INVISIBLE while the separator and placeholder become GONE, so
        // the row closes that gap.
        String distance = bean.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setText(distance);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setVisibility(View.VISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.VISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setText("");
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setVisibility(View.INVISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.GONE);
            holder.findChildView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.GONE);
        }

        // Empty or non-numeric orderAmountStr counts as 0.
        String orderAmountStr = bean.getOrderAmount();
        double orderAmount = CarModelUtils.parseWanDouble(orderAmountStr);
        // Both bounds are inclusive and the int cast truncates: a parsed 57.8 gives progress 57
        // and 100 gives 100, while 150 or -3 falls through to 0, as would a NaN, which fails both
        // comparisons.
        if (orderAmount >= 0 && orderAmount <= 100) {
            ((ProgressBar) holder.findChildView(R.id.carmodel_dealer_car_order_percent)).setProgress((int) orderAmount);

        } else {
            ((ProgressBar) holder.findChildView(R.id.carmodel_dealer_car_order_percent)).setProgress(0);
        }

    }

    /**
     * Dealer card without the promotion tag and the city minimum price; every other field follows
     * the same rules as bindDealerInfo, and a null bean likewise returns without touching any
     * view.
     */
    public static void bindDealerInfoCompact(BaseWrapperMultiTypeViewHolder holder, CarModelCommonVendorBean bean) {
        if (bean == null) {
            return;
        }
        ((TextView) holder.findChildView(R.id.carmodel_dealer_shop_name)).setText(StringUtils2.nullToEmpty(bean.getDealerName()));
        // An empty region leaves the view INVISIBLE, holding its space in the layout.
        if (!TextUtils.isEmpty(bean.getSaleRegion())) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setText(bean.getSaleRegion());
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setVisibility(View.INVISIBLE);
        }

        // The literal "null" in any case is treated like an empty rate and becomes "0".
        String answerRadio = bean.getAnswerRadio();
        if (TextUtils.isEmpty(answerRadio) || "null".equalsIgnoreCase(answerRadio)) {
            answerRadio = "0";
        }
        // A parsed rate of 0 or less hides both the rate and its separator; otherwise the raw text
        // is shown between 接听率 and %.
        if (CarModelUtils.parseWanDouble(answerRadio) <= 0) {
            holder.findChildView(R.id.carmodel_dealer_order_center_line).setVisibility(View.GONE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.GONE);
        } else {
            holder.findChildView(R.id.carmodel_dealer_order_center_line).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setText("接听率" + answerRadio + "%");
        }
        String saleAddress = bean.getVendorSaleAddress();
        ((TextView) holder.findChildView(R.id.carmodel_dealer_address)).setText(StringUtils2.nullToEmpty(saleAddress));
        // A null or empty sales list makes the image strip and the ask-seller text INVISIBLE;
        // either view may be null and is then skipped.
        List<String> sellerImage = bean.getSales();
        CarSellerImageLayout sellerImageLayout = (CarSellerImageLayout) holder.findChildView(R.id.carmodel_dealer_seller_image_content);
        TextView askSellerText = (TextView) holder.findChildView(R.id.carmodel_dealer_ask_seller);
        if (sellerImage != null && sellerImage.size() > 0) {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.VISIBLE);
                sellerImageLayout.setImageList(sellerImage);
            }
            if (askSellerText != null) {
                askSellerText.setVisibility(View.VISIBLE);
            }
        } else {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.INVISIBLE);
            }
            if (askSellerText != null) {
                askSellerText.setVisibility(View.INVISIBLE);
            }
        }

        // Empty distance clears the text and hides the separator and placeholder with GONE.
        String distance = bean.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setText(distance);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setVisibility(View.VISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.VISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setText("");
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setVisibility(View.INVISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.GONE);
            holder.findChildView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.GONE);
        }

        // The same rules as bindDealerInfo apply here. Empty or non-numeric text gives 0, and values
        // outside 0 to 100 give 0.
        String orderAmountStr = bean.getOrderAmount();
        // A parsed 42.9 gives progress 42; the int cast drops the fraction.
        double orderAmount = CarModelUtils.parseWanDouble(orderAmountStr);
        if (orderAmount >= 0 && orderAmount <= 100) {
            ((ProgressBar) holder.findChildView(R.id.carmodel_dealer_car_order_percent)).setProgress((int) orderAmount);

        } else {
            ((ProgressBar) holder.findChildView(R.id.carmodel_dealer_car_order_percent)).setProgress(0);
        }

    }

    /**
     * Same fields and rules as bindDealerInfoCompact, bound through the dealer list adapter's own
     * view holder type.
     */
    public static void bindDealerListInfo(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean bean) {
        // A null bean leaves every view as the previous bind set it.
        if (bean == null) {
            return;
        }
        ((TextView) holder.findChildView(R.id.carmodel_dealer_shop_name)).setText(StringUtils2.nullToEmpty(bean.getDealerName()));
        if (!TextUtils.isEmpty(bean.getSaleRegion())) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setText(bean.getSaleRegion());
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_sell_area)).setVisibility(View.INVISIBLE);
        }

        // Empty text or the literal "null" in any letter case becomes "0", so the parse below
        // treats it as no rate.
        String answerRadio = bean.getAnswerRadio();
        if (TextUtils.isEmpty(answerRadio) || "null".equalsIgnoreCase(answerRadio)) {
            answerRadio = "0";
        }
        // Only a rate parsed above 0 shows the label and its separator line; the label shows the
        // unparsed text.
        if (CarModelUtils.parseWanDouble(answerRadio) <= 0) {
            holder.findChildView(R.id.carmodel_dealer_order_center_line).setVisibility(View.GONE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.GONE);
        } else {
            holder.findChildView(R.id.carmodel_dealer_order_center_line).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_answer_percent)).setText("接听率" + answerRadio + "%");
        }
        String saleAddress = bean.getVendorSaleAddress();
        ((TextView) holder.findChildView(R.id.carmodel_dealer_address)).setText(StringUtils2.nullToEmpty(saleAddress));
        List<String> sellerImage = bean.getSales();
        CarSellerImageLayout sellerImageLayout = (CarSellerImageLayout) holder.findChildView(R.id.carmodel_dealer_seller_image_content);
        TextView askSellerText = (TextView) holder.findChildView(R.id.carmodel_dealer_ask_seller);
        // Photos shown only for a non-empty list; otherwise the strip and the ask-seller text go
        // INVISIBLE, each skipped if its lookup returned null.
        if (sellerImage != null && sellerImage.size() > 0) {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.VISIBLE);
                sellerImageLayout.setImageList(sellerImage);
            }
            if (askSellerText != null) {
                askSellerText.setVisibility(View.VISIBLE);
            }
        } else {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.INVISIBLE);
            }
            if (askSellerText != null) {
                askSellerText.setVisibility(View.INVISIBLE);
            }
        }
        // Distance present: text, separator and placeholder visible. Absent: text cleared and
        // INVISIBLE, separator and placeholder GONE.
        String distance = bean.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setText(distance);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setVisibility(View.VISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.VISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setText("");
            ((TextView) holder.findChildView(R.id.carmodel_dealer_distance)).setVisibility(View.INVISIBLE);
            holder.findChildView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.GONE);
            holder.findChildView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.GONE);
        }
        String orderAmountStr = bean.getOrderAmount();
        // Empty or non-numeric orderAmountStr counts as 0. A fractional value is truncated by the
        // int cast.
        double orderAmount = CarModelUtils.parseWanDouble(orderAmountStr);
        // The range check is inclusive at both ends; 101, a negative value or a NaN all set
        // progress to 0.
        if (orderAmount >= 0 && orderAmount <= 100) {
            ((ProgressBar) holder.findChildView(R.id.carmodel_dealer_car_order_percent)).setProgress((int)orderAmount);
        } else {
            ((ProgressBar) holder.findChildView(R.id.carmodel_dealer_car_order_percent)).setProgress(0);
        }
    }

    /**
     * Shorthand for bindPreferential with isSemanticAll false, so a type 1 label gets the up or
     * down arrow and its description follows isShowStatus().
     */
    public static void bindDealerInfoDefault(BaseWrapperMultiTypeViewHolder holder, CarModelCommonVendorBean bean) {
        bindPreferential(holder, bean, false);
    }

    /**
     * Shorthand for bindDealerListPreferential with isSemanticAll false, the arrow-and-toggle
     * mode.
     */
    public static void bindDealerListPriceDefault(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean bean) {
        bindDealerListPreferential(holder, bean, false);
    }

    /**
     * Shows the dealer's preferential label: a title from getBtnText() and, in some cases, a
     * description from getDesc(). Only a label of type 1 can show the description; with
     * isSemanticAll true it drops the arrow and shows any non-empty description, and with false it
     * adds an arrow and shows the description only while isShowStatus() is true.
     */
    public static void bindPreferential(BaseWrapperMultiTypeViewHolder holder, CarModelCommonVendorBean bean, boolean isSemanticAll) {
        // Unlike the other dealer binders this one also returns early on a null holder; the two
        // views found below are not null-checked.
        if (bean == null || holder == null) {
            return;
        }
        TextView salePreferenceTitleView = (TextView) holder.findChildView(R.id.carmodel_tv_preferential_title);
        TextView salePreferenceView = (TextView) holder.findChildView(R.id.carmodel_tv_preferential);

        // Both views are hidden first so that each early return below leaves them hidden instead
        // of showing a reused row's old label.
        salePreferenceTitleView.setVisibility(View.GONE);
        salePreferenceView.setVisibility(View.GONE);

        // No label at all leaves both views hidden.
        if (bean.label == null) {
            return;
        }
        // Empty button text also leaves both views hidden, even when a description exists.
        if (TextUtils.isEmpty(bean.label.getBtnText())) {
            return;
        } else {
            salePreferenceTitleView.setText(bean.label.getBtnText());
            salePreferenceTitleView.setVisibility(View.VISIBLE);
        }

        // Only type 1 can show the description; any other type shows just the title, with its
        // drawables cleared at the end.
        if (bean.label.type == 1) {
            if (isSemanticAll) {
                // Cleared because a reused title view may still carry an arrow from an earlier
                // bind in toggle mode.
                salePreferenceTitleView.setCompoundDrawables(null, null, null, null);
                if (TextUtils.isEmpty(bean.label.getDesc())) {
                    return;
                } else {
                    salePreferenceView.setVisibility(View.VISIBLE);
                    salePreferenceView.setText(bean.label.getDesc());
                }
            } else {
                // arrow on the right reflects whether the description is shown
                Drawable rightDrawable;
                if (bean.label.isShowStatus()) {
                    rightDrawable = ResourceUtils.getDrawable(R.drawable.invoice_icon_red_arrow_up);
                } else {
                    rightDrawable = ResourceUtils.getDrawable(R.drawable.invoice_icon_red_arrow_down);
                }
                // setCompoundDrawables uses the bounds already on the drawable, unlike the
                // WithIntrinsicBounds variant used in bindPrice, so they are set to its minimum
                // size first.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                // A 4 dp gap between title and arrow, converted to pixels for the screen density.
                salePreferenceTitleView.setCompoundDrawablePadding(DensityUtils2.dp2px(4.0F));
                salePreferenceTitleView.setCompoundDrawables(null, null, rightDrawable, null);

                // The description needs both non-empty text and isShowStatus() true; a label that
                // is expanded but has empty text shows only the title and the up arrow.
                if (TextUtils.isEmpty(bean.label.getDesc()) || !bean.label.isShowStatus()) {
                    return;
                } else {
                    salePreferenceView.setVisibility(View.VISIBLE);
                    salePreferenceView.setText(bean.label.getDesc());
                }
            }
        } else {
            // Clears any arrow left on a reused title view by a type 1 label.
            salePreferenceTitleView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Same logic as bindPreferential, applied to a DealerListViewHolder; a null holder or bean
     * returns without changes.
     */
    public static void bindDealerListPreferential(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean bean, boolean isSemanticAll) {
        if (bean == null || holder == null) {
            return;
        }

        TextView salePreferenceTitleView = (TextView) holder.findChildView(R.id.carmodel_tv_preferential_title);
        TextView salePreferenceView = (TextView) holder.findChildView(R.id.carmodel_tv_preferential);

        // Hiding both views first makes every early return below end with them hidden.
        salePreferenceTitleView.setVisibility(View.GONE);
        salePreferenceView.setVisibility(View.GONE);

        // A null label or empty button text keeps title and description hidden.
        if (bean.label == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.label.getBtnText())) {
            return;
        } else {
            salePreferenceTitleView.setText(bean.label.getBtnText());
            salePreferenceTitleView.setVisibility(View.VISIBLE);
        }

        // Type 1 may show the description; any other type shows only the title with no arrow.
        if (bean.label.type == 1) {
            if (isSemanticAll) {
                // Semantic mode never shows an arrow, so any left from a reused row is removed.
                salePreferenceTitleView.setCompoundDrawables(null, null, null, null);
                if (TextUtils.isEmpty(bean.label.getDesc())) {
                    return;
                } else {
                    salePreferenceView.setVisibility(View.VISIBLE);
                    salePreferenceView.setText(bean.label.getDesc());
                }
            } else {
                Drawable rightDrawable;
                // Up arrow when isShowStatus() is true, down arrow otherwise.
                if (bean.label.isShowStatus()) {
                    rightDrawable = ResourceUtils.getDrawable(R.drawable.invoice_icon_red_arrow_up);
                } else {
                    rightDrawable = ResourceUtils.getDrawable(R.drawable.invoice_icon_red_arrow_down);
                }
                // Bounds are needed because setCompoundDrawables draws with the drawable's current
                // bounds.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                salePreferenceTitleView.setCompoundDrawablePadding(DensityUtils2.dp2px(4.0F));
                salePreferenceTitleView.setCompoundDrawables(null, null, rightDrawable, null);

                // Description shown only when it is non-empty and isShowStatus() is true.
                if (TextUtils.isEmpty(bean.label.getDesc()) || !bean.label.isShowStatus()) {
                    return;
                } else {
                    salePreferenceView.setVisibility(View.VISIBLE);
                    salePreferenceView.setText(bean.label.getDesc());
                }
            }
        } else {
            // Removes an arrow left on a reused title view.
            salePreferenceTitleView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Binds the price line for a dealer list row: the active price with the unit 万 appended and,
     * when a favourable price exists, a status text with a left-side icon. A null bean returns
     * with no change.
     */
    public static void bindDealerListPrice(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean bean) {
        if (bean == null) {
            return;
        }

        // StringUtils2.isEmpty decides; a non-empty value is shown as given plus 万, so "12.98"
        // becomes "12.98万".
        if (StringUtils2.isEmpty(bean.getActPrice())) {
            holder.findChildView(R.id.carmodel_price).setVisibility(View.GONE);
        } else {
            holder.findChildView(R.id.carmodel_price).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_price)).setText(bean.getActPrice() +
                    "万"
            );
        }
        // A non-empty favourable price shows the status view with that value plus 万 and a left
        // icon.
        if (!StringUtils2.isEmpty(bean.getFavPrice())) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setText(bean.getFavPrice() + "万");
            // The icon is loaded from the item view's own context resources.
            Drawable dr = holder.itemView.getContext().getResources().getDrawable(R.drawable.carmodel_xuanche_ico_down);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        } else {
            // Without a favourable price the status view ends up GONE on both paths;
            // getHavePresent() == 1 also clears its icon and sets its text to 送礼包.
            if (bean.getHavePresent() == 1) {
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setVisibility(View.GONE);
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setText("送礼包");
            } else {
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same price binding as bindDealerListPrice, for a multi-type holder; a null bean returns with
     * no change.
     */
    public static void bindPrice(BaseWrapperMultiTypeViewHolder holder, CarModelCommonVendorBean bean) {
        if (bean == null) {
            return;
        }

        // An empty active price hides the price view; otherwise its text is the value followed by
        // 万.
        if (StringUtils2.isEmpty(bean.getActPrice())) {
            holder.findChildView(R.id.carmodel_price).setVisibility(View.GONE);
        } else {
            holder.findChildView(R.id.carmodel_price).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_price)).setText(bean.getActPrice() + "万"
            );
        }
        // setCompoundDrawablesWithIntrinsicBounds sizes the icon from the drawable itself, so no
        // setBounds call is needed, unlike in bindPreferential.
        if (!StringUtils2.isEmpty(bean.getFavPrice())) {
            ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setVisibility(View.VISIBLE);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setText(bean.getFavPrice() + "万");
            Drawable dr = holder.itemView.getContext().getResources().getDrawable(R.drawable.carmodel_xuanche_ico_down);
            ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        } else {
            // The status view becomes GONE whether or not getHavePresent() is 1; only its icon and
            // text differ between the two paths.
            if (bean.getHavePresent() == 1) {
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setVisibility(View.GONE);
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setText("送礼包");
            } else {
                ((TextView) holder.findChildView(R.id.carmodel_dealer_statsu)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a brand logo URL from ApiUrls.defaultBrandLogoUrl by replacing each "_9_" segment
     * with the brand id between underscores, so an id of 26 turns "_9_" into "_26_". A template
     * without "_9_" comes back unchanged whatever the id, and a negative id is inserted as is,
     * giving "_-3_".
     */
    public static String buildImageUrl(int masterBrandId) {
        String defaultImageUrl = ApiUrls.defaultBrandLogoUrl;
        String brandId = "_9_";
        // 0 is treated as no brand and returns the template untouched.
        if (masterBrandId != 0) {
            // String.replace swaps every occurrence of the segment, not just the first one.
            return defaultImageUrl.replace(brandId, "_" + masterBrandId + "_");
        } else {
            return defaultImageUrl;
        }
    }

    /**
     * Same header binding for the RecycleViewHolder from the libcommon comment-system package,
     * which gives children through getView instead of findChildView; the rules match
     * bindUserLibHolder, so the two should be changed together.
     */
    public static void bindUserLibHolderLegacy(com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder holder, final CarCommonUserBean user, final Context context) {
        // A null user shows the placeholder nickname, hides all badges and the attention content,
        // and clears the click listener.
        if (user == null) {
            ((TextView) holder.getView(R.id.carmodel_user_nick_name)).setText("未获取到用户信息");
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.getView(R.id.carmodel_user_avatar));
            holder.getView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
            holder.getView(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) holder.getView(R.id.carmodel_user_avatar));
            // Only this null path changes the attention content.
            holder.getView(R.id.carmodel_attention_content).setVisibility(View.GONE);
            holder.getView(R.id.car_header_item).setOnClickListener(null);
        } else {
            ImageLoader.load(ImageUrlUtils.getImageUrl(user.getAvatarpath(), ImageUrlUtils.AVATAR_SIZE)).setCircleCrop(true).into((ImageView) holder.getView(R.id.carmodel_user_avatar));
            ((TextView) holder.getView(R.id.carmodel_user_nick_name)).setText(StringUtils2.nullToEmpty(user.getShowname()));
            // Roles decides the badge, car logo and writer icon; null roles hides all three at the
            // end.
            CarCommonUserBean.Roles roles = user.getRoles();
            if (roles != null) {
                // Author state 1 first, then organization (blue) over getYicheaccount() (yellow),
                // otherwise the badge is hidden.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                    holder.getView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    ((ImageView) holder.getView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
                } else if (roles.getOrganization() != null && roles.getOrganization().getState() == 1
                        || roles.getYicheaccount() != null && roles.getYicheaccount().getState() == 1) {
                    holder.getView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.VISIBLE);
                    if (roles.getOrganization() != null && roles.getOrganization().getState() == 1) {
                        ((ImageView) holder.getView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_blue_vip_icon);
                    } else {
                        ((ImageView) holder.getView(R.id.carmodel_user_authentication_vip_icon)).setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                    }
                } else {
                    ((ImageView) holder.getView(R.id.carmodel_user_authentication_vip_icon)).setVisibility(View.GONE);
                }
                // Logo shown only for identification state 1 and a non-null default car, using
                // buildImageUrl on its master brand id.
                if (roles.getCaridentification() != null && roles.getCaridentification().getState() == 1) { // 车认证
                    CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar = roles.getCaridentification().getDefaultcar();
                    if (defaultcar != null) {
                        String logoUrl = buildImageUrl(defaultcar.getMasterbrandid());
                        holder.getView(R.id.car_layout).setVisibility(View.VISIBLE);
                        ImageLoader.load(logoUrl).into((ImageView) holder.getView(R.id.car_image));
                    } else {
                        holder.getView(R.id.car_layout).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.car_layout).setVisibility(View.GONE);
                }
                // Author state 1 keeps the writer icon as it was; any other state hides it.
                if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                } else {
                    holder.getView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.carmodel_user_authentication_vip_icon).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_user_writer_authenticate_icon).setVisibility(View.GONE);
                holder.getView(R.id.car_layout).setVisibility(View.GONE);
            }
            // Replaces any listener from the row's previous user.
            holder.getView(R.id.car_header_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Every click opens the homepage; context must be an Activity because of this
                    // cast.
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Applies the same badge priority as the header binders to one ImageView, reading public
     * fields of the User model instead of getters.
     */
    public static void setVipIcon(ImageView imageView, User user) {
        // user must be non-null, since its roles field is read without a check.
        Roles roles = user.roles;
        if (roles != null) {
            // Author state 1 wins and shows the big logo badge, whatever the other roles hold.
            if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
            } else if (roles.organization != null && roles.organization.state == 1
                    || roles.yicheaccount != null && roles.yicheaccount.state == 1) {
                imageView.setVisibility(View.VISIBLE);
                // Organization state 1 picks blue even when yicheaccount also has state 1; yellow
                // is used only for yicheaccount alone.
                if (roles.organization != null && roles.organization.state == 1) {
                    imageView.setImageResource(R.drawable.invoice_user_blue_vip_icon);
                } else {
                    imageView.setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                }
            } else {
                // No role with state exactly 1 hides the icon.
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 for any bean; the argument is never read.
     */
    private static int getDefaultCount(CarModelCommonVendorBean bean) {
        return 0;
    }

}
