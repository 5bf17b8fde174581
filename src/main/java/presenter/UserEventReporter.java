/*
 * Serializes a status and remark as a UserEventBean into JSON and posts the JSON on BundleEventBus
 * under appEvent1005.
 */
package presenter;

import com.ralvadex.carservice.bean.UserEventBean;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;

@NBSInstrumented
public class UserEventReporter {

    public static void reportUserEvent(int status, String remark) {
        UserEventBean bean = new UserEventBean(status, remark);
        Gson gson = GsonProvider.createGson();
        // createGson always returns a non-null Gson, so this test is always true and the
        // NBSGsonInstrumentation.toJson path is the one taken.
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, bean) : gson.toJson(bean);
        BundleEventBus.getInstance().post(EventConstans.appEvent1005, json);
    }
}
