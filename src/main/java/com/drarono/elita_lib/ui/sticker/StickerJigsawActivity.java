/*
 * Lets the user compose a picture from a background image and stickers laid over it, then save it
 * or send the selection off as a "look car" request. initView builds the hidden jigsaw view and
 * the sticker overlay, then starts a JigsawPresenter. The presenter hands back one sticker list
 * per tab through onStickersLoaded, and displayStickers turns these into tabs and pager fragments.
 * Taps in a fragment come back through onIconLoaded: on page 0 the tapped image becomes the
 * background, and on any other page it is added to the overlay as a sticker. The finish button
 * locks editing and back unlocks it. Voice results arrive on a shared callback that is set here
 * and removed in onDestroy.
 */
package com.drarono.elita_lib.ui.sticker;

import presenter.ImageTarget;
import share.ImageTransition;
import com.ralvadex.libcommon.tools.ResourceUtils;
import share.DateUtils;
import share.ScreenshotUtils;
import com.drarono.autoeasy.Permissions;
import com.ralvadex.libcommon.permission.PermissionCallback;
import share.PermissionRequest;
import com.ralvadex.libcommon.tools.ToastUtils;
import share.LogUtils;
import com.ralvadex.rongyun.util.LoginChecker;
import share.ChatCallback;
import share.JigsawView;
import share.StickerCallback;
import share.TabSelectedListener;
import share.JigsawPresenter;
import share.StickerBitmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;
import com.drarono.elita_lib.common.service.VoiceCallbackService;
import com.drarono.elita_lib.common.widget.HorizontalScrollViewTab;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.StickerLookCarInfo;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;
import com.drarono.elita_lib.ui.encyclopedia.EncyclopediaActivity;
import com.drarono.elita_lib.ui.sticker.adapter.StickerPagerAdapter;
import com.drarono.elita_lib.ui.sticker.fragment.StickerFragment;
import com.drarono.elita_lib.ui.sticker.view.MyImageViewDrawableOverlay;
import com.drarono.elita_lib.ui.sticker.view.StickerOverlayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view (JigsawCallback), as the listener for the tab strip and as the
 * sticker callback for every StickerFragment, so all three sources report back into this one
 * activity.
 */
public class StickerJigsawActivity extends ElitaBaseActivity implements JigsawView.JigsawCallback, TabSelectedListener, StickerCallback<String> {

    @BindView(R2.id.bmg)
    ImageView stickerBackground;
    @BindView(R2.id.tab_layout)
    HorizontalScrollViewTab horizontalScrollViewTab;
    @BindView(R2.id.vp)
    ViewPager viewPager;
    @BindView(R2.id.elita_close_sticker_list)
    ImageView ivCloseStickerList;
    @BindView(R2.id.elita_view_bmg)
    View viewBmg;
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.drawing_view_container)
    RelativeLayout drawingViewContainer;

    @BindView(R2.id.jigsaw_rcy)
    RelativeLayout mJigSawRcy;

    @BindView(R2.id.elita_sticker_line)
    View viewLine;
    @BindView(R2.id.elita_sticker_applets_ll)
    LinearLayout mStickerAppletsLl;
    @BindView(R2.id.elita_sticker_download_iv)
    ImageView ivDownloadSticker;
    @BindView(R2.id.elita_sticker_finish_iv)
    ImageView ivFinishSticker;
    @BindView(R2.id.elita_sticker_look_car_btn)
    Button btnLookCar;

    private JigsawPresenter jigsawPresenter;
    private MyImageViewDrawableOverlay drawableOverlay;
    private RelativeLayout jigsawView;
    private List<Fragment> fragments = new ArrayList<>();
    private Bitmap backgroundBitmap;//背景图bitmap
    private Bitmap snapshotBitmap;//拼图bitmap
    private PermissionRequest permissionRequest;
    private String stickerId;//背景贴纸id
    /**
     * Written by the page listener on every page change, so it tracks the pager rather than the
     * tab strip.
     */
    private int currentTab = 0;
    private StickerLookCarInfo stickerLookCarInfo;

    /**
     * The length of this array sets how many tabs and fragments displayStickers builds, and index
     * i pairs with list[i]. Index 0 is the background tab and index 1 is the car-type tab, as
     * onIconLoaded shows.
     */
    private int[] tabIcons = {
            R.drawable.elita_selector_sticker_background,
            R.drawable.elita_selector_sticker_car,
            R.drawable.elita_selector_sticker_person,
            R.drawable.elita_selector_sticker_pet,
            R.drawable.elita_selector_sticker_rect
    };
    /**
     * These five parallel lists are used only for the look-car request. They are cleared before
     * each request and again in onDestroy.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedPaths = new ArrayList<>();
    private List<String> selectedTags = new ArrayList<>();
    private List<String> selectedSizes = new ArrayList<>();
    private List<String> selectedPositions = new ArrayList<>();
    /**
     * Set by the finish button and cleared by onBackPressed, it decides whether back leaves the
     * screen or only leaves preview mode.
     */
    private boolean finishedEditing = false;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, StickerJigsawActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.elita_activity_sticker_jigsaw;
    }

    /**
     * Views are set up before the presenter starts, and the overlay right after, so
     * drawableOverlay exists by the time the UI thread can reach displayStickers or onIconLoaded.
     */
    @Override
    protected void initView() {
        initJigsawView();
        initTitleBar2();
        initPresenter();
        initDrawableOverlay();

        //录音回调
        VoiceCallbackService.getInstance().setCallback(voiceCallback);
    }


    /**
     * The layout is inflated with a null parent and never added to a window. Measuring and laying
     * it out at screen size here gives it a real size, which ScreenshotUtils.capture(jigsawView)
     * later draws from.
     */
    private void initJigsawView() {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.elita_jigsaw_layout, null);
        jigsawView = view.findViewById(R.id.jigsaw_rcy);
        TextView date = view.findViewById(R.id.elita_jigsaw_date_tv);
        date.setText(DateUtils.today());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        jigsawView.setLayoutParams(layoutParams);
        view.setLayoutParams(layoutParams);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        createViewBitmap(jigsawView, screenWidth, screenHeight);
    }

    /**
     * 按指定尺寸测量、布局并绘制view，返回生成的bitmap
     */
    private Bitmap createViewBitmap(View view, int screenWidth, int screenHeight) {
        // EXACTLY specs force the view to the full screen size, for example 1080x1920, whatever
        // its own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 screen needs about 8.3 MB for this
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);//填充白色背景
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The overlay fills drawingViewContainer and is the surface every sticker is added to. The
     * finish and back steps lock and unlock it.
     */
    private void initDrawableOverlay() {
        View view = LayoutInflater.from(this).inflate(R.layout.elita_view_drawable_overlay, null);
        drawableOverlay = (MyImageViewDrawableOverlay) view.findViewById(R.id.drawable_overlay);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        drawableOverlay.setLayoutParams(layoutParams);
        view.setLayoutParams(layoutParams);
        drawingViewContainer.addView(view);
    }

    /**
     * attachView comes before start so that callbacks from the presenter already have a view to
     * reach.
     */
    private void initPresenter() {
        jigsawPresenter = new JigsawPresenter();
        jigsawPresenter.attachView(this);
        jigsawPresenter.start();
    }

    /**
     * Takes one list per tab. The loop below reads list[0] to list[4], so fewer than five lists
     * would overflow the array. Only a null array is caught, with an error toast.
     */
    private void displayStickers(List<VoiceModel.DataBean.CarContentBean.PuzzleCarResultBean.StickerBean>... list) {
        if (list == null) {
            ToastUtils.show(currentActivity, R.string.elita_get_data_error);
            return;
        }
        //默认加载第一张背景贴纸
        if (list[0] != null && !list[0].isEmpty() && list[0].get(0) != null) {
            // The first background's id is kept as a string, for example 42 becomes "42", and the
            // look-car button sends it as the first selected id.
            stickerId = "" + list[0].get(0).getId();
            String bgUrl = list[0].get(0).getUrl();
            // Glide loads asynchronously. Until onResourceReady runs, backgroundBitmap stays null,
            // and a save started earlier passes null to the presenter.
            Glide.with(currentActivity)
                    .asBitmap()
                    .load("http://cdn.example/ai20/" + bgUrl)
                    .into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {
                            backgroundBitmap = resource;
                            stickerBackground.setImageBitmap(backgroundBitmap);

                        }
                    });
        }
        // Each pass adds one icon tab and one fragment that holds the matching list, with this
        // activity as its callback.
        for (int i = 0; i < tabIcons.length; i++) {
            horizontalScrollViewTab.addIconTab(tabIcons[i], i);
            StickerFragment stickerFragment = new StickerFragment(list[i]);
            stickerFragment.setStickerCallback(this);
            fragments.add(stickerFragment);
        }
        // Highlights the first tab before the listener is attached. The pager also opens on page
        // 0, so the two start in step.
        horizontalScrollViewTab.selectTab(0);
        horizontalScrollViewTab.setSelectedTabListener(this);
        StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the tab strip in step when the user swipes pages, and records the page in
        // currentTab.
        viewPager.addOnPageChangeListener(new ViewPager.O00000o() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.log("===>onPageSelected");
                horizontalScrollViewTab.selectTab(i);
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initTitleBar2() {
        titleBar.setLefeBackgroundImage(R.drawable.elita_ic_back);
        titleBar.setBgColor(ResourceUtils.getColor(StickerJigsawActivity.this, R.color.elita_color_white));
        titleBar.setMiddleTextSize(16);
        titleBar.setMiddleTitleTextColor(ResourceUtils.getColor(StickerJigsawActivity.this, R.color.elita_color_444444));
        titleBar.setMiddleTitleText(R.string.elita_sticker_jigsaw_title);
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Called when a tab is tapped. It opens the sticker list again, since the close button may
     * have hidden it. When the tapped page is already showing, setCurrentItem would not fire
     * onPageSelected, so the tab is highlighted directly.
     */
    @Override
    public void selectTab(int position) {
        LogUtils.log("===>selectTab" + position);
        viewPager.setVisibility(View.VISIBLE);
        ivCloseStickerList.setImageDrawable(getResources().getDrawable(R.drawable.elita_sticker_pet_close_bottom));
        viewBmg.setVisibility(View.VISIBLE);

        if (viewPager.getCurrentItem() == position)
            horizontalScrollViewTab.selectTab(position);
        else
            viewPager.setCurrentItem(position);
    }

    //录音回调
    ChatCallback voiceCallback = new ChatCallback() {
        // Kept across calls. A response with no type keeps the type from the previous response,
        // and the field stays null only until a typed response arrives.
        private String modelType;

        // Only type "2" does anything: it opens EncyclopediaActivity with the raw JSON and code 2,
        // then closes this screen.
        @Override
        public void onSuccess(String response) {
            onLoadFinish();
            Gson gson = new Gson();
            VoiceModel data = gson.fromJson(response, VoiceModel.class);
            if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getType())) {
                modelType = data.getData().getType();
            }
            if (modelType == null) {
                return;
            }
            switch (modelType) {
                case "2":
                    EncyclopediaActivity.launchWithCode(StickerJigsawActivity.this, response, 2);
                    finish();
                    break;
            }
        }

        // A failure only ends the loading state. Nothing else changes.
        @Override
        public void onFailure(String error) {
            onLoadFinish();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        jigsawPresenter.pause();
    }

    /**
     * The shared voice callback is set again on each resume, as well as in initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        jigsawPresenter.resume();
        //设置录音回调
        VoiceCallbackService.getInstance().setCallback(voiceCallback);
    }

    /**
     * The presenter may call this off the main thread. runOnUiThread moves the view work onto the
     * UI thread.
     */
    @Override
    public void onStickersLoaded(final List<VoiceModel.DataBean.CarContentBean.PuzzleCarResultBean.StickerBean>... list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayStickers(list);
            }
        });
    }

    @Override
    public void showMessage2(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(currentActivity, msg);
            }
        });

    }

    /**
     * The presenter calls this after a save, and it shows the save-success toast.
     */
    @Override
    public void initTitleBar() {
        ToastUtils.show(currentActivity, R.string.elita_save_pic_success);
    }

    /**
     * One handler serves four buttons, told apart by view id.
     */
    @OnClick({R2.id.elita_close_sticker_list, R2.id.elita_sticker_download_iv, R2.id.elita_sticker_finish_iv, R2.id.elita_sticker_look_car_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.elita_close_sticker_list) {
            // Toggles the sticker list. Hiding it also resets the tab highlight, and the arrow
            // icon flips to match.
            if (viewPager.getVisibility() == View.VISIBLE) {
                viewPager.setVisibility(View.GONE);
                ivCloseStickerList.setImageDrawable(getResources().getDrawable(R.drawable.elita_sticker_pet_close_top_icon));
                viewBmg.setVisibility(View.GONE);
                horizontalScrollViewTab.resetTabs();
            } else {
                viewPager.setVisibility(View.VISIBLE);
                ivCloseStickerList.setImageDrawable(getResources().getDrawable(R.drawable.elita_sticker_pet_close_bottom_icon));
                viewBmg.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.elita_sticker_download_iv) {
            // Saving needs a positive LoginChecker.check(). On Android 6.0 and later the snapshot
            // is taken again in onGranted, so the one taken here is replaced.
            if (LoginChecker.check()) {
                snapshotBitmap = ScreenshotUtils.capture(jigsawView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestSavePermission();
                } else {
                    jigsawPresenter.saveJigsaw(backgroundBitmap, snapshotBitmap, drawableOverlay);
                }
            }
        } else if (v.getId() == R.id.elita_sticker_finish_iv) {
            // Finishing needs a car-type sticker on the overlay. Without one, the user is told and
            // the overlay selection is cleared.
            if (!drawableOverlay.getStickerIsCarType()) {
                ToastUtils.show(currentActivity, ResourceUtils.getString(currentActivity, R.string.elita_sticker_car_not_selected));
                drawableOverlay.clearSelection();
                return;
            }
            // Enters preview mode: the download icon shows, the overlay is locked, the sticker
            // pickers hide and the look-car button appears. onBackPressed undoes each of these
            // steps.
            viewLine.setVisibility(View.GONE);
            ivFinishSticker.setVisibility(View.GONE);
            ivDownloadSticker.setVisibility(View.VISIBLE);
            drawingViewContainer.setEnabled(false);
            drawableOverlay.lockEditing();

            viewPager.setVisibility(View.GONE);
            ivCloseStickerList.setVisibility(View.GONE);
            viewBmg.setVisibility(View.GONE);
            horizontalScrollViewTab.setVisibility(View.GONE);

            btnLookCar.setVisibility(View.VISIBLE);
            finishedEditing = true;
        } else if (v.getId() == R.id.elita_sticker_look_car_btn) {
            // Rebuilds the request lists from empty and puts the background sticker id first. The
            // same list objects then go to the overlay and to the presenter, so whatever the
            // overlay adds to them reaches the request.
            selectedIds.clear();
            selectedPaths.clear();
            selectedTags.clear();
            selectedSizes.clear();
            selectedPositions.clear();

            selectedIds.add(stickerId);

            drawableOverlay.setSelections(selectedIds, selectedPaths, selectedTags, selectedSizes, selectedPositions);
            jigsawPresenter.generateLookCar(selectedIds, selectedPaths, selectedTags, selectedSizes, selectedPositions);
        }
    }

    //通过绘制缓存截取view的bitmap
    private Bitmap captureView(View view) {
        // Clearing focus and pressed state keeps highlight drawables out of the captured image.
        view.clearFocus();
        view.setPressed(false);

        // The cache flag and background colour are saved here so they can be put back once the
        // copy is made.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built earlier with a non-zero background colour would not match the transparent
        // colour just set, so it is discarded before rebuilding.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // getDrawingCache returns null when the view has no size or is too large to cache.
        if (cacheBitmap == null) {
            return null;
        }

        // The cache is destroyed just below, so the pixels are copied into a separate bitmap
        // first.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    /**
     * In preview mode, back returns to editing by reversing every step of the finish button.
     * Otherwise it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (finishedEditing) {
            viewLine.setVisibility(View.VISIBLE);
            ivFinishSticker.setVisibility(View.VISIBLE);
            ivDownloadSticker.setVisibility(View.GONE);
            drawingViewContainer.setEnabled(true);
            drawableOverlay.unlockEditing();

            viewPager.setVisibility(View.VISIBLE);
            ivCloseStickerList.setVisibility(View.VISIBLE);
            viewBmg.setVisibility(View.VISIBLE);
            horizontalScrollViewTab.setVisibility(View.VISIBLE);

            btnLookCar.setVisibility(View.GONE);
            finishedEditing = false;
        } else
            finish();
    }

    /**
     * Asks for the storage group with request code 103. Only a grant leads to a save, with a fresh
     * snapshot. Either kind of denial shows a hint to enable the permission in settings.
     */
    private void requestSavePermission() {
        permissionRequest = new PermissionRequest(currentActivity).setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                snapshotBitmap = ScreenshotUtils.capture(jigsawView);
                jigsawPresenter.saveJigsaw(backgroundBitmap, snapshotBitmap, drawableOverlay);
            }

            @Override
            public void onDenied(List<String> failurePermissions) {
                ToastUtils.showInfo(getApplicationContext(), R.string.elita_base_refuse_permission_start_setting);
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showInfo(getApplicationContext(), R.string.elita_base_refuse_permission_start_setting);
            }
        });
        permissionRequest.request(103, Permissions.Group.STORAGE);
    }

    /**
     * Passes the system result to the PermissionRequest, which matches the request code and calls
     * onGranted or onDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequest.handleResult(StickerJigsawActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * The action depends on the page the pager shows now, not on which fragment sent the path.
     * Page 0 replaces the background and every other page adds a sticker.
     */
    @Override
    public void onIconLoaded(String path, final int position) {
        LogUtils.log("--->getImageIcon" + path);
        if (viewPager.getCurrentItem() == 0) {
            Glide.with(currentActivity)
                    .asBitmap()
                    .load(path)
                    .into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {
                            backgroundBitmap = resource;
                            stickerBackground.setImageBitmap(backgroundBitmap);
                        }
                    });
        } else {
            // The page is captured when the tap happens, because Glide finishes later and the user
            // may have swiped away by then. Page 1 marks a car-type sticker, which the finish
            // button checks for.
            final int stickerType = viewPager.getCurrentItem();
            final boolean isCarType = stickerType == 1;
            Glide.with(currentActivity)
                    .asBitmap()
                    .load(path)
                    .into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {
                            StickerBitmap sticker = new StickerBitmap();
                            // Each sticker gets its own info object. The type is the page index
                            // and the id is the tapped position as a string, so position 3 on page
                            // 2 gives type 2 and id "3".
                            stickerLookCarInfo = new StickerLookCarInfo();
                            stickerLookCarInfo.setStickerType(stickerType);
                            stickerLookCarInfo.setTypeId("" + position);
                            sticker.setBitmap(resource);
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            // The screen density goes to the helper so the sticker can be sized in
                            // pixels for this display.
                            float density = dm.density;
                            StickerOverlayHelper.addSticker(drawableOverlay, currentActivity, sticker, isCarType, stickerLookCarInfo, density, new StickerOverlayHelper.OnStickerRemoveListener() {
                                @Override
                                public void onRemove(StickerBitmap bitmap) {
                                    LogUtils.log("--->onRemoveSticker");
                                }
                            });
                        }
                    });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the helper's shared state, then the request lists and the fragment list. The
        // voice callback is removed last so the singleton no longer points at this activity.
        StickerOverlayHelper.clear();
        this.selectedIds.clear();
        this.selectedSizes.clear();
        this.selectedPaths.clear();
        this.selectedPositions.clear();
        this.selectedTags.clear();
        this.selectedTags.clear();

        this.fragments.clear();

        //移除录音回调
        VoiceCallbackService.getInstance().removeCallback(voiceCallback);
    }
}
