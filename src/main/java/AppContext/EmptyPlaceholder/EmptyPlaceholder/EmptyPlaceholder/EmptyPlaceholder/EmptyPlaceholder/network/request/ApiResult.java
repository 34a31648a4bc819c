/*
 * Pairs a parsed value with an optional Error so request code can return both, for example a
 * server reply with a failing code together with Error.SERVER.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class ApiResult<T> {
    public final T value;

    public final Error error;

    public ApiResult(T adInfoByPackage) {
        this.value = adInfoByPackage;
        error = null;
    }

    public ApiResult(Error error) {
        value = null;
        this.error = error;
    }

    public ApiResult(T adInfoByPackage, Error error) {
        this.value = adInfoByPackage;
        this.error = error;
    }

    public static <T> ApiResult<T> of(T adInfoByPackage, Error error) {
        return new ApiResult<>(adInfoByPackage, error);
    }

    public static <T> ApiResult<T> success(T adInfoByPackage) {
        return new ApiResult<>(adInfoByPackage);
    }

    public static <T> ApiResult<T> failure(Error error) {
        return new ApiResult<>(error);
    }

    public boolean isSuccess() {
        // Needs a value and no error, so a result from of(value, error) with both set counts as a
        // failure that still carries the value.
        return value != null && error == null;
    }

    public Error getError() {
        return error;
    }

    public T getValue() {
        return value;
    }

    /**
     * Same field as getValue.
     */
    public T getData() {
        return value;
    }
}
