package org.lannorio.filesystem.path;

/**
 * An enumeration of modes how a file should be modified.
 *
 */
public enum FileModificationMode {

  /** The file should be appended (without asking). */
  Append,

  /** The next free file should be created/used without prompting the operator before. */
  AddNextFile,

  /** The operator should be asked before creating the file. */
  AskBeforeCreation,

  /** The operator should be asked before replacing the file. */
  AskBeforeReplacement,

  /** The operator wants to cancel the process. */
  Cancel,

  /** Don't modify any file but discard the new file. */
  DiscardNewContent,

  /** The file should be replaced (without asking). */
  Replace;
}
