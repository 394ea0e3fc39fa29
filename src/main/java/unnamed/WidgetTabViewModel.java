package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/** The widget tab's model: the list state the fragment observes, and the list's repository. */
public final class WidgetTabViewModel extends AndroidViewModel {
    /** Placeholder host; the "launcher.server" property points it at a real server. */
    public static final String WIDGET_LIST_URL = "https://cdn.themestore.example/widget_list/cool_widgets.json";

    public final MutableLiveData state = new MutableLiveData();
    public final WidgetRepository repository;

    public WidgetTabViewModel(Application application) {
        super(application);
        this.repository = new WidgetRepository(application, WIDGET_LIST_URL);
    }

    /** The widgets built into the app (WidgetItems): none. */
    public static List builtinWidgets() {
        return new ArrayList();
    }
}
