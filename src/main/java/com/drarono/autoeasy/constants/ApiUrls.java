package com.drarono.autoeasy.constants;

/**
 * Server addresses of the car-series pages, rankings and user settings.
 */
public class ApiUrls {

    public static final String RANKING_LIST_URL = "http://carapi.app.example/car/getranklist";
    /** Takes the series id. */
    public static final String FULI_CARD_URL = "http://carapi.app.example/car/getwelfarecard?serialid=%s";
    public static final String SELECTED_CARS_CARD_URL = "http://carapi.app.example/car/getselectedcarscard";
    public static final String GROUP_CHAT_INFO_URL = "http://api.carapp.example/chat/getgroupchatinfo";
    public static final String FAVORITES_CAR_LIST_URL = "http://api.carapp.example/fav/getfavoritescarlist";

    public static final String SET_PUSH = "http://api.carapp.example/user/setpush";
    public static final String PRACTITIONER_IDENTITY = "http://api.carapp.example/user/practitioneridentity";

    private ApiUrls() {
    }

    /** Addresses of the group chats. */
    public static class chat {
        public static final String SERIAL_GROUP_CHAT_URL = "http://api.carapp.example/chat/getserialgroupchat";
    }
}
