/*
 * Displays one video-news row from a HeadNews and turns taps into navigation or sharing. setData
 * fills the views and stores the news; until it holds a news item, onClick ignores every tap. A
 * tap on the row converts the news to a VideoModel, stamps it with mFrom, reports to mStatistics
 * and opens the detail screen. A tap on the publisher area opens the profile held in its tag, and
 * the share icon opens a share dialog whose favourite choice flips mIsFav.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.widget.ScaleImageView;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.source.VideoSource;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class VideoListItem extends FrameLayout implements View.OnClickListener
{
    private CircleImageView person_image;
    private TextView txt_played_times;
    private TextView txt_comments;
    private TextView txt_publisher;
    private View layout_dav;
    private HeadNews mHeadNews;
    private ScaleImageView pic_cover;
    private TextView tv_title_name;
    private TextView video_duration_txt;
    private View layout_bottom;
    /**
     * Starts as a no-op instance so clickItem can be called without a null check; the first
     * constructor's non-null argument or setStatistics replaces it.
     */
    private VideoListItemStatistics mStatistics;
    private View pic_root;
    private int imageWidth;
    private int imageHeight;
    private View shareView;
    /**
     * Stays -1 when built from XML; the first constructor overwrites it after init. It is copied
     * into VideoModel.from when the row is tapped.
     */
    private int mFrom;

    public VideoListItem(Context context, int from, VideoListItemStatistics analysis)
    {
        super(context);
        mFrom = -1;
        mStatistics = new VideoListItemStatistics();
        mIsFav = false;
        // init runs before mFrom and the statistics argument are applied; a null argument keeps
        // the default no-op instance.
        init();
        mFrom = from;
        if (analysis != null)
        {
            mStatistics = analysis;
        }
    }

    public VideoListItem(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        mFrom = -1;
        mStatistics = new VideoListItemStatistics();
        mIsFav = false;
        init();
    }

    private void init()
    {
        LayoutInflater inflater = ResourceUtils.getInflater(getContext());
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which lets the findViewById calls below find them.
        inflater.inflate(R.layout.list_item_video_news, this, true);
        pic_root = findViewById(R.id.pic_root);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        pic_cover = (ScaleImageView) findViewById(R.id.image_cover);
        video_duration_txt = (TextView) findViewById(R.id.video_duration_txt);
        person_image = (CircleImageView) findViewById(R.id.person_image);
        txt_publisher = (TextView) findViewById(R.id.txt_publisher);
        txt_played_times = (TextView) findViewById(R.id.txt_played_times);
        txt_comments = (TextView) findViewById(R.id.txt_comments);
        layout_dav = findViewById(R.id.layout_dav);
        layout_bottom = findViewById(R.id.layout_bottom);
        shareView = findViewById(R.id.ll_icon_layout);
        shareView.setOnClickListener(this);
        pic_cover.setSizeScale(16, 9);
        // The context must be an Activity, or this cast throws ClassCastException.
        float width = ResourceUtils.getScreenWidth((Activity) getContext());
        imageWidth = (int) width;
        // The height keeps the 16:9 cover ratio; a width of 1080 gives 607.5, which the cast below
        // truncates to 607.
        float height = width * 9 / 16;
        imageHeight = (int) height;
        setOnClickListener(this);
    }

    public void setData(HeadNews headNews)
    {
        // A null news clears mHeadNews but leaves the previous contents on screen, so later taps
        // do nothing.
        if (headNews == null)
        {
            mHeadNews = null;
        } else
        {
            mHeadNews = headNews;
            tv_title_name.setText(headNews.getTitle());
            String s = headNews.getPicCover();
            ImageLoader2.getInstance().displayImage(s, pic_cover);
            tv_title_name.setVisibility(VISIBLE);
            layout_bottom.setVisibility(VISIBLE);
            video_duration_txt.setVisibility(VISIBLE);
            video_duration_txt.setText(headNews.getDuration());
            // Counts up to 9999 are shown as they are. Larger counts are divided by 10000 in
            // float, formatted, and given the R.string.wc suffix, so 25000 becomes
            // formatCount(2.5) followed by that string.
            txt_played_times.setText(headNews.getTotalvisit() <= 9999 ? (new StringBuilder()).append("").append(headNews.getTotalvisit()).toString() : (new StringBuilder()).append(ResourceUtils.formatCount((double) (headNews.getTotalvisit() / 10000.0F))).append(ResourceUtils.getString(R.string.wc)).toString());
            txt_comments.setText(headNews.getCommentCount());
            // The publisher user is dereferenced directly here, so it must be non-null when
            // setData is called.
            txt_publisher.setText(headNews.user.nickName);
            ImageLoader2.getInstance().displayCircle(headNews.user.userAvatar, person_image);
            person_image.setIndentify(headNews.user);
            person_image.setVisibility(VISIBLE);
            // The user stored as the tag is what onClick reads to open the profile.
            layout_dav.setTag(headNews.user);
            layout_dav.setClickable(true);
            layout_dav.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every path through this method ends with onClickEventExit, including the early return,
        // so each enter is paired with one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mHeadNews != null)
        {
            // Views are compared by identity, because this one listener serves the row, the
            // publisher area and the share icon.
            if (v == layout_dav)
            {
                Object obj = v.getTag();
                if (obj != null && (obj instanceof UserMsg))
                {
                    UserMsg msg = (UserMsg) v.getTag();
                    PersonalCenterActivity.start(v.getContext(), msg);
                }
            } else if (v == this)
            {
                VideoModel videoModel = getVideoMsg();
                if (videoModel == null)
                {
                    // The trace is exited before returning, since the final exit call would be
                    // skipped.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                videoModel.from = mFrom;
                mStatistics.clickItem(mHeadNews);
                VideoDetailLocalActivity.start(v.getContext(), videoModel, 4);
            } else if (v == shareView)
            {
                share(mHeadNews);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns null when no news is bound; otherwise VideoSource converts the current news.
     */
    private VideoModel getVideoMsg()
    {
        VideoModel model = null;
        if (mHeadNews != null)
        {
            model = VideoSource.getInstance().toVideoModel(mHeadNews);
        }
        return model;
    }

    public void setStatistics(VideoListItemStatistics analysis)
    {
        mStatistics = analysis;
    }

    /**
     * The default clickItem does nothing; a caller passes a subclass to record row clicks.
     */
    public static class VideoListItemStatistics
    {
        public void clickItem(HeadNews headNews)
        {
        }
    }

    private void share(HeadNews mData)
    {
        // Sharing is silently skipped when there is no news or it has no shareData.
        if (mData == null)
        {
            return;
        }
        ShareModel shareModel = mData.shareData;
        if (shareModel == null)
        {
            return;
        }
        com.drarono.autoeasy.tool.ShareHelper.ShareParams params = new com.drarono.autoeasy.tool.ShareHelper.ShareParams();
        params.shareType = 6;
        params.fromType = 1004;
        params.shareId = (new StringBuilder()).append(shareModel.newsId).append("").toString();
        params.title = shareModel.title;
        params.link = shareModel.link;
        params.content = shareModel.content;
        String img = shareModel.img;
        DisplayMetrics dm = AutoEasyApplication.getDisplayMetrics2();
        // Both operands are ints, so the division truncates before Math.round; a widthPixels of
        // 1080 gives (1080 - 24 - 10) / 2 = 523.
        int width = Math.round(((dm.widthPixels - 24) - 10) / 2);
        if (!TextUtils.isEmpty(img))
        {
            // The {0} placeholder takes the computed width and {1} takes 0. imageUrl is set only
            // when img is non-empty, while newsShare.newsImg below keeps the template unchanged.
            img = img.replace("{0}", (new StringBuilder()).append(width).append("").toString());
            img = img.replace("{1}", "0");
            params.imageUrl = img;
        }
        params.newsShare.newsId = shareModel.newsId;
        params.newsShare.newsImg = shareModel.img;
        params.newsShare.newsTitle = shareModel.title;
        params.newsShare.newsLink = shareModel.link;
        params.newsShare.newsType = shareModel.newsType;
        params.newsShare.videoType = shareModel.videoType;
        params.newsShare.videoUrlData = shareModel.videoUrlData;
        params.newsShare.forums = shareModel.forums;
        NewsFav fav = getNewsFav(mData);
        // The favourite state is read again from the DAO each time the dialog opens, so it
        // reflects changes made elsewhere.
        mIsFav = ArticleFavDao.getInstance().isFav(fav.newsId, fav.type);
        ShareHelper shareHelper = new ShareHelper(getContext(), params);
        shareHelper.show(params.shareType, ShareDialog.ShareDialogStyle.DRARONO_FORUM, new ShareDialog.OnShareItemClickListenerPointAction()
        {
            @Override
            public void OnShareItemPointClick(ShareDialog.ShareMedia share_media)
            {
                switch (share_media)
                {
                    case NEWS_FAV:
                        // Only the local flag is flipped here; the dialog also receives fav for
                        // its own handling.
                        mIsFav = !mIsFav;
                        break;
                    default:
                        break;
                }
            }
        }, mIsFav, fav);
    }

    /**
     * Initialised to false by each constructor, then reloaded and toggled by share.
     */
    boolean mIsFav;

    /**
     * Returns null when headNews is null or when any step throws; the exception is printed and not
     * passed on.
     */
    private NewsFav getNewsFav(HeadNews headNews)
    {
        NewsFav redCarFav = null;
        try
        {
            if (headNews != null)
            {
                NewsFav newsFav = new NewsFav();

                String imgsData = headNews.getPicCover();
                if (!TextUtils.isEmpty(imgsData))
                {
                    // When the cover holds several comma-separated URLs, only the first is kept,
                    // so "a,b" stores "a".
                    if (imgsData.contains(","))
                    {
                        String[] imgArray = imgsData.split(",");
                        newsFav.PicCover = imgArray[0];
                    } else
                    {
                        newsFav.PicCover = imgsData;
                    }
                }
                newsFav.title = headNews.getTitle();
                // The id is stored as its string form so it matches the String key that isFav
                // receives.
                newsFav.newsId = (headNews.getNewsId()) + "";
                // A missing user gives an empty source instead of a null pointer.
                newsFav.src = headNews.user == null ? "" : UserMsg.getNickName(headNews.user);

                newsFav.type = headNews.getType();
                newsFav.totalvisit = headNews.getTotalvisit();
                newsFav.duration = headNews.getDuration();
                redCarFav = newsFav;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return redCarFav;
    }
}
