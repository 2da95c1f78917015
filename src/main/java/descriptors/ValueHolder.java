/*
 * ConstructorLike that carries a value typed only as Object.
 */
package descriptors;

public interface ValueHolder extends ConstructorLike {

  Object getValue();
}
