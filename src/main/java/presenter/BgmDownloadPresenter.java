package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.datasource.BgmDataSource;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.shortvideo.model.BgmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the background-music list for the music panels and asks for a track's play address.
 * The list starts with the "no music" entry (id 0, selected, ready); tracks already in the bgm
 * folder come marked ready with their local path.
 */
public class BgmDownloadPresenter extends BasePresenter {
    private final BgmContract.BgmView view;
    private final BgmDataSource dataSource = BgmDataSource.getInstance();

    public BgmDownloadPresenter(BgmContract.BgmView view) {
        this.view = view;
    }

    /** Loads the list; bgmDir is the folder downloaded tracks are kept in. */
    public void onBgmSelected(final String bgmDir) {
        HttpRequests.subscribeResult(dataSource.getBgmList(), new HttpObserver<HttpResult<BgmList>>(this) {
            @Override
            public void onSuccess(HttpResult<BgmList> result) {
                if (!view.isActive()) {
                    return;
                }
                if (result == null || !result.isSuccess() || result.data == null) {
                    view.onError(new IllegalStateException(result == null ? "no answer" : result.message));
                    return;
                }
                List<BgmInfo> list = new ArrayList<>();
                BgmInfo none = new BgmInfo();
                none.setTitle(DensityUtils2.getString(R.string.no_bgm_text));
                none.setSelected(true);
                none.setProgress(100);
                list.add(none);
                if (result.data.getList() != null) {
                    for (BgmInfo info : result.data.getList()) {
                        markIfDownloaded(info, bgmDir);
                        list.add(info);
                    }
                }
                view.showBgmList(list);
            }

            @Override
            public void onError(Throwable e) {
                if (view.isActive()) {
                    view.onError(e);
                }
            }
        });
    }

    private void markIfDownloaded(BgmInfo info, String bgmDir) {
        File[] files = bgmDir == null ? null : new File(bgmDir).listFiles();
        if (files == null) {
            return;
        }
        String prefix = info.getId() + ".";
        for (File file : files) {
            if (file.getName().startsWith(prefix) && file.length() > 0) {
                info.setPath(file.getAbsolutePath());
                info.setProgress(100);
                return;
            }
        }
    }

    /** Asks for the track's play address; the view then downloads it. */
    public void downloadBgm(final int id) {
        HttpRequests.subscribeResult(dataSource.getBgmInfo(id), new HttpObserver<HttpResult<BgmInfo>>(this) {
            @Override
            public void onSuccess(HttpResult<BgmInfo> result) {
                if (!view.isActive()) {
                    return;
                }
                if (result == null || !result.isSuccess() || result.data == null) {
                    view.onError(new IllegalStateException(result == null ? "no answer" : result.message));
                    return;
                }
                view.onBgmDownloaded(id, result.data.getPlayUrl());
            }

            @Override
            public void onError(Throwable e) {
                if (view.isActive()) {
                    view.onError(e);
                }
            }
        });
    }

    /** A track already on the device is used again: the use is reported, nothing is fetched. */
    public void prefetchBgm(int id) {
        HttpRequests.subscribeResult(dataSource.callbackTaiHe(id), new HttpObserver<HttpResult<Object>>(this) {
            @Override
            public void onSuccess(HttpResult<Object> result) {
            }
        });
    }
}
