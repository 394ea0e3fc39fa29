package androidx.databinding;

/* The app's data-binding component, which the data-binding compiler writes for each app: no binding adapter of the app needs an instance, so it has no members. */
public interface DataBindingComponent {
}
