package descriptors;

import zb.h_2;

/**
 * Descriptor whose only added member returns its type parameter.
 */
public interface TypeParameterHolder extends BaseDescriptor {

  h_2 getTypeParameter();
}
