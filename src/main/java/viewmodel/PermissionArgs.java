/*
 * Reads the navigation arguments token and url out of a Bundle into a map and hands them back as
 * strings.
 */
package viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/** Arguments of the destination, as Safe Args writes them: token, url. */
public class PermissionArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    @NonNull
    public static PermissionArgs fromBundle(@NonNull Bundle bundle) {
        PermissionArgs args = new PermissionArgs();
        // Lets the bundle unmarshal with this class's loader before any key is read.
        bundle.setClassLoader(PermissionArgs.class.getClassLoader());
        // Only presence is checked: a token stored as null passes, and getToken then returns null.
        if (!bundle.containsKey("token")) {
            throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
        }
        args.arguments.put("token", bundle.getString("token"));
        // A missing url becomes an empty string.
        args.arguments.put("url", bundle.containsKey("url") ? bundle.getString("url") : "");
        return args;
    }

    public String getToken() {
        return (String) arguments.get("token");
    }

    public String getUrl() {
        return (String) arguments.get("url");
    }
}
