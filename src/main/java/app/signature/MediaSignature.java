/*
 * A Key for one version of a media item. A change in MIME type, modification time or orientation
 * changes both the digest and equality.
 */
package app.signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class MediaSignature implements Key {
    public final long dateModified;
    public final int orientation;
    @NonNull
    public final String mimeType;

    public MediaSignature(@Nullable String mimeType, long dateModified, int orientation) {
        // A null MIME type is stored as "", so null and "" compare equal and no later method meets
        // null.
        this.mimeType = mimeType == null ? "" : mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // 12 bytes hold the 8-byte long followed by the 4-byte int, in ByteBuffer's default
        // big-endian order.
        messageDigest.update(ByteBuffer.allocate(12).putLong(this.dateModified).putInt(this.orientation).array());
        // CHARSET is the UTF-8 charset defined by Glide's Key interface.
        messageDigest.update(this.mimeType.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            MediaSignature mediaSignature = (MediaSignature) obj;
            return this.dateModified == mediaSignature.dateModified && this.orientation == mediaSignature.orientation && this.mimeType.equals(mediaSignature.mimeType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes 31*(31*mimeHash + foldedTime) + orientation, folding the long the way
        // Long.hashCode does.
        int hash = this.mimeType.hashCode() * 31;
        long time = this.dateModified;
        return ((hash + ((int) (time ^ (time >>> 32)))) * 31) + this.orientation;
    }
}
