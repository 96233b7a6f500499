/*
 * Checks the preview screen that a tap on a font list row opens, and how each opening drives
 * MyApp's ad step and AdManager's interstitial. openPreview taps a row of a launched FontList and
 * builds FontPreview from the intent that tap started, so the preview gets exactly what the list
 * sends. InterstitialAd here loads at once and reports not loaded once shown, so isLoaded after an
 * opening tells a shown ad from one left waiting.
 */
package com.dorvivio.android.font.hive.thai;

import static com.dorvivio.android.font.hive.thai.FontListTest.fontOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontPreviewTest {

    /** Taps the row at position, then opens FontPreview with the intent that the tap started. */
    static FontPreview openPreview(final FontList list, final int position) {
        final ListView lv = list.findViewById(R.id.lvFonts);
        // A null view still makes the list call its item-click listener with this position and id.
        lv.performItemClick(null, position, position);
        // Reading the started intent removes it, so each tap's intent is taken before the next
        // tap.
        return Robolectric.buildActivity(FontPreview.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tappedRowIsPreviewedInItsFont() throws Exception {
        final FontList list = Start.launch().get();
        for (int position = 0; position < list.m_fontList.size(); position++) {
            final FontEntry entry = list.m_fontList.get(position);
            final FontPreview preview = openPreview(list, position);

            // The title is the entry's display name, and DISPLAY_HOME_AS_UP must be set so the up
            // arrow shows.
            assertEquals(entry.name, preview.getActionBar().getTitle());
            assertTrue((preview.getActionBar().getDisplayOptions()
                    & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            final List<String> letters = Arrays.asList(
                    preview.getResources().getStringArray(R.array.letters));
            final TextView letter = preview.findViewById(R.id.textView1);
            // The large letter is one of the letters array entries followed by a space.
            assertTrue(letter.getText().toString().endsWith(" "));
            assertTrue(letters.contains(letter.getText().toString().trim()));
            for (final int id : new int[] {R.id.textView1, R.id.textView11, R.id.textView2,
                    R.id.textView3, R.id.textView4, R.id.textView5}) {
                // Every preview text view uses the entry's font file; here the path comes from
                // fileName, not from the display name.
                assertEquals("fonts/" + entry.fileName,
                        fontOf((TextView) preview.findViewById(id)));
            }
            assertEquals("Ad",
                    ((TextView) preview.findViewById(R.id.adView)).getText().toString());
        }
    }

    @Test
    public void settingsButtonOpensSettings() throws Exception {
        final FontPreview preview = openPreview(Start.launch().get(), 0);
        preview.findViewById(R.id.button3).performClick();
        assertEquals("android.settings.SETTINGS",
                shadowOf(preview).getNextStartedActivity().getAction());
    }

    @Test
    public void eachOpeningWalksTheAdStepUpToEleven() throws Exception {
        final ActivityController<FontList> list = Start.launch();
        final MyApp app = (MyApp) list.get().getApplication();
        // Steps 0 to 10: each opening raises the step by one. Only at steps 2, 5 and 8 is the
        // interstitial still loaded afterwards, meaning it was not shown; at every other step it
        // reads not loaded.
        for (int step = 0; step <= 10; step++) {
            assertEquals(step, app.getAdStep());
            openPreview(list.get(), 0);
            final boolean skipped = (step == 2) || (step == 5) || (step == 8);
            assertEquals(skipped, AdManager.getInterstitial().isLoaded());
            assertEquals(step + 1, app.getAdStep());
            // A pause and resume of the list between openings; the last test shows that without it
            // the step does not advance.
            list.pause().resume();
        }
        // From step 11 the walk stops: the step stays 11, the same interstitial object is kept,
        // and it stays loaded and unshown.
        final InterstitialAd loaded = AdManager.getInterstitial();
        openPreview(list.get(), 0);
        assertEquals(11, app.getAdStep());
        assertSame(loaded, AdManager.getInterstitial());
        assertTrue(loaded.isLoaded());
    }

    @Test
    public void openingAgainBeforeAResumeLoadsANewInterstitialAndKeepsTheStep()
            throws Exception {
        final FontList list = Start.launch().get();
        openPreview(list, 0);
        final InterstitialAd shown = AdManager.getInterstitial();
        // A second opening with no resume in between keeps the step at 1 and replaces the shown
        // interstitial with a fresh one, loaded at once.
        openPreview(list, 0);
        assertEquals(1, ((MyApp) list.getApplication()).getAdStep());
        assertNotSame(shown, AdManager.getInterstitial());
        assertTrue(AdManager.getInterstitial().isLoaded());
    }
}
