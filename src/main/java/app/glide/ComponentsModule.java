package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

@Deprecated
public interface ComponentsModule {

    /**
     * Allows registering custom Glide components.
     *
     * @param context the context.
     * @param glide   The Glide instance.
     * @param registry  The Registry instance to use to register components.
     */
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
