/*
 * Plays one bundled song picked by the tapped row. onCreate shows the title and starts a
 * MediaPlayer on the matching raw resource, playPause pauses or resumes it and relabels the
 * button, and onDestroy stops and releases it. All three share the mediaPlayer field, so onCreate
 * has to run before the others.
 */
package com.example.myapplication;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MusicPlayer extends AppCompatActivity {

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);

        TextView songName = findViewById(R.id.song_name);
        songName.setText(getIntent().getStringExtra("songKeyName"));

        // keyPosition counts rows from 0 while the songs in res/raw are numbered from 1.
        int position = getIntent().getIntExtra("keyPosition", 0);
        // Position 2 looks up raw/song3, and a missing extra defaults to 0 and so to song1.
        int song = getResources().getIdentifier("song" + (position + 1), "raw", getPackageName());
        mediaPlayer = MediaPlayer.create(this, song);
        mediaPlayer.start();
    }

    public void playPause(View view) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ((Button) view).setText(R.string.resume);
        } else {
            mediaPlayer.start();
            ((Button) view).setText(R.string.pause);
        }
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
        super.onDestroy();
    }
}
