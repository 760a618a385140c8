package org.lannorio.component.naming;

import org.lannorio.component.ComponentDefaults;
import org.lannorio.component.IComponentId;
import org.lannorio.value.Assertions;

/**
 * A supplement of a model not covered by {@link KnownModelSupplement}, like
 * the model modifications of the core.
 */
public final class ModelSupplement implements IComponentId {

    /** The key of the supplement, e.g. 'model-modification'. */
    private final String key;

    /** The short key of the supplement, e.g. 'mod'. */
    private final String shortKey;

    /**
     * Constructor for supplements whose key serves as short key, too.
     * @param key The key of the supplement.
     * @throws IllegalArgumentException If the key is invalid.
     */
    public ModelSupplement(final String key) throws IllegalArgumentException {

        this(key, key);
    }

    /**
     * Constructor.
     * @param key The key of the supplement.
     * @param shortKey The short key of the supplement.
     * @throws IllegalArgumentException If the key or the short key is invalid.
     */
    public ModelSupplement(final String key, final String shortKey) throws IllegalArgumentException {

        Assertions.assertMatches("key", key, false, ComponentDefaults.PATTERN_COMPONENT_KEY);
        Assertions.assertMatches("shortKey", shortKey, false, ComponentDefaults.PATTERN_COMPONENT_SHORT_KEY);

        this.key = key;
        this.shortKey = shortKey;
    }

    @Override
    public String getKey() {

        return this.key;
    }

    /**
     * {@inheritDoc}
     * <p>The name is the key.</p>
     */
    @Override
    public String getName() {

        return this.key;
    }

    @Override
    public String getShortKey() {

        return this.shortKey;
    }

    @Override
    public boolean hasKey() {

        return true;
    }

}
