/*
 * Base descriptor with an external flag and an original BaseDescriptor.
 */
package descriptors;

public interface TypeLike extends BaseDescriptor {

  boolean isExternal();

  BaseDescriptor getOriginal();
}
