/*
 * Reads the one required navigation argument, "fileToMove", from a Bundle and exposes it as a
 * FileLocalModel. The private constructor leaves fromBundle as the only way to build an instance.
 * It stores the value in a map under that key, and the getter, equals, hashCode and toString all
 * read it back from there.
 */
package files;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class FileCopyFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FileCopyFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static FileCopyFragmentArgs fromBundle(Bundle bundle) {
    FileCopyFragmentArgs args = new FileCopyFragmentArgs();
    // The bundle needs the app's class loader to unmarshal a stored FileLocalModel.
    bundle.setClassLoader(FileCopyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fileToMove")) {
      if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class.isAssignableFrom(FileLocalModel.class)) {
        FileLocalModel fileToMove = (FileLocalModel)bundle.get("fileToMove");
        // A key that is present but holds null fails just like a missing key, so getFileToMove
        // never returns null on an instance built here.
        if (fileToMove == null) {
          throw new IllegalArgumentException("Argument \"fileToMove\" is marked as non-null but was passed a null value.");
        }

        args.arguments.put("fileToMove", fileToMove);
      } else {
        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"fileToMove\" is missing and does not have an android:defaultValue");
    }
    return args;
  }

  public FileLocalModel getFileToMove() {
    return (FileLocalModel)this.arguments.get("fileToMove");
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      FileCopyFragmentArgs that = (FileCopyFragmentArgs)object;
      if (this.arguments.containsKey("fileToMove") != that.arguments.containsKey("fileToMove")) {
        return false;
      } else {
        return this.getFileToMove() != null ? this.getFileToMove().equals(that.getFileToMove()) : that.getFileToMove() == null;
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the value's own hash, so two instances that are equal give equal
    // hashes, as equals requires.
    result = 31 * result + (this.getFileToMove() != null ? this.getFileToMove().hashCode() : 0);
    return result;
  }

  public String toString() {
    return "FileCopyFragmentArgs{fileToMove=" + this.getFileToMove() + "}";
  }
}
