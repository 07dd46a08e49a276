package com.solvovel.baucuaphaohoa2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.solvovel.baucuaphaohoa2019.service.Foreground;

import standin.BackendlessStandIn;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static final String ROW = "{\"app_id\": \"com.baucua2020.rongvang\", \"BAU\": 1, \"CUA\": 2, \"CA\": 3, \"GA\": 4, \"NAI\": 5, \"TOM\": 6,"
            + " \"is_open\": true, \"add\": 2, \"bat_em\": true, \"ex\": 4}";
    private static final String OTHER = "{\"app_id\": \"another.app\", \"BAU\": 6, \"CUA\": 5, \"CA\": 4, \"GA\": 3, \"NAI\": 2, \"TOM\": 1,"
            + " \"is_open\": true, \"add\": 1, \"bat_em\": true, \"ex\": 1}";
    private static final List<Object> DEFAULTS = Arrays.asList(5, 1, 3, 6, 4, 2, false, 3, false, 3);

    private Game game;

    @After
    public void stopServer() {
        if (game.server != null) game.server.stop(0);
    }

    private File rows(String... rows) throws IOException {
        File file = File.createTempFile("congthuc", ".json");
        file.deleteOnExit();
        write(file, rows);
        return file;
    }

    private void write(File file, String... rows) throws IOException {
        Files.write(file.toPath(), ("{\"congthuc\": [" + String.join(",", rows) + "]}").getBytes("UTF-8"));
    }

    private List<Object> config() {
        return Arrays.asList(game.field("BAU"), game.field("CUA"), game.field("CA"), game.field("GA"), game.field("NAI"),
                game.field("TOM"), game.field("isOpenHack"), game.field("ADD"), game.field("batEm"), game.field("EX"));
    }

    /** The number of the animal that die n shows, under the numbers in force. */
    private int die(int n) {
        return (int) game.field(game.art("xuc" + n).substring(4).toUpperCase());
    }

    /** Opens a shaken round and checks what opening shows: dice art, exactly their fireworks, plate hidden, shaker art. */
    private void open(String tap) {
        game.step(tap);
        Set<String> rolled = new TreeSet<>();
        for (int n = 1; n <= 3; n++) {
            assertTrue(game.art("xuc" + n).startsWith("xuc_"));
            rolled.add(game.art("xuc" + n).substring(4));
        }
        assertEquals(rolled, game.fireworks());
        assertFalse(game.shows("img_dia"));
        assertEquals("btn_xoc", game.art("btn_xoc"));
    }

    private void assertSoundOn() {
        assertTrue(game.music().isPlaying());
        assertTrue(game.music().isLooping());
        assertEquals("loa", game.art("img_loa"));
    }

    /** Takes the step and checks that the player playing before it is released and dropped. */
    private void stepReleasesMusic(String step) {
        MediaPlayer music = game.music();
        game.step(step);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertNull(game.music());
    }

    @Test
    public void opensWithMusicSpeakerPhoenixAndFullScreen() throws IOException {
        game = new Game(BackendlessStandIn.ROWS);
        assertSoundOn();
        Animation move = game.view("phuong_hoang").getAnimation();
        assertNotNull(move);
        game.pass(7500);
        assertNotSame(move, game.view("phuong_hoang").getAnimation());
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(hidden, game.activity.getWindow().getDecorView().getSystemUiVisibility() & hidden);
    }

    @Test
    public void speakerTurnsMusicOffAndOn() throws IOException {
        game = new Game(BackendlessStandIn.ROWS);
        stepReleasesMusic("img_loa");
        assertEquals("tat_loa", game.art("img_loa"));
        game.step("img_loa");
        assertSoundOn();
    }

    @Test
    public void leavingStopsMusicAndComingBackPlaysItOnlyWhenSoundIsOn() throws IOException {
        game = new Game(BackendlessStandIn.ROWS);
        stepReleasesMusic("home");
        game.step("return");
        assertSoundOn();
        game.step("img_loa");
        game.step("home");
        game.step("return");
        assertNull(game.music());
        assertEquals("tat_loa", game.art("img_loa"));
    }

    @Test
    public void backStopsMusicAndFinishes() throws Exception {
        game = new Game(BackendlessStandIn.ROWS);
        MediaPlayer music = game.music();
        game.step("img_back");
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music).getState());
        assertTrue(game.activity.isFinishing());
        game.controller.pause().stop().destroy();
        java.lang.reflect.Field listeners = Foreground.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(Foreground.init(game.activity.getApplication()))).contains(game.activity));
    }

    @Test
    public void shakerAndZonesShakeWhenNothingIsShaken() throws IOException {
        game = new Game(BackendlessStandIn.ROWS);
        game.step("btn_xoc");
        assertTrue(game.shows("img_dia"));
        assertEquals("btn_mo", game.art("btn_xoc"));
        game.step("btn_xoc");
        game.step("kv_ga_ca");
        assertTrue(game.shows("img_dia"));
        assertEquals("btn_mo", game.art("btn_xoc"));
    }

    @Test
    public void openShowsDiceFireworksAndConfetti() throws IOException {
        game = new Game(BackendlessStandIn.ROWS);
        game.step("btn_xoc");
        open("btn_xoc");
        assertTrue(game.confetti() > 0);
        game.pass(3100);
        assertEquals(0, game.confetti());
    }

    @Test
    public void eachRoundShowsOnlyItsOwnFireworks() throws IOException {
        game = new Game(BackendlessStandIn.ROWS);
        for (String tap : new String[]{"btn_xoc", "btn_xoc", "kv_nai_bau", "kv_ga_ca", "kv_tom_cua", "btn_xoc"}) {
            game.step("btn_xoc");
            open(tap);
        }
    }

    @Test
    public void configRowOfTheAppIsReadAtStartAndOnComingBack() throws IOException {
        File rows = rows(OTHER, ROW);
        game = new Game(rows.getPath());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, true, 2, true, 4), config());
        write(rows, OTHER, ROW.replace("\"add\": 2", "\"add\": 5"));
        game.step("home");
        game.step("return");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, true, 5, true, 4), config());
    }

    @Test
    public void otherAppsRowsOrNoRowsLeaveTheDefaults() throws IOException {
        game = new Game(rows(OTHER).getPath());
        assertEquals(DEFAULTS, config());
        game.server.stop(0);
        game = new Game(rows().getPath());
        assertEquals(DEFAULTS, config());
    }

    @Test
    public void serverDownLeavesTheDefaultsAndTheGamePlays() throws IOException {
        game = new Game(null);
        assertEquals(DEFAULTS, config());
        game.step("btn_xoc");
        open("btn_xoc");
    }

    @Test
    public void nextFirstDieIsWorkedOutFromTheLastRoundWhenOpen() throws IOException {
        game = new Game(rows(ROW).getPath());
        game.step("btn_xoc");
        open("btn_xoc");
        for (int round = 0; round < 4; round++) {
            int next = 4 * die(1) + die(2) + die(3) + 2;
            while (next > 6) next -= 6;
            game.step("btn_xoc");
            open("btn_xoc");
            assertEquals(next, die(1));
        }
    }

    @Test
    public void zoneOpensWithThreeDifferentAnimalsOfItsListWhenOpenAndBatEm() throws IOException {
        game = new Game(rows(ROW).getPath());
        String[][] zones = {{"kv_nai_bau", "nai", "bau"}, {"kv_ga_ca", "ga", "ca"}, {"kv_tom_cua", "tom", "cua"}};
        for (int round = 0; round < 12; round++) {
            String[] zone = zones[round % 3];
            game.step(zone[0]);
            open(zone[0]);
            Set<String> dice = new TreeSet<>(Arrays.asList(game.art("xuc1"), game.art("xuc2"), game.art("xuc3")));
            assertEquals(3, dice.size());
            assertFalse(dice.contains("xuc_" + zone[1]) || dice.contains("xuc_" + zone[2]));
        }
    }
}
