package descriptors;

import ad.c_2;
import mb.l_2;

/**
 * Classifier declaration whose cache can be reset and scope replaced.
 */
public interface MutableDescriptor
    extends ClassifierDescriptor, DeclarationDescriptor {

  void resetCache();

  c_2 getVisibility();

  void setScope(l_2 constructor);
}
