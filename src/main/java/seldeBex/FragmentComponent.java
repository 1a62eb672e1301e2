package seldeBex;

/**
 * Injects members into an {@link SeldeBexFragment}.
 */
public interface FragmentComponent {
    /**
     * HiltBaseFragment.injectIfNeeded calls this at most once per fragment instance.
     */
    void injectFragment(SeldeBexFragment fragment);
}
