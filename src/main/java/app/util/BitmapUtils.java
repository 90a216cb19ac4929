/*
 * Loads, scales, rotates, flips, clips, borders and saves Android bitmaps through static helpers
 * that return a new bitmap. Decoding runs in two passes: decodeOptionsForPath or
 * decodeOptionsForStream reads only the image bounds, and applySampleSize turns the ratio to the
 * target box into an inSampleSize. The decode loops then double that size on each OutOfMemoryError
 * until it passes MAX_SAMPLE_SIZE. Most transforms build the result, recycle the input only when
 * the flag is set and the result is a different object, and return the input or an intermediate on
 * OutOfMemoryError. The circle, rounded-corner and flip paths first shrink the image to the
 * screen, and BITMAP_CONFIG is shared mutable state read by the option builders and by every blank
 * canvas created here.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.CcAppContext;
import app.common.UiUtils;
import app.geometry.Geometry;

/**
 * 이미지 비트맵 버퍼를 다루는 유틸 클래스.
 */
public class BitmapUtils {

  /**
   * Ceiling for the retry loops in decodeFileScaled and decodeFileToFit. Once doubling pushes
   * inSampleSize past 32 they return null, so a decode that starts at 2 is tried at 2, 4, 8, 16
   * and 32.
   */
  public static final int MAX_SAMPLE_SIZE = 32;
  /**
   * Prefix of the FileNotFoundException message; the absolute path is appended after " : ".
   */
  public static final String IMAGE_NOT_FOUND_MESSAGE = "Image file not found";
  /**
   * The configuration of created bitmaps (see
   * {@link android.graphics.Bitmap.Config}). Defaults to
   * {@link android.graphics.Bitmap.Config#ARGB_8888}.
   */
  public static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

  /**
   * Bitmap으로 부터 지정한 사각 영역으로 맞추어 크기를 붕괴하지 않고 리스케일한다.
   *
   * @param bitmap        원본 비트맵 버퍼 객체
   * @param recycleSource 원본 비트맵 삭제 플래그
   * @return 변환된 비트맵 버퍼 객체
   */
  public static Bitmap scaleToFitBox(Bitmap bitmap, int maxWidth, int maxHeight,
                                     boolean recycleSource) {
    float width = bitmap.getWidth();
    float height = bitmap.getHeight();
    // Unlike shrinkToFit, this can also enlarge. The smaller ratio wins, so the side that is
    // longer relative to the box ends up touching the box edge. Example: 200x100 into 100x100
    // gives widthScale 0.5 and heightScale 1.0, so widthScale applies and the result is 100x50.
    // 50x25 into the same box scales by 2 and also ends at 100x50.
    float widthScale = maxWidth / width, heightScale = maxHeight / height;
    if (widthScale > heightScale) {
      width = heightScale * width;
      height = heightScale * height;
    } else {
      width = widthScale * width;
      height = widthScale * height;
    }
    Bitmap scaled = null;
    // Recycling happens only after createScaledBitmap succeeds, so on OutOfMemoryError the
    // untouched input is returned.
    try {
      scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width), Math.round(height), true);
      // createScaledBitmap can hand back the same object when the size does not change, hence the
      // identity check before recycling.
      if (recycleSource && scaled != bitmap) {
        bitmap.recycle();
      }
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return bitmap;
    }

    return scaled;
  }

  /**
   * 스크린 크기에 맞게 비트맵을 스케일한다.
   *
   * @param bitmap 원본 비트맵
   * @return 조정된 비트맵
   */
  public static Bitmap scaleToScreen(Bitmap bitmap) {
    // Defaults to recycling the input.
    return scaleToScreenWithRecycle(bitmap, true);
  }

  /**
   * 스크린 크기에 맞게 비트맵을 스케일한다.
   *
   * @param bitmap        원본 비트맵
   * @param recycleSource 원본 비트맵 삭제 플래그
   * @return 조정된 비트맵
   */
  public static Bitmap scaleToScreenWithRecycle(Bitmap bitmap, boolean recycleSource) {
    // The screen size from ScreenSizeProvider is the box. shrinkToFitWithRecycle only ever
    // reduces, so an image already within the screen comes back as the same object.
    Geometry.Size screenSize = ScreenSizeProvider.getScreenSize();

    Bitmap scaled = null;
    try {
      scaled = shrinkToFitWithRecycle(bitmap, screenSize.width, screenSize.height, recycleSource);
      if (recycleSource && scaled != bitmap) {
        bitmap.recycle();
      }
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return bitmap;
    }
    return scaled;
  }

  /**
   * 스크린 크기에 맞게 조절된 비트맵을 로드한다.
   *
   * @param file 파일 객체
   * @return 비트맵 객체
   * @throws FileNotFoundException
   */
  public static Bitmap decodeFileScaled(File file) throws FileNotFoundException {
    // A missing file fails fast with its path in the message. An existing file that cannot be
    // decoded instead makes BitmapFactory.decodeFile return null.
    if (!file.exists()) throw new FileNotFoundException(
        IMAGE_NOT_FOUND_MESSAGE + " : " + file.getAbsolutePath());

    Geometry.Size screenSize = ScreenSizeProvider.getScreenSize();
    BitmapFactory.Options options = decodeOptionsForPath(file.getAbsolutePath(),
                                                         screenSize.width, screenSize.height);
    // Each OutOfMemoryError doubles inSampleSize, which halves each decoded dimension, and
    // retries. Sampling reduces only by whole factors and no final shrink follows, so the result
    // can still exceed the screen; a 3x-oversized image is sampled by 2.
    while (true) {
      try {
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        options = doubleSampleSize(options);
        if (options.inSampleSize > MAX_SAMPLE_SIZE) return null;
      }
    }
  }

  /**
   * 사각 영역 내에 비트맵을 붕괴없이 맞추어 리스케일한다.
   *
   * @param bitmap        원본 비트맵
   * @param maxWidth      폭
   * @param maxHeight     높이
   * @return 변환된 비트맵
   */
  public static Bitmap shrinkToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
    // Defaults to recycling the input.
    return shrinkToFitWithRecycle(bitmap, maxWidth, maxHeight, true);
  }

  public static Bitmap shrinkToFitWithRecycle(Bitmap bitmap, int maxWidth, int maxHeight,
                                              boolean recycleSource) {
    float bitmapRatio, boxRatio;
    float width = bitmap.getWidth();
    float height = bitmap.getHeight();
    float boxWidth = maxWidth;
    float boxHeight = maxHeight;
    // An image already inside the box is returned as-is, so this method never enlarges and the
    // caller may get back its own object.
    if (width <= boxWidth && height <= boxHeight) return bitmap;
    bitmapRatio = width / height;
    boxRatio = boxWidth / boxHeight;
    // Comparing aspect ratios picks the binding side: an image wider than the box's shape is
    // limited by width, otherwise by height. Example: 400x200 into 100x100 has bitmapRatio 2 >
    // boxRatio 1, so height becomes 200*100/400 = 50 and width becomes 100.
    if (boxRatio < bitmapRatio) {
      if (width > boxWidth) {
        height = height * boxWidth / width;
        width = boxWidth;
      }
    } else if (height > boxHeight) {
      width = width * boxHeight / height;
      height = boxHeight;
    }

    Bitmap scaled = null;
    try {
      scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width), Math.round(height), true);
      if (recycleSource && scaled != bitmap) {
        bitmap.recycle();
      }
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return bitmap;
    }
    return scaled;
  }

  /**
   * 지정한 박스 영역으로 조절된 비트맵을 로드한다.
   *
   * @param file      파일 객체
   * @param maxWidth  폭
   * @param maxHeight 높이
   * @return 비트맵 객체
   * @throws FileNotFoundException
   */
  public static Bitmap decodeFileToFit(File file, int maxWidth, int maxHeight)
      throws FileNotFoundException {
    if (!file.exists()) throw new FileNotFoundException(
        IMAGE_NOT_FOUND_MESSAGE + " : " + file.getAbsolutePath());

    // The sample size brings the decode near the box, and shrinkToFit then trims the remainder
    // exactly, recycling the decoded intermediate when it had to scale.
    BitmapFactory.Options options = decodeOptionsForPath(file.getAbsolutePath(),
                                                         maxWidth, maxHeight);
    while (true) {
      try {
        Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A null from the decoder means the file could not be decoded, so null is returned without
        // retrying.
        if (photo == null) return null;
        return shrinkToFit(photo, maxWidth, maxHeight);
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        // doubleSampleSize changes options in place, so the next attempt uses the larger size even
        // though the return value is not kept.
        doubleSampleSize(options);
        if (options.inSampleSize > MAX_SAMPLE_SIZE) return null;
      }
    }
  }

  /**
   * Bitmap 버퍼 객체를 지정된 각도로 회전한다.
   *
   * @param bitmap 원본 비트맵
   * @param degree 회전 각도
   * @return 비트맵
   */
  public static Bitmap rotate(Bitmap bitmap, int degree) {
    // Defaults to recycling the input.
    return rotateWithRecycle(bitmap, degree, true);
  }

  /**
   * Bitmap 버퍼 객체를 지정된 각도로 회전한다.
   *
   * @param bitmap        원본 비트맵
   * @param degree        회전각
   * @param recycleSource 원본 삭제 플래그
   * @return 회전된 비트맵
   */
  public static Bitmap rotateWithRecycle(Bitmap bitmap, int degree, boolean recycleSource) {
    Bitmap resized = bitmap;
    // A null input or a zero angle returns the input unchanged.
    if (resized != null && degree != 0) {
      Matrix matrix = new Matrix();
      // The rotation pivots on the centre, and createBitmap with a matrix sizes the output to the
      // transformed bounds. A 90 degree turn of 400x200 therefore yields 200x400, while other
      // angles yield a larger enclosing box.
      matrix.setRotate(degree, resized.getWidth() / 2f, resized.getHeight() / 2f);

      try {
        Bitmap rotated = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(),
                                             resized.getHeight(), matrix, true);
        if (recycleSource && rotated != bitmap) {
          bitmap.recycle();
        }
        resized = rotated;
      } catch (OutOfMemoryError e) {
        // On OutOfMemoryError the input is returned, and it is still usable because recycling only
        // follows a successful createBitmap.
        e.printStackTrace();
      }
    }
    return resized;
  }

  public static Drawable toDrawable(Bitmap bitmap) {
    // Application context resources give the drawable the device density used for its size.
    Context context = CcAppContext.getContext();
    Resources resources = context.getResources();

    return new BitmapDrawable(resources, bitmap);
  }

  /**
   * 비트맵을 JPEG 포맷으로 파일에 저장한다.
   *
   * @param bitmap 비트맵
   * @param path   저장할 경로
   * @return 저장된 파일
   */
  public static File saveAsJpeg(Bitmap bitmap, String path) {
    // Uses JPEG quality 90.
    return saveAsJpegWithQuality(bitmap, path, 90);
  }

  /**
   * 비트맵을 JPEG 포맷으로 파일에 저장한다.
   *
   * @param bitmap  비트맵
   * @param path    저장할 경로
   * @param quality 품질 (0~100)
   * @return 저장된 파일
   */
  public static File saveAsJpegWithQuality(Bitmap bitmap, String path, int quality) {
    // A null bitmap yields null without touching the file system.
    if (bitmap == null) return null;

    File file = null;
    try {
      file = new File(path);
      String state = Environment.getExternalStorageState();
      if (Environment.MEDIA_MOUNTED.equals(state)) {
        file.createNewFile();
      }
      // Opening the stream creates or truncates the file. A missing parent directory surfaces as
      // FileNotFoundException and the method returns null.
      FileOutputStream fos = new FileOutputStream(file);
      // The finally closes the stream even when compress throws. Any exception then lands in the
      // catches below, so null is the only failure signal callers get.
      try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
      } finally {
        fos.close();
      }

      return file;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static Bitmap copyBitmap(final Bitmap bitmap) {
    // Returns a mutable copy in the source's own config and leaves the source untouched.
    return bitmap.copy(bitmap.getConfig(), true);
  }

  // / To Circle TO FIT NORMAL SCREEN---
  public static Bitmap toCircle(Bitmap bitmap) {
    // Defaults to recycling the input.
    return toCircleWithRecycle(bitmap, true);
  }

  public static Bitmap toCircleWithRecycle(Bitmap bitmap, boolean recycleSource) {
    if (bitmap == null) return bitmap;

    // Shrinking first bounds the pixel work by the screen size.
    Bitmap resized = scaleToScreenWithRecycle(bitmap, recycleSource);

    int width = resized.getWidth();
    int height = resized.getHeight();
    try {
      // The diameter is the shorter side, so the circle is the largest one that fits. Example:
      // 300x200 gives diameter 200 and radius 100.
      int diameter = Math.min(width, height);
      int radius = diameter / 2;

      BitmapShader shader = new BitmapShader(resized, Shader.TileMode.CLAMP,
                                             Shader.TileMode.CLAMP);
      if (width != 0 || height != 0) {
        // Shifting the shader by half the excess centres the crop. For 300x200, dx = 50 and dy =
        // 0, so source columns 50 to 249 fill the circle.
        float dx = (width - diameter) / 2.0f;
        float dy = (height - diameter) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setTranslate(-dx, -dy);
        shader.setLocalMatrix(matrix);
      }
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(shader);

      // The output is a diameter-by-diameter square in BITMAP_CONFIG, and pixels outside the drawn
      // circle are left unpainted.
      Bitmap clipped = Bitmap.createBitmap(diameter, diameter, BITMAP_CONFIG);
      Canvas canvas = new Canvas(clipped);
      canvas.drawCircle(radius, radius, radius, paint);

      // 스케일되지 않았다면 원본이므로 삭제 여부는 플래그에 맡긴다
      if (resized != bitmap) {
        resized.recycle();
      }
      if (recycleSource && clipped != bitmap) {
        bitmap.recycle();
      }
      return clipped;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      // On OutOfMemoryError this returns resized, which may be a screen-scaled copy rather than
      // the caller's bitmap.
      return resized;
    }
  }

  // / ROUNDED RECTANGLE
  public static Bitmap roundCorners(Bitmap bitmap) {
    // The default radius is 30 pixels and is not scaled by density.
    return roundCornersWithRadius(bitmap, 30f);
  }

  public static Bitmap roundCornersWithRadius(Bitmap bitmap, float roundPixels) {
    return roundCornersWithRadiusRecycle(bitmap, roundPixels, true);
  }

  public static Bitmap roundCornersWithRadiusRecycle(Bitmap bitmap, float roundPixels,
                                                     boolean recycle) {
    // A zero radius returns the input as-is, with no screen scaling and no copy.
    if (bitmap == null || roundPixels == 0) return bitmap;

    // From here on, bitmap refers to the screen-fitted image. With recycle set, the caller's
    // original may already be recycled.
    bitmap = scaleToScreenWithRecycle(bitmap, recycle);

    int width = bitmap.getWidth();
    int height = bitmap.getHeight();

    try {
      Rect rect = new Rect(0, 0, width, height);
      RectF rectF = new RectF(rect);

      BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                                             Shader.TileMode.CLAMP);

      // Paint
      final Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(shader);
      // drawRoundRect
      Bitmap rounded = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
      Canvas canvas = new Canvas(rounded);
      // The same radius is used on both axes, so the corners are circular arcs. The shader maps
      // the bitmap one-to-one onto a canvas of the same size.
      canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

      if (recycle && rounded != bitmap) {
        bitmap.recycle();
      }
      return rounded;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      // On OutOfMemoryError the screen-fitted bitmap is returned.
      return bitmap;
    }
  }

  public static Bitmap addBorder(Bitmap bitmap) {
    return addBorderWithColor(bitmap, 0xffcccccc);
  }

  public static Bitmap addBorderWithColor(Bitmap bitmap, int color) {
    // The default border width is 1dp converted to pixels.
    float width = UiUtils.dpToPx(1);
    return addBorderWithWidth(bitmap, color, width);
  }

  public static Bitmap addBorderWithWidth(Bitmap bitmap, int color, float width) {
    return addBorderWithRecycle(bitmap, color, width, true);
  }

  public static Bitmap addBorderWithRecycle(Bitmap bitmap, int color, float width, boolean recycle) {
    // A null bitmap or a zero width returns the input unchanged.
    if (bitmap == null || width == 0f) return bitmap;

    int imageWidth = bitmap.getWidth();
    int imageHeight = bitmap.getHeight();

    // The output has the same size as the input, so the border is painted over the image's outer
    // pixels rather than around it.
    Bitmap bordered = Bitmap.createBitmap(imageWidth, imageHeight, BITMAP_CONFIG);

    Paint border = new Paint();
    border.setColor(color);
    border.setAntiAlias(true);
    border.setStrokeWidth(width);
    border.setStyle(Paint.Style.STROKE);
    Canvas canvas = new Canvas(bordered);
    canvas.drawBitmap(bitmap, 0, 0, null);
    // Each line runs along the bitmap edge with the stroke centred on it, so about half the stroke
    // falls outside the canvas and is clipped. With a 3px width, roughly 1.5px shows.
    canvas.drawLine(0, 0, imageWidth, 0, border); // top
    canvas.drawLine(imageWidth, 0, imageWidth, imageHeight, border); // right
    canvas.drawLine(imageWidth, imageHeight, 0, imageHeight, border); // bottom
    canvas.drawLine(0, imageHeight, 0, 0, border); // left

    if (recycle && bordered != bitmap) {
      bitmap.recycle();
    }
    return bordered;
  }

  /**
   * Drawable 을 Bitmap으로 변환.
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    Bitmap bitmap;
    // A BitmapDrawable returns its own backing bitmap, so recycling the result also affects the
    // drawable.
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    // Drawables with no intrinsic size, which report zero or negative dimensions, are rendered
    // into a 1x1 bitmap.
    if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
      bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
    } else {
      bitmap =
          Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                              BITMAP_CONFIG);
    }
    Canvas canvas = new Canvas(bitmap);
    // The bounds are set to the canvas size so the drawable fills it. This changes the drawable's
    // bounds as a side effect.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);

    return bitmap;
  }

  /**
   * 파일에서 비트맵을 로드한다.
   */
  public static Bitmap decodeFile(File file) {
    Bitmap bm = null;
    try {
      // The first attempt decodes at full resolution with no options. Only on OutOfMemoryError
      // does it fall back to decodeFileScaled, and a missing file in that fallback is logged and
      // yields null.
      bm = BitmapFactory.decodeFile(file.getAbsolutePath());
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      try {
        bm = decodeFileScaled(file);
      } catch (FileNotFoundException e1) {
        e1.printStackTrace();
      }
    }
    return bm;
  }

  /**
   * 플립된 비트맵을 반환한다.
   *
   * @param source          원본 비트맵
   * @param isVerticalFlipe 수직 플립 플래그
   * @param recycleSource   원본 삭제 플래그
   * @return 플립된 비트맵
   */
  public static Bitmap flip(Bitmap source, boolean isVerticalFlipe, boolean recycleSource) {
    if (source == null) return source;

    // recycleSource governs both the source, when the screen scaling replaces it, and the
    // screen-sized bitmap below.
    Bitmap resized = scaleToScreenWithRecycle(source, recycleSource);
    int width = resized.getWidth();
    int height = resized.getHeight();
    Matrix matrix = new Matrix();

    if (isVerticalFlipe) {
      matrix.setScale(1, -1);
      matrix.postTranslate(width, 0);
    } else {
      matrix.setScale(-1, 1);
      matrix.postTranslate(0, height);
    }
    Bitmap flipped = null;
    try {
      flipped = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(), resized.getHeight(),
                                    matrix, true);
      if (recycleSource && flipped != resized) {
        resized.recycle();
      }
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      // On OutOfMemoryError the screen-fitted bitmap is returned instead of a flipped one.
      return resized;
    }

    return flipped;
  }

  public static Bitmap flipHorizontal(Bitmap source) {
    // Defaults to recycling the input.
    return flipHorizontalWithRecycle(source, true);
  }

  public static Bitmap flipHorizontalWithRecycle(Bitmap source, boolean recycleSource) {
    return flip(source, false, recycleSource);
  }

  public static Bitmap flipVertical(Bitmap source) {
    // Defaults to recycling the input.
    return flipVerticalWithRecycle(source, true);
  }

  public static Bitmap flipVerticalWithRecycle(Bitmap source, boolean recycleSource) {
    return flip(source, true, recycleSource);
  }

  public static BitmapFactory.Options createOptions(int sampleSize) {
    BitmapFactory.Options opts = new BitmapFactory.Options();
    // The given sample size is used as-is. The colour config follows BITMAP_CONFIG at call time.
    opts.inPreferredConfig = BITMAP_CONFIG;
    opts.inPurgeable = true;
    opts.inDither = true;
    opts.inSampleSize = sampleSize;

    return opts;
  }

  public static BitmapFactory.Options applySampleSize(BitmapFactory.Options options,
                                                      int maxWidth, int maxHeight) {

    // options must already hold outWidth and outHeight from a bounds-only decode. The divisions
    // are integer divisions, so each ratio is truncated. A zero maxWidth or maxHeight would throw
    // ArithmeticException, which is why both decodeOptions methods return early on zero.
    float samplePower = options.outWidth / maxWidth;
    float samplePower2 = options.outHeight / maxHeight;
    if (samplePower < samplePower2) samplePower = samplePower2;

    // The larger ratio selects the largest listed step that does not exceed it. Example: 4000x3000
    // into 1080x1920 gives 4000/1080 = 3 and 3000/1920 = 1, so 3 is used and inSampleSize becomes
    // 2. A failed bounds decode leaves the sizes at -1, the ratios at 0, and the sample size at 1.
    if (samplePower >= 32.0f) {
      options.inSampleSize = 32;
    } else if (samplePower >= 16.0f) {
      options.inSampleSize = 16;
    } else if (samplePower >= 8.0f) {
      options.inSampleSize = 8;
    } else if (samplePower >= 6.0f) {
      options.inSampleSize = 6;
    } else if (samplePower >= 4.0f) {
      options.inSampleSize = 4;
    } else if (samplePower >= 2.0f) {
      options.inSampleSize = 2;
    } else {
      options.inSampleSize = 1;
    }

    options.inPreferredConfig = BITMAP_CONFIG;
    options.inPurgeable = true;
    options.inDither = true;

    return options;
  }

  public static BitmapFactory.Options decodeOptionsForStream(InputStream is, int maxWidth,
                                                             int maxHeight) {
    // A zero dimension means no limit, so decoding uses full resolution.
    if (maxWidth == 0 || maxHeight == 0) {
      return BitmapUtils.createOptions(1);
    }

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    Rect r = new Rect();
    // The bounds-only pass reads from the stream without allocating pixels, so the actual decode
    // needs a fresh or reset stream.
    BitmapFactory.decodeStream(is, r, options);
    options.inJustDecodeBounds = false;

    return applySampleSize(options, maxWidth, maxHeight);
  }

  public static BitmapFactory.Options decodeOptionsForPath(String path, int maxWidth, int maxHeight) {
    if (maxWidth == 0 || maxHeight == 0) {
      return BitmapUtils.createOptions(1);
    }

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    // The bounds-only pass fills outWidth and outHeight without allocating pixels.
    BitmapFactory.decodeFile(path, options);
    options.inJustDecodeBounds = false;

    return applySampleSize(options, maxWidth, maxHeight);
  }

  public static BitmapFactory.Options doubleSampleSize(BitmapFactory.Options options) {
    // Mutates and returns the same options object; for example, 6 becomes 12.
    options.inSampleSize *= 2;
    return options;
  }

  public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
    // Delegates to scaleToFitBox, which may enlarge, and recycles the input.
    return scaleToFitBox(bitmap, maxWidth, maxHeight, true);
  }

}
