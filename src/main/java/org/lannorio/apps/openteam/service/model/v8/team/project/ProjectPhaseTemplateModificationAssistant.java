package org.lannorio.apps.openteam.service.model.v8.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

/**
 * The class <code>ProjectPhaseTemplateModificationAssistant</code> provides a modification assistant for project phase
 * templates.
 */
public final class ProjectPhaseTemplateModificationAssistant
    extends EntityModificationAssistant<ProjectPhaseTemplate> {
  /**
   * Creates a new <code>ProjectPhaseTemplateModificationAssistant</code> instance.
   *
   * @param modificationContext the modification context to operate in
   * 
   * @throws IllegalArgumentException if <code>modificationContext</code> is <code>null</code>
   */
  public ProjectPhaseTemplateModificationAssistant(final IContext modificationContext) throws IllegalArgumentException {
    // Binds the assistant to ProjectPhaseTemplate; all modification behaviour comes from the base
    // class.
    super(modificationContext, ProjectPhaseTemplate.class);
  }
}
