package org.lannorio.apps.openteam.service.model.v8.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

/**
 * The class <code>ProjectPhaseModificationAssistant</code> provides a modification assistant for project phases.
 */
public final class ProjectPhaseModificationAssistant extends EntityModificationAssistant<ProjectPhase> {
  /**
   * Creates a new <code>ProjectPhaseModificationAssistant</code> instance.
   *
   * @param modificationContext the modification context to operate in
   * 
   * @throws IllegalArgumentException if <code>modificationContext</code> is <code>null</code>
   */
  public ProjectPhaseModificationAssistant(final IContext modificationContext) throws IllegalArgumentException {
    // Binds the assistant to ProjectPhase; all modification behaviour comes from the base class.
    super(modificationContext, ProjectPhase.class);
  }
}
