/*
 * Shows a user's name and, when the user counts as a car owner, a badge with the owner label and
 * the car's logo. The data can come from either of two user models. Both setters clear the name
 * and hide the badge on null; otherwise they store the uid and choose the badge by their own rule.
 * A tap on the name sends an analytics event and is then passed on as a click of the whole row.
 * setTitleStyle and applyTheme only restyle the text views bound in init.
 */
package com.ralvadex.news.widget.newsdetial;

import presenter.AnalyticsEventBuilder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.Role;
import com.ralvadex.news.model.UserInfo;

@NBSInstrumented
public class DetialTitleUserView extends LinearLayout implements View.OnClickListener {
    private Context context;

    private int uid;

    @BindView(R2.id.tv_user_name)TextView mUserNameView;
    @BindView(R2.id.img_car)
    ImageView mCarImage;

    @BindView(R2.id.zhankai)
    LinearLayout mCarLayout;

    @BindView(R2.id.zhankai_txt)
    TextView mCarTxt;
    public DetialTitleUserView(Context context) {
        super(context);
        init(context);
    }

    public DetialTitleUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetialTitleUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors route here, so inflation and binding happen once per instance. The
     * row is sized for use as a full-width RecyclerView item.
     */
    private void init(Context context) {
        this.context = context;

        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(this.context, R.layout.personcenter_titleuser_view, this);
        // Binding must follow inflate, because ButterKnife looks up the ids among the children
        // that inflate has just added to this view.
        ButterKnife.bind(this);
        mUserNameView.setOnClickListener(this);
    }

    /**
     * Badge rule here: a positive authenCarMasterId shows it, so an id of 42 loads the master logo
     * for 42. Zero or a negative id hides it.
     */
    public void setPersonalDataToView(PersonalInfo personalInfo) {
        if (personalInfo == null) {
            mUserNameView.setText("");
            mCarLayout.setVisibility(View.GONE);
            return;
        }
        uid = personalInfo.mediaUid;
        mUserNameView.setText(personalInfo.meidaName);

        int carId =personalInfo.authenCarMasterId;
        if (carId > 0){
            mCarLayout.setVisibility(View.VISIBLE);
            mCarTxt.setText(DensityUtils2.getString(R.string.personcenter_owner));
            ImageLoader.load(DensityUtils2.getMasterLogoUrl(carId)).into(mCarImage);
        }else {
            mCarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Here the badge depends on the role state being exactly 1. With state 1 but no default car,
     * the label appears while the logo view keeps whatever image it already held.
     */
    public void setDataToView(UserInfo user) {
        if (user == null) {
            mUserNameView.setText("");
            mCarLayout.setVisibility(View.GONE);
            return;
        }
        uid = user.uid;
        mUserNameView.setText(user.showname);
        // Same badge as setPersonalDataToView, shown for a granted car identification role.
        Role car = user.roles == null ? null : user.roles.caridentification;
        if (car == null || car.state != 1) {
            mCarLayout.setVisibility(View.GONE);
        } else {
            mCarLayout.setVisibility(View.VISIBLE);
            mCarTxt.setText(DensityUtils2.getString(R.string.personcenter_owner));
            if (car.defaultcar != null) {
                ImageLoader.load(DensityUtils2.getMasterLogoUrl(car.defaultcar.carid)).into(mCarImage);
            }
        }
    }

    /** Title style: the name in bold as a page title, or plain. */
    public void setTitleStyle(boolean isTitle) {
        // Fake bold thickens the strokes on the current paint without changing the typeface.
        // invalidate requests a redraw so the changed paint takes effect.
        mUserNameView.getPaint().setFakeBoldText(isTitle);
        mUserNameView.invalidate();
    }

    /** Dark theme of the detail pages. */
    public void applyTheme() {
        // Sets a fixed opaque grey on both texts. Nothing in this class restores the earlier
        // colors.
        mUserNameView.setTextColor(0xFFA7A7A7);
        mCarTxt.setTextColor(0xFFA7A7A7);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only clicks on the name are tracked, but every click still passes through the
        // instrumentation calls. The tap then goes on to this row's own listener (the user
        // click of the view that holds it), which the name's listener would otherwise swallow.
        if (v == mUserNameView) {
            trackClick("nicheng");
            performClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends one analytics event with the given title under a fixed region value.
     */
    private void trackClick(String ctitle) {
        AnalyticsEventBuilder.create()
                .withCtitle(ctitle)
                .withCrgn("ipxinxi")
                .send();
    }
}
