/*
 * Glide decoder that passes an existing Drawable through as a resource: handles accepts every
 * source, and decode wraps it in NonOwnedDrawableResource, ignoring the requested width, height
 * and options.
 */
package i5;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.NonOwnedDrawableResource;

public class h_2 implements ResourceDecoder<Drawable, Drawable> {
    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options) {
        // The non-owned wrapper leaves the drawable alone when Glide recycles the resource.
        return NonOwnedDrawableResource.newInstance(source);
    }

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }
}
