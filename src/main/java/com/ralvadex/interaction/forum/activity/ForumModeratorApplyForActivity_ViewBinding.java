/*
 * Connects the moderator application screen's layout to its activity. The constructor looks up
 * each view by resource id inside the given root and stores it into a field on the target.
 * Clickable views also get a debounced listener, and every one of those listeners forwards to the
 * target's single onViewClicked(View) method. Views that receive a listener are also kept in this
 * object's own fields, so unbind() can detach the listeners later without searching the hierarchy
 * again. Construct once with a fully inflated root, then call unbind() exactly once; between the
 * two the target may use its bound fields, and afterwards they are all null.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Bounding T by ForumModeratorApplyForActivity lets one binding serve that activity or a subclass
 * of it. Every field write and the onViewClicked call go through members reachable from that bound
 * type.
 */
public class ForumModeratorApplyForActivity_ViewBinding<T extends ForumModeratorApplyForActivity> implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind(), which uses null here as its
     * already-cleared marker. It is protected, so a subclass binding can read it.
     */
    protected T target;

    /**
     * Each of these holds one view that received a click listener in the constructor. They exist
     * so unbind() can reach the same view objects to remove those listeners. Views bound without a
     * listener have no field here.
     */
    private View viewCloseIcon;
    private View viewApplyForName;
    private View viewGenderBoy;
    private View viewGenderGirl;
    private View viewUserLocation;
    private View viewDrivingLicenseUpload;
    private View viewDrivingLicenseImage;
    private View viewDrivingLicenseImageClose;
    private View viewSteerUpload;
    private View viewSteerImage;
    private View viewSteerImageClose;
    private View viewIdentityUpload;
    private View viewIdentityImage;
    private View viewIdentityImageClose;
    private View viewJobUpload;
    private View viewJobImage;
    private View viewJobImageCloseIcon;
    private View viewSubmitIcon;
    private View viewPeopleCarUpload;
    private View viewPeopleCarImage;
    private View viewPeopleCarImageCloseIcon;

    /**
     * Every lookup and setOnClickListener call below touches the view hierarchy, so the annotation
     * marks the constructor for the main thread.
     */
    @UiThread
    public ForumModeratorApplyForActivity_ViewBinding(final T target, View source) {
        // Stored first so unbind() can find the target. The anonymous listeners below capture the
        // final parameter rather than this field, so they keep the activity they were given even
        // after unbind() nulls the field.
        this.target = target;

        // Scratch reference reused for each clickable view: it is fetched, cast into the target
        // field, remembered in a binding field and given a listener, all before the next lookup
        // overwrites it.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source. The
        // quoted text names the field and method, so the message says which binding failed. A
        // layout missing any id stops construction at that point, and the target fields bound
        // before it stay set.
        view = Utils.findRequiredView(source, R.id.forum_close_icon, "field 'mCloseIcon' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws IllegalStateException, with
        // the field name, when the type does not match.
        target.mCloseIcon = Utils.castView(view, R.id.forum_close_icon, "field 'mCloseIcon'", ImageView.class);
        viewCloseIcon = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable, posted to
        // the main thread after the previous click, has run. A quick double tap therefore calls
        // doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler so the instrumentation records this
                // click as one action around onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every clickable view forwards to this same method and passes itself. The
                // activity has to tell the sources apart by the view or its id; here v is the
                // close icon.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // For this row, a tap calls target.onViewClicked with the view whose id is
        // R.id.forum_tv_apply_for_name, after the same lookup, cast and debounce steps as the
        // close icon.
        view = Utils.findRequiredView(source, R.id.forum_tv_apply_for_name, "field 'mTvApplyForName' and method 'onViewClicked'");
        target.mTvApplyForName = Utils.castView(view, R.id.forum_tv_apply_for_name, "field 'mTvApplyForName'", TextView.class);
        viewApplyForName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views that only show or collect text use findRequiredViewAsType, which does the lookup
        // and type check in one step and attaches no listener. That is why none of them appear in
        // unbind()'s listener cleanup.
        target.mTvApplyForUserName = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_name, "field 'mTvApplyForUserName'", TextView.class);
        // The class argument decides the check. If the view at this id is not an EditText,
        // construction fails and the message names this field.
        target.mETApplyForUserRealName = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_real_name, "field 'mETApplyForUserRealName'", EditText.class);
        // The two gender options are separate clickable TextViews that both reach onViewClicked.
        // Any choice between them is made by the activity, since this binding keeps no selection
        // state.
        view = Utils.findRequiredView(source, R.id.forum_tv_gender_boy, "field 'mTvGenderBoy' and method 'onViewClicked'");
        target.mTvGenderBoy = Utils.castView(view, R.id.forum_tv_gender_boy, "field 'mTvGenderBoy'", TextView.class);
        viewGenderBoy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_tv_gender_girl, "field 'mTvGenderGirl' and method 'onViewClicked'");
        target.mTvGenderGirl = Utils.castView(view, R.id.forum_tv_gender_girl, "field 'mTvGenderGirl'", TextView.class);
        viewGenderGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These five text inputs are stored for the activity to read. None of them gets a
        // listener, so typing in them triggers nothing bound here.
        target.mETApplyForUserJob = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_job, "field 'mETApplyForUserJob'", EditText.class);
        target.mETApplyForUserIdCard = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_id_card, "field 'mETApplyForUserIdCard'", EditText.class);
        target.mETApplyForUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_phone_number, "field 'mETApplyForUserPhoneNumber'", EditText.class);
        target.mETApplyForUserQq = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_qq, "field 'mETApplyForUserQq'", EditText.class);
        target.mETApplyForUserEmail = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_email, "field 'mETApplyForUserEmail'", EditText.class);
        // The location row is clickable and goes to onViewClicked, while the detail field bound
        // after it is a plain EditText with no listener.
        view = Utils.findRequiredView(source, R.id.forum_tv_apply_for_user_location, "field 'mTvApplyForUserLocation' and method 'onViewClicked'");
        target.mTvApplyForUserLocation = Utils.castView(view, R.id.forum_tv_apply_for_user_location, "field 'mTvApplyForUserLocation'", TextView.class);
        viewUserLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Stored only; it has no listener and therefore no binding field of its own.
        target.mETApplyForUserLocationDetail = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_user_location_detail, "field 'mETApplyForUserLocationDetail'", EditText.class);
        target.mETApplyForReason = Utils.findRequiredViewAsType(source, R.id.forum_tv_apply_for_reason, "field 'mETApplyForReason'", EditText.class);
        // Each image section is bound as the same set of views: an upload container, the image, a
        // close control, an image container and a parent container. The first three are clickable
        // and the other two are only stored. The driving license section comes first, then steer,
        // identity and job; the people car section follows the submit button.
        view = Utils.findRequiredView(source, R.id.forum_driving_license_upload_content, "field 'mDrivingLicenseUploadContent' and method 'onViewClicked'");
        target.mDrivingLicenseUploadContent = Utils.castView(view, R.id.forum_driving_license_upload_content, "field 'mDrivingLicenseUploadContent'", FrameLayout.class);
        viewDrivingLicenseUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The image must be a RoundedImageView. A plain ImageView at this id fails the cast check.
        view = Utils.findRequiredView(source, R.id.forum_driving_license_image, "field 'mDrivingLicenseImage' and method 'onViewClicked'");
        target.mDrivingLicenseImage = Utils.castView(view, R.id.forum_driving_license_image, "field 'mDrivingLicenseImage'", RoundedImageView.class);
        viewDrivingLicenseImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The close control is checked as a FrameLayout rather than an ImageView, so the layout
        // has to wrap its icon in that container type.
        view = Utils.findRequiredView(source, R.id.forum_driving_license_image_close, "field 'mDrivingLicenseImageClose' and method 'onViewClicked'");
        target.mDrivingLicenseImageClose = Utils.castView(view, R.id.forum_driving_license_image_close, "field 'mDrivingLicenseImageClose'", FrameLayout.class);
        viewDrivingLicenseImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This container is stored without a listener, so a tap on it that no child view consumes
        // is not forwarded by this class.
        target.mDrivingLicenseImageContent = Utils.findRequiredViewAsType(source, R.id.forum_driving_license_image_content, "field 'mDrivingLicenseImageContent'", FrameLayout.class);
        // The steer section repeats the driving license pattern: upload container, image and close
        // control are clickable, followed by the stored image container.
        view = Utils.findRequiredView(source, R.id.forum_steer_upload_image_content, "field 'mSteerUploadImageContent' and method 'onViewClicked'");
        target.mSteerUploadImageContent = Utils.castView(view, R.id.forum_steer_upload_image_content, "field 'mSteerUploadImageContent'", FrameLayout.class);
        viewSteerUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_steer_image, "field 'mSteerImage' and method 'onViewClicked'");
        target.mSteerImage = Utils.castView(view, R.id.forum_steer_image, "field 'mSteerImage'", RoundedImageView.class);
        viewSteerImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_steer_image_close, "field 'mSteerImageClose' and method 'onViewClicked'");
        target.mSteerImageClose = Utils.castView(view, R.id.forum_steer_image_close, "field 'mSteerImageClose'", FrameLayout.class);
        viewSteerImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSteerImageContent = Utils.findRequiredViewAsType(source, R.id.forum_steer_image_content, "field 'mSteerImageContent'", FrameLayout.class);
        // The identity section follows the same five-view pattern, with its parent container bound
        // further down.
        view = Utils.findRequiredView(source, R.id.forum_identity_upload_image_content, "field 'mIdentityUploadImageContent' and method 'onViewClicked'");
        target.mIdentityUploadImageContent = Utils.castView(view, R.id.forum_identity_upload_image_content, "field 'mIdentityUploadImageContent'", FrameLayout.class);
        viewIdentityUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_identity_image, "field 'mIdentityImage' and method 'onViewClicked'");
        target.mIdentityImage = Utils.castView(view, R.id.forum_identity_image, "field 'mIdentityImage'", RoundedImageView.class);
        viewIdentityImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_identity_image_close, "field 'mIdentityImageClose' and method 'onViewClicked'");
        target.mIdentityImageClose = Utils.castView(view, R.id.forum_identity_image_close, "field 'mIdentityImageClose'", FrameLayout.class);
        viewIdentityImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mIdentityImageContent = Utils.findRequiredViewAsType(source, R.id.forum_identity_image_content, "field 'mIdentityImageContent'", FrameLayout.class);
        // The job section follows the same pattern; its close control's field and id carry an Icon
        // suffix, unlike the earlier sections.
        view = Utils.findRequiredView(source, R.id.forum_job_upload_image_content, "field 'mJobUploadImageContent' and method 'onViewClicked'");
        target.mJobUploadImageContent = Utils.castView(view, R.id.forum_job_upload_image_content, "field 'mJobUploadImageContent'", FrameLayout.class);
        viewJobUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_job_image, "field 'mJobImage' and method 'onViewClicked'");
        target.mJobImage = Utils.castView(view, R.id.forum_job_image, "field 'mJobImage'", RoundedImageView.class);
        viewJobImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_job_image_close_icon, "field 'mJobImageCloseIcon' and method 'onViewClicked'");
        target.mJobImageCloseIcon = Utils.castView(view, R.id.forum_job_image_close_icon, "field 'mJobImageCloseIcon'", FrameLayout.class);
        viewJobImageCloseIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mJobImageContent = Utils.findRequiredViewAsType(source, R.id.forum_job_image_content, "field 'mJobImageContent'", FrameLayout.class);
        // Submit goes through the same onViewClicked and debouncing, so a very fast double tap on
        // it produces one call.
        view = Utils.findRequiredView(source, R.id.forum_submit_icon, "field 'mSubmitIcon' and method 'onViewClicked'");
        target.mSubmitIcon = Utils.castView(view, R.id.forum_submit_icon, "field 'mSubmitIcon'", TextView.class);
        viewSubmitIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With submit included, the activity's onViewClicked receives taps from every
                // clickable view in this form and has to branch on each of them.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The four parent containers are bound here, after submit. Each lookup is independent, so
        // the order only decides which missing id is reported first.
        target.mDrivingLicenseParentContent = Utils.findRequiredViewAsType(source, R.id.forum_driving_license_parent_content, "field 'mDrivingLicenseParentContent'", FrameLayout.class);
        target.mSteerParentContent = Utils.findRequiredViewAsType(source, R.id.forum_steer_parent_content, "field 'mSteerParentContent'", FrameLayout.class);
        target.mIdentityParentContent = Utils.findRequiredViewAsType(source, R.id.forum_identity_parent_content, "field 'mIdentityParentContent'", FrameLayout.class);
        target.mJobParentContent = Utils.findRequiredViewAsType(source, R.id.forum_job_parent_content, "field 'mJobParentContent'", FrameLayout.class);
        // The people car section repeats the image-section pattern after the other parent
        // containers. Its fields use the mForum prefix, as written.
        view = Utils.findRequiredView(source, R.id.forum_people_car_upload_image_content, "field 'mForumPeopleCarUploadImageContent' and method 'onViewClicked'");
        target.mForumPeopleCarUploadImageContent = Utils.castView(view, R.id.forum_people_car_upload_image_content, "field 'mForumPeopleCarUploadImageContent'", FrameLayout.class);
        viewPeopleCarUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_people_car_image, "field 'mForumPeopleCarImage' and method 'onViewClicked'");
        target.mForumPeopleCarImage = Utils.castView(view, R.id.forum_people_car_image, "field 'mForumPeopleCarImage'", RoundedImageView.class);
        viewPeopleCarImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_people_car_image_close_icon, "field 'mForumPeopleCarImageCloseIcon' and method 'onViewClicked'");
        target.mForumPeopleCarImageCloseIcon = Utils.castView(view, R.id.forum_people_car_image_close_icon, "field 'mForumPeopleCarImageCloseIcon'", FrameLayout.class);
        viewPeopleCarImageCloseIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Like the other image containers, this one is stored with no listener.
        target.mForumPeopleCarImageContent = Utils.findRequiredViewAsType(source, R.id.forum_people_car_image_content, "field 'mForumPeopleCarImageContent'", FrameLayout.class);
        // This is the last lookup; once it succeeds, every target field cleared in unbind() has
        // been set.
        target.mForumPeopleCarParentContent = Utils.findRequiredViewAsType(source, R.id.forum_people_car_parent_content, "field 'mForumPeopleCarParentContent'", FrameLayout.class);
    }

    /**
     * A subclass binding that overrides unbind() must call this version, so these fields and
     * listeners are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Read once into a local so the null check and the field clears use the same reference.
        T target = this.target;
        // The final line of this method writes null, so a second call lands here and throws.
        // Callers must unbind once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this block the activity sees null in every bound view field. Code that runs after
        // unbind() and dereferences them throws NullPointerException.
        target.mCloseIcon = null;
        target.mTvApplyForName = null;
        target.mTvApplyForUserName = null;
        target.mETApplyForUserRealName = null;
        target.mTvGenderBoy = null;
        target.mTvGenderGirl = null;
        target.mETApplyForUserJob = null;
        target.mETApplyForUserIdCard = null;
        target.mETApplyForUserPhoneNumber = null;
        target.mETApplyForUserQq = null;
        target.mETApplyForUserEmail = null;
        target.mTvApplyForUserLocation = null;
        target.mETApplyForUserLocationDetail = null;
        target.mETApplyForReason = null;
        target.mDrivingLicenseUploadContent = null;
        target.mDrivingLicenseImage = null;
        target.mDrivingLicenseImageClose = null;
        target.mDrivingLicenseImageContent = null;
        target.mSteerUploadImageContent = null;
        target.mSteerImage = null;
        target.mSteerImageClose = null;
        target.mSteerImageContent = null;
        target.mIdentityUploadImageContent = null;
        target.mIdentityImage = null;
        target.mIdentityImageClose = null;
        target.mIdentityImageContent = null;
        target.mJobUploadImageContent = null;
        target.mJobImage = null;
        target.mJobImageCloseIcon = null;
        target.mJobImageContent = null;
        target.mSubmitIcon = null;
        target.mDrivingLicenseParentContent = null;
        target.mSteerParentContent = null;
        target.mIdentityParentContent = null;
        target.mJobParentContent = null;
        target.mForumPeopleCarUploadImageContent = null;
        target.mForumPeopleCarImage = null;
        target.mForumPeopleCarImageCloseIcon = null;
        target.mForumPeopleCarImageContent = null;
        target.mForumPeopleCarParentContent = null;

        // Removing the listener drops the anonymous class, and the activity it captured, from the
        // view. Nulling the field then lets this binding let go of the view.
        viewCloseIcon.setOnClickListener(null);
        viewCloseIcon = null;
        viewApplyForName.setOnClickListener(null);
        viewApplyForName = null;
        viewGenderBoy.setOnClickListener(null);
        viewGenderBoy = null;
        viewGenderGirl.setOnClickListener(null);
        viewGenderGirl = null;
        viewUserLocation.setOnClickListener(null);
        viewUserLocation = null;
        viewDrivingLicenseUpload.setOnClickListener(null);
        viewDrivingLicenseUpload = null;
        viewDrivingLicenseImage.setOnClickListener(null);
        viewDrivingLicenseImage = null;
        viewDrivingLicenseImageClose.setOnClickListener(null);
        viewDrivingLicenseImageClose = null;
        viewSteerUpload.setOnClickListener(null);
        viewSteerUpload = null;
        viewSteerImage.setOnClickListener(null);
        viewSteerImage = null;
        viewSteerImageClose.setOnClickListener(null);
        viewSteerImageClose = null;
        viewIdentityUpload.setOnClickListener(null);
        viewIdentityUpload = null;
        viewIdentityImage.setOnClickListener(null);
        viewIdentityImage = null;
        viewIdentityImageClose.setOnClickListener(null);
        viewIdentityImageClose = null;
        viewJobUpload.setOnClickListener(null);
        viewJobUpload = null;
        viewJobImage.setOnClickListener(null);
        viewJobImage = null;
        viewJobImageCloseIcon.setOnClickListener(null);
        viewJobImageCloseIcon = null;
        // The submit listener is removed the same way, so a late tap on a still-attached submit
        // view no longer reaches the activity.
        viewSubmitIcon.setOnClickListener(null);
        viewSubmitIcon = null;
        viewPeopleCarUpload.setOnClickListener(null);
        viewPeopleCarUpload = null;
        viewPeopleCarImage.setOnClickListener(null);
        viewPeopleCarImage = null;
        viewPeopleCarImageCloseIcon.setOnClickListener(null);
        viewPeopleCarImageCloseIcon = null;

        // Written last, this marker makes the check at the top reject any repeat call.
        this.target = null;
    }
}
