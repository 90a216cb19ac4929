/*
 * Builds the navigation action to the home destination, carrying optional token and url strings
 * that become the Bundle the navigator delivers. Callers chain the setters on the object from
 * actionPermissionFragment.
 */
package viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quavalio.taillist.R;

import java.util.HashMap;

/** The actions of the destination, as Safe Args writes them. */
public class PermissionFragmentDirections {
    /**
     * Private, so only the static factory hands out actions.
     */
    private PermissionFragmentDirections() {
    }

    @NonNull
    public static ActionPermissionFragment actionPermissionFragment() {
        return new ActionPermissionFragment();
    }

    public static class ActionPermissionFragment implements NavDirections {
        private final HashMap<String, Object> arguments = new HashMap<>();

        @NonNull
        public ActionPermissionFragment setToken(String token) {
            arguments.put("token", token);
            // Returns the same action so the setters chain.
            return this;
        }

        @NonNull
        public ActionPermissionFragment setUrl(String url) {
            arguments.put("url", url);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_permissionFragment_to_homeFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Only keys that were set go in; an action built without setToken yields a Bundle that
            // PermissionArgs.fromBundle rejects.
            Bundle bundle = new Bundle();
            if (arguments.containsKey("token")) {
                bundle.putString("token", (String) arguments.get("token"));
            }
            if (arguments.containsKey("url")) {
                bundle.putString("url", (String) arguments.get("url"));
            }
            return bundle;
        }
    }
}
