/*
 * Defines five photo group ids with display names, and a static map from id to name. Each instance
 * holds one group id and name, and defaults to the FACE group.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;
import java.util.HashMap;

public class PhotoCarGroup implements Serializable {
    public static final int FACE =6;
    public static final int INTERIOR=7;
    public static final int SPACE  =8;
    public static final int CHART  =12;
    public static final int OFFICAL  =11;

    public static final String FACE_NAME = "外观";
    public static final String INTERIOR_NAME = "前排";
    public static final String SPACE_NAME = "后排";
    public static final String CHART_NAME = "图解";
    public static final String OFFICAL_NAME = "官方";

    /**
     * GROUP and NAMES are parallel arrays: index i pairs an id with its name, so FACE (6) maps to
     * FACE_NAME and OFFICAL (11) maps to OFFICAL_NAME. Their order and length must match.
     */
    public static final int GROUP[] = {FACE,INTERIOR,SPACE, CHART, OFFICAL};
    public static final String NAMES[] = {FACE_NAME,INTERIOR_NAME,SPACE_NAME, CHART_NAME, OFFICAL_NAME};
    public static HashMap<Integer, String> idNameMap = new HashMap<>();

    static {
        // The loop is bounded by NAMES.length, so a NAMES array longer than GROUP would throw
        // ArrayIndexOutOfBoundsException while the class initializes.
        for(int i = 0 ; i < NAMES.length; i++) {
            idNameMap.put(GROUP[i],NAMES[i]);
        }
    }
    /**
     * These defaults equal FACE and FACE_NAME.
     */
    private int groupid = 6;
    private String groupName = "外观";

    public int getGroupid() {
		return groupid;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
}
