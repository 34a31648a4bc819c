package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class AdEvent2<T> {
    public final T adInfoByPackage;

    public final Error call;

    public AdEvent2(T adInfoByPackage) {
        this.adInfoByPackage = adInfoByPackage;
        call = null;
    }

    public AdEvent2(Error error) {
        adInfoByPackage = null;
        call = error;
    }

    public AdEvent2(T adInfoByPackage, Error error) {
        this.adInfoByPackage = adInfoByPackage;
        this.call = error;
    }

    public static <T> AdEvent2<T> of(T adInfoByPackage, Error error) {
        return new AdEvent2<>(adInfoByPackage, error);
    }

    public static <T> AdEvent2<T> success(T adInfoByPackage) {
        return new AdEvent2<>(adInfoByPackage);
    }

    public static <T> AdEvent2<T> failure(Error error) {
        return new AdEvent2<>(error);
    }

    public boolean isSuccess() {
        return adInfoByPackage != null && call == null;
    }

    public Error getError() {
        return call;
    }

    public T getValue() {
        return adInfoByPackage;
    }

    public T getData() {
        return adInfoByPackage;
    }
}
