/*
 * A car carousel: a ViewPager shows the owner's cars, with a row of dot indicators beneath it.
 * loadCars fills the list and appends an empty placeholder car when fewer than MAX_CARS cars
 * arrive. addCarFirst, removeCarByOwnerId and setDefaultCar each change that same list and then
 * push it to MyCarsPagerAdapter. A DeleteEvent arriving on EventBus removes a car and rebuilds the
 * dots, while selecting a page moves the active dot and, unless the view is read-only, asks the
 * visible CarItemView to refresh its upkeep. The view registers on EventBus at construction and on
 * attach, and unregisters on detach.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;
import presenter.DeletePresenter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.MyCarsPagerAdapter;
import com.ralvadex.personalcenter.database.model.OwnCar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCarView extends ConstraintLayout {

    /**
     * Upper bound on the list length including the placeholder: loadCars adds a placeholder only
     * when fewer cars than this arrive, and addCarFirst drops the last entry when the list is at
     * this size.
     */
    public static final int MAX_CARS = 10;

    @BindView(R.id.viewpager) ViewPager mViewPager;
    private MyCarsPagerAdapter pagerAdapter;
    @BindView(R.id.layout_indicator) LinearLayout mLayoutIndicator;
    /**
     * Working list that loadCars creates; the other mutators change it in place before handing it
     * to the adapter.
     */
    private List<OwnCar> cars;

    /**
     * Page index last reported by onPageSelected, used to find the visible CarItemView by its tag.
     */
    private int currentPosition;

    /**
     * When this is true, refreshCurrentCarView returns at once, so no upkeep refresh happens.
     */
    private boolean readOnly;


    public MyCarView(Context context) {
        super(context);
        initView(context);
    }

    public MyCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Registration happens here and again in onAttachedToWindow behind an isRegistered guard,
        // so a view that is detached and then re-attached receives events again.
        EventBus.getDefault().register(this);
        View view = DensityUtils2.inflate(context, R.layout.personcenter_view_my_car, this, true);
        // Binding must come before the adapter setup below, because it fills mViewPager and
        // mLayoutIndicator.
        ButterKnife.bind(view);
        // Fixes the height at 184 dp converted to pixels, which replaces any layout params from
        // XML.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(184.0F)));
        pagerAdapter = new MyCarsPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(DensityUtils2.dp2px(20.0F));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                ClickTracker.trackCardSwipeClick();
                // The dot moves first, and currentPosition is updated next so that
                // refreshCurrentCarView looks up the newly selected page.
                setIndicotorIndex(position);

                currentPosition = position;
                refreshCurrentCarView();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelCarSuccess(DeletePresenter.DeleteEvent deleteEvent){
        // The event's position value is compared against owner ids, not used as a list index.
        removeCarByOwnerId(deleteEvent.getPosition());
        int itemCount = pagerAdapter.getCount();
        // Clamps the selected page to itemCount - 2; for example, with 4 pages and the pager on
        // page 3, the selection becomes min(3, 2) = 2.
        int lastPageIndex = itemCount -2;

        // With one page or none, the dots are cleared instead of showing a single dot.
        if(itemCount > 1){
            setupIndicator(itemCount,Math.min(mViewPager.getCurrentItem(),lastPageIndex));
        }else {
            mLayoutIndicator.removeAllViews();
        }
    }

    /**
     * Linear scan that keeps the last car whose owner id equals carId, so if several cars match
     * only that last one is removed. When no car matches, the list and the adapter are left
     * untouched.
     */
    public void removeCarByOwnerId(int carId){
        OwnCar ownCar = null;
        for (OwnCar car : cars) {
            if(car.getOwnerId() == carId){
                ownCar = car;
            }
        }

        if(ownCar == null){
            return;
        }

        cars.remove(ownCar);

        // Example: 10 real cars minus one leaves 9 with no trailing placeholder, so one is
        // appended to give 10 again. With 9 real cars and a placeholder, removing a car leaves the
        // placeholder last, so nothing is added.
        if(cars.size() == 9 && !isLastPlaceholder(cars)){
            cars.add(OwnCar.getEmptyCar());
        }

        pagerAdapter.setCars(cars);

    }

    // The empty placeholder car carries owner id -1
    private boolean isLastPlaceholder(List<OwnCar> cars) {
        // An empty list returns false, and only the last entry is checked.
        if(!CollectionUtils.isEmpty(cars)){
            OwnCar ownCar = cars.get(cars.size() -1);
            if(ownCar.getOwnerId() == -1){
                return true;
            }
        }
        return false;
    }

    public void addCarFirst(OwnCar car) {
        // Returns without adding anything when the list is empty.
        if(CollectionUtils.isEmpty(cars)){
            return;
        }

        // At MAX_CARS the last entry is dropped before the insert, which keeps the size at 10; the
        // dropped entry may be the placeholder or a real car.
        if(cars.size() == MAX_CARS){
            cars.remove(cars.size()-1);
        }

        cars.add(0,car);
        pagerAdapter.setCars(cars);

        if(cars.size() > 1){
            // The dots are rebuilt, and the pager jumps to page 0, where the new car now sits.
            setupIndicator(cars.size(),0);
        }else {
            mLayoutIndicator.removeAllViews();
        }
    }

    public void loadCars(List<OwnCar> value, boolean readOnly) {
        this.readOnly = readOnly;
        // Building a fresh list from value means that later edits here never modify the caller's
        // list object.
        cars = new ArrayList<>();

        cars.addAll(value);

        // Example: 3 cars give 4 entries with the placeholder last, and 10 cars give exactly 10
        // with no placeholder. Because the check uses value.size(), more than 10 cars are all
        // kept.
        if(value.size() < MAX_CARS){
            cars.add(OwnCar.getEmptyCar());
        }

        // A single entry, such as a lone placeholder, shows no dots.
        if(cars.size() > 1){
            setupIndicator(cars.size(),0);
        }else {
            mLayoutIndicator.removeAllViews();
        }

        pagerAdapter.setCars(cars);
    }

    /**
     * Replaces the list reference and resets the pager to the first page; setDefaultCar calls it
     * after reordering.
     */
    private void setCars(List<OwnCar> value) {
        cars = value;
        pagerAdapter.setCars(cars);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Rebuilds the dot row: it clears the row, moves the pager to position, then adds count dots,
     * with only the dot at position enabled. It returns early if the indicator view is not bound.
     */
    public void setupIndicator(int count, int position) {
        if (mLayoutIndicator == null) {
            return;
        }

        mLayoutIndicator.removeAllViews();

        mViewPager.setCurrentItem(position);

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a 3 dp left gap.
            params.leftMargin = (i == 0) ? 0 : DensityUtils2.dp2px(3.0F);
            imageView.setLayoutParams(params);
            // Widths stay WRAP_CONTENT here, and only setIndicotorIndex applies the 10 and 4
            // sizes.
            imageView.setEnabled(i == position);
            imageView.setBackgroundResource(R.drawable.personcenter_indicator_point_bg);
            mLayoutIndicator.addView(imageView);
        }
    }

    /**
     * Marks the dot at index as selected: it gets width 10 and is enabled, while every other dot
     * gets width 4 and is disabled. An index past the child count leaves all the dots unselected.
     */
    public void setIndicotorIndex(int index) {
        int count = mLayoutIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mLayoutIndicator.getChildAt(i);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = DensityUtils2.toPixelSize((i == index)?10.0F:4.0F);
            view.setLayoutParams(layoutParams);
            view.setEnabled(i == index);
        }

    }

    /**
     * Flags the car with this owner id as default and every other entry, the placeholder included,
     * as not default. It then moves the flagged car to the front and resets the pager to page 0.
     * If no id matches, every entry is still flagged not default, but the order and the pager stay
     * as they were.
     */
    public void setDefaultCar(int carId) {
        List<OwnCar> cars = this.cars;
        if(CollectionUtils.isEmpty(cars)){
            return;
        }

        OwnCar defaultCar = null;

        for (int i = 0; i < cars.size(); i++) {
            OwnCar car = cars.get(i);
            if(car.getOwnerId() == carId){
                car.setDefault();
                defaultCar = car;
            }else {
                car.setUnDefault();
            }
        }

        if (defaultCar != null) {
            // Removing and then inserting at 0 keeps a single copy of the car at the front.
            cars.remove(defaultCar);
            cars.add(0,defaultCar);
            setCars(cars);
        }

    }

    /**
     * Returns true if any entry has a positive owner id, so the placeholder's -1 does not count.
     */
    private boolean hasOwnCars(){
        if(CollectionUtils.isEmpty(cars)){
            return false;
        }

        boolean hasCar = false;
        for (OwnCar car : cars) {
            if(car.getOwnerId() > 0){
                hasCar = true;
            }
        }

        return hasCar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard skips a second registration when the constructor has already registered, since
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if(visibility == View.VISIBLE){
            // Deferred with post, so the refresh runs on the UI thread after this callback has
            // returned.
            post(() -> refreshCurrentCarView());
        }
    }

    private void refreshCurrentCarView() {
        if(readOnly){
            return;
        }

        // The lookup finds a page only if its tag equals currentPosition boxed as an Integer, and
        // the cast expects that page to be a CarItemView; when no page is found, the refresh is
        // skipped.
        CarItemView carView = (CarItemView) mViewPager.findViewWithTag(currentPosition);

        if(carView != null){
            carView.refreshUpkeep();
        }
    }
}
