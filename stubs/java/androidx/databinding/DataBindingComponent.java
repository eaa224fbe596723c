package androidx.databinding;

/**
 * Stand-in for the interface that the data binding compiler generates into each app. The app's
 * DataBinderMapperImpl names it; no binding adapter of the app or its libraries is an instance
 * method, so the generated interface has no members.
 */
public interface DataBindingComponent {
}
