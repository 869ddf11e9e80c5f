/*
 * The package-private constructor registers a single mapper, the app module's, and lookups then go
 * through MergedDataBinderMapper's list of added mappers.
 */
package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil loads: the app module's mapper and,
 * through its collectDependencies, those of the modules and libraries it lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zaldebex.global.app.DataBinderMapperImpl());
    }
}
