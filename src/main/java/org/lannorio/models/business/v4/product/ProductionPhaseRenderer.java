package org.lannorio.models.business.v4.product;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders a production phase as its summary, with its remaining effort as the description.
 */
public final class ProductionPhaseRenderer extends ModelObjectRenderer<ProductionPhase> {

  /**
   * Version 1L.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The default constructor.
   */
  public ProductionPhaseRenderer() {

    super();
  }

  /**
   * The fully parameterized constructor.
   *
   * @param context
   *          The {@link IUIContext} object assisting when turning the {@link ProductionPhase} objects into user
   *          intelligible {@code String}s.
   *
   * @throws IllegalArgumentException
   *           If the argument is invalid.
   *
   */
  public ProductionPhaseRenderer(final IUIContext context) throws IllegalArgumentException {

    super(context, ProductionPhase.class, false);
  }

  /**
   * {@inheritDoc}
   *
   * <p>
   * This implementation returns a color that is lighter than usual.
   * </p>
   */
  @Override
  protected Color createDefaultDescriptionColor() {

    // The description text is drawn in a lightened version of the default color.
    return ColorUtilities.lightColor(super.createDefaultDescriptionColor(), 127);
  }

  @Override
  public String toDescription(final Object argument) {

    if (argument == null) {
      return super.toText(argument);
    }

    final ProductionPhase productionPhase = (ProductionPhase)argument;
    final StringBuffer result = new StringBuffer();
    // Remaining effort is rounded up to whole hours. For example, 2.1 becomes 3 and shows "3h",
    // while -0.5 rounds to 0.
    final int remainingEffort = (int)Math.ceil(PlanningUtilities.sumRemainingPlanPhaseEfforts(productionPhase));

    // A zero effort gives an empty description rather than "0h".
    if (remainingEffort != 0) {
      result.append(remainingEffort);
      result.append('h');
    }

    return result.toString();
  }

  /**
   * {@inheritDoc}
   *
   * <p>
   * This implementation renders the summary, falling back to the summary of the task type and finally to {@code ?}.
   * </p>
   */
  @Override
  public String toText(final Object argument) {

    if (argument == null) {
      return super.toText(argument);
    }

    final ProductionPhase productionPhase = (ProductionPhase)argument;
    final StringBuffer result = new StringBuffer();

    String content = productionPhase.getSummary();

    // Falls back to the task type summary when the phase has no summary of its own.
    if (!StringUtilities.hasContent(content)) {
      content = productionPhase.getTaskType() == null
          ? null
          : productionPhase.getTaskType().getSummary();
    }

    if (StringUtilities.hasContent(content)) {
      result.append(content);
    } else {
      result.append('?');
    }

    return result.toString();
  }
}
