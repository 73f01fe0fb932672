/*
 * Shared constants for the app: broadcast action strings prefixed with a package name, three
 * numbered mode values, and short lowercase key strings.
 */
package com.teldatix.mockmap;

public interface Constants {
    /**
     * Every action follows the pattern of package prefix, then ACTION_ or ACTION_ON_, then the
     * event name in capitals.
     */
    String ACTION_AVAILABLE_CONFIG_GOT = "com.teldatix.mockmap.ACTION_ON_AVAILABLE_CONFIG_GOT";
    String ACTION_MOCK_MAP_CREATE = "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_CREATE";
    String ACTION_MOCK_MAP_UPDATE = "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_UPDATE";
    String ACTION_MOCK_MAP_DELETE = "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_DELETE";
    String ACTION_MOCK_ROUTE_CREATE = "com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_CREATE";
    String ACTION_MOCK_POLYGON_CREATE = "com.teldatix.mockmap.ACTION_ON_MOCK_POLYGON_CREATE";
    String ACTION_MOCK_ROUTE_UPDATE = "com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_UPDATE";
    String ACTION_MOCK_MAP_MEMBER_UPDATE = "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_MEMBER_UPDATE";
    String ACTION_MOCK_MARKER_CREATE = "com.teldatix.mockmap.ACTION_ON_MOCK_MARKER_CREATE";
    String ACTION_GO_LOGIN = "com.teldatix.mockmap.ACTION_GO_LOGIN";
    String ACTION_APP_BACKGROUND = "com.teldatix.mockmap.ACTION_ON_APP_BACKGROUND";
    String ACTION_PAY_PAGE_OPENED = "com.teldatix.mockmapp.ACTION_ON_PAY_PAGE_OPENED";

    /**
     * Modes are numbered from 1, so 0 does not match any of them.
     */
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;

    /**
     * Each key's value is the lowercase snake-case form of the constant's name, for example
     * MOCK_MODE maps to "mock_mode".
     */
    String PICK_UP_PROMPT_SHOWN = "pick_up_prompt_shown";
    String POLICY_SHOWN = "policy_shown";
    String MOCK_LOCATION = "mock_location";
    String MAIN_INST_AD_SHOWING_MILLIS = "main_inst_ad_showing_millis";
    String HELP_SHOWN = "help_shown";
    String NO_PROMPT_ACCESS_BACKGROUND_LOCATION = "no_prompt_access_background_location";
    String LAST_SELECT_CITY = "last_select_city";
    String MAIN_SPLASH_AD_SHOWING_MILLIS = "main_splash_ad_showing_millis";
    String MOCK_MODE = "mock_mode";
    String MOCK_JITTER_ENABLED = "mock_jitter_enabled";
    String BACKGROUND_MOCK_ENABLED = "background_mock_enabled";
    String PERSONAL_ADS_ENABLED = "personal_ads_enabled";
    String SHOW_LEAVE_MESSAGE_FOR_CUSTOMER_SERVICE = "show_leave_message_for_customer_service";
    /**
     * These generic keys (url, title, latitude, longitude and the object keys below) are plain
     * words with no prefix.
     */
    String URL = "url";
    String TITLE = "title";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String LOCATION_INFO = "location_info";
    String MOCK_MAP = "mock_map";
    String MOCK_ROUTE = "mock_route";
    String MOCK_MARKER = "mock_marker";
    String NEED_PICK_DETAIL = "need_pick_detail";
    String POLYGON = "polygon";
    String CAN_OPEN_IN_BROWSER = "can_open_in_browser";
    String SHOW_CUSTOM_SPLASH_ONLY = "show_custom_splash_only";
    String FORCED_TO_LOGOUT = "forced_to_logout";
}
