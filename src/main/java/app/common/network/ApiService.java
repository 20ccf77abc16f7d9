/*
 * Declares the server endpoints as Retrofit calls, each returning the raw response body. Callers
 * hand that body to ApiResponseHandler and get the text through ResultCallback. Requests use three
 * encodings: path and query values on GETs and DELETEs, form fields on @FormUrlEncoded calls, and
 * named parts on @Multipart uploads. Many paths carry a language segment and a user id segment
 * whose order differs between endpoints, so arguments must follow each method's own order.
 * Retrofit drops null query, field and part values from the request but throws on a null path
 * value.
 */
package app.common.network;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Headers;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.json.JSONArray;

public interface ApiService {

    /**
     * Id and language sit in the path, while user_type, year and month go as query values.
     */
    @GET("get-program-weight-appointment/{id}/{language}")
    Call<ResponseBody> getProgramWeightAppointment(@Path("id") String id, @Path("language") String language, @Query("user_type") String userType, @Query("year") String year, @Query("month") String month);

    /**
     * The id lands in the path, while date and duration travel in the form body.
     */
    @FormUrlEncoded
    @POST("get-appointments-by-date/{id}")
    Call<ResponseBody> getAppointmentsByDate(@Path("id") String id, @Field("date") String date, @Field("duration") String duration);

    /**
     * Card number, expiry and cvc are sent as plain form fields, together with the package id and
     * payment type.
     */
    @FormUrlEncoded
    @POST("package-payment")
    Call<ResponseBody> packagePayment(@Field("user_id") String uId, @Field("number") String number, @Field("package_id") String packageId, @Field("exp_month") String expMonth, @Field("exp_year") String expYear, @Field("cvc") String cvc, @Field("payment_type") String paymentType);

    /**
     * Records a weight-curve payment with its amount, payment id and subscription date as form
     * fields.
     */
    @FormUrlEncoded
    @POST("payment-in-app-purchase-user-weight-curve")
    Call<ResponseBody> payWeightCurve(@Field("user_id") String uId, @Field("payment_type") String paymentType, @Field("amount") String amount, @Field("subscribed_date") String subscribedDate, @Field("payment_id") String paymentId);

    /**
     * Language comes first in this path, before the id.
     */
    @GET("get-blog-categories/{language}/{id}")
    Call<ResponseBody> getBlogCategories(@Path("language") String language, @Path("id") String id);

    /**
     * Only the id is posted; the header repeats the form content type.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("logout")
    Call<ResponseBody> logout(@Field("id") String id);

    /**
     * Each annotated RequestBody becomes a part named by its annotation. The trailing list is
     * appended as given, so its parts must carry their own names and headers.
     */
    @Multipart
    @POST("add-appointment")
    Call<ResponseBody> addAppointment(@Part("user_id") RequestBody uId, @Part("appointment_date") RequestBody appointmentDate, @Part("time_slot") RequestBody timeSlot, @Part("title_en") RequestBody title, @Part("description") RequestBody description, @Part("number") RequestBody number, @Part("exp_month") RequestBody expMonth, @Part("exp_year") RequestBody expYear, @Part("cvc") RequestBody cvc, @Part("amount") RequestBody amount, @Part("time_start") RequestBody startTime, @Part("time_end") RequestBody endTime, @Part List<MultipartBody.Part> list);

    /**
     * Both package ids, the user id and the language all go as query values.
     */
    @GET("get-pacakge-details")
    Call<ResponseBody> getPackageDetails(@Query("package1_id") String package1Id, @Query("package2_id") String package2Id, @Query("user_id") String uId, @Query("language") String language);

    /**
     * Text values go as named parts, plus one file part that names itself.
     */
    @Multipart
    @POST("add-ingredients-img")
    Call<ResponseBody> addIngredientImage(@Part("user_id") RequestBody uId, @Part("ingredient") RequestBody ingredient, @Part("quantity") RequestBody quantity, @Part("unit") RequestBody unit, @Part MultipartBody.Part part);

    @GET("get-program-file/{id}")
    Call<ResponseBody> getProgramFile(@Path("id") String id);

    /**
     * One of three delete endpoints: this one takes the id alone, deleteUserIngredient uses a
     * user/ path, and deleteTempIngredient needs both the user id and the item id.
     */
    @DELETE("delete/ingredients/{id}")
    Call<ResponseBody> deleteIngredient(@Path("id") String id);

    /**
     * Shares its path template with getRecipeCategories, so equal arguments give the same URL.
     */
    @GET("get-recipe-category-list/{language}/{user_id}")
    Call<ResponseBody> getRecipeCategoriesForUser(@Path("language") String language, @Path("user_id") String uId);

    @FormUrlEncoded
    @POST("like-dislike-post")
    Call<ResponseBody> likeDislikePost(@Field("user_id") String uId, @Field("post_id") String postId);

    /**
     * count goes as a query value next to the id in the path.
     */
    @GET("get-appointments-list/{id}")
    Call<ResponseBody> getAppointmentsList(@Path("id") String id, @Query("count") String count);

    @GET("get-medical-questions/{language}/{id}")
    Call<ResponseBody> getMedicalQuestions(@Path("language") String language, @Path("id") String id);

    @FormUrlEncoded
    @POST("add-user-weight")
    Call<ResponseBody> addUserWeight(@Field("user_id") String uId, @Field("user_weight") String weight, @Field("date") String date);

    /**
     * Path order is id then language, the reverse of the category endpoints.
     */
    @GET("get-my-program-list/{id}/{language}")
    Call<ResponseBody> getProgramList(@Path("id") String id, @Path("language") String language, @Query("count") String count);

    /**
     * purchaseDate is sent as subscribed_date and expiryDate as expired_date.
     */
    @FormUrlEncoded
    @POST("payment-in-app-purchase")
    Call<ResponseBody> payInAppPurchase(@Field("user_id") String uId, @Field("package_id") String packageId, @Field("payment_type") String paymentType, @Field("amount") String amount, @Field("payment_id") String paymentId, @Field("subscribed_date") String purchaseDate, @Field("expired_date") String expiryDate);

    @GET("get-user-by-id/{id}")
    Call<ResponseBody> getUserById(@Path("id") String uId);

    @DELETE("delete/user/ingredients/{id}")
    Call<ResponseBody> deleteUserIngredient(@Path("id") String id);

    /**
     * The first argument fills the id segment and the second the language.
     */
    @GET("get-resources/{id}/{language}")
    Call<ResponseBody> getResources(@Path("id") String uId, @Path("language") String language);

    /**
     * An array field repeats its name once per element, so {a, b} goes out as
     * ingredients_id=a&ingredients_id=b, each value taken from its toString.
     */
    @FormUrlEncoded
    @POST("add-remove-bookmark")
    Call<ResponseBody> toggleBookmark(@Field("user_id") String uId, @Field("recipe_id") String recipeId, @Field("type") String type, @Field("ingredients_id") Object[] ingredients_ids);

    /**
     * Several field names differ from their parameters: weightToLoose is sent as weight_loose,
     * isMedicalCondition as medical_condtion and isVegan as vegeterian. The JSONArray is not
     * expanded; its whole JSON text, for example [1,2], is sent as one diet_component value.
     */
    @FormUrlEncoded
    @POST("create-program")
    Call<ResponseBody> createProgram(@Field("user_id") String uId, @Field("title_en") String title, @Field("description_en") String description, @Field("gender_en") String gender, @Field("weight_loose") String weightToLoose, @Field("weeks_en") String weeks, @Field("medical_condtion") String isMedicalCondition, @Field("vegeterian") String isVegan, @Field("medical_que_id") String medicalIds, @Field("i_need_que_id") String iNeedIds, @Field("diet_component") JSONArray dietComponentIds);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("get-chats")
    Call<ResponseBody> getChats(@Field("chat_id") String chatId);

    /**
     * type and count ride as query values, with the user id and language in the path.
     */
    @GET("get-favorite-recipes-articles-sports/{id}/{language}")
    Call<ResponseBody> getFavorites(@Path("id") String uId, @Path("language") String language, @Query("type") String type, @Query("count") String count);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("forget-password")
    Call<ResponseBody> forgetPassword(@Field("email") String email, @Field("user_type") String type);

    @GET("get-units/{language}/{id}")
    Call<ResponseBody> getUnits(@Path("language") String language, @Path("id") String uId);

    /**
     * Path order is user id, language, then program id, matching the argument order.
     */
    @GET("get-program-details/{user_id}/{language}/{id}")
    Call<ResponseBody> getProgramDetails(@Path("user_id") String uId, @Path("language") String language, @Path("id") String programId);

    @GET("get-recipe-category-list/{language}/{id}")
    Call<ResponseBody> getRecipeCategories(@Path("language") String language, @Path("id") String uId);

    @GET("get/user/notifications")
    Call<ResponseBody> getNotifications(@Query("user_id") String uId, @Query("count") String count);

    @GET("shopping-list")
    Call<ResponseBody> getShoppingList(@Query("user_id") String uId, @Query("language") String language, @Query("count") String count);

    /**
     * The only call taking ints; Retrofit sends them as their decimal text.
     */
    @FormUrlEncoded
    @POST("report-abuse")
    Call<ResponseBody> reportAbuse(@Field("user_id") int uId, @Field("post_id") int postId);

    /**
     * Uses PUT with a form-encoded body.
     */
    @FormUrlEncoded
    @PUT("change-language")
    Call<ResponseBody> changeLanguage(@Field("user_id") String uId, @Field("language") String language);

    /**
     * Caption and type are named parts; the file part supplies its own name.
     */
    @Multipart
    @POST("add-post")
    Call<ResponseBody> addPost(@Part("user_id") RequestBody uId, @Part("isType") RequestBody type, @Part("caption") RequestBody caption, @Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("change-password")
    Call<ResponseBody> changePassword(@Field("user_id") String uId, @Field("oldpassword") String oldPassword, @Field("newpassword") String newPassword);

    /**
     * The date is sent in the filterDate field.
     */
    @FormUrlEncoded
    @POST("get-appointments")
    Call<ResponseBody> getAppointments(@Field("user_id") String uId, @Field("filterDate") String date);

    /**
     * Form-encoded counterpart of addAppointment: it has no card fields or files and sends a
     * payment_id instead.
     */
    @FormUrlEncoded
    @POST("add-appointment-in-app-purchase")
    Call<ResponseBody> addAppointmentInAppPurchase(@Field("user_id") String userId, @Field("appointment_date") String date, @Field("time_slot") String timeSlot, @Field("title_en") String title, @Field("description") String description, @Field("payment_id") String paymentId, @Field("time_start") String startTime, @Field("time_end") String endTime);

    @GET("get-i-need-questions/{language}/{id}")
    Call<ResponseBody> getINeedQuestions(@Path("language") String language, @Path("id") String uId);

    /**
     * Only the language sits in the path; type, filter, user id and category go as query values.
     */
    @GET("get-data-by-filter/{language}")
    Call<ResponseBody> getDataByFilter(@Path("language") String language, @Query("type") String type, @Query("filter") String filter, @Query("user_id") String uId, @Query("category_id") String categoryId);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("singup")
    Call<ResponseBody> signUp(@Field("user_name") String name, @Field("email") String email, @Field("password") String password);

    /**
     * Needs both ids in the path, user first.
     */
    @DELETE("delete/ingredients/temp/{user_id}/{id}")
    Call<ResponseBody> deleteTempIngredient(@Path("user_id") String uId, @Path("id") String id);

    /**
     * Along with the credentials, sends the device token and device type.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("login")
    Call<ResponseBody> login(@Field("email") String email, @Field("password") String password, @Field("fcm_token") String fcmToken, @Field("device_type") String deviceType);

    @GET("get-article-blog-by-id")
    Call<ResponseBody> getArticleBlogById(@Query("user_id") String uId, @Query("id") String id, @Query("type") String type, @Query("language") String language);

    @GET("get-post/{user_id}")
    Call<ResponseBody> getPosts(@Path("user_id") String id, @Query("count") String count);

    @GET("get-pacakge-list/{language}")
    Call<ResponseBody> getPackageList(@Path("language") String language, @Query("user_id") String uId);

    /**
     * Path order is recipe id, user id, then language.
     */
    @GET("get-recipe-by-id/{id}/{user_id}/{language}")
    Call<ResponseBody> getRecipeById(@Path("id") String id, @Path("user_id") String uId, @Path("language") String language);

    @FormUrlEncoded
    @POST("add/user/ingredients")
    Call<ResponseBody> addUserIngredient(@Field("user_id") String uId, @Field("recipe_name") String recipeName);

    /**
     * The type argument is sent as the vegeterian query value.
     */
    @GET("get-diet-components/{language}/{id}")
    Call<ResponseBody> getDietComponents(@Path("language") String language, @Path("id") String uId, @Query("vegeterian") String type);

    @FormUrlEncoded
    @POST("add-remove-favourite")
    Call<ResponseBody> toggleFavourite(@Field("user_id") String uId, @Field("favourite_id") String favoriteId, @Field("favorite_type") String favoriteType);

    /**
     * Mixes a user id in the path with multipart text. The two single file parts and the list of
     * parts all carry their own names.
     */
    @Multipart
    @POST("add-recipe/{user_id}")
    Call<ResponseBody> addRecipe(@Path("user_id") String uId, @Part("title_en") RequestBody title, @Part("preparation_steps_en") RequestBody directions, @Part("preparation_time") RequestBody prepTime, @Part("category_en") RequestBody category, @Part("recipe_type_en") RequestBody recipeType, @Part("calories_en") RequestBody calories, @Part("portion") RequestBody servingsNo, @Part MultipartBody.Part part, @Part MultipartBody.Part part1, @Part List<MultipartBody.Part> list);

    /**
     * Height is sent twice, as height_in_m and height_in_cm. imageData must name itself because
     * its annotation gives no name.
     */
    @Multipart
    @POST("update-profile/{id}")
    Call<ResponseBody> updateProfile(@Path("id") String uId, @Part("user_name") RequestBody uName, @Part("country_code_id") RequestBody countryCode, @Part("mobile") RequestBody mobile, @Part("dob") RequestBody dob, @Part("address") RequestBody address, @Part("gender") RequestBody gender, @Part("nutrition") RequestBody nutrition, @Part("goal") RequestBody goal, @Part("weight") RequestBody weight, @Part("height_in_m") RequestBody heightInM, @Part("height_in_cm") RequestBody heightInCm, @Part("activity_level") RequestBody activityLevel, @Part MultipartBody.Part imageData);

    /**
     * The uId argument goes out as the query value id and userId as user_id.
     */
    @GET("get-sports-by-id/{language}")
    Call<ResponseBody> getSportsById(@Path("language") String language, @Query("id") String uId, @Query("user_id") String userId);

    @GET("get-recipes-article-blogs-sports/{id}/{language}")
    Call<ResponseBody> getRecipesArticleBlogsSports(@Path("id") String uId, @Path("language") String language, @Query("type") String type, @Query("count") String count);

    @GET("get-recipe-type-list/{language}/{id}")
    Call<ResponseBody> getRecipeTypes(@Path("language") String language, @Path("id") String uId);

    /**
     * Sends the recipe id, item id and new count as form fields.
     */
    @FormUrlEncoded
    @POST("update-shopping-items-count")
    Call<ResponseBody> updateShoppingItemsCount(@Field("user_id") String uId, @Field("recipe_id") String recipeId, @Field("id") String id, @Field("count") String count);

}
