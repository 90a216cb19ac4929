/*
 * Reads the intro destination's one optional argument, url, from a Bundle in fromBundle; getUrl
 * casts the stored value back to String.
 */
package intro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/** Arguments of the destination, as Safe Args writes them: url. */
public class IntroFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    @NonNull
    public static IntroFragmentArgs fromBundle(@NonNull Bundle bundle) {
        IntroFragmentArgs args = new IntroFragmentArgs();
        bundle.setClassLoader(IntroFragmentArgs.class.getClassLoader());
        // Unlike home's url, a missing url here stays null rather than becoming the empty string.
        args.arguments.put("url", bundle.containsKey("url") ? bundle.getString("url") : null);
        return args;
    }

    public String getUrl() {
        return (String) arguments.get("url");
    }
}
