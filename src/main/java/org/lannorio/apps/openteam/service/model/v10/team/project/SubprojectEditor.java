/*
 * A dialog editor for Subproject entities, whose nested controller supplies the planning
 * behaviour. The controller builds new subprojects with a default planned period, ties the OK
 * command to validation, and decides whether planning is complete from a ProjectState through
 * ModelUtilities. The editor itself only names its entity type and controller class for the
 * superclass.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.time.LocalDate;

import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.models.business.v5.planning.AbstractTrackedPlanPeriodEditorController;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

public final class SubprojectEditor
    extends AbstractDialogBasedEntityEditor<Subproject, Void, SubprojectEditor.SubprojectEditorController> {

    public static final class SubprojectEditorController
        extends AbstractTrackedPlanPeriodEditorController<Subproject, Void, ProjectState> {

        public SubprojectEditorController(
            IUIContext context,
            IViewFactory viewFactory,
            IController owner )
            throws IllegalArgumentException {
            super( context, viewFactory, Subproject.class, owner, false );
        }

        /**
         * Creates a new subproject planned from tomorrow to eight days from now.
         */
        @Override
        protected Subproject createInitialEntity(
            IUIContext context ) {

            // The date comes from the context timer, not the system clock. If today is day D, the
            // new subproject is planned from D+1 to D+8.
            LocalDate now = context.getTimer().getCurrentLocalDate();
            TypeDefinition<Subproject> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
            // The instance is created through the type definition of entityType rather than with
            // new.
            Subproject result = typeDefinition.createInstance(true, true);
            result.setPlannedPeriod(new LocalDatePeriod(
                now.plusDays(1),
                now.plusDays(8) ));

            return result;
        }

        @Override
        protected void refreshCommandStates(
            IUIContext context,
            IView view ) {

            super.refreshCommandStates(context, view);
            // This runs after the superclass refresh, so if that refresh also sets 'ok', the
            // validation result is what remains. OK is enabled only while the entity validates.
            setCommandState("ok", getValidation().isValid());
        }

        @Override
        protected Boolean isPlanningCompleted(
            ProjectState state )
        {
            // The return type is Boolean, so whatever ModelUtilities returns, including null,
            // passes through unchanged.
            return ModelUtilities.isPlanningCompleted(state);
        }
    }

    public SubprojectEditor(
        IUIContext context )
        throws IllegalArgumentException {
        super(context, Subproject.class, SubprojectEditorController.class);
    }
}
