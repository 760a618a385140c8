/*
 * Holds the name-keyed lookups of one PMX import run: the projects, subprojects and phases the
 * importer finds or adds as rows arrive, plus a mapping path stack created on first request.
 */
package org.lannorio.apps.openteam.api.adapter.project.pmx;

import java.util.Map;
import java.util.Stack;

import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.service.core.adapter.mapper.IMappingContext;

public final class PmxMappingContext
	implements IMappingContext
{
	// properties
	@Override
	public synchronized Stack<Object> getMappingPath()
	{
		if (mappingPath == null)
		{
			mappingPath = new Stack<>();
		}

		return mappingPath;
	}

	// fields
	public Map<String, ProjectTask> projectPhases;
	public Map<String, Project> projects;
	public Map<String, Subproject> subprojects;

	private Stack<Object> mappingPath;
}
