/*
 * Angle and rotation helpers for 2D points, working in degrees.
 */
package app.util;

import app.geometry.Geometry;

public class GeometryUtils {

  public static float angleBetweenPoints(float x1, float y1, float x2, float y2) {
    // atan2 yields a result from -180 to 180 degrees; (0,0) to (0,1) gives 90.
    float rad = (float) Math.atan2(y2 - y1, x2 - x1);
    return (float) Math.toDegrees(rad);
  }

  public static Geometry.Point rotatePoint(float centerX, float centerY, float px, float py,
                                           float deg) {
    float rad = (float) Math.toRadians(deg);
    float cos = (float) Math.cos(rad);
    float sin = (float) Math.sin(rad);

    px -= centerX;
    py -= centerY;

    float x = px * cos - py * sin + centerX;
    float y = px * sin + py * cos + centerY;

    // The int casts truncate toward zero, so turning (1,0) by 90 degrees about the origin gives
    // (0,1).
    return new Geometry.Point((int) x, (int) y);
  }

}
