/*
 * Reads and writes teams as RDF files on the local file system, built on the XML file-based
 * provider base class. It supplies the RDF deserializer and serializer, reports RDF as the
 * persistence format and reads the temporary write directory from user settings. The last used
 * file path is kept under paths/recentlyUsedLocation, a key shared with the collaboration service
 * provider.
 */
package org.lannorio.apps.openteam.client;

import java.io.File;

import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.io.IDeserializer;
import org.lannorio.io.ISerializer;
import org.lannorio.io.MediaType;
import org.lannorio.io.rdf.RdfEntityModelDeserializer;
import org.lannorio.io.rdf.RdfSerializer;
import org.lannorio.model.content.repository.ContentProvider;
import org.lannorio.model.content.repository.XmlFileBasedContentProvider;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.location.locations.Path;
import org.lannorio.xml.xpath.XPath;

@ContentProvider
(
	contentEntityType = Team.class,
	description = "team file"
)
public final class OpenTeamFileContentProvider
	extends XmlFileBasedContentProvider<Team>
{
	//<construction>
	public OpenTeamFileContentProvider(IContext context) 
		throws IllegalArgumentException
	{
		super
		(
			context, 
			Team.class,
			false,
			true,
			true,
			true
		);
	}
	//</construction>
	
	//<implementation>
	@Override
	protected IDeserializer<Team, ?> createDefaultDeserializer() 
	{
		return
        	new RdfEntityModelDeserializer<>
        	(
        		context);
	}

	@Override
	protected ISerializer<Team, ?> createSerializer() 
	{
		return 
			new RdfSerializer<>
			(
				context
			);
	}
	
	// Gives back only a Path; a missing setting or a remote team location stored by the other
	// provider yields null.
	@Override
	protected Path loadRecentlyUsedLocation
	(
		LocationSelectionPurpose selectionPurpose
	) 
	{
		ILocation recentlyUsedLocation =
			(ILocation)((IClientAppContext)context)
				.getUserSettingsContext()
				.getUserSettings
				(
					new XPath("paths")
					.append("recentlyUsedLocation")
				);
		
		Path result;
		if (recentlyUsedLocation == null)
			result = null;
		else
			result =
				recentlyUsedLocation instanceof Path ?
					(Path)recentlyUsedLocation : null;
		
		return result;		
	}
	
	// Writing here replaces whatever location the collaboration service provider last stored under
	// the shared key.
	@Override
	protected void updateRecentlyUsedLocation(Path location) 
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
	public MediaType getContentPersistenceFormat() 
	{
		return MediaType.ApplicationRdf;
	}
	
	// Taken from user setting paths/directoryForTemporaryFiles; the cast requires that setting to
	// hold a File.
	@Override
	protected File getTemporaryWriteDirectory()
	{
		return 
			(File)((IClientAppContext)context)
				.getUserSettingsContext()
				.getUserSetting
				(
					new XPath("paths"),
					"directoryForTemporaryFiles"
				);
	}
	//</implementation>
}
