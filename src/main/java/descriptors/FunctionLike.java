/*
 * Base descriptor with a display name, a label, an argument list, a nullable flag and a ClassScope
 * parent.
 */
package descriptors;

import java.util.List;

public interface FunctionLike extends BaseDescriptor {

  String getDisplayName();

  List<BaseDescriptor> getArguments();

  boolean isNullable();

  String getLabel();

  ClassScope getParent();
}
