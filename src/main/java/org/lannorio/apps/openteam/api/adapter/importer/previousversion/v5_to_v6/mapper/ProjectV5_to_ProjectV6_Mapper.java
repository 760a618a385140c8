/*
 * Converts a version 5 project into a version 6 project during import from the older format.
 * setAttributes runs the inherited attribute mapping first, then copies the plain fields. It
 * translates category and state through toCategory and toState, and hands project phases and
 * subprojects to their own element mappers via mapProjectPhases and mapSubprojects. The same
 * mapping context is passed down to every nested mapper, and the owning customer comes from the
 * context's parent object rather than from the source project.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.team.project.Project;
import org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v5.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v6.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v6.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v6.team.project.ProjectState;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.value.UnsupportedOptionException;

/**
 * The application context given to the constructor is what this.context holds, and it is handed to
 * each nested phase and subproject mapper.
 */
public final class ProjectV5_to_ProjectV6_Mapper
	extends AbstractEntityV5_to_EntityV6_Mapper<Project, org.lannorio.apps.openteam.service.model.v6.team.project.Project>
{
   private static final long serialVersionUID = 1L;

   public ProjectV5_to_ProjectV6_Mapper(IContext context)
      throws IllegalArgumentException
   {
      super(context, Project.class, org.lannorio.apps.openteam.service.model.v6.team.project.Project.class, false);
   }

   /**
    * Maps each v5 phase in order with a single ProjectPhase mapper, which the try block closes
    * after the loop. result starts null and grows through CollectionUtilities.addItems, so when
    * hasContent reports no items the method returns null rather than an empty list. An IOException
    * from any element aborts the whole list.
    */
   private List<org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase> mapProjectPhases(List<ProjectPhase> values, V5_toV6MappingContext mappingParameters)
      throws IllegalArgumentException, IOException
   {
      List<org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase> result = null;

      if (CollectionUtilities.hasContent(values))
      {
         try (IMapper<?, ProjectPhase, org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase, V5_toV6MappingContext> mapper = new ProjectPhaseV5_to_ProjectPhaseV6_Mapper(this.context))
         {
            for (ProjectPhase value : values)
            {
               result = CollectionUtilities.addItems(result, mapper.map(value, mappingParameters));
            }
         }
      }

      return result;
   }

   /**
    * Follows the same pattern as mapProjectPhases for subprojects: one
    * SubprojectV5_to_SubprojectV6_Mapper serves every element, and input without content gives
    * null.
    */
   private List<org.lannorio.apps.openteam.service.model.v6.team.project.Subproject> mapSubprojects(List<Subproject> values, V5_toV6MappingContext mappingParameters)
      throws IllegalArgumentException, IOException
   {
      List<org.lannorio.apps.openteam.service.model.v6.team.project.Subproject> result = null;

      if (CollectionUtilities.hasContent(values))
      {
         try (IMapper<?, Subproject, org.lannorio.apps.openteam.service.model.v6.team.project.Subproject, V5_toV6MappingContext> mapper = new SubprojectV5_to_SubprojectV6_Mapper(this.context))
         {
            for (Subproject value : values)
            {
               result = CollectionUtilities.addItems(result, mapper.map(value, mappingParameters));
            }
         }
      }

      return result;
   }

   /**
    * Converts the source object into the destination object.
    *
    * @param sourceObject The object to read from.
    * @param destinationObject The object to write to.
    * @throws IllegalArgumentException In case of illegal parameter values.
    * @throws IOException In case of I/O errors.
    */
   @Override
   protected void setAttributes(Project sourceObject,
                                org.lannorio.apps.openteam.service.model.v6.team.project.Project destinationObject,
                                V5_toV6MappingContext mappingParameters)
      throws IllegalArgumentException, IOException
   {
      // Inherited attributes are set before the project-specific ones, so the fields below are
      // written over whatever the base mapping filled in.
      super.setAttributes(sourceObject, destinationObject, mappingParameters);

      destinationObject.setAbbreviation(sourceObject.getAbbreviation());
      destinationObject.setCategory(this.toCategory(sourceObject.getCategory(), mappingParameters));
      // The customer is not read from the source project. Instead the context's parent object is
      // cast to the v6 Customer, so running this mapper while the parent is of another type fails
      // with a ClassCastException.
      destinationObject.setCustomer((Customer) this.getParentObject(mappingParameters));
      destinationObject.setName(sourceObject.getName());
      destinationObject.setOfferDocumentFiling(sourceObject.getOfferDocumentFiling());
      destinationObject.setOfferedEnd(sourceObject.getOfferedEnd());
      destinationObject.setOfferedStart(sourceObject.getOfferedStart());
      destinationObject.setOfferNumber(sourceObject.getOfferNumber());
      destinationObject.setOrderNumber(sourceObject.getOrderNumber());
      // A project mapped here is always given no parent subproject, whatever the source held.
      destinationObject.setParentSubProject(null);
      destinationObject.setProjectDocumentFiling(sourceObject.getProjectDocumentFiling());
      // Project events are passed across as they are, with no per-element mapping, unlike phases
      // and subprojects.
      destinationObject.setProjectEvents(sourceObject.getProjectEvents());
      destinationObject.setProjectPhases(this.mapProjectPhases(sourceObject.getProjectPhases(), mappingParameters));
      destinationObject.setState(this.toState(sourceObject.getState(), mappingParameters));
      destinationObject.setSubprojects(this.mapSubprojects(sourceObject.getSubprojects(), mappingParameters));
      destinationObject.setTrackingSystemId(sourceObject.getTrackingSystemId());
   }

   /**
    * Translates by constant name, so v5 Maintenance becomes v6 Maintenance. A null category stays
    * null, and a v5 constant not listed in the switch raises UnsupportedOptionException instead of
    * being dropped.
    */
   private ProjectCategory toCategory(org.lannorio.apps.openteam.service.model.v5.team.project.ProjectCategory value, V5_toV6MappingContext mappingParameters)
      throws IllegalArgumentException
   {
      ProjectCategory result;

      if (value == null)
      {
         result = null;
      }
      else switch (value)
      {
         case CustomerProject: result = ProjectCategory.CustomerProject; break;
         case Maintenance: result = ProjectCategory.Maintenance; break;
         case ProductDevelopment: result = ProjectCategory.ProductDevelopment; break;
         case UpgradeService: result = ProjectCategory.UpgradeService; break;
         case Warranty: result = ProjectCategory.Warranty; break;
         default: throw new UnsupportedOptionException(value);
      }

      return result;
   }

   /**
    * Works like toCategory over the eight listed states: null passes through as null, and any
    * other v5 state throws UnsupportedOptionException.
    */
   private ProjectState toState(org.lannorio.apps.openteam.service.model.v5.team.project.ProjectState value, V5_toV6MappingContext mappingParameters)
      throws IllegalArgumentException
   {
      ProjectState result;

      if (value == null)
      {
         result = null;
      }
      else switch (value)
      {
         case Accepted: result = ProjectState.Accepted; break;
         case Active: result = ProjectState.Active; break;
         case Commissioned: result = ProjectState.Commissioned; break;
         case Completed: result = ProjectState.Completed; break;
         case InPlanning: result = ProjectState.InPlanning; break;
         case InPreparation: result = ProjectState.InPreparation; break;
         case Offered: result = ProjectState.Offered; break;
         case Rejected: result = ProjectState.Rejected; break;
         default: throw new UnsupportedOptionException(value);
      }

      return result;
   }

}
