/*
 * Turns the JSON array of StatsPayload in the intent into a list, shows it in a vertical
 * RecyclerView through CallSummaryAdapter, and handles row clicks itself. A click position indexes
 * the same list that was handed to the adapter, so each row matches its payload. The payload's
 * label is passed to CallActionsActivity as the phone number.
 */
package com.records;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import beltanor.call.recorder.R;

import com.ui.CallActionsActivity;

import java.util.Arrays;
import java.util.List;

import net.zenvevia.BaseActivity;
import net.zenvevia.CallSummaryAdapter;
import net.zenvevia.JsonUtils;
import net.zenvevia.StatsPayload;
import net.zenvevia.StringConstants;
import net.zenvevia.SummaryClickListener;

/**
 * The missed-call popup: lists the calls of EXTRA_RECORD_LIST (JSON of StatsPayload) with
 * CallSummaryAdapter; a row opens the call actions for its number.
 */
public class RecordsActivity extends BaseActivity implements SummaryClickListener {
    /**
     * A fixed-size list from Arrays.asList, handed to the adapter; its order is the order in which
     * rows appear.
     */
    private List<StatsPayload> payloads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.missed_calls);
        payloads = Arrays.asList(JsonUtils.fromJson(getIntent().getStringExtra(StringConstants.EXTRA_RECORD_LIST),
                StatsPayload[].class));
        RecyclerView list = (RecyclerView) findViewById(R.id.missed_call_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        CallSummaryAdapter adapter = new CallSummaryAdapter(this, payloads);
        adapter.setClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onSummaryClick(View view, int position) {
        openActions(payloads.get(position));
    }

    private void openActions(StatsPayload payload) {
        startActivity(new Intent(this, CallActionsActivity.class)
                .putExtra(StringConstants.EXTRA_PHONE_NUMBER, payload.getLabel()));
    }
}
