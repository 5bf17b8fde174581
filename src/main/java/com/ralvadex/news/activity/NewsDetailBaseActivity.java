/*
 * Shared base for news detail screens: subclasses fill the title bar, detail fragment, pager,
 * content container and bottom bar fields, and the public methods here forward title, author and
 * layout changes to them. Title-bar callbacks for closing recommendations and sharing, and the
 * font-size dialog, are routed back to the detail fragment, and every forward except
 * onNewsFocusChange is skipped while its target is null.
 */
package com.ralvadex.news.activity;

import android.support.v4.view.NoCacheViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.NewsDetailFragment;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.NewsFontSizeDialog;
import com.ralvadex.news.widget.comm.TitleUserInfoView;

public class NewsDetailBaseActivity extends BaseNewsFragmentActivity implements TitleUserInfoView.CloseRecommListener,TitleUserInfoView.ShareClickListener{
    /**
     * Stays null until a subclass assigns it, which is why the setters below check it.
     */
    protected TitleUserInfoView titleView;
    protected NewsDetailFragment detailFragment;
    protected NoCacheViewPager viewPager;
    protected FrameLayout contentLayout;
    public CommentBottomNavigation bottomNavigation;
    public ImageView relevantCarView;//看看你可能相关的车


    /**
     * 设置标题状态
     *
     * @param show     是否显示标题
     * @param showFont 是否显示字号切换入口
     */
    public void setTitleState(boolean show, boolean showFont) {
        if (titleView != null) {
            titleView.setContentVisibility(show, showFont);
        }
    }

    /**
     * 设置作者信息
     *
     * @param userInfo    作者信息
     * @param isSubscribe 是否订阅
     */
    public void setUserInfo(UserInfo userInfo, boolean isSubscribe) {
        if (titleView != null) {
            titleView.setUserInfo(userInfo, isSubscribe);
        }
    }

    /**
     * Passes the news id and source value to the title bar; does nothing before titleView is set.
     */
    public void setTitleInfo(String newsId,int from){
        if (titleView != null) {
            titleView.setNewsInfo(newsId,from);
        }
    }

    /**
     * 设置内容区域margin
     *
     * @param marginbottom margin
     */
    public void setContentBottomMargin(int marginbottom) {
        // One params object, full width and height, is built and given to both the content
        // container and the pager, replacing any margins they had; only the bottom margin is set,
        // from marginbottom after DensityUtils2.dp2px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = DensityUtils2.dp2px((float) marginbottom);
        if (contentLayout != null) {
            contentLayout.setLayoutParams(layoutParams);
        }
        if (viewPager != null) {
            viewPager.setLayoutParams(layoutParams);
        }
    }

    public void onNewsFocusChange(NewsEvent.NewsFocusChangeEvent event) {
        // No null check here, so this must only be called once titleView has been assigned.
        titleView.handleFocusChange(event);
    }


    @Override
    public void onCloseRecomm() {
        if (detailFragment != null) {
            detailFragment.onListRefreshRequested();
        }
    }

    @Override
    public void onShareClick() {
        if (detailFragment!=null){
            // Passes true, whereas the bottom-bar share in NewsDetialActivity passes false.
            detailFragment.showShareDialog(true);
        }
    }
    /*
    显示字体修改的subdialog
     */
    public void showFontSizeDialog(){
        NewsFontSizeDialog dialog=new NewsFontSizeDialog(this);
        DensityUtils2.adjustDialogWidth(dialog);

        // The selected size is not read here; only the fragment's adapter is notified, so any
        // redrawing happens there.
        dialog.setFontSizeChangeListener(new NewsFontSizeDialog.FontSizeListener() {
            @Override
            public void onFontSizeSelected(int fontsize) {
                if (detailFragment!=null){
                    detailFragment.notifyAdapterChanged();
                }
            }
        });
        dialog.show();
    }





}
