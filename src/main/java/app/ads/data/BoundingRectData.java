/*
 * Immutable rectangle of left, top, height and width integers with value equality and a debug
 * string.
 */
package app.ads.data;

public final class BoundingRectData extends BoundingRectBase {
    public final int height;
    public final int left;
    public final int top;
    public final int width;

    /**
     * Arguments run left, top, height, width, with height before width, so callers must keep that
     * order or get a different rectangle.
     */
    public BoundingRectData(int left, int top, int height, int width, ConstructorToken token) {
        this.left = left;
        this.top = top;
        this.height = height;
        this.width = width;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BoundingRectBase) {
            BoundingRectData other = (BoundingRectData) o;
            return this.left == other.left && this.top == other.top && this.height == other.height && this.width == other.width;
        }
        return false;
    }

    public final int hashCode() {
        // Starts from 1000003, XORs in left, top, height and width in turn, and multiplies by
        // 1000003 between them, letting int overflow wrap.
        return ((((((1000003 ^ this.left) * 1000003) ^ this.top) * 1000003) ^ this.height) * 1000003) ^ this.width;
    }

    public final String toString() {
        int left = this.left;
        int top = this.top;
        int height = this.height;
        int width = this.width;
        StringBuilder sb = new StringBuilder(90);
        sb.append("BoundingRectData{left=").append(left).append(", top=").append(top).append(", height=").append(height).append(", width=").append(width).append("}");
        return sb.toString();
    }
}
