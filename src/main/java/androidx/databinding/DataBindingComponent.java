package androidx.databinding;

/**
 * The app's binding component: its layouts use no binding adapters that need instance state, so
 * it declares none.
 */
public interface DataBindingComponent {
}
