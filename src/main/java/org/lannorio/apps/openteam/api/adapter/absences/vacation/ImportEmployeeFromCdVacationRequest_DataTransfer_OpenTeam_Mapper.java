/*
 * Turns each CD vacation request employee record into a new Employee. The mapper class only wires
 * the types. createMapperDelegate returns a DefaultObjectMapper whose setAttributes lets the base
 * mapping run, then assigns a fresh id, the names, the personal identifier and the absences. Each
 * absence record becomes an Absence built from its type definition, stamped with the current UTC
 * time and given the record's start and end as a period.
 */
package org.lannorio.apps.openteam.api.adapter.absences.vacation;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

/**
 * The {@link ImportEmployeeFromCdVacationRequest_DataTransfer_OpenTeam_Mapper} class implements a mapper from CD vacation request to oasis (openTeam) employees.
 */
@Mapper(featureId = "import-employee-from-cd-vacation-request", sourceNamespaceType = DataTransferNamespace.class, destinationNamespaceType = OpenTeamV10Namespace.class)
public final class ImportEmployeeFromCdVacationRequest_DataTransfer_OpenTeam_Mapper
	extends AbstractMapper<Object, CdVacationRequestEmployeeDto, Employee, Object> {

	/**
	 * The default serial version UID.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * The {@link ImportEmployeeFromCdVacationRequest_DataTransfer_OpenTeam_Mapper} class constructor.
	 *
	 * @param context The context.
	 *
	 * @throws IllegalArgumentException Should the context is <code>null</code>.
	 */
	public ImportEmployeeFromCdVacationRequest_DataTransfer_OpenTeam_Mapper(final IContext context)
		throws IllegalArgumentException {

		// The source type is CdVacationRequestEmployeeDto and the destination is Employee. The two
		// Object.class arguments match the two Object type parameters, and the mapping below reads
		// neither.
		super(Object.class, context, CdVacationRequestEmployeeDto.class, Employee.class, Object.class, false);

	}


	@Override
	protected IObjectMapper<CdVacationRequestEmployeeDto, Employee, Object> createMapperDelegate(final IContext context, final Class<CdVacationRequestEmployeeDto> sourceObjectType, final Class<Employee> destinationObjectType, final Class<Object> parametersType)
		throws IllegalArgumentException {

		return
			new DefaultObjectMapper<CdVacationRequestEmployeeDto, Employee, Object>(context, CdVacationRequestEmployeeDto.class, Employee.class, false) {

				/**
				 * The default serial version UID.
				 */
				private static final long serialVersionUID = 1L;


				@Override
				protected void setAttributes(final CdVacationRequestEmployeeDto sourceObject, final Employee destinationObject, final long objectIndex, final Object mappingParameters)
					throws IllegalArgumentException, IOException {

					// The base mapping runs first, so the assignments below decide these
					// attributes whatever it set.
					super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

					// A random id is drawn on every mapping, so mapping the same record twice
					// gives two Employees with different ids.
					destinationObject.setId(UUID.randomUUID());
					// This is null when the record's absences are null or empty, because
					// toAbsences then returns its initial null.
					destinationObject.setAbsences(this.toAbsences(sourceObject.getAbsences()));
					destinationObject.setFirstName(sourceObject.getFirstName());
					destinationObject.setPersonalIdentifier(sourceObject.getPersonalIdentifier());
					destinationObject.setSurname(sourceObject.getSurname());
				}


				private Absence toAbsence(final TypeDefinition<Absence> typeDefinition, final CdVacationRequestAbsenceDto value) {

					Absence result;
					// A null entry maps to null, which is passed on to addItems as it is.
					if (value == null) {
						result = null;
					} else {
						result = typeDefinition.createInstance(true, true);

						// The creation date is the moment of mapping, not a value from the sheet.
						result.setCreationDate(this.context.getTimer().getCurrentUtcTimestamp());
						// The period comes straight from the record's start and end.
						CalendarV3Utilities.addPeriod(this.context, result, value.getStart(), value.getEnd());
					}
					return result;
				}


				private List<Absence> toAbsences(final Collection<CdVacationRequestAbsenceDto> values) {

					List<Absence> result = null;
					if (CollectionUtilities.hasContent(values)) {
						// Looked up once per employee and reused for every absence in the list.
						TypeDefinition<Absence> typeDefinition = this.context.getTypeContext().getTypeDefinition(Absence.class);

						for (CdVacationRequestAbsenceDto absence : values) {
							// addItems receives the current list, which is null before the first
							// item, and its return value is kept as the list.
							result = CollectionUtilities.addItems(result, this.toAbsence(typeDefinition, absence));
						}
					}
					return result;
				}
			};
	}
}
