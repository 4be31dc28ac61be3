package app.renrimex.ui;

import com.talronor.apiclient2.models.response.SharedByMeFileResponse;
import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

import java.util.function.Function;

/**
 * Maps one file of a shared-by-me listing to the model the list shows.
 */
final class ContactEntry implements Function<Object, Object> {

    @Override
    public Object apply(Object file) {
        return RenriMexFileModel.fromResponse((SharedByMeFileResponse) file);
    }
}
