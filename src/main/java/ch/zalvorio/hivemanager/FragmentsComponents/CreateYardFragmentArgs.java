/*
 * Wraps the navigation Bundle for the create-yard screen, which carries one required string
 * argument, editYardId. fromBundle copies the value into a private map and throws when the key is
 * absent. toBundle writes it back, and equals, hashCode and toString read it through
 * getEditYardId. The nested Builder fills its own map and copies it into a new instance on build.
 * The key must be present, but its value can still be null.
 */
package ch.zalvorio.hivemanager.FragmentsComponents;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateYardFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CreateYardFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes do not reach an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private CreateYardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CreateYardFragmentArgs fromBundle(Bundle bundle) {
    CreateYardFragmentArgs __result = new CreateYardFragmentArgs();
    // Sets the loader before any value is read from the bundle.
    bundle.setClassLoader(CreateYardFragmentArgs.class.getClassLoader());
    // Tests for the key, not the value: a key stored with a null value passes and yields a null
    // id.
    if (bundle.containsKey("editYardId")) {
      String editYardId;
      editYardId = bundle.getString("editYardId");
      __result.arguments.put("editYardId", editYardId);
    } else {
      // There is no default value, so a caller must always pass an id; CreateYardFragment uses
      // "noId" to mean create mode.
      throw new IllegalArgumentException("Required argument \"editYardId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getEditYardId() {
    return (String) arguments.get("editYardId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("editYardId")) {
      String editYardId = (String) arguments.get("editYardId");
      __result.putString("editYardId", editYardId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CreateYardFragmentArgs that = (CreateYardFragmentArgs) object;
    // Key presence is compared first, then the values, with two nulls counting as equal.
    if (arguments.containsKey("editYardId") != that.arguments.containsKey("editYardId")) {
      return false;
    }
    if (getEditYardId() != null ? !getEditYardId().equals(that.getEditYardId()) : that.getEditYardId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a null id the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getEditYardId() != null ? getEditYardId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateYardFragmentArgs{"
        + "editYardId=" + getEditYardId()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CreateYardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Puts the key even when editYardId is null, so the instance built from it has the same keys
     * as one from fromBundle.
     */
    @SuppressWarnings("unchecked")
    public Builder(String editYardId) {
      this.arguments.put("editYardId", editYardId);
    }

    public CreateYardFragmentArgs build() {
      CreateYardFragmentArgs result = new CreateYardFragmentArgs(arguments);
      return result;
    }

    public Builder setEditYardId(String editYardId) {
      this.arguments.put("editYardId", editYardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getEditYardId() {
      return (String) arguments.get("editYardId");
    }
  }
}
