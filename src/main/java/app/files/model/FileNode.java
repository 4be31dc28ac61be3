/*
 * Marks a node that has an id, a parent id and a revision, and that reports whether it is a
 * folder.
 */
package app.files.model;

import com.talronor.apiclient2.models.Identifiable;
import com.talronor.apiclient2.models.ParentIdentifiable;
import com.talronor.apiclient2.models.Revisionable;

public interface FileNode extends Identifiable, ParentIdentifiable, Revisionable {
    boolean isFolder();
}
