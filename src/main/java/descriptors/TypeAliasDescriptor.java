/*
 * ConstructorLike that exposes its underlying type as a BaseDescriptor.
 */
package descriptors;

public interface TypeAliasDescriptor extends ConstructorLike {

  BaseDescriptor getUnderlyingType();
}
