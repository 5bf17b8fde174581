/*
 * A clickable text span that carries a link and a color. A tap routes the link through Router and
 * then logs an analytics event, and the span can be written to and rebuilt from a Parcel. Drawing
 * only turns underlining off, leaving the paint's other settings as they are.
 */
package com.drarono.autoeasy.html2local.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.tool.EventTracker;

@NBSInstrumented
public class NewsClickSpan extends ClickableSpan implements ParcelableSpan {

    public String link;
    public int color = 0;

    /**
     * Reads link and then color, the same order in which writeToParcel writes them.
     */
    protected NewsClickSpan(Parcel in) {
        link = in.readString();
        color = in.readInt();
    }

    public NewsClickSpan(String link, int color) {
        this.link = link;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // Routing failures are caught and printed, so the event is still logged and the trace
        // closed when the link cannot be opened.
        try {
            Router.buildWithUri(link).go(widget.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.onEvent(AutoEasyApplication.getInstance(), "toutiao-article-keywordlinks-click");
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getSpanTypeId() {
        return 0;
    }

    @Override
    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeInt(color);
    }

    @Override
    public void writeToParcelInternal(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor.
     */
    public static final Creator<NewsClickSpan> CREATOR = new Creator<NewsClickSpan>() {
        @Override
        public NewsClickSpan createFromParcel(Parcel in) {
            return new NewsClickSpan(in);
        }

        @Override
        public NewsClickSpan[] newArray(int size) {
            return new NewsClickSpan[size];
        }
    };
}
