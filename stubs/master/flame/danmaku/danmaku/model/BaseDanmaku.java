/* Stand-in for DanmakuFlameMaster (not served: native code): one danmaku item, its text and the size
 * measured for drawing. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    public float textSize;
    /** Space around the text, in pixels. */
    public int padding;
    public float paintWidth = -1;
    public float paintHeight = -1;
    /** True for danmaku that are not the current user's own. */
    public boolean isGuest;
    public byte firstShownFlag = -1;
}
