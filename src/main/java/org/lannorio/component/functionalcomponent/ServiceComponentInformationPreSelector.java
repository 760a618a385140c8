package org.lannorio.component.functionalcomponent;

import org.lannorio.collection.IIndexedList;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

/**
 * Pre-selector for the information about functional (service) components, as
 * provided by {@link FunctionalComponentInformationProvider}.
 * <p>
 * Accepts the information whose key is contained in the selected information.
 * </p>
 *
 */
public final class ServiceComponentInformationPreSelector implements IFilter<TypeInformation> {
    // ===== fields =====

    /** The selected information, may be <code>null</code> if nothing is selected */
    private IIndexedList<IKey, TypeInformation> selectedInformations;

    // ===== methods =====
    /**
     * The constructor with the selected information.
     *
     * @param selectedInformations
     *            the selected information, may be <code>null</code> if nothing is selected
     */
    public ServiceComponentInformationPreSelector(IIndexedList<IKey, TypeInformation> selectedInformations) {
        this.selectedInformations = selectedInformations;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(TypeInformation value) {
        boolean result;

        if (value == null || !value.hasKey() || selectedInformations == null) {
            result = false;
        } else {
            result = selectedInformations.contains(value.getKey());
        }

        return result;
    }
}
