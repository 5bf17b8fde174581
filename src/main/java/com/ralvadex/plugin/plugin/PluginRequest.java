/* Stand-in for the plugin SDK (not served; loads plugin APKs at run time): a request a plugin asks
 * the host to send (an address and form fields, or an event to track). */
package com.ralvadex.plugin.plugin;

import java.util.HashMap;

public class PluginRequest {
    public int event;
    public String url;
    public HashMap<String, String> params;
}
