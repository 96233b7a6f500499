/*
 * Stand-in for AppCompat's activity base, which no registry here serves. It keeps only what the app
 * calls and hands the work to the platform's own action bar.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Makes the toolbar the action bar. */
    public void setSupportActionBar(final Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that setSupportActionBar set. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /**
     * Hands the MENU key to the activity's own onKeyDown and onKeyUp, so that the toolbar action
     * bar does not take it first.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            event.dispatch(this, null, this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
