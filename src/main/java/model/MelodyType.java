/*
 * Two sources a Melody can have; new melodies start as Bundled.
 */
package model;

/**
 * Where a melody comes from: a sound bundled in res/raw, or the user's own file.
 */
public enum MelodyType {
    Bundled,
    Custom
}
