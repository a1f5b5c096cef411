/*
 * Holds int resource ids as named static constants, so code can refer to a resource by field name
 * instead of a literal number. The class is final, has no methods and is only read from. Most
 * fields are compile-time constants with inline initializers. nexus4 and nexus7 are instead set in
 * the static initializer, so those two are read when the class is initialized rather than copied
 * into callers at compile time.
 */
package com.app.resources;

/**
 * Class providing access to direct references of resource ids.
 */
public final class ResourceIds {

    /**
     * The common_ group: ids here mostly run one apart, but they are listed by meaning, not by
     * value.
     */
    public static final int common_google_play_services_install_title           = 2131034126;
    public static final int common_google_play_services_install_text_phone      = 2131034127;
    public static final int common_google_play_services_install_text_tablet     = 2131034128;
    public static final int common_google_play_services_install_button          = 2131034129;
    public static final int common_google_play_services_enable_title            = 2131034130;
    public static final int common_google_play_services_enable_text             = 2131034131;
    public static final int common_google_play_services_enable_button           = 2131034132;
    public static final int common_google_play_services_update_title            = 2131034133;
    public static final int common_google_play_services_update_text             = 2131034134;
    /**
     * This value is out of sequence with its neighbours, so no code should derive one id from
     * another by adding an offset.
     */
    public static final int common_google_play_services_update_button           = 2131034143;
    public static final int common_google_play_services_network_error_title     = 2131034135;
    public static final int common_google_play_services_network_error_text      = 2131034136;
    public static final int common_google_play_services_invalid_account_title   = 2131034137;
    public static final int common_google_play_services_invalid_account_text    = 2131034138;
    public static final int common_google_play_services_unknown_issue           = 2131034139;
    public static final int common_google_play_services_unsupported_title       = 2131034140;
    public static final int common_google_play_services_unsupported_text        = 2131034141;
    public static final int common_google_play_services_unsupported_date_text   = 2131034142;
    public static final int common_signin_button_text                           = 2131034144;
    public static final int common_signin_button_text_long                      = 2131034145;

    /**
     * As above, declaration order does not follow numeric order here; for example,
     * needs_enabling_title holds a value between two ids declared above it.
     */
    public static final int auth_client_using_bad_version_title                 = 2131034146;
    public static final int auth_client_needs_installation_title                = 2131034148;
    public static final int auth_client_needs_update_title                      = 2131034149;
    public static final int auth_client_needs_enabling_title                    = 2131034147;
    public static final int auth_client_requested_by_msg                        = 2131034151;
    public static final int auth_client_play_services_err_notification_msg       = 2131034150;
    public static final int location_client_powered_by_google                    = 2131034152;
    /**
     * These are blank finals, which the compiler requires to be assigned exactly once in the
     * static block below. Because they are not constant variables, they cannot serve as case
     * labels in a switch.
     */
    public static final int nexus4;
    public static final int nexus7;
    public static final int app_name  = 2131034112;

    static {
        nexus4 = 2131034153;
        nexus7 = 2131034154;
    }
}
