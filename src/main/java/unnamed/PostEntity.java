package unnamed;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The form that the daily alarm posts: the device id and the account.
 */
public final class PostEntity extends UrlEncodedFormEntity {

    public PostEntity(String imei, String email) {
        super(Arrays.<NameValuePair>asList(new BasicNameValuePair("imei", imei),
                new BasicNameValuePair("email_id", email)), StandardCharsets.UTF_8);
    }
}
