/*
 * Builds the PIN entry screen. create() makes an empty panel, and createView inflates the layout,
 * finds the keypad view and twelve buttons, and routes every button to one shared
 * PanelClickListener, which turns clicks into keypad calls. The setters then pass the expected
 * PIN, verify mode and a KeypadListener on to that keypad, so they work only after createView.
 */
package net.zenvevia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.keypad.KeypadView;

import beltanor.call.recorder.R;

public class PinPanel {
    /**
     * Views from the latest createView; each call replaces these references.
     */
    private View rootView;

    private RelativeLayout container;

    private TextView digitButton0;




    private TextView digitButton1;
    private TextView digitButton2;
    private TextView digitButton3;
    private TextView digitButton4;
    private TextView digitButton5;
    private TextView digitButton6;
    private TextView digitButton7;
    private TextView digitButton8;
    private TextView digitButton9;
    private ImageView backspaceButton;
    private ImageView clearButton;

    /**
     * Package-private so PanelClickListener can reach it; it stays null until createView runs.
     */
    KeypadView keypad;


    /**
     * Instances are made only through create().
     */
    private PinPanel() {
        // Prevent creation via constructor
    }

    public static PinPanel create() {
        return new PinPanel();
    }

    /**
     * This must run before any setter, because it is the only place keypad is assigned. Each call
     * inflates a fresh view and replaces the stored references. The view is inflated with the
     * context from AppContextHolder and no parent.
     */
    public View createView() {
        rootView = View.inflate(AppContextHolder.getContext(), R.layout.dt, null);

        keypad = ((KeypadView)rootView.findViewById(R.id.t9));

        container = (RelativeLayout) rootView.findViewById(R.id.t8);


        // Each id matches a case in PanelClickListener, and each field's number is the digit that
        // case appends; for example ie appends 0.
        digitButton0 = (TextView) rootView.findViewById(R.id.ie);
        digitButton1 = (TextView) rootView.findViewById(R.id.es);
        digitButton2 = (TextView) rootView.findViewById(R.id.ew);
        digitButton3 = (TextView) rootView.findViewById(R.id.mf);
        digitButton4 = (TextView) rootView.findViewById(R.id.iz);
        digitButton5 = (TextView) rootView.findViewById(R.id.mg);
        digitButton6 = (TextView) rootView.findViewById(R.id.mh);
        digitButton7 = (TextView) rootView.findViewById(R.id.j5);
        digitButton8 = (TextView) rootView.findViewById(R.id.ja);
        digitButton9 = (TextView) rootView.findViewById(R.id.mi);
        backspaceButton = (ImageView) rootView.findViewById(R.id.ei);
        clearButton = (ImageView) rootView.findViewById(R.id.mj);

        // One listener serves all twelve buttons and tells them apart by view id.
        PanelClickListener pcl = new PanelClickListener(this);
        digitButton0.setOnClickListener(pcl);
        digitButton1.setOnClickListener(pcl);
        digitButton2.setOnClickListener(pcl);
        digitButton3.setOnClickListener(pcl);
        digitButton4.setOnClickListener(pcl);
        digitButton5.setOnClickListener(pcl);
        digitButton6.setOnClickListener(pcl);
        digitButton7.setOnClickListener(pcl);
        digitButton8.setOnClickListener(pcl);
        digitButton9.setOnClickListener(pcl);
        backspaceButton.setOnClickListener(pcl);
        clearButton.setOnClickListener(pcl);
        return rootView;
    }


    public void setCorrectPin(String pin) {
        keypad.correctPin = pin;
    }

    public void setListener(KeypadListener keypadListener) {
        keypad.setListener(keypadListener);
    }

    public void setVerifyMode(boolean verify) {
        keypad.verifyMode = verify;
    }

    public void resetKeypad() {
        keypad.reset();
    }
}
