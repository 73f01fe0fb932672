package cn.wandersnail.commons.helper;

import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for the wandersnail commons shape builder (u_2): a GradientDrawable with a solid colour (s), a 1 px
 * stroke colour (u), a radius for all corners (b) or for the top-left (g) and top-right (k) corners.
 */
public class u_2 {
    private Integer solid;
    private Integer stroke;
    private final float[] radii = new float[8];

    public u_2 s(int color) {
        solid = color;
        return this;
    }

    public u_2 u(int color) {
        stroke = color;
        return this;
    }

    public u_2 b(float radius) {
        java.util.Arrays.fill(radii, radius);
        return this;
    }

    public u_2 g(float radius) {
        radii[0] = radius;
        radii[1] = radius;
        return this;
    }

    public u_2 k(float radius) {
        radii[2] = radius;
        radii[3] = radius;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        if (solid != null) d.setColor(solid);
        if (stroke != null) d.setStroke(1, stroke);
        d.setCornerRadii(radii.clone());
        return d;
    }
}
