package com.solvovel.baucuaphaohoa2019;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendlessStandIn;

/**
 * The start: runs the game in Robolectric, its host, against the Backendless stand-in (-Drows, a JSON
 * file), takes the steps in -Dtaps (a view id is a tap; home, return) and prints the screen after each.
 * Between steps 3.5 s pass, a user's pace: a confetti burst is gone by the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        Game game = new Game(System.getProperty("rows", BackendlessStandIn.ROWS));
        print(game, "start");
        for (String step : System.getProperty("taps", "").split(",")) {
            if (!step.isEmpty()) {
                game.pass(3500);
                game.step(step.trim());
                print(game, step.trim());
            }
        }
        game.server.stop(0);
    }

    private static void print(Game game, String step) {
        String fireworks = String.join(",", game.fireworks());
        MediaPlayer music = game.music();
        System.out.printf("%-10s dice: %s %s %s | fireworks: %s | plate: %s | shaker: %s | speaker: %s | music: %s | confetti: %d | finishing: %s%n",
                step, game.art("xuc1"), game.art("xuc2"), game.art("xuc3"), fireworks.isEmpty() ? "-" : fireworks,
                game.shows("img_dia") ? "shown" : "hidden", game.art("btn_xoc"), game.art("img_loa"),
                music != null && music.isPlaying() ? (music.isLooping() ? "playing, looping" : "playing") : "off",
                game.confetti(), game.activity.isFinishing() ? "yes" : "no");
    }
}
