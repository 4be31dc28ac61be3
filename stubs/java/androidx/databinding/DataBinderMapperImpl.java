// Stand-in for the root androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates for the app: DataBindingUtil asks it for every binding. It joins the app's mapper
// (com.talronor.ibard), whose dependencies bring in ibardcore's and the base adapters' mappers,
// and ibardcore's mapper. They are found by name, the way the runtime loads feature mappers, so
// that a build leaving one of them out still binds the other's layouts.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MAPPERS = {
            "com.talronor.ibard.DataBinderMapperImpl",
            "com.talronor.ibardcore.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // not in this build
            }
        }
    }
}
