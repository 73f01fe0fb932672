package cn.wandersnail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Stand-in for the wandersnail widget RoundImageView: an image view (the avatar and logo the layouts show). */
public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
