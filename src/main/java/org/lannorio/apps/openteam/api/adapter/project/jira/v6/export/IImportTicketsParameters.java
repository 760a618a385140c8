package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.util.Map;

import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Parameters shared by the ticket origin and ticket imports. The project status importer fills the
 * issue types and the ticket origin before the ticket import reads them.
 */
public interface IImportTicketsParameters extends IMappingContext
{
  /**
   * The open-team team where to import tickets.
   *
   * @return a team, cannot be {@code null}
   */
  Team getTeam();

  /**
   * Returns the possible Jira issue types, indexed by name.
   *
   * @return may be {@code null} or empty
   */
  Map<String, IssueType> getIssueTypes();

  /**
   * The dedicated ticket origin in open-team.
   *
   * @return a label, cannot be {@code null}
   */
  Label getTicketOrigin();
}
