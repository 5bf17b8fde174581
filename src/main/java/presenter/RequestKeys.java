/*
 * Names of the request parameters sent with login and account calls. Several values differ from
 * each other only by case or separator, such as USERID against USER_ID, USERNAME against
 * USER_NAME, and ACCESS_TOKEN against ACCESS_TOKEN_RAW, so each spelling is a separate key and the
 * two cannot be swapped. API_VERSION and R_KEY hold single-letter names, LOGIN_TYPE begins with a
 * capital, and AUTHORIZED_TICKET is hyphenated, unlike the rest. Like every interface field these
 * are inlined into callers at compile time.
 */
package presenter;

/**
 * 请求的参数名字
 */
public interface RequestKeys {

    String MESSAGE = "message";
    String ID = "id";
    String TOKEN = "token";
    String SOURCE = "source";
    String FILE = "file";
    String PATH = "path";
    String LENGTH = "length";
    String TYPE = "type";
    String API_VERSION = "v";
    String R_KEY = "r";
    String ADD = "add";
    String TITLE = "title";
    String NAME = "name";
    String COUNT = "count";
    String CONTENT = "content";
    String WIDTH = "width";
    String STYLE = "style";
    String DATA = "data";
    String OPEN_ID = "openId";
    String USERID = "userid";
    String OS = "os";
    String CONFIG = "config";
    String USERNAME = "username";
    String ALIAS = "alias";
    String FROM = "from";
    String GENDER = "gender";
    String PHONE = "phone";
    String VERSION = "version";
    String MAC = "mac";
    String MODEL = "model";
    String SHOW_NAME = "showName";

    String CODE = "code";
    String DEVICE_ID = "deviceId";
    String IP = "ip";
    String IMEI = "imei";
    String LOGIN_TYPE = "LoginType";
    String REAL_NAME = "realName";
    String NICKNAME = "nickname";
    String OBJECT = "object";
    String USER_ID = "userId";
    String AVATAR = "avatar";

    String AUTHORIZED_TICKET = "Authorized-Ticket";
    String LOGIN_NAME = "loginName";
    String USER_PWD = "userPwd";
    String USER_NAME = "userName";
    String NEW_PWD = "newPwd";
    String MOBILE_TOKEN = "mobileToken";
    String GY_UID = "gyUid";
    String CITY_NAME = "cityName";
    String GE_TUI_TOKEN = "geTuiToken";
    String CITY_ID = "cityId";
    String SELECTED_USER_ID = "selectedUserId";
    String FOLLOWED_USER_ID = "followedUserId";
    String SELECTED_TYPE = "selectedType";
    String ANOTHER_USER_ID = "anotherUserId";
    String MEDIA_UID = "mediaUid";
    String OTHER_USER_ID = "otherUserId";
    String FRIEND_ID = "friendId";
    String INDEX = "index";
    String RECOMMEND_COUNT = "recommendCount";
    String ACCESS_TOKEN = "accessToken";
    String ACCESS_TOKEN_RAW = "access_token";
    String URL = "url";
    String MOBILE = "mobile";
}
