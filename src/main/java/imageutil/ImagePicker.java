/*
 * Runs an image-picking request through a separate picker activity and receives its result through
 * a broadcast. A builder collects mode flags, size limits, crop aspect and output location. start
 * creates an ImagePicker that first registers a one-shot receiver and then launches the activity
 * with those settings as extras. When the finish broadcast carries a file path, the image is
 * decoded down-sampled to the limits, scaled, and written back over the same file as JPEG. It is
 * then handed to the listener through ImageDecoder as a Bitmap, File or Uri; a broadcast without a
 * path calls the cancel listener instead.
 */
package imageutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.quavalio.taillist.module.imagepicker.DoImagePickerActivity;

import java.io.File;
import java.util.Objects;

public class ImagePicker {
    /**
     * Bit flags combined with | in the builder's method field and sent to the picker as the
     * "method" extra. The default SINGLE | MULTI is 0x0003, and adding crop gives 0x0007.
     */
    public static final int     MODE_SINGLE = 0x0001;
    public static final int     MODE_MULTI  = 0x0002;
    public static final int     MODE_CROP   = 0x0004;

    public interface ResultListener<Type> {
        void onResult(Type object);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Turns a picked file path into the result type chosen when the builder was created, by
     * comparing the stored Class. The unchecked casts hold because each branch runs only when type
     * matches the value that branch builds.
     */
    public static class ImageDecoder<Type> {
        public ResultListener<Type> listener;
        public Class<Type>          type;

        public ImageDecoder(Class<Type> type) {
            this.type = type;
        }

        public void setListener(ResultListener<Type> listener) {
            this.listener = listener;
        }

        /**
         * Without a listener, or for an unsupported type, no callback is made. For Bitmap the
         * result is null if decoding fails.
         */
        public void decodeFile(String filename) {
            if (listener == null) return;
            if (type == Bitmap.class) {
                Bitmap bitmap = BitmapFactory.decodeFile(filename);
                listener.onResult((Type) bitmap);
            } else if (type == File.class) {
                listener.onResult((Type) new File(filename));
            } else if (type == Uri.class) {
                listener.onResult((Type) Uri.fromFile(new File(filename)));
            }
        }
    }

    public Context context;

    public ImagePicker(Context context) {
        this.context = context;
    }

    /**
     * Listener that shows the result in an ImageView. A File is decoded at full size here, because
     * the picker has already scaled the file on disk.
     */
    public static class ImageViewTarget<Type> implements ResultListener<Type> {
        public ImageView view;

        public ImageViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onResult(Type o) {
            // A null result, such as a Bitmap whose decoding failed, throws NullPointerException
            // instead of clearing the view.
            Objects.requireNonNull(o);
            if (o instanceof Bitmap) {
                view.setImageBitmap((Bitmap) o);
            } else if (o instanceof File) {
                Bitmap bitmap = BitmapFactory.decodeFile(((File) o).getPath());
                view.setImageBitmap(bitmap);
            } else if (o instanceof Uri) {
                view.setImageURI((Uri) o);
            }
        }
    }

    public static class ImagePickerBuilder<Type> {
        public Context              context;
        public ImageDecoder<Type>  loader;
        /**
         * By default both selection modes are allowed and results are limited to 2048 x 2048. A
         * limit of 0 disables sampling and scaling in ImageUtils.
         */
        public int                  method    = MODE_SINGLE | MODE_MULTI;
        public int                  maxWidth  = 2048, maxHeight = 2048;
        public int                  aspectX, aspectY;
        public OnCancelListener     callback;
        public Uri                  outputUri;

        public ImagePickerBuilder(Context context, Class<Type> resultType) {
            this.context = context;
            this.loader = new ImageDecoder<>(resultType);
            this.outputUri = defaultOutputUri();
        }

        // DCIM/<last segment of the package name>
        public Uri defaultOutputUri() {
            // split takes a regex, so the dot is put in a character class. For a package named
            // org.example.gallery the last segment is gallery, and the Uri points at DCIM/gallery
            // on shared external storage.
            String[] names = context.getPackageName().split("[.]");
            String lastname = names[names.length - 1];
            File storageLoc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(storageLoc, lastname);
            return Uri.fromFile(file);
        }

        public ImagePickerBuilder<Type> into(ImageView view) {
            // Uses the view's current size as the limits. Before the view is laid out both are 0,
            // which leaves the picked image at full size.
            this.setMaxSize(view.getWidth(), view.getHeight());
            this.listener(new ImageViewTarget<>(view));
            return this;
        }

        public ImagePickerBuilder<Type> listener(ResultListener<Type> listener) {
            loader.setListener(listener);
            return this;
        }

        public ImagePickerBuilder<Type> setFinishListener(OnCancelListener listener) {
            this.callback = listener;
            return this;
        }

        public ImagePickerBuilder<Type> setMaxSize(int w, int h) {
            this.maxWidth = w;
            this.maxHeight = h;
            return this;
        }

        public ImagePickerBuilder<Type> setOutputUri(Uri uri) {
            this.outputUri = uri;
            return this;
        }

        public void start() {
            new ImagePicker(context).start(this);
        }


        /**
         * Replaces the whole flag set, which also clears a crop flag set earlier. Call the mode
         * setters before enableCrop or setAspectRatio.
         */
        public ImagePickerBuilder<Type> setSingleMode() {
            this.method = MODE_SINGLE;
            return this;
        }

        public ImagePickerBuilder<Type> enableCrop() {
            this.method |= MODE_CROP;
            return this;
        }

        /**
         * Any aspect ratio implies cropping; the values are passed on unchanged as the aspectx and
         * aspecty extras.
         */
        public ImagePickerBuilder<Type> setAspectRatio(int x, int y) {
            this.method |= MODE_CROP;
            this.aspectX = x;
            this.aspectY = y;
            return this;
        }

        public ImagePickerBuilder<Type> setMultiMode() {
            this.method = MODE_MULTI;
            return this;
        }
    }

    /**
     * Called from the receiver once per request. The "file" extra holds a path on disk, and that
     * file is rewritten in place before the result is decoded.
     */
    public void onPickerResult(ImagePickerBuilder<?> builder, Intent intent) {
        if (intent.hasExtra("file")) {
            String filename = intent.getStringExtra("file");

            Bitmap       bitmap = ImageUtils.decodeSampledBitmap(filename, builder.maxWidth, builder.maxHeight);
            if (bitmap != null) {
                // scaleBitmap returns either the decoded bitmap itself or a new one after
                // recycling the source, and saveBitmap recycles whatever it writes, so no bitmap
                // here is reused. If scaling runs out of memory, the null result leaves the file
                // as the picker wrote it.
                Bitmap scaled = scaleBitmap(builder, bitmap);
                if (scaled != null)
                    ImageUtils.saveBitmap(scaled, filename);
            }

            // The listener's result is read back from the rewritten file, not taken from the
            // bitmap above.
            builder.loader.decodeFile(filename);
        } else if (builder.callback != null) {
            builder.callback.onCancel();
        }
    }

    public void registerResultReceiver(ImagePickerBuilder<?> builder) {
        // The receiver is registered before the activity starts and unregisters itself after the
        // first broadcast, so each start call handles one result. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent from within this app.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onPickerResult(builder, intent);
                (ImagePicker.this).context.unregisterReceiver(this);
            }
        }, new IntentFilter("com.zendelio.module.intent.action.PICKER_FINISH"), android.app.Activity.RECEIVER_NOT_EXPORTED);
    }

    public void start(ImagePickerBuilder<?> builder) {
        registerResultReceiver(builder);
        Intent intent = new Intent(context, DoImagePickerActivity.class);
        intent.putExtra("method", builder.method)
              .putExtra("aspectx", builder.aspectX)
              .putExtra("aspecty", builder.aspectY)
              .putExtra("maxsizex", builder.maxWidth)
              .putExtra("maxsizey", builder.maxHeight)
              .putExtra("path", builder.outputUri);
        // NEW_TASK is needed when the context is not an Activity. The other two flags suppress the
        // transition animation and the user-leave callback on the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    /**
     * Null-safe wrapper that applies the builder's size limits.
     */
    public Bitmap scaleBitmap(ImagePickerBuilder<?> builder, Bitmap bitmap) {
        if (bitmap == null)
            return bitmap;

        return ImageUtils.scaleBitmap(bitmap, builder.maxWidth, builder.maxHeight);
    }
}
