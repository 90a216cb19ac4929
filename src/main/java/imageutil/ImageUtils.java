/*
 * Static bitmap helpers used by the picker: two-pass decoding that down-samples by a power of two,
 * proportional scaling into a bounding box, EXIF-based rotation, JPEG saving, and plain file or
 * stream copying. saveBitmap recycles the Bitmap it is given, as do scaleBitmap when it scales and
 * rotateBitmap when it rotates, so callers must use only the returned bitmap afterwards. Failures
 * are logged and become null, false, 0 or a partial result rather than exceptions.
 */
package imageutil;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class ImageUtils {
    public static void saveBitmap(Bitmap bitmap, String filename) {
        FileOutputStream out = null;
        try {
            File file = new File(filename);
            // FileOutputStream truncates an existing file, so its old content is replaced; the
            // result of createNewFile is not checked.
            if (!file.exists())
                file.createNewFile();

            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The bitmap is recycled only after compress has run. If opening the stream fails, the
            // bitmap stays with the caller.
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean copyFile(String origin, String target) {
        FileChannel ifc = null;
        FileChannel ofc = null;
        try {
            ifc = new FileInputStream(origin).getChannel();
            ofc = new FileOutputStream(target).getChannel();
            // Copies the whole source in one channel transfer. A missing file or any I/O error
            // returns false after closing whichever channels were opened.
            ifc.transferTo(0, ifc.size(), ofc);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (ifc != null) ifc.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (ofc != null) ofc.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight without allocating
        // pixels. The second pass decodes using the sample size computed from that size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filename, options);
    }

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        try {
            int     bufferSize = 1024;
            byte[]  buffer     = new byte[bufferSize];
            int     len        = 0;
            // Reads until read returns -1; on an I/O error the bytes read so far are returned. The
            // input stream is not closed here and stays owned by the caller.
            while ((len = inputStream.read(buffer)) > -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byteBuffer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteBuffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return byteBuffer.toByteArray();
    }

    public static int getExifRotation(ContentResolver resolver, Uri uri) {
        InputStream     input = null;
        try {
            input = resolver.openInputStream(uri);
            if (input != null) {
                ExifInterface exifInterface = new ExifInterface(input);
                // Only pure rotations are mapped, and a missing tag defaults to normal. Flips,
                // transposes, an unreadable stream or a null stream all give 0, which rotateBitmap
                // treats as no rotation.
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    return 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    return 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return 270;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the largest power of two not above the smaller of the two shrink ratios, so both
     * decoded sides stay at or above the request. Example: 4000 x 3000 into 1000 x 1000 gives
     * ratios 4 and 3, so scale is 3. The loop stops at 2 and decodes 2000 x 1500. A request of 0
     * on either side returns 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth != 0 && reqHeight != 0) {
            float scale = Math.min((float) width / reqWidth, (float) height / reqHeight);
            while (inSampleSize * 2 <= scale)
                inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float actualWidth = bitmap.getWidth();
        float actualHeight = bitmap.getHeight();
        // Scaling happens only when a side exceeds its limit and both limits are non-zero.
        // Otherwise the same bitmap is returned and is not recycled.
        if ((actualWidth > maxWidth || actualHeight > maxHeight) && maxWidth != 0 && maxHeight != 0) {
            Bitmap scaled;
            try {
                float widthRatio = maxWidth / (float) maxHeight;
                float bitmapRatio = actualWidth / actualHeight;
                // The side that is larger relative to the box is fitted to its limit, and the
                // other side follows the aspect ratio. Example: 4000 x 3000 into 2048 x 2048
                // compares ratios 1.0 and 1.33, so width becomes 2048 and height becomes 2048 *
                // 3000 / 4000 = 1536.
                if (widthRatio < bitmapRatio) {
                    if (actualWidth > maxWidth) {
                        actualHeight = maxWidth * actualHeight / actualWidth;
                        actualWidth = maxWidth;
                    }
                } else {
                    if (actualHeight > maxHeight) {
                        actualWidth = maxHeight * actualWidth / actualHeight;
                        actualHeight = maxHeight;
                    }
                }
                scaled = Bitmap.createScaledBitmap(bitmap, Math.round(actualWidth), Math.round(actualHeight), true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // On out-of-memory the method returns null, and the finally block has already
                // recycled the source, so the caller is left with no bitmap.
                return null;
            } finally {
                // the source bitmap is always released
                bitmap.recycle();
            }
            return scaled;
        }
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (rotation == 0) return bitmap;

        Matrix matrix = new Matrix();
        // Rotates about the centre. createBitmap fits the output to the rotated bounds, so 90 and
        // 270 swap width and height.
        matrix.setRotate(rotation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        Bitmap b =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The source is replaced by the rotated copy, so only the returned bitmap remains usable.
        bitmap.recycle();
        return b;
    }

    public @Nullable
    static Bitmap decodeUri(ContentResolver resolver, Uri uri, int maxWidth, int maxHeight) {
        InputStream input = null;
        try {
            input = resolver.openInputStream(uri);
            if (input == null) return null;

            // The stream is buffered fully in memory because the two decoding passes must read the
            // data twice, and a resolver stream may not support rewinding.
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int len;
            while ((len = input.read(chunk)) > -1) {
                byteBuffer.write(chunk, 0, len);
            }
            byte[] buffer = byteBuffer.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;

            return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after an I/O error. A decode failure on the second pass also gives null, because
        // BitmapFactory returns null for data it cannot decode.
        return null;
    }
}
