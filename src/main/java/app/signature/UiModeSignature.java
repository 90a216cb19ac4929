/*
 * Combines another Key with the night-mode bits of the configuration's uiMode, so cached images
 * differ between light and dark modes. create pairs the cached app-version signature with the
 * context's current mode.
 */
package app.signature;

import android.content.Context;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class UiModeSignature implements Key {
    public final int uiMode;
    public final Key delegate;

    public UiModeSignature(int uiMode, Key delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    @NonNull
    public static Key create(@NonNull Context context) {
        Key versionSignature = AppVersionSignature.getVersionSignature(context);
        // keep only the night-mode bits of the configuration
        int uiMode = context.getResources().getConfiguration().uiMode & 48;
        return new UiModeSignature(uiMode, versionSignature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The delegate's bytes go first and the four mode bytes after; changing this order changes
        // every digest.
        this.delegate.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UiModeSignature)) {
            return false;
        }
        UiModeSignature uiModeSignature = (UiModeSignature) obj;
        // Both the mode bits and the delegate must match, so the same mode under another app
        // version is unequal.
        if (this.uiMode == uiModeSignature.uiMode && this.delegate.equals(uiModeSignature.delegate)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.delegate, this.uiMode);
    }
}
