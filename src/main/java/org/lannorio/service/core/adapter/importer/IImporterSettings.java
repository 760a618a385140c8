package org.lannorio.service.core.adapter.importer;

/**
 * Marks a class as settings object for an {@link IImporter} service.
 */
public interface IImporterSettings {
}
