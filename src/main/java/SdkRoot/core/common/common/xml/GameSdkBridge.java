/*
 * Declares a class built from a string-to-string attribute map, which the constructor neither
 * reads nor stores.
 */
package SdkRoot.core.common.common.xml;

import java.util.HashMap;

public class GameSdkBridge {
    public GameSdkBridge(HashMap<String,String> attributes) {
    }
}
