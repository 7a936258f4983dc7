// Stand-in for the root mapper the data-binding compiler generates into the app as
// androidx.databinding.DataBinderMapperImpl (no compiler runs here): the app's own mapper,
// co.cyteto.agent.DataBinderMapperImpl, and through it every mapper it collects.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new co.cyteto.agent.DataBinderMapperImpl());
    }
}
