/*
 * Holds a Category list fixed at construction.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.Category;

import java.util.List;

public class CategoriesResponse {
    private final List<Category> categories;

    public CategoriesResponse(List<Category> categories) {
        // Keeps the caller's list itself, so later changes to that list show through
        // getCategories.
        this.categories = categories;
    }

    public List getCategories() {
        return categories;
    }
}
