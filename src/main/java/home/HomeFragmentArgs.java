/*
 * Reads the home destination's arguments from a Bundle into a map, once, in fromBundle. The
 * getters then cast the stored values back to String.
 */
package home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/** Arguments of the destination, as Safe Args writes them: url, token. */
public class HomeFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    @NonNull
    public static HomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HomeFragmentArgs args = new HomeFragmentArgs();
        bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
        // A missing url falls back to the empty string, and a missing token throws. A key that is
        // present with a null value is stored as null.
        args.arguments.put("url", bundle.containsKey("url") ? bundle.getString("url") : "");
        if (!bundle.containsKey("token")) {
            throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
        }
        args.arguments.put("token", bundle.getString("token"));
        return args;
    }

    public String getUrl() {
        return (String) arguments.get("url");
    }

    public String getToken() {
        return (String) arguments.get("token");
    }
}
