/*
 * Drives the post-publishing screen: posting the topic JSON, uploading one photo at a time,
 * loading the post types and the forum's modules and roles, and running the tab bar of post types.
 * Each network call reports to the PostPublishView, and canReceive() or isAvailable() ties
 * delivery to the view having a selection. setupTabs stores the type list and builds one tab per
 * type. Its listener swaps each type's editing list through contentCache, keyed by type id. The
 * list of the tab being left is saved, and the list of the new tab is restored, or built from a
 * template on first visit.
 */
package presenter;

import android.support.design.widget.TabLayout;
import android.util.SparseArray;
import android.view.View;

import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PublicPostTypeModel;
import com.ralvadex.libinteraction_community.model.PublicTopicResp;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.ralvadex.interaction.forum.views.TabStyler;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@NBSInstrumented
public class PostPublisher extends BasePresenter5 implements PostPublishCallbacks.PostPublishPresenter {

    private final PostPublishCallbacks.PostPublishView view;
    private final ForumApi2 api;
    /**
     * Maps a post type id to the list of photo and text entries edited under that type, so
     * switching tabs keeps each type's content.
     */
    private SparseArray<List<TopicPhotoModel>> contentCache = new SparseArray<>();
    private SparseArray<String> typeNameCache = new SparseArray<>();
    /**
     * Type id of the tab last unselected. It starts at 0 and is set in onTabUnselected, which
     * TabLayout calls before onTabSelected for the new tab.
     */
    private int previousTypeId;
    private int currentTypeId;
    private int currentTabPosition;
    private List<PublicPostTypeModel> postTypes;

    public PostPublisher(PostPublishCallbacks.PostPublishView view) {
        this.view = view;
        this.api = new ForumApi2();
    }

    @Override
    public void submitPublishParams(Map<String, Object> parameter) {
        MediaType JSON = MediaType.parse("application/json");
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(JSON,
                !(gson instanceof Gson) ? gson.toJson(parameter) : NBSGsonInstrumentation.toJson(gson, parameter));
        NetRequestHelper.request("", api.publishTopic(body), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
                view.onPublishStarted();
            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // The busy state ends before the null check, so it is cleared even when the
                // response carries no data.
                view.onPublishFinished();
                if (data != null) {
                    // A non-null response is cast to PublicTopicResp without a type check, and
                    // only its topicId is passed on.
                    String topicId = ((PublicTopicResp) data).topicId;
                    view.onPublishSucceeded(topicId);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.onPublishFinished();
                // An APIRuntimeError's message goes to the view as is; any other failure produces
                // a fixed fallback message.
                if (e instanceof YCCallAdapter.APIRuntimeError) {
                    YCCallAdapter.APIRuntimeError e1 = (YCCallAdapter.APIRuntimeError) e;
                    view.onPhotoUploaded(e1.getMessage());
                } else {
                    view.onPhotoUploaded("发布失败");
                }
            }

            @Override
            public boolean canReceive() {
                return view.hasSelection();
            }
        });
    }

    /**
     * 图片上传成功后回调给接口
     */
    @Override
    public void uploadTopicPhoto(final TopicPhotoModel localMedia) {
        // The busy state starts before the image file is resolved, and each exit path below calls
        // onPublishFinished or onPublishReset, or on success onPhotoListCleared. The path is read
        // once and is written back into localMedia after a successful upload.
        view.onPublishStarted();
        final String localPath = localMedia.localMedia.getPath();
        GalleryHelper.getInstance().getImageFile(localPath)
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(File file) {
                        // Each emitted file starts its own upload, and onSubscribe keeps no
                        // reference to the file lookup, so that lookup is not registered with
                        // add().
                        uploadFile(file);
                    }

                    private void uploadFile(File file) {
                        // A missing or nonexistent file ends the busy state and returns.
                        if (file == null || !file.exists()) {
                            view.onPublishFinished();
                            return;
                        }
                        Map<String, RequestBody> map = new LinkedHashMap<>();
                        // The key closes the quoted field name and appends a filename attribute.
                        // When it is written as name="<key>", a file photo.jpg gives the part
                        // name="file";filename="photo.jpg".
                        map.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        io.reactivex.Observable<HttpResult<UploadImageResp>> observable = api.uploadImage(map);
                        add(NetRequestHelper.request("", observable, new RequestCallback() {
                            @Override
                            public void onRequestStart(String tag) {
                                view.onPublishStarted();
                            }

                            @Override
                            public void onRequestSuccess(String tag, Object data) {
                                if (data != null) {
                                    UploadImageResp resp = (UploadImageResp) data;
                                    // The uploaded entry keeps both the local path and the
                                    // server's url, size and full url; the full url is copied into
                                    // content as well as fullPath.
                                    localMedia.localPath = localPath;
                                    localMedia.path = resp.url;
                                    localMedia.width = resp.width;
                                    localMedia.height = resp.height;
                                    localMedia.fullPath = resp.fullurl;
                                    localMedia.content = resp.fullurl;
                                    view.onPhotoListCleared();
                                }
                            }

                            @Override
                            public void onRequestFail(String tag, Throwable e) {
                                // A failed upload only calls onPublishReset; localMedia keeps its
                                // earlier field values.
                                view.onPublishReset();
                            }

                            @Override
                            public boolean canReceive() {
                                return view.hasSelection();
                            }
                        }));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.onPublishFinished();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void toggle() {

    }

    @Override
    public void uploadPhotoByPath(String path) {
        // The path is used only as the request tag, and the request body is an empty map; the
        // request is not passed to add().
        NetRequestHelper.request(path, api.fetchUserState(new HashMap<>()),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String tag) {
                    }

                    @Override
                    public void onRequestSuccess(String tag, Object data) {
                        // The response data is ignored, and the view receives only the tag, which
                        // is the path given to uploadPhotoByPath.
                        view.onPhotoUploadFailed(tag);
                    }

                    @Override
                    public void onRequestFail(String tag, Throwable e) {
                        view.onPublishError(e);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                });
    }

    @Override
    public void uploadPhotoByIndex(final String tag, int forumId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        add(NetRequestHelper.request(tag, api.fetchModulesAndRoles(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {

            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // Anything other than a ModulesAndRoleBean, null included, is reported through
                // onPublishFailed with a new empty Exception.
                if (data instanceof ModulesAndRoleBean) {
                    view.onPublishPermissionLoaded(tag, (ModulesAndRoleBean) data);
                } else {
                    view.onPublishFailed(tag, new Exception());
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.onPublishFailed(tag, e);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * Returns without changing any state when the layout is null or the list is empty. Otherwise
     * it replaces postTypes and rebuilds every tab. With hasSecondTab and three types, only tab 1
     * is styled as selected, and currentTypeId becomes the id of the second type.
     */
    public void setupTabs(TabLayout tabLayout, List<PublicPostTypeModel> models, final boolean hasSecondTab) {
        if (tabLayout == null || CollectionUtils.isEmpty(models)) {
            return;
        }
        postTypes = models;
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeAllTabs();
        for (int i = 0; i < postTypes.size(); i++) {
            PublicPostTypeModel typeModel = postTypes.get(i);
            String typeName = typeModel.name;
            TabLayout.Tab tab = tabLayout.newTab();
            TabStyler.initTab(tab, typeName);
            // If hasSecondTab is true but only one type exists, no tab is styled as selected, and
            // currentTypeId keeps its previous value.
            if (hasSecondTab) {
                if (i == 1) {
                    TabStyler.selectTab(tab);
                    currentTypeId = typeModel.id;
                } else {
                    TabStyler.deselectTab(tab);
                }
            } else {
                if (i == 0) {
                    TabStyler.selectTab(tab);
                    currentTypeId = typeModel.id;
                } else {
                    TabStyler.deselectTab(tab);
                }
            }
            tabLayout.addTab(tab);
        }

        // TabLayout selects the first tab added by default, so tab 1 has to be selected
        // explicitly. The listener is registered after this point, so neither selection reaches
        // it.
        if (hasSecondTab && tabLayout.getTabCount() > 1) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isSelected()) {
                    TabStyler.selectTab(tab);

                    int position = tab.getPosition();
                    // postTypes is the list from the latest setupTabs call, and the tab position
                    // indexes straight into it.
                    PublicPostTypeModel publicPostTypeModel = postTypes.get(position);
                    List<String> contentList = publicPostTypeModel.contentList;

                    currentTypeId = publicPostTypeModel.id;
                    // A type with no saved list yields a fresh empty list, which sends it to the
                    // template branch below.
                    List<TopicPhotoModel> topicPhotoModels = contentCache.get(currentTypeId, new ArrayList<>());
                    // previousTypeId starts at 0, so this branch is taken unless both ids are
                    // negative; in that case the view only receives the new type id.
                    if (previousTypeId >= 0 || currentTypeId >= 0) {
                        // The template is built only when the saved list is empty, so content
                        // saved by onTabUnselected is reused as it was left.
                        if (CollectionUtils.isEmpty(topicPhotoModels)) {
                            topicPhotoModels = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(contentList)) {
                                // Each template line becomes a pair: a hint entry of type -1
                                // holding the line, then an input entry of type 1 with a fixed
                                // hint. Two lines give four entries.
                                for (int j = 0; j < contentList.size(); j++) {
                                    TopicPhotoModel photoTitle = new TopicPhotoModel();
                                    photoTitle.hint = contentList.get(j);
                                    photoTitle.type = -1;
                                    TopicPhotoModel photoContent = new TopicPhotoModel();
                                    photoContent.hint = "请填写";
                                    photoContent.type = 1;
                                    topicPhotoModels.add(photoTitle);
                                    topicPhotoModels.add(photoContent);
                                }
                            } else {
                                // With no template lines, the list holds a single input entry of
                                // type 1 with a fixed multi-line hint.
                                TopicPhotoModel photoTitle = new TopicPhotoModel();
                                photoTitle.hint = "请输入内容（每20s自动保存）\n精华帖标准：200字15图以上\n精选日报标准：400字30图以上";
                                photoTitle.type = 1;
                                topicPhotoModels.add(photoTitle);
                            }
                            // The new list is cached at once, so selecting the same type again
                            // returns this list instead of a new template.
                            contentCache.put(currentTypeId, topicPhotoModels);
                        }
                        view.onTopicPhotosLoaded(topicPhotoModels, currentTypeId);
                    } else {
                        view.onPhotoCountChanged(currentTypeId);
                    }

                    currentTabPosition = position;
                    // Only positions 2 and 3 send a tracking event, each with its own fixed event
                    // name; other positions record the position only.
                    if (currentTabPosition == 2) {
                        EventTracker.track("tichejinghuamoban");
                    } else if (currentTabPosition == 3) {
                        EventTracker.track("yongchejinghuamoban");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (isSelected()) {
                    TabStyler.deselectTab(tab);
                    int position = tab.getPosition();
                    previousTypeId = postTypes.get(position).id;
                    // The view's current entries are stored under the type id of the tab being
                    // left. This must run before onTabSelected reads the cache, or the edits made
                    // on that tab are lost.
                    List<TopicPhotoModel> photoModels = view.getSelectedTopicPhotos();
                    contentCache.put(previousTypeId, photoModels);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void loadPostTypes(final boolean hasSecondTab) {
        io.reactivex.Observable<HttpResult<List<PublicPostTypeModel>>> publicPostTypes = api.fetchPublicPostTypes();
        add(HttpClient.request(publicPostTypes)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        // The raw HttpResult is handed on unchecked; a null result or null data is
                        // treated as an error, with hasSecondTab carried through to the view.
                        onResult(tag, (HttpResult) data);
                    }

                    public void onResult(String tag, HttpResult<List<PublicPostTypeModel>> result) {
                        if (result == null || result.data == null) {
                            view.onPublishErrorHandled(new Throwable(), hasSecondTab);
                        } else {
                            view.onPostTypesLoaded(result.data, hasSecondTab);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        view.onPublishErrorHandled(throwable, hasSecondTab);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Returns the live array itself, so changes made by the caller are seen here.
     */
    public SparseArray<String> getTypeNameCache() {
        return typeNameCache;
    }

    public int getCurrentTypeId() {
        return currentTypeId;
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }
}
