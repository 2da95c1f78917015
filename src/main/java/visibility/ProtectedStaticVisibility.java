package visibility;

import cc.e1_2;
import cc.f1_2;

/**
 * Singleton visibility rendered as protected. It inherits comparison from f1_2 and maps to
 * e1_2.g_2.c through c.
 */
public final class ProtectedStaticVisibility extends f1_2 {
   public static final ProtectedStaticVisibility instance = new ProtectedStaticVisibility();

   @Override
   public final f1_2 c() {
      return e1_2.g_2.c;
   }

   @Override
   public final String b() {
      return "protected/*protected static*/";
   }

   public ProtectedStaticVisibility() {
      super("protected_static", true);
   }
}
