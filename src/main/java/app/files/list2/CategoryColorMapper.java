package app.files.list2;

import com.talronor.apiclient2.models.model.Category;

import java.util.function.Function;

/**
 * The colour code of a category.
 */
public final class CategoryColorMapper implements Function<Category, String> {

    @Override
    public String apply(Category category) {
        return category.getColor();
    }
}
