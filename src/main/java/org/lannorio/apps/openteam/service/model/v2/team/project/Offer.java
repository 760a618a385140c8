/*
 * Holds an offer entity: an offered date range, three document directories, and lists of project
 * phases and subprojects, all behind plain getters and setters. Two nested validators keep the
 * date range in order. Each is bound by name to one date attribute and compares the candidate
 * value with the other date currently stored on the object. A failure is returned as an
 * InvalidValueException instead of being thrown. The directory fields carry a FileValidator that
 * requires an existing directory. A Project holds one Offer in a single field and clones it when
 * the project is cloned.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.PathType;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.value.validation.InvalidValueException;

@Deprecated
public final class Offer
	extends AbstractUuidIdentifiedEntity
{
	@AttributeValidator(attributeName = PROPERTY_OFFERED_END)
	public static final class OfferedEndValidator
		implements IAttributeValidator<Offer>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Returns null when the candidate end is acceptable, and otherwise an
		 * InvalidValueException carrying the attribute's name. The value is cast to LocalDate, so
		 * a value of any other type fails with a ClassCastException.
		 */
		@Override
		public Throwable check(
			Offer object,
			IAttributeDefinition<Offer, ?> attributeDefinition,
			Object value)
		{
			Throwable result;

			result = null;
			// A null end, or an end with no start stored yet, is accepted because there is nothing
			// to compare against.
			if (value != null)
			{
				if (object.getOfferedStart() != null)
				{
					// isBefore is strict, so an end on the same day as the start passes and an end
					// one day before the start is rejected.
					if (((LocalDate) value).isBefore(object.getOfferedStart()))
					{
						result = new InvalidValueException(attributeDefinition.getName());
					}
				}
			}

			return result;
		}
	}

	/**
	 * Mirror of the end check: a start later than the stored end fails, and a start on the same
	 * day passes. Each check reads the other date as it is currently stored. When both dates move
	 * past the old end, a new start would be compared with the old end, so the end should be
	 * updated before the new start is validated.
	 */
	@AttributeValidator(attributeName = PROPERTY_OFFERED_START)
	public static final class OfferedStartValidator
		implements IAttributeValidator<Offer>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(
			Offer object,
			IAttributeDefinition<Offer, ?> attributeDefinition,
			Object value)
		{
			Throwable result;

			result = null;
			if (value != null)
			{
				if (object.getOfferedEnd() != null)
				{
					if (((LocalDate) value).isAfter(object.getOfferedEnd()))
					{
						result = new InvalidValueException(attributeDefinition.getName());
					}
				}
			}

			return result;
		}
	}

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_CALCULATION_DOCUMENTS = "calculationDocuments";
	public static final String PROPERTY_OFFER_DOCUMENTS = "offerDocuments";
	/**
	 * The validators above are bound to their attributes through these two strings, which match
	 * the offeredEnd and offeredStart field names.
	 */
	public static final String PROPERTY_OFFERED_END = "offeredEnd";
	public static final String PROPERTY_OFFERED_START = "offeredStart";
	public static final String PROPERTY_PROJECT_PHASES = "projectPhases";
	public static final String PROPERTY_QUALITY_ASSURANCE_DOCUMENTS = "qualityAssuranceDocuments";
	public static final String PROPERTY_SUBPROJECTS = "subprojects";

	/**
	 * When set, each of the three document locations must point to an existing directory rather
	 * than a file.
	 */
	@FileValidator(allowedPathType = PathType.Directory, mustExist = true)
	@Value(editable = true)
	private File calculationDocuments;

	@FileValidator(allowedPathType = PathType.Directory, mustExist = true)
	@Value(editable = true)
	private File offerDocuments;

	@Value(editable = true)
	private LocalDate offeredEnd;

	@Value(editable = true)
	private LocalDate offeredStart;

	@Relation(editable = true, referenceType = ProjectPhase.class, relationType = RelationType.OneToMany)
	private List<ProjectPhase> projectPhases;

	@FileValidator(allowedPathType = PathType.Directory, mustExist = true)
	@Value(editable = true)
	private File qualityAssuranceDocuments;

	@Relation(editable = true, referenceType = Subproject.class, relationType = RelationType.OneToMany)
	private List<Subproject> subprojects;

	/**
	 * Dates and File objects are assigned directly and shared with the clone. Both relation lists
	 * go through CollectionUtilities.createClone instead of having the original references
	 * assigned.
	 */
	@Override
	protected void completeClone(
		Object clone)
		throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((Offer) clone).calculationDocuments = this.calculationDocuments;
		((Offer) clone).offerDocuments = this.offerDocuments;
		((Offer) clone).offeredEnd = this.offeredEnd;
		((Offer) clone).offeredStart = this.offeredStart;
		((Offer) clone).projectPhases = CollectionUtilities.createClone(this.projectPhases);
		((Offer) clone).qualityAssuranceDocuments = this.qualityAssuranceDocuments;
		((Offer) clone).subprojects = CollectionUtilities.createClone(this.subprojects);
	}

	public File getCalculationDocuments()
	{
		return this.calculationDocuments;
	}

	public File getOfferDocuments()
	{
		return this.offerDocuments;
	}

	public LocalDate getOfferedEnd()
	{
		return this.offeredEnd;
	}

	public LocalDate getOfferedStart()
	{
		return this.offeredStart;
	}

	public List<ProjectPhase> getProjectPhases()
	{
		return this.projectPhases;
	}

	public File getQualityAssuranceDocuments()
	{
		return this.qualityAssuranceDocuments;
	}

	public List<Subproject> getSubprojects()
	{
		return this.subprojects;
	}

	public void setCalculationDocuments(
		File value)
	{
		this.calculationDocuments = value;
	}

	public void setOfferDocuments(
		File value)
	{
		this.offerDocuments = value;
	}

	public void setOfferedEnd(
		LocalDate value)
	{
		this.offeredEnd = value;
	}

	public void setOfferedStart(
		LocalDate value)
	{
		this.offeredStart = value;
	}

	public void setProjectPhases(
		List<ProjectPhase> value)
	{
		this.projectPhases = value;
	}

	public void setQualityAssuranceDocuments(
		File value)
	{
		this.qualityAssuranceDocuments = value;
	}

	public void setSubprojects(
		List<Subproject> value)
	{
		this.subprojects = value;
	}
}
