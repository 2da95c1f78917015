/*
 * Container descriptor with a hidden flag and a BaseDescriptor type.
 */
package descriptors;

public interface PropertyLike extends ContainerDescriptor {

  boolean isHidden();

  BaseDescriptor getType();
}
