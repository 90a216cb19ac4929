/*
 * Static entry points that start an ImagePicker request for a chosen result type. asBitmap, asUri
 * and asFile each return a fresh builder whose decoder delivers a Bitmap, Uri or File, and
 * getBitmapRequest is the same as asBitmap. A lazily created shared instance is also available
 * through double-checked locking on the class.
 */
package imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import common.AppContext;

import java.io.File;

@Deprecated
public class ImageLoader {
    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     * Only the context passed on the first call is ever used.
     */
    public static volatile ImageLoader instance;
    public Context context;

    public ImageLoader(Context context) {
        this.context = AppContext.init(context);
    }

    public static ImageLoader getInstance(Context context) {
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context);
                }
            }
        }
        return ImageLoader.instance;
    }

    public static ImagePicker.ImagePickerBuilder<Bitmap> getBitmapRequest(Context context) {
        return asBitmap(context);
    }

    public static ImagePicker.ImagePickerBuilder<Bitmap> asBitmap(Context context) {
        return new ImagePicker.ImagePickerBuilder<>(context, Bitmap.class);
    }

    public static ImagePicker.ImagePickerBuilder<Uri> asUri(Context context) {
        return new ImagePicker.ImagePickerBuilder<>(context, Uri.class);
    }

    public static ImagePicker.ImagePickerBuilder<File> asFile(Context context) {
        return new ImagePicker.ImagePickerBuilder<>(context, File.class);
    }
}
