package org.lannorio.service.core.adapter.exporter;

/**
 * Marks a class as settings object for an
 * {@link IExporter} service.
 */
public interface IExporterSettings {
}
