/*
 * Displays the text it is launched with and closes on request; it reads no other state.
 */
package com.zentarix.ui.pickup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zentarix.R;

/**
 * Shows the pickup-area instructions of the chosen terminal, passed as the "instructions" extra.
 */
public class PickupInstructionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_instructions);

        TextView instructionsText = (TextView) findViewById(R.id.instructions);
        // If the extra is missing, getStringExtra returns null and the text view shows no
        // instructions.
        instructionsText.setText(getIntent().getStringExtra("instructions"));
    }

    /**
     * The View parameter fits a layout onClick handler; the method ignores it and just finishes.
     */
    public void close(View view) {
        finish();
    }
}
