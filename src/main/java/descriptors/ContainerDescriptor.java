/*
 * Classifier that is also a property and annotated descriptor and returns its ClassData.
 */
package descriptors;

public interface ContainerDescriptor
    extends ClassifierDescriptor, PropertyDescriptor, AnnotatedDescriptor {

  ClassData getClassData();
}
