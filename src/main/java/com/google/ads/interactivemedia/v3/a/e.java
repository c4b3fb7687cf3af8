package com.google.ads.interactivemedia.v3.a;

import java.lang.reflect.Field;

/**
 * A strategy that names a field when it is serialized.
 */
public interface e {
  String a(Field f);
}
