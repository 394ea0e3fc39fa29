/*
 * Adapts the current tag of an XmlPullParser to the SAX Attributes interface by index. Count,
 * local name, qualified name, namespace and value are read from the parser at call time, so
 * results follow the parser's position. Lookups by name return -1 or null, and types are null. The
 * parser field must be set before any index method is called.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

public final class XmlPullAttributes implements Attributes {
    public XmlPullParser parser;

    @Override
    public int getLength() {
        return this.parser.getAttributeCount();
    }

    @Override
    public String getLocalName(int index) {
        return this.parser.getAttributeName(index);
    }

    /**
     * Builds prefix:name when the attribute has a prefix, for example android:id, and otherwise
     * returns the bare name.
     */
    @Override
    public String getQName(int index) {
        XmlPullParser xmlPullParser = this.parser;
        String name = xmlPullParser.getAttributeName(index);
        if (this.parser.getAttributePrefix(index) != null) {
            return xmlPullParser.getAttributePrefix(index) + ":" + name;
        }
        return name;
    }

    @Override
    public String getType(int index) {
        return null;
    }

    @Override
    public String getURI(int index) {
        return this.parser.getAttributeNamespace(index);
    }

    @Override
    public String getValue(int index) {
        return this.parser.getAttributeValue(index);
    }

    @Override
    public int getIndex(String uri, String localName) {
        return -1;
    }

    @Override
    public int getIndex(String qName) {
        return -1;
    }

    @Override
    public String getType(String uri, String localName) {
        return null;
    }

    @Override
    public String getType(String qName) {
        return null;
    }

    @Override
    public String getValue(String uri, String localName) {
        return null;
    }

    @Override
    public String getValue(String qName) {
        return null;
    }
}
