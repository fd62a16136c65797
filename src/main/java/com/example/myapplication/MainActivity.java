/*
 * Shows a fixed list of song titles and, on a tap, opens MusicPlayer with the chosen title and its
 * row index, putting a full-screen interstitial ad in front of it when one has loaded. onCreate
 * builds the list, fills the static songNames array, attaches a banner sized to the screen width,
 * and starts the first interstitial load. The tapped title and position are kept in fields because
 * the ad's dismiss callback runs later and must rebuild the same intent from them. After each
 * dismissal the callback requests the next interstitial. Two handlers open web pages through
 * ACTION_VIEW intents.
 */
package com.example.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Unit id passed to InterstitialAd.load; the banner reads its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Last tapped title, written by the item listener before any ad is shown, so the dismiss
     * callback can open the same song after the ad closes.
     */
    private String selectedItem;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Holds a loaded interstitial that has not been shown yet; it stays null until the first load
     * finishes.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Zero-based row index of the last tap, kept for the same reason as selectedItem.
     */
    private int selectedPosition;
    static String[] songNames;

    /**
     * Replaced with a new list by each call to setSongs.
     */
    ArrayList<String> songs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v("MainActivity","HERE IAM");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before songNames is sized, because it is what assigns songs; without it
        // songs.size() would throw NullPointerException.
        setSongs();
        // songNames is static, so every instance shares it, and each onCreate rebuilds it from the
        // current song list.
        songNames = new String[songs.size()];
        // toArray fills the presized array, so songNames ends with all 85 titles in list order.
        songNames = songs.toArray(songNames);

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is created in code and must exist before loadBanner, which sets its size
        // and then requests it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();
        // The listener is empty and loadAd below does not wait for it, so the interstitial request
        // may start before initialization completes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts the first load early so an ad may be ready by the first tap.
        loadAd();


        ListView listView = findViewById(R.id.list_item);
        // setSongs() builds a fresh list and reassigns songs on every call, so the adapter gets a
        // second list with the same entries, separate from the one copied into songNames above.
        CustomListView adapter = new CustomListView(MainActivity.this, setSongs());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast throws ClassCastException if the adapter's item at this row is not a
                // String.
                selectedItem = (String) parent.getItemAtPosition(position);
                selectedPosition = position;
                Intent intent = new Intent(MainActivity.this, MusicPlayer.class);
                intent.putExtra("songKeyName", selectedItem);
                // Row index, e.g. tapping "3 - Zo'r bo'lib ketdim" sends 2.
                intent.putExtra("keyPosition", position);
                // mInterstitialAd is non-null only after a successful load; a failed load clears
                // it, and so does showing it, so the tap falls through to starting the player directly.
                if (mInterstitialAd != null) {
                    // show returns without waiting, so the player is not started in this branch;
                    // onAdDismissedFullScreenContent starts it later from the saved fields.
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd = null;
                } else {
                    startActivity(intent);

                }

            }
        });
    }


    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The adaptive size has to be set on the view before loadAd, so it is computed first.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is not read.
     */
    public void moreapps(View view) {
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this URL.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "Sample Studio")));

    }

    public void rateapps(View view) {
        // The link is built from the installed package name, so it follows the application id of
        // the running build.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
    }




    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the result arrives in onAdLoaded or onAdFailedToLoad, not as a
        // return value.
        InterstitialAd.load(this, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Storing the ad is what makes the next tap take the show branch instead of
                // starting the player directly.
                mInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Rebuilds the same extras the tap listener put on its own intent,
                                // using the fields saved at tap time.
                                Intent intent= new Intent(MainActivity.this,MusicPlayer.class);
                                intent.putExtra("songKeyName", selectedItem);
                                intent.putExtra("keyPosition", selectedPosition);

                                startActivity(intent);
                                // Each interstitial is shown once, so a replacement is requested
                                // as soon as the previous one closes.
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
//                  Called when ad failed to show: opens the song and requests the next ad, as a dismissed ad does.

                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
//                  Called when ad is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        }
                );

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With no ad held, taps go straight to the player; after a failed load, the later
                // calls to loadAd shown here come only from the dismiss path.
                mInterstitialAd=null;
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per density-independent pixel for this display.
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts to dp, truncating; e.g. 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Returns the same list it stores in songs. Each title starts with its number, so entry "N -
     * ..." sits at index N-1.
     */
    public ArrayList<String> setSongs() {
        songs = new ArrayList<String>();
        songs.add("1 - Mashallah");
        songs.add("2 - Darbadar");
        songs.add("3 - Zo'r bo'lib ketdim");
        songs.add("4 - Ustoz Yaxshida");
        songs.add("5 - Yorimga");
        songs.add("6 - Yurakda Dard");
        songs.add("7 - Popuri  Jonli Ij");
        songs.add("8 - Dona Dona");
        songs.add("9 - Jigarlarim");
        songs.add("10 - Qo'rqaman Alloh");
        songs.add("11 - Qizgaldoqday");
        songs.add("12 - Sevgi Bunchalar Gozalsan");
        songs.add("13 - Aldama");
        songs.add("14 - Oila");
        songs.add("15 - Yuragim");
        songs.add("16 - Armon Boldi");
        songs.add("17 - Jon Onam");
        songs.add("18 - Mehrim Kamidi");
        songs.add("19 - Beyurak");
        songs.add("20 - Laylo Qiz");
        songs.add("21 - Chilla");
        songs.add("22 - Hayot Hikmati");
        songs.add("23 - Muborak");
        songs.add("24 - Sog'inganlarim");
        songs.add("25 - Ona");
        songs.add("26 - Yondi Dil");
        songs.add("27 - Chaqaloqlar");
        songs.add("28 - Kelin");
        songs.add("29 - Sendan Mendan");
        songs.add("30 - Yulduzingman");
        songs.add("31 - Yolg'iz Ayol");
        songs.add("32 - Qaytar Dunyo");
        songs.add("33 - Xato");
        songs.add("34 - Romolim Jonli Ijro");
        songs.add("35 - Urgutlik Hoji Onalarni Lol Qoldirdi");
        songs.add("36 - Dunyo");
        songs.add("37 - Yoq Demagin");
        songs.add("38 - Faridam");
        songs.add("39 - Dard");
        songs.add("40 - Seni Korishim Kerak");
        songs.add("41 - Oxirgi  Kun");
        songs.add("42 - Jannatga Kirsam");
        songs.add("43 - Onangni Esla");
        songs.add("44 - Sevaman");
        songs.add("45 - Yonma Yurak");
        songs.add("46 - Kelarmikan");
        songs.add("47 - Ramazon");
        songs.add("48 - Ahli dono");
        songs.add("49 - Assalamu Alayka");
        songs.add("50 - Onaginam");
        songs.add("51 - Muhabbatjon ");
        songs.add("52 - Oshiq Bo'libsiz");
        songs.add("53 - Oysiz Tunlar");
        songs.add("54 - Rashk");
        songs.add("55 - Bagishlov");
        songs.add("56 - Olmas");
        songs.add("57 - Musofir");
        songs.add("58 - Onam Derman");
        songs.add("59 - Otang");
        songs.add("60 - Ishonma");
        songs.add("61 - Ota Ona");
        songs.add("62 - Hamdu Sanolar");
        songs.add("63 - Ayollar");
        songs.add("64 - Yori Borga");
        songs.add("65 - Er Yigitlar");
        songs.add("66 - Onaginam Taronasi");
        songs.add("67 - O'g'limga nasihat");
        songs.add("68 - Farzand Nolasi");
        songs.add("69 - Alloh Isimlari");
        songs.add("70 - Bolaligim");
        songs.add("71 - Yasha");
        songs.add("72 - Momo Havo");
        songs.add("73 - Ona Faryodi");
        songs.add("74 - Yaxshilar");
        songs.add("75 - Onajonim ");
        songs.add("76 - Aslida");
        songs.add("77 - Ko'ngil");
        songs.add("78 - Eh Ayollar");
        songs.add("79 - Otam Duosi");
        songs.add("80 - Qizim");
        songs.add("81 - Xoji Onam Bor");
        songs.add("82 - Ayol Qismati ");
        songs.add("83 - Xiyonat Girdobi");
        songs.add("84- Oglimga Nasihat");
        songs.add("85 - Popuri");

        return songs;
    }

    @Override
    public void onClick(View v) {
        ListView songlist = this.findViewById(R.id.list_item);
        // Detaching the adapter empties the visible list; songs and songNames are left as they
        // were.
        songlist.setAdapter(null);
    }
}
