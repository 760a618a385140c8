package org.lannorio.apps.openteam.service.model.v8.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * The class <code>ProjectPhaseTemplateRenderer</code> is a renderer for project phase templates.
 */
public final class ProjectPhaseTemplateRenderer extends ModelObjectRenderer<ProjectPhaseTemplate> {
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new <code>ProjectPhaseTemplateRenderer</code> instance.
   */
  public ProjectPhaseTemplateRenderer() {}

  /**
   * Creates a new <code>ProjectPhaseTemplateRenderer</code> instance.
   *
   * @param context the context this renderer lives in
   * 
   * @throws IllegalArgumentException if <code>context</code> is <code>null</code>
   */
  public ProjectPhaseTemplateRenderer(final IUIContext context) throws IllegalArgumentException {
    super(context, ProjectPhaseTemplate.class, false);
  }

  /**
   * Returns the text of a given project phase template.
   *
   * @param value the project phase template to return the text for
   * 
   * @return the template's summary, else <code>"?"</code>
   */
  @Override
  public String toText(final Object value) {
    if (value == null) {
      // A null value is rendered through the base text rendering.
      return super.toText(value);
    } else {
      // declarations:
      final ProjectPhaseTemplate decodedValue = (ProjectPhaseTemplate)value;
      final StringBuffer result = new StringBuffer();

      // Title:
      if (StringUtilities.hasContent(decodedValue.getSummary())) {
        result.append(decodedValue.getSummary());
      } else {
        result.append('?');
      }
      return result.toString();
    }
  }
}
