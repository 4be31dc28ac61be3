/*
 * Reads the single required comment model for the comment answer screen from navigation arguments.
 * fromBundle accepts it only when the key is present and holds a non-null object, then stores it
 * in a private map. getFileCommentModel, equals, hashCode and toString read it from there.
 */
package comments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.FileComment;

import java.io.Serializable;
import java.util.HashMap;

public class AnswerCommentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private AnswerCommentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AnswerCommentArgs fromBundle(@NonNull Bundle bundle) {
    AnswerCommentArgs __result = new AnswerCommentArgs();
    // The class loader is set before reading so the bundle can rebuild the comment model class
    // when unparcelling.
    bundle.setClassLoader(AnswerCommentArgs.class.getClassLoader());
    if (bundle.containsKey("fileCommentModel")) {
      // Rejects a model type that cannot be stored in a Bundle. The check depends only on the
      // class, so every call gives the same result.
      if (!Parcelable.class.isAssignableFrom(FileComment.class) && !Serializable.class.isAssignableFrom(FileComment.class)) {
        throw new UnsupportedOperationException(FileComment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns the raw object, so a value of another type under this key throws
      // ClassCastException here.
      FileComment fileCommentModel = (FileComment) bundle.get("fileCommentModel");
      if (fileCommentModel == null) {
        throw new IllegalArgumentException("Argument \"fileCommentModel\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("fileCommentModel", fileCommentModel);
    } else {
      throw new IllegalArgumentException("Required argument \"fileCommentModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FileComment getFileCommentModel() {
    return (FileComment) values.get("fileCommentModel");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AnswerCommentArgs that = (AnswerCommentArgs) object;
    // fromBundle always stores the key, so for instances it built this check matches and equality
    // rests on the model's own equals.
    if (values.containsKey("fileCommentModel") != that.values.containsKey("fileCommentModel")) {
      return false;
    }
    if (getFileCommentModel() != null ? !getFileCommentModel().equals(that.getFileCommentModel()) : that.getFileCommentModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one value, the hash is 31 plus the model's hash, so equal models give equal hashes as
    // equals requires.
    result = 31 * result + (getFileCommentModel() != null ? getFileCommentModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AnswerCommentFragmentArgs{"
        + "fileCommentModel=" + getFileCommentModel()
        + "}";
  }
}
