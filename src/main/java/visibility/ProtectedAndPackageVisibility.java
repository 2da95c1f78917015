package visibility;

import cc.e1_2;
import cc.f1_2;

/**
 * Singleton visibility, rendered as protected, that c maps to e1_2.g_2.c.
 */
public final class ProtectedAndPackageVisibility extends f1_2 {
   public static final ProtectedAndPackageVisibility instance = new ProtectedAndPackageVisibility();

   @Override
   public final f1_2 c() {
      return e1_2.g_2.c;
   }

   @Override
   public final Integer a(f1_2 visibility) {
      // Against e1_2.b_2.c the result is null, meaning no ordering. Otherwise the comparison
      // matches PackageVisibility.
      if (this.equals(visibility)) {
         return 0;
      } else {
         return visibility == e1_2.b_2.c ? null : (visibility == e1_2.e_2.c || visibility == e1_2.f_2.c ? 1 : -1);
      }
   }

   @Override
   public final String b() {
      return "protected/*protected and package*/";
   }

   public ProtectedAndPackageVisibility() {
      super("protected_and_package", true);
   }
}
