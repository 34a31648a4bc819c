// Stand-in for OkHttp's callback (okhttp3.Callback) under the renamed name the app links against.
package util;

import java.io.IOException;

public interface ApiService {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
