package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class PackageVisibility extends Visibility {
   public static final PackageVisibility instance = new PackageVisibility();

   @Override
   public final Visibility normalize() {
      return Visibilities.Protected.INSTANCE;
   }

   @Override
   public final Integer compareTo(Visibility visibility) {
      // The 0 case is decided by identity; any other visibility ranks above this one unless it is
      // private or private-to-this.
      if (this == visibility) {
         return 0;
      } else {
         return visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE ? 1 : -1;
      }
   }

   @Override
   public final String getInternalDisplayName() {
      return "public/*package*/";
   }

   public PackageVisibility() {
      super("package", false);
   }
}
