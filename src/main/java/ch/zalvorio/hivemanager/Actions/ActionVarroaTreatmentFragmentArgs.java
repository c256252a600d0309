/*
 * Carries the two String navigation arguments colonyId and editTreatmentId in a raw HashMap keyed
 * by argument name. fromBundle fills the map from a Bundle and fails if either key is absent.
 * toBundle writes back only the keys the map holds, so an instance read from a bundle round-trips
 * to a bundle with the same keys. The nested Builder starts from an existing instance's entries or
 * from both values, replaces values through its setters, and build copies the entries into a new
 * instance. equals and hashCode use both values, and equals also checks whether each key is
 * present.
 */
package ch.zalvorio.hivemanager.Actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ActionVarroaTreatmentFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to String value; it is filled only at construction, and no method
     * of this class changes it afterward.
     */
    private final HashMap arguments = new HashMap();

    private ActionVarroaTreatmentFragmentArgs() {
    }

    private ActionVarroaTreatmentFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ActionVarroaTreatmentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ActionVarroaTreatmentFragmentArgs __result = new ActionVarroaTreatmentFragmentArgs();
        // Sets the class loader the bundle uses when it unparcels its contents, before any value
        // is read.
        bundle.setClassLoader(ActionVarroaTreatmentFragmentArgs.class.getClassLoader());
        // Checks presence only: a key mapped to null passes this test, null is stored, and the
        // getter later returns that null.
        if (bundle.containsKey("colonyId")) {
            String colonyId;
            colonyId = bundle.getString("colonyId");
            __result.arguments.put("colonyId", colonyId);
        } else {
            // colonyId is checked first, so a bundle lacking both keys reports colonyId.
            throw new IllegalArgumentException("Required argument \"colonyId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("editTreatmentId")) {
            String editTreatmentId;
            editTreatmentId = bundle.getString("editTreatmentId");
            __result.arguments.put("editTreatmentId", editTreatmentId);
        } else {
            throw new IllegalArgumentException("Required argument \"editTreatmentId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getColonyId() {
        return (String) arguments.get("colonyId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEditTreatmentId() {
        return (String) arguments.get("editTreatmentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Absent keys are skipped rather than written as null; every instance built by fromBundle
        // or by the two-value Builder holds both keys.
        if (arguments.containsKey("colonyId")) {
            String colonyId = (String) arguments.get("colonyId");
            __result.putString("colonyId", colonyId);
        }
        if (arguments.containsKey("editTreatmentId")) {
            String editTreatmentId = (String) arguments.get("editTreatmentId");
            __result.putString("editTreatmentId", editTreatmentId);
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
        ActionVarroaTreatmentFragmentArgs that = (ActionVarroaTreatmentFragmentArgs) object;
        // Presence is compared before value, so an absent key and a key mapped to null count as
        // different even though both getters return null.
        if (arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
            return false;
        }
        if (getColonyId() != null ? !getColonyId().equals(that.getColonyId()) : that.getColonyId() != null) {
            return false;
        }
        if (arguments.containsKey("editTreatmentId") != that.arguments.containsKey("editTreatmentId")) {
            return false;
        }
        if (getEditTreatmentId() != null ? !getEditTreatmentId().equals(that.getEditTreatmentId()) : that.getEditTreatmentId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines both values with the usual multiplier of 31, counting null as 0; with both
        // values null the result goes from 1 to 31 to 961.
        result = 31 * result + (getColonyId() != null ? getColonyId().hashCode() : 0);
        result = 31 * result + (getEditTreatmentId() != null ? getEditTreatmentId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActionVarroaTreatmentFragmentArgs{"
            + "colonyId=" + getColonyId()
            + ", editTreatmentId=" + getEditTreatmentId()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ActionVarroaTreatmentFragmentArgs original) {
            // Copies the entries, so setters on this builder leave the original instance
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(String colonyId, String editTreatmentId) {
            this.arguments.put("colonyId", colonyId);
            this.arguments.put("editTreatmentId", editTreatmentId);
        }

        @NonNull
        public ActionVarroaTreatmentFragmentArgs build() {
            // The private constructor copies the map, so later setter calls do not reach an
            // instance already built, and build can be called again for a separate instance.
            ActionVarroaTreatmentFragmentArgs result = new ActionVarroaTreatmentFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setColonyId(@NonNull String colonyId) {
            this.arguments.put("colonyId", colonyId);
            return this;
        }

        @NonNull
        public Builder setEditTreatmentId(@NonNull String editTreatmentId) {
            this.arguments.put("editTreatmentId", editTreatmentId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getColonyId() {
            return (String) arguments.get("colonyId");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getEditTreatmentId() {
            return (String) arguments.get("editTreatmentId");
        }
    }
}
