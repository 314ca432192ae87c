/*
 * Keeps twelve integer attribute ids in one shared public array, read by position.
 */
package app.attrs2;

public final class AttributeIds {
    public static final int[] ids = {
        16842948,
        16842987,
        16842993,
        2130903447,
        2130903448,
        2130903449,
        2130903450,
        2130903451,
        2130903590,
        2130903855,
        2130903917,
        2130903941,
    };
}
