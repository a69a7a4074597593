/*
 * Styles the text inside one custom HTML tag, named at construction and matched ignoring case,
 * when Html.fromHtml is given this handler. On each matching tag it copies the tag's attributes
 * from the parser into a shared map by reflection. The opening tag records where the text starts,
 * and the closing tag spans from there to the current output end with the size and color
 * attributes.
 */
package com.galsaza.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class StyleTagHandler implements Html.TagHandler {

    private String tagName;

    /**
     * One pair per handler, so a nested tag of the same name overwrites start.
     */
    private int start = 0, end = 0;

    /**
     * Never cleared, so a key set by an earlier tag stays until a later tag sets it again.
     */
    final HashMap<String, String> attributes;

    public StyleTagHandler(String tag) {
        attributes = new HashMap<String, String>();
        tagName = tag;
    }

    // Reads the current element's attributes through the parser's internal fields
    private void readAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                // The parser keeps five strings per attribute; slot 1 is the local name and slot 4
                // the value. Any reflection failure is swallowed, leaving the map unchanged.
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
        }
    }

    public void applyStyle(String tag, Editable output, XMLReader xmlReader) {
        end = output.length();
        String colorString = attributes.get("color");
        String size = attributes.get("size");
        if (size != null) {
            // Strips a px suffix: "14px" becomes "14", applied as 14 dip; a non-integer such as
            // "1.5" makes parseInt throw.
            size = size.split("px")[0];
        }
        if (!TextUtils.isEmpty(size)) {
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Integer.parseInt(size), true);
            output.setSpan(ass, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(colorString)) {
            // Color.parseColor takes forms such as "#FF0000" or "red" and throws on anything it
            // cannot read.
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor(colorString));
            output.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void markStart(String tag, Editable output, XMLReader xmlReader) {
        start = output.length();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(tagName)) {
            readAttributes(xmlReader);
            if (opening)
                markStart(tag, output, xmlReader);
            else
                applyStyle(tag, output, xmlReader);
        }
    }

}
