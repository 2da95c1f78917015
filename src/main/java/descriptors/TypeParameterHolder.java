/*
 * Base descriptor whose getTypeParameter returns KotlinBuiltIns rather than a descriptor.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public interface TypeParameterHolder extends BaseDescriptor {

  KotlinBuiltIns getTypeParameter();
}
