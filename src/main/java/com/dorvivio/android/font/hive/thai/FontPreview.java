/*
 * Previews a single font. It reads the font name and file from the launching intent, shows the
 * name as the toolbar title, and applies the typeface from assets/fonts to six text views, the
 * first holding a random letter. It also loads a banner ad, and a button opens the system settings
 * screen. On each creation it may show the shared interstitial from AdManager, paced by a step
 * counter kept in MyApp so the count carries across previews.
 */
package com.dorvivio.android.font.hive.thai;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.Random;

public class FontPreview extends AppCompatActivity {

    Toolbar toolbar;
    TextView previewText1, previewText2, previewText3, previewText4,
            previewText5;

    private AdView adView;

    /**
     * Requests one banner ad into the profile layout's adView; every listener override only defers
     * to the base class.
     */
    public void loadAd() {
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
     * Works like randomSentence but over the letters array with one trailing space; an empty array
     * makes nextInt throw.
     */
    public String randomLetter() {
        final Random rnd = new Random();
        final String[] letters = this.getResources().getStringArray(
                R.array.letters);
        String letter = letters[rnd.nextInt(letters.length)];
        letter += " ";
        return letter;
    }

    public String randomSentence() {
        final Random rnd = new Random();
        final String[] sentences = this.getResources().getStringArray(
                R.array.sentences);
        String sentence = sentences[rnd.nextInt(sentences.length)];
        sentence += "  ";
        return sentence;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        Button settingsButton = findViewById(R.id.button3);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        previewText1 = findViewById(R.id.textView11);
        previewText2 = findViewById(R.id.textView2);
        previewText3 = findViewById(R.id.textView3);
        previewText4 = findViewById(R.id.textView4);
        previewText5 = findViewById(R.id.textView5);

        final float dp = getResources().getDisplayMetrics().density;
        TextView previewText = findViewById(R.id.textView1);

        // Expects the launching intent to carry fontName and ttf extras, as FontList's item click
        // supplies them.
        final Bundle extras = getIntent().getExtras();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final String fontname = extras.getString("fontName");
        getSupportActionBar().setTitle(fontname);
        randomSentence();
        final String letter = randomLetter();
        final String fontfile = extras.getString("ttf");
        // The ttf extra follows fonts/ unchanged, so it must already include any file extension.
        final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/"
                + fontfile);
        previewText.setTypeface(font);
        previewText.setText(letter);
        previewText1.setTypeface(font);
        previewText2.setTypeface(font);
        previewText3.setTypeface(font);
        previewText4.setTypeface(font);
        previewText5.setTypeface(font);
        loadAd();
        // Steps up to 10 are handled here. At steps 2, 5 and 8 the step advances without calling
        // show(). At other steps it advances only when isLoaded() is true, after show(). Otherwise
        // a new interstitial is loaded and the step stays the same. Once it reaches 11, this block
        // no longer runs.
        int currentStep;
        AdManager.getInstance();
        // The step lives in the Application object and starts at 0, so it carries over to every
        // FontPreview opened in the same process.
        currentStep = ((MyApp) this.getApplication()).getAdStep();
        if (currentStep <= 10) {
            try {
                final InterstitialAd interstitial = AdManager.getInterstitial();
                // Null means loadInterstitial has not run in this process yet; requesting one now
                // lets a later preview show it.
                if (interstitial != null) {
                    // Trace from 0: loaded ads are shown at steps 0 and 1, step 2 moves to 3 with
                    // nothing shown, and 5 and 8 skip the same way, so at most eight ads appear
                    // before the step passes 10.
                    if ((currentStep == 2) || (currentStep == 5)
                            || (currentStep == 8)) {
                        currentStep += 1;
                        ((MyApp) this.getApplication())
                                .setAdStep(currentStep);
                    } else {
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                            currentStep += 1;
                            ((MyApp) this.getApplication())
                                    .setAdStep(currentStep);
                        } else {
                            // The step is left unchanged, so the next preview retries the same
                            // step with this new request.
                            AdManager.loadInterstitial(this);
                        }
                    }
                } else {
                    AdManager.loadInterstitial(this);
                }

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }

}
