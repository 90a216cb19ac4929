/*
 * Gives ComponentsModule a no-op registerComponents, so subclasses such as AppGlideModule override
 * only the hooks they need.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

public abstract class ComponentsModuleBase implements ComponentsModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // do nothing
    }
}
