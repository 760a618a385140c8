/*
 * Maps the origin value read from the export to a Label. If a label already used as origin by the
 * team's tickets has that same name, it is reused. map searches the existing origins first and
 * only falls back to the inherited mapping, whose setAttributes override gives a new label a
 * random id and the source value as its name. The team comes from the IImportTicketsParameters
 * mapping parameters.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.IOException;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.commonfunctionals.v3.CommonFunctionalsV3Namespace;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

@Mapper(
  featureId = "import-ticket-origin-from-jira-v6-export",
  sourceNamespaceType = DataTransferNamespace.class,
  destinationNamespaceType = CommonFunctionalsV3Namespace.class,
  parametersType = IImportTicketsParameters.class)
public final class ImportTicketOriginFromJiraV6Export_DataTransfer_ModelsCommonFunctionalsV3_Mapper extends AbstractMapper<Object, TicketOriginFromJiraV6ExportDto, Label, IImportTicketsParameters>
{
  private static final long serialVersionUID = 1L;

  public ImportTicketOriginFromJiraV6Export_DataTransfer_ModelsCommonFunctionalsV3_Mapper(IContext context) throws IllegalArgumentException
  {
    super(Object.class, context, TicketOriginFromJiraV6ExportDto.class, Label.class, IImportTicketsParameters.class, false);
  }

  @Override
  protected IObjectMapper<TicketOriginFromJiraV6ExportDto, Label, IImportTicketsParameters> createMapperDelegate(
    IContext context,
    Class<TicketOriginFromJiraV6ExportDto> sourceObjectType,
    Class<Label> destinationObjectType,
    Class<IImportTicketsParameters> parametersType) throws IllegalArgumentException
  {
    return new DefaultObjectMapper<TicketOriginFromJiraV6ExportDto, Label, IImportTicketsParameters>(
      context, TicketOriginFromJiraV6ExportDto.class, Label.class, false)
    {
      private static final long serialVersionUID = 1L;

      // Returns null when the value is null or has no content, or when no origin label of the
      // team's tickets has exactly that name.
      private Label findExistingTicketOrigin(TicketOriginFromJiraV6ExportDto sourceObject, IImportTicketsParameters mappingParameters)
      {
        Label result = null;

        String key = sourceObject.getValue();
        if (StringUtilities.hasContent(key))
        {
          // Collects, through ModelUtilities, the origin labels of the team's tickets indexed by
          // label name; the lambda yields null for anything that is not a Ticket.
          IIndexedList<String, Label> ticketOrigins =
            CollectionUtilities.toSafeIndexedList(
              ModelUtilities.findAllLabels(
                Label::getName,
                ticket -> (ticket != null) && (ticket instanceof Ticket) ? CollectionUtilities.toCollection(((Ticket)ticket).getOrigin()) : null,
                mappingParameters.getTeam()));

          // Example: for the value "Sprint board", a team ticket whose origin label is named
          // "Sprint board" makes that label instance the result.
          result = ticketOrigins.get(key);
        }

        return result;
      }

      @Override
      public Label map(TicketOriginFromJiraV6ExportDto sourceObject, long objectIndex, IImportTicketsParameters mappingParameters)
        throws IllegalArgumentException, IOException
      {
        Label result = this.findExistingTicketOrigin(sourceObject, mappingParameters);

        // Reusing the found label keeps repeated imports from giving the team several same-named
        // origin labels, each with its own id.
        if (result == null)
          result = super.map(sourceObject, objectIndex, mappingParameters);

        return result;
      }

      @Override
      protected void setAttributes(
        TicketOriginFromJiraV6ExportDto sourceObject,
        Label destinationObject,
        long objectIndex,
        IImportTicketsParameters mappingParameters)
        throws IllegalArgumentException, IOException
      {
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // A new origin label has no identifier yet, so it gets a random UUID here.
        destinationObject.setId(UUID.randomUUID());
        destinationObject.setName(sourceObject.getValue());
      }
    };
  }
}
