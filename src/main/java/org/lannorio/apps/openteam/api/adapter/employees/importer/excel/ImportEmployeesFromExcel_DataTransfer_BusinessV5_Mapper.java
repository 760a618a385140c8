/*
 * Converts each EmployeesFromExcelDto row into a BusinessV5 Employee for the Excel import feature.
 * The framework asks createMapperDelegate for an object mapper, and its map method builds the
 * employee by calling the private helpers: the name column is split into first name and surname,
 * the FTE becomes a percentage availability, and the entry and exit dates become one Presence. A
 * single UTC timestamp taken at the start of each map call is the creation date of both the
 * employee and its presence. Fields the spreadsheet has no column for are set to null explicitly.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.excel;

import java.io.IOException;
import java.sql.Timestamp;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.models.business.v5.BusinessV5Namespace;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.presence.Presence;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Pair;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

@Mapper(
    featureId = "import-employees-from-excel",
    sourceNamespaceType = DataTransferNamespace.class,
    destinationNamespaceType = BusinessV5Namespace.class)
public final class ImportEmployeesFromExcel_DataTransfer_BusinessV5_Mapper
    extends
    AbstractMapper<Object, EmployeesFromExcelDto, Employee, Object>
{
    private static final long serialVersionUID = 1L;

    /**
     * Splits "Surname, First name"; used as a regular expression by String.split, which treats
     * these two characters literally.
     */
    private static final String NACHNAME_VORNAME_DIVIDER = ", ";

    public ImportEmployeesFromExcel_DataTransfer_BusinessV5_Mapper(IContext context)
        throws IllegalArgumentException
    {
        super(
            Object.class,
            context,
            EmployeesFromExcelDto.class,
            Employee.class,
            Object.class,
            false);

    }

    @Override
    protected IObjectMapper<EmployeesFromExcelDto, Employee, Object> createMapperDelegate(
        IContext context,
        Class<EmployeesFromExcelDto> sourceObjectType,
        Class<Employee> destinationObjectType,
        Class<Object> parametersType)
        throws IllegalArgumentException
    {
        // The anonymous subclass replaces default field copying with explicit construction, since
        // the row and the employee share no property names.
        return new DefaultObjectMapper<EmployeesFromExcelDto, Employee, Object>(
            context,
            EmployeesFromExcelDto.class,
            Employee.class,
            false) {

            private static final long serialVersionUID = 1L;

            @Override
            public Employee map(
                EmployeesFromExcelDto sourceObject,
                long objectIndex,
                Object mappingParameters)
                throws IllegalArgumentException,
                    IOException
            {
                // Read once, so the employee and its presence get the same creation date.
                Timestamp creationDate = super.context.getTimer().getCurrentUtcTimestamp();
                Pair<String,String> nachnameVorname =
                    ImportEmployeesFromExcel_DataTransfer_BusinessV5_Mapper.this.toFirstAndSurname(
                        sourceObject.getNachnameVorname());

                Employee result = super.context
                    .getTypeContext()
                    .getTypeDefinition(Employee.class)
                    .createInstance(
                        true,
                        true);
                result.setCreationDate(creationDate);
                // Each property without a spreadsheet column is nulled explicitly rather than left
                // to whatever the created instance holds.
                result.setAbsences(null);
                result.setBirthday(null);
                result.setEmployeeEvents(null);
                result.setExternal(null);
                result.setFirstName(nachnameVorname.getPrimary());
                result.setGender(null);
                result.setOrganizationPosition(null);
                // The numeric personal number becomes the employee's textual identifier.
                result.setPersonalIdentifier(ValueUtilities.toString(sourceObject.getPersonalnummer()));
                // The list has exactly one element, the presence; a row without entry date gives
                // no list, as a relation of the model takes no null items.
                Presence presence =
                        ImportEmployeesFromExcel_DataTransfer_BusinessV5_Mapper.this.toPresence(
                            creationDate,
                            sourceObject.getEintrittsdatum(),
                            sourceObject.getArbeitsverhaeltnisAustritt(),
                            ImportEmployeesFromExcel_DataTransfer_BusinessV5_Mapper.this.toAvailability(sourceObject.getFte()));
                result.setPresences(presence == null ? null : CollectionUtilities.toList(presence));
                result.setSiteHolidayCalendar(null);
                result.setSkills(null);
                result.setSurname(nachnameVorname.getSecondary());
                result.setTitle(null);

                return result;
            }
        };
    }

    /**
     * Splits at ", " and returns first name as primary and surname as secondary: "Doe, Jane" gives
     * (Jane, Doe), "Doe" alone gives (null, Doe), and "Doe, Jane, X" keeps only the first two
     * parts. A null or blank input returns null instead of a pair.
     */
    private Pair<String, String> toFirstAndSurname(String nachnameVorname) {
        Pair<String, String> result;
        if (StringUtilities.hasContent(nachnameVorname) == false) {
            result = null;
        }
        else {
            String[] nachnameAndVorname = nachnameVorname.split(NACHNAME_VORNAME_DIVIDER);
            if (nachnameAndVorname.length == 1) {
                result = new Pair<String, String>(
                    null,
                    nachnameAndVorname[0]);
            }
            else {
                result = new Pair<String, String>(
                    nachnameAndVorname[1],
                    nachnameAndVorname[0]);
            }
        }
        return result;
    }

    /**
     * Maps FTE to a percentage: null gives 100, values are clamped to 0..1, zero gives 100, and
     * otherwise the result is rounded, so 0.5 gives 50, 0.755 gives 76 and 1.2 gives 100. The
     * result never exceeds 100, so the byte cast cannot overflow.
     */
    private byte toAvailability(Float availabilitiy) {
        byte result;
        if (availabilitiy == null) {
            result = 100;
        }
        else {
            float value = ValueUtilities.toFloat(availabilitiy);
            value = ValueUtilities.limitToInterval(
                value,
                0F,
                1F);
            // an FTE of zero counts as full availability
            result = (byte)Math.round(value == 0 ? 100F : value * 100);
        }
        return result;
    }

    /**
     * Builds the single presence for a row, or returns null when no entry date exists; the
     * availability is passed in already converted by toAvailability.
     */
    private Presence toPresence(
        Timestamp creationDate,
        LocalDate eintrittsdatum,
        LocalDate arbeitsverhaeltnisAustritt,
        byte availability)
    {
        Presence result;
        if (eintrittsdatum == null) {
            // no presence yet
            result = null;
        }
        else {
            result = super.context
                .getTypeContext()
                .getTypeDefinition(Presence.class)
                .createInstance(
                    true,
                    true);
            result.setCreationDate(creationDate);
            result.setAvailability(availability);
            // The period runs from the entry date to the exit date, or to
            // DateDefaults.MAX_LOCAL_DATE when no exit is given, so a current employee's presence
            // stays open-ended.
            CalendarV3Utilities.addPeriod(
                super.context,
                result,
                eintrittsdatum,
                arbeitsverhaeltnisAustritt == null ? DateDefaults.MAX_LOCAL_DATE : arbeitsverhaeltnisAustritt);
        }
        return result;
    }
}
