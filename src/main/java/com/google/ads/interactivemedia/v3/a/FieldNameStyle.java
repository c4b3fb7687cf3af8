/*
 * Maps a reflected field's name to a serialized key under one of five naming schemes, as a Gson
 * FieldNamingStrategy. Each constant's translateName reads the field name and passes it through
 * the two static helpers. separateWords splits the name before capital letters, and upperCamelCase
 * capitalises the first letter. The helpers keep no state, so any constant can be used from any
 * thread.
 */
package com.google.ads.interactivemedia.v3.a;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

public enum FieldNameStyle implements FieldNamingStrategy {
  IDENTITY() {
    public final String translateName(Field f) {
      return f.getName();
    }
  }, 
  UPPER_CAMEL_CASE() {
    public final String translateName(Field f) {
      return upperCamelCase(f.getName());
    }
  }, 
  UPPER_CAMEL_CASE_WITH_SPACES() {
    public final String translateName(Field f) {
      return upperCamelCase(separateWords(f.getName(), " "));
    }
  }, 
  LOWER_CASE_WITH_UNDERSCORES() {
    public final String translateName(Field f) {
      return separateWords(f.getName(), "_").toLowerCase();
    }
  }, 
  LOWER_CASE_WITH_DASHES() {
    public final String translateName(Field f) {
      return separateWords(f.getName(), "-").toLowerCase();
    }
  };

  // Inserts the separator before every upper-case letter except a leading one
  private static String separateWords(String name, String separator) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      // The separator is skipped only while the builder is empty. With "_", "someFieldName"
      // becomes "some_Field_Name", which LOWER_CASE_WITH_UNDERSCORES then lowercases to
      // "some_field_name". Each capital in a run gets its own separator, so "URL" becomes "U_R_L".
      if ((Character.isUpperCase(c)) && (builder.length() != 0)) {
        builder.append(separator);
      }
      builder.append(c);
    }
    return builder.toString();
  }

  private static String upperCamelCase(String fieldName) {
    StringBuilder builder = new StringBuilder();
    // The name must be non-empty, or charAt(0) throws.
    char firstCharOfName = fieldName.charAt(0);
    int firstCharIndex = 0;
    // Leading non-letters are copied unchanged, and the scan stops at the last character. For
    // "_value" the builder holds "_", and the first letter is 'v' at index 1.
    while ((firstCharIndex < fieldName.length() - 1) && !Character.isLetter(firstCharOfName)) {
      builder.append(firstCharOfName);
      firstCharOfName = fieldName.charAt(++firstCharIndex);
    }
    String fieldNameAsUpperCamel;
    if (firstCharIndex == fieldName.length()) {
      fieldNameAsUpperCamel = builder.toString();
    }
    else if (!Character.isUpperCase(firstCharOfName)) {
      char upperCaseFirstChar = Character.toUpperCase(firstCharOfName);
      // Whatever follows the capitalised letter is appended after it, so "_value" becomes
      // "_Value". When that letter is the last character, it is appended alone.
      fieldNameAsUpperCamel =
          firstCharIndex + 1 < fieldName.length() ?
              builder.append(upperCaseFirstChar + fieldName.substring(firstCharIndex + 1)).toString() :
                builder.append(String.valueOf(upperCaseFirstChar)).toString();
    }
    else {
      // If the first letter is already upper case, the name is returned as it was given.
      fieldNameAsUpperCamel = fieldName;
    }
    return fieldNameAsUpperCamel;
  }
}
