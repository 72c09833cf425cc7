/*
 * Turns clicks on the PIN panel's buttons into keypad edits. Ten ids append the digits 0 to 9, one
 * deletes the last digit and one clears the input, each by calling the keypad held in the
 * PinPanel.
 */
package net.zenvevia;

import android.view.View;

import beltanor.call.recorder.R;

class PanelClickListener implements View.OnClickListener {
    /**
     * The panel's keypad is read at click time, so PinPanel.createView must have run before any
     * click arrives.
     */
    final PinPanel panel;

    PanelClickListener(PinPanel pinPanel) {
        panel = pinPanel;
    }

    @Override
    public void onClick(View view) {
        // The cases follow the id names, not the digits: for example ie appends 0 and iz appends
        // 4. A click from any id not listed does nothing. These ids must match the ones PinPanel
        // looks up in its layout.
        switch (view.getId()) {
            case R.id.ei: {
                panel.keypad.deleteLast();
                break;
            }
            case R.id.es: {
                panel.keypad.appendDigit(1);
                break;
            }
            case R.id.ew: {
                panel.keypad.appendDigit(2);
                break;
            }
            case R.id.ie: {
                panel.keypad.appendDigit(0);
                break;
            }
            case R.id.iz: {
                panel.keypad.appendDigit(4);
                break;
            }
            case R.id.j5: {
                panel.keypad.appendDigit(7);
                break;
            }
            case R.id.ja: {
                panel.keypad.appendDigit(8);
                break;
            }
            case R.id.mf: {
                panel.keypad.appendDigit(3);
                break;
            }
            case R.id.mg: {
                panel.keypad.appendDigit(5);
                break;
            }
            case R.id.mh: {
                panel.keypad.appendDigit(6);
                break;
            }
            case R.id.mi: {
                panel.keypad.appendDigit(9);
                break;
            }
            case R.id.mj: {
                panel.keypad.clear();
                break;
            }
        }
    }
}
