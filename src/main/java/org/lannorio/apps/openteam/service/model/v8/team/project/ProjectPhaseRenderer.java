package org.lannorio.apps.openteam.service.model.v8.team.project;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v3.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * The class <code>ProjectPhaseRenderer</code> is a renderer for project phases.
 */
public final class ProjectPhaseRenderer extends ModelObjectRenderer<ProjectPhase> {
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new <code>ProjectPhaseRenderer</code> instance.
   */
  public ProjectPhaseRenderer() {}

  /**
   * Creates a new <code>ProjectPhaseRenderer</code> instance.
   *
   * @param context the context this renderer lives in
   * 
   * @throws IllegalArgumentException if <code>context</code> is <code>null</code>
   */
  public ProjectPhaseRenderer(final IUIContext context) throws IllegalArgumentException {
    super(context, ProjectPhase.class, false);
  }

  @Override
  protected Color createDefaultDescriptionColor() {
    // Descriptions are drawn in a lightened variant of the inherited default colour.
    return ColorUtilities.lightColor(super.createDefaultDescriptionColor(), 127);
  }

  /**
   * Returns the description of a project phase for presentation in a box.
   *
   * @param value the value to return a description for. Its <b>remaining</b> efforts will determine the description
   *          value returned; no remaining effort gives an empty description
   * 
   * @return the value's description, i.e. the value's REMAINING efforts
   */
  @Override
  public String toDescription(final Object value) {
    if (value == null) {
      // A null value is rendered through the base text rendering.
      return super.toText(value);
    } else {
      // declarations:
      final ProjectPhase decodedValue = (ProjectPhase)value;
      final StringBuffer result = new StringBuffer();

      // Remaining effort is rounded up to whole hours, e.g. 3.2 gives "4h"; a total of zero, or a
      // small negative one such as -0.5 that rounds up to 0, gives an empty description.
      final int remainingEffort = (int)Math.ceil(PlanningUtilities.sumRemainingPlanPhaseEfforts(decodedValue));
      if (remainingEffort != 0) {
        result.append(remainingEffort);
        result.append("h");
      }
      return result.toString();
    }
  }

  /**
   * Returns the text of a given project phase.
   *
   * @param value the project phase to return the text for
   * 
   * @return the phase's summary, else its task type's summary, else <code>"?"</code>
   */
  @Override
  public String toText(final Object value) {
    if (value == null) {
      return super.toText(value);
    } else {
      // declarations:
      final ProjectPhase decodedValue = (ProjectPhase)value;
      final StringBuffer result = new StringBuffer();

      // Title (summarized if no custom title):
      //
      String summary = decodedValue.getSummary();
      if (!StringUtilities.hasContent(summary)) {
        // A phase without its own summary shows its task type's summary; with no task type either,
        // "?" is shown.
        summary = (decodedValue.getTaskType() == null) ? null : decodedValue.getTaskType().getSummary();
      }
      if (StringUtilities.hasContent(summary)) {
        result.append(summary);
      } else {
        result.append('?');
      }

      return result.toString();
    }
  }
}
