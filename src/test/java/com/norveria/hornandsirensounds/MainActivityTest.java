/*
 * Drives MainActivity under Robolectric, reading the grid and dialogs through shadows. Rating
 * tests seed the launch count and first-launch time in the default preferences, then check how
 * each dialog answer changes later prompts. Grid tests check the rows and pictures, and use a
 * recording MediaPlayer create listener to follow a tap and a long press.
 */
package com.norveria.hornandsirensounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private RecyclerView launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs posted work, such as the dialog and row layout, before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity passes the RecyclerView straight to setContentView, so it is the content
        // frame's only child.
        return (RecyclerView) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Launches as the third launch, three days after the first: the fallback requirements are met. */
    private AlertDialog launchWithPromptDue() {
        ShadowAlertDialog.reset();
        // A stored count of 2 becomes 3 when onCreate tracks the launch; 86400000 ms is one day.
        prefs().edit().putInt(Constant.KEY_LAUNCH_COUNT, 2)
                .putLong(Constant.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis() - 3 * 86400000L).apply();
        launch();
        // Null when no dialog was shown since the reset.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void answerPrompt(int answer) {
        launchWithPromptDue().getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingPromptComesOnTheLaunchThatMeetsTheRequirements() {
        // A first launch on fresh preferences falls short of the requirements, so no dialog
        // appears.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(launchWithPromptDue().isShowing());
    }

    @Test
    public void laterStartsCountingAnewForFiveLaunchesAndThreeDays() {
        answerPrompt(AlertDialog.BUTTON_NEUTRAL);
        // The "later" answer writes new requirements of 5 launches and 3 days.
        assertEquals(5, prefs().getInt(Constant.LAUNCHES_REQUIRED, 0));
        assertEquals(3, prefs().getInt(Constant.DAYS_REQUIRED, 0));
        // Three launches no longer reach the five now required.
        assertNull(launchWithPromptDue());
    }

    @Test
    public void noThanksAndRateEndThePromptAndRateOpensTheStorePage() {
        for (int answer : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // Clearing makes the second answer start from the same fallback requirements instead
            // of the flag the first one set.
            prefs().edit().clear().apply();
            answerPrompt(answer);
            assertNull(launchWithPromptDue());
        }
        // Only the positive answer starts an activity, so the next one started is the store intent
        // built from the application id.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norveria.hornandsirensounds", store.getDataString());
    }

    @Test
    public void launchShowsOneRowPerSoundWithItsPicture() throws Exception {
        RecyclerView grid = launch();
        // Expected labels, in asset list order, of the three sounds in the test assets.
        String[] names = {"Horn", "Siren", "Bell"};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            android.view.View row = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.grid_main_tv_cat_name)).getText().toString());
            ImageView picture = row.findViewById(R.id.grid_main_imgview);
            // The picture arrives later; this polls up to 500 times at 10 ms (about five seconds),
            // idling the looper so posted results land.
            for (int wait = 0; wait < 500 && picture.getDrawable() == null; wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(picture.getDrawable());
        }
    }

    @Test
    public void tapPlaysThatRowsSoundAndLongPressStopsIt() throws Exception {
        // Keys each data source by offset, so two descriptors opened on the same asset compare
        // equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        // Each source gets a 1000 ms duration and no preparation delay, so prepare and start
        // succeed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RecyclerView grid = launch();

        // Row 1 is the Siren entry, backed by 002_Siren.mp3.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowMediaPlayer played = shadowOf(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
        AssetFileDescriptor siren = grid.getContext().getAssets().openFd("sounds/002_Siren.mp3");
        assertEquals(DataSource.toDataSource(siren.getFileDescriptor(), siren.getStartOffset(), siren.getLength()), played.getDataSource());

        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // The long press reaches onClick with a non-zero action, and the release in stopSound
        // leaves the player in END.
        assertEquals(ShadowMediaPlayer.State.END, played.getState());
    }
}
