// Stand-in for OkHttp's response (okhttp3.Response) under the renamed name the app links
// against; hands on to OkHttp.
package util;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpResponse {
    final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public int getCode() {
        return response.code();
    }

    public String getMessage() {
        return response.message();
    }

    public ResponseBody getBody() {
        return response.body();
    }

    public ResponseBody body() {
        return response.body();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
