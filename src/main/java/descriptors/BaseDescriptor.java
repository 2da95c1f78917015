/*
 * Marker interface that adds no members, so implementers expose only what ClassifierDescriptor and
 * its parents declare.
 */
package descriptors;

public interface BaseDescriptor extends ClassifierDescriptor {

}
