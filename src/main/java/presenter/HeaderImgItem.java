/*
 * Binds the header row, chosen by state type 613, as a ViewPager of images and videos with a
 * "current/total" page counter and a video badge. Each page's height is screenWidth times the
 * bean's height over its width, capped at 375dp. While the user swipes, the pager's height is
 * blended between the current and neighbouring page heights. Tapping a page opens the video detail
 * for video entries or the big-image viewer for pictures. The list and the height fields are
 * instance state: the adapter and listener read them when they fire, so the latest bindData call
 * decides what they see.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.activity.CarAppraiseImageDetailActivity;
import com.ralvadex.interaction_evaluation.bean.HeaderBean;
import com.ralvadex.interaction_evaluation.bean.HeaderImgBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.interactionbase.utils.ImageUrlUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 车型点评 / 看车换车 详情 头部图片、视频混合展示滚动条
 */
public class HeaderImgItem implements IRecycleItemView<Object> {

    /**
     * Index of the page last reported by onPageSelected. The scroll listener compares against it
     * to tell a forward swipe from a backward one.
     */
    private int currentPosition = 0;
    /**
     * Height in pixels of the page at currentPosition, already capped at maxImgHeight.
     */
    private int currentPageHeight;
    /**
     * Height of the page being swiped toward. It keeps its last value when no neighbour exists.
     */
    private int nextPageHeight;
    private int screenWidth = DensityUtils2.getScreenWidth();
    /**
     * Upper bound for any page height, 375dp converted to pixels.
     */
    private int maxImgHeight = DensityUtils2.dp2px(375f);
    /**
     * Set on each bind and read later by the adapter and the page listener, not copied into them.
     */
    private List<HeaderImgBean> headerImgList;

    Context context;

    public HeaderImgItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_header_img_view;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindData(holder, (IBaseBean) item, position);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesBean((IBaseBean) item, position);
    }

    @Override
    public View getItemView() {
        return null;
    }

    public boolean matchesBean(IBaseBean bean, int position) {
        return bean.getStateType() == 613;
    }

    public void bindData(RecycleViewHolder holder, IBaseBean tempBean, int position) {
        // show viewpager real content
        if (tempBean instanceof HeaderBean) {
            HeaderBean bean = (HeaderBean) tempBean;
            // An empty or missing image list returns before any view is touched, so the pager
            // keeps its previous adapter and listener.
            if (CollectionUtils.isEmpty(bean.imgList)) return;
            headerImgList = bean.imgList;

            ViewPager viewPager = holder.getView(R.id.evaluate_vp_img);
            TextView tvPageIndex = holder.getView(R.id.evaluate_tv_page_index);
            ImageView ivVideoIcon = holder.getView(R.id.evaluate_iv_video_icon);
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // Reset because a fresh adapter is installed below. The counter text and height are
            // computed for page 0 to match.
            currentPosition = 0;
            // The local names are swapped relative to the fields read. What is computed is
            // screenWidth times the bean's height divided by its width.
            int imgWidth = headerImgList.get(0).height;
            int imgHeight = headerImgList.get(0).width;
            // A zero or negative width is forced to 1 to avoid dividing by zero. The result is
            // then only limited by the cap.
            if (imgHeight <= 0) {
                imgHeight = 1;
            }
            // Example: screenWidth 1080, height 600, width 900 gives 1080 × 0.667 = 720 px. Any
            // result above maxImgHeight is cut down to it.
            currentPageHeight = (int) (screenWidth * (imgWidth * 1.0f / imgHeight));
            if (currentPageHeight > maxImgHeight) {
                currentPageHeight = maxImgHeight;
            }
            // With a second page, its height is computed in advance so the first forward swipe has
            // a target. With one page, nextPageHeight keeps its old value.
            if (headerImgList.size() > 1) {   // count > 1
                int nextImgHeight = headerImgList.get(1).height;
                int nextImgWidth = headerImgList.get(1).width;
                if (nextImgWidth <= 0) {
                    nextImgWidth = 1;
                }
                nextPageHeight = (int) (screenWidth * (nextImgHeight * 1.0f / nextImgWidth));
                if (nextPageHeight > maxImgHeight) {
                    nextPageHeight = maxImgHeight;
                }
            }
            // Mutates the pager's existing LayoutParams object without calling setLayoutParams
            // here. onPageScrolled later reuses the same object.
            params.height = currentPageHeight;
            // The counter always starts at "1/", for example "1/5" for five entries.
            tvPageIndex.setText("1/" + headerImgList.size());
            // Type 1 marks a video entry. The badge is shown only while such a page is current.
            if (headerImgList.get(0).type == 1) {
                ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                ivVideoIcon.setVisibility(View.GONE);
            }

            viewPager.setAdapter(new PagerAdapter() {

                @Override
                public int getCount() {
                    // Reads the field at call time, so a later bind with a different list changes
                    // the count this adapter reports.
                    return headerImgList.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    HeaderImgBean headerImg = headerImgList.get(position);
                    String url = "";
                    // Video entries use fullurl as given. Picture entries pass it through
                    // ImageUrlUtils.buildFullSizedUrl first.
                    if (headerImg.type == 1) {
                        url = headerImg.fullurl;
                    } else {
                        url = ImageUrlUtils.buildFullSizedUrl(context, headerImg.fullurl);
                    }
                    ImageLoader.load(url).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Both navigation targets need an Activity, so a non-Activity context
                            // makes the tap do nothing beyond instrumentation.
                            if (context instanceof Activity) {
                                if (headerImgList.get(position).type == 1) {
                                    // Videos without a positive videoId do not navigate. A valid
                                    // one is wrapped in a one-element array for the router.
                                    if (headerImgList.get(position).videoId > 0) {
                                        long[] videoIds = new long[1];
                                        videoIds[0] = headerImgList.get(position).videoId;
                                        ModuleRouter.startVideoDetail(context, -1, "-1", -1, videoIds, headerImgList.get(position).firstFrame);
                                    }
                                } else {
                                    // Uses the entry's own position field as the start index into
                                    // bean.bigPicList, not the pager position. bigPicList holds
                                    // only pictures, so the two indexes can differ when videos are
                                    // mixed in.
                                    CarAppraiseImageDetailActivity.launch((Activity) context,
                                            bean.bigPicList,
                                            headerImgList.get(position).position,
                                            true,
                                            bean.serialId,
                                            bean.carId,
                                            bean.topicId);
                                }
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });


                    // Each page fills the pager, and FIT_CENTER scales the picture inside that
                    // animated height.
                    ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    container.addView(imageView, layoutParams);

                    return imageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Detaches the ImageView returned by instantiateItem; isViewFromObject relies
                    // on page and key being the same view.
                    container.removeView((View) object);
                }
            });

            // The previous listener is kept in the pager's tag so that rebinding a recycled row
            // removes it. Otherwise each bind would add another listener, and all of them would
            // resize the same pager.
            Object oldPageListener = viewPager.getTag(R.id.evaluate_vp_img);
            if (oldPageListener instanceof ViewPager.OnPageChangeListener) {
                viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldPageListener);
            }
            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // An offset of 0 means the pager is resting on a page, so the height is left
                    // alone.
                    if (positionOffset != 0) {
                        // The current page's height is recomputed from the list on every scroll
                        // callback. This keeps it in step with currentPosition after a page
                        // change.
                        int currentImgWidth = headerImgList.get(currentPosition).height;
                        int currentImgHeight = headerImgList.get(currentPosition).width;
                        if (currentImgHeight <= 0) {
                            currentImgHeight = 1;
                        }
                        currentPageHeight = (int) (screenWidth * (currentImgWidth * 1.0f / currentImgHeight));
                        if (currentPageHeight > maxImgHeight) {
                            currentPageHeight = maxImgHeight;
                        }
                        // position equal to currentPosition means the swipe heads toward position
                        // + 1. On the last page there is no such neighbour, and nextPageHeight
                        // keeps its previous value.
                        if (position == currentPosition) {  // 第一页开始从static变化到nextPage， 或者从一个nextPage向另一个nextPage翻页
                            int anotherPosition = position + 1;
                            if (anotherPosition < headerImgList.size()) {
                                int nextPageImgHeight = headerImgList.get(anotherPosition).height;
                                int nextPageImgWidth = headerImgList.get(anotherPosition).width;
                                if (nextPageImgWidth <= 0) {
                                    nextPageImgWidth = 1;
                                }
                                nextPageHeight = (int) (screenWidth * (nextPageImgHeight * 1.0f / nextPageImgWidth));
                                if (nextPageHeight > maxImgHeight) {
                                    nextPageHeight = maxImgHeight;
                                }
                            }
                            // Linear blend from the current height toward the next. Example: 720
                            // current, 900 next, offset 0.5 gives 720 + 0.5 × 180 = 810 px.
                            params.height = (int) (currentPageHeight + positionOffset * (nextPageHeight - currentPageHeight));
                            viewPager.setLayoutParams(params);
                        } else {   // 从一个nextPage向static页翻页
                            // Here position is the page before currentPosition, so its height
                            // becomes the target.
                            int nextPageImgHeight = headerImgList.get(position).height;
                            int nextPageImgWidth = headerImgList.get(position).width;
                            if (nextPageImgWidth <= 0) {
                                nextPageImgWidth = 1;
                            }
                            nextPageHeight = (int) (screenWidth * (nextPageImgHeight * 1.0f / nextPageImgWidth));
                            if (nextPageHeight > maxImgHeight) {
                                nextPageHeight = maxImgHeight;
                            }
                            // Backward swipes report an offset that falls from 1 toward 0, so 1 −
                            // offset grows from 0 to 1. Example: 720 current, 540 previous, offset
                            // 0.25 gives 720 + 0.75 × (−180) = 585 px.
                            params.height = (int) (currentPageHeight + (1 - positionOffset) * (nextPageHeight - currentPageHeight));
                            viewPager.setLayoutParams(params);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // The new index and height become the base for the next swipe's interpolation;
                    // the pager height itself is not set here.
                    currentPosition = position;
                    // Pages are 0-based, so position 2 of 5 shows "3/5".
                    tvPageIndex.setText(position + 1 + "/" + headerImgList.size());
                    int currentImgWidth = headerImgList.get(position).height;
                    int currentImgHeight = headerImgList.get(position).width;
                    if (currentImgHeight <= 0) {
                        currentImgHeight = 1;
                    }
                    currentPageHeight = (int) (screenWidth * (currentImgWidth * 1.0f / currentImgHeight));
                    if (currentPageHeight > maxImgHeight) {
                        currentPageHeight = maxImgHeight;
                    }
                    if (headerImgList.get(position).type == 1) {
                        ivVideoIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivVideoIcon.setVisibility(View.GONE);
                    }
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            // Stored before being added so the next bind can find and remove exactly this
            // listener.
            viewPager.setTag(R.id.evaluate_vp_img, pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }
}
