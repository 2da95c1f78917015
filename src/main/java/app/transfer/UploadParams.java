/*
 * Maps integer codes to fixed strings. getParamName yields request parameter names for codes 1 to
 * 41, and getCurveName yields one of two curve type names.
 */
package app.transfer;

public final class UploadParams {
    /**
     * Provider: コードに対応するパラメータ名を返す。
     */
    public static String getParamName(int id) {
        // Code 5 gives "session_id" and code 32 gives "file_id". RequestParams.getRequestKey
        // returns the same names under codes 11 and 6, so the two code tables are not
        // interchangeable.
        switch (id) {
            case 1: return "method";
            case 2: return "system_au_id";
            case 3: return "cpAuoneToken";
            case 4: return "appid";
            case 5: return "session_id";
            case 6: return "upload_device_id";
            case 7: return "upload_os";
            case 8: return "upload_os_version";
            case 9: return "upload_device";
            case 10: return "upload_status";
            case 11: return "download_status";
            case 12: return "download_device_id";
            case 13: return "download_os";
            case 14: return "download_os_version";
            case 15: return "download_device";
            case 16: return "network_type";
            case 17: return "file_type";
            case 18: return "media_name";
            case 19: return "hash1";
            case 20: return "hash2";
            case 21: return "directory_path";
            case 22: return "lowest_directory_name";
            case 23: return "taken_dtime";
            case 24: return "saved_dtime";
            case 25: return "sub1";
            case 26: return "sub2";
            case 27: return "sub3";
            case 28: return "media_data";
            case 29: return "media_id";
            case 30: return "file_name";
            case 31: return "file_count";
            case 32: return "file_id";
            case 33: return "file_data";
            case 34: return "format";
            case 35: return "type";
            case 36: return "app_ver";
            case 37: return "os_type";
            case 38: return "os_version";
            case 39: return "device_name";
            case 40: return "inquiry";
            case 41: return "email";
            default:
                // An unknown code such as 0 or 42 throws a NullPointerException.
                throw null;
        }
    }

    /**
     * Provider: コードに対応する種別名を返す。
     */
    public static String getCurveName(int code) {
        // Only 1 and 2 are mapped. Any other code returns the string "null" instead of failing,
        // unlike getParamName.
        switch (code) {
            case 1:
                return "EXPONENTIAL";
            case 2:
                return "LINEAR";
            default:
                return "null";
        }
    }
}
