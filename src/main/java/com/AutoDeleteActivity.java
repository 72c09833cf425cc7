/*
 * Shows six retention options (never, 30, 14, 7, 3 and 1 days) and keeps the chosen day count in
 * Prefs under KEY_AUTO_DELETE_DAYS. onCreate sets up the toolbar, then findViews fills the view
 * fields, restoreSelection writes the labels and marks the stored choice, and bindClickListeners
 * routes every row to onClick. onClick writes the new count first and then repaints the marks. The
 * select methods share one rule: each sets all six icons, so the hs drawable ends up on exactly
 * one row and ht on the other five.
 */
package com;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanor.call.recorder.R;

import net.zenvevia.AutoDeleteNavigationListener;
import net.zenvevia.BaseActivity;
import net.zenvevia.Prefs;
import net.zenvevia.StringConstants;

/**
 * The activity is its own click listener, and onClick tells the rows apart by view id.
 */
public class AutoDeleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One check icon per option. They are null until findViews runs, and only the select methods
     * change their drawables.
     */
    private ImageView check30;
    private ImageView check14;
    private ImageView check7;
    private ImageView check3;
    private ImageView check1;
    private ImageView neverCheck;
    /**
     * Clickable rows. Their ids (fk, fn, fq, ft, fw, fz) are the cases that onClick switches on.
     */
    private RelativeLayout optionNeverLayout;
    private RelativeLayout option30Layout;
    private RelativeLayout option14Layout;
    private RelativeLayout option7Layout;
    private RelativeLayout option3Layout;
    private RelativeLayout option1Layout;
    /**
     * Labels that restoreSelection fills on every create; nothing else writes to them.
     */
    private TextView titleText;
    private TextView text30;
    private TextView text14;
    private TextView text7;
    private TextView text3;
    private TextView text1;
    private Toolbar toolbar;

    /**
     * All six rows share this activity as their listener. This must run after findViews, because
     * the fields are null before that.
     */
    private void bindClickListeners() {
        optionNeverLayout.setOnClickListener(this);
        option30Layout.setOnClickListener(this);
        option14Layout.setOnClickListener(this);
        option7Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        option1Layout.setOnClickListener(this);
    }

    /**
     * Each select method sets every icon rather than only the new one. That clears the previous
     * mark without knowing which row held it.
     */
    private void select7Days() {
        neverCheck.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check30.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check14.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check7.setImageDrawable(getResources().getDrawable(R.drawable.hs));
        check3.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check1.setImageDrawable(getResources().getDrawable(R.drawable.ht));
    }

    /**
     * Has to run before restoreSelection and bindClickListeners, since both use these fields
     * without null checks.
     */
    private void findViews() {
        neverCheck = (ImageView) findViewById(R.id.fm);
        check30 = (ImageView) findViewById(R.id.fp);
        check14 = (ImageView) findViewById(R.id.fs);
        check7 = (ImageView) findViewById(R.id.fv);
        check3 = (ImageView) findViewById(R.id.fy);
        check1 = (ImageView) findViewById(R.id.g1);
        optionNeverLayout = (RelativeLayout) findViewById(R.id.fk);
        option30Layout = (RelativeLayout) findViewById(R.id.fn);
        option14Layout = (RelativeLayout) findViewById(R.id.fq);
        option7Layout = (RelativeLayout) findViewById(R.id.ft);
        option3Layout = (RelativeLayout) findViewById(R.id.fw);
        option1Layout = (RelativeLayout) findViewById(R.id.fz);
        titleText = (TextView) findViewById(R.id.fl);
        text30 = (TextView) findViewById(R.id.fo);
        text14 = (TextView) findViewById(R.id.fr);
        text7 = (TextView) findViewById(R.id.fu);
        text3 = (TextView) findViewById(R.id.fx);
        text1 = (TextView) findViewById(R.id.g0);
    }

    /**
     * Marks only the 3-day row; the other five rows get ht.
     */
    private void select3Days() {
        neverCheck.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check30.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check14.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check7.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check3.setImageDrawable(getResources().getDrawable(R.drawable.hs));
        check1.setImageDrawable(getResources().getDrawable(R.drawable.ht));
    }

    /**
     * Marks the never row. This is also the fallback for any stored value outside the six known
     * counts.
     */
    private void selectNever() {
        neverCheck.setImageDrawable(getResources().getDrawable(R.drawable.hs));
        check30.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check14.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check7.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check3.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check1.setImageDrawable(getResources().getDrawable(R.drawable.ht));
    }

    /**
     * Each day label is the number followed by the c1 string, so 7 becomes "7 " plus that text.
     * The stored count then selects the matching select method.
     */
    private void restoreSelection() {
        titleText.setText(getString(R.string.cb));
        text30.setText("30 " + getString(R.string.c1));
        text14.setText("14 " + getString(R.string.c1));
        text7.setText("7 " + getString(R.string.c1));
        text3.setText("3 " + getString(R.string.c1));
        text1.setText("1 " + getString(R.string.c1));

        // stored value is the number of days, 0 meaning never
        int type = Prefs.getInt(StringConstants.KEY_AUTO_DELETE_DAYS, 0);
        // For example, a stored 14 goes to select14Days. A stored 5 matches no case and shows
        // never, but the preference keeps 5 until the user taps a row.
        switch (type) {
            case 0:
                selectNever();
                break;
            case 30:
                select30Days();
                break;
            case 14:
                select14Days();
                break;
            case 7:
                select7Days();
                break;
            case 3:
                select3Days();
                break;
            case 1:
                select1Day();
                break;
            // The unknown value is only displayed as never; it is not rewritten here.
            default:
                selectNever();
        }
    }

    /**
     * Marks only the 30-day row; the other five rows get ht.
     */
    private void select30Days() {
        neverCheck.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check30.setImageDrawable(getResources().getDrawable(R.drawable.hs));
        check14.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check7.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check3.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check1.setImageDrawable(getResources().getDrawable(R.drawable.ht));
    }

    /**
     * Marks only the 1-day row; the other five rows get ht.
     */
    private void select1Day() {
        neverCheck.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check30.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check14.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check7.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check3.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check1.setImageDrawable(getResources().getDrawable(R.drawable.hs));
    }

    /**
     * Marks only the 14-day row; the other five rows get ht.
     */
    private void select14Days() {
        neverCheck.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check30.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check14.setImageDrawable(getResources().getDrawable(R.drawable.hs));
        check7.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check3.setImageDrawable(getResources().getDrawable(R.drawable.ht));
        check1.setImageDrawable(getResources().getDrawable(R.drawable.ht));
    }

    /**
     * Each case saves its count before repainting, so the stored value and the marks match. For
     * example, tapping ft stores 7 and calls select7Days. Ids outside the six rows fall through
     * with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fk:
                Prefs.setInt(StringConstants.KEY_AUTO_DELETE_DAYS, 0);
                selectNever();
                break;
            case R.id.fn:
                Prefs.setInt(StringConstants.KEY_AUTO_DELETE_DAYS, 30);
                select30Days();
                break;
            case R.id.fq:
                Prefs.setInt(StringConstants.KEY_AUTO_DELETE_DAYS, 14);
                select14Days();
                break;
            case R.id.ft:
                Prefs.setInt(StringConstants.KEY_AUTO_DELETE_DAYS, 7);
                select7Days();
                break;
            case R.id.fw:
                Prefs.setInt(StringConstants.KEY_AUTO_DELETE_DAYS, 3);
                select3Days();
                break;
            case R.id.fz:
                Prefs.setInt(StringConstants.KEY_AUTO_DELETE_DAYS, 1);
                select1Day();
                break;
        }
    }

    /**
     * Order matters: the layout must be set before any findViewById, and findViews must precede
     * restoreSelection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8);
        toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(getString(R.string.et));
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        // The navigation click goes to AutoDeleteNavigationListener with this activity passed in.
        // setupToolbar runs first, before this listener is attached.
        toolbar.setNavigationOnClickListener(new AutoDeleteNavigationListener(this));
        findViews();
        restoreSelection();
        bindClickListeners();
    }
}
