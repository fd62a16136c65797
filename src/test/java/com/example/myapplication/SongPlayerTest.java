/*
 * Drives MainActivity and MusicPlayer under Robolectric against the ad stubs. start fakes the
 * active network, which decides whether the stub interstitial loads, then builds MainActivity and
 * sets the main and list fields that every later step reads, so each test calls it first.
 * tapThirdSong checks the intent a row tap produces, and the player test launches MusicPlayer from
 * that intent.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SongPlayerTest {

    private MainActivity main;
    private ListView list;

    private void start(boolean connected) {
        // A null active network makes the stub InterstitialAd fail to load, while connected Wi-Fi
        // info lets it load.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the load result that InterstitialAd.load posts to the main looper, so the ad field
        // is settled before a test reads it.
        ShadowLooper.idleMainLooper();
        list = main.findViewById(R.id.list_item);
    }

    private Intent tapThirdSong() {
        // Position 2 with id 2 is the third row, so keyPosition must arrive as 2, which
        // MusicPlayer turns into song3.
        list.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each check sees only what its
        // own tap started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("3 - Zo'r bo'lib ketdim", intent.getStringExtra("songKeyName"));
        assertEquals(2, intent.getIntExtra("keyPosition", -1));
        return intent;
    }

    @Test
    public void startShowsTheSongsAndABanner() {
        start(false);
        assertTrue(main.getSupportActionBar().isShowing());
        assertEquals(85, list.getCount());
        java.util.List<String> songs = main.setSongs();
        for (int i = 0; i < 85; i++) {
            assertEquals(songs.get(i), list.getItemAtPosition(i));
        }
        // Position 84 is the last of the 85 rows, and getView with no view to reuse inflates a
        // fresh song_row.
        assertEquals("85 - Popuri", ((TextView) list.getAdapter().getView(84, null, list)).getText().toString());
        AdView adView = (AdView) ((FrameLayout) main.findViewById(R.id.ad_view_container)).getChildAt(0);
        // The stub AdView sets its width in loadAd to the requested dp width times density, so
        // this checks that MainActivity asks for the full screen width.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, adView.getLayoutParams().width);
    }

    @Test
    public void tapWithoutInterstitialOpensThePlayer() {
        start(false);
        tapThirdSong();
    }

    @Test
    public void tapWithInterstitialOpensThePlayerAfterTheAdAndRequestsAnother() {
        start(true);
        // Read by field name through reflection, so renaming mInterstitialAd in MainActivity
        // breaks this test.
        Object shownAd = ReflectionHelpers.getField(main, "mInterstitialAd");
        assertNotNull(shownAd);
        tapThirdSong();
        // This holds whether the field is now null or holds a new ad loaded during the idle in
        // tapThirdSong.
        assertNotSame(shownAd, ReflectionHelpers.getField(main, "mInterstitialAd"));

        // A tap before the next ad has loaded opens the player without the used ad.
        list.performItemClick(null, 0, 0);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull(ReflectionHelpers.getField(main, "mInterstitialAd"));
        tapThirdSong();

        // A loaded ad that fails to show still lets the tap open the player.
        ReflectionHelpers.setField(main, "mInterstitialAd", shownAd);
        tapThirdSong();
    }

    @Test
    public void playerPlaysTheTappedSongPausesResumesAndReleases() {
        start(false);
        // Registers song3's resource URI with a 300 ms duration and no preparation delay, so
        // ShadowMediaPlayer has media info for the file MusicPlayer opens.
        DataSource song3 = DataSource.toDataSource("android.resource://" + main.getPackageName() + "/" + R.raw.song3);
        ShadowMediaPlayer.addMediaInfo(song3, new ShadowMediaPlayer.MediaInfo(300, 0));
        // setup runs onCreate with the extras MainActivity actually set, and onCreate starts
        // playback.
        ActivityController<MusicPlayer> controller = Robolectric.buildActivity(MusicPlayer.class, tapThirdSong()).setup();
        MusicPlayer player = controller.get();
        assertEquals("3 - Zo'r bo'lib ketdim", ((TextView) player.findViewById(R.id.song_name)).getText().toString());
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
        assertEquals(song3, shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());

        Button button = player.findViewById(R.id.play_pause);
        button.performClick();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals("Play", button.getText().toString());
        button.performClick();
        assertTrue(mediaPlayer.isPlaying());
        controller.destroy();
        // controller.destroy() runs onDestroy, whose stop and release leave the shadow in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    @Test
    public void storeButtonsOpenTheDeveloperAndTheAppPages() {
        start(false);
        // The store buttons are found as the first child of the list's parent, with more-apps
        // first, so moving them in the layout breaks these lookups.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) list.getParent()).getChildAt(0);
        buttons.getChildAt(0).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample Studio", more.getDataString());
        buttons.getChildAt(1).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, rate.getDataString());
    }

    @Test
    public void onClickEmptiesTheList() {
        start(false);
        main.onClick(list);
        assertNull(list.getAdapter());
    }
}
