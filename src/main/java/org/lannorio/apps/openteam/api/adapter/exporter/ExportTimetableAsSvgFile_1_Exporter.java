/*
 * Exports timetables as an SVG file. The timetables pass unchanged from export data to transfer
 * data, and the SVG markup is written by the serializer registered under "export-timetable" for
 * the SVG media type. The exporter itself only sets the file extension of the output and copies
 * the remaining file properties from the caller.
 */
package org.lannorio.apps.openteam.api.adapter.exporter;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.Timetable;
import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileModificationProperties;
import org.lannorio.filesystem.path.IFileModificationProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.exporter.AbstractExporter;
import org.lannorio.service.core.adapter.exporter.Exporter;
import org.lannorio.service.core.adapter.serializer.SerializerUsage;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProviderUsage;
import org.lannorio.value.Assertions;

@Exporter(description = "Export timetable as SVG file.", featureId = "export-timetable-as-svg-file")
@OutputStreamProviderUsage(featureId = "parameterized-file-output-stream-provider")
@SerializerUsage(featureId = "export-timetable", outputFormat = MediaType.ImageSvgXml)
public final class ExportTimetableAsSvgFile_1_Exporter
    extends AbstractExporter<Object, Timetable, Timetable, IFileModificationProperties>
{
  private static final long serialVersionUID = 1L;
  
  public ExportTimetableAsSvgFile_1_Exporter(final IContext context) throws IllegalArgumentException
  {
    // False is passed in the slot where the absence exporters pass suspendInit; Object covers the
    // first type parameter.
    super(Object.class, context, IFileModificationProperties.class, false);
  }
  
  @Override
  protected IPropertiesObject createWriteParameters(final IFileModificationProperties exportParameters) throws IllegalArgumentException
  {
    // Fails fast on null parameters, before the builder dereferences them.
    Assertions.assertNotNull("exportParameters", exportParameters);
    // The extension is always SVG; the file name is the parameters' own, with no configured
    // postfix.
    return (IPropertiesObject) ((FileModificationProperties.FileModificationPropertiesBuilder) new FileModificationProperties.FileModificationPropertiesBuilder<>()
        .withFileExtension(FileType.SVG.getExtension())).withProperties(exportParameters, true).build(context);
  }
  
  @Override
  protected Collection<Timetable> mapToTransferData(final Collection<Timetable> exportData, final IFileModificationProperties exportParameters)
      throws IllegalArgumentException, IOException
  {
    // No conversion is needed, because the serializer takes Timetable objects; the same collection
    // instance is returned.
    return exportData;
  }
}
