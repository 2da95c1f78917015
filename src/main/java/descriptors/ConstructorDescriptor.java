/*
 * Container and parameter owner whose getParameters returns ValueParameterDescriptor elements.
 */
package descriptors;

import java.util.List;

public interface ConstructorDescriptor extends ContainerDescriptor, ParameterOwner {

  List<ValueParameterDescriptor> getParameters();
}
