package app.ui2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The remove-tag screen's required "tags" argument: the file's tags to choose from.
 */
public class RemoveTagFragmentArgs implements NavArgs {
    private String[] tags;

    private RemoveTagFragmentArgs() {
    }

    public static RemoveTagFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RemoveTagFragmentArgs result = new RemoveTagFragmentArgs();
        result.tags = bundle.getStringArray("tags");
        if (result.tags == null) {
            throw new IllegalArgumentException("Required argument \"tags\" is missing");
        }
        return result;
    }

    public String[] getTags() {
        return tags;
    }
}
