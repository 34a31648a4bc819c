/*
 * Reads an XML string with an XmlPullParser into three results. The first is a map of
 * child-element name to text, taken from one section. The second is a list of pieces split from
 * one element's text, and the third is a list of one attribute's values gathered from repeated
 * elements. Element names are compared with strings returned by the decrypt helpers. Other
 * elements build GameSdkBridge objects from their attributes and collect them in a list local to
 * parse. Calling parse again with an equal string keeps the previous results.
 */
package SdkRoot.core.common.common.xml;

import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdEvent2 {
    /**
     * Filled from one element's split text and cleared at the start of every new parse.
     */
    public final ArrayList<String> splitValues = new ArrayList<>();
    /**
     * Null until the section's start tag is seen; a fresh map replaces it each time that tag
     * starts.
     */
    public HashMap<String, String> values;

    public final ArrayList<String> attributeValues = new ArrayList<>();
    /**
     * The last string parsed; it is set even after a parse error, so a failing string is not
     * parsed again.
     */
    public String lastXml;

    public void parse(String xml) {
        // xml must be non-null. An equal string returns at once and leaves the earlier results
        // untouched.
        if (lastXml != null && lastXml.equals(xml)) {
            return;
        }
        boolean isValueMode = false;
        ArrayList<GameSdkBridge> sdkBridges = null;
        GameSdkBridge sdkBridge = null;

        // Results are reset before parsing, so entries from an earlier string never mix with a
        // later one.
        values = null;
        splitValues.clear();
        attributeValues.clear();

        XmlPullParser parser = Xml.newPullParser();
        ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
        try {
            parser.setInput(bais, Base64DecryptUtils.decrypt(new byte[]{},176));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = "";
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        // The first matching name wins, so the order of checks matters. The five
                        // list tags, the bridge tag and the section tag are tested before value
                        // mode, so they keep their meaning inside a section.
                        if (Base64DecryptUtils.decrypt(new byte[]{},4).equals(nodeName)) {
                            sdkBridges = new ArrayList<>();
                            break;
                        }

                        if (HexDecryptUtils.decrypt(new byte[]{},23).equals(nodeName)) {
                            sdkBridges = new ArrayList<>();
                            break;
                        }

                        if (Base64DecryptUtils.decrypt(new byte[]{},138).equals(nodeName)) {
                            sdkBridges = new ArrayList<>();
                            break;
                        }
                        if (HexDecryptUtils.decrypt(new byte[]{},153).equals(nodeName)) {
                            sdkBridges = new ArrayList<>();
                            break;
                        }
                        if (HexDecryptUtils.decrypt(new byte[]{},215).equals(nodeName)) {
                            sdkBridges = new ArrayList<>();
                            break;
                        }

                        if (Base64DecryptUtils.decrypt(new byte[]{},20).equals(nodeName)) {
                            // Copies every attribute of the tag into the map the GameSdkBridge is
                            // built from.
                            HashMap<String, String> attributes = new HashMap<>();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            }
                            sdkBridge = new GameSdkBridge(attributes);
                            break;
                        }
                        if (Base64DecryptUtils.decrypt(new byte[]{},72).equals(nodeName)) {
                            values = new HashMap<>();
                            isValueMode = true;
                            break;
                        }
                        // Inside a section, any other start tag becomes a map entry: its name is
                        // the key and nextText() supplies the value. A child that holds elements
                        // of its own makes nextText throw, which ends the parse.
                        if (isValueMode) {
                            String valueName = nodeName;
                            String value = parser.nextText();
                            values.put(valueName, value);
                            break;
                        }
                        if (HexDecryptUtils.decrypt(new byte[]{},35).equals(nodeName)) {
                            String value = parser.nextText();
                            if (value.length() > 0) {
                                // split treats the separator as a regular expression and drops
                                // trailing empty pieces.
                                String[] items = value.split(HexDecryptUtils.decrypt(new byte[]{},6));
                                if (items.length > 0) {
                                    Collections.addAll(splitValues, items);
                                }
                            }
                            break;
                        }
                        if (HexDecryptUtils.decrypt(new byte[]{},237).equals(nodeName)) {
                            // Only tags that carry the attribute add to the list; tags without it
                            // are skipped.
                            String attributeValue = parser.getAttributeValue(null, HexDecryptUtils.decrypt(new byte[]{},138));
                            if (attributeValue != null) {
                                attributeValues.add(attributeValue);
                            }
                            break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        nodeName = parser.getName();
                        if (Base64DecryptUtils.decrypt(new byte[]{},246).equals(nodeName)) {
                            // The current bridge is added only while a list exists, and it is null
                            // if no bridge tag came first.
                            if (sdkBridges != null) {
                                sdkBridges.add(sdkBridge);
                            }
                            break;
                        }
                        if (HexDecryptUtils.decrypt(new byte[]{},163).equals(nodeName)) {
                            // Leaving the section ends value mode; the map keeps the entries
                            // already read.
                            isValueMode = false;
                            break;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a malformed document or a read error the loop stops and the trace is printed.
            // Whatever was collected up to that point stays in the fields.
            e.printStackTrace();
        }
        lastXml = xml;
    }
}
