/*
 * Shows the current draw, lets the user join it and counts down to its end. onCreate checks
 * connectivity first. With a network it styles the labels and calls times; without one it shows a
 * dialog whose button ends the process. times asks the server for the draw, starts a CountDown
 * from the returned milliseconds and stores the draw number in drawno. It then either marks the
 * user as joined or wires the join button to join_draw, which needs drawno and, on success,
 * deducts 10000 points from MainActivity's shared static state and saves them.
 */
package com.elmetro.parakzanax;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinActivity extends AppCompatActivity {

    /**
     * Created only after times gets a successful reply. It stays null before that or when the
     * request fails, which is why onDestroy checks it.
     */
    CountDown timer;
    Button okey_btn;
    View btn_join;
    TextView time_count,join_name,join_count,time,reward,big,txt_button;
    Typeface face;
    Dialog dialognetwork;
    ImageView img_button;
    /**
     * Draw id taken from the point field of the time reply. It is 0 until that reply arrives, and
     * join_draw sends whatever value it holds.
     */
    public int drawno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        // Views are bound and times is called only on this branch, so when offline every view
        // field except okey_btn stays null.
        if(isNetworkStatusAvailable(getApplicationContext())){
            big=(TextView)findViewById(R.id.big);
            reward=(TextView)findViewById(R.id.reward);
            join_name=(TextView)findViewById(R.id.join_name);
            join_count=(TextView)findViewById(R.id.join_count);
            time=(TextView)findViewById(R.id.time);
            time_count=(TextView)findViewById(R.id.time_count);
            face=Typeface.createFromAsset(getAssets(),"League.otf");
            img_button=(ImageView)findViewById(R.id.img_button);
            txt_button=(TextView)findViewById(R.id.text_button);
            btn_join=findViewById(R.id.btn_join);

            big.setTypeface(face);
            big.setTextColor(getResources().getColor(R.color.text_color));
            big.setShadowLayer(2, 1, 1, Color.BLACK);

            reward.setTypeface(face);
            reward.setTextColor(getResources().getColor(R.color.text_color));
            reward.setShadowLayer(2, 1, 1, Color.BLACK);

            join_name.setTypeface(face);
            join_name.setTextColor(getResources().getColor(R.color.text_color));
            join_name.setShadowLayer(2, 1, 1, Color.BLACK);

            join_count.setTypeface(face);
            join_count.setTextColor(getResources().getColor(R.color.text_color));
            join_count.setShadowLayer(2, 1, 1, Color.BLACK);

            time.setTypeface(face);
            time.setTextColor(getResources().getColor(R.color.text_color));
            time.setShadowLayer(2, 1, 1, Color.BLACK);

            time_count.setTypeface(face);
            time_count.setTextColor(getResources().getColor(R.color.text_color));
            time_count.setShadowLayer(2, 1, 1, Color.BLACK);

            // Asynchronous request: results arrive in the callback, so the labels show their
            // layout defaults until then.
            times();
        }else {
            dialognetwork = new Dialog(JoinActivity.this, android.R.style.Theme_Translucent);
            dialognetwork.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialognetwork.setCancelable(true);
            dialognetwork.setContentView(R.layout.dialog_start);
            TextView dialogtv = (TextView) dialognetwork.findViewById(R.id.dialogtv);
            dialogtv.setText("İnternet bağlantınızı kontrol edin");
            LinearLayout layout = (LinearLayout) dialognetwork.findViewById(R.id.dialoglayout);
            okey_btn = (Button) dialognetwork.findViewById(R.id.okey_btn);
            face = Typeface.createFromAsset(getAssets(), "League.otf");
            okey_btn.setTypeface(face);
            okey_btn.setTextColor(getResources().getColor(R.color.text_color));
            okey_btn.setShadowLayer(2, 1, 1, Color.BLACK);
            okey_btn.setText("Tamam");
            // The button closes this activity and then terminates the whole process, not just this
            // screen.
            okey_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    System.exit(0);
                }
            });
            dialognetwork.show();
        }
    }
    //Kontrol kodlarımız.
    public static boolean isNetworkStatusAvailable (Context context) {
        // Returns true only when a ConnectivityManager exists and reports an active network that
        // is connected. A missing service and a missing active network both fall through to false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            // The inner if/else is the whole body of this if, so a null NetworkInfo skips it and
            // reaches the final return false.
            if(netInfos != null)
            if(netInfos.isConnected())
                return true;
            else
                return false;
        }
        return false;
    }

    public void join_draw(){
        ApiService service = RetroClient.getApiService();
        Log.d("hey",""+MainActivity.userid);
        // Sends the user id and drawno. The 10000-point check happens earlier, in the button
        // listener that times installs; the server's reply decides whether the join counts.
        service.drawjoin(MainActivity.userid,drawno).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if(response.isSuccessful()){
                    // Compared case-sensitively with "success"; any other result text is shown as
                    // a toast. A non-2xx response shows nothing at all.
                    if(response.body().getResult().equals("success")){
                        btn_join.setEnabled(false);
                        img_button.setVisibility(View.GONE);
                        txt_button.setText("Katıldınız.");
                        // Increments the count by parsing the label's current text, so the label
                        // must hold a plain integer, as times sets it.
                        int join=Integer.parseInt(join_count.getText().toString())+1;
                        join_count.setText(String.valueOf(join));
                        // Mirrors the cost locally: both cached point totals drop by 10000, so
                        // 12500 becomes 2500. The new gain_point is shown and committed through
                        // the shared preferences editor so it survives a restart.
                        MainActivity.gain_point=MainActivity.gain_point-10000;
                        MainActivity.server_point=MainActivity.server_point-10000;
                        MainActivity.txt_point.setText(MainActivity.gain_point + " Puan");
                        MainActivity.editor.putString("gain_point",""+MainActivity.gain_point);
                        MainActivity.editor.commit();
                    }else {
                        Toast.makeText(getApplication(),response.body().getResult(),Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Toast.makeText(getApplication(),"İnternet bağlantınızı kontrol edin",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void times(){
        ApiService service = RetroClient.getApiService();
        service.time(MainActivity.userid).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if(response.isSuccessful()){
                    // This endpoint's success text is matched as "Success" with a capital S,
                    // unlike the drawjoin reply.
                    if(response.body().getResult().equals("Success")){
                        Log.d("heyyor",""+response.body().getUserid());
                        // The name field carries the remaining time in milliseconds.
                        // Integer.parseInt throws on non-numeric text and limits the countdown to
                        // the int range, about 24.8 days. Ticks come every 1000 ms.
                        timer=new CountDown(Integer.parseInt(response.body().getName()),1000);
                        timer.start();

                        drawno=response.body().getPoint();
                        join_count.setText(String.valueOf(response.body().getCount()));

                        // The literal string "null" means the user has not joined yet. Any other
                        // user id means the user is already in this draw, so the button is
                        // disabled instead of getting a listener.
                        if(!response.body().getUserid().equals("null")){
                            Log.d("haso","gg");
                            btn_join.setEnabled(false);
                            img_button.setVisibility(View.GONE);
                            txt_button.setText("Katıldınız.");
                        } else{
                            Log.d("haso","gg"+response.body().getUserid());
                            btn_join.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Client-side gate matching the 10000 points that join_draw
                                    // deducts; with 9999 points only the toast appears.
                                    if(MainActivity.gain_point>=10000){
                                        join_draw();
                                    }else {
                                        Toast.makeText(getApplication(),"Puanınız en az 10000 olmalıdır.",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }else {
                        Toast.makeText(getApplication(),response.body().getResult(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Toast.makeText(getApplication(),"İnternet bağlantınızı kontrol edin",Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to time_count after the activity is gone.
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Countdown that rewrites time_count on each tick and shows a fixed message when it runs out.
     */
    class CountDown extends CountDownTimer{

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each unit subtracts the larger units already shown; HOURS.toHours and
            // MINUTES.toMinutes return their argument unchanged. For 90061000 ms: days 1, hours 25
            // − 24 = 1, minutes 1501 − 1500 = 1, seconds 90061 − 90060 = 1.
            String hms = String.format("%02d Gün\n %02d Saat\n %02d Dakika\n %02d Saniye",
            TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.HOURS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished) * 24),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.MINUTES.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished) * 60),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            time_count.setText(hms);
        }

        @Override
        public void onFinish() {
            // Replaces the last tick's text with the fixed expiry message.
            time_count.setText("Süre doldu.");
        }
    }
}
