package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for FancyButtons' FancyButton (com.github.medyo:fancybuttons, which no registry here
 * serves): a clickable box showing the layout's android:text in its centre. Disabled, it is drawn
 * faded and takes no clicks.
 */
public class FancyButton extends LinearLayout {

    private final TextView textView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        // Only android:text is read; the library's fb_ attributes, such as fb_text, fb_radius and
        // fb_defaultColor, have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();
        addView(textView);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
