package org.lannorio.io;

/**
 * Kinds of channel used for communication.
 */
public enum CommunicationTechnology {
  /** database communication. */
  DataBase,

  /** file communication. */
  File,

  /** in-process communication. */
  InProcess,

  /** communication via http(s). */
  Http;
}
