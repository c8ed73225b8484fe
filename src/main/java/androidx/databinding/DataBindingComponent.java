package androidx.databinding;

/** The component interface the data-binding compiler generates for an app; this app's bindings use no adapters. */
public interface DataBindingComponent {
}
