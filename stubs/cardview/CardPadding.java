// Stand-in for the padding helpers of androidx.cardview.widget.RoundRectDrawableWithShadow
// (calculateHorizontalPadding / calculateVerticalPadding, androidx.cardview:cardview 1.0.0), which are
// package-private there, so app/util2/Intrinsics.kt cannot reach them. Same arithmetic.
package cardview;

public final class CardPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private CardPadding() {
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
