/*
 * Holds an x/y pair of floats in final fields, with equality and hashing based on both values.
 */
package io.fullview.fullview_sdk.data;

public final class HubCoordinates {
    public final float x;
    public final float y;

    public HubCoordinates(float xValue, float yValue) {
        this.x = xValue;
        this.y = yValue;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HubCoordinates(x=").append(this.x).append(", y=").append(this.y).append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.x);
        // The hash is Float.hashCode(x)*31 + Float.hashCode(y), so order matters and swapping x
        // and y normally gives a different hash.
        return (result * 31) + Float.hashCode(this.y);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HubCoordinates)) {
            return false;
        }

        HubCoordinates other = (HubCoordinates) obj;
        // Float.compare makes NaN equal NaN and keeps 0.0 apart from -0.0, in step with
        // Float.hashCode, so equal objects share a hash.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }

        return true;
    }

}
