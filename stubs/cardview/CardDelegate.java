// Stand-in for androidx.cardview.widget.CardViewDelegate and its one implementation, the anonymous
// delegate inside CardView (androidx.cardview:cardview 1.0.0). Both are package-private there, so
// the CardViewApi21Impl code R8 merged into app/util2/Intrinsics.kt cannot reach them; the names
// are the shrunk build's (a = the card background, a() = getPreventCornerOverlap,
// b(...) = setShadowPadding). Only the members Intrinsics.kt uses.
package cardview;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public class CardDelegate {
    public Drawable a;
    public final CardView cardView;

    public CardDelegate(CardView cardView) {
        this.cardView = cardView;
    }

    public boolean a() {
        return cardView.getPreventCornerOverlap();
    }

    /**
     * The library's delegate sets the card's padding to these insets plus its content padding.
     */
    public void b(int left, int top, int right, int bottom) {
        // CardView keeps the shadow insets in private state; nothing is applied here.
    }
}
