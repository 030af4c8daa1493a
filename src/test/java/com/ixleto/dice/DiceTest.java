/*
 * Robolectric tests of the dice screen. Each test starts from openDice, or from installedYesterday
 * followed by a direct launch. They cover rolling by button, tap and shake; the countdown and its
 * ticks; the count limits; fixed dice; the double back press; and the banner's show, dislike and
 * retry paths. Sounds are caught by recording every MediaPlayer shadow as it is created. Die faces
 * are mapped back to 1 to 6 by their place in FACES. Rolls are awaited with idle(1100), and taps
 * are spaced with half-second sleeps so the shared debounce accepts them.
 */
package com.ixleto.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiceTest extends AppTest {
    /**
     * Index plus one is the face value, so sz11 is 1 and sz66 is 6. An image not in the list gives
     * indexOf -1 and a value of 0, which fails the face check.
     */
    private static final List<Integer> FACES = Arrays.asList(R.drawable.sz11, R.drawable.sz22, R.drawable.sz33,
            R.drawable.sz44, R.drawable.sz55, R.drawable.sz66);
    /**
     * Filled by the create listener set in open, with one shadow for each MediaPlayer made during
     * the test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    private DiceActivity1 open() {
        // Set before launch so players created while the activity starts are caught too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return openDice();
    }

    private List<Integer> soundsPlayed() {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // The resource each player was created from, so sounds are compared by raw resource
            // id.
            sounds.add(player.getSourceResId());
        }
        return sounds;
    }

    private static List<DiceImageView> dice(DiceActivity1 dice) {
        // Every child of container is cast to DiceImageView, so any other view placed there would
        // fail the cast.
        ViewGroup container = dice.findViewById(R.id.container);
        List<DiceImageView> views = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            views.add((DiceImageView) container.getChildAt(i));
        }
        return views;
    }

    /** Rolls with the dice button and lets the dice land. */
    private static void roll(DiceActivity1 dice) throws InterruptedException {
        // The sleep clears the debounce window left by an earlier tap, so the button press is not
        // dropped.
        Thread.sleep(500);
        dice.findViewById(R.id.button_dice).performClick();
        // 1100 ms of looper time lets the roll animation finish, so faces and rotation are final
        // when checked.
        idle(1100);
    }

    /** The faces on screen add up to the sum shown, and each die has a cell of its own. */
    private static void checkRoll(DiceActivity1 dice, int count) {
        int sum = 0;
        Set<Integer> cells = new HashSet<>();
        for (DiceImageView die : dice(dice)) {
            // Compares the drawn image with the die's stored value, so a stale image left after a
            // roll would fail.
            assertEquals(die.getDianshu(), 1 + FACES.indexOf(image(die)));
            // A landed die ends at exactly 360 degrees of rotation.
            assertEquals(360f, die.getRotation(), 0f);
            sum += die.getDianshu();
            cells.add(die.getFix_position());
        }
        assertEquals(count, dice(dice).size());
        // The number of distinct cells equals the dice count only if no two dice share a cell.
        assertEquals(count, cells.size());
        // The label is the fixed prefix followed by the sum, for example 3 + 5 + 1 + 6 + 2 shows
        // 17.
        assertEquals("总点数：" + sum, text(dice, R.id.tv_dianshu));
    }

    @Test
    public void diceButtonRollsTheDiceWithSoundAndShowsTheSum() throws InterruptedException {
        DiceActivity1 dice = open();
        roll(dice);
        // 5 is the stored dice count when a test sets none, as the countdown test's check on
        // getDiceNumber confirms.
        checkRoll(dice, 5);
        assertEquals(View.VISIBLE, dice.findViewById(R.id.tv_dianshu).getVisibility());
        // Once dice are on the table, the sum label shows and imageView_one is hidden.
        assertEquals(View.INVISIBLE, dice.findViewById(R.id.imageView_one).getVisibility());
        assertTrue(soundsPlayed().contains(R.raw.shake));
    }

    @Test
    public void tapOnTheTableAndShakeRoll() throws InterruptedException {
        // Without the click setting, ContentClickListener returns before rolling.
        prefs.setClick(true);
        DiceActivity1 dice = open();
        dice.findViewById(R.id.content).performClick();
        idle(1100);
        checkRoll(dice, 5);

        // Keeps a die from the tap roll so the check after the shake can show that the dice are
        // new views.
        View first = dice(dice).get(0);
        // Spaces the shake from the earlier tap by the debounce window.
        Thread.sleep(500);
        shake(dice);
        idle(1100);
        checkRoll(dice, 5);
        assertNotSame(first, dice(dice).get(0));
    }

    /** Runs the looper until the countdown hides or shows the given step; gives the steps seen. */
    private static List<Integer> countdownSteps(DiceActivity1 dice, int until) {
        ImageView countdown = dice.findViewById(R.id.rotiv_countdown);
        List<Integer> steps = new ArrayList<>();
        // Stops when the countdown hides or shows until. Passing 0 means running until it hides,
        // because image returns 0 when there is no drawable.
        while (countdown.getVisibility() == View.VISIBLE && image(countdown) != until) {
            // Each image is recorded once, however many tasks run while it shows.
            if (steps.isEmpty() || steps.get(steps.size() - 1) != image(countdown)) {
                steps.add(image(countdown));
                // While any step shows, the counting flag stays set and no dice are on the table.
                assertTrue(dice.isCountingDown);
                assertTrue(dice(dice).isEmpty());
            }
            // One task at a time, so no countdown image is skipped before the next replaces it.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return steps;
    }

    @Test
    public void countdownTurnsEachSecondWithATickThenRolls() {
        // A count of 3 gives three steps: three, two, one.
        prefs.setCount(3);
        DiceActivity1 dice = open();
        dice.findViewById(R.id.button_dice).performClick();
        long start = SystemClock.uptimeMillis();
        assertEquals(Arrays.asList(R.drawable.countdown_three, R.drawable.countdown_two, R.drawable.countdown_one),
                countdownSteps(dice, 0));
        // Three one-second steps make 3000 ms of looper time, with 100 ms of slack.
        assertEquals(3000, SystemClock.uptimeMillis() - start, 100);
        // The flag is cleared by the time the countdown view hides, before the roll lands.
        assertFalse(dice.isCountingDown);
        idle(1100);
        checkRoll(dice, 5);
        // The ticks come from a SoundPool field read by reflection; three plays mean one tick per
        // step.
        SoundPool ticks = ReflectionHelpers.getField(dice, "soundPool");
        assertEquals(3, ((List<?>) ReflectionHelpers.getField(shadowOf(ticks), "playedSounds")).size());
    }

    @Test
    public void tapsAndCountChangesAreIgnoredWhileCountingDown() throws InterruptedException {
        prefs.setCount(2);
        prefs.setClick(true);
        DiceActivity1 dice = open();
        dice.findViewById(R.id.button_dice).performClick();
        // With a count of 2, the loop runs until the last step, countdown_one, is on screen.
        countdownSteps(dice, R.drawable.countdown_one);
        // The sleep lets the table tap pass the debounce, so the countdown guard is what refuses
        // it.
        Thread.sleep(500);
        dice.findViewById(R.id.content).performClick();
        dice.findViewById(R.id.button_add).performClick();
        // Only the step already showing remains; the table tap started no new countdown.
        assertEquals(Arrays.asList(R.drawable.countdown_one), countdownSteps(dice, 0));
        // The plus press during the countdown left the stored count at 5.
        assertEquals(5, prefs.getDiceNumber());
        idle(1100);
        checkRoll(dice, 5);
    }

    @Test
    public void plusAndMinusChangeTheStoredCountAndClearTheDice() throws InterruptedException {
        DiceActivity1 dice = open();
        roll(dice);
        dice.findViewById(R.id.button_add).performClick();
        // A plus press stores the new count at once and removes the rolled dice.
        assertEquals(6, prefs.getDiceNumber());
        // The number image follows the stored count: 6 shows dice6.
        assertEquals(R.drawable.dice6, image(dice.findViewById(R.id.number)));
        assertTrue(dice(dice).isEmpty());
        // The count buttons play the button sound, separate from the roll's shake sound.
        assertTrue(soundsPlayed().contains(R.raw.button));
        roll(dice);
        checkRoll(dice, 6);
        dice.findViewById(R.id.button_reduce).performClick();
        assertEquals(5, prefs.getDiceNumber());
        assertEquals(R.drawable.dice5, image(dice.findViewById(R.id.number)));
        assertTrue(dice(dice).isEmpty());
    }

    @Test
    public void countStaysWithinOneToTen() throws InterruptedException {
        prefs.setDiceNumber(10);
        DiceActivity1 dice = open();
        // At 10, a plus press leaves the count unchanged.
        dice.findViewById(R.id.button_add).performClick();
        assertEquals(10, prefs.getDiceNumber());
        assertEquals(R.drawable.dice10, image(dice.findViewById(R.id.number)));
        roll(dice);
        checkRoll(dice, 10);
        // Ten minus presses from 10 would reach 0 without a floor; the count stops at 1.
        for (int i = 0; i < 10; i++) {
            dice.findViewById(R.id.button_reduce).performClick();
        }
        assertEquals(1, prefs.getDiceNumber());
        assertEquals(R.drawable.dice1, image(dice.findViewById(R.id.number)));
    }

    @Test
    public void tappedDieIsFixedWithAHighlightAndKeepsFaceAndCell() throws InterruptedException {
        DiceActivity1 dice = open();
        roll(dice);
        ViewGroup table = dice.findViewById(R.id.content);
        int views = table.getChildCount();
        // The die at index 2 of the container is the one fixed.
        DiceImageView fixed = dice(dice).get(2);
        int face = fixed.getDianshu();
        float x = fixed.getTranslationX();
        float y = fixed.getTranslationY();
        fixed.performClick();
        assertTrue(fixed.isFixed());
        // Fixing adds exactly one view to the table: the liang highlight, as its last child.
        assertEquals(views + 1, table.getChildCount());
        assertEquals(R.drawable.liang, image((ImageView) table.getChildAt(views)));

        roll(dice);
        checkRoll(dice, 5);
        // A fixed die survives the next roll as the same view, with the same face and translation.
        assertTrue(dice(dice).contains(fixed));
        assertEquals(face, fixed.getDianshu());
        assertEquals(x, fixed.getTranslationX(), 0f);
        assertEquals(y, fixed.getTranslationY(), 0f);

        fixed.performClick();
        assertFalse(fixed.isFixed());
        // Unfixing removes the highlight view again.
        assertEquals(views, table.getChildCount());
        roll(dice);
        // After unfixing, the next roll replaces that die with a new view.
        assertFalse(dice(dice).contains(fixed));
    }

    @Test
    public void newDiceNeverTakeAFixedDiesCell() {
        // With 10 dice and 4 fixed, each of the 30 rolls places 6 new dice, giving many chances to
        // land on a fixed cell.
        prefs.setDiceNumber(10);
        DiceActivity1 dice = open();
        dice.rollDice();
        idle(1100);
        Set<Integer> fixedCells = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // The first four entries of diceArray are fixed by clicking them, and their cells are
            // recorded.
            dice.diceArray[i].performClick();
            fixedCells.add(dice.diceArray[i].getFix_position());
        }
        for (int round = 0; round < 30; round++) {
            dice.rollDice();
            idle(1100);
            checkRoll(dice, 10);
            for (int i = 0; i < 4; i++) {
                // Across rolls, the first four slots of diceArray keep fixed dice on the recorded
                // cells.
                assertTrue(fixedCells.contains(dice.diceArray[i].getFix_position()));
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        DiceActivity1 dice = open();
        // The first press only shows the warning toast and leaves the activity open.
        dice.onBackPressed();
        assertEquals("再按一次退出骰子", ShadowToast.getTextOfLatestToast());
        assertFalse(dice.isFinishing());
        dice.onBackPressed();
        assertTrue(dice.isFinishing());
    }

    @Test
    public void bannerShowsAndKandianOpensItsPage() {
        // installedYesterday turns ads on; the launch is direct because openDice would save
        // today's date and turn them off.
        installedYesterday();
        DiceActivity1 dice = (DiceActivity1) Host.launch();
        // The banner's first child holds the ad label as its first view.
        assertEquals("广告", ((android.widget.TextView) ((ViewGroup) dice.bannerContainer.getChildAt(0)).getChildAt(0))
                .getText().toString());
        dice.findViewById(R.id.button_kandian).performClick();
        // settle gives the activity started by the button.
        Activity page = Host.settle();
        assertTrue(page instanceof com.ixleto.dice.cpu.activity.MainActivity);
        assertEquals("看点", ((android.widget.TextView) ((ViewGroup) page.findViewById(android.R.id.content))
                .getChildAt(0)).getText().toString());
    }

    @Test
    public void dislikedBannerGoesBlackAndComesBackThirtySecondsLater() {
        installedYesterday();
        DiceActivity1 dice = (DiceActivity1) Host.launch();
        // The banner's second child is the close mark that opens the dislike path.
        android.widget.TextView close = (android.widget.TextView) ((ViewGroup) dice.bannerContainer.getChildAt(0)).getChildAt(1);
        assertEquals("×", close.getText().toString());
        close.performClick();
        assertEquals(0, dice.bannerContainer.getChildCount());
        // Dislike empties the container and paints it black.
        assertEquals(Color.BLACK, ((ColorDrawable) dice.bannerContainer.getBackground()).getColor());
        idle(29000);
        // At 29 s the banner is still gone; one more second brings it back, so the delay is 30 s.
        assertEquals(0, dice.bannerContainer.getChildCount());
        idle(1000);
        assertEquals(1, dice.bannerContainer.getChildCount());
        // The reloaded banner restores the white background.
        assertEquals(Color.WHITE, ((ColorDrawable) dice.bannerContainer.getBackground()).getColor());
    }

    @Test
    public void bannerLoadErrorsAreRetriedAtMostTwice() {
        installedYesterday();
        DiceActivity1 dice = (DiceActivity1) Host.launch();
        // The ad shown at launch, kept so it can be left out of the reload count.
        Object shown = dice.expressAd;
        // A fresh load listener on the same activity; three errors are fed straight in, each
        // leaving the container empty.
        ExpressAdLoadListener listener = new ExpressAdLoadListener(dice);
        for (int i = 0; i < 3; i++) {
            listener.onError(40001, "no ad");
            assertEquals(0, dice.bannerContainer.getChildCount());
        }
        Set<Object> loaded = new HashSet<>();
        // Running the queued tasks one by one and sampling expressAd after each collects every ad
        // those tasks load.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            loaded.add(dice.expressAd);
        }
        loaded.remove(shown);
        // Three errors produce only two new ads, so retries stop after the second.
        assertEquals(2, loaded.size());
        // After the retries, one banner is on screen.
        assertEquals(1, dice.bannerContainer.getChildCount());
    }
}
