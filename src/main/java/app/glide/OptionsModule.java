package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import androidx.annotation.NonNull;

@Deprecated
public interface OptionsModule {
    /**
     * Allows configuring Glide to change various options.
     *
     * @param context the context.
     * @param builder The builder to use to build Glide.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
