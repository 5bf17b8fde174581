/*
 * Sends one analytics event through Eventor, built with the nested Builder. Builder starts with a
 * CLICK type and an empty extras map, and build copies its values into a new tracker. track puts
 * the fixed fields under set keys (some renamed, like refTitle to reftitle), drops null or empty
 * ones, merges in extras, sends the result and logs any exception instead of throwing.
 */
package presenter;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventTracker {

    private static final String TAG = "EventorUtils";

    private Eventor.Type type;

    private String ctitle;
    private String crgn;
    private String cpos;
    private String refid;
    private String refTitle;
    private String refType;
    private String dtype;
    private String rcPara;
    private String ptitle;
    private String pfrom;
    private String pfromRgn;
    private String pfromPos;
    private String pfromType;
    private String pfromId;
    private String cid;
    private String pid;
    private HashMap<String, String> extras;

    /**
     * Field values are copied, but the extras map is shared with the builder, so later changes to
     * it show up in this tracker's events.
     */
    private EventTracker(Builder builder) {
        this.ctitle = builder.ctitle;
        this.crgn = builder.crgn;
        this.cpos = builder.cpos;
        this.refid = builder.refid;
        this.refTitle = builder.refTitle;
        this.refType = builder.refType;
        this.dtype = builder.dtype;
        this.rcPara = builder.rcPara;
        this.ptitle = builder.ptitle;
        this.pfrom = builder.pfrom;
        this.pfromRgn = builder.pfromRgn;
        this.pfromPos = builder.pfromPos;
        this.pfromType = builder.pfromType;
        this.pfromId = builder.pfromId;
        this.cid = builder.cid;
        this.pid = builder.pid;
        this.type = builder.type;
        this.extras = builder.extras;
    }

    public void track() {
        try {
            HashMap<String, Object> props = new HashMap<>();

            props.put("ctitle", ctitle);
            props.put("crgn", crgn);
            props.put("cpos", cpos);
            props.put("refid", refid);
            props.put("reftitle", refTitle);
            props.put("reftype", refType);
            props.put("dtype", dtype);
            props.put("rc_para", rcPara);
            props.put("ptitle", ptitle);
            props.put("pfrom", pfrom);
            props.put("pfrom_rgn", pfromRgn);
            props.put("pfrom_pos", pfromPos);
            props.put("pfrom_type", pfromType);
            props.put("pfrom_id", pfromId);
            props.put("cid", cid);
            props.put("pid", pid);
            // Removal goes through the iterator because removing from the map while looping over
            // its entry set would fail. For example, with ctitle "" and crgn null, both keys are
            // dropped and a cpos of "3" is kept.
            Iterator<Map.Entry<String, Object>> it = props.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                if (entry.getValue() == null || StringUtils.isEmpty(entry.getValue().toString())) {
                    it.remove();
                }
            }
            // Extras are merged after the filtering step, so empty extra values are still sent,
            // and an extra with the same name as a fixed key, such as "pid", replaces it.
            if (extras != null && extras.size() > 0) {
                props.putAll(extras);
            }
            Eventor.onEvent(type, props);
        } catch (Exception e) {
            Logger.error(TAG, "===埋点失败===" + e);
        }
    }

    /**
     * The constructor reads the package-private fields directly. Each setter returns this so calls
     * can be chained before build.
     */
    public static class Builder {

        Eventor.Type type = Eventor.Type.CLICK;
        String ctitle;
        String crgn;
        String refid;
        String cpos;
        String refTitle;
        String refType;
        String dtype;
        String rcPara;
        String ptitle;
        String pfrom;
        String pfromRgn;
        String pfromPos;
        String pfromType;
        String pfromId;
        String cid;
        String pid;
        /**
         * setExtras(null) replaces this default, and track handles that through its null check.
         */
        HashMap<String, String> extras = new HashMap<>();

        public Builder setExtras(HashMap<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setType(Eventor.Type type) {
            this.type = type;
            return this;
        }

        public Builder setCtitle(String ctitle) {
            this.ctitle = ctitle;
            return this;
        }

        public Builder setCrgn(String crgn) {
            this.crgn = crgn;
            return this;
        }

        public Builder setRefid(String refid) {
            this.refid = refid;
            return this;
        }

        public Builder setCpos(String cpos) {
            this.cpos = cpos;
            return this;
        }

        public Builder setRefTitle(String refTitle) {
            this.refTitle = refTitle;
            return this;
        }

        public Builder setDtype(String dtype) {
            this.dtype = dtype;
            return this;
        }

        public Builder setRcPara(String rcPara) {
            this.rcPara = rcPara;
            return this;
        }

        public Builder setPtitle(String ptitle) {
            this.ptitle = ptitle;
            return this;
        }

        public Builder setPfromRgn(String pfromRgn) {
            this.pfromRgn = pfromRgn;
            return this;
        }

        public Builder setPfrom(String pfrom) {
            this.pfrom = pfrom;
            return this;
        }

        public Builder setPfromPos(String pfromPos) {
            this.pfromPos = pfromPos;
            return this;
        }

        public Builder setPfromType(String pfromType) {
            this.pfromType = pfromType;
            return this;
        }

        public Builder setPfromId(String pfromId) {
            this.pfromId = pfromId;
            return this;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setRefType(String refType) {
            this.refType = refType;
            return this;
        }

        /**
         * Calling build more than once gives trackers that all share this builder's extras map.
         */
        public EventTracker build() {
            return new EventTracker(this);
        }
    }
}
