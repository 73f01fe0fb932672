/*
 * Static string, regex, enum and timing helpers for this package; the class is never instantiated.
 * Regex compiling goes through the single instance held in b, which f fills with b_2, a wrapper
 * over java.util.regex.Pattern.
 */
package com.google.common.base;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.annotation.CheckForNull;

@l_2
@annotations.Compatible(emulated = true)
final class a0_2 {
  private static final Logger a = Logger.getLogger(a0_2.class.getName());

  private static final z_2 b = f();

  static CommonPattern b(String pattern) {
    Objects.requireNonNull(pattern);
    return b.compile(pattern);
  }

  private a0_2() {}

  static void a() {}

  @CheckForNull
  static String c(@CheckForNull String string) {
    // A null or empty string gives null, and "x" is returned unchanged.
    return k(string) ? null : string;
  }

  static String d(double value) {
    // Formats to four significant digits in the root locale, so the decimal point is always a dot:
    // 3.14159 gives "3.142", and 12345.678 gives "1.235e+04".
    return String.format(Locale.ROOT, "%.4g", value);
  }

  static <T extends Enum<T>> Optional<T> e(Class<T> enumClass, String value) {
    WeakReference<? extends Enum<?>> ref = Enums.getEnumConstants(enumClass).get(value);
    // A name with no entry in the enum's constant map gives absent.
    return ref == null
        ? Optional.absent()
        : Optional.of(enumClass.cast(ref.get()));
  }

  private static final class b_2 implements z_2 {
    @Override
    public CommonPattern compile(String pattern) {
      return new JdkPattern(Pattern.compile(pattern));
    }

    @Override
    public boolean a() {
      // Always true, and because f only ever builds b_2, i also returns true.
      return true;
    }
  }

  private static z_2 f() {
    return new b_2();
  }

  private static void g(ServiceConfigurationError e) {
    a.log(Level.WARNING,
        "Error loading regex compiler, falling back to next option", e);
  }

  static String h(@CheckForNull String string) {
    // Null becomes the empty string, and any other string is returned as it is.
    return (string == null) ? "" : string;
  }

  static boolean i() {
    return b.a();
  }

  static d_2 j(d_2 stopwatch) {
    return stopwatch.K();
  }

  static boolean k(@CheckForNull String string) {
    return string == null || string.isEmpty();
  }

  static long l() {
    return System.nanoTime();
  }
}
