package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the store's tab pages: the fragment callbacks hand on to the page's own hooks
 * (initializeFragment on create, createFragmentView and setupViews for the view, and the
 * start/resume/pause hooks). isNeedUpdate asks the page to refresh on its next start.
 */
public abstract class BaseFragment extends Fragment implements TabPage {
    public boolean isNeedUpdate;

    public abstract View createFragmentView(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews(View view, Bundle savedInstanceState);

    public abstract void initializeFragment();

    public abstract void onFragmentStart();

    public abstract void onFragmentResume();

    public abstract void onFragmentPause();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createFragmentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        onFragmentStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        onFragmentPause();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
