/*
 * Declares an empty execute method that does nothing when called.
 */
package net.melsaza.shakycocktails.procedures;

public class PlaceHolderProcedure {
    public static void execute() {
    }
}
