/*
 * Checks how each FieldNameStyle constant turns a Java field name into another name. Fields of a
 * nested fixture class are looked up by reflection, so translateName receives real Field objects.
 * The cases cover plain camel case, a leading underscore, runs of capitals, and names with no
 * letters or already upper case.
 */
package com.google.ads.interactivemedia.v3.a;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

public class FieldNameStyleTest {

    /**
     * The fields exist only to be found by getDeclaredField; the annotation silences unused-field
     * warnings.
     */
    @SuppressWarnings("unused")
    private static class Names {
        int someFieldName;
        int _foo;
        int aURL;
        int _1;
        int Already;
    }

    /**
     * A misspelled field name throws NoSuchFieldException and fails the test, so the wrong field
     * is never translated.
     */
    private static String name(FieldNameStyle style, String field) throws Exception {
        Field f = Names.class.getDeclaredField(field);
        return style.translateName(f);
    }

    @Test
    public void eachStyleNamesACamelCaseField() throws Exception {
        assertEquals("someFieldName", name(FieldNameStyle.IDENTITY, "someFieldName"));
        assertEquals("SomeFieldName", name(FieldNameStyle.UPPER_CAMEL_CASE, "someFieldName"));
        assertEquals("Some Field Name", name(FieldNameStyle.UPPER_CAMEL_CASE_WITH_SPACES, "someFieldName"));
        assertEquals("some_field_name", name(FieldNameStyle.LOWER_CASE_WITH_UNDERSCORES, "someFieldName"));
        assertEquals("some-field-name", name(FieldNameStyle.LOWER_CASE_WITH_DASHES, "someFieldName"));
    }

    @Test
    public void leadingNonLettersAreKeptAndTheFirstLetterUpperCased() throws Exception {
        // The underscore is kept and the first letter after it is upper-cased; the lower-case
        // style leaves "_foo" as it is.
        assertEquals("_Foo", name(FieldNameStyle.UPPER_CAMEL_CASE, "_foo"));
        assertEquals("_foo", name(FieldNameStyle.LOWER_CASE_WITH_UNDERSCORES, "_foo"));
    }

    @Test
    public void consecutiveCapitalsAreEachSplit() throws Exception {
        // Each capital begins a new word, so aURL splits into four single letters; upper camel
        // case only raises the first letter and keeps the rest joined, giving AURL.
        assertEquals("a_u_r_l", name(FieldNameStyle.LOWER_CASE_WITH_UNDERSCORES, "aURL"));
        assertEquals("A U R L", name(FieldNameStyle.UPPER_CAMEL_CASE_WITH_SPACES, "aURL"));
        assertEquals("AURL", name(FieldNameStyle.UPPER_CAMEL_CASE, "aURL"));
    }

    @Test
    public void aNameWithNoLettersOrAlreadyUpperIsUnchanged() throws Exception {
        // "_1" has no letter to raise and "Already" starts upper case, so both come back
        // unchanged.
        assertEquals("_1", name(FieldNameStyle.UPPER_CAMEL_CASE, "_1"));
        assertEquals("Already", name(FieldNameStyle.UPPER_CAMEL_CASE, "Already"));
    }
}
