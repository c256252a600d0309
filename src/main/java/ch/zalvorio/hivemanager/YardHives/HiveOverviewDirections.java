/*
 * Builds the navigation requests that leave the hive overview screen, each pairing a fixed action
 * resource id with a set of named arguments. The static factories on the outer class are the only
 * way to create the argument-carrying action objects, because their constructors are private. Two
 * destinations that take no arguments use ActionOnlyNavDirections, and the startup action is
 * handed to NavGraphDirections. Each action object keeps its arguments in its own HashMap and lets
 * callers change them through chained setters. When navigation runs, the NavController reads
 * getActionId and getArguments, and getArguments copies the map into a new Bundle. Equality and
 * hashing cover every argument value plus the action id.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.NavGraphDirections;
import ch.zalvorio.hivemanager.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Serves only as a namespace of static factories and nested action types, and holds no state, so
 * screen code calls the factories without an instance.
 */
public class HiveOverviewDirections {
    private HiveOverviewDirections() {
    }

    /**
     * Passes all five values straight to the private constructor, which stores each one under its
     * key even when it is null. The returned object can still be changed through its setters
     * before it is handed to navigation.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment actionHiveOverviewToCreateHiveFragment(@NonNull String yardId, @Nullable String edithiveId, @Nullable String queenId, @Nullable String colonyId, @Nullable String configId) {
        return new HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment(yardId,edithiveId,queenId,colonyId,configId);
    }
    
    /**
     * Forwards the colony id and the two inspection ids in the same order. The constructor stores
     * all three, so all three keys always reach the Bundle.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment actionHiveOverviewToActionInspectionFragment(@NonNull String colonyId, @NonNull String latestinspectionId, @NonNull String editInspectionId) {
        return new HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment(colonyId, latestinspectionId, editInspectionId);
    }

    /**
     * A null hiveid makes the constructor throw IllegalArgumentException, so this factory fails at
     * the call site and never returns an action without an identifier.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewToActionNewColonyFragment actionHiveOverviewToActionNewColonyFragment(@NonNull String hiveid) {
        return new HiveOverviewDirections.ActionHiveOverviewToActionNewColonyFragment(hiveid);
    }

    /**
     * Forwards colony, hive and yard ids in that order to the actions-sheet action. The argument
     * order must match the constructor, because all three are plain Strings and a swap would still
     * compile.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment actionHiveOverviewToActionsSheetFragment(@NonNull String colonyId, @NonNull String hiveId, @NonNull String yardId) {
        return new HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment(colonyId, hiveId, yardId);
    }

    /**
     * The third value is stored under the key yarId, not yardId, so the receiving screen must read
     * that exact key.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment actionHiveOverviewToEmptyhiveActionsFragment(@NonNull String colonyId, @NonNull String hiveId, @NonNull String yarId) {
        return new HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment( colonyId,  hiveId,  yarId);
    }

    /**
     * The array is put into the map as the same object, not a copy, so changes to its elements
     * before getArguments runs show up in that Bundle.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment actionHiveOverviewToRemindersListFragment(@NonNull String colonyId, @NonNull DisplayActionInfo[] actionList) {
        return new HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment( colonyId,  actionList);
    }
    
    /**
     * Returns an action that carries only the id and an empty argument set, so nothing about the
     * current hive goes along.
     */
    @NonNull
    public static NavDirections actionHiveOverviewToNfcReaderActivity() {
        return new ActionOnlyNavDirections(R.id.action_hiveOverview_to_nfcReaderActivity);
    }

    /**
     * Wraps a single hiveId for the action whose id is action_hiveOverview_self.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewSelf actionHiveOverviewSelf(@NonNull String hiveId) {
        return new HiveOverviewDirections.ActionHiveOverviewSelf( hiveId);
    }

    /**
     * Like the NFC action, this carries no arguments and is identified by its action id alone.
     */
    @NonNull
    public static NavDirections actionHiveOverviewToSubscriptionFragment() {
        return new ActionOnlyNavDirections(R.id.action_hiveOverview_to_subscriptionFragment);
    }

    /**
     * Both strings are checked in the constructor. A null in either one throws
     * IllegalArgumentException before any navigation happens, and JsonString is checked first.
     */
    @NonNull
    public static HiveOverviewDirections.ActionHiveOverviewToWeightTempChartFragment actionHiveOverviewToWeightTempChartFragment(
            @NonNull String JsonString, @NonNull String ChartType) {
    return new HiveOverviewDirections.ActionHiveOverviewToWeightTempChartFragment(JsonString, ChartType);
}

    /**
     * Delegates to the graph-wide factory in NavGraphDirections, so the returned type and its
     * argument handling live there. The hiveId may be null at this point.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(
            @Nullable String hiveId) {
        return NavGraphDirections.actionGlobalStartupFragment(hiveId) ;
    }

    /**
     * Holds the five values for the create-hive action. Its map is the single store that the
     * getters, getArguments, equals and hashCode all read, so a key added in one place must be
     * added in all of them.
     */
    public static class ActionHiveOverviewToCreateHiveFragment implements NavDirections {
        /**
         * Created once per action and never replaced. Each put overwrites any earlier value, so a
         * setter call after construction replaces the value the constructor stored.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Puts every key, null values included, so containsKey is true for all five afterwards.
         * The parameter edithiveId is stored under the differently cased key editHiveId.
         */
        private ActionHiveOverviewToCreateHiveFragment(@NonNull String yardId, @Nullable String edithiveId, @Nullable String queenId, @Nullable String colonyId, @Nullable String configId) {
            this.arguments.put("yardId", yardId);
            this.arguments.put("editHiveId", edithiveId);
            this.arguments.put("queenId", queenId);
            this.arguments.put("colonyId", colonyId);
            this.arguments.put("configId", configId);
        }

        /**
         * Returns this so calls can chain, for example factory(...).setQueenId(q).setColonyId(c).
         * Each call overwrites the previous value for its key.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment setYardId( @NonNull String yardId) {
            this.arguments.put("yardId", yardId);
            return this;
        }
        
        /**
         * Writes to the key editHiveId. Passing null keeps the key present with a null value
         * rather than removing it.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment setEditHiveId( @Nullable String edithiveId) {
            this.arguments.put("editHiveId", edithiveId);
            return this;
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment setQueenId( @Nullable String queenId) {
            this.arguments.put("queenId", queenId);
            return this;
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment setColonyId( @Nullable String colonyId) {
            this.arguments.put("colonyId", colonyId);
            return this;
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment setConfigId( @Nullable String configId) {
            this.arguments.put("configId", configId);
            return this;
        }

        /**
         * Builds a fresh Bundle on every call by copying each key that is present in the map.
         * Because the constructor puts all five keys, any built instance yields all five, and null
         * values are stored in the Bundle as null entries.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("yardId")) {
                String yardId = (String)this.arguments.get("yardId");
                __result.putString("yardId", yardId);
            }

            if (this.arguments.containsKey("editHiveId")) {
                String edithiveId = (String)this.arguments.get("editHiveId");
                __result.putString("editHiveId", edithiveId);
            }

            if (this.arguments.containsKey("queenId")) {
                String queenId = (String)this.arguments.get("queenId");
                __result.putString("queenId", queenId);
            }
            if (this.arguments.containsKey("colonyId")) {
                String colonyId = (String)this.arguments.get("colonyId");
                __result.putString("colonyId", colonyId);
            }
            if (this.arguments.containsKey("configId")) {
                String configId = (String)this.arguments.get("configId");
                __result.putString("configId", configId);
            }
            return __result;
        }
        
        /**
         * Each getter returns null both when the stored value is null and when the key is absent.
         * Only equals tells those two cases apart, by checking containsKey.
         */
        public String getYardId() {
            return (String)this.arguments.get("yardId");
        }

        public String getEditHiveId() {
            return (String)this.arguments.get("editHiveId");
        }

        public String getQueenId() {
            return (String)this.arguments.get("queenId");
        }

        public String getColonyId() {
            return (String)this.arguments.get("colonyId");
        }

        public String getConfigId() {
            return (String)this.arguments.get("configId");
        }

        /**
         * Fixed id of this navigation action. The NavController uses it to pick the route, and
         * equals and hashCode mix it in alongside the arguments.
         */
        public int getActionId() {
            return R.id.action_hiveOverview_to_createHiveFragment;
        }
        
        /**
         * Two actions are equal only when they are the same class, each key is present in both or
         * in neither, and each value matches, with null counted equal to null. The final action-id
         * check always passes for two objects of this class, because the id is a constant.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment that = (HiveOverviewDirections.ActionHiveOverviewToCreateHiveFragment)object;
                // Presence is compared before the value, because a missing key and a key holding
                // null both read as null through the getter.
                if (this.arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
                    return false;
                } else if (this.getYardId() == null) {
                    if (that.getYardId() != null) {
                        return false;
                    }
                } else if (!this.getYardId().equals(that.getYardId())) {
                    return false;
                }

                if (this.arguments.containsKey("editHiveId") != that.arguments.containsKey("editHiveId")) {
                    return false;
                } else if (this.getEditHiveId() == null) {
                    if (that.getEditHiveId() != null) {
                        return false;
                    }
                } else if (!this.getEditHiveId().equals(that.getEditHiveId())) {
                    return false;
                }

                if (this.arguments.containsKey("queenId") != that.arguments.containsKey("queenId")) {
                    return false;
                } else if (this.getQueenId() == null) {
                    if (that.getQueenId() != null) {
                        return false;
                    }
                } else if (!this.getQueenId().equals(that.getQueenId())) {
                    return false;
                }

                if (this.arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
                    return false;
                } else if (this.getColonyId() == null) {
                    if (that.getColonyId() != null) {
                        return false;
                    }
                } else if (!this.getColonyId().equals(that.getColonyId())) {
                    return false;
                }

                if (this.arguments.containsKey("configId") != that.arguments.containsKey("configId")) {
                    return false;
                } else if (this.getConfigId() == null) {
                    if (that.getConfigId() != null) {
                        return false;
                    }
                } else if (!this.getConfigId().equals(that.getConfigId())) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        /**
         * Folds the values in the same order as equals, using the usual multiplier of 31 and
         * counting null as 0. With all five ids null, the running value is 31, 961, 29791, 923521,
         * 28629151, and the result is 887503681 plus the action id, which wraps on int overflow.
         */
        public int hashCode() {
            int result = 1;
            int result1 = 31 * result + (this.getYardId() != null ? this.getYardId().hashCode() : 0);
            result1 = 31 * result1 + (this.getEditHiveId() != null ? this.getEditHiveId().hashCode() : 0);
            result1 = 31 * result1 + (this.getQueenId() != null ? this.getQueenId().hashCode() : 0);
            result1 = 31 * result1 + (this.getColonyId() != null ? this.getColonyId().hashCode() : 0);
            result1 = 31 * result1 + (this.getConfigId() != null ? this.getConfigId().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * Lists the action id and then each argument in key order, printing null for a missing or
         * null value, which makes the output readable in logs.
         */
        public String toString() {
            return "ActionHiveOverviewToCreateHiveFragment(actionId=" + this.getActionId() + "){yardId=" + this.getYardId() + ", editHiveId=" + this.getEditHiveId() + ", queenId=" + this.getQueenId() + ", colonyId=" + this.getColonyId() + ", configId=" + this.getConfigId() + "}";
        }
    }

    /**
     * Carries the colony id and two inspection ids to the inspection action. Its constructor
     * stores all three keys, so each appears in getArguments even after a setter sets it to null.
     */
    public static class ActionHiveOverviewToActionInspectionFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores each value as given, null included, under keys spelled exactly as the receiver
         * must read them.
         */
        private ActionHiveOverviewToActionInspectionFragment(@NonNull String colonyId, @NonNull String latestinspectionId, @NonNull String editInspectionId) {
            this.arguments.put("colonyId", colonyId);
            this.arguments.put("latestinspectionId", latestinspectionId);
            this.arguments.put("editInspectionId", editInspectionId);
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment setColonyId( @NonNull String colonyId) {
            this.arguments.put("colonyId", colonyId);
            return this;
        }
        
        /**
         * The key keeps its lower-case spelling latestinspectionId, and the receiver must read
         * that same string.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment setLatestinspectionId( @Nullable String latestinspectionId) {
            this.arguments.put("latestinspectionId", latestinspectionId);
            return this;
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment setEditInspectionId( @Nullable String editInspectionId) {
            this.arguments.put("editInspectionId", editInspectionId);
            return this;
        }

        /**
         * Copies the keys colonyId, latestinspectionId and editInspectionId in that order. Bundle
         * lookups are by key, so the order has no effect on the receiver.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("colonyId")) {
                String colonyId = (String)this.arguments.get("colonyId");
                __result.putString("colonyId", colonyId);
            }
            if (this.arguments.containsKey("latestinspectionId")) {
                String latestinspectionId = (String)this.arguments.get("latestinspectionId");
                __result.putString("latestinspectionId", latestinspectionId);
            }
            if (this.arguments.containsKey("editInspectionId")) {
                String editInspectionId = (String)this.arguments.get("editInspectionId");
                __result.putString("editInspectionId", editInspectionId);
            }
            return __result;
        }
      
        public String getColonyId() {
            return (String)this.arguments.get("colonyId");
        }

        public String getLatestinspectionId() {
            return (String)this.arguments.get("latestinspectionId");
        }

        public String getEditInspectionId() {
            return (String)this.arguments.get("editInspectionId");
        }

        /**
         * Constant per class, so two instances of this action differ only in their three argument
         * values.
         */
        public int getActionId() {
            return R.id.action_hiveOverview_to_actionInspectionFragment;
        }
        
        /**
         * Follows the same scheme as the create-hive action: class first, then for each key its
         * presence and then null-safe value equality. The first mismatch returns false.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment that = (HiveOverviewDirections.ActionHiveOverviewToActionInspectionFragment)object;
                if (this.arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
                    return false;
                } else if (this.getColonyId() == null) {
                    if (that.getColonyId() != null) {
                        return false;
                    }
                } else if (!this.getColonyId().equals(that.getColonyId())) {
                    return false;
                }

                if (this.arguments.containsKey("latestinspectionId") != that.arguments.containsKey("latestinspectionId")) {
                    return false;
                } else if (this.getLatestinspectionId() == null) {
                    if (that.getLatestinspectionId() != null) {
                        return false;
                    }
                } else if (!this.getLatestinspectionId().equals(that.getLatestinspectionId())) {
                    return false;
                }

                if (this.arguments.containsKey("editInspectionId") != that.arguments.containsKey("editInspectionId")) {
                    return false;
                } else if (this.getEditInspectionId() == null) {
                    if (that.getEditInspectionId() != null) {
                        return false;
                    }
                } else if (!this.getEditInspectionId().equals(that.getEditInspectionId())) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        /**
         * Worked example with colonyId "a" (hash 97) and both other ids null: 31 + 97 = 128, then
         * 3968, then 123008. The result is 3813248 plus the action id.
         */
        public int hashCode() {
            int result = 1;
            int result1 = 31 * result + (this.getColonyId() != null ? this.getColonyId().hashCode() : 0);
            result1 = 31 * result1 + (this.getLatestinspectionId() != null ? this.getLatestinspectionId().hashCode() : 0);
            result1 = 31 * result1 + (this.getEditInspectionId() != null ? this.getEditInspectionId().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * Prints all three ids, so two actions that differ only in their inspection ids can be
         * told apart in logs.
         */
        public String toString() {
            return "ActionHiveOverviewToActionInspectionFragment(actionId=" + this.getActionId() + "){colonyId=" + this.getColonyId() + ", latestinspectionId=" + this.getLatestinspectionId() + ", editInspectionId=" + this.getEditInspectionId() + "}";
        }
    }

    /**
     * Carries one required hive identifier under the key hiveid. Unlike the create and inspection
     * actions, both the constructor and the setter reject null.
     */
    public static class ActionHiveOverviewToActionNewColonyFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The null check runs before the put, so a rejected value never reaches the map and no
         * object is produced.
         */
        private ActionHiveOverviewToActionNewColonyFragment(@NonNull String hiveid) {
            if (hiveid == null) {
                throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("hiveid", hiveid);
            }
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToActionNewColonyFragment setHiveid(@NonNull String hiveid) {
            if (hiveid == null) {
                throw new IllegalArgumentException("Argument \"hiveid\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("hiveid", hiveid);
                return this;
            }
        }

        /**
         * Every write path rejects null, so hiveid is always present and non-null in the Bundle
         * this returns.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("hiveid")) {
                String hiveid = (String)this.arguments.get("hiveid");
                __result.putString("hiveid", hiveid);
            }

            return __result;
        }
        
        public String getHiveid() {
            return (String)this.arguments.get("hiveid");
        }

        public int getActionId() {
            return R.id.action_hiveOverview_to_actionNewColonyFragment;
        }
        
        /**
         * The presence and null branches cannot differ between two built instances, because hiveid
         * is always stored and non-null. The string comparison decides the result.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewToActionNewColonyFragment that = (HiveOverviewDirections.ActionHiveOverviewToActionNewColonyFragment)object;
                if (this.arguments.containsKey("hiveid") != that.arguments.containsKey("hiveid")) {
                    return false;
                } else if (this.getHiveid() == null) {
                    if (that.getHiveid() != null) {
                        return false;
                    }
                } else if (!this.getHiveid().equals(that.getHiveid())) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        /**
         * Reuses one local for the running value. With hiveid "h" (hash 104), the result is 31 ×
         * (31 + 104) = 4185 plus the action id.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getHiveid() != null ? this.getHiveid().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        /**
         * The id and hiveid are enough to identify this action in a log line.
         */
        public String toString() {
            return "ActionHiveOverviewToActionNewColonyFragment(actionId=" + this.getActionId() + "){hiveid=" + this.getHiveid() + "}";
        }
    }

    /**
     * Carries colony, hive and yard ids for the actions-sheet action in one map. The three keys
     * are written by the constructor and read back by getArguments, equals and hashCode in the
     * same order.
     */
    public static class ActionHiveOverviewToActionsSheetFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores all three values as given, so every key is present from the start and later
         * setters only replace values.
         */
        private ActionHiveOverviewToActionsSheetFragment(@NonNull String colonyId, @NonNull String hiveId, @NonNull String yardId) {
            this.arguments.put("colonyId", colonyId);
            this.arguments.put("hiveId", hiveId);
            this.arguments.put("yardId", yardId);
        }

        /**
         * Each setter overwrites a single key and returns this, so several can be chained on the
         * object the factory returned.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment setColonyId( @NonNull String colonyId) {
            this.arguments.put("colonyId", colonyId);
            return this;
        }
        
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment setHiveId( @Nullable String hiveId) {
            this.arguments.put("hiveId", hiveId);
            return this;
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment setYardId( @Nullable String yardId) {
            this.arguments.put("yardId", yardId);
            return this;
        }

        /**
         * Copies colonyId, hiveId and yardId as strings. The receiver reads them with the same
         * three keys.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("colonyId")) {
                String colonyId = (String)this.arguments.get("colonyId");
                __result.putString("colonyId", colonyId);
            }
            if (this.arguments.containsKey("hiveId")) {
                String hiveId = (String)this.arguments.get("hiveId");
                __result.putString("hiveId", hiveId);
            }
            if (this.arguments.containsKey("yardId")) {
                String yardId = (String)this.arguments.get("yardId");
                __result.putString("yardId", yardId);
            }
            return __result;
        }
      
        public String getColonyId() {
            return (String)this.arguments.get("colonyId");
        }

        public String getHiveId() {
            return (String)this.arguments.get("hiveId");
        }

        public String getYardId() {
            return (String)this.arguments.get("yardId");
        }

        public int getActionId() {
            return R.id.action_hiveOverview_to_actionsSheetFragment;
        }
        
        /**
         * Compares colonyId, hiveId and yardId in turn, by presence and then by value, and returns
         * false on the first difference.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment that = (HiveOverviewDirections.ActionHiveOverviewToActionsSheetFragment)object;
                if (this.arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
                    return false;
                } else if (this.getColonyId() == null) {
                    if (that.getColonyId() != null) {
                        return false;
                    }
                } else if (!this.getColonyId().equals(that.getColonyId())) {
                    return false;
                }

                if (this.arguments.containsKey("hiveId") != that.arguments.containsKey("hiveId")) {
                    return false;
                } else if (this.getHiveId() == null) {
                    if (that.getHiveId() != null) {
                        return false;
                    }
                } else if (!this.getHiveId().equals(that.getHiveId())) {
                    return false;
                }

                if (this.arguments.containsKey("yardId") != that.arguments.containsKey("yardId")) {
                    return false;
                } else if (this.getYardId() == null) {
                    if (that.getYardId() != null) {
                        return false;
                    }
                } else if (!this.getYardId().equals(that.getYardId())) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        /**
         * Combines the three ids and the action id with the multiplier 31. An action whose three
         * ids are all null hashes to 29791 × 31 plus the action id.
         */
        public int hashCode() {
            int result = 1;
            int result1 = 31 * result + (this.getColonyId() != null ? this.getColonyId().hashCode() : 0);
            result1 = 31 * result1 + (this.getHiveId() != null ? this.getHiveId().hashCode() : 0);
            result1 = 31 * result1 + (this.getYardId() != null ? this.getYardId().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * Prints the three ids in the order they are hashed and compared.
         */
        public String toString() {
            return "ActionHiveOverviewToActionsSheetFragment(actionId=" + this.getActionId() + "){colonyId=" + this.getColonyId() + ", hiveId=" + this.getHiveId() + ", yardId=" + this.getYardId() + "}";
        }
    }

    /**
     * Mirrors the actions-sheet action with a different action id and with yarId as the third key.
     * Bundles from the two actions are therefore not interchangeable for a receiver that reads
     * yardId.
     */
    public static class ActionHiveOverviewToEmptyhiveActionsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores the third value under yarId. Any code that reads this action's arguments must use
         * that spelling.
         */
        private ActionHiveOverviewToEmptyhiveActionsFragment(@NonNull String colonyId, @NonNull String hiveId, @NonNull String yarId) {
            this.arguments.put("colonyId", colonyId);
            this.arguments.put("hiveId", hiveId);
            this.arguments.put("yarId", yarId);
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment setColonyId( @NonNull String colonyId) {
            this.arguments.put("colonyId", colonyId);
            return this;
        }
        
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment setHiveId( @Nullable String hiveId) {
            this.arguments.put("hiveId", hiveId);
            return this;
        }

        /**
         * Replaces only the yarId entry. A null keeps the key present, and getArguments then
         * passes the null along.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment setYarId( @Nullable String yarId) {
            this.arguments.put("yarId", yarId);
            return this;
        }

        /**
         * Copies colonyId, hiveId and yarId. The three keys always exist because the constructor
         * writes all of them.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("colonyId")) {
                String colonyId = (String)this.arguments.get("colonyId");
                __result.putString("colonyId", colonyId);
            }
            if (this.arguments.containsKey("hiveId")) {
                String hiveId = (String)this.arguments.get("hiveId");
                __result.putString("hiveId", hiveId);
            }
            if (this.arguments.containsKey("yarId")) {
                String yarId = (String)this.arguments.get("yarId");
                __result.putString("yarId", yarId);
            }
            return __result;
        }
      
        public String getColonyId() {
            return (String)this.arguments.get("colonyId");
        }

        public String getHiveId() {
            return (String)this.arguments.get("hiveId");
        }

        /**
         * Reads the value under yarId, which is null only if null was stored.
         */
        public String getYarId() {
            return (String)this.arguments.get("yarId");
        }

        /**
         * This id separates the action from the actions-sheet action, whose arguments have the
         * same shape apart from the third key.
         */
        public int getActionId() {
            return R.id.action_hiveOverview_to_emptyhiveActionsFragment;
        }
        
        /**
         * Same comparison chain as the actions-sheet action, but on the yarId key, and it also
         * requires the same class.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment that = (HiveOverviewDirections.ActionHiveOverviewToEmptyhiveActionsFragment)object;
                if (this.arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
                    return false;
                } else if (this.getColonyId() == null) {
                    if (that.getColonyId() != null) {
                        return false;
                    }
                } else if (!this.getColonyId().equals(that.getColonyId())) {
                    return false;
                }

                if (this.arguments.containsKey("hiveId") != that.arguments.containsKey("hiveId")) {
                    return false;
                } else if (this.getHiveId() == null) {
                    if (that.getHiveId() != null) {
                        return false;
                    }
                } else if (!this.getHiveId().equals(that.getHiveId())) {
                    return false;
                }

                if (this.arguments.containsKey("yarId") != that.arguments.containsKey("yarId")) {
                    return false;
                } else if (this.getYarId() == null) {
                    if (that.getYarId() != null) {
                        return false;
                    }
                } else if (!this.getYarId().equals(that.getYarId())) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        /**
         * Folds colonyId, hiveId and yarId in that order, then the action id. Null ids add 0 at
         * their step.
         */
        public int hashCode() {
            int result = 1;
            int result1 = 31 * result + (this.getColonyId() != null ? this.getColonyId().hashCode() : 0);
            result1 = 31 * result1 + (this.getHiveId() != null ? this.getHiveId().hashCode() : 0);
            result1 = 31 * result1 + (this.getYarId() != null ? this.getYarId().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * Labels the third value yarId, matching its key.
         */
        public String toString() {
            return "ActionHiveOverviewToEmptyhiveActionsFragment(actionId=" + this.getActionId() + "){colonyId=" + this.getColonyId() + ", hiveId=" + this.getHiveId() + ", yarId=" + this.getYarId() + "}";
        }
    }

    /**
     * Carries a colony id and an array of DisplayActionInfo. The array goes into the Bundle as a
     * Parcelable array, which requires DisplayActionInfo to implement Parcelable.
     */
    public static class ActionHiveOverviewToRemindersListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Keeps the array reference itself in the map, so the caller and this action share the
         * same array object.
         */
        private ActionHiveOverviewToRemindersListFragment(@NonNull String colonyId, @NonNull DisplayActionInfo[] actionList) {
            this.arguments.put("colonyId", colonyId);
            this.arguments.put("actionList", actionList);
        }

        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment setColonyId( @NonNull String colonyId) {
            this.arguments.put("colonyId", colonyId);
            return this;
        }
        
        /**
         * Null stores a present key with a null value. getArguments then puts a null array under
         * actionList.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment setActionList( @Nullable DisplayActionInfo[] actionList) {
            this.arguments.put("actionList", actionList);
            return this;
        }

        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("colonyId")) {
                String colonyId = (String)this.arguments.get("colonyId");
                __result.putString("colonyId", colonyId);
            }
            // Stored with putParcelableArray, so the receiver reads it with getParcelableArray
            // under the same key.
            if (this.arguments.containsKey("actionList")) {
                DisplayActionInfo[] actionList = (DisplayActionInfo[])this.arguments.get("actionList");
                __result.putParcelableArray("actionList", actionList);
            }
            return __result;
        }
      
        public String getColonyId() {
            return (String)this.arguments.get("colonyId");
        }

        /**
         * Returns the same array object that was stored, not a copy, so edits made through it
         * change this action's arguments.
         */
        public DisplayActionInfo[] getActionList() {
            return (DisplayActionInfo[])this.arguments.get("actionList");
        }

        public int getActionId() {
            return R.id.action_hiveOverview_to_remindersListFragment;
        }
        
        /**
         * Checks the class, then colonyId, then actionList, each by presence first and value
         * second, and returns false at the first difference.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment that = (HiveOverviewDirections.ActionHiveOverviewToRemindersListFragment)object;
                if (this.arguments.containsKey("colonyId") != that.arguments.containsKey("colonyId")) {
                    return false;
                } else if (this.getColonyId() == null) {
                    if (that.getColonyId() != null) {
                        return false;
                    }
                } else if (!this.getColonyId().equals(that.getColonyId())) {
                    return false;
                }

                if (this.arguments.containsKey("actionList") != that.arguments.containsKey("actionList")) {
                    return false;
                } else if (this.getActionList() == null) {
                    if (that.getActionList() != null) {
                        return false;
                    }
                } else if (!this.getActionList().equals(that.getActionList())) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            int result1 = 31 * result + (this.getColonyId() != null ? this.getColonyId().hashCode() : 0);
            // Arrays.hashCode combines the element hashes and yields 0 for a null array, so this
            // line needs no null check.
            result1 = 31 * result1 + Arrays.hashCode(this.getActionList());
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * In this output the array appears in Java's default array form, not element by element.
         */
        public String toString() {
            return "ActionHiveOverviewToRemindersListFragment(actionId=" + this.getActionId() + "){colonyId=" + this.getColonyId() + ", actionList=" + this.getActionList() + "}";
        }
    }

    /**
     * Carries one hiveId for the action whose id is action_hiveOverview_self. The constructor and
     * the setter store the value as given.
     */
    public static class ActionHiveOverviewSelf implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionHiveOverviewSelf(@NonNull String hiveId) {
            this.arguments.put("hiveId", hiveId);
        }

        /**
         * Overwrites hiveId and returns this, so it can be chained on the factory's result.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewSelf setHiveId( @NonNull String hiveId) {
            this.arguments.put("hiveId", hiveId);
            return this;
        }
        
        /**
         * Copies hiveId into a new Bundle. The key is always present because the constructor
         * writes it.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("hiveId")) {
                String hiveId = (String)this.arguments.get("hiveId");
                __result.putString("hiveId", hiveId);
            }
            return __result;
        }
      
        public String getHiveId() {
            return (String)this.arguments.get("hiveId");
        }

        public int getActionId() {
            return R.id.action_hiveOverview_self;
        }
        
        /**
         * Compares hiveId by presence and then null-safely by value, and the constant action-id
         * check always passes for two instances of this class.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewSelf that = (HiveOverviewDirections.ActionHiveOverviewSelf)object;
                if (this.arguments.containsKey("hiveId") != that.arguments.containsKey("hiveId")) {
                    return false;
                } else if (this.getHiveId() == null) {
                    if (that.getHiveId() != null) {
                        return false;
                    }
                } else if (!this.getHiveId().equals(that.getHiveId())) {
                    return false;                        
                }
                
                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        /**
         * With hiveId null, the running value is 31 and the result is 961 plus the action id.
         */
        public int hashCode() {
            int result = 1;
            int result1 = 31 * result + (this.getHiveId() != null ? this.getHiveId().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * Shows the action id and the hiveId, which is enough to identify the request in logs.
         */
        public String toString() {
            return "ActionHiveOverviewSelf(actionId=" + this.getActionId() + "){hiveId=" + this.getHiveId() + "}";
        }
    }
    /**
     * Carries two required strings, a JSON payload and a chart type, for the
     * action_hiveOverview_to_weightTempChartFragment action. Null is rejected on every write path.
     */
    public static class ActionHiveOverviewToWeightTempChartFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Validates JsonString before ChartType, so when both are null the message names
         * JsonString. If the second check throws, the first value is already in the map, but the
         * object is never returned.
         */
        private ActionHiveOverviewToWeightTempChartFragment(@NonNull String JsonString, @NonNull String ChartType) {

            if (JsonString == null) {
                throw new IllegalArgumentException("Argument \"JsonString\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("JsonString", JsonString);
            }
            if (ChartType == null) {
                throw new IllegalArgumentException("Argument \"ChartType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("ChartType", ChartType);
            }
        }

        /**
         * Throws on null and keeps the old value. Otherwise it replaces the payload and returns
         * this.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToWeightTempChartFragment setJsonString(@NonNull String JsonString) {
            if (JsonString == null) {
                throw new IllegalArgumentException("Argument \"JsonString\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("JsonString", JsonString);
                return this;
            }
        }

        /**
         * Throws on null and keeps the old value. Otherwise it replaces the chart type and returns
         * this.
         */
        @NonNull
        public HiveOverviewDirections.ActionHiveOverviewToWeightTempChartFragment setChartType(@NonNull String ChartType) {
            if (ChartType == null) {
                throw new IllegalArgumentException("Argument \"ChartType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("ChartType", ChartType);
                return this;
            }
        }

        /**
         * Both keys are always present and non-null here, and they keep their capitalised spelling
         * JsonString and ChartType.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("JsonString")) {
                String JsonString = (String)this.arguments.get("JsonString");
                __result.putString("JsonString", JsonString);
            }

            if (this.arguments.containsKey("ChartType")) {
                String ChartType = (String)this.arguments.get("ChartType");
                __result.putString("ChartType", ChartType);
            }

            return __result;
        }

        /**
         * Returns the JSON text unparsed. Nothing in this class reads or checks its content.
         */
        public String getJsonString() {
            return (String)this.arguments.get("JsonString");
        }
        public String getChartType() {
            return (String)this.arguments.get("ChartType");
        }
        /**
         * Fixed id of the chart action. It is added last in hashCode and compared last in equals.
         */
        public int getActionId() {
            return R.id.action_hiveOverview_to_weightTempChartFragment;
        }

        /**
         * Compares JsonString and then ChartType. Because null is never stored, in practice this
         * reduces to two string comparisons plus the constant action-id check.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HiveOverviewDirections.ActionHiveOverviewToWeightTempChartFragment that = (HiveOverviewDirections.ActionHiveOverviewToWeightTempChartFragment)object;
                if (this.arguments.containsKey("JsonString") != that.arguments.containsKey("JsonString")) {
                    return false;
                } else if (this.getJsonString() == null) {
                    if (that.getJsonString() != null) {
                        return false;
                    }
                } else if (!this.getJsonString().equals(that.getJsonString())) {
                    return false;
                }

                if (this.arguments.containsKey("ChartType") != that.arguments.containsKey("ChartType")) {
                    return false;
                } else if (this.getChartType() == null) {
                    if (that.getChartType() != null) {
                        return false;
                    }
                } else if (!this.getChartType().equals(that.getChartType())) {
                    return false;
                }
                return this.getActionId() == that.getActionId();
                } else {
                return false;
            }
        }

        /**
         * Worked example with JsonString "{}" (hash 3938) and ChartType "w" (hash 119): 31 + 3938
         * = 3969, then 3969 × 31 + 119 = 123158. The result is 3817898 plus the action id.
         */
        public int hashCode() {
            int result = 1;
            int result1 = 31 * result + (this.getJsonString() != null ? this.getJsonString().hashCode() : 0);
            result1 = 31 * result1 + (this.getChartType() != null ? this.getChartType().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * Prints the whole JSON payload, so long payloads make long log lines.
         */
        public String toString() {
            return "ActionHiveOverviewToWeightTempChartFragment(actionId=" + this.getActionId() + "){JsonString=" + this.getJsonString() + ", ChartType=" + this.getChartType() + "}";
        }
    }
}
