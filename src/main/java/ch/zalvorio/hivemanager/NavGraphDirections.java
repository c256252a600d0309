/*
 * Builds the navigation request to the start screen with its one nullable "action" string
 * argument. The static factory creates an ActionGlobalStartupFragment that holds the argument in a
 * map. getArguments copies that map into the Bundle the destination receives, and getActionId
 * names the graph action to follow. equals, hashCode and toString all work from the argument and
 * the action id, so two requests with equal strings compare equal.
 */
package ch.zalvorio.hivemanager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * The graph-wide action to the start screen, which every screen's Directions class hands on.
 */
public class NavGraphDirections {
    /**
     * No instances: only the static factory is used.
     */
    private NavGraphDirections() {
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalStartupFragment actionGlobalStartupFragment(@Nullable String action) {
        return new NavGraphDirections.ActionGlobalStartupFragment(action);
    }

    public static class ActionGlobalStartupFragment implements NavDirections {
        /**
         * Keyed by argument name, and the constructor always puts "action" into it, even when the
         * value is null.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalStartupFragment(@Nullable String action) {
            this.arguments.put("action", action);
        }

        @NonNull
        public NavGraphDirections.ActionGlobalStartupFragment setAction(@Nullable String action) {
            this.arguments.put("action", action);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always present, so the Bundle always holds "action", possibly as null.
            if (this.arguments.containsKey("action")) {
                __result.putString("action", (String) this.arguments.get("action"));
            }
            return __result;
        }

        @Nullable
        public String getAction() {
            return (String) this.arguments.get("action");
        }

        public int getActionId() {
            return R.id.action_global_startupFragment;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                NavGraphDirections.ActionGlobalStartupFragment that = (NavGraphDirections.ActionGlobalStartupFragment) object;
                if (this.arguments.containsKey("action") != that.arguments.containsKey("action")) {
                    return false;
                } else if (this.getAction() == null ? that.getAction() != null : !this.getAction().equals(that.getAction())) {
                    return false;
                }
                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            // A null action gives 31 here, so the result is 961 plus the action id.
            int result = 31 + (this.getAction() != null ? this.getAction().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        public String toString() {
            return "ActionGlobalStartupFragment(actionId=" + this.getActionId() + "){action=" + this.getAction() + "}";
        }
    }
}
