/*
 * ConstructorLike that also exposes a ClassId and a package name typed as Name rather than FqName.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassNameHolder extends ConstructorLike {

  Name getPackageFqName();

  ClassId getClassId();
}
