/*
 * Main list screen for the fonts kept in assets. onCreate starts FontsLoadTask, which parses every
 * XML file under assets/xml into FontEntry objects on a background thread. On the UI thread it
 * then binds them to the list view through FontListAdapter, and a tapped row opens FontPreview
 * with that font's name and file. The m_fontList field carries the results between threads:
 * doInBackground writes it, and onPostExecute and the click handler read it. The activity also
 * loads a banner ad, requests an interstitial through AdManager on every resume, offers menu
 * entries for a privacy page, system settings and the store page, and needs two back presses
 * within two seconds to exit.
 */
package com.dorvivio.android.font.hive.thai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorvivio.android.font.hive.thai.db.FontDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FontList extends AppCompatActivity {

    /**
     * Filled by FontsLoadTask.doInBackground and null until then; the click handler indexes it by
     * list position, so its order must match the adapter's.
     */
    List<FontEntry> m_fontList;
    private FontDatabase database;
    /**
     * Set to NO in onPostExecute when the stored timestamp is over one minute old; otherwise it
     * stays null.
     */
    private String syncState;
    private AdView adView;
    private Menu menu;
    Toolbar toolbar;
    /**
     * True for two seconds after a first back press; a second press inside that window finishes
     * the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Returns the whole minutes between a "dd/MM/yyyy HH:mm:ss.SSS" timestamp and now. Unparseable
     * input gives 0. Now is formatted and parsed again with the same pattern, so both times go
     * through the same 24-hour HH field.
     */
    private long getMinutesDifference(final String firstStr) {
        // For example, if the stored time is 10:00:00.000 today and now is 10:02:59.999, diff is
        // 179999 ms and the conversion truncates it to 2 minutes; a timestamp in the future gives
        // a negative result.
        long diff;
        final SimpleDateFormat format = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss.SSS");
        try {
            final Date lastSynced = format.parse(firstStr);
            final String currentstr = format.format(new Date());
            final Date currentDate = format.parse(currentstr);
            diff = currentDate.getTime() - lastSynced.getTime();
        } catch (final ParseException e) {
            e.printStackTrace();
            diff = 0;
        }
        return TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Uppercases only the first character and leaves the rest unchanged, so abc def becomes Abc
     * def; null or empty input gives an empty string.
     */
    private String capitalize(final String s) {
        if ((s == null) || (s.length() == 0)) {
            return "";
        }
        final char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Opens the font database, reads column 0 of the first row from query(), and closes both the
     * cursor and the database before returning; an empty result or a null column gives an empty
     * string, never null.
     */
    private String queryFirstValue() {
        database = new FontDatabase(getApplicationContext());
        database.open();
        String firstValue = "";
        final Cursor cursor = database.query();
        if (cursor.moveToFirst()) {
            if ((cursor != null) && cursor.moveToFirst() && (cursor.getCount() > 0)) {
                if (cursor.getString(0) != null) {
                    firstValue = cursor.getString(0);
                }
            }
        }
        cursor.close();
        database.close();
        return firstValue;
    }

    private Intent settingsIntent() {
        deviceName().toUpperCase(Locale.ENGLISH);

        final Intent intent = new Intent();

        intent.setAction(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Intent rateAppIntent() {
        final Uri uri = Uri
                .parse("http://play.google.com/store/apps/details?id=com.dorvivio.android.font.hive.thai");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    /**
     * Requests one banner ad into R.id.adView; every listener override only defers to the base
     * class, so ad events trigger nothing here.
     */
    public void initAdView() {
        adView = findViewById(R.id.adView);
        final AdRequest adRequest;

        adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(final LoadAdError error) {
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    /**
     * The startsWith check is case-sensitive: manufacturer Acme with model Acme 5 gives Acme 5,
     * while model X5 gives Acme X5.
     */
    public String deviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        database = new FontDatabase(getApplicationContext());
        database.open();
        database.close();

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit",
                Toast.LENGTH_SHORT).show();

        // The Handler is bound to the looper of the calling UI thread, so the flag resets there
        // 2000 ms later and closes the double-press window.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontlist);
        setContentView(R.layout.listviewfonts);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        new FontsLoadTask().execute("");

        initAdView();
        AdManager.getInstance();
        // Initializes the Mobile Ads SDK; its completion callback is empty, so the banner requests
        // in this method do not wait for it.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {

                    @Override
                    public void onInitializationComplete(
                            final InitializationStatus initializationStatus) {
                        // nothing to do once initialized
                    }
                });

        adView = findViewById(R.id.adView);
        final AdRequest adRequest;

        adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Keeping the reference lets onKeyUp fire the menu_mindie action when the MENU key is
        // released; before this runs the field is null.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Only key releases are inspected; MENU also runs the menu_mindie item, and every path
        // still returns the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return super.onKeyUp(keyCode, event);
                case KeyEvent.KEYCODE_MENU:
                    if (menu != null) {
                        menu.performIdentifierAction(R.id.menu_mindie, 0);
                    }
                    return super.onKeyUp(keyCode, event);
            }
            return super.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Uri uri;
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_item_privacy:
                uri = Uri.parse("https://privacy-policy.example");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            case R.id.menuitemdisplaysettings:
                startActivity(settingsIntent());
                return true;
            case R.id.menuitemrateme:
                startActivity(rateAppIntent());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Each resume drops the previous interstitial and requests a new one, so coming back from
        // a preview replaces whatever ad AdManager held.
        super.onResume();
        AdManager.getInstance();
        AdManager.loadInterstitial(this);
    }

    /**
     * Runs the asset parse off the UI thread, while onPreExecute and onPostExecute run on the UI
     * thread and own the progress dialog.
     */
    class FontsLoadTask extends AsyncTask<String, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(final String... params) {
            final FontsParser p = new FontsParser();
            try {
                // Each file under assets/xml adds at most one entry, in the order list() returns
                // them; an IOException ends the loop but keeps the entries parsed so far.
                for (final String assetName : getAssets().list("xml")) {
                    p.parse(getAssets().open("xml/" + assetName));
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }

            m_fontList = p.getFonts();
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            try {
                // The adapter is given the same list object, so its positions match the indexes
                // the click handler uses.
                final FontListAdapter adapter = new FontListAdapter(
                        getApplicationContext(), R.layout.fonts_listitem,
                        m_fontList);
                final ListView lv = findViewById(R.id.lvFonts);
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(final AdapterView<?> adapter,
                                            final View view, final int position, final long id) {

                        final FontEntry fe = m_fontList.get(position);
                        final Intent intent = new Intent(FontList.this,
                                FontPreview.class);
                        // FontPreview reads these two extras for its title and for the typeface
                        // path under assets/fonts.
                        intent.putExtra("fontName", fe.getName());
                        intent.putExtra("ttf", fe.getFileName());
                        startActivity(intent);

                    }

                });
                progressDialog.dismiss();
                progressDialog = null;
                // queryFirstValue never returns null; an empty or unparseable value yields 0
                // minutes and leaves syncState unchanged, while anything older than one minute
                // sets it to NO.
                final String queryValue = queryFirstValue();
                if (queryValue != null) {
                    if (getMinutesDifference(queryValue) > 1) {
                        syncState = "NO";
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FontList.this);
            progressDialog.setIndeterminateDrawable(getResources().getDrawable(
                    R.drawable.progress_medium));
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getResources().getString(
                    R.string.loading));
            progressDialog.show();
        }
    }

    /**
     * Collects one FontEntry per parsed XML document into a list that grows across parse calls;
     * FontsLoadTask uses one instance for all assets.
     */
    class FontsParser {

        private final List<FontEntry> fontList = new ArrayList<>();
        private DocumentBuilder builder;
        private DocumentBuilderFactory factory;

        public FontsParser() {
        }

        /**
         * Returns the data of the element's first child when that child is character data,
         * otherwise ?; <filename>a.ttf</filename> yields a.ttf, and an empty element yields ?.
         */
        public String getElementText(final Element e) {
            final Node child = e.getFirstChild();
            if (child instanceof CharacterData) {
                final CharacterData cd = (CharacterData) child;
                return cd.getData();
            }
            return "?";
        }

        public List<FontEntry> getFonts() {
            return this.fontList;
        }

        /**
         * Makes a new factory and builder on each call; configuration, I/O and SAX errors are
         * printed and that document adds no entry.
         */
        public void parse(final InputStream is) {
            factory = DocumentBuilderFactory.newInstance();
            Document document = null;
            try {
                String value = "";
                builder = factory.newDocumentBuilder();
                document = builder.parse(is, null);
                document.getDocumentElement().normalize();
                // Only the first font element counts; its displayname attribute becomes the
                // entry's name, which stays empty when the attribute is absent.
                final Node fontNode = document.getElementsByTagName("font").item(0);
                Node n;
                final Element element = (Element) fontNode;
                // get attributes
                if (element.hasAttributes()) {
                    final NamedNodeMap list = element.getAttributes();
                    n = list.getNamedItem("displayname");
                    if (n != null) {
                        value = n.getTextContent();
                    }
                }
                // file elements are looked up across the whole document, not only under the font
                // element.
                final NodeList nList = document.getElementsByTagName("file");

                // only the first 'file' element of this font is read
                for (int i = 0; i < 1; i++) {
                    final Element fileElement = (Element) nList.item(i);
                    String name = "";
                    NodeList filenames = fileElement.getElementsByTagName("filename");
                    // With several filename elements the last one wins, because each pass
                    // overwrites name; with none, name stays empty.
                    for (int k = 0; k < filenames.getLength(); k++) {
                        final Element el = (Element) filenames.item(k);
                        name = getElementText(el);
                    }
                    // The filename fills both the second and third arguments, and the fourth is
                    // that name plus .png, so a.ttf gives a.ttf.png.
                    final FontEntry fe = new FontEntry(value, name, name, name
                            + ".png");
                    fontList.add(fe);
                    Log.d("FontsParser", name);
                }
            } catch (final ParserConfigurationException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (final SAXException e) {
                e.printStackTrace();
            }
        }
    }
}
