/*
 * Builds a SpannableString from a text card's content and its list of style ranges, adding colour,
 * background, bold, italic, underline and link spans. Each style's end position is inclusive, so
 * every span ends one past it. Colour and background are skipped in night mode or when the caller
 * turns style processing off, while font styles and links are always applied.
 */
package com.drarono.autoeasy.html2local;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.html2local.model.NewsClickSpan;
import com.drarono.autoeasy.html2local.model.TextColorSpan;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.CardBaseTextItem;
import com.drarono.autoeasy.html2local.netmodel.CardStyle;
import com.drarono.autoeasy.model.RoundedBackgroundSpan;
import com.drarono.changeskin.SkinManager;

import java.util.List;

public class TextHelper {
    
    /**
     * Returns null for a null card; otherwise colour and background styles are always processed.
     */
    public static LText generateLText(Card cardItem) {
        LText textItem=null;
       if(cardItem!=null){
           SpannableString spannableString= generateSpannableString(cardItem, true);
           textItem=new LText();
           textItem.text = spannableString;
           textItem.gravity = cardItem.getGravity();
       }
        return textItem;
        
    }
    
    /**
     * Returns null for a null item and an unstyled string when the style list is null or empty;
     * styles are applied in list order.
     */
    public  static SpannableString generateSpannableString(CardBaseTextItem cardItem,boolean processTextStyle){
        SpannableString spanStr=null;
        if(cardItem!=null){
            spanStr= new SpannableString(cardItem.content);
            List<CardStyle> cardStyles=cardItem.style;
            if(cardStyles!=null && !cardStyles.isEmpty()){
                int size =cardStyles.size();
                for(int i=0;i<size;i++){
                    processStyle(cardStyles.get(i),spanStr,processTextStyle);
                }
            }
        }
        return spanStr;
    }
    
  private static CharSequence processStyle(CardStyle style, SpannableString spanStr,boolean processTextStyle) {
      // posEnd is inclusive, so spans use posEnd+1; for example, posStart 2 and posEnd 5 cover
      // characters 2 to 5.
      int start =style.posStart;
      int endPos =style.posEnd;
      // Only values starting with # are parsed; Color.parseColor throws on a malformed value, and
      // the exception leaves this method, so Center skips the whole card.
      boolean fontcolor=processTextStyle && style.color!=null && style.color.startsWith("#");
      boolean bgcolor=processTextStyle && style.background!=null && style.background.startsWith("#");
      boolean fonturl=!TextUtils.isEmpty(style.link);
      
      // Night mode suppresses only the colour and background spans below.
      boolean isNight=SkinManager.getInstance().isNight();
      
      if (fontcolor && !isNight) {
          TextColorSpan colorSpan= new TextColorSpan(Color.parseColor(style.color));
          spanStr.setSpan(colorSpan, start, endPos+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      if (bgcolor && !isNight) {
          // When a font colour is also set, the rounded span is given both colours; otherwise a
          // plain background span is used.
          Object backgroundSpan = fontcolor
                  ? new RoundedBackgroundSpan(Color.parseColor(style.background),Color.parseColor(style.color))
                  : new BackgroundColorSpan(Color.parseColor(style.background));
          spanStr.setSpan(backgroundSpan, start, endPos+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      
      if (style.fontStyle != null && style.fontStyle.length > 0) {
          
          
          int cnt = style.fontStyle.length;
          for(int x=0;x<cnt;x++){
              setFontYangShi(start, endPos+1, style.fontStyle[x], spanStr);
          }
      }

      if (fonturl) {
          NewsClickSpan clikableSpan = new NewsClickSpan(style.link,
                  fontcolor ? Color.parseColor(style.color) : 0);
          spanStr.setSpan(clikableSpan, start, endPos+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      
      // Returns the same SpannableString it was given, already changed in place; callers ignore
      // the return value.
      return spanStr;
  }
  
  private static void setFontYangShi(int st,int end,int yangshi,SpannableString spanString) {
      // 1 adds bold, 2 italic and 3 underline; any other code is ignored.
      switch (yangshi) {
          case 1: {
              StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
              spanString.setSpan(boldSpan, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              break;
          }
          case 2: {
              StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
              spanString.setSpan(italicSpan, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              break;
          }
          case 3: {
              UnderlineSpan underlineSpan = new UnderlineSpan();
              spanString.setSpan(underlineSpan, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              break;
          }
      }
  }
    
}
