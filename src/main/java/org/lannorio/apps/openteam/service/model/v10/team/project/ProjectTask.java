/*
 * Marks project-management tasks as a distinct Task subtype without adding state or behavior.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.models.business.v5.planning.task.Task;

/**
 * Implements Project management related task.
 */
public final class ProjectTask
  extends Task
{
  private static final long serialVersionUID = 1L;
}
