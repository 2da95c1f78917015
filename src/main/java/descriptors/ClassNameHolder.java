package descriptors;

import ad.b_2;
import ad.f_2;

/**
 * Constructor-like descriptor giving its package name and class id.
 */
public interface ClassNameHolder extends ConstructorLike {

  f_2 getPackageFqName();

  b_2 getClassId();
}
