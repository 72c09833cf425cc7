/*
 * addState builds two parallel lists in priority order. setTarget must be called before setState,
 * because setState dereferences target. The view is held weakly, so the animator does not keep it
 * alive after it is detached.
 */
package net.zenvevia;

import android.util.StateSet;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runs a view Animation on its target for the first state set that matches the drawable state,
 * cancelling the one that ran before. Used for the pre-21 floating button's press lift.
 */
public class StateAnimator {
    private final ArrayList<int[]> stateSets = new ArrayList<>();
    private final ArrayList<Animation> animations = new ArrayList<>();
    private WeakReference<View> target;
    /**
     * Index of the last matched state set, or -1 for none. It starts at -1, so a first setState
     * that matches nothing does nothing.
     */
    private int current = -1;
    private Animation running;

    void setTarget(View view) {
        target = new WeakReference<>(view);
    }

    void addState(int[] stateSet, Animation animation) {
        stateSets.add(stateSet);
        animations.add(animation);
    }

    /**
     * Nothing happens while the same state set keeps matching; a hidden target gets no animation.
     */
    void setState(int[] drawableState) {
        int match = -1;
        // The loop stops at the first match, so order decides priority. With a pressed set added
        // before an empty wildcard set, a pressed state picks index 0 and any other state picks
        // index 1.
        for (int i = 0; i < stateSets.size() && match < 0; i++) {
            if (StateSet.stateSetMatches(stateSets.get(i), drawableState)) {
                match = i;
            }
        }
        if (match == current) {
            return;
        }
        current = match;
        // The previous animation is cleared even when the new state matches nothing or the view is
        // hidden.
        jumpToCurrentState();
        View view = target.get();
        if (match >= 0 && view != null && view.getVisibility() == View.VISIBLE) {
            running = animations.get(match);
            view.startAnimation(running);
        }
    }

    void jumpToCurrentState() {
        if (running != null) {
            View view = target.get();
            // The view's animation is cleared only if it is still this one, so an animation
            // started on the view from elsewhere is left running.
            if (view != null && view.getAnimation() == running) {
                view.clearAnimation();
            }
            running = null;
        }
    }
}
