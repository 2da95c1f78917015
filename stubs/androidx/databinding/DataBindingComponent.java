// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, served by no registry here).
// The app declares no adapter instances, so the component has no members; it is only passed along.
package androidx.databinding;

public interface DataBindingComponent {
}
