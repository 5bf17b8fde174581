/*
 * Fetches subscribed programs for a program id and merges two result lists, the main program list
 * and the guess-like list, into one list shown by the view. The request is registered through
 * addDisposable from BasePresenter2. Its callback has two delivery paths: deliver fills the view
 * only when clearCache is set, nothing is shown yet and the result is valid, while onSuccess
 * rebuilds the combined list each time. programList and guessLikeList persist across calls unless
 * cleared, so with isRefresh false new results accumulate onto earlier ones.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.ProgramLikeBean;
import com.ralvadex.news.model.ProgramListModel;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProgramListPresenter extends BasePresenter2 implements ProgramLikeContract.ProgramLikePresenter {
    private final ProgramRepository programApi;
    private ProgramLikeContract.ProgramLikeView view;
    /**
     * Combined list handed to the view: programList entries first, then guessLikeList entries.
     */
    private List<ProgramLikeBean> programs = new ArrayList<ProgramLikeBean>();
    private List<ProgramLikeBean> programList = new ArrayList<ProgramLikeBean>();
    private List<ProgramLikeBean> guessLikeList = new ArrayList<ProgramLikeBean>();

    public ProgramListPresenter(ProgramLikeContract.ProgramLikeView view) {
        this.view = view;
        programApi = new ProgramRepository();
    }

    @Override
    public void likeProgram(int programId, boolean isRefresh, boolean clearCache) {
        addDisposable(programApi.getSubscribedPrograms(programId, clearCache, new AvailableCallback<HttpResult<ProgramListModel>>() {

            @Override
            public void deliver(String tag, HttpResult<ProgramListModel> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // Only a delivery into an empty programs list fills it; once programs holds
                // anything this branch is skipped, so a later deliver does not overwrite what is
                // shown.
                if (clearCache && CollectionUtils.isEmpty((Collection<?>) programs) && PageStateHelper.isResultValid(result)) {
                    programList.clear();
                    guessLikeList.clear();
                    collectPrograms(result);
                    programs.addAll(programList);
                    programs.addAll(guessLikeList);
                    if (!CollectionUtils.isEmpty((Collection<?>) programs)) {
                        view.showPrograms(programs);
                    }
                }
            }

            @Override
            public void onSuccess(String tag, HttpResult<ProgramListModel> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                if (PageStateHelper.isResultValid(result)) {
                    // programs is rebuilt from scratch while the two source lists keep older
                    // entries unless isRefresh cleared them; for example, two non-refresh replies
                    // of 10 programs each give 20 programs shown.
                    programs.clear();
                    if (isRefresh) {
                        programList.clear();
                        guessLikeList.clear();
                    }
                    collectPrograms(result);
                    if (!CollectionUtils.isEmpty((Collection<?>) programList)) {
                        programs.addAll(programList);
                    }
                    if (!CollectionUtils.isEmpty((Collection<?>) guessLikeList)) {
                        programs.addAll(guessLikeList);
                    }
                    if (!CollectionUtils.isEmpty((Collection<?>) programs)) {
                        view.showMorePrograms(programs);
                    }
                    // Passes true only while guessLikeList is empty; once a guess-like section
                    // exists the flag is false.
                    view.setRefreshing(CollectionUtils.isEmpty((Collection<?>) guessLikeList));
                } else {
                    view.setRefreshing(false);
                    view.setLoadingState(false, isRefresh);
                }
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.setLoadingState(true, isRefresh);
            }
        }));
    }

    /**
     * Appends the reply's lists to the source lists; it reads result.data directly, so both
     * callers check PageStateHelper.isResultValid first.
     */
    private void collectPrograms(HttpResult<ProgramListModel> result) {
        if (!CollectionUtils.isEmpty((Collection<?>) result.data.programList)) {
            programList.addAll(result.data.programList);
        }
        if (!CollectionUtils.isEmpty((Collection<?>) result.data.guesslike)) {
            // header item placed before the guess-like entries
            ProgramLikeBean programLikeBean = new ProgramLikeBean();
            programLikeBean.tempItemType = -1;
            // Each non-empty guess-like batch adds its own header, so two accumulated batches
            // contain two headers.
            guessLikeList.add(programLikeBean);
            guessLikeList.addAll(result.data.guesslike);
        }
    }
}
