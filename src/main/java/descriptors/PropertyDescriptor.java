/*
 * Declaration descriptor with three boolean flags; getTypeRef returns a Kotlin Visibility.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface PropertyDescriptor extends DeclarationDescriptor {

  boolean isConst();

  boolean isLateinit();

  boolean isOperator();

  Visibility getTypeRef();
}
