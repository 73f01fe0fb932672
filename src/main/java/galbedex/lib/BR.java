package galbedex.lib;

/**
 * Ids of this package's binding variables; 0 stands for "every property".
 */
public class BR {
  /**
   * _all marks a change of every bound property at once.
   */
  public static final int _all = 0;

  public static final int allowed = 1;

  public static final int item = 2;

  public static final int viewModel = 3;
}
