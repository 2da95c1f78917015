// Stand-in for a library interface that R8 merged into app/util2/Intrinsics.kt: a factory with one
// no-argument method giving a fresh instance. Which library and interface it is has not been found,
// so the names are the tree's. Only the member Intrinsics.kt implements.
package provider;

public interface InstanceFactory {
    Object createNewInstance();
}
