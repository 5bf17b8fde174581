/* Stand-in for Luban 1.1.8 (not served): hears the start, each result and failures of a compression. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
