/*
 * Creates an empty JPEG file, named by timestamp, in the directory given by a file Uri's path, and
 * returns a FileProvider content Uri for it. The file's path is kept so the caller can read or
 * delete the file later. createImageUri must succeed first; until then getImagePath returns null
 * and deleteImage does nothing.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCapture {
    public Context context;
    public String directoryPath;
    public String imagePath;

    public ImageCapture(Context context, Uri uri) {
        this.context = context;
        this.directoryPath = uri.getPath();
    }

    public Uri createImageUri() {
        File imageDirectory = new File(this.directoryPath);
        if (!imageDirectory.exists() && !imageDirectory.mkdirs()) {
            return null;
        }
        // The name has seconds resolution, so two calls in the same second pick the same file, and
        // the exists check below reuses it.
        File imageFile = new File(imageDirectory, new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()).concat(".jpg"));
        try {
            if (imageFile.exists() || imageFile.createNewFile()) {
                this.imagePath = imageFile.getPath();
            } else {
                return null;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // provider with that authority covers the file.
        return FileProvider.getUriForFile(this.context, this.context.getPackageName().concat(".fileprovider"), imageFile);
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void deleteImage() {
        if (this.imagePath != null) {
            new File(this.imagePath).delete();
        }
    }
}
