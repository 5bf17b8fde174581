/*
 * Receives bundle events and turns them into app-level effects. Login and logout update launch and
 * user reporting and post UserTabChange. Tab-dot events post ShowTabPoint or HideTabPoint, and
 * channel events set the ChannelViewManager channel. All posting goes through the default
 * EventBus, and parse failures are logged, not rethrown. A single instance is created lazily and
 * passed to BundleManager at init.
 */
package presenter;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.BPApplication;
import com.ralvadex.carmodel.bean.ChannelEvent;
import com.drarono.autoeasy.model.HideTabPoint;
import com.drarono.autoeasy.model.ShowTabPoint;
import com.drarono.autoeasy.model.UserTabChange;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.autoeasy.tools.ChannelViewManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

@NBSInstrumented
public class TabEventHandler implements com.drarono.bundleforhost.BundleEventListener {

    private static TabEventHandler instance;

    public static TabEventHandler getInstance(){
        if(instance == null){
            instance = new TabEventHandler();
        }
        return instance;
    }

    @Override
    public void onEvent(BundleEvent event) {
        // Event types not listed fall to the empty default and are ignored.
        switch (event.getType()){
            case 1001://登录
                // launchSource is assigned before reportLaunch, so the launch is reported with the
                // login source.
                BPApplication.launchSource = "login";
                BPApplication.needLogin = false;
                reportUser();
                BPApplication.reportLaunch();
                EventBus.getDefault().post(new UserTabChange(true));
                break;
            case 1002://登出
                // Cookies are cleared before reportUser refreshes push and the user parameters.
                CookieSynchronizer.clearCookies();
                reportUser();
                EventBus.getDefault().post(new UserTabChange(false));
                break;
            case 2000:
                try {
                    // The event data must parse as an int. A non-numeric or null string is caught
                    // and logged, and no event is posted.
                    int type = Integer.parseInt(event.getData());
                    ShowTabPoint showTabPoint = new ShowTabPoint(type);
                    EventBus.getDefault().post(showTabPoint);
                } catch (Exception e) {
                    Logger.error("显示红点", "iEventParser.event() 解析异常");
                }
                break;
            case 2001:
                try {
                    int hideType = Integer.parseInt(event.getData());
                    HideTabPoint hideTabPoint = new HideTabPoint(hideType);
                    EventBus.getDefault().post(hideTabPoint);
                } catch (Exception e) {
                    Logger.error("隐藏红点", "iEventParser.event() 解析异常");
                }
                break;
            case 2004:
                try {
                    String eventString = event.getData();
                    // Empty data ends onEvent without logging. Any failure in JSON parsing or in
                    // the setChannel call is caught and logged below.
                    if(StringUtils.isEmpty(eventString)){
                        return;
                    }
                    Gson gson = new Gson();
                    ChannelEvent channelEvent = NBSGsonInstrumentation.fromJson(gson, eventString, ChannelEvent.class);
                    ChannelViewManager.getInstance().setChannel(channelEvent.getChannelFrom(), channelEvent.getChannelName(), channelEvent.getChannelBackScheme());
                }catch (Exception e){
                    Logger.error("渠道", "iEventParser.event() 解析异常");
                }
                break;
            default:
        }
    }

    private void reportUser() {
        // The push refresh runs first and outside the try, so only the uid lookup and the
        // parameter update are guarded.
        com.drarono.autoeasy.push.PushHelper.refresh();
        HashMap<String, Object> params = new HashMap<>();
        try {
            params.put("uid", AppServiceRouter.getUserId());
            Eventor.updateParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
