package app.scanner.overlay;

import java.util.List;

/**
 * Ties one corner handle, by its index, to the full set of handles of its overlay.
 */
public class HandleListener {

    private final int index;
    private final List handles;

    public HandleListener(int index, List handles) {
        this.index = index;
        this.handles = handles;
    }
}
