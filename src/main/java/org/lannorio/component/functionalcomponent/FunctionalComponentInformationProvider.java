package org.lannorio.component.functionalcomponent;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

/**
 * Information provider for functional components.
 *
 */
public final class FunctionalComponentInformationProvider extends AbstractEntitiesProvider<TypeInformation> {
    // ===== fields =====

    /** The filter to filter the found {@link TypeInformation} */
    private IFilter<TypeInformation> filter;

    // ===== methods =====
    /**
     * The constructor with the filter.
     *
     * @param context
     *            the context
     * @param filter
     *            the filter to filter the found {@link TypeInformation}
     *
     * @throws IllegalArgumentException
     *             Will be thrown if the passed argument is invalid
     */
    public FunctionalComponentInformationProvider(IContext context, IFilter<TypeInformation> filter) throws IllegalArgumentException {
        super(context, TypeInformation.class);

        // The filter may be null; in that case every found type is accepted.
        this.filter = filter;
    }

    /**
     * Creates a component search string for {@link FunctionalComponentInformationProvider}.
     *
     * @param keyPrefix
     *            the key prefix to find keys that starts with the key prefix
     * @param featureId
     *            the feature ID to find the functional component for
     *
     * @return the component search string
     * @throws IllegalArgumentException
     *             Will be thrown if no key prefix will be passed
     */
    public static String createComponentSearchString(String keyPrefix, String featureId) {
        Assertions.assertHasContent("keyPrefix", keyPrefix);

        StringBuilder result = new StringBuilder();

        // Example: key prefix "report" with feature ID "pdf" gives "report|pdf". A null or empty
        // feature ID gives "report" alone.
        result.append(keyPrefix);

        if (StringUtilities.hasContent(featureId)) {
            result.append('|');
            result.append(featureId);
        }

        return result.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IIndexedList<IKey, TypeInformation> findAll(FetchType fetchType) throws IOException {
        Assertions.assertNotNull("fetchType", fetchType);

        IFunctionalComponentFactory factory = context.getFunctionalComponentFactory();

        // Stays null when no types exist or the filter rejects all of them, so callers get null,
        // not an empty list.
        IIndexedList<IKey, TypeInformation> result = null;

        TypeDefinition<TypeInformation> typeDefinition = context.getTypeContext().getTypeDefinition(TypeInformation.class);

        // The factory returns null when nothing is found; toSafeCollection lets the loop handle
        // that case without a null check.
        for (Class<? extends IFunctionalComponent<?, ?>> type : CollectionUtilities.toSafeCollection(factory.getAvailableFunctionalComponentTypes())) {
            TypeInformation information = typeDefinition.createInstance(true, false);

            information.setId(factory.createKey(type));
            information.setDescription(factory.createDescription(type));
            information.setType(type);

            // The filter sees the fully populated information, so it can decide on the ID, the
            // description or the type.
            if (filter == null || filter.accept(information)) {
                result = CollectionUtilities.addItems(result, information);
            }
        }

        return result;
    }
}
