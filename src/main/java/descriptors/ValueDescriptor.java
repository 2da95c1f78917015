/*
 * Base descriptor that returns its owning BaseDescriptor.
 */
package descriptors;

public interface ValueDescriptor extends BaseDescriptor {

  BaseDescriptor getOwner();
}
