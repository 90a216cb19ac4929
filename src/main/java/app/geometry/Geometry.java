/*
 * Plain mutable value holders for integer coordinates: a point, a size, a start/end range and a
 * rectangle that also stores its centre. Each exposes public fields and a toString that prints
 * every field with a label.
 */
package app.geometry;

public class Geometry {

    public static class Point {
        public int x;
        public int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return String.format("x:%d, y:%d", x, y);
        }
    }

    public static class Size {
        public int width;
        public int height;

        public Size(int w, int h) {
            this.width = w;
            this.height = h;
        }

        @Override
        public String toString() {
            return String.format("width:%d, height:%d", width, height);
        }
    }

    public static class Range {
        public int start;
        public int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return String.format("start:%d, end:%d", start, end);
        }
    }

    public static class Rect {
        public int x;
        public int y;
        public int width;
        public int height;

        public int pivotX;
        public int pivotY;

        public Rect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.width = w;
            this.height = h;

            // The pivot is computed only here from the constructor arguments, so later writes to
            // x, y, width or height leave it unchanged. Integer division truncates toward zero, so
            // Rect(0, 0, 5, 3) gets pivotX 2 and pivotY 1.
            pivotX = x + w / 2;
            pivotY = y + h / 2;
        }

        @Override
        public String toString() {
            return String.format("x:%d, y:%d, width:%d, height:%d, pivotX:%d, pivotY:%d",
                    x, y, width, height, pivotX, pivotY);
        }
    }
}
