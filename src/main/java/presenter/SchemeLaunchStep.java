/*
 * Handles launches from a URI scheme: parseActivity returns the intent's data URI as a string and
 * records it in LaunchConfig, and openFallback opens home with the k_c_a value taken from the
 * launch URI that LaunchManager holds.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralvadex.data.DataManager;
import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.launch.LaunchConfig;
import com.drarono.autoeasy.launch.LaunchManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchemeLaunchStep extends BaseRouteHandler {

    @Override
    public void prepareData() {
        DataManager.getInstance().source = "schemaschema";
    }

    @Override
    protected String getRouteName() {
        return "schema";
    }

    @Override
    public void openFallback() {
        String channel = LaunchManager.getInstance().getLaunchUri();
        BPApplication.launchHome(extractQueryParam(channel, "k_c_a"));
    }

    @Override
    public String parseActivity(Activity activity) {
        Intent data = activity.getIntent();
        // No intent or no data URI yields null and leaves LaunchConfig unchanged.
        if (data == null || data.getData() == null) {
            return null;
        }
        final Uri param = data.getData();
        LaunchConfig.getInstance().setScheme(param.toString());
        return param.toString();
    }

    @Override
    public String parseUrl(String url) {
        return null;
    }

    /**
     * 返回 link 中参数 name 的值，没有则返回 null
     */
    private static String extractQueryParam(String link, String name) {
        // Appending & lets a final parameter match the trailing & the pattern needs. Only letters
        // and digits match: for a?x=1&k_c_a=ab12 the match is &k_c_a=ab12&, the split gives ab12&
        // and removing & leaves ab12; a value like ab-12 fails the pattern, so null is returned.
        String tempUrl = link + "&";
        String patternStr = "(\\?|&){1}#{0,1}" + name + "=[a-zA-Z0-9]*(&{1})";
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(tempUrl);
        String value = null;
        if (m.find()) {
            System.out.println(m.group(0));
            value = m.group(0).split("=")[1];
            value = value.replace("&", "");
        }
        return value;
    }
}
