/*
 * Declares the importer for organizational issue types by binding an input stream provider, the
 * CSV deserializer and the data-transfer-to-Jira-V6 mapper under one feature id, so the inherited
 * import pipeline turns the IssueTypeDto records into IssueType entities. The project status
 * importer creates it through the component factory and calls doImports with null parameters,
 * which the Object parameters type allows.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.io.MediaType;
import org.lannorio.models.jira.v6.JiraV6Namespace;
import org.lannorio.models.jira.v6.datatransfer.IssueTypeDto;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

@Importer(
  featureId = "import-organizational-defined-issue-types")
@InputStreamProviderUsage(
  featureId = "import-organizational-defined-issue-types")
@DeserializerUsage(
  featureId = "import-organizational-defined-issue-types",
  inputFormat = MediaType.ApplicationCsv)
@MapperUsage(
  featureId = "import-organizational-defined-issue-types",
  sourceNamespaceType = DataTransferNamespace.class,
  destinationNamespaceType = JiraV6Namespace.class)
public final class ImportOrganizationalDefinedIssueTypes_1_Importer extends AbstractImporter<Object, Collection<IssueType>, Collection<IssueTypeDto>, Object>
{
  private static final long serialVersionUID = 1L;

  public ImportOrganizationalDefinedIssueTypes_1_Importer(IContext context) throws IllegalArgumentException
  {
    // The third argument is the parameters type; Object matches the null argument the project
    // status importer passes.
    super(Object.class, context, Object.class, false);
  }
}
