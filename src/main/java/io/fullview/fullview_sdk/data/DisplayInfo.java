/*
 * Holds a display's height, width and density in final fields, with equality field by field and a
 * matching hash so that equal instances hash alike.
 */
package io.fullview.fullview_sdk.data;

public final class DisplayInfo {
    public final int height;
    public final int width;
    public final float density;

    public DisplayInfo(int heightValue, int widthValue, float densityValue) {
        this.height = heightValue;
        this.width = widthValue;
        this.density = densityValue;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DisplayInfo(height=").append(this.height).append(", width=").append(this.width).append(", density=").append(this.density).append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields as (height*31 + width)*31 + Float.hashCode(density). For
        // height 2 and width 3 that gives 65, then 65*31 = 2015, plus the density's hash.
        int result = (Integer.hashCode(this.height) * 31) + Integer.hashCode(this.width);
        return (result * 31) + Float.hashCode(this.density);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayInfo)) {
            return false;
        }

        DisplayInfo other = (DisplayInfo) obj;
        if (this.height != other.height) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        // Float.compare is used instead of != so that two NaN densities count as equal and 0.0 and
        // -0.0 differ, which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.density, other.density) != 0) {
            return false;
        }

        return true;
    }

}
