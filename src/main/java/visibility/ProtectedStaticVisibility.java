/*
 * Kotlin reflection visibility for Java protected static members, normalized to protected; it
 * keeps the base class's compareTo, unlike the two package-related variants.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedStaticVisibility extends Visibility {
   public static final ProtectedStaticVisibility instance = new ProtectedStaticVisibility();

   @Override
   public final Visibility normalize() {
      return Visibilities.Protected.INSTANCE;
   }

   @Override
   public final String getInternalDisplayName() {
      return "protected/*protected static*/";
   }

   public ProtectedStaticVisibility() {
      super("protected_static", true);
   }
}
