package org.lannorio.component.naming;

import org.lannorio.component.IComponentId;

/**
 * The well known supplements of models (e.g. settings beside the model
 * itself).
 * @see ModelSupplement
 * @see IPackageNamingInfo#getModelSupplement()
 */
public enum KnownModelSupplement implements IComponentId {

    /** Data-transfer-objects, to exchange model data. */
    DataTransferObject("data-transfer-object", "dto"),

    /** Settings, to configure model handling. */
    Settings("settings", "set");

    /** The key of the supplement, the train-cased name. */
    private final String key;

    /** The short key of the supplement. */
    private final String shortKey;

    /**
     * Constructor.
     * @param key The key of the supplement, the train-cased name.
     * @param shortKey The short key of the supplement.
     */
    KnownModelSupplement(final String key, final String shortKey) {

        this.key = key;
        this.shortKey = shortKey;
    }

    @Override
    public String getKey() {

        return this.key;
    }

    @Override
    public String getName() {

        return name();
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
