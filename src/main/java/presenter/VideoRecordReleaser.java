/*
 * Static release entry points taking a TXUGCRecord, a TXVideoEditer, or no argument.
 */
package presenter;

import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditer;

public class VideoRecordReleaser {

    public static void release() {
    }

    public static void releaseRecord(TXUGCRecord record) {
    }

    public static void releaseEditer(TXVideoEditer editer) {
    }

}
