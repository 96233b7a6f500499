/*
 * Checks, under Robolectric, the font list activity that Start.launch brings up: its rows come
 * from the XML assets and are drawn in their own typefaces, an old sync time sets syncState to NO,
 * FontsParser turns XML streams into FontEntry objects, and the menu, MENU key and BACK key behave
 * as shown. Each activity test begins from Start.launch, which runs the queued load work and idles
 * the main looper, so the list is already filled when the asserts run. The parser tests build
 * FontsParser as an inner class of a bare FontList and feed it in-memory streams, so no assets are
 * read.
 */
package com.dorvivio.android.font.hive.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivio.android.font.hive.thai.db.FontDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontListTest {

    /** The asset path that the view's typeface was loaded from. */
    static String fontOf(final TextView view) {
        // The shadow typeface keeps the family name it was created with; the assertions below rely
        // on that being the asset path, such as fonts/Loma.ttf.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void startListsEachFontInItsOwnTypeface() throws Exception {
        final FontList activity = Start.launch().get();
        // Once launch has let loading finish, the latest dialog must be a progress dialog that is
        // no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // AdView.loadAd sets the text to Ad, so this shows that a banner was requested.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());

        final List<String> sentences = Arrays.asList(
                activity.getResources().getStringArray(R.array.sentences));
        final ListView list = activity.findViewById(R.id.lvFonts);
        final ListAdapter adapter = list.getAdapter();
        // One row per file under assets/xml, since each XML asset describes one font; a file that
        // yielded no entry would leave the count short.
        assertEquals(activity.getAssets().list("xml").length, adapter.getCount());
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View row = adapter.getView(i, null, list);
            final TextView title = row.findViewById(R.id.tvtitle);
            final TextView description = row.findViewById(R.id.tvdesc);
            names.add(title.getText().toString());
            // The typeface path is built from the title text, so each display name must match a
            // .ttf of the same name under fonts/.
            assertEquals("fonts/" + title.getText() + ".ttf", fontOf(title));
            assertEquals(fontOf(title), fontOf(description));
            // The description is one of the sentences array entries, possibly padded with
            // whitespace, hence the trim.
            assertTrue(sentences.contains(description.getText().toString().trim()));
        }
        // Order counts as well as content: the three assets must list as Garuda, Loma, Sawasdee.
        assertEquals(Arrays.asList("Garuda", "Loma", "Sawasdee"), names);
    }

    @Test
    public void aLastSyncOlderThanAMinuteSetsSyncStateToNo() throws Exception {
        final FontDatabase database = new FontDatabase(RuntimeEnvironment.getApplication());
        // FontDatabase.onCreate stored the time of the first open; overwriting it with a time long
        // past, in the same dd/MM/yyyy HH:mm:ss.SSS form, makes launch see a last sync older than
        // a minute.
        database.getWritableDatabase().execSQL("UPDATE sync SET last_sync = ?",
                new Object[] {"01/01/2020 10:00:00.000"});
        database.close();
        // syncState is read by reflection, as the activity does not expose it.
        assertEquals("NO", ReflectionHelpers.getField(Start.launch().get(), "syncState"));
    }

    @Test
    public void parserReadsTheFirstFileAndItsLastFilename() {
        final FontList.FontsParser parser = new FontList().new FontsParser();
        // With no displayname attribute the entry's name comes out as an empty string.
        parser.parse(stream("<font><file><filename>a.ttf</filename></file></font>"));
        // Two filenames in the first file and then a second file: the expected b.ttf means the
        // last filename of the first file is kept and later file elements are ignored.
        parser.parse(stream("<font displayname=\"B\"><file><filename>x.ttf</filename>"
                + "<filename>b.ttf</filename></file><file><filename>c.ttf</filename></file></font>"));
        // An empty filename element yields ? as the file name.
        parser.parse(stream("<font displayname=\"C\"><file><filename/></file></font>"));
        final List<FontEntry> fonts = parser.getFonts();
        // Entries build up across parse calls, one per stream.
        assertEquals(3, fonts.size());
        assertEquals("", fonts.get(0).name);
        assertEquals("a.ttf", fonts.get(0).fileName);
        assertEquals("B", fonts.get(1).name);
        assertEquals("b.ttf", fonts.get(1).fileName);
        assertEquals("?", fonts.get(2).fileName);
    }

    @Test
    public void parserSkipsAStreamThatIsNotXml() {
        final FontList.FontsParser parser = new FontList().new FontsParser();
        parser.parse(stream("<font displayname=\"A\"><file><filename>a.ttf</filename></file></font>"));
        // This stream ends inside open elements, so it is not well-formed XML; the parser must
        // neither throw nor add a partial entry for it.
        parser.parse(stream("<font displayname=\"B\"><file>"));
        assertEquals(1, parser.getFonts().size());
        assertEquals("A", parser.getFonts().get(0).name);
    }

    private static ByteArrayInputStream stream(final String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void menuItemsOpenPrivacySettingsAndTheStore() throws Exception {
        final FontList activity = Start.launch().get();
        // Items are triggered through the toolbar's menu directly, so the menu need not be shown
        // first.
        final Menu menu = activity.toolbar.getMenu();

        assertTrue(menu.performIdentifierAction(R.id.menu_item_privacy, 0));
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // intent of the next item.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example"), intent.getData());

        assertTrue(menu.performIdentifierAction(R.id.menuitemdisplaysettings, 0));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.SETTINGS", intent.getAction());
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        assertTrue(menu.performIdentifierAction(R.id.menuitemrateme, 0));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is built from the package name at run time.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                intent.getDataString());
    }

    @Test
    public void menuKeyOpensTheSubmenuOfMenuMindie() throws Exception {
        final FontList activity = Start.launch().get();
        // Down then up: AppCompatActivity.dispatchKeyEvent sends MENU to the activity's own
        // onKeyDown and onKeyUp rather than to the toolbar, and the pair is what opens the
        // submenu.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // Idling lets the popup window be added before the window list is read.
        shadowOf(Looper.getMainLooper()).idle();

        final List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The newest window is taken to be the popup.
        final View popup = windows.get(windows.size() - 1);
        for (final int title : new int[] {R.string.privacy, R.string.display_settings,
                R.string.rate_me}) {
            final ArrayList<View> found = new ArrayList<>();
            popup.findViewsWithText(found, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
            // Each of the three items must appear exactly once in the popup.
            assertEquals(1, found.size());
        }
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        final FontList activity = Start.launch().get();
        // The first BACK only shows the toast.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After 2000 ms the first press no longer counts, so this second press again only shows
        // the toast, the second one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // This third press comes with no time passed since the second, within two seconds of it,
        // so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
