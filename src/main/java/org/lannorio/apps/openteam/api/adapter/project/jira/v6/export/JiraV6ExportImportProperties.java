package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.File;
import java.util.Map;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.IObjectMapper;
import org.lannorio.value.mapping.MappingContext;

/**
 * Import parameters for a Jira export file. Besides the file properties and the values handed to
 * the ticket importers, this object is also the mapping context. Mapping calls go to a
 * MappingContext owned by this instance, so destination objects cached during one import stay with
 * this properties object and are not shared with another.
 */
public final class JiraV6ExportImportProperties extends FileProperties implements IImportTicketsParameters {
    
    /**
     * Inner builder class for {@link JiraV6ExportImportProperties}.
     *
     */
    public static class JiraV6ExportImportPropertiesBuilder extends FilePropertiesBuilder<JiraV6ExportImportProperties, JiraV6ExportImportPropertiesBuilder> {
        
        /**
         * Default constructor.
         *
         */
        public JiraV6ExportImportPropertiesBuilder() {
            super(JiraV6ExportImportProperties.class);
        }
        
        /**
         * Add the {@code issueTypes} property.
         *
         * @param value The property value.
         * @return The current {@link JiraV6ExportImportPropertiesBuilder} instance.
         */
        public final JiraV6ExportImportPropertiesBuilder withIssueTypes(final Map<String, IssueType> value) {
            // The map is stored by reference, not copied, so later changes made by the caller show
            // through getIssueTypes.
            instance.issueTypes = value;
            return thisBuilder();
        }
        
        /**
         * Add the {@code team} property.
         *
         * @param value The property value.
         * @return The current {@link JiraV6ExportImportPropertiesBuilder} instance.
         */
        public final JiraV6ExportImportPropertiesBuilder withTeam(final Team value) {
            instance.team = value;
            return thisBuilder();
        }
        
        /**
         * Add the {@code ticketOrigin} property.
         *
         * @param value The property value.
         * @return The current {@link JiraV6ExportImportPropertiesBuilder} instance.
         */
        public final JiraV6ExportImportPropertiesBuilder withTicketOrigin(final Label value) {
            instance.ticketOrigin = value;
            return thisBuilder();
        }
        
    }
    
    /**
     * Actual delegate.
     *
     */
    private IMappingContext mappingContextDelegate = new MappingContext();
    
    /**
     * {@link org.lannorio.models.jira.v6.model.entities.IssueType}s as specified in the Jira exported file.
     *
     */
    private Map<String, IssueType> issueTypes;
    
    /**
     * Our Organizer's team.
     *
     */
    private Team team;
    
    /**
     * {@link org.lannorio.models.commonfunctionals.v3.misc.Label}s representing the ticket origin.
     *
     */
    private Label ticketOrigin;
    
    /**
     * Default constructor, public as the builder creates the instance by reflection.
     *
     */
    public JiraV6ExportImportProperties() {
    }
    
    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.value.mapping.IMappingContext#cacheDestinationObject(org.lannorio.value.key.IKey, java.lang.Object)
     */
    @Override
    public <D> D cacheDestinationObject(
            IKey   sourceKey,
            D      destinationObject)
    throws IllegalArgumentException {
        // Caching and lookup both go to the same per-instance delegate. A destination cached here
        // is therefore found by readDestinationObject on this properties object only.
        return mappingContextDelegate.cacheDestinationObject(sourceKey, destinationObject);
    }
    
    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.value.mapping.IMappingContext#readDestinationObject(org.lannorio.value.key.IKey)
     */
    @Override
    public <D> D readDestinationObject(IKey sourceKey) {
        return mappingContextDelegate.readDestinationObject(sourceKey);
    }
    
    /**
     * Instantiates the {@link JiraV6ExportImportProperties} from a {@link File}.
     *
     * @param  team       Our Organizer's team.
     * @param  sourceFile The {@link File} to convert into an {@link JiraV6ExportImportProperties}.
     * @return            The converted {@link File}.
     * @throws IllegalArgumentException If any argument is invalid.
     */
    public static JiraV6ExportImportProperties toProperties(
            Team    team,
            File    sourceFile)
    throws IllegalArgumentException {
        return JiraV6ExportImportProperties.toProperties(team, PathInfo.createFile(sourceFile));
    }
    
    /**
     * Instantiates the {@link JiraV6ExportImportProperties} from a {@link PathInfo}.
     *
     * @param  team Our Organizer's team.
     * @param  path The {@link PathInfo} to convert into an {@link JiraV6ExportImportProperties}.
     * @return      The converted {@link PathInfo}, or {@code null} if {@code path} is {@code null}.
     * @throws IllegalArgumentException If any argument is invalid.
     */
    public static JiraV6ExportImportProperties toProperties(Team team, PathInfo path)
    throws IllegalArgumentException {
        // team is checked first, so a null team fails even when path is null.
        Assertions.assertNotNull("team", team);
        final JiraV6ExportImportProperties result;
        // A null path yields null rather than an exception, so callers must check the result.
        if (path == null) {
            result = null;
        } else {
            // Issue types and ticket origin start as null and are filled in later through the
            // setters. team has no setter, so the value given here is final.
            result = new JiraV6ExportImportPropertiesBuilder()
                    .withIssueTypes(null)
                    .withPathInfo(path, true)
                    .withTeam(team)
                    .withTicketOrigin(null)
                    .build((IContext) null);
        }
        return result;
    }
    
    /**
     * Getter for {@link #issueTypes}.
     *
     * @return The issueTypes.
     * @see    #issueTypes
     */
    @Override
    public Map<String, IssueType> getIssueTypes() {
        // null until setIssueTypes is called.
        return issueTypes;
    }
    
    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.value.mapping.IMappingContext#getMapper(org.lannorio.app.context.IContext, java.lang.Class)
     */
    @Override
    public <S, D, P> IObjectMapper<S, D, P> getMapper(
            IContext  context,
            Class<S>  sourceObjectype)
    throws UnsupportedTypeException {
        return mappingContextDelegate.getMapper(context, sourceObjectype);
    }
    
    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.value.mapping.IMappingContext#getMappingPath()
     */
    @Override
    public synchronized Stack<Object> getMappingPath() {
        return mappingContextDelegate.getMappingPath();
    }
    
    /**
     * Getter for {@link #team}.
     *
     * @return The team.
     * @see    #team
     */
    @Override
    public Team getTeam() {
        return team;
    }
    
    /**
     * Getter for {@link #ticketOrigin}.
     *
     * @return The ticketOrigin.
     * @see    #ticketOrigin
     */
    @Override
    public Label getTicketOrigin() {
        return ticketOrigin;
    }
    
    /**
     * Setter for {@link #issueTypes}.
     *
     * @param value The issueTypes to set.
     * @see         #issueTypes
     */
    public void setIssueTypes(final Map<String, IssueType> value) {
        // Only issueTypes and ticketOrigin have setters, because importers fill them in after the
        // properties have been built.
        issueTypes = value;
    }
    
    /**
     * Setter for {@link #ticketOrigin}.
     *
     * @param value The ticketOrigin to set.
     * @see         #ticketOrigin
     */
    public void setTicketOrigin(final Label value) {
        ticketOrigin = value;
    }
    
}
