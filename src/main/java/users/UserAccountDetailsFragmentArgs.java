/*
 * Reads the one required navigation argument, "accountUser", from a Bundle and exposes it as an
 * AccountUser. The private constructor leaves fromBundle as the only way to build an instance. It
 * stores the value in a map under that key, and the getter, equals, hashCode and toString all read
 * it back from there.
 */
package users;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import java.io.Serializable;
import java.util.HashMap;

public class UserAccountDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UserAccountDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static UserAccountDetailsFragmentArgs fromBundle(Bundle bundle) {
    UserAccountDetailsFragmentArgs args = new UserAccountDetailsFragmentArgs();
    // The bundle needs the app's class loader to unmarshal a stored AccountUser.
    bundle.setClassLoader(UserAccountDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("accountUser")) {
      // The type is checked on the class before the value is read, so a type that is neither
      // Parcelable nor Serializable gives UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(AccountUser.class) || Serializable.class.isAssignableFrom(AccountUser.class)) {
        AccountUser accountUser = (AccountUser)bundle.get("accountUser");
        // A key that is present but holds null fails just like a missing key, so getAccountUser
        // never returns null on an instance built here.
        if (accountUser == null) {
          throw new IllegalArgumentException("Argument \"accountUser\" is marked as non-null but was passed a null value.");
        }

        args.arguments.put("accountUser", accountUser);
      } else {
        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"accountUser\" is missing and does not have an android:defaultValue");
    }
    return args;
  }

  public AccountUser getAccountUser() {
    return (AccountUser)this.arguments.get("accountUser");
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      UserAccountDetailsFragmentArgs that = (UserAccountDetailsFragmentArgs)object;
      if (this.arguments.containsKey("accountUser") != that.arguments.containsKey("accountUser")) {
        return false;
      } else {
        return this.getAccountUser() != null ? this.getAccountUser().equals(that.getAccountUser()) : that.getAccountUser() == null;
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the user's own hash, matching equals.
    result = 31 * result + (this.getAccountUser() != null ? this.getAccountUser().hashCode() : 0);
    return result;
  }

  public String toString() {
    return "UserAccountDetailsFragmentArgs{accountUser=" + this.getAccountUser() + "}";
  }
}
