/*
 * Typed wrapper for two navigation arguments, colonyId and actionList, stored in an untyped
 * HashMap under those keys. fromBundle demands both keys and converts the parcelled array back to
 * DisplayActionInfo[]. toBundle writes whichever keys are present. Builder assembles an instance
 * in code, and build copies its map into the args object. equals, hashCode and toString read the
 * values through the getters.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class RemindersListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RemindersListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RemindersListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RemindersListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RemindersListFragmentArgs __result = new RemindersListFragmentArgs();
    // Sets the loader the Bundle uses to unpack its contents, including the parcelled
    // DisplayActionInfo elements.
    bundle.setClassLoader(RemindersListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("colonyId")) {
      String colonyId;
      colonyId = bundle.getString("colonyId");
      __result.arguments.put("colonyId", colonyId);
    } else {
      throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("actionList")) {
      DisplayActionInfo[] actionList;
      // The returned array's runtime type may be Parcelable[], so a direct cast could fail.
      // Arrays.copyOf builds a new DisplayActionInfo[] instead and throws ArrayStoreException if
      // any element is of another class. A present key holding a null array yields a null
      // actionList.
      Parcelable[] __array = bundle.getParcelableArray("actionList");
      if (__array != null) {
        actionList = Arrays.copyOf(__array, __array.length, DisplayActionInfo[].class);
      } else {
        actionList = null;
      }
      __result.arguments.put("actionList", actionList);
    } else {
      throw new IllegalArgumentException("Required argument \"actionList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getColonyId() {
    return (String) arguments.get("colonyId");
  }

  @SuppressWarnings("unchecked")
  public DisplayActionInfo[] getActionList() {
    // Returns the stored array itself, so changes to its elements are seen by every holder of that
    // array.
    return (DisplayActionInfo[]) arguments.get("actionList");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("colonyId")) {
      String colonyId = (String) arguments.get("colonyId");
      __result.putString("colonyId", colonyId);
    }
    if (arguments.containsKey("actionList")) {
      DisplayActionInfo[] actionList = (DisplayActionInfo[]) arguments.get("actionList");
      // A null array is written as a present key with a null value, which fromBundle reads back as
      // null.
      __result.putParcelableArray("actionList", actionList);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RemindersListFragmentArgs that = (RemindersListFragmentArgs) object;
    if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
      return false;
    }
    if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
      return false;
    }
    if (arguments.containsKey("actionList") != that.arguments.containsKey("actionList")) {
      return false;
    }
    // Arrays inherit Object.equals, so this matches only when both objects hold the very same
    // array instance, not merely equal contents.
    if (getActionList() != null ? !getActionList().equals(that.getActionList()) : that.getActionList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
    // Arrays.hashCode hashes the elements in order and gives 0 for a null array. For example, a
    // null colonyId and a null actionList give 31 * 31 = 961.
    result = 31 * result + Arrays.hashCode(getActionList());
    return result;
  }

  @Override
  public String toString() {
    // The array part prints as its type and identity hash, not its elements.
    return "RemindersListFragmentArgs{"
        + "colonyId=" + getColonyId()
        + ", actionList=" + getActionList()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull RemindersListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String colonyId, DisplayActionInfo[] actionList) {
      this.arguments.put("colonyId", colonyId);
      this.arguments.put("actionList", actionList);
    }

    @NonNull
    public RemindersListFragmentArgs build() {
      RemindersListFragmentArgs result = new RemindersListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setColonyId(String colonyId) {
      this.arguments.put("colonyId", colonyId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setActionList(DisplayActionInfo[] actionList) {
      this.arguments.put("actionList", actionList);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getColonyId() {
      return (String) arguments.get("colonyId");
    }

    @SuppressWarnings("unchecked")
    public DisplayActionInfo[] getActionList() {
      return (DisplayActionInfo[]) arguments.get("actionList");
    }
  }
}
