/*
 * Stand-in for AppCompat's action bar (see AppCompatActivity): the platform's action bar under
 * AppCompat's name.
 */
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(final android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(final boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(final CharSequence title) {
        bar.setTitle(title);
    }
}
