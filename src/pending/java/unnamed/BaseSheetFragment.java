/*
 * Abstract BaseFragment that also implements Sheet and declares no members.
 */
package unnamed;

public abstract class BaseSheetFragment extends BaseFragment implements Sheet {}
