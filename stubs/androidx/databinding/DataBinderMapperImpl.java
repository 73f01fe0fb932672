// Stand-in for the root mapper the data binding compiler generates in the app (androidx.databinding.
// DataBinderMapperImpl). It joins each package's own DataBinderMapperImpl (written in src/main/java
// next to that package's layouts) by class name, so it builds whichever parts are in the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.teldatix.mockmap.DataBinderMapperImpl");
        addMapper("com.github.dormedor.DataBinderMapperImpl");
        addMapper("galbedex.lib.DataBinderMapperImpl");
    }
}
