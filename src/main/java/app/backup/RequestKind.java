/*
 * Maps integer codes to operation names and to modes.
 */
package app.backup;

public final class RequestKind {

    /**
     * Codes outside 1 to 3 return the text "null", not a null reference.
     */
    public static String toName(int restApi) {
        switch (restApi) {
            case 1:
                return "UPLOAD";
            case 2:
                return "DELETE";
            case 3:
                return "UPDATE";
            default:
                return "null";
        }
    }

    /**
     * Only codes 1 and 2 are accepted, each returned unchanged.
     */
    public static int toMode(int restApi) {
        switch (restApi) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                // Throwing null raises a NullPointerException, so code 3 and any other code end
                // here.
                throw null;
        }
    }

}
