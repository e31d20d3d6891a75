/*
 * Declares a Retrofit endpoint that posts twelve feedback answers as a URL-encoded form. Retrofit
 * generates the implementation, and calling the method only builds a Call that the caller must
 * execute or enqueue.
 */
package app.feedback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoogleFormService {
    /**
     * Each argument is sent as a field named by its entry key. Retrofit leaves out fields whose
     * value is null, and Void discards the response body.
     */
    @FormUrlEncoded
    @POST("/forms/d/FORM_ID_PLACEHOLDER/formResponse")
    Call<Void> submitResponse(
            @Field("entry.1186152555") String question1,
            @Field("entry.2053543601") String question2_1,
            @Field("entry.1804924540") String question2_2,
            @Field("entry.517897310") String question2_3,
            @Field("entry.228091351") String question2_4,
            @Field("entry.973722888") String question3,
            @Field("entry.553694230") String question4,
            @Field("entry.1393676802") String question5,
            @Field("entry.647569893") String question7_1,
            @Field("entry.1694758100") String question7_2,
            @Field("entry.494474087") String question8,
            @Field("entry.1211103965") String question9
    );
}
