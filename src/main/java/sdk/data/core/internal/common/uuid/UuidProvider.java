/*
 * Returns a new random UUID in its standard 36-character hyphenated form.
 */
package sdk.data.core.internal.common.uuid;

import java.util.UUID;

public class UuidProvider {
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
