/*
 * Identity lookups. A category's name is its number as a decimal string (3 gives "3"), and a
 * dimension's index is the number itself.
 */
package app.device;

/**
 * The analytics lookups AnalyticsTracker calls as app.analytics.CategoryNames.getCategoryName and
 * app.analytics.DepositState.getDimensionIndex: event category to its name, dimension to its Google
 * Analytics custom-dimension index: the category name is its code and the dimension index is the
 * dimension's own number (1 to 30 in the callers).
 */
public final class CategoryNames {

    public static String getCategoryName(int category) {
        return String.valueOf(category);
    }

    public static int getDimensionIndex(int dimension) {
        return dimension;
    }
}
