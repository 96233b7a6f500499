/*
 * Stand-in for AppCompat's Toolbar, which no registry here serves: the platform's Toolbar under
 * AppCompat's name, so that layouts can hold it.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
