package org.lannorio.interaction.renderer;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.string.StringUtilities;

/** Default implementation of the {@link IStatelessRenderer}. */
public class StatelessRenderer extends AbstractRenderer implements IStatelessRenderer {

  private static final long serialVersionUID = 1L;

  // -------------------------------------------------------------------------------------------------------------------

  // FLAVOR <<

  /** the flavors joined by '-' */
  private String encodedFlovers;

  /** the flavors rendered (or null if none) */
  private String[] flavors;

  // FLAVOR >>

  // -------------------------------------------------------------------------------------------------------------------
  // MANDATORY-DEFAULT-CONSTRUCTOR
  // -------------------------------------------------------------------------------------------------------------------

  /** Mandatory no-args constructor (used by {@link #clone()}). */
  public StatelessRenderer() {
    // NOOP
  }

  /**
   * Public constructor.
   * 
   * @param context
   *          the current {@link IContext}
   * @param type
   *          the type rendered
   * @param flavors
   *          the flavor (stage) rendered or null if none
   * 
   * @throws IllegalArgumentException
   *           on any invalid argument
   */
  public StatelessRenderer(final IContext context, final Class<?> type, final String... flavors)
      throws IllegalArgumentException {

    // The public constructor never splits initialization, so initInstance always runs inside the
    // superclass constructor.
    this(context, type, false, flavors);
  }

  /**
   * Protected constructor.
   * 
   * @param context
   *          the current {@link IContext}
   * @param type
   *          the type rendered
   * @param suspendInit
   *          if initialization has to be split into a separate phase
   * @param flavors
   *          the flavor (stage) rendered or null if none
   * 
   * @throws IllegalArgumentException
   *           on any invalid argument
   */
  protected StatelessRenderer(final IContext context, final Class<?> type, final boolean suspendInit,
      final String... flavors) throws IllegalArgumentException {

    super(context, type, suspendInit);

    // These are assigned only after the superclass constructor has run initAttributes and possibly
    // initInstance, so those hooks still see both flavor fields as null. The joined form is built
    // once, e.g. flavors "a", "b" give "a-b".
    this.encodedFlovers = StringUtilities.concat('-', flavors);
    this.flavors = flavors;
  }

  // -------------------------------------------------------------------------------------------------------------------
  // stateless renderer
  // -------------------------------------------------------------------------------------------------------------------

  /**
   * <p>
   * Method that needs to be overridden by custom description renderers.<br>
   * <br>
   * The default implementation returns an empty string ({@code ""}).
   * </p>
   * 
   * @see IStatefulRenderer#toDescription()
   */
  @Override
  public String toDescription(final Object value) {
    return "";
  }

  /** @see IStatefulRenderer#toText() */
  @Override
  public String toText(final Object value) {
    final String result;

    if (value == null) {
      // With no flavors (null or empty array) the translation key is "null". Otherwise it is
      // prefixed by the joined flavors, e.g. "a-b:null".
      if (!ArrayUtilities.hasContent(flavors)) {
        result = TranslationUtilities.getText(context, "null", "");
      } else {
        result = TranslationUtilities.getText(context, encodedFlovers + ":null", "");
      }
    } else {
      // Non-null values use plain toString, with no translation and no flavor.
      result = value.toString();
    }

    return result;
  }

}
