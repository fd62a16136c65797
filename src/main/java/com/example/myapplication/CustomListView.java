/*
 * Relies on ArrayAdapter's default binding, which needs song_row to be a TextView and sets its
 * text from each title.
 */
package com.example.myapplication;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** The song list's adapter: one song_row per title; getItem gives the title back. */
public class CustomListView extends ArrayAdapter<String> {

    public CustomListView(Activity context, ArrayList<String> songs) {
        super(context, R.layout.song_row, songs);
    }
}
