package galbedex.lib;

/**
 * The binding variable ids of {@link BR} under the names some binding classes use.
 */
public class BindingVariableIds {
  /**
   * Each alias holds the same BR value, so both names mean the same variable.
   */
  public static final int all = BR._all;

  public static final int allowed = BR.allowed;

  public static final int item = BR.item;

  public static final int viewModel = BR.viewModel;
}
