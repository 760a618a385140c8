/*
 * Converts each deserialized IssueTypeDto into a Jira V6 IssueType entity for the organizational
 * issue types feature. createMapperDelegate returns an anonymous DefaultObjectMapper whose
 * setAttributes copies the fields the DTO carries. The copied names later become the keys of the
 * issue type map from which the ticket importer builds its issue type filter.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.models.jira.v6.JiraV6Namespace;
import org.lannorio.models.jira.v6.datatransfer.IssueTypeDto;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

@Mapper(
  featureId = "import-organizational-defined-issue-types",
  sourceNamespaceType = DataTransferNamespace.class,
  destinationNamespaceType = JiraV6Namespace.class)
public final class ImportOrganizationalDefinedIssueTypes_DataTransfer_JiraV6_Mapper extends AbstractMapper<Object, IssueTypeDto, IssueType, Object>
{
  private static final long serialVersionUID = 1L;

  public ImportOrganizationalDefinedIssueTypes_DataTransfer_JiraV6_Mapper(IContext context) throws IllegalArgumentException
  {
    super(Object.class, context, IssueTypeDto.class, IssueType.class, Object.class, false);
  }

  @Override
  protected IObjectMapper<IssueTypeDto, IssueType, Object> createMapperDelegate(
    IContext context,
    Class<IssueTypeDto> sourceObjectType,
    Class<IssueType> destinationObjectType,
    Class<Object> parametersType) throws IllegalArgumentException
  {
    return new DefaultObjectMapper<IssueTypeDto, IssueType, Object>(context, IssueTypeDto.class, IssueType.class, false)
    {
      private static final long serialVersionUID = 1L;

      @Override
      protected void setAttributes(IssueTypeDto sourceObject, IssueType destinationObject, long objectIndex, Object mappingParameters)
        throws IllegalArgumentException, IOException
      {
        // The inherited attribute mapping runs first, so the explicit copies below take precedence
        // over anything it sets.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        destinationObject.setEpic(sourceObject.isEpic());
        destinationObject.setError(sourceObject.isError());
        // The name is the key the project status importer indexes issue types by, so it decides
        // which ticket types are recognized.
        destinationObject.setName(sourceObject.getName());
        destinationObject.setSubtask(sourceObject.isSubtask());
      }
    };
  }
}
