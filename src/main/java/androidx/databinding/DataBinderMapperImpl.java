package androidx.databinding;

/** DataBindingUtil loads this class by name; it merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new uk.brinerix.template.DataBinderMapperImpl());
    }
}
