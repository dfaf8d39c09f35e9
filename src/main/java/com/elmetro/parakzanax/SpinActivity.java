/*
 * One-shot prize wheel: a tap picks a random prize, adds it to MainActivity's static point total,
 * shows it on both screens, commits it to preferences and disables the button. It relies on
 * MainActivity's txt_point and editor already being set.
 */
package com.elmetro.parakzanax;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class SpinActivity extends AppCompatActivity {

    // the wheel's prizes, in points
    static final int[] prizes = {100, 250, 500, 1000, 2500, 5000};
    Button btn_spin;
    TextView txt_prize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        txt_prize = (TextView) findViewById(R.id.txt_prize);
        btn_spin = (Button) findViewById(R.id.btn_spin);
        btn_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(6) gives each prize equal odds; for example, index 2 adds 500, so 1000
                // points become "1500 Puan" and "1500" is committed.
                int prize = prizes[new Random().nextInt(prizes.length)];
                MainActivity.gain_point = MainActivity.gain_point + prize;
                MainActivity.txt_point.setText(MainActivity.gain_point + " Puan");
                MainActivity.editor.putString("gain_point", "" + MainActivity.gain_point);
                MainActivity.editor.commit();
                txt_prize.setText(prize + " Puan");
                btn_spin.setEnabled(false);
            }
        });
    }
}
