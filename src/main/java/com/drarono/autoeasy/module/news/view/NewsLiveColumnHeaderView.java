/*
 * Builds a live-news header with three parts: an auto-advancing focus pager, a row of dots under
 * it, and a row of column-entry tags. setViewPagerData creates the pager container and adapter the
 * first time it gets a non-empty list. It then builds one dot per video and starts the pager at a
 * large multiple of the list size; each selected page is mapped back to a list index with a
 * modulo. Column tags come from getDataFromNet through ColumnDataBack into setEnterViewData.
 * setIsVisibleToUser and the startNextPage and stopNextPage methods switch the pager's auto paging
 * on and off. Taps open the live-watch or column-list screens and record analytics.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.news.ViedoLiveColumnsListActivity;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.adapter.FocusPagerAdapter2;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class NewsLiveColumnHeaderView extends LinearLayout implements View.OnClickListener,SkinApplyImp{

    /**
     * Ratio of screen width to 375, set once in init and applied by translate; a 750-pixel-wide
     * screen gives 2.0.
     */
    private float scale;
    /**
     * Together with DEFALT_HEIGHT this gives the 16:9 shape of the focus area, where height =
     * width * 9 / 16 in integer math; a 1080-pixel width gives 9720 / 16 = 607.
     */
    private static final int DEFALT_WIDTH = 16;
    private static final int DEFALT_HEIGHT = 9;
    /**
     * Looked up only in initFocusView, so it stays null until the first non-empty setViewPagerData
     * call.
     */
    private RelativeLayout mRoot;
    private AutoNextViewPager mViewPager;
    private LinearLayout mIndicator;
    /**
     * Null means the focus area has not been set up yet; setViewPagerData checks this to run
     * initFocusView only once.
     */
    private FocusPagerAdapter2 mAdapter;
    private List<NewsLiveModel.Video> mFocusList = new ArrayList<>();
    private boolean mIsVisibleToUser = true;
    /**
     * Real list index of the last selected page, with the endless pager position already reduced;
     * the pager click handler reads it, and it is 0 before any selection.
     */
    private int mIndex;
    private LinearLayout mEnterRoot;

    /**
     * Each constructor calls init, so the inflated children and the scale exist however the view
     * is created.
     */
    public NewsLiveColumnHeaderView(Context context) {
        super(context);
        init();
    }

    public NewsLiveColumnHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsLiveColumnHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Sets scale and looks up the child views before anything else in the class uses them.
     */
    private void init(){
        // sizes are designed for a 375-wide screen
        scale =  ResourceUtils.getScreenWidth()/375.0F;
        ResourceUtils.getInflater(getContext()).inflate(R.layout.view_news_live_column_header, this);
        mViewPager = (AutoNextViewPager) findViewById(R.id.auto_viewpager);
        mIndicator = (LinearLayout) findViewById(R.id.focus_indicator);
        mEnterRoot = (LinearLayout) findViewById(R.id.recomm_enter_root);
        // The cast means the hosting context must implement ISkinChangedListener, or construction
        // fails with a ClassCastException.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(),this);
    }

    /**
     * The int cast truncates, so translate(74) at scale 1.5 gives 111 and at scale 1.3 gives 96.
     */
    private int translate(int pixel){
        return (int) (pixel*scale);
    }

    private void initFocusView(){
        mRoot = (RelativeLayout) findViewById(R.id.rl_root);
        // LayoutParams here is LinearLayout.LayoutParams, so this cast only works while rl_root's
        // parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LayoutParams) mRoot.getLayoutParams();
        params.width = AutoEasyApplication.getDisplayMetrics().widthPixels;
        params.height = AutoEasyApplication.getDisplayMetrics().widthPixels*DEFALT_HEIGHT/DEFALT_WIDTH;
        mRoot.setLayoutParams(params);
        mAdapter = new FocusPagerAdapter2(getContext());
        setViewPagerListener();
    }

    private void setViewPagerListener(){
        mViewPager.setOnPageChangeListener(new ScrollViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The enter and exit calls bracket the handler body; the try block keeps an
                // exception from skipping the exit call.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                try {
                    if (!CollectionUtils.isEmpty(mFocusList)) {
                        // Reduces the endless position to a list index; with 4 videos, position
                        // 6001 gives 1, so the second dot lights and the analytics call sends 2.
                        int current = position % mFocusList.size();
                        mIndex = current;
                        NewsLiveModel.Video dto = mFocusList.get(current);
                        if (dto != null) {
                            setIndicotorIndex(current);
                                Analytics2.trackLiveFocusShow(current + 1, "" + dto.liveid);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Uses the index saved by onPageSelected instead of asking the pager, which keeps
                // clicks tied to the video whose dot is lit.
                NewsLiveModel.Video dto = mFocusList.get(mIndex);
                if (dto != null) {
                    goNewsDetail(dto);
                    staticFocusClick(mIndex + 1, dto.liveid);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void staticFocusClick(int position,int newsId){
        Analytics2.trackLiveFocusClick(position+"",newsId+"");
    }


    private void goNewsDetail(NewsLiveModel.Video dto){
            // The live id goes to the watch screen as a string, together with the fixed value 24.
            WatchLiveActivtiy.start(getContext(),dto.liveid+"",24);
    }

    /**
     * The flag is stored and also starts or stops auto paging at once.
     */
    public void setIsVisibleToUser(boolean isVisibleToUser){
        this.mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser){
            startNextPage();
        }else {
            stopNextPage();
        }
    }

    /**
     * An empty or null list only clears mFocusList; the pager, adapter, dots and container keep
     * whatever they showed before.
     */
    public void setViewPagerData(List<NewsLiveModel.Video> list){
        if (CollectionUtils.isEmpty(list)) {
            mFocusList = new ArrayList<>();
        }else {
            if (mAdapter == null) {
                initFocusView();
            }
            mRoot.setVisibility(VISIBLE);
            // Stores the caller's list by reference, and it must be set before initIndictor, which
            // sizes the dots from mFocusList.
            mFocusList = list;
            initIndictor();
            mAdapter.setData(mFocusList);
            mViewPager.setAdapter(mAdapter);
            // Starting at size * 1500 puts the first video on screen, because that position modulo
            // the size is 0; with 5 videos the item is 7500.
            mViewPager.setCurrentItem(mFocusList.size() * 1500);
        }
    }

    /**
     * Requests only the column list; its result reaches setEnterViewData through ColumnDataBack.
     */
    public void getDataFromNet(){
        NewsController.getLiveColumn(new ColumnDataBack());
    }


    /**
     * Callback for focus videos; it drops the result if the hosting Activity is finishing, and
     * ignores null or empty video lists so the current pager stays as it is.
     */
    private class FocusDataBack extends NetCallback<NewsLiveModel> {
        @Override
        public void onSuccess(NewsLiveModel newsLiveModel) {
            super.onSuccess(newsLiveModel);
            // Assumes the context is an Activity; any other context makes this cast throw.
            if (((Activity)getContext()).isFinishing()){
                return;
            }
            if (newsLiveModel!=null&&!CollectionUtils.isEmpty(newsLiveModel.videos)){
                setViewPagerData(newsLiveModel.videos);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }
    }

    @Keep
    public static class LiveColumn{
        public int id;
        public String name;
    }

    private class ColumnDataBack extends NetCallback<List<LiveColumn>> {
        @Override
        public void onSuccess(List<LiveColumn> liveColumns) {
            super.onSuccess(liveColumns);
            // Skips view updates once the Activity is finishing; an empty list leaves the tag row
            // as it was.
            if (((Activity)getContext()).isFinishing()){
                return;
            }
            if (!CollectionUtils.isEmpty(liveColumns)){
                setEnterViewData(liveColumns);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }
    }

    private static final int MAX_LENGTH = 5;
    /**
     * A null column becomes an empty plain View, so the row keeps its slot count. Otherwise it
     * builds a centered 12sp tag of 74x24 design units, with a 10-unit left gap except before the
     * first tag; at scale 2 that is 148x48 pixels with a 20-pixel gap.
     */
    private View generateColumnTagView(final LiveColumn liveColumn,final int pos){
        View view;
       if (liveColumn!=null) {
           TextView textView = new TextView(getContext());
           textView.setText(liveColumn.name);
           textView.setGravity(Gravity.CENTER);
           textView.setTextColor(SkinManager.getInstance().getColor(R.color.c2));
           textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
           LinearLayout.LayoutParams params = new LayoutParams(translate(74), translate(24));
           // pos is one-based, so only the first tag (pos 1) sits flush left.
           params.leftMargin = pos==1?0:translate(10);
           textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.selector_transparent_gray));
           textView.setLayoutParams(params);
           textView.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   NBSEventTraceEngine.onClickEventEnter(v, this);
                   ViedoLiveColumnsListActivity.start(getContext(),liveColumn.name,liveColumn.id);
                   // Analytics is skipped for an empty column name, but navigation above runs
                   // regardless.
                   if (pos>0&&!TextUtils.isEmpty(liveColumn.name)) {
                       Analytics2.trackLiveColumnClick("" + pos, liveColumn.name);
                   }
                   NBSEventTraceEngine.onClickEventExit();
               }
           });
           view = textView;
       }else {
           view = new View(getContext());
       }
        return view;
    }

    /**
     * The row is shown only when exactly four columns arrive; any other count, or none, hides it.
     */
    public void setEnterViewData(List<LiveColumn> list){
        if (CollectionUtils.isEmpty(list)) {
            mEnterRoot.setVisibility(GONE);
        }else {
            if (list.size()!=4){
                mEnterRoot.setVisibility(GONE);
                return;
            }
            try {
                mEnterRoot.setPadding(translate(20), translate(15), translate(20), translate(15));
                mEnterRoot.setVisibility(VISIBLE);
                // Clears old tags first, so calling this again replaces the row rather than
                // appending to it.
                mEnterRoot.removeAllViews();
                int size = list.size();
                for (int i=0;i<size;i++){
                    LiveColumn columnDto = list.get(i);
                    View view = generateColumnTagView(columnDto,i+1);
                    mEnterRoot.addView(view);
                }
            }catch (Exception e){
                e.printStackTrace();
                EventTracker.reportException(e);
            }
        }
    }



    /**
     * Reuses the existing dots when their count already matches the list, rebuilds them otherwise,
     * and always highlights the first dot to match the pager's starting item.
     */
    private void initIndictor() {
        if (CollectionUtils.isEmpty(mFocusList)) {
            mIndicator.removeAllViews();
        } else {
            int indictorCount = mIndicator.getChildCount();
            if (indictorCount == 0) {
                generateIndictor();
            } else if (indictorCount != mFocusList.size()) {
                mIndicator.removeAllViews();
                generateIndictor();
            }
            setIndicotorIndex(0);
        }
    }

    /**
     * Adds one wrap-content dot per video with a 5dp left margin, drawn white for the first dot
     * and gray for the rest.
     */
    private void generateIndictor() {

        int length = mFocusList.size();

        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ResourceUtils.dp2px(5.0F);
            imageView.setImageResource(i == 0 ? R.drawable.dots_white2 : R.drawable.dots_gray2);
            mIndicator.addView(imageView, params);
        }
    }

    /**
     * Lights only the dot at index; an index outside the child range leaves every dot gray. The
     * cast assumes every child was added by generateIndictor.
     */
    private void setIndicotorIndex(int index) {
        try {
            int count = mIndicator.getChildCount();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    ImageView img = (ImageView) mIndicator.getChildAt(i);
                    img.setImageResource(i == index ? R.drawable.dots_white2 : R.drawable.dots_gray2);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    /**
     * Handles views that carry a LiveColumn tag. The tag decides which column list opens, while
     * the view id (newslive_column_1 to 4) gives the analytics position. Tracking happens only
     * when both are known and the name is non-empty.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LiveColumn tagDto = (LiveColumn) v.getTag();
        if (tagDto!=null) {
            ViedoLiveColumnsListActivity.start(getContext(), tagDto.name, tagDto.id);
        }
        int id = v.getId();
        int index = -1;
        switch (id){
            case R.id.newslive_column_1:
                index = 1;
                break;
            case R.id.newslive_column_2:
                index = 2;
                break;
            case R.id.newslive_column_3:
                index = 3;
                break;
            case R.id.newslive_column_4:
                index = 4;
                break;
        }

        if (index>0&&tagDto!=null&&!TextUtils.isEmpty(tagDto.name)){
            Analytics2.trackLiveColumnClick(""+index,tagDto.name);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void apply() {
    }

    /**
     * Each paging control skips the call when the pager is null.
     */
    public void startNextPage(){
        if (mViewPager!=null){
            mViewPager.startNextPage();
        }
    }


    public void startNextPage(boolean start){
        if (mViewPager!=null){
            mViewPager.startNextPage(start);
        }
    }

    public void stopNextPage(){
        if (mViewPager!=null){
            mViewPager.stopNextPage();
        }
    }

    /**
     * Opens a URI string, recording an event when it carries an activityid. When forcewebview
     * equals "1", it opens the in-app web page with the weburl, type and downurl parameters, but
     * only from an Activity context. Otherwise it sends an ACTION_VIEW intent; an empty string
     * does nothing.
     */
    private void open(String data){
        if (!TextUtils.isEmpty(data)){
            try {
                Uri uri = Uri.parse(data);
                String forwebview = uri.getQueryParameter("forcewebview");
                String activityId = uri.getQueryParameter("activityid");
                if(!TextUtils.isEmpty(activityId)){
                    HashMap<String,String> map = new HashMap<>();
                    map.put("activity_id", activityId);
                    EventTracker.onEvent(getContext(), "news_activity_click", map);
                }
                if(TextUtils.equals("1", forwebview)){
                    if(getContext() instanceof Activity) {
                        MobileSiteActivity.open((Activity) getContext(), uri.getQueryParameter("weburl"), uri.getQueryParameter("type"), uri.getQueryParameter("downurl"),false);
                    }
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventTracker.reportException(e);
            }
        }
    }
}
