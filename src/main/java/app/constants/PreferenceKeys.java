/*
 * Names of stored preference entries, as interface constants. Values mix snake_case, camelCase and
 * one upper-case key. The value of selectedSupplier equals the literal that
 * SupplierItemClickListener writes.
 */
package app.constants;

public interface PreferenceKeys {
    String token = "token";
    String city = "city";
    String lastLoginAccount = "last_login_account";
    String userId = "user_id";
    String roles = "roles";
    String contactUploadTime = "contactUploadTime";
    String installedAppUploadTime = "installedAppUploadTime";
    String showUpdateDialog = "show_update_dialog";
    String firstActiveTime = "first_active_time";
    String daylightOnwork = "daylight_onwork";
    String daylightOffwork = "daylight_offwork";
    String nightOnwork = "night_onwork";
    String nightOffwork = "night_offwork";
    String defaultMap = "default_map";
    String hadReadRules = "HAD_READ_RULES";
    String searchingHistory = "searching_history";
    String environment = "environment";
    String selectedSupplier = "selectedSupplier";
}
