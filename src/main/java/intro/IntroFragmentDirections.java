/*
 * Builds the two navigation actions that leave the intro screen, one to the permission destination
 * and one to home. Each factory returns a new action. setToken and setUrl fill its map and return
 * the action for chaining. The navigator then reads getActionId and getArguments when it
 * navigates.
 */
package intro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quavalio.taillist.R;

import java.util.HashMap;

/** The actions of the destination, as Safe Args writes them. */
public class IntroFragmentDirections {
    private IntroFragmentDirections() {
    }

    @NonNull
    public static ActionIntroFragmentToPermission actionIntroFragmentToPermission() {
        return new ActionIntroFragmentToPermission();
    }

    @NonNull
    public static ActionIntroFragmentToHome actionIntroFragmentToHome() {
        return new ActionIntroFragmentToHome();
    }

    /**
     * Goes to the permission destination. A setter that was never called leaves its key out of the
     * bundle.
     */
    public static class ActionIntroFragmentToPermission implements NavDirections {
        private final HashMap<String, Object> arguments = new HashMap<>();

        @NonNull
        public ActionIntroFragmentToPermission setToken(String token) {
            arguments.put("token", token);
            return this;
        }

        @NonNull
        public ActionIntroFragmentToPermission setUrl(String url) {
            arguments.put("url", url);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_introFragment_to_permissionFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Copies only the keys that were set; a key set to null still goes in, as a null
            // string.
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

    public static class ActionIntroFragmentToHome implements NavDirections {
        private final HashMap<String, Object> arguments = new HashMap<>();

        @NonNull
        public ActionIntroFragmentToHome setToken(String token) {
            arguments.put("token", token);
            return this;
        }

        @NonNull
        public ActionIntroFragmentToHome setUrl(String url) {
            arguments.put("url", url);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_introFragment_to_homeFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // The same copying is used here, but for home the token must be set, even to null,
            // because HomeFragmentArgs.fromBundle throws when the key is absent.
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
