package org.lannorio.apps.openteam.service.model.v1.team.project;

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
public final class Offer extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_CALCULATION_DOCUMENTS = "calculationDocuments";
	
	public static final String PROPERTY_OFFER_DOCUMENTS = "offerDocuments";
	
	public static final String PROPERTY_OFFERED_END = "offeredEnd";
	
	public static final String PROPERTY_OFFERED_START = "offeredStart";
	
	public static final String PROPERTY_PROJECT_PHASES = "projectPhases";
	
	public static final String PROPERTY_QUALITY_ASSURANCE_DOCUMENTS = "qualityAssuranceDocuments";
	
	public static final String PROPERTY_SUBPROJECTS = "subprojects";
	
	/**
	 * The path must point to an existing directory. A regular file or a missing path fails this
	 * validator. offerDocuments and qualityAssuranceDocuments carry the same rule.
	 */
	@FileValidator(allowedPathType = PathType.Directory,
		mustExist = true)
	@Value(editable = true)
	private File calculationDocuments;
	
	@FileValidator(allowedPathType = PathType.Directory,
		mustExist = true)
	@Value(editable = true)
	private File offerDocuments;
	
	/**
	 * The offered end and start are checked against each other by OfferedEndValidator and
	 * OfferedStartValidator below.
	 */
	@Value(editable = true)
	private LocalDate offeredEnd;
	
	@Value(editable = true)
	private LocalDate offeredStart;
	
	@Relation(
		editable = true,
		referenceType = ProjectPhase.class,
		relationType = RelationType.OneToMany)
	private List<ProjectPhase> projectPhases;
	
	@FileValidator(allowedPathType = PathType.Directory,
		mustExist = true)
	@Value(editable = true)
	private File qualityAssuranceDocuments;
	
	@Relation(
		editable = true,
		referenceType = Subproject.class,
		relationType = RelationType.OneToMany)
	private List<Subproject> subprojects;
	
	@Override
	protected void completeClone(
		final Object clone)
		throws CloneNotSupportedException
	{
		// File and LocalDate are immutable, so those fields are shared with the clone. Only the
		// two lists go through CollectionUtilities.createClone.
		super.completeClone(clone);
		((Offer) clone).calculationDocuments = calculationDocuments;
		((Offer) clone).offerDocuments = offerDocuments;
		((Offer) clone).offeredEnd = offeredEnd;
		((Offer) clone).offeredStart = offeredStart;
		((Offer) clone).projectPhases = CollectionUtilities.createClone(projectPhases);
		((Offer) clone).qualityAssuranceDocuments = qualityAssuranceDocuments;
		((Offer) clone).subprojects = CollectionUtilities.createClone(subprojects);
	}
	
	/**
	 * Gets calculationDocuments
	 *
	 * @return value of {@linkplain Offer#calculationDocuments}.
	 */
	public File getCalculationDocuments()
	{
		return calculationDocuments;
	}
	
	/**
	 * Gets offerDocuments
	 *
	 * @return value of {@linkplain Offer#offerDocuments}.
	 */
	public File getOfferDocuments()
	{
		return offerDocuments;
	}
	
	/**
	 * Gets offeredEnd
	 *
	 * @return value of {@linkplain Offer#offeredEnd}.
	 */
	public LocalDate getOfferedEnd()
	{
		return offeredEnd;
	}
	
	/**
	 * Gets offeredStart
	 *
	 * @return value of {@linkplain Offer#offeredStart}.
	 */
	public LocalDate getOfferedStart()
	{
		return offeredStart;
	}
	
	/**
	 * Gets projectPhases
	 *
	 * @return value of {@linkplain Offer#projectPhases}.
	 */
	public List<ProjectPhase> getProjectPhases()
	{
		return projectPhases;
	}
	
	/**
	 * Gets qualityAssuranceDocuments
	 *
	 * @return value of {@linkplain Offer#qualityAssuranceDocuments}.
	 */
	public File getQualityAssuranceDocuments()
	{
		return qualityAssuranceDocuments;
	}
	
	/**
	 * Gets subprojects
	 *
	 * @return value of {@linkplain Offer#subprojects}.
	 */
	public List<Subproject> getSubprojects()
	{
		return subprojects;
	}
	
	/**
	 * Sets calculationDocuments to the specified value.
	 *
	 * @param value
	 * New value of calculationDocuments.
	 */
	public void setCalculationDocuments(
		final File value)
	{
		calculationDocuments = value;
	}
	
	/**
	 * Sets offerDocuments to the specified value.
	 *
	 * @param value
	 * New value of offerDocuments.
	 */
	public void setOfferDocuments(
		final File value)
	{
		offerDocuments = value;
	}
	
	/**
	 * Sets offeredEnd to the specified value.
	 *
	 * @param value
	 * New value of offeredEnd.
	 */
	public void setOfferedEnd(
		final LocalDate value)
	{
		offeredEnd = value;
	}
	
	/**
	 * Sets offeredStart to the specified value.
	 *
	 * @param value
	 * New value of offeredStart.
	 */
	public void setOfferedStart(
		final LocalDate value)
	{
		offeredStart = value;
	}
	
	/**
	 * Sets projectPhases to the specified value.
	 *
	 * @param value
	 * New value of projectPhases.
	 */
	public void setProjectPhases(
		final List<ProjectPhase> value)
	{
		projectPhases = value;
	}
	
	/**
	 * Sets qualityAssuranceDocuments to the specified value.
	 *
	 * @param value
	 * New value of qualityAssuranceDocuments.
	 */
	public void setQualityAssuranceDocuments(
		final File value)
	{
		qualityAssuranceDocuments = value;
	}
	
	/**
	 * Sets subprojects to the specified value.
	 *
	 * @param value
	 * New value of subprojects.
	 */
	public void setSubprojects(
		final List<Subproject> value)
	{
		subprojects = value;
	}
	
	/**
	 * Rejects an offered start that lies after the offered end.
	 */
	@AttributeValidator(attributeName = PROPERTY_OFFERED_START)
	public static final class OfferedStartValidator implements IAttributeValidator<Offer>
	{
		private static final long serialVersionUID = 1L;
		
		@Override
		public Throwable check(
			final Offer object,
			final IAttributeDefinition<Offer, ?> attributeDefinition,
			final Object value)
		{
			Throwable result = null;
			// The new start is compared with the end stored on the object, not with an end being
			// set in the same step. Moving both dates past the current end only works if the end
			// is changed first. A null start or a missing end passes, and equal dates pass.
			// Returning null means the value is valid.
			if ((value != null) && (object.getOfferedEnd() != null) && ((LocalDate) value).isAfter(object.getOfferedEnd()))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}
	
	/**
	 * Rejects an offered end that lies before the offered start.
	 */
	@AttributeValidator(attributeName = PROPERTY_OFFERED_END)
	public static final class OfferedEndValidator implements IAttributeValidator<Offer>
	{
		private static final long serialVersionUID = 1L;
		
		@Override
		public Throwable check(
			final Offer object,
			final IAttributeDefinition<Offer, ?> attributeDefinition,
			final Object value)
		{
			Throwable result = null;
			// This mirrors OfferedStartValidator. A start on the 10th with a new end on the 9th is
			// rejected, while an end on the 10th passes. A value that isn't a LocalDate makes the
			// cast throw.
			if ((value != null) && (object.getOfferedStart() != null) && ((LocalDate) value).isBefore(object.getOfferedStart()))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}
}
