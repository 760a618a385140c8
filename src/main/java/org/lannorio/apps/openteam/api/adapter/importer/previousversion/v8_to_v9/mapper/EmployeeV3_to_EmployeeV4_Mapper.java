package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.organization.resource.Employee;
import org.lannorio.models.business.v4.organization.resource.OrganizationPosition;

/**
 * Class {@link EmployeeV3_to_EmployeeV4_Mapper}
 */
public final class EmployeeV3_to_EmployeeV4_Mapper extends AbstractEntityV8_to_EntityV9_Mapper<
        Employee, org.lannorio.models.business.v4.organization.resource.Employee> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link EmployeeV3_to_EmployeeV4_Mapper} instance
     * @param context The context to use
     * @throws IllegalArgumentException If <var>context</var> is <var>null</var>
     */
    public EmployeeV3_to_EmployeeV4_Mapper(IContext context)
            throws IllegalArgumentException {
        // false means initialization runs here, in the constructor. The source and destination
        // types are fixed to the v3 and v4 employee classes.
        super(context, Employee.class, org.lannorio.models.business.v4.organization.resource.Employee.class, false);
    }

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see AbstractMapper#setAttributes(Object, Object, IMappingParameters)
     */
    @Override
    protected void setAttributes(Employee sourceObject,
            org.lannorio.models.business.v4.organization.resource.Employee destinationObject,
            V8_toV9MappingContext mappingParameters)
            throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        // Absences, birthday, events, external flag, names, gender, identifier, presences and the
        // holiday calendar are assigned directly from the v3 employee, without any conversion.
        destinationObject.setAbsences(sourceObject.getAbsences());
        destinationObject.setBirthday(sourceObject.getBirthday());
        destinationObject.setEmployeeEvents(sourceObject.getEmployeeEvents());
        destinationObject.setExternal(sourceObject.isExternal());
        destinationObject.setFirstName(sourceObject.getFirstName());
        destinationObject.setGender(sourceObject.getGender());
        // The position is passed through mapEnumValue instead of being assigned, because the
        // destination takes the v4 OrganizationPosition enum.
        destinationObject.setOrganizationPosition(this.mapEnumValue(
                OrganizationPosition.class,
                sourceObject.getOrganizationPosition()));
        destinationObject.setPersonalIdentifier(sourceObject.getPersonalIdentifier());
        destinationObject.setPresences(sourceObject.getPresences());
        destinationObject.setSiteHolidayCalendar(sourceObject.getSiteHolidayCalendar());

        // Skills are the only employee member converted through a nested mapper. A new skill
        // mapper builds the v4 list.
        destinationObject.setSkills(mapToListRelation(new SkillV3_to_SkillV4Mapper(this.context),
                null, null,
                mappingParameters, sourceObject.getSkills()));

        destinationObject.setSurname(sourceObject.getSurname());
        destinationObject.setTitle(sourceObject.getTitle());
    }
}
