/*
 * Animation resource ids for the floating button's show and hide transitions.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

/**
 * Animation resources of the floating button's show (enter) and hide (exit).
 */
public final class Anims {
    static final int ENTER_ANIM = R.anim.fab_in;
    static final int EXIT_ANIM = R.anim.fab_out;
}
