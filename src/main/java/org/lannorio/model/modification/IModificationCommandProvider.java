/*
 * Declares six command names and six no-argument actions for copying, cutting, deleting, editing,
 * pasting and viewing model entities.
 */
package org.lannorio.model.modification;

import org.lannorio.command.ICommandProvider;

/***********************************************************************************************************************
 * Commands for model entity modification.
 *
 ***********************************************************************************************************************
 */
public interface IModificationCommandProvider extends ICommandProvider {

   /**
    * Each string equals the name of one of the methods below, so a command name can be matched to
    * its action.
    */
   final static String COMMAND_COPY = "copy";
   final static String COMMAND_CUT = "cut";
   final static String COMMAND_DELETE = "delete";
   final static String COMMAND_EDIT = "edit";
   final static String COMMAND_PASTE = "paste";
   final static String COMMAND_VIEW = "view";

   void copy();

   void cut();

   void delete();

   void edit();

   void paste();

   void view();
}
