/*
 * Lets the user open a team held by the remote collaboration service and sends model changes for
 * it back to that service. read first asks the find-teams importer for every team location and
 * shows them in a single-entity selector. It then loads the picked team through the select-team
 * importer and saves the pick as the recently used location. modify exports changes through the
 * modify-service-model exporter, keyed by the id of the current content location. The recently
 * used location lives in user settings under paths/recentlyUsedLocation, the same key the file
 * provider uses, so each provider reads back only the location type it can handle.
 */
package org.lannorio.apps.openteam.client;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.datatransfer.team.RemoteTeamLocation;
import org.lannorio.apps.openteam.service.logic.view.selectteam.SelectTeam_1_ViewApiParameters;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.io.MediaType;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.repository.AbstractCollaborativeContentProvider;
import org.lannorio.model.content.repository.ContentAlreadyLockedException;
import org.lannorio.model.content.repository.ContentProvider;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.service.core.adapter.exporter.IExporter;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.system.location.ILocation;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.xml.xpath.XPath;

@ContentProvider
(
	contentEntityType = Team.class,
	defaultContentProvider = false,
	description = "team collaboration service"
)
public final class OpenTeamCollaborationServiceContentProvider 
	extends AbstractCollaborativeContentProvider<Team, RemoteTeamLocation>
{
	//<construction>
	public OpenTeamCollaborationServiceContentProvider(IContext context) throws IllegalArgumentException
	{		
		super(context, Team.class, false);
	}
	//</construction>
	
	//<implementation>
	@Override
	public void deleteRecentlyUsed() 
		throws 
			ContentAlreadyLockedException, 
			InsufficientPrivilegesException, 
			IOException 
	{
		//NOT SUPPORTED		
	}

	// Returns the stored location only when it is a RemoteTeamLocation; a missing setting or
	// another location type, such as a file Path saved by the file provider under the same key,
	// gives null.
	@Override
	protected RemoteTeamLocation loadRecentlyUsedLocation(
		LocationSelectionPurpose selectionPurpose
	)
	{
		// The cast requires a client app context; any other context fails here with a
		// ClassCastException.
		ILocation recentlyUsedLocation =
			(ILocation)((IClientAppContext)context)
				.getUserSettingsContext()
				.getUserSettings
				(
					new XPath("paths")
					.append("recentlyUsedLocation")
				);
		
		RemoteTeamLocation result;
		if (recentlyUsedLocation == null)
			result = null;
		else
			result =
				recentlyUsedLocation instanceof RemoteTeamLocation ?
					(RemoteTeamLocation)recentlyUsedLocation : null;
		return result;				
	}

	// Sends the whole list in one doExports call, addressed by the current location's id; a null
	// or empty list exports nothing, and the method returns null in every case.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<? extends IModelModification> modify(
		List<? extends IModelModification> modelModifications) 
		throws InsufficientPrivilegesException, IOException
	{
		// Fetched before the emptiness check but used only inside it.
		RemoteTeamLocation location = getCurrentContentLocation(); 

		if (CollectionUtilities.hasContent(modelModifications))
		{
			// The factory result is cast to the raw IExporter type, which is what the unchecked
			// and rawtypes suppression covers.
			IExporter
				<
            		?, 
            		IModelModification,
            		String
            	> 
			           serviceExporter = 
					(IExporter)
						((OpenTeam)context.getApp())
							.getFunctionalComponentFactory()
							.create
							(
								IExporter.createKey
								("modify-service-model")
							);
			
			serviceExporter.doExports
			(
				context.getSecurityContext().getAuthContext(), 
				(Collection<IModelModification>)modelModifications, 
				location.getId()
			);
		}
		
		return null;
	}

	@Override
	public List<? extends IModelModification> refresh(
		UUID currentTransactionId) 
			throws IOException 
	{
		//NOT supported
		return null;
	}

	// The location argument and both flags are not consulted: the team always comes from a fresh
	// selection made in selectContent.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public IContentNode read(
		ILocation location, 
		boolean allowDirectReadingFromLocationOrRecentlyUsed,
		boolean toModify)
		throws 
			InsufficientPrivilegesException,
        	IOException,
			OperationCanceledByUserException
	{		
		SelectTeam_1_ViewApiParameters queryParameters = null;		
		Team team = null;
		// A null selection leaves both queryParameters and team null, so no import runs.
		RemoteTeamLocation selectedTeam =
			selectContent(LocationSelectionPurpose.Open);
		if (selectedTeam != null)
			queryParameters =
				(SelectTeam_1_ViewApiParameters)
				((SelectTeam_1_ViewApiParameters.SelectTeam_1_ViewApiParametersBuilder)
					new SelectTeam_1_ViewApiParameters.SelectTeam_1_ViewApiParametersBuilder<>()
						.init(this.context, true))
					.withTeamId(selectedTeam.getId())
					.build(this.context);		
		if (queryParameters != null)
		{
			IImporter
				<
	        		?,
					Team,
					SelectTeam_1_ViewApiParameters
				> 
			           importer =
						(IImporter)
							((OpenTeam)context.getApp())
								.getFunctionalComponentFactory()
								.create
								(
									IImporter.createKey
									("select-team")
								);
			// Returns the single Team that matches the id in queryParameters.
			team =
				importer
					.doImport
					(
						context.getSecurityContext().getAuthContext(), 
						queryParameters
					);
		}

		// Runs only when a team was selected, so a null selection keeps the stored recent
		// location.
		if (selectedTeam != null)
			this.updateRecentlyUsedLocation(selectedTeam);
		// Wraps the loaded team, which may still be null, as single-entity content of type Team.
		IContentNode result =
			ContentUtilities.toSingleEntityContent(this.context, Team.class, team);
		return result;
	}

	// Loads all team locations with null import parameters, then lets the user pick one in a
	// selector owned by the main controller.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private RemoteTeamLocation selectContent
	(
   		LocationSelectionPurpose selectionPurpose
	) 
		throws 
			InsufficientPrivilegesException, 
			IOException, 
			OperationCanceledByUserException 
	{
		IImporter
		<
    		?,
			RemoteTeamLocation,
			?
		> 
		           teamListImporter =
				(IImporter)
					((OpenTeam)context.getApp())
						.getFunctionalComponentFactory()
						.create
				        (
					    	IImporter.createKey
				    		("find-teams")
				        );		    		
		Collection<RemoteTeamLocation> teamLocatorDtos =
			teamListImporter.doImports
			(
				context.getSecurityContext().getAuthContext(), 
				null
			);
		
		// The supplier hands back the list already loaded above, so the selector does not trigger
		// another import.
		RemoteTeamLocation result =
			EntitySelector.selectSingleEntity					
			(
				((OpenTeam)context.getApp()).getUIContext().getMainController(),
				null,
				RemoteTeamLocation.class,
				true,
				false,
				() -> teamLocatorDtos,
				null
			);		
		
		return result;		
	}

	// Overwrites the shared paths/recentlyUsedLocation setting, replacing any file path stored
	// there by the file provider.
	@Override
	protected void updateRecentlyUsedLocation(
		RemoteTeamLocation location
	)
	{
		((IClientAppContext)this.context)
			.getUserSettingsContext()
			.setUserSettings
			(
				new XPath("paths")
				.append("recentlyUsedLocation"), 
				location
			);
	}

	@Override
	public void writeAs(IContentNode content) 
		throws 
			ContentAlreadyLockedException, IOException, 
			OperationCanceledByUserException 
	{
		//NOT SUPPORTED
	}
	
	// Marks content from this provider as RDF, the same format the file provider writes.
	@Override
	protected MediaType getContentPersistenceFormat() 
	{
		return MediaType.ApplicationRdf;
	}
	//</implementation>
}
