/*
 * Container descriptor with a BaseDescriptor receiver, a delegated flag and a no-result resolve.
 */
package descriptors;

public interface ReceiverDescriptor extends ContainerDescriptor {

  void resolve();

  BaseDescriptor getReceiver();

  boolean isDelegated();
}
