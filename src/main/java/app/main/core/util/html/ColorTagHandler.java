/*
 * Keeps two parallel stacks, one of start offsets and one of style strings. Both are pushed on
 * each opening spann tag and popped on its closing tag, so nested tags pair up last-in first-out.
 * At the close, each declaration of the saved style is applied from the saved offset to the
 * current end of the output. parseColor turns a colour value into an int, and readAttribute pulls
 * the style attribute out of the parser.
 */
package app.main.core.util.html;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the "spann" tags that PositionDetailActivity renames span tags to: their inline style's
 * color and font-size become spans on the text they enclose. A color that can't be read keeps the
 * text's own colour (the ColorStateList taken from the page).
 */
public final class ColorTagHandler implements Html.TagHandler {
    private static final String TAG = "spann";
    public final Context context;
    public final ColorStateList originColors;
    private final Deque<Integer> starts = new ArrayDeque<>();
    private final Deque<String> styles = new ArrayDeque<>();

    public ColorTagHandler(Context context, ColorStateList originColors) {
        this.context = context;
        this.originColors = originColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html calls the handler only for tags it does not handle itself; case is ignored, so
        // SPANN matches too.
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // The offset is where the enclosed text will begin, since none of it has been appended
            // yet.
            starts.push(output.length());
            String style = readAttribute(xmlReader, "style");
            styles.push(style == null ? "" : style);
            return;
        }
        // A closing tag with no saved opening is dropped.
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop();
        String style = styles.pop();
        int end = output.length();
        // Empty content adds no span; both entries have already been popped, so the stacks stay
        // paired.
        if (start >= end) {
            return;
        }
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) continue;
            String name = declaration.substring(0, colon).trim().toLowerCase();
            // Name and value are trimmed and lowercased: "Color: #FF0000" gives name color and
            // value #ff0000.
            String value = declaration.substring(colon + 1).trim().toLowerCase();
            if ("color".equals(name)) {
                output.setSpan(new ForegroundColorSpan(parseColor(value)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("font-size".equals(name)) {
                // Every character but digits and dots is removed, and the number is rounded and
                // applied as dip: "14px" gives 14 and "12.6px" gives 13.
                String number = value.replaceAll("[^0-9.]", "");
                if (!number.isEmpty()) {
                    output.setSpan(new AbsoluteSizeSpan(Math.round(Float.parseFloat(number)), true), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private int parseColor(String value) {
        try {
            if (value.startsWith("rgb")) {
                // Uses the text between the first parentheses and its first three numbers:
                // "rgb(255, 0, 0)" gives red, and for rgba the fourth value is not read.
                String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            // Other values go to Color.parseColor, which accepts #RRGGBB, #AARRGGBB and names such
            // as red.
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            // Catches an unknown name from Color.parseColor, a bad number from Integer.parseInt
            // and a missing parenthesis from substring alike.
            return originColors.getDefaultColor();
        }
    }

    /** Html hands the tag's attributes to nobody, so they are read from the parser's current element. */
    private static String readAttribute(XMLReader xmlReader, String name) {
        try {
            // Missing fields, a different reader class or a failed cast all end in null, so the
            // tag then has an empty style and adds no spans.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) return null;
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Attributes atts = (Attributes) attsField.get(element);
            return atts.getValue(name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
