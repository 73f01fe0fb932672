package com.github.dormedor;

/**
 * Binding variable ids of this package's layouts, numbered as DataBinderMapperImpl's BrIds table
 * names them; the binding classes compare against these numbers.
 */
public class BR {
  /**
   * These ids are not interchangeable with the mockmap BR: payMethod is 4 here but 8 there.
   */
  public static final int _all = 0;

  public static final int agree = 1;

  public static final int allowed = 2;

  public static final int item = 3;

  public static final int payMethod = 4;

  public static final int recommendPayMethod = 5;

  public static final int selectedPayMethod = 6;

  public static final int showAgree = 7;

  public static final int viewModel = 8;
}
