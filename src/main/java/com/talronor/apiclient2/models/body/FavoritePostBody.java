/*
 * Favorite request payload whose fileIds key holds three lists: mine, backup and sharedWithMe. The
 * private constructor forces use of the factories. Each factory fills either mine or sharedWithMe
 * and passes empty lists for the other two, so every key is sent as an array and backup is always
 * empty.
 */
package com.talronor.apiclient2.models.body;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FavoritePostBody {
    @SerializedName("fileIds")
    private final FileIdsWrapper fileIds;

    private FavoritePostBody(FileIdsWrapper fileIds) {
        this.fileIds = fileIds;
    }

    public static FavoritePostBody ofMine(Long fileId) {
        List<Long> fileIds = new ArrayList<>();
        fileIds.add(fileId);
        return new FavoritePostBody(new FileIdsWrapper(new ArrayList<>(fileIds), new ArrayList<>(), new ArrayList<>()));
    }

    /**
     * Copies the caller's list, so later changes to it don't reach the body; a null list throws
     * NullPointerException.
     */
    public static FavoritePostBody ofMineList(List<Long> fileIds) {
        return new FavoritePostBody(new FileIdsWrapper(new ArrayList<>(fileIds), new ArrayList<>(), new ArrayList<>()));
    }

    public static FavoritePostBody ofSharedWithMe(Long fileId) {
        List<Long> fileIds = new ArrayList<>();
        fileIds.add(fileId);
        return new FavoritePostBody(new FileIdsWrapper(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(fileIds)));
    }

    static class FileIdsWrapper {
        private final List<Long> mine;
        private final List<Long> backup;
        private final List<Long> sharedWithMe;

        private FileIdsWrapper(List<Long> mine, List<Long> backup, List<Long> sharedWithMe) {
            this.mine = mine;
            this.backup = backup;
            this.sharedWithMe = sharedWithMe;
        }
    }
}
