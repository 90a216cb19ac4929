/*
 * A deprecated entry point. Its static factories return a PickerLauncher.PickerBuilder typed to
 * Bitmap, File or Uri, and that type decides what the result listener receives. getInstance lazily
 * keeps one shared instance whose context comes from CcAppContext.init.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.common.CcAppContext;

import java.io.File;

@Deprecated
public class ImagePicker {
    public static volatile ImagePicker instance;
    public Context context;

    public ImagePicker(Context context) {
        this.context = CcAppContext.init(context);
    }

    public static PickerLauncher.PickerBuilder<Bitmap> bitmapBuilder(Context context) {
        return new PickerLauncher.PickerBuilder<>(context, Bitmap.class);
    }

    public static PickerLauncher.PickerBuilder<File> fileBuilder(Context context) {
        return new PickerLauncher.PickerBuilder<>(context, File.class);
    }

    /**
     * Double-checked locking on a volatile field; only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static ImagePicker getInstance(Context context) {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same as bitmapBuilder.
     */
    public static PickerLauncher.PickerBuilder<Bitmap> imageBuilder(Context context) {
        return bitmapBuilder(context);
    }

    public static PickerLauncher.PickerBuilder<Uri> uriBuilder(Context context) {
        return new PickerLauncher.PickerBuilder<>(context, Uri.class);
    }
}
