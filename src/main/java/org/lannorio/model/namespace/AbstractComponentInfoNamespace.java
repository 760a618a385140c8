package org.lannorio.model.namespace;

import java.net.URI;

import org.lannorio.CoreDefaults;
import org.lannorio.component.ComponentUtilities;
import org.lannorio.component.IComponentId;
import org.lannorio.component.IComponentInfo;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.DistributionLayer;
import org.lannorio.component.naming.ServiceComponentLayer;
import org.lannorio.net.NetUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * The abstract {@link Namespace Namespace} for {@link IComponentInfo IComponentInfo}
 * classes.
 */
public abstract class AbstractComponentInfoNamespace extends Namespace {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/** @see AbstractComponentInfoNamespace#getComponentKey() */
	private String componentKey;

	/** @see AbstractComponentInfoNamespace#getComponentName() */
	private String componentName;

	/** @see AbstractComponentInfoNamespace#getComponentShortKey() */
	private String componentShortKey;


	/**
	 * Create a new instance of the abstract Namespace for IComponentInfo classes.
	 * 
	 * @param componentClassification A not {@code null} classification of the
	 *   related component.
	 * @param componentInfoType A not {@code null} type informing about the related
	 *   component.
	 * @param test Becomes set to {@code true}, if the related component is a test
	 *   exclusively.
	 * @param distributionLayer The also potentially {@code null} distribution layer
	 *   of the related component (optional as neglected by services).
	 * @param serviceComponentLayer The also potentially {@code null} service
	 *   component layer of the related component (optional as neglected by services).
	 * @param modelSupplement The also potentially {@code null} model supplement of
	 *   the related component.
	 * @param versionNumber A value greater zero for the current version number
	 *   of the related component.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 * 
	 * @see AbstractComponentInfoNamespace#createUri(ComponentClassification,
	 *   Class, boolean, DistributionLayer, ServiceComponentLayer, IComponentId)
	 */
	protected AbstractComponentInfoNamespace(
			final ComponentClassification componentClassification,
			final Class<? extends IComponentInfo> componentInfoType, boolean test,
			final DistributionLayer distributionLayer,
			final ServiceComponentLayer serviceComponentLayer,
			final IComponentId modelSupplement, int versionNumber)
		throws IllegalArgumentException {

		// Version.valueOf turns the number into an IVersion; Namespace then appends it to prefix
		// and URI unless it equals DEFAULT_VERSION.
		this(componentClassification, componentInfoType, test, distributionLayer, serviceComponentLayer, modelSupplement, Version.valueOf(versionNumber));
	}

	/**
	 * Create a new instance of the abstract Namespace for IComponentInfo classes.
	 * 
	 * @param componentClassification A not {@code null} classification of the
	 *   related component.
	 * @param componentInfoType A not {@code null} type informing about the related
	 *   component.
	 * @param test Becomes set to {@code true}, if the related component is a test
	 *   exclusively.
	 * @param distributionLayer The also potentially {@code null} distribution layer
	 *   of the related component (optional as neglected by services).
	 * @param serviceComponentLayer The also potentially {@code null} service
	 *   component layer of the related component (optional as neglected by services).
	 * @param modelSupplement The also potentially {@code null} model supplement of
	 *   the related component.
	 * @param version Optional version of the related component.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 * 
	 * @see AbstractComponentInfoNamespace#createUri(ComponentClassification,
	 *   Class, boolean, DistributionLayer, ServiceComponentLayer, IComponentId)
	 */
	protected AbstractComponentInfoNamespace(
			final ComponentClassification componentClassification,
			final Class<? extends IComponentInfo> componentInfoType, boolean test,
			final DistributionLayer distributionLayer,
			final ServiceComponentLayer serviceComponentLayer,
			final IComponentId modelSupplement, final IVersion version)
		throws IllegalArgumentException {

		// URI and prefix come from static helpers because they must exist before super runs.
		// createUri's assertions are evaluated first, so a null type or classification fails there
		// before the lines below dereference the type.
		super(createUri(componentClassification, componentInfoType, test, distributionLayer, serviceComponentLayer, modelSupplement), createPrefix(componentInfoType, modelSupplement), version);
		// Key, name and short key derive from the same train-cased simple name used for the URI
		// and prefix, so the stored key matches the URI segment and the short key matches the
		// start of the prefix.
		this.componentKey = ComponentUtilities.toKey(componentInfoType, StringUtilities.toTrainCase(componentInfoType.getSimpleName()));
		this.componentName = ComponentUtilities.toName(componentInfoType, componentInfoType.getSimpleName());
		this.componentShortKey = ComponentUtilities.toShortKey(componentInfoType, StringUtilities.toTrainCase(componentInfoType.getSimpleName()));
	}


	/**
	 * Create the processed prefix for the part meant to be related to the single class
	 * components.
	 * 
	 * @param componentInfoType A not {@code null} type informing about the related
	 *   component.
	 * @param modelSupplement The also potentially {@code null} model supplement of
	 *   the related component.
	 * @return The created prefix.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 */
	private static final String createPrefix(final Class<? extends IComponentInfo> componentInfoType, final IComponentId modelSupplement) throws IllegalArgumentException {

		// Checked here too, since this helper dereferences the type on its own, independently of
		// createUri.
		Assertions.assertNotNull("componentInfoType", componentInfoType);

		StringBuilder prefix = new StringBuilder();

		// The prefix starts with the component short key; a supplement adds a hyphen and its short
		// key, e.g. short key ab with supplement cd gives ab-cd. The result must still match
		// PATTERN_PREFIX, or the Namespace constructor rejects it.
		prefix.append(ComponentUtilities.toShortKey(componentInfoType, StringUtilities.toTrainCase(componentInfoType.getSimpleName())));

		// Without a supplement the prefix is the bare short key.
		if (modelSupplement != null) {

			prefix.append('-');
			prefix.append(modelSupplement.getShortKey());
		}

		return prefix.toString();
	}

	/**
	 * Create the processed URI for the related Namespace concerning the single class
	 * components.
	 * 
	 * @param componentClassification A not {@code null} classification of the
	 *   related component.
	 * @param componentInfoType A not {@code null} type informing about the related
	 *   component.
	 * @param test Becomes set to {@code true}, if the related component is a test
	 *   exclusively.
	 * @param distributionLayer The also potentially {@code null} distribution layer
	 *   of the related component (optional as neglected by services).
	 * @param serviceComponentLayer The also potentially {@code null} service
	 *   component layer of the related component (optional as neglected by services).
	 * @param modelSupplement The also potentially {@code null} model supplement of
	 *   the related component.
	 * @return The created URI.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints
	 *   or the appendix can not be transformed into a {@code URI} instance.
	 */
	private static final URI createUri(
			final ComponentClassification componentClassification,
			final Class<? extends IComponentInfo> componentInfoType, boolean test,
			final DistributionLayer distributionLayer,
			final ServiceComponentLayer serviceComponentLayer,
			final IComponentId modelSupplement)
		throws IllegalArgumentException {

		// Only classification and type are mandatory; the layers and supplement are optional and
		// are left out of the URI when null.
		Assertions.assertNotNull("componentClassification", componentClassification);
		Assertions.assertNotNull("componentInfoType", componentInfoType);

		StringBuilder encodedUri = new StringBuilder();

		// Segments follow a fixed order: organization, package classification, component key, then
		// test, distribution layer, service layer and supplement key. Reordering changes every
		// generated URI and with it the keys used to compare and look up namespaces.
		encodedUri.append(CoreDefaults.URI_ORGANIZATION);

		encodedUri.append('/');
		encodedUri.append(componentClassification.getPackageClassification());
		{
			encodedUri.append('/');
			encodedUri.append(ComponentUtilities.toKey(componentInfoType, StringUtilities.toTrainCase(componentInfoType.getSimpleName())));

			// A test component gets an extra segment before the layers, so its URI differs from
			// the non-test component of the same type.
			if (test) {

				encodedUri.append('/');
				encodedUri.append("test");
			}

			// Layer enum names are train-cased like the component key, so all segments share one
			// spelling style.
			if (distributionLayer != null) {

				encodedUri.append('/');
				encodedUri.append(StringUtilities.toTrainCase(distributionLayer.name()));
			}

			if (serviceComponentLayer != null) {

				encodedUri.append('/');
				encodedUri.append(StringUtilities.toTrainCase(serviceComponentLayer.name()));
			}

			// The supplement adds its full key to the URI but only its short key to the prefix.
			if (modelSupplement != null) {

				encodedUri.append('/');
				encodedUri.append(modelSupplement.getKey());
			}
		}

		// The assembled text is not escaped here; per this method's contract, a string that cannot
		// become a URI ends in an IllegalArgumentException.
		return NetUtilities.toUri(encodedUri.toString());
	}

	/**
	 * @return The unique component key of the related component (optional for not
	 *   specific components meant to be used for study and experiments only).
	 */
	public final String getComponentKey() {

		return this.componentKey;
	}

	/**
	 * @return The component name of the related component.
	 */
	public final String getComponentName() {

		return this.componentName;
	}

	/**
	 * @return The unique short key for the related component.
	 */
	public final String getComponentShortKey() {

		return this.componentShortKey;
	}
}
