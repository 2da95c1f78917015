/*
 * Declaration descriptor that returns its list of ParameterLike entries.
 */
package descriptors;

import java.util.List;

public interface ParameterOwner extends DeclarationDescriptor {

  List<ParameterLike> getParameterList();
}
