// Stand-in for androidx.databinding:databinding-runtime (not served here): the component interface
// the generated binding classes pass around; no binding adapter of this app needs one.
package androidx.databinding;

public interface DataBindingComponent {
}
