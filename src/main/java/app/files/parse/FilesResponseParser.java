/*
 * Parses a JSON files response once, in the constructor, into a list of FileEntry objects,
 * optional folder info and a ResponseStatus. Items come from the array files.files, and each takes
 * the parentId of the enclosing files object; placeholder entries are skipped. Most parse failures
 * are caught and printed. A failed list parse keeps the items read so far and clears isReady, and
 * a failed folder parse leaves the folder info null.
 */
package app.files.parse;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events.SessionState;
import app.files.model2.FileEntry;

public class FilesResponseParser implements SessionState {
    private ResponseStatus status = null;
    private ArrayList<FileEntry> files = null;
    private FolderInfo folder = null;
    /**
     * True when the response has a files key and the item list parsed without a JSONException.
     */
    private boolean filesPresent;

    public FilesResponseParser(JSONObject jsonResponse) {

        // Set before parsing because parseFileList may clear it on failure.
        this.filesPresent = hasFilesEntry(jsonResponse);
        this.status = parseStatus(jsonResponse);
        if (filesPresent) {
            files = parseFileList(jsonResponse);
        }
        // Folder info is read only when files carries name, parentId and revision.
        if (hasFileNode(jsonResponse)) {
            try {
                folder = parseFolderInfo(jsonResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasFilesEntry(JSONObject jsonResponse) {
        return jsonResponse.has("files");
    }

    /**
     * Maps sync values 0, 1 and 2 to NORMAL, BACKUP and SYNC. Any other value, a missing key or a
     * non-numeric one ends in a RuntimeException, which neither parseFileList nor the constructor
     * catches.
     */
    private static FileEntry.SyncMode parseSyncMode(JSONObject jsonFileNode) {
        try {
            if (Integer.valueOf(jsonFileNode.get("sync").toString()).equals(0)) {
                return FileEntry.SyncMode.NORMAL;
            } else if (Integer.valueOf(jsonFileNode.get("sync").toString()).equals(1)) {
                return FileEntry.SyncMode.BACKUP;
            } else if (Integer.valueOf(jsonFileNode.get("sync").toString()).equals(2)) {
                return FileEntry.SyncMode.SYNC;
            }

            throw new JSONException("sync parameter not found.");

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        throw new RuntimeException("sync parameter not found.");
    }

    private ArrayList<FileEntry> parseFileList(JSONObject jsonResponse) {

        ArrayList<FileEntry> files = new ArrayList<FileEntry>();
        try {

            // Both the files object and its nested files array must exist; the parent id read here
            // applies to every item.
            JSONArray itemsArray2 = jsonResponse.getJSONObject("files").getJSONArray("files");
            long parentId = parseParentId(jsonResponse.getJSONObject("files"));

            for (int i = 0; i < itemsArray2.length(); i++) {

                // Placeholders are filtered before parsing, so they never reach parseFileItem's
                // required-field reads.
                if (!isPlaceholderFile(itemsArray2.getJSONObject(i))) {
                    FileEntry FileEntry = parseFileItem(itemsArray2.getJSONObject(i), parentId);
                    if (FileEntry != null)
                        files.add(FileEntry);
                }
            }
        } catch (JSONException ex) {
            // A JSONException from any item stops the loop: earlier items stay in the list and
            // isReady becomes false.
            ex.printStackTrace();
            filesPresent = false;
        }

        return files;
    }

    /**
     * Any JSONException, including a missing files key, yields false.
     */
    private boolean hasFileNode(JSONObject jsonResponse) {
        try {
            JSONObject jsoNode = (JSONObject) jsonResponse.get("files");
            if (jsoNode.has("name")
                    && jsoNode.has("parentId")
                    && jsoNode.has("revision")
            ) {
                return true;
            }
        } catch (JSONException ex) {
        }
        return false;
    }

    /**
     * An entry is a placeholder only when folder is -1, name renders as null, and size and
     * revision are 0. A missing or malformed field makes it count as a real entry.
     */
    private boolean isPlaceholderFile(JSONObject itemsArray) {
        boolean isPlaceholderFile = false;
        try {
            long folderId = itemsArray.getLong("folder");
            String fileName = itemsArray.get("name").toString();
            long fileSize = itemsArray.getLong("size");
            long revision = itemsArray.getLong("revision");
            if (folderId == -1
                    && fileName.equals("null")
                    && fileSize == 0
                    && revision == 0
            ) isPlaceholderFile = true;

        } catch (Exception ex) {
        }
        return isPlaceholderFile;
    }

    /**
     * Reads the keys name, id, folder, size, shortName, ext, damaged, encrypted, dateadd, datemod
     * and sync, and a missing one throws. revision defaults to 0 and write defaults to true. The
     * entry is a folder when folder is greater than 0.
     */
    private static FileEntry parseFileItem(JSONObject jsonFile, long parentId) throws JSONException {

        FileEntry fileItem = null;
        // Html.fromHtml turns entities such as &amp; in the name into plain characters.
        Spanned name = Html.fromHtml(jsonFile.getString("name"));
        // Parsing from toString accepts the id as either a JSON number or a numeric string.
        long Id = Long.parseLong(jsonFile.get("id").toString());
        int revision = 0;
        if (jsonFile.has("revision"))
            revision = jsonFile.getInt("revision");
        fileItem = new FileEntry.Builder(name.toString(), Id, parentId).setFolder(jsonFile.getInt("folder") > 0).setSize(jsonFile.getLong("size"))
                .setDirectory(jsonFile.get("shortName").toString())
                .setExtension(jsonFile.get("ext").toString())
                .setCached(jsonFile.getInt("damaged") == 1)
                .setShared(jsonFile.getInt("encrypted") == 1)
                .setCaption(jsonFile.getString("dateadd"))
                .setTitle(jsonFile.getString("datemod"))
                .setDeleted(jsonFile.optBoolean("write", true))
              .
                        setSortIndex(revision)
                .setSyncMode(parseSyncMode(jsonFile))
                .build();
        return fileItem;
    }

    private static Long parseParentId(JSONObject jsonFileNode) throws JSONException {
        return Long.parseLong(jsonFileNode.get("parentId").toString());
    }

    private static FolderInfo parseFolderInfo(JSONObject jsonResponse) throws JSONException {

        // folder data is read from the nested "files" object
        return new FolderInfo(((JSONObject) jsonResponse.get("files")).get("name").toString(),
                Long.parseLong(((JSONObject) jsonResponse.get("files")).get("parentId").toString()),
                Integer.valueOf(((JSONObject) jsonResponse.get("files")).get("revision").toString()));
    }

    /**
     * An error key takes precedence over status. A missing status gives UNKNOWN, and so does
     * unrecognised text, through parseString.
     */
    private ResponseStatus parseStatus(JSONObject jsonResponse) {
        try {
            if (jsonResponse.has("error"))
                return ResponseStatus.ERROR;
            String statusText = jsonResponse.getString("status");
            return ResponseStatus.parseString(statusText);

        } catch (JSONException ex) {
            return ResponseStatus.UNKNOWN;
        }
    }

    /**
     * Null when the response had no files key.
     */
    @Override
    public ArrayList<FileEntry> getItems() {
        return files;
    }

    /**
     * Null unless files had name, parentId and revision and all of them parsed.
     */
    @Override
    public FolderInfo getSettings() {
        return folder;
    }

    @Override
    public boolean isReady() {
        return this.filesPresent;
    }

    public ResponseStatus getStatus() {
        return status;
    }
}
