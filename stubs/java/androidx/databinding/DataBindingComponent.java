// Stand-in for androidx.databinding.DataBindingComponent (AndroidX data binding runtime), not the real
// library: the marker interface the generated bindings and mappers take; the app defines no adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
