package unnamed;

/**
 * Lifecycle owner that also hands out a dispatcher for back-press handling.
 */
public interface BackPressedOwner extends LifecycleOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
