/*
 * Base for readers of VAST XML elements that pull events from one parser shared with their parent.
 * createElement builds a child by reflection, gives it the same parser and runs its parse, so
 * parsing descends recursively. nextEvent and readText advance through events; reuseCurrentEvent
 * lets parseElementList push back the event that ended a list so the next nextEvent returns it
 * again. Other helpers turn text into ints, URIs, ids and durations, log spec violations, and
 * throw XmlPullParserException naming the current event. Union bookkeeping records which choice of
 * a registered union was taken.
 */
package vast;

import android.util.Log;

import app.vast.xml.VastExtension;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class VastBaseParser {
    protected static final String  logTag       = "a";
    /**
     * Static, so shared by every parser; when true, violations are logged and several warnings
     * become exceptions.
     */
    public static          boolean debugEnabled = false;
    protected final        List<String>  elementNames   = new ArrayList<>();
    protected final        List<String>  attributeNames = new ArrayList<>();
    /**
     * createElement copies this reference into each child it builds.
     */
    protected XmlPullParser parser;
    /**
     * When set, the next nextEvent returns the parser's current event without advancing.
     */
    private        boolean       reuseCurrentEvent;
    /**
     * Trimmed text gathered by the last readText call.
     */
    private        String        text;
    /**
     * Maps each union name to its choices and whether each has been taken; kept per instance.
     */
    private        Map<String, Map<String, Boolean>>        unionChoices      = new HashMap<>();

    protected VastBaseParser(XmlPullParser parser) {
        reuseCurrentEvent = false;
        this.parser = parser;
    }

    protected static XmlPullParser createParser(String xml) throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    /**
     * Gives microseconds: hours times 3,600,000,000, minutes times 60,000,000 and seconds times
     * 1,000,000, plus the fraction read as "0.digits" times 1,000,000. Example "00:01:02.5" gives
     * 60,000,000 + 2,000,000 + 500,000 = 62,500,000. If the fraction fails to parse, the
     * whole-second total is kept with a warning.
     */
    private long parseFractionalDuration(Matcher matcher) {
        long fractionalDuration = Long.parseLong(matcher.group(1)) * 3600000000L + Long.parseLong(matcher.group(2)) * 60000000L + Long.parseLong(matcher.group(3)) * 1000000L;
        String fraction = "0." + matcher.group(4);
        try {
            fractionalDuration = (long) (fractionalDuration + Double.parseDouble(fraction) * 1000000.0D);
        } catch (NumberFormatException e) {
            Log.w(logTag, "Error parsing double:" + fraction);
        }
        return fractionalDuration;
    }

    /**
     * Same sum with no fraction; "01:00:00" gives 3,600,000,000.
     */
    private long parseDuration(Matcher matcher) {
        return Long.parseLong(matcher.group(1)) * 3600000000L + Long.parseLong(matcher.group(2)) * 60000000L + Long.parseLong(matcher.group(3)) * 1000000L;
    }

    /**
     * On bad input, autoLog makes throwError throw; null contents return defaultVal unchanged; any
     * other bad text logs a violation and returns -1. For example "12a" as an optional item gives
     * -1.
     */
    protected int parseInt(String strElementName, String strItemName, String strContents, boolean autoLog, int defaultVal) throws XmlPullParserException {
        try {
            defaultVal = Integer.parseInt(strContents);
        } catch (Exception e) {
            if (autoLog) {
                throwError(String.format("The %s item '%s' in element <%s> is not a valid integer: %s.", "required", strItemName, strElementName, strContents));
            } else if (strContents == null) {
                return defaultVal;
            } else {
                logViolation(String.format("The %s item '%s' in element <%s> is not a valid integer: %s.", "optional", strItemName, strElementName, strContents));
            }
            defaultVal = -1;
        }
        return defaultVal;
    }

    /**
     * "#123" gives 123; null, "#" alone, text without a leading "#" or non-numeric digits give -2.
     */
    protected long parseHashId(String reference) {
        if (reference != null && reference.length() > 1 && reference.startsWith("#")) {
            try {
                return Long.parseLong(reference.substring(1));
            } catch (NumberFormatException ignored) {
            }
        }
        return -2L;
    }

    /**
     * An enum constant named UNSUPPORTED marks an unrecognized value; this only logs.
     */
    protected void checkUnionType(String strElementName, Enum unionType) {
        if (unionType.name().equals("UNSUPPORTED")) {
            logViolation(String.format("Element <%s> contains an invalid element union.", strElementName));
        }

    }

    protected void checkTypeLiteral(String strElementName, Enum enu, String strContent) {
        if (enu.name().equals("UNSUPPORTED")) {
            logViolation(String.format("Element <%s> contains an invalid type literal: %s.", strElementName, strContent));
        }

    }

    /**
     * Null or invalid text logs a violation and returns null.
     */
    protected URI parseUri(String strElementName, String strContents) {
        URI uri = null;
        try {
            uri = new URI(strContents);
        } catch (Exception e) {
            logViolation(String.format("Element <%s> contains invalid URI text: %s. The error is: %s", strElementName, strContents, e.getMessage()));
        }
        return uri;
    }

    /**
     * Keys mapped to null count as missing and are joined into one message, e.g. id and type give
     * "Missing attributes: id, type." in map iteration order; with none missing it returns
     * normally.
     */
    protected void checkMissingAttributes(Map<String, String> attributeElems) throws XmlPullParserException {
        StringBuilder errorBuilder = new StringBuilder();
        List<String> missingAttributes = new ArrayList<>();
        for (String attributeName : attributeElems.keySet()) {
            if (attributeElems.get(attributeName) == null) {
                missingAttributes.add(attributeName);
            }
        }
        for (String attributeName : missingAttributes) {
            if (errorBuilder.length() == 0) {
                errorBuilder.append(attributeName);
            } else {
                errorBuilder.append(", ").append(attributeName);
            }
        }
        if (errorBuilder.length() > 0) {
            throwParseError(String.format("Missing attributes: %s.", errorBuilder.toString()), null);
        }
    }

    /**
     * Throws unless the event is END_TAG.
     */
    protected void checkEndTag(int eventType, String strElementName) throws XmlPullParserException {
        // The tag name must also match the element being closed.
        if (eventType != XmlPullParser.END_TAG) {
            throwParseError(String.format("Invalid <%s> element: did not end properly.", strElementName), null);
        } else {
            String elemName = parser.getName();
            if (!elemName.equals(strElementName)) {
                throwParseError(String.format("Invalid <%s> element: did not end properly. Ends the \"%s\" element.", strElementName, elemName), null);
            }
        }
    }

    /**
     * Only a null or VastExtension current value may be replaced; anything else throws before an
     * object is built.
     */
    protected <T extends VastBaseParser> T createElement(String elementName, Class<T> ElementType, Object currentElement) throws XmlPullParserException {
        T element = null;
        if (currentElement != null && !(currentElement instanceof VastExtension)) {
            throwParseError(String.format("The element <%s> already has a value.", elementName), null);
        }

        try {
            // Element classes have only a protected no-arg constructor; the new element reads from
            // this element's parser.
            java.lang.reflect.Constructor<T> constructor = ElementType.getDeclaredConstructor();
            constructor.setAccessible(true);
            element = constructor.newInstance();
            element.parser = this.parser;
        } catch (Exception e) {
            throwParseError(String.format("Failed to get element <%s> due to a reflection error while creating the element object.", elementName), e);
        }


        // Reflection failures have already thrown, so element is set here; the child's parse
        // consumes its own element before this returns.
        element.parse();
        return element;
    }

    /**
     * A second occurrence throws at once, so checkEndTag never sees the -1 event.
     */
    protected String parseSingleText(String elementName, Object existingValue) throws XmlPullParserException {
        String text = null;
        int eventType = -1;
        if (existingValue != null) {
            throwError(String.format("Only a single <%s> element is allowed.", elementName));
        } else {
            eventType = this.readText();
            text = this.getText();
        }

        this.checkEndTag(eventType, elementName);
        return text;
    }

    /**
     * markUnionChoice throws before the element is built if the union already has a choice.
     */
    protected <T extends VastBaseParser> T parseUnionChoice(String unionName, String elementName, Class<T> ElementType) throws XmlPullParserException {
        this.markUnionChoice(unionName, elementName);
        return this.createElement(elementName, ElementType, null);
    }

    /**
     * A pushed-back event is returned only once. Otherwise whitespace-only text is skipped;
     * non-whitespace text throws inside the try, and the generic catch rewraps that error with it
     * as the cause.
     */
    protected int nextEvent() throws XmlPullParserException {
        if (this.reuseCurrentEvent) {
            int evt = parser.getEventType();
            reuseCurrentEvent = false;
            return evt;
        } else {
            int eventType = -1;

            try {
                while ((eventType = parser.next()) == XmlPullParser.TEXT) {
                    if (!parser.isWhitespace()) {
                        this.throwError(String.format("Unexpected TEXT event encountered: %s", parser.getPositionDescription()));
                    }
                }
            } catch (IOException e) {
                this.throwParseError("Encountered an IO error when trying to obtain the next parsing event.", e);
            } catch (Exception e) {
                this.throwParseError("Encountered an unexpected exception trying to obtain the next parsing event.", e);
            }

            return eventType;
        }
    }

    /**
     * nextToken reports entity references and CDATA apart from text, so all three are joined; an
     * entity reference with null or empty text adds its name. The first other token, usually the
     * end tag, is returned for the caller to check, and the trimmed text is stored even if an
     * exception escapes. Example: " x &amp; y " gives "x & y".
     */
    protected int readText() throws XmlPullParserException {
        int eventType = -1;
        StringBuilder textBuilder = new StringBuilder();
        try {
            for (eventType = parser.nextToken(); eventType == XmlPullParser.TEXT || eventType == XmlPullParser.ENTITY_REF || eventType == XmlPullParser.CDSECT; eventType = parser.nextToken()) {
                if (eventType != XmlPullParser.TEXT && eventType != XmlPullParser.CDSECT) {
                    String sqName = parser.getName();
                    String text = parser.getText();
                    if (text == null || text.isEmpty()) {
                        text = sqName;
                    }

                    textBuilder.append(text);
                } else {
                    textBuilder.append(parser.getText());
                }
            }
        } catch (IOException e) {
            this.throwParseError("Encountered an IO error when trying to obtain the next parsing event.", e);
        } catch (Exception e) {
            this.throwParseError("Encountered an unexpected exception trying to obtain the next parsing event.", e);
        } finally {
            this.text = textBuilder.toString().trim();
        }
        return eventType;
    }

    /**
     * Logs only when debugEnabled and never throws.
     */
    protected void logViolation(String guidance) {
        if (debugEnabled) {
            Log.w(logTag, String.format("A VAST (3.0, IAB document: vast3_draft.xsd) spec violation occurred: %s for %s", guidance, parser.getPositionDescription()));
        }
    }

    /**
     * Starts at the current event, expected to be the first item's START_TAG, and loops over
     * consecutive start tags with this name; each parseElement consumes one item. The first event
     * that ends the list is pushed back for the caller.
     */
    protected <T extends VastBaseParser> void parseElementList(String elementName, Class<T> ElementType, List<T> elementList) throws XmlPullParserException {
        for (int eventType = parser.getEventType(); eventType == XmlPullParser.START_TAG && parser.getName().equals(elementName); eventType = nextEvent()) {
            T element = parseElement(elementName, ElementType);
            elementList.add(element);
        }
        reuseCurrentEvent = true;
    }

    /**
     * Always logs; throws only when debugEnabled.
     */
    protected void logUnexpectedAttribute(String attrName) throws XmlPullParserException {
        String sMsg = String.format("Unexpected attribute name encountered: %s.", attrName);
        Log.w(logTag, sMsg);
        if (debugEnabled) {
            this.throwError(sMsg);
        }
    }

    /**
     * When debugEnabled this throws before anything is skipped.
     */
    protected void skipUnexpectedElement(String elementName) throws XmlPullParserException {
        String sMsg = String.format("Unexpected element encountered: %s.", elementName);
        Log.w(logTag, sMsg);
        if (debugEnabled) {
            this.throwError(sMsg);
        }

        int eventType = -1;

        // Consumes events up to the end tag with this name, or the end of the document; parse
        // errors here are logged and skipped, unless the parser did not move (it would repeat).
        while (eventType != XmlPullParser.END_DOCUMENT && (eventType != XmlPullParser.END_TAG || !elementName.equals(parser.getName()))) {
            String position = parser.getPositionDescription();
            try {
                eventType = nextEvent();
            } catch (XmlPullParserException exception) {
                Log.w(logTag, "Error while processing Unexpected element.", exception);
                if (position.equals(parser.getPositionDescription())) {
                    throw exception;
                }
            }
        }
    }

    /**
     * A matching start tag begins the list, after which the wrapper's end tag must follow; a
     * different start tag throws; any other event returns without reading further.
     */
    protected <T extends VastBaseParser> void parseChoiceList(String elementName, String choiceName, Class<T> ElementType, List<T> elementList) throws XmlPullParserException {
        int eventType = nextEvent();
        if (eventType == XmlPullParser.START_TAG && parser.getName().equals(choiceName)) {
            this.parseElementList(choiceName, ElementType, elementList);
            this.checkEndElement(elementName);
        } else if (eventType == XmlPullParser.START_TAG && !parser.getName().equals(choiceName)) {
            this.throwError(String.format("Expected <%s> elements.", choiceName));
        }
    }

    /**
     * Choices start untaken; registering the same names again resets them to untaken.
     */
    protected void registerUnion(String unionElementName, String... choiceNames) {
        Map<String, Boolean> choices = unionChoices.get(unionElementName);
        if (choices == null) {
            choices = new HashMap<>();
            unionChoices.put(unionElementName, choices);
        }
        for (String choice : choiceNames) {
            choices.put(choice, false);
        }

    }

    /**
     * Always throws; the message adds the current event's name from XmlPullParser.TYPES, and the
     * exception carries the parser position and the cause.
     */
    protected void throwParseError(String guidance, Exception exception) throws XmlPullParserException {
        int eventType = parser.getEventType();
        String eventName = XmlPullParser.TYPES[eventType];
        String message = String.format("%s  Event is: %s.", guidance, eventName);
        throw new XmlPullParserException(message, parser, exception);
    }

    /**
     * Throws if the union is unregistered or any of its choices is already taken, the same choice
     * included.
     */
    protected void markUnionChoice(String unionElementName, String choiceName) throws XmlPullParserException {
        Map<String, Boolean> choices = unionChoices.get(unionElementName);
        if (choices == null) {
            this.throwError(String.format("Element <%s> is not part of a registered union.", choiceName));
        }
        for (String elemName : choices.keySet()) {
            if (choices.get(elemName)) {
                this.throwError(String.format("A choice has already been made for: <%s> while attempting to choose <%s>.", elemName, choiceName));
            }
        }

        choices.put(choiceName, true);
    }

    /**
     * Formats are tried in order: exact hh:mm:ss; hh:mm:ss with three fraction digits; any number
     * of fraction digits (logged as a violation); hh:mm:ss followed by anything (logged); then a
     * one- or two-digit percentage, returned as the bare number, so "25%" gives 25 rather than
     * microseconds.
     */
    protected long parseDurationValue(String strElementName, String strItemName, String strContents) throws XmlPullParserException {
        long duration = -1L;

        Matcher matcher = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})").matcher(strContents);
        if (matcher.matches()) {
            duration = this.parseDuration(matcher);
        } else {
            matcher = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{3})").matcher(strContents);
            if (matcher.matches()) {
                duration = this.parseFractionalDuration(matcher);
            } else {
                matcher = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d+)").matcher(strContents);
                if (matcher.matches()) {
                    duration = this.parseFractionalDuration(matcher);
                    this.logViolation(String.format("Invalid but accepted duration format found for <%s>, item: '%s' with value: %s.", strElementName, strItemName, strContents));
                } else {
                    matcher = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})").matcher(strContents);
                    if (matcher.lookingAt()) {
                        duration = this.parseDuration(matcher);
                        this.logViolation(String.format("Invalid but accepted duration format found for <%s>, item: '%s' with value: %s.", strElementName, strItemName, strContents));
                    } else {
                        matcher = Pattern.compile("(\\d{1,2})%").matcher(strContents);
                        if (matcher.matches()) {
                            duration = Long.parseLong(matcher.group(1));
                        }
                    }
                }
            }
        }

        // Failure always logs a warning but throws only when debugEnabled; otherwise -1 is
        // returned.
        if (duration == -1L) {
            String sMsg = String.format("Invalid (unreadable format) duration found for <%s>, item: '%s' with value: %s.", strElementName, strItemName, strContents);
            Log.w(logTag, sMsg);
            if (debugEnabled) {
                this.throwError(sMsg);
            }
        }


        return duration;
    }

    /**
     * The first value is kept, but newValue must still be non-null or requireNonNull throws.
     */
    protected <T> T chooseValue(T oldValue, T newValue) {
        java.util.Objects.requireNonNull(newValue);
        return oldValue != null ? oldValue : newValue;
    }

    /**
     * Advances one event and requires it to be the end tag of elementName.
     */
    protected void checkEndElement(String elementName) throws XmlPullParserException {
        int eventType = nextEvent();
        this.checkEndTag(eventType, elementName);
    }

    protected <T extends VastBaseParser> T parseElement(String elementName, Class<T> ElementType) throws XmlPullParserException {
        return this.createElement(elementName, ElementType, null);
    }

    protected String getTagName() {
        return null;
    }

    protected String getText() {
        return text;
    }

    /**
     * createElement calls parse on each new element, so an element type that does not override it
     * fails with "Unsupported.".
     */
    protected void parse() throws XmlPullParserException {
        this.throwParseError("Unsupported.", null);
    }

    protected void throwError(String guidance) throws XmlPullParserException {
        this.throwParseError(guidance, null);
    }

    /**
     * -1 is returned for null contents and for optional bad text.
     */
    protected int parseIntOrDefault(String strElementName, String strItemName, String strContents, boolean autoLog) throws XmlPullParserException {
        return this.parseInt(strElementName, strItemName, strContents, autoLog, -1);
    }
}
