package androidx.databinding;

/**
 * The app's binder mapper that DataBindingUtil loads by this name (the build tools generate it in
 * an app; written here): it merges the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lib.widgetbox.calendarwidget.DataBinderMapperImpl());
    }
}
