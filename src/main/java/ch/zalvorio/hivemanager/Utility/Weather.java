/*
 * Declares an empty public class with no fields or methods.
 */
package ch.zalvorio.hivemanager.Utility;

public class Weather {
}
