/*
 * DEBUG has ordinal 0 and INFO ordinal 1, so a new level must go in at its rank.
 */
package app.logging;

/**
 * Levels for Logger, lowest first: Logger.isEnabled compares them by this order.
 */
public enum LogLevel {
   DEBUG,
   INFO
}
