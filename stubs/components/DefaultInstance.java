// Stand-in for the library class that the InstanceFactory merged into app/util2/Intrinsics.kt
// builds (see provider/InstanceFactory.java); which class it is has not been found. Only the
// constructor Intrinsics.kt calls.
package components;

public class DefaultInstance {
    public DefaultInstance() {
    }
}
