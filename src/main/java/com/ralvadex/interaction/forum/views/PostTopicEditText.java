/*
 * Text field for composing a post that colours topic tags written between two hash marks and
 * treats each coloured tag as one unit for the cursor and for deletion. Each text change rebuilds
 * the tag ranges in the shared TopicPhotoModel list. It looks each match up first in the model's
 * map and then in the field's own map, and with no model set nothing is coloured and no range
 * exists. onSelectionChanged pushes the caret or selection out of any range, and the wrapped input
 * connection turns a backspace inside a range, but not at its start, into a selection of the whole
 * tag so that the next backspace deletes it. getSendData then swaps each known tag for a link
 * token.
 */
package com.ralvadex.interaction.forum.views;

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

import com.ralvadex.interaction.forum.model.TopicPhotoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostTopicEditText extends AppCompatEditText {

    private static final String TAG = "MentionEditText";
    public static final String TOPIC_PREFIX = "#";
    /**
     * Lazy match from one hash mark to the next, so "#a# and #b#" yields "#a#" and "#b#" rather
     * than one match spanning both.
     */
    public static final String TOPIC_PATTERN = "#.*?#";
    /**
     * Keyed by a trigger character; init installs the topic pattern under the hash key, and
     * MentionTextWatcher compares typed characters against these keys.
     */
    protected Map<String, Pattern> patterns = new HashMap<>();
    /**
     * Tag text, hash marks included, mapped to its id and type; highlightTopics reads it only
     * after the model's own map, and getSendData lets the model's entries override it.
     */
    private Map<String, TopicData> topicData = new HashMap<>();
    private int mentionTextColor;

    /**
     * Range whose whole-tag selection was made by the backspace handler; onSelectionChanged leaves
     * a selection equal to it alone in either direction.
     */
    private Range activeRange;
    /**
     * True while a tag is selected after the first backspace, so the next backspace is passed
     * through and deletes that selection.
     */
    protected boolean rangeHighlighted;

    private Runnable moveCursorToEnd;

    private OnMentionInputListener mentionInputListener;
    /**
     * Owns the range list and topic map that this field reads and rewrites; until it is set the
     * field colours nothing and the range handling finds no ranges.
     */
    private TopicPhotoModel photoModel;

    public void setTopicPhotoModel(TopicPhotoModel photoModel) {
        this.photoModel = photoModel;
    }

    public PostTopicEditText(final Context context) {
        super(context);
        init();
    }

    public PostTopicEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostTopicEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        // Wrapped so keyboard backspaces go through the range logic in MentionInputConnection.
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    public void setText(final CharSequence text, final TextView.BufferType type) {
        super.setText(text, type);

        if (moveCursorToEnd == null) {
            moveCursorToEnd = new Runnable() {
                @Override
                public void run() {
                    if (getText() != null) {
                        setSelection(getText().length());
                    }
                }
            };
        }

        // Posted to the message queue so the caret moves to the end after setText returns; the
        // runnable is made on first use and reused.
        post(moveCursorToEnd);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Recomputes tag colours and ranges on each text change, before the selection and key
        // handlers next read them.
        highlightTopics();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Make sure that the cursor is not within any range
        if ((activeRange != null) && activeRange.matchesSelection(selStart, selEnd)) {
            // A selection equal to the backspace-highlighted range, forward or reversed, is kept
            // as is so the whole-tag selection survives.
            return;
        }

        // Moving a selection end onto a range's end clears the highlight flag, so the next
        // backspace there selects the tag again instead of deleting one character.
        Range range = findContainingRange(selStart, selEnd);
        if ((range != null) && (range.end == selEnd)) {
            rangeHighlighted = false;
        }

        // Only a selection edge strictly inside a range counts; for range 4–10 a caret at 4 or 10
        // is left where it is.
        range = findOverlappingRange(selStart, selEnd);
        if (range == null) {
            return;
        }

        if (selStart == selEnd) {
            // Caret snaps to the nearer edge, with ties going to the end: for range 4–10, caret 7
            // gives 3-3=0 and so 10, while caret 6 gives 2-4 and so 4.
            setSelection(range.nearestEdge(selStart));
        } else {
            // A selection is widened to cover the whole tag: with range 4–10, selection 2–7
            // becomes 2–10 and selection 6–12 becomes 4–12.
            if (selEnd < range.end) {
                setSelection(selStart, range.end);
            }
            if (selStart > range.start) {
                setSelection(range.start, selEnd);
            }
        }
    }

    /**
     * Replaces all local tag entries with this one; putTopicData adds or overwrites a single key.
     */
    public void setTopicData(String key, String topicId, int topicType) {
        topicData.clear();
        putTopicData(key, topicId, topicType);
    }

    public void putTopicData(String key, String topicId, int topicType) {
        topicData.put(key, new TopicData(key, topicId, topicType));
    }

    /**
     * Drops every pattern, including the default topic pattern from init, before adding this one.
     */
    public void setPattern(String key, String pattern) {
        patterns.clear();
        putPattern(key, pattern);
    }

    public void putPattern(String key, String pattern) {
        patterns.put(key, Pattern.compile(pattern));
    }

    public void setMentionTextColor(int color) {
        mentionTextColor = color;
    }

    /**
     * Collects each distinct match of every pattern, in order of first appearance per pattern,
     * with patterns visited in hash-map order. When reservePrefix is true the first character is
     * cut, so "#a#" becomes "a#".
     */
    public List<String> getMentions(boolean reservePrefix) {
        List<String> res = new ArrayList<>();
        if (TextUtils.isEmpty(getText().toString())) {
            return res;
        }

        for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
            Pattern pattern = entry.getValue();
            Matcher matcher = pattern.matcher(getText().toString());

            while (matcher.find()) {
                String mention = matcher.group();
                if (reservePrefix) {
                    mention = mention.substring(1);
                }
                if (!res.contains(mention)) {
                    res.add(mention);
                }
            }
        }

        return res;
    }

    /**
     * Works like getMentions but for the single pattern stored under key; an unknown key gives an
     * empty list.
     */
    public List<String> getMentionsByKey(String key, boolean reservePrefix) {
        List<String> res = new ArrayList<>();
        if (TextUtils.isEmpty(getText().toString())) {
            return res;
        }

        for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
            if (!entry.getKey().equals(key)) {
                continue;
            }
            Pattern pattern = entry.getValue();
            Matcher matcher = pattern.matcher(getText().toString());

            while (matcher.find()) {
                String mention = matcher.group();
                if (reservePrefix) {
                    mention = mention.substring(1);
                }
                if (!res.contains(mention)) {
                    res.add(mention);
                }
            }
            break;
        }

        return res;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    private void init() {
        // Maps the hash key to the topic pattern, so MentionTextWatcher reports a typed hash mark.
        setPattern(TOPIC_PREFIX, TOPIC_PATTERN);
        mentionTextColor = Color.RED;

        addTextChangedListener(new MentionTextWatcher());
    }

    private void highlightTopics() {
        if (photoModel == null){
            return;
        }
        // Clears the flag and the shared range list before rebuilding, so offsets from the old
        // text are dropped.
        rangeHighlighted = false;
        if (photoModel.rangeArrayList != null) {
            photoModel.rangeArrayList.clear();
        }
        Editable text = getText();
        if (text == null || TextUtils.isEmpty(text.toString())) {
            return;
        }
        // Removes every foreground colour span in the text, not only ones set here, before
        // recolouring.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            text.removeSpan(span);
        }
        String string = text.toString();
        for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
            Pattern pattern = entry.getValue();
            Matcher matcher = pattern.matcher(string);
            while (matcher.find()) {
                String s = matcher.group();
                // Model entries take precedence; matches found in neither map stay uncoloured and
                // get no range, so the cursor can enter them.
                TopicData topicData = photoModel.topicDataMap.get(s);
                if (topicData == null) {
                    topicData = PostTopicEditText.this.topicData.get(s);
                }
                if (topicData != null) {
                    // Uses the matcher's own offsets, so a repeated topic such as "#a# #a#" gets
                    // offsets 0–3 and then 4–7, not 0–3 twice.
                    int start = matcher.start();
                    int end = matcher.end();

                    // Type 9 gets one colour and every other type another; the range keeps the
                    // type so the backspace highlight can pick its tint.
                    text.setSpan(new ForegroundColorSpan(Color.parseColor(topicData.topicType == 9 ? "#fe4b3b" : "#3377ff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    photoModel.rangeArrayList.add(new Range(start, end, topicData.topicType));
                }
            }
        }
    }

    /**
     * Returns the first range in list order that contains both selection ends, edges included, or
     * null with no model or list.
     */
    private Range findContainingRange(int selStart, int selEnd) {
        if (photoModel == null || photoModel.rangeArrayList == null) {
            return null;
        }
        for (Range range : photoModel.rangeArrayList) {
            if (range.containsSelection(selStart, selEnd)) {
                return range;
            }
        }

        return null;
    }

    /**
     * Returns the first range with a selection edge strictly inside it; an edge that only touches
     * the range does not count.
     */
    private Range findOverlappingRange(int selStart, int selEnd) {
        if (photoModel==null || photoModel.rangeArrayList==null){
            return null;
        }
        for (Range range : photoModel.rangeArrayList) {
            if (range.partiallyOverlaps(selStart, selEnd)) {
                return range;
            }
        }

        return null;
    }

    public interface OnMentionInputListener {
        void onMention(String mention);
    }

    /**
     * Character span of one coloured tag, end exclusive as given by Matcher.end, plus its topic
     * type, written to and read from a Parcel as three ints in a fixed order.
     */
    public static class Range implements Parcelable {

        int start;
        int end;
        int mentionType;

        public Range(int start, int end, int mentionType) {
            this.start = start;
            this.end = end;
            this.mentionType = mentionType;
        }

        /**
         * Leaves mentionType at 0.
         */
        Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Reads start, end and type in the order writeToParcel writes them; changing only one of
         * the two orders corrupts restored ranges.
         */
        protected Range(Parcel in) {
            start = in.readInt();
            end = in.readInt();
            mentionType = in.readInt();
        }

        public static final Creator<Range> CREATOR = new Creator<Range>() {
            @Override
            public Range createFromParcel(Parcel in) {
                return new Range(in);
            }

            @Override
            public Range[] newArray(int size) {
                return new Range[size];
            }
        };

        boolean partiallyOverlaps(int selStart, int selEnd) {
            return ((selStart > start) && (selStart < end))
                    || ((selEnd > start) && (selEnd < end));
        }

        boolean containsSelection(int selStart, int selEnd) {
            return (start <= selStart) && (end >= selEnd);
        }

        /**
         * Accepts the reversed order too, because the backspace handler selects from the end back
         * to the start.
         */
        boolean matchesSelection(int selStart, int selEnd) {
            return ((start == selStart) && (end == selEnd))
                    || ((start == selEnd) && (end == selStart));
        }

        int nearestEdge(int index) {
            if ((index - start) - (end - index) >= 0) {
                return end;
            }
            return start;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeInt(mentionType);
        }
    }

    /**
     * Topic id and type for one tag key, parcelled as key, id, then type; the Parcel constructor
     * must read them in that same order.
     */
    public static class TopicData implements Parcelable {
        public String topicKey;
        public String topicId;
        public int topicType;

        public TopicData() {
        }

        public TopicData(String topicKey, String topicId, int topicType) {
            this.topicKey = topicKey;
            this.topicId = topicId;
            this.topicType = topicType;
        }

        protected TopicData(Parcel in) {
            topicKey = in.readString();
            topicId = in.readString();
            topicType = in.readInt();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(topicKey);
            dest.writeString(topicId);
            dest.writeInt(topicType);
        }
    }

    /**
     * Intercepts backspace from the keyboard so that a tag is deleted in two steps.
     */
    private class MentionInputConnection extends InputConnectionWrapper {

        private EditText editText;

        MentionInputConnection(InputConnection target, boolean mutable, PostTopicEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            try {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
                    int selStart = editText.getSelectionStart();
                    int selEnd = editText.getSelectionEnd();

                    // With the caret at the end of range 4–10, the first press selects 10 back to
                    // 4 and is consumed, and the second press finds rangeHighlighted set and
                    // deletes the selection. A caret at 4 deletes the character before the tag as
                    // usual.
                    Range range = findContainingRange(selStart, selEnd);
                    if (range == null) {
                        rangeHighlighted = false;
                        return super.sendKeyEvent(keyEvent);
                    }

                    if (rangeHighlighted || (selStart == range.start)) {
                        rangeHighlighted = false;
                        return super.sendKeyEvent(keyEvent);
                    }
                    rangeHighlighted = true;
                    activeRange = range;
                    // The selection tint is picked by the tag's type, the same way the span colour
                    // is.
                    setHighlightColor(Color.parseColor(range.mentionType == 9 ? "#20fe4b3b" : "#203377ff"));
                    setSelection(range.end, range.start);
                    return true;
                }
            } catch (Exception e) {
                // Any exception in the range logic is printed, and the key then goes through
                // unchanged.
                e.printStackTrace();
            }
            return super.sendKeyEvent(keyEvent);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character delete before the caret is routed through sendKeyEvent so the tag
            // logic applies; the up event is sent only if the down event returned true.
            if ((beforeLength == 1) && (afterLength == 0)) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only single-character insertions are checked; the inserted character is compared
            // with the pattern keys, so typing a hash mark calls onMention with that key.
            if ((count == 1) && !TextUtils.isEmpty(s)) {
                char input = s.toString().charAt(start);

                for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
                    if (entry.getKey().equals(String.valueOf(input)) && (mentionInputListener != null)) {
                        mentionInputListener.onMention(entry.getKey());
                        break;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds the outgoing text by replacing every occurrence of each known tag with a link token;
     * model entries override local ones under the same key. For key "#news#", id "42" and type 3
     * the token is "[_LinkTopic:news,42,3]".
     */
    public String getSendData(){
        String data = getText().toString();
        Map<String, TopicData> allTopics = new HashMap<>(topicData);
        if (photoModel != null && photoModel.topicDataMap != null) {
            allTopics.putAll(photoModel.topicDataMap);
        }
        for (Map.Entry<String,TopicData> dataEntry : allTopics.entrySet()){
            String key = dataEntry.getKey();
            if (data.indexOf(key)>=0){
                TopicData topicData = dataEntry.getValue();
                data = data.replace(key,"[_LinkTopic:" + dataEntry.getKey().replace("#","") + ","
                        + topicData.topicId + ","
                        + topicData.topicType +"]");
            }
        }
        return data;
    }
}
