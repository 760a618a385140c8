/*
 * Builds the import parameters for a team's Jira v6 export file. The static factories split the
 * source path into directory, file name and extension, which the file input-stream base class
 * keeps, and bind the team. Issue types and ticket origin start null and are filled only through
 * their setters. The mapping path stack is created on first request and then reused.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.File;
import java.util.Map;
import java.util.Stack;

import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.service.infrastructure.inputstreamprovider.file.FileInputStreamProviderParameters;
import org.lannorio.value.Assertions;

public final class JiraV6ExportImportParameters
	extends FileInputStreamProviderParameters
	implements IImportTicketsParameters
{
	// construction
	private JiraV6ExportImportParameters()
	{

	}

	/**
	 * Wraps the File as a PathInfo and delegates, so both factories run the same checks.
	 */
	public static JiraV6ExportImportParameters toParameters(Team team, File sourceFile)
		throws IllegalArgumentException
	{
		return toParameters(team, PathInfo.createFile(sourceFile));
	}

	public static JiraV6ExportImportParameters toParameters(Team team, PathInfo sourceFile)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("team", team);
		JiraV6ExportImportParameters result;
		// The team is checked before this test, so a null team throws even when there is no file,
		// while a null file yields null instead of parameters.
		if (sourceFile == null)
		{
			result = null;
		}
		else
		{
			result = new JiraV6ExportImportParameters();
			result.directory = sourceFile.getDirectory().toFile();
			result.fileExtension = sourceFile.getFileExtension();
			result.fileName = sourceFile.getFileName();
			result.issueTypes = null;
			result.team = team;
			result.ticketOrigin = null;
		}

		return result;
	}

	@Override
	public Map<String, IssueType> getIssueTypes()
	{
		return issueTypes;
	}

	@Override
	public synchronized Stack<Object> getMappingPath()
	{
		// Synchronized lazy creation, so concurrent first callers all receive the same stack.
		if (mappingPath == null)
		{
			mappingPath = new Stack<>();
		}

		return mappingPath;
	}

	@Override
	public Team getTeam()
	{
		return team;
	}

	@Override
	public Label getTicketOrigin()
	{
		return ticketOrigin;
	}

	public void setIssueTypes(Map<String, IssueType> value)
	{
		issueTypes = value;
	}

	public void setTicketOrigin(Label value)
	{
		ticketOrigin = value;
	}

	// fields
	private Map<String, IssueType> issueTypes;
	private Team team;
	private Label ticketOrigin;
	private Stack<Object> mappingPath;
}
