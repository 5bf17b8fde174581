/*
 * Converts a list of server Card items into displayable LT items by switching on each card's
 * numeric type, and also provides screen, dp and measure helpers for the views that show them. It
 * keeps two pieces of shared static state. One is a cached news text size in pixels with a set of
 * listeners that textSizeChanged notifies after it saves and recomputes the size. The other is a
 * private EventBus used only for LazyLoadEvent. The dp constants are computed when the class is
 * first loaded, so the application instance must already exist by then.
 */
package com.drarono.autoeasy.html2local;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.html2local.model.BigImageHelper;
import com.drarono.autoeasy.html2local.model.LArticleDesc;
import com.drarono.autoeasy.html2local.model.LImage;
import com.drarono.autoeasy.html2local.model.LLegend;
import com.drarono.autoeasy.html2local.model.LLine;
import com.drarono.autoeasy.html2local.model.LOrderedList;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LTableNew;
import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.html2local.model.LVideo;
import com.drarono.autoeasy.html2local.model.LVote;
import com.drarono.autoeasy.html2local.model.LazyLoadEvent;
import com.drarono.autoeasy.html2local.model.ReavlantNews;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.NewsTextSizeSettings;
import com.drarono.ycbaselib.model.user.UserMsg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Center {
    
    
    /**
     * Type codes compared with Card.type in processDataOnBackGround; TYPE_TEXT and
     * TYPE_RELEVANT_BTN both produce an LText.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_IMG = 2;
    public final static int TYPE_TABLE = 3;
    public final static int TYPE_LIST = 4;
    public final static int TYPE_VOTE = 5;
    public final static int TYPE_LINE = 6;
    public final static int TYPE_TABLE_VER7 = 7;
    public final static int TYPE_VIDEO = 8;
    public final static int TYPE_ARTICLE_DESC = 9;
    public final static int TYPE_LEGEND = 10;
    public final static int TYPE_RELEBANT_CAR = 11;
    public final static int TYPE_RELEVANT_ALBUM = 12;
    public final static int TYPE_RELEVANT_NEWS = 13;
    public final static int TYPE_RELEVANT_BTN = 14;

    /**
     * Fixed at class load from the display metrics of that moment; for example, at density 3,
     * DIP_15 is 45 px.
     */
    public static final int DIP_10 = dip2px(10);
    public static final int DIP_5 = dip2px(5);
    public static final int DIP_15 = dip2px(15);

    public final static int TABLE_SIDE_PADDING = DIP_5;

    /**
     * Both side margins are subtracted in getFrameWidth.
     */
    public static final int RIGHT_MARIGN = Center.DIP_15;
    public static final int LEFT_MARIGN = Center.DIP_15;
    
    /**
     * Cached size in pixels, where 0 means not computed yet; getNowTextSize fills it lazily and
     * initSystemNewsTextSize overwrites it.
     */
    private  static int textSize = 0;
    
    /**
     * A separate bus rather than the default one, so lazy-load posts reach only objects registered
     * here; with inheritance off, only subscribers for LazyLoadEvent itself receive it, not those
     * for its supertypes.
     */
    private static EventBus lazyLoad= EventBus.builder().eventInheritance(false).build();
    
    public static void registerLazyLoad(Object object) {
        lazyLoad.register(object);
    }

    public static void unregisterLazyLoad(Object object) {
        // Any exception from unregistering is printed and swallowed, so callers can unregister
        // without checking state.
        try {
            lazyLoad.unregister(object);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    public static void postLazyLoadEvent() {
        // Each object registered on this bus receives a fresh LazyLoadEvent.
        lazyLoad.post(new LazyLoadEvent());
    }
    
    /**
     * A HashSet, so registering the same listener twice keeps one entry and one unregister removes
     * it; textSizeChanged iterates it directly, so listeners must not register or unregister
     * inside onTextSizeChanged.
     */
    private static Set<TextSizeChangeListener> listeners = new HashSet<>();
    public static void registerTextSizeChangeListener(TextSizeChangeListener lis){
        listeners.add(lis);
    }
    
    public static void unregisterTextSizeChangeListener(TextSizeChangeListener lis){
        listeners.remove(lis);
    }
    
    public static int getNowTextSize(){
        // If the setting converts to 0 px, the value is recomputed on every call.
        if(textSize==0){
            initSystemNewsTextSize();
        }
        
        return textSize;
    }
    
    
    public static int initSystemNewsTextSize() {
        // The stored setting is treated as dp and converted to pixels with the current density.
        textSize = dip2px(NewsTextSizeSettings.getNewsTextSize());
        return textSize;
    }
    
    
    public static   int getFrameWidth() {
        // Usable content width; for example, a 1080 px screen at density 3 gives 1080 - 45 - 45 =
        // 990.
        return (getScreenWith() - RIGHT_MARIGN - LEFT_MARIGN);
    }
    
    public   static List<LT> processDataOnBackGround(List<Card> content,UserMsg userMsg){
        // Defaults to applying colour and background styles.
        return processDataOnBackGround(content, userMsg, true);
    }
    
    /**
     * Returns null, not an empty list, when cardItems is null or empty; cards whose type matches
     * no branch are dropped, and the output keeps the input order.
     */
    public  static List<LT> processDataOnBackGround(List<Card> cardItems,UserMsg userMsg,boolean processTextStyle){
        List<LT> listItems=null;
        if(cardItems!=null && !cardItems.isEmpty()){
            listItems=new ArrayList<>();
            // One list shared by every image card in this call, so BigImageHelper.from sees what
            // earlier image cards left in it.
            ArrayList<String> strings= new ArrayList<String>();;
            int size =cardItems.size();
            for(int w=0;w<size;w++){
                // Each card has its own try, so an exception such as a bad colour string skips
                // only that card and the loop continues.
                try {
                    Card cardItem= cardItems.get(w);
                    if(cardItem.type ==Center.TYPE_TEXT || cardItem.type ==Center.TYPE_RELEVANT_BTN){
                        LText lText= new LText();
                        lText.text = TextHelper.generateSpannableString(cardItem,processTextStyle);
                        lText.gravity = cardItem.getGravity();
                        addTo(listItems, lText);
                    }else if(cardItem.type ==Center.TYPE_IMG){
                        List<LImage> images=BigImageHelper.from(cardItem, strings);
                        if(!CollectionUtils.isEmpty(images)){
                            // One image card can expand into several LImage items.
                            listItems.addAll(images);
                        }
                    } else if(cardItem.type ==Center.TYPE_LIST){
                        LOrderedList orderedList= LOrderedList.from(cardItem);
                        addTo(listItems, orderedList);
                    } else if(cardItem.type ==Center.TYPE_VOTE){
                        LVote lvote=LVote.from(cardItem,userMsg);
                        addTo(listItems, lvote);
                    }else if(cardItem.type ==Center.TYPE_TABLE_VER7){
                        LTableNew lTableNew=LTableNew.from(cardItem);
                        addTo(listItems, lTableNew);
                    }else if(cardItem.type ==Center.TYPE_LINE){
                        LLine lline=LLine.from(cardItem);
                        addTo(listItems, lline);
                    }else if(cardItem.type ==Center.TYPE_VIDEO){
                        LVideo lVideo=LVideo.from(cardItem);
                        addTo(listItems, lVideo);
                    }else if(cardItem.type == Center.TYPE_ARTICLE_DESC){
                        LArticleDesc articleDesc=LArticleDesc.from(cardItem);
                        addTo(listItems, articleDesc);
                    }else if(cardItem.type == Center.TYPE_LEGEND){
                        LLegend legend=LLegend.from(cardItem);
                        addTo(listItems, legend);
                    }else if(cardItem.type == Center.TYPE_RELEBANT_CAR){
                        // The card's own field is added as it is, with no conversion, and null is
                        // not filtered out here.
                        addTo(listItems, cardItem.carSerialData);
                    }else if(cardItem.type == Center.TYPE_RELEVANT_ALBUM){
                        addTo(listItems, cardItem.carAlbumData);
                    }else if(cardItem.type == Center.TYPE_RELEVANT_NEWS){
                        ReavlantNews news = new ReavlantNews();
                        news.setNewsData(cardItem.newsData);
                        addTo(listItems,news);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return listItems;
    }
    
    private static void addTo(List<LT> listItems,LT lt ){
        // Any exception from add is printed, so the caller's loop is not interrupted.
        try {
            listItems.add(lt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static int getScreenWith() {
        // Read fresh on each call, so it follows rotation, unlike the DIP_ constants.
        return getDisplayMetrics().widthPixels;
    }


    
    /**
     * 给出的dp换算成px
     */
    public static int dip2px( float px) {
        // The float result is truncated by the cast; for example, 10 dp at density 2.75 gives
        // 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px,
                getDisplayMetrics());
    }
    
    public static DisplayMetrics getDisplayMetrics() {
        // Builds new metrics on each call from the application's default display, so it needs no
        // Activity context.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) AutoEasyApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm;
    }
    
    /**
     * EXACTLY returns the spec size, AT_MOST the smaller of default and spec (spec 300 with
     * default 500 gives 300), and UNSPECIFIED the default.
     */
    public static int measureHeight(int measureSpec, int defaultSize) {
        int result = defaultSize;

        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        } else if (specMode == View.MeasureSpec.UNSPECIFIED) {
            result = defaultSize;
        } else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Same rules as measureHeight, applied to a width spec.
     */
    public static int measureWidth(int measureSpec, int defaultSize) {
        int result = defaultSize;

        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        } else if (specMode == View.MeasureSpec.UNSPECIFIED) {
            result = defaultSize;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Order matters: the setting is saved first, then the pixel cache is recomputed from it, and
     * only then is each listener given the new pixel value.
     */
    public static void textSizeChanged(String textSize) {
        NewsTextSizeSettings.setNewsTextSize(textSize);
        initSystemNewsTextSize();
        for(TextSizeChangeListener lis:listeners){
            lis.onTextSizeChanged(Center.textSize);
        }
    }
}
