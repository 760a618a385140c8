package org.lannorio.service.adapter.watcher;

import java.io.File;

import org.lannorio.filesystem.PathType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.LongValidator;

/**
 * The configuration of {@link FileWatcher}.
 */
public class FileWatcherConfiguration {

    /**
     * The directory to be observed for file creation. Must not be {@code null}.
     */
    @Value(nullable = false, alternateName = "directory-to-observe")
    @FileValidator(mustExist = true, allowedPathType = PathType.Directory)
    private File directoryToObeserve;

    /**
     * Specifies whether the files should be deleted after receiving them.
     */
    @Value(defaultValue = "true", alternateName = "delete-after-receiving")
    private boolean deleteAfterReceiving;

    /**
     * The interval in which the directory should be polled, milliseconds.
     */
    @Value(defaultValue = "60000", alternateName = "polling-interval")
    @LongValidator(minValue = 1)
    private long pollingInterval;

    // -> Methods

    /**
     * Returns the directory to observe. The directory may not be
     * {@code null}.
     *
     * @return Returns the directory to observe.
     */
    public final File getDirectoryToObserve() {

        // Configured as "directory-to-observe". The field is declared non-nullable and annotated
        // to require an existing directory.
        return this.directoryToObeserve;
    }

    /**
     * If this property is set to {@code true} the files will be deleted after
     * they have been read.
     *
     * @return Returns whether or not the files should be deleted after
     *         receiving.
     */
    public final boolean getDeleteAfterReceiving() {

        // Configured as "delete-after-receiving"; true when the setting is absent.
        return this.deleteAfterReceiving;
    }

    /**
     * Returns the polling interval in milliseconds.
     *
     * @return Returns the polling interval in milliseconds.
     */
    public final long getPollingInterval() {

        // Configured as "polling-interval", in milliseconds. Defaults to 60000, which is one
        // minute, and the validator sets a minimum of 1.
        return this.pollingInterval;
    }
}
