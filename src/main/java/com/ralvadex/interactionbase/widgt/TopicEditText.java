/*
 * Edit text that colours registered topics (text matched by a regex, by default two # marks with
 * the shortest text between them) and treats each one as a single unit for cursor moves and
 * deletion. Every text change runs highlightTopics, which recolours the matches whose text is a
 * key in topicDataMap and rebuilds mentionRanges. onSelectionChanged and the wrapped
 * InputConnection read those ranges to snap the cursor to topic bounds and to turn the first
 * backspace into a selection of the whole topic. isDeletingMention and selectedRange carry that
 * two-step delete from the key handler to the selection callback, and getSendData rewrites
 * registered topics into tagged tokens.
 */
package com.ralvadex.interactionbase.widgt;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicEditText extends AppCompatEditText {

    private static final String LOG_TAG                   = "MentionEditText";
    /**
     * Created on the first setText and reused after that, so each call posts the same runnable,
     * which puts the cursor after the last character once the queued work runs.
     */
    private Runnable                                    moveCursorToEnd     = null;
    /**
     * Maps a trigger key to its compiled pattern; MentionTextWatcher compares keys with one typed
     * character, so only one-character keys can fire the listener.
     */
    protected Map<String, Pattern>                      patterns            = new HashMap<String, Pattern>();
    /**
     * Set once the first backspace has selected a whole topic, so the next delete passes through
     * and removes it; highlightTopics clears it on any text change.
     */
    protected boolean                                   isDeletingMention;
    private int mentionColor;

    public static final String                          TOPIC_MARK                     = "#";
    /**
     * Lazy match, so "#a#b#" yields "#a#" rather than the whole string.
     */
    public static final String                          TOPIC_PATTERN                  = TOPIC_MARK + ".*?" + TOPIC_MARK;

    /**
     * 维护话题名称以及话题的id和type
     */
    private Map<String, TopicData> topicDataMap = new HashMap<>();

    /**
     * Topic last selected by a backspace; onSelectionChanged leaves that exact selection alone
     * instead of snapping it.
     */
    private Range                                          selectedRange;
    /** 所有提及的范围信息 */
    private List<Range>                                 mentionRanges;
    private MentionInputListener mentionInputListener;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard connection so backspace reaches MentionInputConnection before the
        // text is edited.
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    public TopicEditText(Context context) {
        super(context);
        init();
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置内容后将光标移到末尾
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (moveCursorToEnd == null) {
            moveCursorToEnd = new Runnable() {
                public void run() {
                    if (getText() != null) {
                        setSelection(getText().length());
                    }
                }
            };
        }
        post(moveCursorToEnd);
    }

    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        // Field initializers have not run while the superclass constructor executes, so patterns
        // is null if text is set then; returning skips highlighting before init.
        if (patterns == null) {
            return;
        }
        // Recomputes all colour spans and mentionRanges on every change so the offsets stored in
        // each Range match the current text.
        highlightTopics();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Ignores the selection made by the first backspace, in either direction, since
        // sendKeyEvent sets it from the topic's end back to its start.
        if (selectedRange != null && selectedRange.isSameSpan(selStart, selEnd)) {
            return;
        }

        Range startRange = findRangeContaining(selStart, selEnd);
        if (startRange != null) {
            // Moving the caret onto a topic's end bound ends a pending two-step delete.
            if (startRange.end == selEnd) {
                isDeletingMention = false;
            }
        }

        // Uses strict bounds, so a caret exactly on a topic edge is left where it is.
        Range overlappingRange = findRangeOverlapping(selStart, selEnd);
        if (overlappingRange == null) {
            return;
        }
        if (selStart == selEnd) { // Normal selection
            // A caret inside a topic jumps to the closer edge: for range 3..8 a caret at 4 goes to
            // 3 and one at 6 goes to 8.
            setSelection(overlappingRange.getNearestBound(selStart));
        } else {
            // A selection with an endpoint inside a topic is widened to cover that topic;
            // setSelection re-enters this method, which then finds no partial overlap.
            if (selEnd < overlappingRange.end) {
                setSelection(selStart, overlappingRange.end);
            }
            if (selStart > overlappingRange.start) {
                setSelection(overlappingRange.start, selEnd);
            }
        }
    }

    /**
     * 设置添加的话题
     *
     * @param topicName 话题
     * @param topicId   话题id
     * @param topicType 话题类型
     */
    public void addTopic(String topicName, String topicId, int topicType) {
        // Keeps only this topic; to be highlighted, the name must equal a full pattern match with
        // its marks, such as "#abc#".
        topicDataMap.clear();
        putTopic(topicName, topicId, topicType);
    }

    /**
     * 设置添加的话题
     *
     * @param topicName 话题
     * @param topicId   话题id
     * @param topicType 话题类型
     */
    public void putTopic(String topicName, String topicId, int topicType) {
        // A name already present is overwritten with the new id and type.
        topicDataMap.put(topicName, new TopicData(topicName, topicId, topicType));
    }

    /**
     * 设置提及字符串的匹配规则
     * #.*?#  \\||.*?\\|
     *
     * @param mentionKey   提及开始的key
     * @param mentionRegex 提及字符串的匹配规则
     */
    public void setMentionPattern(String mentionKey, String mentionRegex) {
        // Drops every earlier pattern, including the default # rule set by init.
        patterns.clear();
        putPattern(mentionKey, mentionRegex);
    }
    /**
     * 设置提及字符串的匹配规则
     * #.*?#  \\||.*?\\|
     *
     * @param mentionKey   提及开始的key
     * @param mentionRegex 提及字符串的匹配规则
     */
    public void putPattern(String mentionKey, String mentionRegex) {
        patterns.put(mentionKey, Pattern.compile(mentionRegex));
    }

    public void setMentionTextColor(int color) {
        mentionColor = color;
    }

    /**
     * 获取提及字符串集合
     *
     * @param isKeyStripped 是否去掉开始的key(即提及的第一个字符)
     */
    public List<String> getMentions(boolean isKeyStripped) {
        // Runs every pattern over the current text and keeps each distinct match once; stripping
        // removes only the first character, so "#abc#" becomes "abc#". Empty text gives an empty
        // list.
        List<String> allMentions = new ArrayList<String>();
        String plainText = getText().toString();
        if (!TextUtils.isEmpty(plainText)) {
            Iterator<Map.Entry<String, Pattern>> it = patterns.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Pattern> pair = it.next();
                Pattern pattern = pair.getValue();
                Matcher matcher = pattern.matcher(plainText);
                while (matcher.find()) {
                    String foundMention = matcher.group();
                    if (isKeyStripped) {
                        foundMention = foundMention.substring(1);
                    }
                    if (!allMentions.contains(foundMention)) {
                        allMentions.add(foundMention);
                    }
                }
            }
        }
        return allMentions;
    }

    /**
     * 获取指定的提及字符串集合
     *
     * @param mentionKey      提及字符串的开始key
     * @param isKeyStripped   是否去掉开始的key(即提及的第一个字符)
     */
    public List<String> getMentionsByKey(String mentionKey, boolean isKeyStripped) {
        // Same scan as getMentions but only with the pattern under mentionKey; an unknown key
        // yields an empty list.
        List<String> allMentions = new ArrayList<String>();
        String plainText = getText().toString();
        if (!TextUtils.isEmpty(plainText)) {
            Iterator<Map.Entry<String, Pattern>> it = patterns.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Pattern> pair = it.next();
                if (!pair.getKey().equals(mentionKey)) {
                    continue;
                }
                Pattern pattern = pair.getValue();
                Matcher matcher = pattern.matcher(plainText);
                while (matcher.find()) {
                    String foundMention = matcher.group();
                    if (isKeyStripped) {
                        foundMention = foundMention.substring(1);
                    }
                    if (!allMentions.contains(foundMention)) {
                        allMentions.add(foundMention);
                    }
                }
                break;
            }
        }
        return allMentions;
    }

    /**
     * 设置输入#标记监听
     */
    public void setOnMentionInputListener(MentionInputListener mentionInputListener) {
        this.mentionInputListener = mentionInputListener;
    }

    private void init() {
        // Initial capacity only; highlightTopics clears and refills this list.
        mentionRanges = new ArrayList<Range>(5);
        setMentionPattern(TOPIC_MARK, TOPIC_PATTERN);
        mentionColor = 0xffff0000;
        addTextChangedListener(new MentionTextWatcher());
    }

    /**
     * 为已添加的话题着色并记录其范围
     */
    private void highlightTopics() {
        // Any edit ends a pending two-step delete.
        isDeletingMention = false;
        if (mentionRanges != null) {
            mentionRanges.clear();
        }
        Editable editable = getText();
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            return;
        }
        // Remove old color spans
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            editable.removeSpan(span);
        }
        // Add new color spans
        String plainText = editable.toString();
        int matchStart;
        int matchEnd;
        int offset;
        Iterator<Map.Entry<String, Pattern>> it = patterns.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Pattern> pair = it.next();
            Pattern pattern = pair.getValue();
            Matcher matcher = pattern.matcher(plainText);
            // offset is the end of the previous highlighted match of this pattern and resets for
            // each pattern.
            offset = -1;
            while (matcher.find()) {
                String match = matcher.group();
                // Only matches registered through addTopic or putTopic are coloured and recorded;
                // other matches stay plain and are not treated as units.
                TopicData topicData = topicDataMap.get(match);
                if (topicData != null) {
                    if (offset != -1) {
                        // The position comes from indexOf starting at the previous end: for "#a# x
                        // #a#" with "#a#" registered, the first search gives 0 (end 3) and the
                        // second, from 3, gives 6.
                        matchStart = plainText.indexOf(match, offset);
                    } else {
                        matchStart = plainText.indexOf(match);
                    }
                    matchEnd = matchStart + match.length();
                    // Type 9 gets one colour and every other type another; the exclusive span does
                    // not grow when text is typed at its edges.
                    editable.setSpan(new ForegroundColorSpan(Color.parseColor(topicData.type == 9 ? "#fe4b3b" : "#3377ff")), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offset = matchEnd;
                    mentionRanges.add(new Range(matchStart, matchEnd, topicData.type));
                }
            }
        }
    }

    /**
     * Bounds are inclusive, so a caret right before or right after a topic counts as inside; this
     * lets backspace at a topic's end select it.
     */
    private Range findRangeContaining(int startPos, int endPos) {
        if (mentionRanges == null) {
            return null;
        }
        for (Range range : mentionRanges) {
            if (range.containsSpan(startPos, endPos)) {
                return range;
            }
        }
        return null;
    }

    private Range findRangeOverlapping(int startPos, int endPos) {
        if (mentionRanges == null) {
            return null;
        }
        for (Range range : mentionRanges) {
            if (range.isPartiallyInside(startPos, endPos)) {
                return range;
            }
        }
        return null;
    }

    /**
     * 获取发送时需要的数据
     */
    public String getSendData() {
        // Each registered name found in the text is replaced everywhere by a token holding the
        // name without any #, the id and the type: "#abc#" with id "12" and type 3 becomes
        // "[_LinkTopic:abc,12,3]".
        String message = getText().toString();
        Set<Map.Entry<String, TopicData>> entries = topicDataMap.entrySet();
        for (Map.Entry<String, TopicData> topicInfo : entries) {
            String topicName = topicInfo.getKey();
            if (message.indexOf(topicName) >= 0) {
                TopicData topicData = topicInfo.getValue();
                message = message.replace(topicName, "[_LinkTopic:" + topicInfo.getKey().replace("#", "") + "," + topicData.topicId + "," + topicData.type + "]");
            }
        }
        return message;
    }

    public static class Range implements Parcelable {
        /**
         * Character offsets as built by highlightTopics, start inclusive and end exclusive;
         * rangeType is the topic type.
         */
        int start;
        int end;
        int rangeType;

        public Range(int start, int end, int rangeType) {
            this.start = start;
            this.end = end;
            this.rangeType = rangeType;
        }

        Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        protected Range(Parcel in) {
            // Read order must match writeToParcel: start, end, rangeType.
            start = in.readInt();
            end = in.readInt();
            rangeType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeInt(rangeType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TopicEditText.Range> CREATOR = new Creator<TopicEditText.Range>() {
            @Override
            public TopicEditText.Range createFromParcel(Parcel in) {
                return new TopicEditText.Range(in);
            }

            @Override
            public TopicEditText.Range[] newArray(int size) {
                return new TopicEditText.Range[size];
            }
        };

        boolean isPartiallyInside(int start, int end) {
            // True only when an endpoint lies strictly between the bounds; a selection ending
            // exactly on a bound or covering the whole range gives false.
            return (start > this.start && start < this.end) || (end > this.start && end < this.end);
        }

        boolean containsSpan(int start, int end) {
            return this.start <= start && this.end >= end;
        }

        boolean isSameSpan(int start, int end) {
            // Accepts the reversed pair, because the topic selection made on backspace runs from
            // end to start.
            return (this.start == start && this.end == end) || (this.start == end && this.end == start);
        }

        int getNearestBound(int position) {
            // Compares distances to both edges, with ties going to end: in range 2..6 a caret at 4
            // gives 6.
            return ((position - start) - (end - position) >= 0) ? end : start;
        }
    }

    private class MentionInputConnection extends InputConnectionWrapper {

        private EditText editText;

        MentionInputConnection(InputConnection target, boolean mutable, TopicEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            try {
                // Only the key-down of delete is handled here; key-ups and other keys go straight
                // through.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    // Null when the caret or selection is not within any topic, so an ordinary
                    // character is deleted.
                    Range r = findRangeContaining(selectionStart, selectionEnd);
                    if (r == null) {
                        isDeletingMention = false;
                        return super.sendKeyEvent(event);
                    }

                    // A second press, or a caret at the topic's start (deleting the character
                    // before it), deletes normally.
                    if (isDeletingMention || selectionStart == r.start) {
                        isDeletingMention = false;
                        return super.sendKeyEvent(event);
                    }

                    // First press inside or at the end of a topic: remember it, select all of it
                    // and consume the key so nothing is deleted yet.
                    isDeletingMention = true;
                    selectedRange = r;
                    //选中待删除的话题时使用半透明高亮色
                    setHighlightColor(Color.parseColor(r.rangeType == 9 ? "#20fe4b3b" : "#203377ff"));
                    setSelection(r.end, r.start);
                    return true;
                }
            } catch (Exception e) {
                // Any exception falls back to the normal key handling below.
                e.printStackTrace();
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // A one-character backward delete is rerouted as a delete key down and up so it
                // goes through sendKeyEvent's topic logic; the up is sent only if the down returns
                // true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public static class TopicData implements Parcelable {
        public String topicId;
        public String topicName;
        public int type;

        public TopicData() {

        }

        public TopicData(String name, String id, int type) {
            this.topicName = name;
            this.topicId = id;
            this.type = type;
        }

        protected TopicData(Parcel in) {
            // Field order must mirror writeToParcel: name, id, type.
            topicName = in.readString();
            topicId = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(topicName);
            dest.writeString(topicId);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TopicData> CREATOR = new Creator<TopicData>() {
            @Override
            public TopicData createFromParcel(Parcel in) {
                return new TopicData(in);
            }

            @Override
            public TopicData[] newArray(int size) {
                return new TopicData[size];
            }
        };
    }

    public interface MentionInputListener {
        /**
         * Receives the pattern key equal to the character just typed.
         */
        void onMentionInput(String inputMark);
    }

    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of inserted characters, so only single typed characters are
            // checked, not pastes or deletions; the break limits this to one listener call per
            // change.
            if (count == 1 && !TextUtils.isEmpty(s)) { // only act on single character input
                char changedChar = s.toString().charAt(start);
                Iterator<Map.Entry<String, Pattern>> it = patterns.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Pattern> pair = it.next();
                    if (pair.getKey().equals(String.valueOf(changedChar))) {
                        if (mentionInputListener != null) {
                            mentionInputListener.onMentionInput(pair.getKey());
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
