// Stand-in for FloatingTextButton (ru.dimorinny:floating-text-button), not the real library: it is
// not served. A plain button; its text comes from android:text in the layout.
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingTextButton extends Button {

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
