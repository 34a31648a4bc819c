/*
 * Parses XML text into a flat map from the name of each element directly under the root to the
 * value of that element's first child node. open reads a file into text and passes it to create.
 * create returns null for empty text or a failed parse. getValue reads the map and falls back to a
 * default.
 */
package SdkRoot.core.common.common.xml;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FileCacheManager{
    public final HashMap<String, String> values = new HashMap<>();

    public static FileCacheManager create(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }

        FileCacheManager network = new FileCacheManager();
        if (network.parseXml(xml)) {
            return network;
        }
        return null;
    }

    // Opens the XML config file at path; null when it can't be read or parsed
    public static FileCacheManager open(String path) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of file, which ends the loop. A non-empty buffer never gets 0
            // back.
            for (int n; (n = in.read(buffer)) > 0; ) {
                content.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        // toString decodes with the platform's default charset, and parseXml re-encodes with the
        // same default through getBytes.
        return create(content.toString());
    }

    public final boolean parseXml(String xml) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // keep external entities out of the parse
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // the platform parser may not support these features
        }
        DocumentBuilder db;
        Document doc;
        Element networkNode = null;

        try {
            db = dbf.newDocumentBuilder();
            doc = db.parse(new ByteArrayInputStream(xml.getBytes()));
            networkNode = doc.getDocumentElement();
            if (networkNode != null) {
                NodeList nodes = networkNode.getChildNodes();
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node0 = nodes.item(i);
                    // Type 1 is Node.ELEMENT_NODE, so whitespace text, comments and other nodes
                    // between the child elements are skipped.
                    if (node0 != null && node0.getNodeType() == 1) {
                        Element subNode = (Element) node0;
                        if (subNode.getFirstChild() != null) {
                            // Only the first child counts: for <host>a<!--c-->b</host> the value
                            // is "a". If the first child is an element, its node value is null and
                            // the key maps to null. A repeated element name overwrites the earlier
                            // value.
                            this.values.put(subNode.getNodeName(), subNode.getFirstChild().getNodeValue());
                        }
                    }
                }
            }
            // A root with no element children still succeeds, leaving values empty.
            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getValue(String name, String defaultValue) {
        String value = defaultValue;
        // containsKey is checked instead of testing get for null, so a key stored with a null
        // value returns null rather than defaultValue.
        if (this.values.containsKey(name)) {
            value = this.values.get(name);
        }
        return value;
    }
}
