package cn.wandersnail.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the wandersnail widget RoundTextView: a text view on a rounded fill whose colour for the normal
 * and pressed states is set in code; c() applies the colours set.
 */
public class RoundTextView extends AppCompatTextView {
    private int normalFillColor;
    private int pressedFillColor;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalFillColor(int color) {
        normalFillColor = color;
    }

    public void setPressedFillColor(int color) {
        pressedFillColor = color;
    }

    /** Redraws the fill with the colours set. */
    public void c() {
        GradientDrawable fill = new GradientDrawable();
        fill.setCornerRadius(getResources().getDisplayMetrics().density * 6);
        fill.setColor(new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[0]},
                new int[] {pressedFillColor, normalFillColor}));
        setBackground(fill);
    }
}
