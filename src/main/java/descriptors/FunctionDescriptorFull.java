/*
 * Container with parameters, a BaseDescriptor return type, value parameters and a suspend flag.
 */
package descriptors;

import java.util.List;

public interface FunctionDescriptorFull extends ContainerDescriptor, ParameterOwner {

  BaseDescriptor getReturnType();

  List<ValueParameterDescriptor> getValueParameters();

  boolean isSuspend();
}
