package app.menus;

import com.talronor.apiclient2.models.response.SharedForMeFileResponse;
import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;

import java.util.function.Function;

/**
 * Maps one file of a shared-with-me listing to the model the list shows.
 */
final class ExpandableMenuBindingBase implements Function<Object, Object> {

    @Override
    public Object apply(Object file) {
        return SharedForMeFileModel.fromResponse((SharedForMeFileResponse) file);
    }
}
