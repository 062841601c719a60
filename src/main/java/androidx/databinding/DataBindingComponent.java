package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it for each app. The app has
 * no instance binding adapters, so the interface has no members.
 */
public interface DataBindingComponent {
}
