// Stand-in for androidx.databinding.library.baseAdapters.BR (databinding-adapters, served by no registry
// here): only the id the bindings use. Field id 0 means "the whole object changed".
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
