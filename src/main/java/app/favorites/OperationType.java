package app.favorites;

import app.files.browser.NodeReference;

import java.util.function.Function;

/**
 * Builds the request for one chunk of the favourites listing (FavoritesViewModel.createNodeQuery).
 */
final class OperationType implements Function<Object, Object> {

    @Override
    public Object apply(Object reference) {
        return FavoritesViewModel.createNodeQuery((NodeReference) reference);
    }
}
