/*
 * Adapts a shared HashMap into a raw Consumer: each accepted element is cast to OfflineFile and
 * indexed into that map through OfflineFileUtils.indexByFileId. The map is held by reference, not
 * copied.
 */
package app.sync3;

import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.service.offlinefile.OfflineFileUtils;


import java.util.HashMap;
import java.util.function.Consumer;

public final class OfflineFileConsumer implements Consumer {
    public final HashMap cache;

    public OfflineFileConsumer(HashMap cache) {
        this.cache = cache;
    }

    @Override
    public final void accept(Object offlineFile) {
        OfflineFileUtils.indexByFileId(this.cache, (OfflineFile) offlineFile);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
