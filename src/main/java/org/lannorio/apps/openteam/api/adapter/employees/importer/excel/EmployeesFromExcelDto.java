/*
 * Carries one employee row read from an Excel export, one field per column, where each @Value
 * alternateName is the column header text the row reader matches. Validator annotations say how
 * cell text becomes typed values, such as US-style dates and comma-decimal FTE numbers. The nested
 * builder assigns the private fields directly, and getters are the only read path, used by the
 * mapper to build an Employee. The PROPERTY_ constants repeat the field names as strings.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.excel;

import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

/**
 * The suppression covers literal numbers in validator annotations, such as minLength = 1 on the
 * name column.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class EmployeesFromExcelDto
    implements
    IModelObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Each constant equals its field's name exactly, so renaming a field without updating the
     * matching constant breaks any lookup by property name.
     */
    public static final String PROPERTY_ARBEITSVERHAELTNIS_AUSTRITT = "arbeitsverhaeltnisAustritt";
    public static final String PROPERTY_EINTRITTSDATUM = "eintrittsdatum";
    public static final String PROPERTY_FTE = "fte";
    public static final String PROPERTY_KOSTENSTELLE = "kostenstelle";
    public static final String PROPERTY_MANAGING_LEVEL = "managingLevel";
    public static final String PROPERTY_NACHNAME_VORNAME = "nachnameVorname";
    public static final String PROPERTY_ORGANISATION = "organisation";
    public static final String PROPERTY_PERSONAL_STATUS = "personalStatus";
    public static final String PROPERTY_PERSONALNUMMER = "personalnummer";
    public static final String PROPERTY_STANDORT = "standort";
    public static final String PROPERTY_STELLE = "stelle";
    public static final String PROPERTY_VORGESETZTE = "vorgesetzte";

    /**
     * Dates are read month first, so a cell "3/7/21" becomes the 7th of March, not the 3rd of
     * July, with a two-digit year.
     */
    @LocalDateValidator(pattern = "M/d/yy")
    @Value(alternateName = "Arbeitsverhältnis Austritt")
    private LocalDate arbeitsverhaeltnisAustritt;
    @LocalDateValidator(
        pattern = "M/d/yy")
    @Value(alternateName = "Eintrittsdatum")
    private LocalDate eintrittsdatum;
    /**
     * FTE cells use a comma for decimals and a dot for thousands, so "0,5" parses to 0.5 and
     * "1.000,5" to 1000.5.
     */
    @FloatValidator(decimalSeparator = ',', thousandsSeparator = '.')
    @Value(alternateName = "FTE")
    private Float fte;
    @Value(alternateName = "Kostenstelle")
    private String kostenstelle;
    @Value(alternateName = "Managing Level")
    private String managingLevel;
    /**
     * The name column is the only one declared non-nullable with a minimum length, and the mapper
     * splits it at ", " into surname and first name.
     */
    @StringValidator(minLength = 1)
    @Value(alternateName = "Nachname, Vorname (Link Personal)",
        nullable = false)
    private String nachnameVorname;
    @Value(alternateName = "Organisation")
    private String organisation;
    @Value(alternateName = "Personal Status")
    private String personalStatus;
    /**
     * Kept as a number here and turned into text only when the mapper sets the employee's personal
     * identifier.
     */
    @Value(alternateName = "Personalnummer")
    private Integer personalnummer;
    @Value(alternateName = "Standort")
    private String standort;
    @Value(alternateName = "Stelle")
    private String stelle;
    @Value(alternateName = "Vorgesetzte")
    private String vorgesetzte;

    /**
     * Returns the same instance instead of a copy, so a clone shares every field value with its
     * original.
     */
    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public Object clone() {
        return this;
    }

    public LocalDate getArbeitsverhaeltnisAustritt() {
        return this.arbeitsverhaeltnisAustritt;
    }

    public LocalDate getEintrittsdatum() {
        return this.eintrittsdatum;
    }

    public Float getFte() {
        return this.fte;
    }

    public String getKostenstelle() {
        return this.kostenstelle;
    }

    public String getManagingLevel() {
        return this.managingLevel;
    }

    public String getNachnameVorname() {
        return this.nachnameVorname;
    }

    public String getOrganisation() {
        return this.organisation;
    }

    public String getPersonalStatus() {
        return this.personalStatus;
    }

    public Integer getPersonalnummer() {
        return this.personalnummer;
    }

    public String getStandort() {
        return this.standort;
    }

    public String getStelle() {
        return this.stelle;
    }

    public String getVorgesetzte() {
        return this.vorgesetzte;
    }

    /**
     * AbstractBuilder is given the DTO class and exposes the instance being filled; each
     * with-method writes one field and returns the builder so calls can be chained.
     */
    public static final class EmployeesFromExcelDtoBuilder
        extends
        AbstractBuilder<EmployeesFromExcelDto, EmployeesFromExcelDtoBuilder>
    {
        public EmployeesFromExcelDtoBuilder() {
            super(EmployeesFromExcelDto.class);
        }

        public EmployeesFromExcelDtoBuilder withArbeitsverhaeltnisAustritt(LocalDate value) {
            this.instance.arbeitsverhaeltnisAustritt = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withEintrittsdatum(LocalDate value) {
            this.instance.eintrittsdatum = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withFte(Float value) {
            this.instance.fte = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withKostenstelle(String value) {
            this.instance.kostenstelle = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withManagingLevel(String value) {
            this.instance.managingLevel = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withNachnameVorname(String value)
            throws IllegalArgumentException
        {
            // Only the name setter checks its input, with a minimum length of 1, matching the
            // field's annotations; an invalid value ends in IllegalArgumentException before the
            // field is touched.
            Assertions.assertMatches("value", value, false, 1, Integer.MAX_VALUE);

            this.instance.nachnameVorname = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withOrganisation(String value) {
            this.instance.organisation = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withPersonalStatus(String value) {
            this.instance.personalStatus = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withPersonalnummer(Integer value) {
            this.instance.personalnummer = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withStandort(String value) {
            this.instance.standort = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withStelle(String value) {
            this.instance.stelle = value;
            return this.thisBuilder();
        }

        public EmployeesFromExcelDtoBuilder withVorgesetzte(String value) {
            this.instance.vorgesetzte = value;
            return this.thisBuilder();
        }
    }
}
