/*
 * Classifier with a Name, a default BaseDescriptor type and a vararg flag.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ValueParameterDescriptor
    extends ClassifierDescriptor {

  Name getName();

  BaseDescriptor getDefaultType();

  boolean isVararg();
}
