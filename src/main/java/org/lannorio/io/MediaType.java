package org.lannorio.io;

/**
 * This enum lists the common MediaTypes.
 */
public enum MediaType {
  //
  //[]----------------------------------]::[----------------------------------
  ApplicationCsv("application", "csv"),
  ApplicationJava("application", "java"),
  ApplicationJson("application", "json"),
  ApplicationMsExcel("application", "vnd.ms-excel"),
  ApplicationRdf("application", "rdf"),
  ApplicationXml("application", "xml"),
  ApplicationYaml("application", "x-yaml"),

  ImageBmp("image", "bmp"),
  ImageGif("image", "gif"),
  ImageJpeg("image", "jpeg"),
  ImagePng("image", "png"),
  ImageSvgXml("image", "svg+xml"),

  ModelDatabase("model", "database"),

  MultipartMixed("multipart", "mixed"),

  TextCalendar("text", "calendar"),
  TextHtml("text", "html"),
  TextPlain("text", "plain"),
  TextXml("text", "xml");
  //
  //[]----------------------------------]::[----------------------------------
  //
  /**
   * String
   * <br />
   * The main type of the MediaType.
   */
  private String
        media;

  /**
   * String
   * <br />
   * The sub-type of the MediaType.
   */
  private String
        subType;
  //
  //[]----------------------------------]::[----------------------------------
  /**
   * Creates a new instance of the {@link MediaType}-enum.
   *
   * @param media The primary supertype of the MediaType.
   * @param subType The sub-type of the MediaType.
   */
  private MediaType(String media, String subType) {
    // Both fields are set once per constant here and never reassigned in this enum.
    this.media = media;
    this.subType = subType;
  }
  //
  //[]----------------------------------]::[----------------------------------
  /**
   * Retrieves the main media type {@link #media}.
   *
   * @return The main {@link #media}-type.
   */
  public String getMedia() {
    return this.media;
  }

  /**
   * Retrieves the compound media type {@link #media}/{@link #subType}.
   *
   * @return The compound media type {@link #media}/{@link #subType}.
   */
  public String getMediaType() {
    // Joins type and sub-type with '/', e.g. ApplicationJson gives "application/json".
    // IoContainerInfo.encode writes this string as the document type.
    return this.media + "/" + this.subType;
  }

  /**
   * Retrieves the subtype of the media type {@link #subType}.
   *
   * @return The subtype {@link #subType} of the media type.
   */
  public String getSubType() {
    return this.subType;
  }
}
