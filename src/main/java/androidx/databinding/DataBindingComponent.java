package androidx.databinding;

/**
 * The component the data binding compiler would generate to hand binding adapters to bindings.
 * The app's layouts use no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
