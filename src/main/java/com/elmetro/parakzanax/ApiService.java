/*
 * Declares the Retrofit endpoints the app calls, each a POST to a path relative to the client's
 * base URL. Methods marked @Multipart send every argument as a named form part; rankinglist has
 * neither parts nor the multipart annotation. Each method returns a Call that the caller runs, for
 * example with enqueue as JoinActivity does. Gson-mapped replies come back as Result, Result_app
 * or arrays of them.
 */
package com.elmetro.parakzanax;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService  {


    @Multipart
    @POST("rg.php")
    Call<Result> reg(@Part("name") String name,
                     @Part("email") String email,
                     @Part("password") String password,
                     @Part("ref") String ref);

    @Multipart
    @POST("login.php")
    Call<Result> login(@Part("email") String email,
                       @Part("password") String password);

    @Multipart
    @POST("gain.php")
    Call<Result> gain(@Part("gain") int gain,
                      @Part("userid") String userid);

    /**
     * Used by JoinActivity.times. The reply reuses Result fields: name holds the remaining
     * milliseconds, point the draw id, count the number of participants, and userid the string
     * "null" when the user has not joined.
     */
    @Multipart
    @POST("drawtime.php")
    Call<Result> time(@Part("userid") String userid);


    /**
     * time_id should be the draw id from the time reply; JoinActivity passes drawno here.
     */
    @Multipart
    @POST("drawjoin.php")
    Call<Result> drawjoin(@Part("userid") String userid,
                          @Part("time_id") int time_id);

    @POST("rankinglast100.php")
    Call<Result[]> rankinglist();

    @Multipart
    @POST("app_down_click.php")
    Call<Result> app_down_click(@Part("user_id") String user_id,
                                @Part("app_id") int app_id);

    @Multipart
    @POST("select_app.php")
    Call<Result_app[]> app_down_select(@Part("user_id") String user_id);

    @Multipart
    @POST("app_delete.php")
    Call<Result_app> app_delete(@Part("app_id") int app_id);

    /**
     * These part names carry an app_ prefix, while Result_app reads down_count and down_price from
     * replies.
     */
    @Multipart
    @POST("app_add.php")
    Call<Result_app> insert_app(@Part("app_down_count") int app_down_count,
                                @Part("app_url") String app_url,
                                @Part("app_down_price") int app_down_price,
                                @Part("app_name") String app_name,
                                @Part("app_image_url") String app_image_url);

    @Multipart
    @POST("user_delete.php")
    Call<Result_app> user_delete(@Part("user_id") String user_id);

    @Multipart
    @POST("user_update_point.php")
    Call<Result_app> user_point_update(@Part("user_id") String user_id,
                                       @Part("update_point") int update_point);

    @Multipart
    @POST("user_select_point.php")
    Call<Result> user_select_point(@Part("user_id") String user_id);

    @Multipart
    @POST("draw_say.php")
    Call<Result[]> draw_count(@Part("draw_userid") String draw_userid);

    @Multipart
    @POST("draw_login_user.php")
    Call<Result> draw_join(@Part("draw_id") int draw_id,
                           @Part("draw_userid") String draw_userid);


}
