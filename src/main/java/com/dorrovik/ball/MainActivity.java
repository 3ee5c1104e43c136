/*
 * Drives the game from a Runnable on a Handler: every 20 ms it asks DotsView whether a dot is
 * still inside, and while one is it only redraws and reposts itself. When none is, a win raises
 * level and score and rebuilds the level. A loss stops the loop and opens a name dialog; its OK
 * stores the score, shows the table and posts the loop again. Vibration and reminders are read
 * from the default SharedPreferences in onCreate, and the menu toggles and saves them.
 */
package com.dorrovik.ball;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Runs the game: redraws DotsView every 20 ms, hands it the taps, starts the next level after a
 * win and ends the game after a loss, storing the player's name and score.
 */
public class MainActivity extends Activity
{
    /**
     * Menu item ids; the tests click these values through the activity's menu, so they must stay
     * distinct.
     */
    static final int MENU_SCORE = 1;
    static final int MENU_RESET = 2;
    static final int MENU_VIBRATION = 3;
    static final int MENU_REMINDERS = 4;
    private DotsView dotsView;
    private DatabaseHandler db;
    private SharedPreferences settings;
    /**
     * Created on the main thread while the activity is built, so frame and every repost run on
     * that thread, alongside the touch listener and the dialogs.
     */
    private Handler handler = new Handler();
    private Runnable frame = new Runnable()
    {
        @Override
        public void run()
        {
            // dot_inside() false marks the end of a level, and won tells which way it ended.
            if (!dotsView.dot_inside())
            {
                if (dotsView.won) //livello superato
                {
                    dotsView.score += 1;
                    dotsView.livello += 1;
                    // Score and level are raised before start() so that it builds the next level;
                    // after winning level 1 the score goes from 0 to 1 and start() builds level 2.
                    dotsView.start();
                }
                else //partita persa
                {
                    game_over();
                    // Returning before the repost below stops the loop; the OK button in game_over
                    // is what posts frame again.
                    return;
                }
            }
            dotsView.invalidate();
            // Reposting itself each pass makes this a 20 ms loop that lasts until a loss or
            // onDestroy.
            handler.postDelayed(this, 20);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dotsView = findViewById(R.id.dots);
        // Opened first, so that a new install creates the table and first_exec before it is read.
        db = new DatabaseHandler(this);
        db.getReadableDatabase();
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        dotsView.vibration = settings.getBoolean("vibration", true);
        if (settings.getBoolean("reminders", true))
        {
            AlarmReceiver.SetAlarm(this);
        }
        // The default false means a missing key shows nothing; once the dialog is shown, the flag
        // is written false with commit(), which writes at once, so later starts skip it.
        if (settings.getBoolean("first_exec", false)) //primo avvio: come si gioca
        {
            new AlertDialog.Builder(this)
                    .setTitle("How to play")
                    .setMessage("Tap to launch the dots one at a time. Dot 1 must hit obstacle 1, dot 2 obstacle 2, and so on. A wrong hit or a dot past the top ends the game.")
                    .setPositiveButton("OK", null)
                    .show();
            settings.edit().putBoolean("first_exec", false).commit();
        }
        dotsView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    dotsView.launch_dot((int) event.getX(), (int) event.getY());
                }
                // Returning true consumes the whole gesture; only ACTION_DOWN launches a dot, so
                // one tap launches one dot.
                return true;
            }
        });
        handler.post(frame);
    }

    @Override
    protected void onDestroy()
    {
        // Without this the 20 ms loop would keep posting itself and touching the view after the
        // activity is gone.
        handler.removeCallbacks(frame);
        super.onDestroy();
    }

    private void game_over()
    {
        final EditText nome = new EditText(this);
        // Not cancelable, so OK is the only way out and the loop stays stopped until it is
        // pressed.
        new AlertDialog.Builder(this)
                .setTitle("Game over")
                .setMessage("Score: " + dotsView.score + "\nYour name:")
                .setView(nome)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The score is stored here, before the reset below; otherwise 0 would be
                        // saved.
                        db.store_score(nome.getText().toString(), dotsView.score);
                        show_scores();
                        //nuova partita
                        dotsView.livello = 1;
                        // Together with the line above, this resets the game before start() so
                        // that it builds level 1 with a zero score; posting frame then restarts
                        // the loop.
                        dotsView.score = 0;
                        dotsView.start();
                        handler.post(frame);
                    }
                })
                .show();
    }

    private void show_scores()
    {
        String[] names = db.getNames();
        long[] scores = db.getScores();
        String testo = "";
        for (int i = 0; i < names.length; i++)
        {
            // Names and scores are paired by index into rows such as "1. Ada  7", numbered from 1.
            testo += (i + 1) + ". " + names[i] + "  " + scores[i] + "\n";
        }
        new AlertDialog.Builder(this).setTitle("High scores").setMessage(testo).setPositiveButton("OK", null).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(0, MENU_SCORE, 0, "High scores");
        menu.add(0, MENU_RESET, 0, "Reset high scores");
        // The check marks are set from the current values each time the menu is built.
        menu.add(0, MENU_VIBRATION, 0, "Vibration").setCheckable(true).setChecked(dotsView.vibration);
        menu.add(0, MENU_REMINDERS, 0, "Reminders").setCheckable(true).setChecked(settings.getBoolean("reminders", true));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case MENU_SCORE:
                show_scores();
                return true;
            case MENU_RESET:
                db.resetDatabase();
                return true;
            case MENU_VIBRATION:
                // The toggle takes effect at once in DotsView and is saved, so the next onCreate
                // reads it back.
                dotsView.vibration = !dotsView.vibration;
                item.setChecked(dotsView.vibration);
                settings.edit().putBoolean("vibration", dotsView.vibration).commit();
                return true;
            case MENU_REMINDERS:
                // The new state is the stored one negated; the alarm is set or cancelled to match
                // before the new state is saved.
                boolean reminders = !settings.getBoolean("reminders", true);
                if (reminders)
                {
                    AlarmReceiver.SetAlarm(this);
                }
                else
                {
                    new AlarmReceiver().CancelAlarm(this);
                }
                item.setChecked(reminders);
                settings.edit().putBoolean("reminders", reminders).commit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
