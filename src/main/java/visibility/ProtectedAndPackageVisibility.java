/*
 * Kotlin reflection visibility for Java members that are both protected and package-visible,
 * normalized to protected and marked public-API in the constructor.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedAndPackageVisibility extends Visibility {
   public static final ProtectedAndPackageVisibility instance = new ProtectedAndPackageVisibility();

   @Override
   public final Visibility normalize() {
      return Visibilities.Protected.INSTANCE;
   }

   @Override
   public final Integer compareTo(Visibility visibility) {
      if (this.equals(visibility)) {
         return 0;
      } else {
         // Against internal it returns null, which marks the two as not comparable; against
         // private kinds it returns 1, and otherwise -1.
         return visibility == Visibilities.Internal.INSTANCE ? null : (visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE ? 1 : -1);
      }
   }

   @Override
   public final String getInternalDisplayName() {
      return "protected/*protected and package*/";
   }

   public ProtectedAndPackageVisibility() {
      super("protected_and_package", true);
   }
}
