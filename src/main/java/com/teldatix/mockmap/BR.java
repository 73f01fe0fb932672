package com.teldatix.mockmap;

/**
 * Binding variable ids of the app and the libraries it binds, in the order data binding numbers
 * them; the binding classes compare against these numbers.
 */
public class BR {
  /**
   * Ids run alphabetically by name after _all at 0. They must equal the keys in
   * DataBinderMapperImpl.BrIds, or convertBrIdToString returns the wrong name or null.
   */
  public static final int _all = 0;

  public static final int agree = 1;

  public static final int allowed = 2;

  public static final int goods = 3;

  public static final int item = 4;

  public static final int map = 5;

  public static final int member = 6;

  public static final int msg = 7;

  public static final int payMethod = 8;

  public static final int point = 9;

  public static final int recommendPayMethod = 10;

  public static final int selectedPayMethod = 11;

  public static final int showAgree = 12;

  public static final int viewModel = 13;
}
