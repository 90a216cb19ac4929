package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import androidx.annotation.NonNull;

/**
 * An impl of {@link ComponentsModule} and {@link OptionsModule}
 * that also enables manifest parsing.
 */
public abstract class AppGlideModule extends ComponentsModuleBase implements OptionsModule {
    /**
     * {@inheritDoc}
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // do nothing
    }

    /**
     * Returns {@code true} by default.
     */
    public boolean isManifestParsingEnabled() {
        return true;
    }
}
