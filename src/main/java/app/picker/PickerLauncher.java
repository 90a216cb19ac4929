/*
 * Launches the picker activity with options collected in PickerBuilder and receives the picked
 * image back through a broadcast. PickerBuilder.start calls start here, which registers a one-shot
 * receiver and then starts CcImagePickerActivity with the options as extras. When the broadcast
 * arrives, onPickerResult decodes and scales the file named by the "file" extra and writes it back
 * over the same path. ResultLoader then turns that path into the builder's result type for the
 * listener. A broadcast without "file" counts as a cancel. The builder's method field is a bit
 * set.
 */
package app.picker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zendelio.module.imagepicker.CcImagePickerActivity;

import java.io.File;
import java.util.Objects;

public class PickerLauncher {
    /**
     * Bits for PickerBuilder.method: the default 3 combines camera and gallery, and crop is ORed
     * on top.
     */
    public static final int MODE_CAMERA = 1;
    public static final int MODE_CROP = 4;
    public static final int MODE_GALLERY = 2;
    public Context context;

    public PickerLauncher(Context context) {
        this.context = context;
    }

    /**
     * The file is overwritten with the scaled bitmap before loadFile runs, so the listener reads
     * the resized image.
     */
    public void onPickerResult(PickerBuilder pickerBuilder, Intent intent) {
        if (intent.hasExtra("file")) {
            String stringExtra = intent.getStringExtra("file");
            Bitmap bitmap = ImageUtils.decodeBitmap(stringExtra, pickerBuilder.maxSizeX, pickerBuilder.maxSizeY);
            if (bitmap != null) {
                Bitmap resized = resizeBitmap(pickerBuilder, bitmap);
                if (resized != null) {
                    ImageUtils.saveBitmap(resized, stringExtra);
                }
            }
            // This runs even when decoding or scaling yields null, so the listener then gets the
            // file as the activity left it.
            pickerBuilder.resultLoader.loadFile(stringExtra);
        } else if (pickerBuilder.cancelListener != null) {
            pickerBuilder.cancelListener.onCancel();
        }
    }

    // The picker activity reports its result by broadcast; the receiver handles it once and unregisters.
    public void registerResultReceiver(PickerBuilder pickerBuilder) {
        ContextCompat.registerReceiver(this.context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PickerLauncher.this.onPickerResult(pickerBuilder, intent);
                // The receiver was registered on this.context, so it must be unregistered there
                // too, not on the context passed to onReceive.
                PickerLauncher.this.context.unregisterReceiver(this);
            }
        }, new IntentFilter("com.zendelio.module.intent.action.PICKER_FINISH"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * A null bitmap passes straight through; otherwise both limits come from the builder.
     */
    public Bitmap resizeBitmap(PickerBuilder pickerBuilder, Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }
        return ImageUtils.scaleBitmap(bitmap, pickerBuilder.maxSizeX, pickerBuilder.maxSizeY);
    }

    public void start(PickerBuilder pickerBuilder) {
        // The receiver is registered before the activity starts, so a result cannot arrive before
        // anyone listens.
        registerResultReceiver(pickerBuilder);
        // The extra keys must match what CcImagePickerActivity reads. FLAG_ACTIVITY_NEW_TASK lets
        // this start from a non-Activity context.
        this.context.startActivity(new Intent(this.context, CcImagePickerActivity.class).putExtra("method", pickerBuilder.method).putExtra("aspectx", pickerBuilder.aspectX).putExtra("aspecty", pickerBuilder.aspectY).putExtra("maxsizex", pickerBuilder.maxSizeX).putExtra("maxsizey", pickerBuilder.maxSizeY).putExtra("path", pickerBuilder.outputUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }

    /**
     * Shows a result of any of the three types in an ImageView. A null result, such as a failed
     * Bitmap decode in ResultLoader, throws NullPointerException here.
     */
    public static class ImageViewTarget<Type> implements ResultListener<Type> {
        public ImageView imageView;

        public ImageViewTarget(ImageView view) {
            this.imageView = view;
        }

        @Override
        public void onResult(Type type) {
            Objects.requireNonNull(type);
            if (type instanceof Bitmap) {
                this.imageView.setImageBitmap((Bitmap) type);
            } else if (type instanceof File) {
                // Decoded at full size with no limit, unlike the scaled path used for the saved
                // file.
                this.imageView.setImageBitmap(BitmapFactory.decodeFile(((File) type).getPath()));
            } else if (type instanceof Uri) {
                this.imageView.setImageURI((Uri) type);
            }
        }
    }

    public interface ResultListener<Type> {
        void onResult(Type type);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Collects picker options. Defaults are a 2048 by 2048 limit, method 3 (camera plus gallery),
     * no aspect ratio, and an output folder under public DCIM.
     */
    public static class PickerBuilder<Type> {
        public int aspectX;
        public int aspectY;
        public CancelListener cancelListener;
        public Context context;
        public int maxSizeX = 2048;
        public int maxSizeY = 2048;
        public int method = 3;
        public Uri outputUri;
        public ResultLoader<Type> resultLoader;

        public PickerBuilder(Context context, Class<Type> type) {
            this.context = context;
            this.resultLoader = new ResultLoader<>(type);
            this.outputUri = defaultOutputUri();
        }

        public Uri defaultOutputUri() {
            // For "com.example.app" the chunks end in "app", so the folder is DCIM/app; a name
            // without dots is used whole.
            String[] packageNameChunk = this.context.getPackageName().split("[.]");
            return Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), packageNameChunk[packageNameChunk.length - 1]));
        }

        /**
         * Width and height are read now; on a view not yet laid out they are 0, and so is the max
         * size.
         */
        public PickerBuilder<Type> into(ImageView target) {
            setMaxSize(target.getWidth(), target.getHeight());
            setResultListener(new ImageViewTarget<>(target));
            return this;
        }

        public PickerBuilder<Type> setAspectRatio(int x, int y) {
            // Also sets the crop bit, e.g. method 2 becomes 6.
            this.method |= 4;
            this.aspectX = x;
            this.aspectY = y;
            return this;
        }

        public PickerBuilder<Type> setCancelListener(CancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public PickerBuilder<Type> setMaxSize(int width, int height) {
            this.maxSizeX = width;
            this.maxSizeY = height;
            return this;
        }

        public PickerBuilder<Type> setOutputUri(Uri uri) {
            this.outputUri = uri;
            return this;
        }

        public PickerBuilder<Type> setResultListener(ResultListener<Type> resultListener) {
            this.resultLoader.setListener(resultListener);
            return this;
        }

        public void start() {
            new PickerLauncher(this.context).start(this);
        }

        /**
         * Replaces the whole method, clearing any crop bit set earlier. useCrop().useCamera()
         * gives 1, while useCamera().useCrop() gives 5.
         */
        public PickerBuilder<Type> useCamera() {
            this.method = 1;
            return this;
        }

        public PickerBuilder<Type> useCrop() {
            this.method |= 4;
            return this;
        }

        /**
         * Like useCamera, this resets the crop bit: useCrop().useGallery() gives 2, but
         * useGallery().useCrop() gives 6.
         */
        public PickerBuilder<Type> useGallery() {
            this.method = 2;
            return this;
        }
    }

    /**
     * Converts the result path into the requested class and hands it to the listener. Without a
     * listener, or for a class other than the three checked, nothing is delivered. The casts are
     * unchecked and rely on type matching Type.
     */
    public static class ResultLoader<Type> {
        public ResultListener<Type> listener;
        public Class<Type> type;

        public ResultLoader(Class<Type> type) {
            this.type = type;
        }

        public void loadFile(String path) {
            if (this.listener == null) {
                return;
            }
            if (this.type == Bitmap.class) {
                // BitmapFactory.decodeFile reads the whole image unscaled and returns null if it
                // cannot decode it.
                this.listener.onResult((Type) BitmapFactory.decodeFile(path));
            } else if (this.type == File.class) {
                this.listener.onResult((Type) new File(path));
            } else if (this.type == Uri.class) {
                this.listener.onResult((Type) Uri.fromFile(new File(path)));
            }
        }

        public void setListener(ResultListener<Type> resultListener) {
            this.listener = resultListener;
        }
    }
}
