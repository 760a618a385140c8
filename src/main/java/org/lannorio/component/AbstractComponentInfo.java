package org.lannorio.component;

import java.util.Collection;

import org.lannorio.net.NamedUri;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.system.version.IVersion;

/**
 * Base implementation of {@link IComponentInfo}, reading the meta-information
 * out of the {@link ComponentInfoAnnotation} (or one of its derivations) the
 * runtime class is annotated with (e.g. {@code @AppInfo}), by the help of
 * {@link ComponentUtilities}. Annotations marked as
 * {@link ComponentInfoReference} are followed to the referenced type.
 * <p>
 * Parameters that aren't annotated fall back to defaults: the key and the
 * short-key to the train-cased simple class name (see
 * {@link #createDefaultKey()}), the name to the simple class name and all
 * others to null (or -1 for the copyright year).
 * </p>
 */
public abstract class AbstractComponentInfo implements IComponentInfo {

    /** Serial version id. */
    private static final long serialVersionUID = 1L;

    /** The copyright year if none is annotated. */
    private static final int UNSET_COPYRIGHT_YEAR = -1;

    /** The cached key, determined on first access. */
    private transient String key;

    /** The cached name, determined on first access. */
    private transient String name;

    /** The cached short-key, determined on first access. */
    private transient String shortKey;

    /**
     * Create the key to use if none is annotated. Determined on first access
     * of the key, so implementations may use the state set by their
     * constructors.
     * @return The default key: the train-cased simple name of the runtime class.
     */
    protected String createDefaultKey() {

        return StringUtilities.toTrainCase(getClass().getSimpleName());
    }

    @Override
    public Collection<NamedUri> getAuthors() {

        return ComponentUtilities.toAuthors(getClass(), null);
    }

    @Override
    public NamedUri getCompany() {

        return ComponentUtilities.toCompany(getClass(), null);
    }

    @Override
    public int getCopyrightYear() {

        return ComponentUtilities.toCopyrightYear(getClass(), UNSET_COPYRIGHT_YEAR);
    }

    @Override
    public String getDescription() {

        return ComponentUtilities.toDescription(getClass(), null);
    }

    @Override
    public String getKey() {

        // Not synchronized: concurrent first calls determine the same value.
        if (this.key == null) {

            this.key = ComponentUtilities.toKey(getClass(), createDefaultKey());
        }

        return this.key;
    }

    @Override
    public NamedUri getLicense() {

        return ComponentUtilities.toLicense(getClass(), null);
    }

    @Override
    public String getName() {

        if (this.name == null) {

            this.name = ComponentUtilities.toName(getClass(), getClass().getSimpleName());
        }

        return this.name;
    }

    @Override
    public String getShortKey() {

        if (this.shortKey == null) {

            this.shortKey =
                    ComponentUtilities.toShortKey(
                            getClass(),
                            StringUtilities.toTrainCase(getClass().getSimpleName()));
        }

        return this.shortKey;
    }

    @Override
    public abstract Class<?> getType();

    @Override
    public Uri getUri() {

        return ComponentUtilities.toUri(getClass(), null);
    }

    @Override
    public IVersion getVersion() {

        return ComponentUtilities.toVersion(getClass(), null);
    }

    /**
     * {@inheritDoc}
     * <p>A component always has a key, at least the default one.</p>
     */
    @Override
    public boolean hasKey() {

        return StringUtilities.hasContent(getKey());
    }

}
