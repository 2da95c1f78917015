/*
 * Holds static helpers for building requests: a checked Boolean read from a ValueStore accessor,
 * and two tables that map codes to strings.
 */
package app.transfer;

import data.ValueStore;
import kotlin.jvm.internal.Intrinsics;

public final class RequestParams {
    public static boolean requireBoolean(ValueStore.Accessor result, int id, String msg) {
        // 指定キーを取得し、null でないことをアサート
        Boolean value = result.getBoolean(id);
        // Fails with msg when the stored value is null, before the unboxing below could throw
        // without a message.
        Intrinsics.checkNotNullExpressionValue(value, msg);
        return value.booleanValue();
    }

    /**
     * Provider: コードに対応するリクエストキー文字列を返す。
     */
    public static String getRequestKey(int code) {
        switch (code) {
            case 1: return "method";
            case 2: return "system_id";
            case 3: return "cpAuoneToken";
            case 4: return "appid";
            case 5: return "calculation_flag";
            case 6: return "file_id";
            case 7: return "file_type";
            case 8: return "media_id";
            case 9: return "delete_base_dtime_code";
            case 10: return "device_id";
            case 11: return "session_id";
            default:
                // Codes outside 1 to 11 throw a NullPointerException instead of returning a
                // default.
                throw null;
        }
    }

    /**
     * Provider: コードに対応する配置名を返す。
     */
    public static String getAlignmentName(int code) {
        switch (code) {
            case 1: return "LEFT";
            case 2: return "CENTER";
            case 3: return "RIGHT";
            default:
                // Codes other than 1 to 3 return the four-letter text "null", not a null
                // reference.
                return "null";
        }
    }
}
