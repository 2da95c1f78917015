package descriptors;

import cc.f1_2;

/**
 * Declaration exposing const, lateinit and operator flags plus its type reference.
 */
public interface PropertyDescriptor extends DeclarationDescriptor {

  boolean isConst();

  boolean isLateinit();

  boolean isOperator();

  f1_2 getTypeRef();
}
