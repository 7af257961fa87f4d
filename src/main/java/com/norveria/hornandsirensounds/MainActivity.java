/*
 * Builds a two-column grid of the files under assets/sounds, each paired with a picture named
 * after it, and plays a sound through one MediaPlayer that is stopped and released before every
 * new tap or long press. onCreate fills the list, wires this activity in as the adapter's click
 * listener, then counts the launch with AppRater and may show the rating dialog.
 */
package com.norveria.hornandsirensounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norveria.hornandsirensounds.Interface.ItemClickListener;
import com.norveria.hornandsirensounds.adapter.MainAdapter;
import com.norveria.hornandsirensounds.model.MainModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the sounds in assets/sounds as a grid; a tap plays a sound, a long press stops it. Each
 * start counts a launch for AppRater and asks for a rating when it says so.
 */
public class MainActivity extends Activity implements ItemClickListener {
    private ArrayList<MainModel> arrayList = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            for (String name : getAssets().list("sounds")) {
                // Every asset name must contain a dot, or substring gets -1 and throws;
                // "002_Siren.mp3" gives the picture "002_Siren.png".
                arrayList.add(new MainModel(name, name.substring(0, name.lastIndexOf('.')) + ".png"));
            }
        } catch (IOException e) {
            // On failure the grid shows only the entries added so far, possibly none.
            e.printStackTrace();
        }

        MainAdapter adapter = new MainAdapter(this, arrayList);
        adapter.setItemClickListener(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);

        // The launch is counted before the check, so the launch that reaches the required count
        // shows the prompt itself.
        AppRater.trackAppLaunch(this);
        if (AppRater.shouldPrompt(this)) {
            showRateDialog();
        }
    }

    private void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The flag is set before leaving for the store page, so the prompt stays off
                    // from then on.
                    AppRater.dontShowAgain(this);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
                })
                .setNeutralButton(R.string.rate_later, (dialog, which) -> AppRater.resetMinimumRequirement(this))
                .setNegativeButton(R.string.rate_no, (dialog, which) -> AppRater.dontShowAgain(this))
                .show();
    }

    @Override
    public void onClick(int position, int action) {
        // Any sound still playing stops on every click; a long press (non-zero action) or a stale
        // row stops without starting another.
        stopSound();
        if (action != 0 || position == RecyclerView.NO_POSITION) {
            return;
        }
        try {
            AssetFileDescriptor afd = getAssets().openFd("sounds/" + arrayList.get(position).getName());
            mediaPlayer = new MediaPlayer();
            // Offset and length pick this sound's bytes out of the packaged asset file.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Synchronous prepare, so start can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopSound() {
        // Nulling after release makes a second call a no-op and keeps a released player from being
        // stopped again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
