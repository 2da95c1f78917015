package visibility;

import cc.e1_2;
import cc.f1_2;

/**
 * Singleton visibility rendered as public. c returns e1_2.g_2.c as its normalized form.
 */
public final class PackageVisibility extends f1_2 {
   public static final PackageVisibility instance = new PackageVisibility();

   @Override
   public final f1_2 c() {
      return e1_2.g_2.c;
   }

   @Override
   public final Integer a(f1_2 visibility) {
      // Compares equal to itself. Is greater than e1_2.e_2.c and e1_2.f_2.c, and less than
      // anything else.
      if (this == visibility) {
         return 0;
      } else {
         return visibility == e1_2.e_2.c || visibility == e1_2.f_2.c ? 1 : -1;
      }
   }

   @Override
   public final String b() {
      return "public/*package*/";
   }

   public PackageVisibility() {
      super("package", false);
   }
}
